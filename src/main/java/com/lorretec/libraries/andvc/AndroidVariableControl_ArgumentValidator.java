/*
 * Argument checks that either return quietly or throw a RuntimeException whose message is built by
 * ANDVC._ERR. Numbers are converted through ANDVC._NUM, and presence is tested with
 * ANDVC._VAR.VAR_ISSET. Most exceptions pass through ANDVC._ERR.VAR_RAISERROR before being thrown.
 * Some methods throw unconditionally, so the caller must have already decided the argument is bad.
 * No state is kept between calls.
 */
package com.lorretec.libraries.andvc;

public class AndroidVariableControl_ArgumentValidator {

  /**
   * Both bounds are inclusive and compared via VAR_NUMERIC_VALUE; a value of 10 with min 0 and max
   * 8 throws.
   */
  public void VAR_VALIDATE_OUT_OF_MEMORY(Object value, String memless, Number min, Number max) {

    if ((ANDVC._NUM.VAR_NUMERIC_VALUE(value) < ANDVC._NUM.VAR_NUMERIC_VALUE(min))
        || (ANDVC._NUM.VAR_NUMERIC_VALUE(value) > ANDVC._NUM.VAR_NUMERIC_VALUE(max))) {
      // Thrown directly, without passing through VAR_RAISERROR.
      throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY(memless, false));
    }


  }

  /**
   * Always throws; the caller performs the type test itself.
   */
  public void VAR_VALIDATE_INVALID_ARGUMENT_TYPE(String argument, String requiredType) {

    throw new RuntimeException(
        ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_ARGUMENT_TYPE(argument, requiredType, false)
    );


  }

  /**
   * The error names the required type as "<Any> Array" whatever array kind was expected.
   */
  public void VAR_VALIDATE_EXPECTING_ARRAY(Object var, String argument) {

    if (!(ANDVC._VAR.VAR_IS_ARRAY(var))) {
      throw new RuntimeException(
          ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_ARGUMENT_TYPE(argument, "<Any> Array", false)
      );
    }
  }

  /**
   * Either bound may be unset, and an unset bound is not checked; any bound that is set is
   * inclusive.
   */
  public void VAR_VALIDATE_RANGE(Number number, String argument, Number min, Number max) {
    double value = ANDVC._NUM.VAR_TO_DOUBLE(number);

    // With value 5, min 1 and max 4, the test 5 > 4 fails and the message reports the range 1 to
    // 4.
    if ((ANDVC._VAR.VAR_ISSET(min)) && (ANDVC._VAR.VAR_ISSET(max))) {
      double min_value = ANDVC._NUM.VAR_TO_DOUBLE(min);
      double max_value = ANDVC._NUM.VAR_TO_DOUBLE(max);

      if (value < min_value || value > max_value) {
        throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(argument, min_value, max_value, false)) );
      }
    } else {

      if (ANDVC._VAR.VAR_ISSET(min)) {
        double min_value = ANDVC._NUM.VAR_TO_DOUBLE(min);

        if (value < min_value) {
          // With no max, the message reports Double.MAX_VALUE as the upper bound.
          throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(argument, min_value, Double.MAX_VALUE, false)));
        }
      } else {
        if (ANDVC._VAR.VAR_ISSET(max)) {
          double max_value = ANDVC._NUM.VAR_TO_DOUBLE(max);

          if (value > max_value) {
            // With no min, the message reports Double.MIN_VALUE as the lower bound.
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(argument, Double.MIN_VALUE, max_value, false)));
          }
        }
      }
    }


  }

  /**
   * Turns a numeric argument label into a string and reuses the string overload.
   */
  public void VAR_VALIDATE_NULL(Object var, Number argument) {

    VAR_VALIDATE_NULL(var, ANDVC._NUM.VAR_TO_STRING(argument));

  }

  public void VAR_VALIDATE_NULL(Object var, String argument) {
    // Counts as null an unset value, the string "null" in any letter case such as "Null", and a
    // blank string.
    if ((!(ANDVC._VAR.VAR_ISSET(var))) || (var instanceof String && ((var.toString().toUpperCase().equals("NULL")) || (ANDVC._STR.VAR_IS_BLANK(var.toString()))))) {
      throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(argument, false)));
    }

  }

  public void VAR_VALIDATE_DISPOSED(Object var, String argument) {
    // Uses the same test as VAR_VALIDATE_NULL but reports the argument as unavailable.
    if ((!(ANDVC._VAR.VAR_ISSET(var))) || (var instanceof String && ((var.toString().toUpperCase().equals("NULL")) || (ANDVC._STR.VAR_IS_BLANK(var.toString()))))) {
      throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNAVAILABLE(argument, false)));
    }

  }

  /* VALIDATE EMPTY for every datatype
  * Looks a bit long for doing the same function, however we have to use many different
  * types of arguments because JAVA is type strict.
  * */

  public void VAR_VALIDATE_EMPTY(boolean[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }


  public void VAR_VALIDATE_EMPTY(byte[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  public void VAR_VALIDATE_EMPTY(char[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  public void VAR_VALIDATE_EMPTY(short[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }


  public void VAR_VALIDATE_EMPTY(int[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  public void VAR_VALIDATE_EMPTY(long[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  public void VAR_VALIDATE_EMPTY(float[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  public void VAR_VALIDATE_EMPTY(double[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }



  /**
   * Object arrays bind here; primitive arrays cannot bind to T[], which is why the separate
   * overloads above exist.
   */
  public <T> void VAR_VALIDATE_EMPTY(T[] var, String argument) {

    if (ANDVC._VAR.VAR_EMPTY(var)) {
      raiseErrorValidateEmpty(argument);
    }
  }

  // NOTE: this should only be called in above error control occurences
  private void raiseErrorValidateEmpty(String argument) {
    // An empty array is reported with the same null message that VAR_VALIDATE_NULL uses.
    throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(argument, false)));
  }

  /**
   * Each of count, min and max is optional, and every one that is set must hold. For example, a
   * length of 3 with count 3 and max 2 fails on max. var itself must be non-null because its
   * length is read.
   */
  public void VAR_VALIDATE_COUNT(Object[] var, String argument, Number count, Number min, Number max) {

    if (
        (ANDVC._VAR.VAR_ISSET(count) && (var.length != ANDVC._NUM.VAR_TO_INTEGER(count)))
            || (ANDVC._VAR.VAR_ISSET(min) && (var.length < ANDVC._NUM.VAR_TO_INTEGER(min)))
            || (ANDVC._VAR.VAR_ISSET(max) && (var.length > ANDVC._NUM.VAR_TO_INTEGER(max)))) {

      throw ANDVC._ERR.VAR_RAISERROR(
          new RuntimeException(
              ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_COUNT(
                  argument,
                  var.length,
                  count, min, max,
                  false
              )
          )
      );

    }
  }

  /**
   * Always throws; the message joins the argument and the value, so "id" with 7 gives "id:7".
   */
  public void VAR_ALREADY_EXISTS(Object var, String argument) {
    throw ANDVC._ERR.VAR_RAISERROR(
        new RuntimeException(
            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ALREADY_EXISTS(
                argument + ":" + var.toString(), false
            )
        )
    );
  }

  public void VAR_UNSUPPORTED_TYPE(Object var, String argument) {

    throw ANDVC._ERR.VAR_RAISERROR(
        new RuntimeException(
            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                argument,
                false)
        )
    );
  }

  /**
   * Compares each row length with the previous row's. An empty or single-row array passes.
   * argument is indexed alongside the rows.
   */
  public void VAR_VALIDATE_MATCH_SIZE(Object[][] var, String[] argument) {

    for (int i = 0; var.length > i; i++) {

      // Lengths 2, 2, 3 pass at i=1 and throw at i=2 with "argument[1]:2 / argument[2]:3".
      if (i > 0 && var[i].length != var[i - 1].length) {
        throw ANDVC._ERR.VAR_RAISERROR(
            new RuntimeException(
                ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_COUNT_DOES_NOT_MATCH(
                    argument[i - 1] + ":" + var[i - 1].length + " / " + argument[i] + ":" + var[i].length, false
                )
            )
        );
      }

    }
  }

  public void VAR_VALIDATE_MAP_ARRAY_LEGIT(AndroidVariableControl_Array_Mapped var, String argument) {
    // Validity is decided entirely by the mapped array's own VAR_IS_VALID.
    if (var.VAR_IS_VALID() == false) {
      throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(argument, "2D array mapped with KEY and VALUE", false)));
    }
  }

  public void VAR_VALIDATE_UNAVAILABLE(String argument) {
    // Always throws, reporting the argument as unavailable.
    throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNAVAILABLE(argument, false)));
  }

}
