package com.lorretec.libraries.andvc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Bitmap helpers for byte arrays, Base64 text and resizing. Every failure is logged through
 * ANDVC._LOG before it is rethrown, so callers still receive the original exception.
 */
public class AndroidVariableControl_Image {

    // ****************************************************************************************************************************************
    // BITMAP TO BYTE ARRAY CONVERSION
    // *****************************************************************************************************************************************

    /**
     * Method will convert the IMAGE_DATA to BYTE[] with quality set to 100 in PNG format.
     *
     * @param IMAGE_DATA Contains the image data.
     * @return Returns the converted byte[] array.
     */
    public byte[] VAR_TO_BYTE_ARRAY(Bitmap IMAGE_DATA) {
        // The default is PNG at quality 100. PNG is lossless, so the quality value has no effect
        // for that format.
        return VAR_TO_BYTE_ARRAY(IMAGE_DATA, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Method will convert the IMAGE_DATA to BYTE[] with quality set to 100.
     *
     * @param IMAGE_DATA Contains the image data.
     * @param COMPRESS_FORMAT [Bitmap.CompressFormat.PNG-DEFAULT] Set the image format.(This can be one from JPEG, PNG or WEBP).
     * @return Returns the converted byte[] array.
     */
    public byte[] VAR_TO_BYTE_ARRAY(Bitmap IMAGE_DATA, Bitmap.CompressFormat COMPRESS_FORMAT) {
        // The quality is fixed at 100, which is the highest level for lossy formats.
        return VAR_TO_BYTE_ARRAY(IMAGE_DATA, COMPRESS_FORMAT, 100);
    }

    /**
     * Method will convert the IMAGE_DATA to BYTE[].
     *
     * @param IMAGE_DATA Contains the image data.
     * @param COMPRESS_FORMAT [Bitmap.CompressFormat.PNG-DEFAULT] Set the image format.(This can be one from JPEG, PNG or WEBP).
     * @param COMPRESSION_RATE [100-DEFAULT] Set the quality level 0-min / 100-max of the image.
     * @return Returns the converted byte[] array, or null when the stream fails.
     */
    public byte[] VAR_TO_BYTE_ARRAY(Bitmap IMAGE_DATA, Bitmap.CompressFormat COMPRESS_FORMAT, int COMPRESSION_RATE) {
        //VALIDATE THE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(IMAGE_DATA, "IMAGE_DATA");
        //TRY TO GET THE BYTES
        byte[] BYTE_ARRAY;
        try {
            //GETTING IMAGE COMPRESSED DATA AS BYTE ARRAY
            ByteArrayOutputStream BYTE_ARRAY_STREAM = new ByteArrayOutputStream();
            //COMPRESSING THE IMAGE
            IMAGE_DATA.compress(COMPRESS_FORMAT, COMPRESSION_RATE, BYTE_ARRAY_STREAM);
            // The bytes are taken before close, and closing a ByteArrayOutputStream does not
            // discard them. The boolean result of compress is not checked, so a failed compress
            // yields whatever bytes were written.
            BYTE_ARRAY = BYTE_ARRAY_STREAM.toByteArray();
            //CLOSING THE STREAM
            BYTE_ARRAY_STREAM.close();
        } catch (IOException ERR) {
            // Only an IOException is turned into a null result. Every other exception is logged
            // and rethrown.
            BYTE_ARRAY = null;
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // The exception is logged with code 0, and the caller still receives it.
            throw ERR;
        }
        return BYTE_ARRAY;
    }

    /**
     * Method will create a bitmap image of the source bitmap using the given number percentage.
     *
     * @param SOURCE_BITMAP The bitmap image that reference image to be resized.
     * @param IMAGE_PERCENTAGE The new size of the image for the referenced image in percentage form.
     * @return Returns the resized bitmap.
     */
    public Bitmap VAR_RESIZE_PERCENTAGE(Bitmap SOURCE_BITMAP, int IMAGE_PERCENTAGE) {
        //VALIDATE THE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_BITMAP, "SOURCE_BITMAP");
        // The percentage has no upper limit, so values over 100 enlarge the image.
        ANDVC._AV.VAR_VALIDATE_RANGE(IMAGE_PERCENTAGE, "IMAGE_PERCENTAGE", 1, Integer.MAX_VALUE);
        //GET THE NEW IMAGE SIZE
        int IMAGE_WIDTH = SOURCE_BITMAP.getWidth() * IMAGE_PERCENTAGE / 100;
        // Integer division truncates, so a small image at a low percentage can reach 0. For
        // example, 33% of a 2-pixel side is 0, and VAR_RESIZE then rejects it. A very large
        // percentage can overflow the int product.
        int IMAGE_HEIGHT = SOURCE_BITMAP.getHeight() * IMAGE_PERCENTAGE / 100;
        //USE VAR_RESIZE FOR CONVERTING INTO A SAME RATIO IMAGE
        return VAR_RESIZE(SOURCE_BITMAP, IMAGE_WIDTH, IMAGE_HEIGHT);
    }

    /**
     * Method will create a resized bitmap image of the source image whose largest side is at most the given SIZE.
     *
     * @param SOURCE_BITMAP The bitmap image that reference image to be resized.
     * @param IMAGE_MAX_SIZE The MAX size for the largest side of the image.
     * @return Returns the resized bitmap.
     */
    public Bitmap VAR_MAX_RESIZE(Bitmap SOURCE_BITMAP, int IMAGE_MAX_SIZE) {
        //VALIDATE THE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_BITMAP, "SOURCE_BITMAP");
        ANDVC._AV.VAR_VALIDATE_RANGE(IMAGE_MAX_SIZE, "IMAGE_MAX_SIZE", 1, Integer.MAX_VALUE);
        //GET THE NEW SIZE
        int[] IMAGE_SIZE = VAR_COMPUTE_MAX_DIMENSION(SOURCE_BITMAP, IMAGE_MAX_SIZE);
        //RESIZE THE IMAGE
        return VAR_RESIZE(SOURCE_BITMAP, IMAGE_SIZE[0], IMAGE_SIZE[1]);
    }

    /**
     * Method will create a resized bitmap image of the source image with new SIZE.
     *
     * @param SOURCE_BITMAP The bitmap image that reference image to be resized.
     * @param IMAGE_WIDTH The new size of the width side of the image.
     * @param IMAGE_HEIGHT The new size of the height side of the image.
     * @param KEEP_RATIO Set this to TRUE in order to compute the missing size of the image in order to keep the ratio.
     * @return Returns the resized bitmap.
     */
    public Bitmap VAR_RESIZE(Bitmap SOURCE_BITMAP, int IMAGE_WIDTH, int IMAGE_HEIGHT, boolean KEEP_RATIO) {
        //VALIDATE THE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_BITMAP, "SOURCE_BITMAP");
        // The range check runs only when neither side is positive, and then it always fails on
        // IMAGE_WIDTH. If one side is positive, the call passes here. The three-argument
        // VAR_RESIZE later rejects any side that is still below 1.
        if (!((IMAGE_WIDTH > 0) || (IMAGE_HEIGHT > 0))) {
            ANDVC._AV.VAR_VALIDATE_RANGE(IMAGE_WIDTH, "IMAGE_WIDTH / IMAGE_HEIGHT", 1, Integer.MAX_VALUE);
        }

        // With KEEP_RATIO the missing side is computed in integer arithmetic, so the result
        // truncates. For example, a 400x300 source with width 200 gives a height of 300 - 300 *
        // 200 / 400 = 150, and width 800 gives 300 + 300 * 400 / 400 = 600. A requested side equal
        // to the source side keeps the source size.
        Bitmap SCALED_BITMAP;

        //VALIDATE IF WE SHOULD KEEP RATIO
        if (KEEP_RATIO == false) {
            //USE VAR_RESIZE WITH THE GIVEN SIZE
            SCALED_BITMAP = VAR_RESIZE(SOURCE_BITMAP, IMAGE_WIDTH, IMAGE_HEIGHT);
        } else {
            //VALIDATE THAT ONLY ONE SIDE HAS SIZE
            if ((IMAGE_WIDTH > 0) && (IMAGE_HEIGHT > 0)) {
                // With KEEP_RATIO exactly one side may be positive, and the other is derived from
                // the source ratio.
                throw new RuntimeException("When resizing with aspect ratio, either one from WIDTH or HEIGHT should be zero.");
            }
            //DERIVE OTHER DIMENSION
            if ((IMAGE_WIDTH > 0) && (SOURCE_BITMAP.getWidth() > IMAGE_WIDTH)) {
                //CONTINUE WITH NEW IMAGE SIZE - SHRINK
                IMAGE_HEIGHT = SOURCE_BITMAP.getHeight() - (SOURCE_BITMAP.getHeight() * (SOURCE_BITMAP.getWidth() - IMAGE_WIDTH) / SOURCE_BITMAP.getWidth());
            } else if ((IMAGE_WIDTH > 0) && (SOURCE_BITMAP.getWidth() < IMAGE_WIDTH)) {
                //CONTINUE WITH NEW IMAGE SIZE - ENLARGE
                IMAGE_HEIGHT = SOURCE_BITMAP.getHeight() + (SOURCE_BITMAP.getHeight() * (IMAGE_WIDTH - SOURCE_BITMAP.getWidth()) / SOURCE_BITMAP.getWidth());
            } else if ((IMAGE_HEIGHT > 0) && (SOURCE_BITMAP.getHeight() > IMAGE_HEIGHT)) {
                //CONTINUE WITH NEW IMAGE SIZE - SHRINK
                IMAGE_WIDTH = SOURCE_BITMAP.getWidth() - (SOURCE_BITMAP.getWidth() * (SOURCE_BITMAP.getHeight() - IMAGE_HEIGHT) / SOURCE_BITMAP.getHeight());
            } else if ((IMAGE_HEIGHT > 0) && (SOURCE_BITMAP.getHeight() < IMAGE_HEIGHT)) {
                //CONTINUE WITH NEW IMAGE SIZE - ENLARGE
                IMAGE_WIDTH = SOURCE_BITMAP.getWidth() + (SOURCE_BITMAP.getWidth() * (IMAGE_HEIGHT - SOURCE_BITMAP.getHeight()) / SOURCE_BITMAP.getHeight());
            } else {
                //REQUESTED SIDE IS EQUAL TO THE CURRENT SIDE
                IMAGE_WIDTH = SOURCE_BITMAP.getWidth();
                IMAGE_HEIGHT = SOURCE_BITMAP.getHeight();
            }
            //SCALE BITMAP
            SCALED_BITMAP = VAR_RESIZE(SOURCE_BITMAP, IMAGE_WIDTH, IMAGE_HEIGHT);
        }
        // The returned bitmap is a new scaled copy, and SOURCE_BITMAP is left as it was.
        return SCALED_BITMAP;
    }

    /**
     * Method will create a resized bitmap image of the source image with new SIZE.
     *
     * @param SOURCE_BITMAP The bitmap image that reference image to be resized.
     * @param IMAGE_WIDTH The new size of the width side of the image.
     * @param IMAGE_HEIGHT The new size of the height side of the image.
     * @return Returns the resized bitmap.
     */
    public Bitmap VAR_RESIZE(Bitmap SOURCE_BITMAP, int IMAGE_WIDTH, int IMAGE_HEIGHT) {
        //VALIDATE PARAMETERS
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_BITMAP, "SOURCE_BITMAP");
        ANDVC._AV.VAR_VALIDATE_RANGE(IMAGE_WIDTH, "IMAGE_WIDTH", 1, Integer.MAX_VALUE);
        ANDVC._AV.VAR_VALIDATE_RANGE(IMAGE_HEIGHT, "IMAGE_HEIGHT", 1, Integer.MAX_VALUE);
        //TRY TO SCALE BITMAP
        try {
            // A filter value of false scales without bilinear filtering, which keeps it fast but
            // leaves hard pixel edges.
            return Bitmap.createScaledBitmap(SOURCE_BITMAP, IMAGE_WIDTH, IMAGE_HEIGHT, false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Method will compute the new dimensions of the source image using the MAX SIZE.
     *
     * @param IMAGE_DATA The bitmap image whose size is used.
     * @param MAX_SIZE The new size for the MAX side of the image.
     * @return Returns the new size(WIDTH+HEIGHT) of the image.
     */
    public int[] VAR_COMPUTE_MAX_DIMENSION(Bitmap IMAGE_DATA, int MAX_SIZE) {
        //VALIDATE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(IMAGE_DATA, "IMAGE_DATA");
        //TRY TO CALCULATE DIMENSIONS
        try {
            //GET CURRENT SIZE
            int CURRENT_WIDTH = IMAGE_DATA.getWidth();
            int CURRENT_HEIGHT = IMAGE_DATA.getHeight();
            //NOW CALCULATE
            return VAR_COMPUTE_MAX_DIMENSION(CURRENT_WIDTH, CURRENT_HEIGHT, MAX_SIZE);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Method will generate new image dimensions using the MAX SIZE for the IMAGE.
     *
     * @param CURRENT_WIDTH Contains the current width of the image.
     * @param CURRENT_HEIGHT Contains the current height of the image.
     * @param MAX_SIZE The MAX size of the image.
     * @return Returns the new size(WIDTH+HEIGHT) of the image.
     */
    public int[] VAR_COMPUTE_MAX_DIMENSION(int CURRENT_WIDTH, int CURRENT_HEIGHT, int MAX_SIZE) {
        try {
            //CALCULATE NEW SIZE
            double COMPUTE_SIZE[] = {0, 0};
            int RESULT_SIZE[] = {0, 0};
            //validate against width top
            if ((CURRENT_WIDTH > CURRENT_HEIGHT) && (CURRENT_WIDTH > MAX_SIZE)) {
                COMPUTE_SIZE[0] = MAX_SIZE;
                // The ratio is divided in double arithmetic, because COMPUTE_SIZE[0] is a double.
                // For example, 4000x3000 with MAX_SIZE 1000 gives 3000 - 3000 * (3000 / 4000) =
                // 750, so the result is 1000x750.
                COMPUTE_SIZE[1] = ANDVC._NUM.VAR_TO_INTEGER(CURRENT_HEIGHT - (CURRENT_HEIGHT * ((CURRENT_WIDTH - COMPUTE_SIZE[0]) / CURRENT_WIDTH)));
            } else if ((CURRENT_HEIGHT > CURRENT_WIDTH) && (CURRENT_HEIGHT > MAX_SIZE)) {
                //validate against height top
                COMPUTE_SIZE[1] = MAX_SIZE;
                // This is the same formula mirrored for a portrait image. For example, 3000x4000
                // with MAX_SIZE 1000 gives a width of 750. Here the value stays a double until it
                // is converted to an int at the end.
                COMPUTE_SIZE[0] = CURRENT_WIDTH - (CURRENT_WIDTH * ((CURRENT_HEIGHT - COMPUTE_SIZE[1]) / CURRENT_HEIGHT));
            } else if (CURRENT_WIDTH == CURRENT_HEIGHT && CURRENT_WIDTH > MAX_SIZE) {
                //IF EQUAL WIDTH TO HEIGHT BUT LARGER THAN MAX SIZE
                COMPUTE_SIZE[0] = MAX_SIZE;
                // A square image that is too large becomes MAX_SIZE on both sides.
                COMPUTE_SIZE[1] = MAX_SIZE;
            } else {
                //KEEP SIZE
                COMPUTE_SIZE[0] = CURRENT_WIDTH;
                // An image already within MAX_SIZE keeps its size, so this path never enlarges.
                COMPUTE_SIZE[1] = CURRENT_HEIGHT;
            }
            //validate errors
            if ((COMPUTE_SIZE[0] <= 0) || (COMPUTE_SIZE[1] <= 0)) {
                throw new RuntimeException(
                        "Failerd to Compute the MAX SIZE for this image. X=" + ANDVC._NUM.VAR_TO_STRING(COMPUTE_SIZE[0])
                                + " / Y=" + ANDVC._NUM.VAR_TO_STRING(COMPUTE_SIZE[1])
                                + " / MAX=" + ANDVC._NUM.VAR_TO_STRING(MAX_SIZE)
                );
            }
            //RETURN NEW SIZE
            RESULT_SIZE[0] = ANDVC._NUM.VAR_TO_INTEGER(COMPUTE_SIZE[0]);
            RESULT_SIZE[1] = ANDVC._NUM.VAR_TO_INTEGER(COMPUTE_SIZE[1]);
            //RESULT
            return RESULT_SIZE;
            //END TRY
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //****************************************************************************************************************************************
    // GET IMAGE
    //*****************************************************************************************************************************************

    /**
     * Method will convert a BYTE_ARRAY() to a bitmap image.
     *
     * @param BYTE_ARRAY Contains the BYTE_DATA that references an image data.
     * @return Returns a Bitmap() variable that containd the converter image info.
     */
    public Bitmap VAR_TO_BITMAP(byte[] BYTE_ARRAY) {
        // Passing null selects the only supported path. Any non-null PIXEL_FORMAT throws.
        return VAR_TO_BITMAP(BYTE_ARRAY, null);
    }

    /**
     * Method will convert a BYTE_ARRAY() to a bitmap image.
     *
     * @param BYTE_ARRAY Contains the BYTE_DATA that references an image data.
     * @param PIXEL_FORMAT Not yet supported, must be null.
     * @return Returns a Bitmap() variable that containd the converter image info.
     */
    public Bitmap VAR_TO_BITMAP(byte[] BYTE_ARRAY, PixelFormat PIXEL_FORMAT) {
        //VALIDATE INPUT
        if (VAR_IS_IMAGE(BYTE_ARRAY) == false) {
            // VAR_IS_IMAGE fully decodes the array and recycles the result, so valid input is
            // decoded twice: once in that check and once for the returned bitmap. Null or empty
            // arrays fail the check and raise here.
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException("BYTE_ARRAY() cannot be converted as image"));
        }
        //PROCEED WITH CONVERSION TO BITMAP
        try {
            //CHECK IF IT HAS PARAMETER
            if (ANDVC._VAR.VAR_ISSET(PIXEL_FORMAT)) {
                //REPORT UNSUPPORTED PARAMETER
                throw new RuntimeException("PIXEL_FORMAT is not yet supported by this library.");
            } else {
                //CONVERT
                return BitmapFactory.decodeByteArray(BYTE_ARRAY, 0, BYTE_ARRAY.length);
            }
            //END TO BITMAP
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Method will convert a BASE64_STRING() to a bitmap image.
     *
     * @param BASE64_STRING Contains the BASE64_STRING that references an image.
     * @return  Returns a Bitmap() variable that containd the converter image info.
     */
    public Bitmap VAR_TO_BITMAP(String BASE64_STRING) {
        // Decoding from a file path is not available, so the string is always treated as Base64
        // text.
        return VAR_TO_BITMAP(BASE64_STRING, false);
    }

    /**
     * Method will convert a BASE64_STRING() to a bitmap image.
     *
     * @param BASE64_STRING Contains the BASE64_STRING that references an image.
     * @param USE_FILE_STREAM Reading from a FILE_PATH is not yet supported, must be FALSE.
     * @return  Returns a Bitmap() variable that containd the converter image info.
     */
    public Bitmap VAR_TO_BITMAP(String BASE64_STRING, boolean USE_FILE_STREAM) {
        //VALIDATE THE INPUT
        ANDVC._AV.VAR_VALIDATE_NULL(BASE64_STRING, "BASE64_STRING");
        //TRY TO CONVERT THE IMAGE
        try {
            //CHECK IF WE SHOULD CONVERT A FILEPATH TO IMAGE
            if (USE_FILE_STREAM) {
                //NOT YET SUPPORTED
                throw new RuntimeException("USE_FILE_STREAM is not yet supported in this library.");
            } else {
                //CONVERT BASE64 - default flags
                byte[] BYTE_ARRAY = Base64.decode(BASE64_STRING, 0);
                //CONVERT BYTE [] TO IMAGE
                return VAR_TO_BITMAP(BYTE_ARRAY);
                //end else use file stream
            }
            //end try convert image
        } catch (Exception ERR) {
            // This also catches Base64 decoding errors (an IllegalArgumentException for malformed
            // text) and the not-an-image error from the byte-array overload, then rethrows them.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //*****************************************************************************************************************************************
    // SERIALIZE-DESERIALIZE
    //*****************************************************************************************************************************************

    /**
     * Method will encode into a text format(Base64) the IMAGE data transported as byte[] array.
     *
     * @param SOURCE_BYTE_ARRAY Contains image data as byte array.
     * @return  Returns the image data as base64 text info.
     */
    public String VAR_TO_BASE64(byte[] SOURCE_BYTE_ARRAY) {
        //CALL SERIALIZATION WITHOUT FILE STREAM
        return VAR_TO_BASE64(SOURCE_BYTE_ARRAY, false, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Method will encode into a text format(Base64) the IMAGE data transported as byte[] array.
     *
     * @param SOURCE_BYTE_ARRAY Contains image data as byte array.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @return  Returns the image data as base64 text info.
     */
    public String VAR_TO_BASE64(byte[] SOURCE_BYTE_ARRAY, boolean USE_FILE_STREAM) {
        // The byte-array path encodes with flag 0 (DEFAULT), which inserts line breaks. The Bitmap
        // path uses NO_WRAP, so the two can produce different text for the same image.
        return VAR_TO_BASE64(SOURCE_BYTE_ARRAY, USE_FILE_STREAM, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Method will encode into a text format(Base64) the IMAGE data transported as byte[] array.
     *
     * @param SOURCE_BYTE_ARRAY Contains image data as byte array.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @param IMAGE_FORMAT Сonvert Bitmap() to base64 string with the specified format.
     * @return  Returns the image data as base64 text info.
     */
    public String VAR_TO_BASE64(byte[] SOURCE_BYTE_ARRAY, boolean USE_FILE_STREAM, Bitmap.CompressFormat IMAGE_FORMAT) {
        // IMAGE_FORMAT and quality only matter on the Bitmap route. The plain byte-array encoding
        // copies the bytes as they are.
        return VAR_TO_BASE64(SOURCE_BYTE_ARRAY, USE_FILE_STREAM, IMAGE_FORMAT, 100);
    }

    /**
     * Method will encode into a text format(Base64) the IMAGE data transported as byte[] array.
     *
     * @param SOURCE_BYTE_ARRAY Contains image data as byte array.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @param IMAGE_FORMAT Сonvert Bitmap() to base64 string with the specified format.
     * @param IMAGE_QUALITY  [100-DEFAULT] Set the quality level 0-min / 100-max of the image.
     * @return  Returns the image data as base64 text info.
     */
    public String VAR_TO_BASE64(byte[] SOURCE_BYTE_ARRAY, boolean USE_FILE_STREAM, Bitmap.CompressFormat IMAGE_FORMAT, int IMAGE_QUALITY) {
        //VALIDATE FOR INPUT BYTE[]
        ANDVC._AV.VAR_VALIDATE_EMPTY(SOURCE_BYTE_ARRAY, "SOURCE_BYTE_ARRAY");
        //VALIDATE IF REALLY ITS AN IMAGE
        if (VAR_IS_IMAGE(SOURCE_BYTE_ARRAY) == false) {
            //RAISE UNSUPPORTED 'not an image'
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("SOURCE_BYTE_ARRAY (Byte[])", false)));
        }
        //CONVERT ALL TO BASE64 DATAS
        try {
            //check file stream
            if (USE_FILE_STREAM == false) {
                //CONVERT BYTE ARRAY TO BASE64DATA
                return Base64.encodeToString(SOURCE_BYTE_ARRAY, 0);
            } else {
                //CONVERT THROUGH BITMAP
                return VAR_TO_BASE64(VAR_TO_BITMAP(SOURCE_BYTE_ARRAY), USE_FILE_STREAM, IMAGE_FORMAT, IMAGE_QUALITY);
            }//end check file stream
            //end try
        } catch (Exception ERR) {
            // The exception is logged as text and then rethrown unchanged.
            ANDVC._LOG.LOG_ERROR("ANDOC ImageView - OBJ_CLEAR_BITMAP", ERR.toString());
            throw ERR;
        }
    }

    /**
     * Method will encode into a text(Base64) the bitmap data.
     *
     * @param SOURCE_BITMAP Contains the image as bitmap.
     * @return  Returns the image data as text base64 info.
     */
    public String VAR_TO_BASE64(Bitmap SOURCE_BITMAP) {
        // The default here is JPEG, whereas VAR_TO_BYTE_ARRAY defaults to PNG. JPEG has no alpha
        // channel, so transparency is lost.
        return VAR_TO_BASE64(SOURCE_BITMAP, false, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Method will encode into a text(Base64) the bitmap data.
     *
     * @param SOURCE_BITMAP Contains the image as bitmap.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @return  Returns the image data as text base64 info.
     */
    public String VAR_TO_BASE64(Bitmap SOURCE_BITMAP, boolean USE_FILE_STREAM) {
        // Passing true always throws, because the file stream route is not available.
        return VAR_TO_BASE64(SOURCE_BITMAP, USE_FILE_STREAM, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Method will encode into a text(Base64) the bitmap data.
     *
     * @param SOURCE_BITMAP Contains the image as bitmap.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @param IMAGE_FORMAT Сonvert Bitmap() to base64 string with the specified format.
     * @return  Returns the image data as text base64 info.
     */
    public String VAR_TO_BASE64(Bitmap SOURCE_BITMAP, boolean USE_FILE_STREAM, Bitmap.CompressFormat IMAGE_FORMAT) {
        // Quality defaults to 100, which is the highest JPEG or WEBP quality.
        return VAR_TO_BASE64(SOURCE_BITMAP, USE_FILE_STREAM, IMAGE_FORMAT, 100);
    }

    /**
     * Method will encode into a text(Base64) the bitmap data.
     *
     * @param SOURCE_BITMAP Contains the image as bitmap.
     * @param USE_FILE_STREAM File stream is not yet supported, must be FALSE.
     * @param IMAGE_FORMAT Сonvert Bitmap() to base64 string with the specified format.
     * @param IMAGE_QUALITY  [100-DEFAULT] Set the quality level 0-min / 100-max of the image.
     * @return  Returns the image data as text base64 info.
     */
    public String VAR_TO_BASE64(Bitmap SOURCE_BITMAP, boolean USE_FILE_STREAM, Bitmap.CompressFormat IMAGE_FORMAT, int IMAGE_QUALITY) {
        //VALIDATE INPUT - NEED AN IMAGE
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_BITMAP, "SOURCE_BITMAP");
        //TRY TO CONVERT THE IMAGE
        try {
            //CHECK IF WE SHOULD SEND IMAGE AS FILE
            if (USE_FILE_STREAM == true) {
                //NOT YET SUPPORTED FEATURE
                throw new RuntimeException("USE_FILE_STREAM is not yet supported by this library.");
            } else //KEEP IMAGE AS IS
            {
                //CONVERT TO BASE64 THROUGH BYTE[] ARRAY - flag 2 is Base64.NO_WRAP
                return Base64.encodeToString(VAR_TO_BYTE_ARRAY(SOURCE_BITMAP, IMAGE_FORMAT, IMAGE_QUALITY), 2);
                //end else user file stream convert
            }
            //end try convert
        } catch (Exception ERR) {
            // This also covers a compress failure from VAR_TO_BYTE_ARRAY. A null byte array from
            // that call makes the encoding throw, and that is reported here too.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //*****************************************************************************************************************************************
    // CHECK TYPE
    //*****************************************************************************************************************************************

    /**
     * Method will test if the given byte[] type is an image or not.
     *
     * @param BYTE_ARRAY Contains the byte[] that reference a data structure.
     * @return  Returns TRUE if byte[] stores an image or FALSE otherwise.
     */
    public boolean VAR_IS_IMAGE(byte[] BYTE_ARRAY) {
        //RETURN VALUE - IN ALL OF THE CASES
        boolean RESULT_VALUE = false;
        //TRY TO VALIDATE THIS ISSUE
        try {
            //TEST THE ARRAY-IT CANNOT BE EMPTY
            if (ANDVC._ARRAY.VAR_EMPTY(BYTE_ARRAY) == false) {
                //TRY TO CONVERT ARRAY TO IMAGE
                Bitmap IMAGE_DATA = BitmapFactory.decodeByteArray(BYTE_ARRAY, 0, BYTE_ARRAY.length);
                //CHECK IF THE DECODED IMAGE IS NOT NULL
                if (ANDVC._VAR.VAR_ISSET(IMAGE_DATA) == false) {
                    // A failed decode is logged as info, not as an error, because a false result
                    // is an expected answer.
                    ANDVC._LOG.LOG_INFO("ARRAY TO IMAGE", "FAILED INVALID IMAGE");
                } else {
                    //RELEASE THE image
                    IMAGE_DATA.recycle();
                    //REPORT
                    ANDVC._LOG.LOG_INFO("ARRAY TO IMAGE", "SUCCESS");
                    // The test bitmap is recycled at once, so only a yes or no answer leaves this
                    // method. A null decode result means the data is not a format BitmapFactory
                    // can read.
                    RESULT_VALUE = true;
                }
            }//end check if empty array
            //END TRY CHECK THE VARIABLE
        } catch (Exception ignored) {
        }
        // Exceptions are swallowed, so any failure, including running out of memory during a
        // decode, reads as false.
        return RESULT_VALUE;
    }

    /**
     * Method will check if given file name from Bitmap is valid for image.
     *
     * @param FILE_PATH Contains the filepath to reference an image.
     * @return  Returns a boolean value indicating if file ref an image.
     */
    public boolean VAR_IS_IMAGE(String FILE_PATH) {
        // False is the default for every failure path.
        boolean RESULT_VALUE = false;
        // BitmapFactory.decodeFile returns null for a missing or unreadable file. The recycle call
        // then throws, and the catch turns that into false. A null FILE_PATH also ends up as
        // false.
        try {
            //TRY TO CONVERT FILE REF DATA TO IMAGE
            File IMAGE_FILE = new File(FILE_PATH);
            // This decodes the whole file just to test it, so the memory cost grows with image
            // size.
            Bitmap TEST_BITMAP = BitmapFactory.decodeFile(IMAGE_FILE.getAbsolutePath());
            //RELEASE MEMORY
            TEST_BITMAP.recycle();
            //SUCCESS
            RESULT_VALUE = true;
            //END TRY GET IMAGE FROM FILE
        } catch (Exception ignored) {
        }
        //RETURN THE RESULT OF THE CONVERSION
        return RESULT_VALUE;
    }

    /**
     * Method will check if given file path contains image file extension.
     *
     * @param FILE_PATH Contains the filepath to be check if has image file name.
     * @return  Returns a boolean value indicating if the filepath has image extension.
     */
    public boolean VAR_IS_IMAGE_EXTENSION(String FILE_PATH) {
        //DEFAULT RESULT RETURN VALUES
        boolean RESULT_VALUE = false;
        //MAKE SURE THE INPUT IS NOT EMPTY
        if (ANDVC._STR.VAR_IS_BLANK(FILE_PATH) == false) {
            //MAKE FILENAME UPCASE in order to test its extension
            String FILENAME_UP = FILE_PATH.toUpperCase();
            //CHECK STRING
            if (ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".JPG") || ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".JPEG") ||
                    ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".PNG") || ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".GIF") ||
                    ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".BMP") || ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".ICO") ||
                    ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".TIFF") || ANDVC._STR.VAR_CONTAINS_RIGHT(FILENAME_UP, ".TIF")) {
                // The comparison is case-insensitive because the path was uppercased. It matches
                // on the suffix of the path only; the file contents are not checked.
                RESULT_VALUE = true;
            }//end test string - end check
            //end if blank
        }
        //result contains extension
        return RESULT_VALUE;
    }
}
