/*
 * Converts loosely typed values (null, String, Character, Boolean and boxed numbers) into
 * primitives, text and Android view values such as colors, typeface styles, gravity flags and
 * pixel sizes, and also formats amounts, strips decimals and draws random ints. Text is turned
 * into numbers by VAR_NUMERIC_VALUE(Object), and numbers are turned into text by VAR_TO_STRING.
 * VAR_IS_NUMERIC and VAR_NUMERIC_VALUE(Number) both depend on the round trip between those two
 * methods. The class keeps no state, and it calls back into itself both directly and through
 * ANDVC._NUM. Unsupported input raises a RuntimeException built by ANDVC._ERR. Most methods log
 * the error through ANDVC._LOG.VAR_REPORT_ERROR and rethrow it, while VAR_CHARACTER_TO_ASCII,
 * VAR_RANDOM and VAR_TRANDOM log the error and return a fallback value instead.
 */
package com.lorretec.libraries.andvc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Declares no fields, so any instance behaves the same as any other, and the methods can call each
 * other in any order.
 */
public class AndroidVariableControl_Numeric {

    /**
     * Returns the text form used throughout the class: an unset value becomes the text "null",
     * true becomes "TRUE", and a BigDecimal or an integral type uses its own toString. Any other
     * type, such as a Date, throws.
     */
    public String VAR_TO_STRING(Object VAR_VALUE) {
        try {
            String result;
            if (!ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                result = "null";
            } else if (VAR_VALUE instanceof Number) {
                // A whole Float or Double is printed with no decimals, so 2.0 gives "2"; any other
                // keeps its decimals, so 2.5 gives "2.5". Other code here relies on this text form,
                // including VAR_IS_NUMERIC and VAR_NUMERIC_VALUE(Number).
                result = (((VAR_VALUE instanceof Float) || (VAR_VALUE instanceof Double)) &&
                        ((Number) VAR_VALUE).doubleValue() % 1 == 0) ? String.format(
                        "%.0f", VAR_VALUE) : VAR_VALUE.toString();
            } else if (VAR_VALUE instanceof Character) {
                result = ((Character) VAR_VALUE) + "";
            } else if (VAR_VALUE instanceof String) {
                result = (String) VAR_VALUE;
            } else if (VAR_VALUE instanceof Boolean) {
                result = ((Boolean) VAR_VALUE) ? "TRUE" : "FALSE";
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "VAR_VALUE",
                        false
                ));
            }
            return result;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // Rethrowing ERR, which is typed as Exception, compiles here only because nothing in
            // the try block throws a checked exception; adding a call that does would force a
            // throws clause on the method.
            throw ERR;
        }

    }

    /**
     * Takes the first character of the VAR_TO_STRING form, so true gives 'T', 25 gives '2' and 2.0
     * gives '2'.
     */
    public char VAR_TO_CHARACTER(Object VAR_VALUE) {
        String STRING_VAR = VAR_TO_STRING(VAR_VALUE);
        char firstChar;
        if (STRING_VAR.length() >= 1) {
            firstChar = STRING_VAR.charAt(0);
        } else {
            // Reached only for an empty String, since every other case of VAR_TO_STRING prints at
            // least one character; if validation does not throw, a space is returned.
            ANDVC._AV.VAR_VALIDATE_NULL(STRING_VAR, "VAR_VALUE");
            firstChar = ' ';
        }
        return firstChar;
    }

    /**
     * Rounding happens in VAR_TO_INTEGER before the clamp, so 127.6 becomes 128 and is then
     * clamped to 127, and -200 becomes -128.
     */
    public byte VAR_TO_BYTE(Object VAR_VALUE) {
        int INT_VAL = VAR_TO_INTEGER(VAR_VALUE);
        if (INT_VAL > Byte.MAX_VALUE) {
            INT_VAL = Byte.MAX_VALUE;
        } else if (INT_VAL < Byte.MIN_VALUE) {
            INT_VAL = Byte.MIN_VALUE;
        }
        return (byte) INT_VAL;
    }

    /**
     * Clamps the same way as VAR_TO_BYTE, to the short range: 40000 gives 32767 and -40000 gives
     * -32768.
     */
    public short VAR_TO_SHORT(Object VAR_VALUE) {
        int INT_VAL = VAR_TO_INTEGER(VAR_VALUE);
        if (INT_VAL > Short.MAX_VALUE) {
            INT_VAL = Short.MAX_VALUE;
        } else if (INT_VAL < Short.MIN_VALUE) {
            INT_VAL = Short.MIN_VALUE;
        }
        return (short) INT_VAL;
    }

    /**
     * An unset value returns 0 without any type check, because result starts at 0 and the type
     * branches run only when VAR_ISSET holds.
     */
    public int VAR_TO_INTEGER(Object VAR_VALUE) {
        int result = 0;
        try {
            if (ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                if (VAR_VALUE instanceof String) {
                    // Text goes through VAR_NUMERIC_VALUE and is then cast, which truncates toward
                    // zero rather than rounding: "1,234.9" gives 1234.9 and then 1234, while the
                    // Double 1234.9 would round to 1235.
                    result = (int) VAR_NUMERIC_VALUE(
                            (String) VAR_VALUE);
                } else if (VAR_VALUE instanceof Character) {
                    // Only a single digit character parses, so '7' gives 7; a letter throws
                    // NumberFormatException, which is logged and rethrown.
                    result = Integer.parseInt(((Character) VAR_VALUE) + "");
                } else if (VAR_VALUE instanceof Boolean) {
                    // The Boolean becomes the double 1.0 or 0.0, is boxed as a Double and comes
                    // back in through the Double branch.
                    result = VAR_TO_INTEGER(VAR_NUMERIC_VALUE(VAR_VALUE));
                } else if (VAR_VALUE instanceof Byte) {
                    result = (byte) VAR_VALUE;
                } else if (VAR_VALUE instanceof Short) {
                    result = (short) VAR_VALUE;
                } else if (VAR_VALUE instanceof Integer) {
                    result = (int) VAR_VALUE;
                } else if (VAR_VALUE instanceof Long) {
                    result = (int) (long) VAR_VALUE;
                } else if (VAR_VALUE instanceof Float) {
                    // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
                    result = Math.round((float) VAR_VALUE);
                } else if (VAR_VALUE instanceof Double) {
                    result = (int) Math.round((double) VAR_VALUE);
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "VAR_VALUE",
                            false
                    ));
                }
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Follows the same branch order and rules as VAR_TO_INTEGER, but in long range, so unset input
     * gives 0.
     */
    public long VAR_TO_LONG(Object VAR_VALUE) {
        try {
            long result;
            if (!ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                result = 0;
            } else if (VAR_VALUE instanceof String) {
                // Text is truncated, not rounded, here as well: "9.99" gives 9.
                result = (long) VAR_NUMERIC_VALUE((String) VAR_VALUE);
            } else if (VAR_VALUE instanceof Character) {
                result = Long.parseLong(((Character) VAR_VALUE) + "");
            } else if (VAR_VALUE instanceof Boolean) {
                result = VAR_TO_LONG(VAR_NUMERIC_VALUE(VAR_VALUE));
            } else if (VAR_VALUE instanceof Byte) {
                result = (byte) VAR_VALUE;
            } else if (VAR_VALUE instanceof Short) {
                result = (short) VAR_VALUE;
            } else if (VAR_VALUE instanceof Integer) {
                result = (int) VAR_VALUE;
            } else if (VAR_VALUE instanceof Long) {
                result = (long) VAR_VALUE;
            } else if (VAR_VALUE instanceof Float) {
                result = Math.round((float) VAR_VALUE);
            } else if (VAR_VALUE instanceof Double) {
                // Math.round(double) already returns a long, so no cast is needed, and 2.5 gives
                // 3.
                result = Math.round((double) VAR_VALUE);
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "VAR_VALUE",
                        false
                ));
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Same branch layout as VAR_TO_LONG, but it widens instead of rounding, so unset input gives 0
     * and 7 gives 7.0f.
     */
    public float VAR_TO_FLOAT(Object VAR_VALUE) {
        try {
            float result;
            if (!ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                result = 0;
            } else if (VAR_VALUE instanceof String) {
                result = (float) VAR_NUMERIC_VALUE(
                        (String) VAR_VALUE);
            } else if (VAR_VALUE instanceof Character) {
                // Parses the one character as text, so '7' gives 7.0f and a letter throws
                // NumberFormatException.
                result = Float.parseFloat(((Character) VAR_VALUE) + "");
            } else if (VAR_VALUE instanceof Boolean) {
                result = VAR_TO_FLOAT(VAR_NUMERIC_VALUE(VAR_VALUE));
            } else if (VAR_VALUE instanceof Byte) {
                result = ((byte) VAR_VALUE) * 1.f;
            } else if (VAR_VALUE instanceof Short) {
                result = ((short) VAR_VALUE) * 1.f;
            } else if (VAR_VALUE instanceof Integer) {
                result = ((int) VAR_VALUE) * 1.f;
            } else if (VAR_VALUE instanceof Long) {
                result = (long) (VAR_VALUE) * 1.f;
            } else if (VAR_VALUE instanceof Float) {
                result = (float) VAR_VALUE;
            } else if (VAR_VALUE instanceof Double) {
                result = (float) (double) VAR_VALUE;
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "VAR_VALUE",
                        false
                ));
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Same branch layout as VAR_TO_FLOAT, widened to double; String input is cleaned by
     * VAR_NUMERIC_VALUE, so "12%" gives 12.0.
     */
    public double VAR_TO_DOUBLE(Object VAR_VALUE) {
        try {
            double result;
            if (!ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                result = 0;
            } else if (VAR_VALUE instanceof String) {
                result = VAR_NUMERIC_VALUE(
                        (String) VAR_VALUE);
            } else if (VAR_VALUE instanceof Character) {
                result = Double.parseDouble(((Character) VAR_VALUE) + "");
            } else if (VAR_VALUE instanceof Boolean) {
                result = VAR_TO_DOUBLE(VAR_NUMERIC_VALUE(VAR_VALUE));
            } else if (VAR_VALUE instanceof Byte) {
                result = ((byte) VAR_VALUE) * 1.;
            } else if (VAR_VALUE instanceof Short) {
                result = ((short) VAR_VALUE) * 1.;
            } else if (VAR_VALUE instanceof Integer) {
                result = ((int) VAR_VALUE) * 1.;
            } else if (VAR_VALUE instanceof Long) {
                result = (long) (VAR_VALUE) * 1.;
            } else if (VAR_VALUE instanceof Float) {
                // Widening a float keeps its exact binary value, so 0.1f arrives as
                // 0.10000000149011612 rather than 0.1.
                result = (float) VAR_VALUE;
            } else if (VAR_VALUE instanceof Double) {
                result = (double) VAR_VALUE;
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "VAR_VALUE",
                        false
                ));
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Unset input gives false, because result starts false and the branches run only when
     * VAR_ISSET holds.
     */
    public boolean VAR_TO_BOOLEAN(Object VAR_VALUE) {
        boolean result = false;
        try {
            if (ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
                if (VAR_VALUE instanceof Boolean) {
                    result = (boolean) VAR_VALUE;
                } else if (VAR_VALUE instanceof Number) {
                    // A number is rounded first, so 0.4 gives 0 and false, while 0.5 gives 1 and
                    // true.
                    result = (VAR_TO_INTEGER(VAR_VALUE) != 0);
                } else if (VAR_VALUE instanceof String) {
                    // The text is uppercased, so "false" and "f" match; any other non-blank text,
                    // including "no" or "0.0", gives true.
                    String STRING_BOOLEAN = VAR_TO_STRING(VAR_VALUE).toUpperCase();
                    result = !(ANDVC._STR.VAR_IS_BLANK(STRING_BOOLEAN) || STRING_BOOLEAN.equals("0")
                            || STRING_BOOLEAN.equals("FALSE") || STRING_BOOLEAN.equals("F"));
                } else {
                    // Character and any other type fall through to here and throw.
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "VAR_VALUE",
                            false
                    ));
                }
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }
    
    /**
     * Prints the lowest byte first, so the int 0x04030201 gives the parts 1, 2, 3, 4 in that
     * order. The & 0xff mask removes the sign bits that >> copies in for negative values.
     */
    public String VAR_TO_IPV4(int IP_ADDRESS) {
        try {
            return String.format(
                    "%d.%d.%d.%d",
                    (IP_ADDRESS & 0xff),
                    (IP_ADDRESS >> 8 & 0xff),
                    (IP_ADDRESS >> 16 & 0xff),
                    (IP_ADDRESS >> 24 & 0xff)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    public int VAR_TO_COLOR(Object VAR_VALUE) {
        return VAR_TO_COLOR(null, VAR_VALUE);
    }

    /**
     * Accepts an Integer, a color String or a ColorDrawable. A null or unset value throws before
     * the try block, so this method's catch does not log that case. The one-argument overload
     * always passes a null context.
     */
    public int VAR_TO_COLOR(Context CONTEXT_VAR, Object VAR_VALUE) {
        int result;
        if (!ANDVC._VAR.VAR_ISSET(VAR_VALUE)) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                    "VAR_VALUE",
                    false
            )));
        } else {
            try {
                // Opaque ARGB colors such as 0xFF0000FF are negative ints, so they fall below the
                // threshold and pass through unchanged.
                if (VAR_VALUE instanceof Integer) {
                    // Large integers are treated as color resource ids when a context is available
                    result = ANDVC._VAR.VAR_ISSET(CONTEXT_VAR)
                            && (1000000000 <= (int) VAR_VALUE)
                            ? ContextCompat.getColor(
                            CONTEXT_VAR,
                            (int) VAR_VALUE
                    ) : (int) VAR_VALUE;
                } else if (VAR_VALUE instanceof String) {
                    // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a color name;
                    // unknown text throws IllegalArgumentException, which is logged and rethrown.
                    result = Color.parseColor(VAR_VALUE.toString());
                } else if (VAR_VALUE instanceof ColorDrawable) {
                    result = ((ColorDrawable) VAR_VALUE).getColor();
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "VAR_VALUE",
                            false
                    ));
                }

                return result;
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }

        }
    }

    /**
     * Null is validated before the try block, so a failure there is not logged by this method's
     * catch.
     */
    public int VAR_TO_TYPEFACE(Object FONT_STYLE) {
        int result = Typeface.NORMAL;
        ANDVC._AV.VAR_VALIDATE_NULL(FONT_STYLE, "FONT_STYLE");
        try {
            if (FONT_STYLE instanceof Typeface) {
                result = ((Typeface) FONT_STYLE).getStyle();
            } else if (FONT_STYLE instanceof Number) {
                // The cast requires an actual Integer; the int is returned unchanged, so 1 comes
                // back as 1, which equals Typeface.BOLD.
                result = (Integer) FONT_STYLE;
            } else if (FONT_STYLE instanceof String) {
                // Matching ignores case, so "bold", "b" and "Bold" all give Typeface.BOLD, while
                // "bold italic" with a space throws.
                String FONT_FACE = FONT_STYLE.toString().toUpperCase();
                if (FONT_FACE.equals("NORMAL") || FONT_FACE.equals("N")) {
                    result = Typeface.NORMAL;
                } else if (FONT_FACE.equals("BOLD") || FONT_FACE.equals("B")) {
                    result = Typeface.BOLD;
                } else if (FONT_FACE.equals("ITALIC") || FONT_FACE.equals("I")) {
                    result = Typeface.ITALIC;
                } else if (FONT_FACE.equals("BOLD_ITALIC") || FONT_FACE.equals("BOLDITALIC") || FONT_FACE
                        .equals("BI")) {
                    result = Typeface.BOLD_ITALIC;
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "FONT_FACE : " + FONT_FACE,
                            false
                    ));
                }
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "FONT_STYLE",
                        false
                ));
            }
            return result;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Accepts a Number holding an Integer, or alignment text; null and any other type reach the
     * final else and throw.
     */
    public int VAR_TO_GRAVITY(Object GRAVITY_VALUE) {
        int RESULT_VALUE;
        try {
            if (GRAVITY_VALUE instanceof Number) {
                RESULT_VALUE = (Integer) GRAVITY_VALUE;
                // Small numbers are shorthand alignment codes; anything else is used as a raw gravity value
                if (RESULT_VALUE < 5) {
                    if (RESULT_VALUE == 2) {
                        RESULT_VALUE = Gravity.START | Gravity.CENTER_VERTICAL;
                    } else if (RESULT_VALUE == 4) {
                        RESULT_VALUE = Gravity.CENTER;
                    } else if (RESULT_VALUE == 3) {
                        RESULT_VALUE = Gravity.END | Gravity.CENTER_VERTICAL;
                    } else {
                        throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                                "ALIGNMENT_VALUE : [" + Integer.toString(RESULT_VALUE) + "]",
                                false
                        ));
                    }
                }
            } else if (GRAVITY_VALUE instanceof String) {
                // Text is uppercased and must match exactly with no spaces and with the horizontal
                // part first, so "left|top" works but "TOP|LEFT" and "LEFT | TOP" throw.
                String ALIGNMENT_STRING = GRAVITY_VALUE.toString().toUpperCase();
                if (ALIGNMENT_STRING.equals("LEFT|TOP") || ALIGNMENT_STRING.equals("START|TOP")) {
                    RESULT_VALUE = Gravity.START | Gravity.TOP;
                } else if (ALIGNMENT_STRING.equals("LEFT|CENTER")
                        || ALIGNMENT_STRING.equals("LEFT|MIDDLE")
                        || ALIGNMENT_STRING.equals("START|CENTER")
                        || ALIGNMENT_STRING.equals("START|MIDDLE")
                        || ALIGNMENT_STRING.equals("LEFT")
                        || ALIGNMENT_STRING.equals("START")) {
                    RESULT_VALUE = Gravity.START | Gravity.CENTER_VERTICAL;
                } else if (ALIGNMENT_STRING.equals("LEFT|BOTTOM")
                        || ALIGNMENT_STRING.equals("START|BOTTOM")) {
                    RESULT_VALUE = Gravity.START | Gravity.BOTTOM;
                } else if (ALIGNMENT_STRING.equals("CENTER|TOP")) {
                    RESULT_VALUE = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                } else if (ALIGNMENT_STRING.equals("CENTER|CENTER")
                        || ALIGNMENT_STRING.equals("CENTER|MIDDLE")) {
                    RESULT_VALUE = Gravity.CENTER;
                } else if (ALIGNMENT_STRING.equals("CENTER|BOTTOM")) {
                    RESULT_VALUE = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                } else if (ALIGNMENT_STRING.equals("RIGHT|TOP") || ALIGNMENT_STRING
                        .equals("END|TOP")) {
                    RESULT_VALUE = Gravity.END | Gravity.TOP;
                } else if (ALIGNMENT_STRING.equals("RIGHT|CENTER")
                        || ALIGNMENT_STRING.equals("RIGHT|MIDDLE")
                        || ALIGNMENT_STRING.equals("END|CENTER")
                        || ALIGNMENT_STRING.equals("END|MIDDLE")
                        || ALIGNMENT_STRING.equals("RIGHT")
                        || ALIGNMENT_STRING.equals("END")) {
                    RESULT_VALUE = Gravity.END | Gravity.CENTER_VERTICAL;
                } else if (ALIGNMENT_STRING
                        .equals("RIGHT|BOTTOM") || ALIGNMENT_STRING.equals("END|BOTTOM")) {
                    RESULT_VALUE = Gravity.END | Gravity.BOTTOM;
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "ALIGNMENT_STRING : [" + ALIGNMENT_STRING + "]",
                            false
                    ));
                }
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                        "GRAVITY_VALUE",
                        false
                ));
            }
            return RESULT_VALUE;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        } 
    }

    /**
     * Unset input gives 0; a Number is returned as that many pixels via VAR_TO_FLOAT, so 12 gives
     * 12.0f.
     */
    public float VAR_TO_PIXEL(Context CONTEXT_VAR, Object PIXEL_VALUE) {
        try {
            float result;
            if (!ANDVC._VAR.VAR_ISSET(PIXEL_VALUE)) {
                result = 0;
            } else {
                if (PIXEL_VALUE instanceof Number) {
                    result = VAR_TO_FLOAT(PIXEL_VALUE);
                } else if (PIXEL_VALUE instanceof String) {
                    String STRING_VALUE = (String) PIXEL_VALUE;
                    // A "DP" suffix after at least one digit is read as dp. "10dp" on a 480 dpi
                    // screen gives 10 * 480 / 160 = 30.
                    if (STRING_VALUE.length() > 2 && ANDVC._STR.VAR_RIGHT(STRING_VALUE, 2)
                            .toUpperCase()
                            .equals("DP")) {
                        // The prefix is parsed by VAR_TO_DOUBLE, which goes through
                        // VAR_NUMERIC_VALUE, so "1,5dp" reads as 15 and "abcdp" reads as 0 instead
                        // of throwing. CONTEXT_VAR is dereferenced only on this path.
                        result = (VAR_TO_FLOAT(VAR_TO_DOUBLE(
                                ANDVC._STR.VAR_LEFT(
                                        STRING_VALUE,
                                        (STRING_VALUE.length() - 2)
                                )) *
                                (CONTEXT_VAR.getResources().getDisplayMetrics().densityDpi /
                                        160f)));
                        
                    } else if (VAR_IS_NUMERIC(STRING_VALUE)) {
                        // Plain numeric strings are used as pixels directly.
                        result = VAR_TO_FLOAT(STRING_VALUE);
                    } else {
                        // Text with any other unit, such as "10px" or "10sp", is not numeric and
                        // throws.
                        throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                                "STRING_VALUE : [" + STRING_VALUE + "]",
                                false
                        ));
                    }
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "PIXEL_VALUE",
                            false
                    ));
                }

            }

            return result;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    public float VAR_TO_DP() {
        return 0;
    }

    /**
     * DecimalFormat built from a pattern uses the default locale's symbols, so the grouping and
     * decimal marks depend on the device settings.
     */
    public String VAR_TO_CURRENCY_FORMAT(Object SRC_VAR, boolean FORCE_DECIMALS) {
        String result;
        try {

            DecimalFormat CFORMAT;
            if (FORCE_DECIMALS) {
                // Always shows two decimals: 1234.5 gives "1,234.50" and 7 gives "7.00".
                CFORMAT = new DecimalFormat("#,##0.00");
            } else {
                // DecimalFormat rounds half to even by default, so 1234.5 gives "1,234" and 1235.5
                // gives "1,236".
                CFORMAT = new DecimalFormat("#,##0");
            }

            // Only Integer, Long, Float, Double and BigDecimal are accepted; Byte, Short, String
            // and null all reach the throw.
            if (SRC_VAR instanceof Integer)
                result = CFORMAT.format((int) SRC_VAR);
            else if (SRC_VAR instanceof Long)
                result = CFORMAT.format((long) SRC_VAR);
            else if (SRC_VAR instanceof Float)
                result = CFORMAT.format((float) SRC_VAR);
            else if (SRC_VAR instanceof Double)
                result = CFORMAT.format((double) SRC_VAR);
            else if (SRC_VAR instanceof BigDecimal)
                result = CFORMAT.format(new BigDecimal(SRC_VAR.toString()));
            else throw new RuntimeException(ANDVC._ERR
                            .VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "SRC_VAR",
                            false
                    ));

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        return result;
    }

    // VAR NUMERIC VALUE
    public double VAR_NVAL(Object NUMERIC_VAR) {
        // The parameter is typed Object, so this always picks the Object overload, even when the
        // argument is a Number.
        return VAR_NUMERIC_VALUE(NUMERIC_VAR);
    }

    /**
     * Unset input gives 0. Numeric types are widened to double, a Boolean gives 1 or 0, and text
     * is cleaned and parsed. Callers whose argument has the static type Number get the Number
     * overload instead.
     */
    public double VAR_NUMERIC_VALUE(Object NUMERIC_VAR) {
        try {
            double result = 0d;
            if (ANDVC._VAR.VAR_ISSET(NUMERIC_VAR)) {
                if ((NUMERIC_VAR instanceof Character) ||
                        (NUMERIC_VAR instanceof Byte) ||
                        (NUMERIC_VAR instanceof Short) ||
                        (NUMERIC_VAR instanceof Integer) ||
                        (NUMERIC_VAR instanceof Long) ||
                        (NUMERIC_VAR instanceof Float) ||
                        (NUMERIC_VAR instanceof Double) ||
                        (NUMERIC_VAR instanceof BigDecimal)) {
                    // A BigDecimal is read through doubleValue, so digits beyond double precision
                    // are lost.
                    result = (NUMERIC_VAR instanceof BigDecimal) ? ((BigDecimal) NUMERIC_VAR)
                            .doubleValue() : VAR_TO_DOUBLE(NUMERIC_VAR);
                } else if (NUMERIC_VAR instanceof Boolean) {
                    if (VAR_TO_BOOLEAN(NUMERIC_VAR)) {
                        result = 1d;
                    }
                } else if (NUMERIC_VAR instanceof String) {
                    String STRING_VAR = NUMERIC_VAR.toString();
                    // Commas, spaces and percent signs are removed before parsing, so "1,234"
                    // gives 1234 and "12 %" gives 12, not 0.12.
                    STRING_VAR = ANDVC._STR.VAR_REPLACE(STRING_VAR, ",", "");
                    STRING_VAR = ANDVC._STR.VAR_REPLACE(STRING_VAR, " ", "");
                    STRING_VAR = ANDVC._STR.VAR_REPLACE(STRING_VAR, "%", "");

                    // Accounting notation: "(123)" means -123
                    if (ANDVC._STR.VAR_CONTAINS(STRING_VAR, "(", true) && ANDVC._STR
                            .VAR_CONTAINS(STRING_VAR, ")", true)) {
                        // Given "(1234)", this yields "-1234". Empty parentheses such as "()"
                        // leave the text unchanged, which then fails to parse and gives 0.
                        if (!ANDVC._STR.VAR_TEXT_BETWEEN(STRING_VAR, "(", ")").equals("")) {
                            STRING_VAR = "-" + ANDVC._STR.VAR_TEXT_BETWEEN(STRING_VAR, "(", ")");
                        }
                    }

                    try {
                        // Double.parseDouble also accepts forms such as "1e3", "NaN" and
                        // "Infinity", so "1e3" gives 1000.
                        result = Double.parseDouble(STRING_VAR);
                    } catch (Exception ERR) {
                        // Unparseable text counts as 0
                    }
                } else {
                    // Any other type, such as a Date, throws with the argument name "SRC_VAR".
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(
                            "SRC_VAR",
                            false
                    ));
                }
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * A null argument throws NullPointerException at doubleValue, which is logged and rethrown.
     */
    public double VAR_NUMERIC_VALUE(Number NUMERIC_VAR) {
        try {
            // The value passes through VAR_TO_STRING, which keeps its decimals. 2.7 gives 2.7
            // here, and NaN stays NaN.
            return VAR_NUMERIC_VALUE(ANDVC._NUM.VAR_TO_STRING(NUMERIC_VAR.doubleValue()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Truncates toward zero because % keeps the sign of the dividend: 2.7 gives 2 and -2.7 gives
     * -2. The subtraction of the remainder is exact, so VAR_TO_LONG receives a whole double and
     * its rounding changes nothing.
     */
    public long VAR_STRIP_DECIMAL(double DECIMAL_VALUE) {
        try {
            return VAR_TO_LONG(DECIMAL_VALUE - (DECIMAL_VALUE % 1.d));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }
    
    /**
     * Same truncation as VAR_STRIP_DECIMAL, but converted through VAR_TO_INTEGER, so 9.9 gives 9.
     */
    public int VAR_STRIP_DECIMAL_I(double DECIMAL_VALUE) {
        return VAR_TO_INTEGER(DECIMAL_VALUE - (DECIMAL_VALUE % 1.d));
    }
    
    /**
     * Plain alias for VAR_STRIP_DECIMAL, kept for callers that want the long variant named
     * explicitly.
     */
    public long VAR_STRIP_DECIMAL_L(double DECIMAL_VALUE) {
        return VAR_STRIP_DECIMAL(DECIMAL_VALUE);
    }

    /**
     * Non-text input is printed first, so the Double 12.5 gives true. Both true (printed as "TRUE"
     * and parsed to 0) and null (printed as "null") give false, while "-3" gives true.
     */
    public boolean VAR_IS_NUMERIC(Object STRING_VAR) {
        boolean result = false;
        try {
            String NUMERIC_STRING = VAR_TO_STRING(STRING_VAR);

            // A string counts as numeric only if it equals its own round trip through
            // VAR_NUMERIC_VALUE and VAR_TO_STRING. "12" and "12.5" are true, but "1,000" is false
            // because it prints back as "1000".
            if (NUMERIC_STRING.equals(VAR_TO_STRING(VAR_NUMERIC_VALUE(NUMERIC_STRING))) ||
                    NUMERIC_STRING.equals(VAR_TO_STRING(VAR_TO_LONG(VAR_NUMERIC_VALUE(NUMERIC_STRING))))) {
                result = true;
            }
            return (result);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * The cast keeps the low 16 bits of the int, so 65 gives 'A' and 65601 also gives 'A'.
     */
    public char VAR_ASCII_TO_CHARACTER(int SRC_VAR) {
        char RES_VAR;

        RES_VAR = (char) SRC_VAR;

        return (RES_VAR);
    }

    /**
     * Returns the UTF-16 code unit of a one-character string, so "A" gives 65. Any other length
     * logs a warning and returns 0, and null throws inside the try and returns 0 after logging.
     */
    public int VAR_CHARACTER_TO_ASCII(String SRC_VAR) {
        char result = '\0';

        try {
            if (SRC_VAR.length() != 1) {
                ANDVC._LOG.LOG_WARNING("ANDVC - VAR_CHARACTER_TO_ASCII",
                        "STRING TOO LONG");
            } else {
                result = SRC_VAR.charAt(0);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_CHARACTER_TO_ASCII", ERR.toString());
        }

        return (result);
    } //ASC('X')

    /**
     * The result lies from MIN up to but not including MAX, so (1, 6) gives 1 to 5. Equal bounds
     * return MIN without drawing a number, and a new Random is created on each call.
     */
    public int VAR_RANDOM(int MIN_RESULT_VALUE, int MAX_RESULT_VALUE) {

        if (MIN_RESULT_VALUE != MAX_RESULT_VALUE) {
            try {
                Random RND;
                int RES_VAR;

                RND = new Random();
                // nextInt needs a positive bound, so MIN greater than MAX, or a difference that
                // overflows int, throws IllegalArgumentException, and the catch returns 0.
                RES_VAR = RND.nextInt(MAX_RESULT_VALUE - MIN_RESULT_VALUE) +
                        MIN_RESULT_VALUE;

                if (RES_VAR > MAX_RESULT_VALUE) {
                    ANDVC._LOG.LOG_WARNING("ANDVC - VAR_RANDOM",
                            "UNEXPECTED RESULT // RESULT EXCEEDED THE ASSIGNED MAX VALUE");
                    RES_VAR = MAX_RESULT_VALUE;
                }

                // The parameter is reused to carry the result out to the single return statement.
                MIN_RESULT_VALUE = RES_VAR;
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_RANDOM", ERR.toString());
                MIN_RESULT_VALUE = 0;
            }
        }

        return (MIN_RESULT_VALUE);
    }

    /**
     * Same range rules as VAR_RANDOM, but seeded from the clock in milliseconds, so calls with the
     * same bounds in the same millisecond return the same value.
     */
    public int VAR_TRANDOM(int MIN_RESULT_VALUE, int MAX_RESULT_VALUE) {

        if (MIN_RESULT_VALUE != MAX_RESULT_VALUE) {
            try {
                Random RND;
                int RES_VAR;

                RND = new Random();
                RND.setSeed(System.currentTimeMillis());
                RES_VAR = RND.nextInt(MAX_RESULT_VALUE - MIN_RESULT_VALUE) +
                        MIN_RESULT_VALUE;

                if (RES_VAR > MAX_RESULT_VALUE) {
                    ANDVC._LOG.LOG_WARNING("ANDVC - VAR_RANDOM",
                            "UNEXPECTED RESULT // RESULT EXCEEDED THE ASSIGNED MAX VALUE");
                    RES_VAR = MAX_RESULT_VALUE;
                }

                MIN_RESULT_VALUE = RES_VAR;
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_TRANDOM", ERR.toString());
                MIN_RESULT_VALUE = 0;
            }
        }

        return (MIN_RESULT_VALUE);
    }

    /**
     * Returns the absolute difference of the two values, so both (3, 8) and (8, 3) give 5, and
     * equal values give 0. A null argument throws NullPointerException inside VAR_NUMERIC_VALUE.
     */
    public double VAR_DIFFERENTIAL(Number FIRST_VALUE, Number SECOND_VALUE) {
        double VALUE_X;
        double VALUE_Y;
        double result;
        
        // Both inputs go through VAR_NUMERIC_VALUE(Number) first.
        VALUE_X = VAR_NUMERIC_VALUE(FIRST_VALUE);
        VALUE_Y = VAR_NUMERIC_VALUE(SECOND_VALUE);
        
        if (VALUE_X == VALUE_Y) {
            result = 0;
        } else if (VALUE_X > VALUE_Y) {
            result = VALUE_X - VALUE_Y;
        } else if (VALUE_Y > VALUE_X) {
              result = VALUE_Y - VALUE_X;
        } else {
            // Reached only when a value is NaN, because every comparison with NaN is false.
            throw new RuntimeException("Unhandled Condition");
        }

        return (result);
    }

}
