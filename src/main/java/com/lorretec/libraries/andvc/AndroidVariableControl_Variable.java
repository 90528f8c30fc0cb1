/*
 * Answers null and emptiness questions about values and arrays. VAR_ISSET is the base test: a
 * value is set when it is non-null and its equals does not report equality with null; VAR_IS_ARRAY
 * calls it and VAR_OPTIONAL repeats the test inline. The VAR_EMPTY overloads, one per primitive
 * array type plus a generic one for reference arrays, treat null and zero-length arrays as empty
 * and leave any other verdict to ANDVC._ARRAY.VAR_EMPTY. Each catch reports the exception through
 * ANDVC._LOG.VAR_REPORT_ERROR with a divider and then rethrows it, so callers still see the
 * failure.
 */
package com.lorretec.libraries.andvc;

/**
 * The class has no fields, so every instance behaves the same.
 */
@SuppressWarnings({"ccast","ineligible","redundant","unused","RedundantIfStatement","WeakerAccess"})
public class AndroidVariableControl_Variable
{
    public boolean VAR_IS_ARRAY
    (
        Object VAR_ARRAY
    )
    {
        boolean RES_VAR;
        RES_VAR = false;
        try
        {
            // A value VAR_ISSET treats as unset gives false instead of raising; otherwise the
            // runtime class decides, so int[] and String[] give true and a List gives false.
            if (VAR_ISSET(VAR_ARRAY))
            {
                RES_VAR = VAR_ARRAY.getClass().isArray();
            }
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // The rethrow compiles without a throws clause because the try body can raise only
            // unchecked exceptions, which precise rethrow lets through.
            throw ERR;
        }
        return RES_VAR;
    }

    public <T> T VAR_OPTIONAL
    (
        T CURRENT_VALUE,
        Object DEFAULT_VALUE
    )
    {
        T RES_VAR;
        try
        {
            // The default comes back through an unchecked cast, so with erased generics a default
            // of the wrong type is not caught here but fails with ClassCastException where the
            // caller uses it; VAR_OPTIONAL(null, 5) returns 5, while a non-null current value is
            // returned as is.
            if (CURRENT_VALUE == null || CURRENT_VALUE.equals(null)) RES_VAR = (T)DEFAULT_VALUE;
            else RES_VAR = CURRENT_VALUE;
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        return RES_VAR;
    }

    public boolean VAR_ISSET (Object VAR_VALUE)
    {
        boolean RES_VAR;
        RES_VAR = false;
        // The null test must come first because calling equals on null would throw; after it, an
        // object whose equals accepts null still counts as unset.
        if (VAR_VALUE != null)
        {
            try
            {
                if (!VAR_VALUE.equals(null)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                // An exception from a custom equals is reported and rethrown, not treated as
                // unset.
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        boolean[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        // Primitive arrays cannot bind to the generic T[] overload, so each primitive element type
        // needs its own copy of this logic.
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // The checks run in order so ANDVC._ARRAY.VAR_EMPTY is only asked about arrays
                // with at least one element; a zero-length array gives true without consulting it.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        byte[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        // Overloads are chosen at compile time by the array type, so a null literal argument is
        // ambiguous among them and must be cast to one array type.
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        char[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        // A null char[] is empty here without any delegation.
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        short[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // Same order as the boolean[] overload: null, then zero length, then the matching
                // ANDVC._ARRAY.VAR_EMPTY overload.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        int[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        // Array types do not widen into one another, so an int[] never reaches the long[] or
        // Object-array overloads.
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        long[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // The delegate's answer becomes the result only for non-empty arrays; false is
                // kept otherwise.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        float[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // Any runtime exception from the delegate is reported and rethrown rather than
                // read as empty.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    public boolean VAR_EMPTY
    (
        double[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // A double[] of length zero is empty regardless of what the delegate would say.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }

    // Takes any array of references such as String[] or Integer[]; an Integer[] comes here, never
    // to the int[] overload, since boxed and primitive arrays are distinct types.
    public <T> boolean VAR_EMPTY
    (
        T[] VAR_VALUE
    ) {
        boolean RES_VAR;
        RES_VAR = false;
        if (VAR_VALUE == null)
        {
            RES_VAR = true;
        }
        else
        {
            try
            {
                // A non-null array whose elements are all null still has a nonzero length, so
                // whether it counts as empty is left to ANDVC._ARRAY.VAR_EMPTY.
                if (VAR_VALUE.equals(null)) RES_VAR = true;
                else if (VAR_VALUE.length <= 0) RES_VAR = true;
                else if (ANDVC._ARRAY.VAR_EMPTY(VAR_VALUE)) RES_VAR = true;
            }
            catch (Exception ERR)
            {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
        return RES_VAR;
    }
}
