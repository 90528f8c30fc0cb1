package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AndroidReferenceControl_Stream {

    /**
     * Converts InputStream or File object to a byte array
     * @param SOURCE_VALUE Object of type InputStream or File
     * @return Returns byte array containing bytes from the InputStream or File datasource
     */
    public byte[] REF_TO_BYTE_ARRAY(Object SOURCE_VALUE) {
        // A null source is rejected before any type test, so the unsupported-type error below only
        // covers non-null objects that are neither an InputStream nor a File.
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_VALUE, "SOURCE_VALUE");

        try {

            byte[] BYTE_ARRAY;
            if (SOURCE_VALUE instanceof InputStream) {
                InputStream INPUT_STREAM = (InputStream)SOURCE_VALUE;
                // The stream is copied in 8192-byte chunks until read returns -1, so its length
                // does not need to be known in advance.
                byte[] BUFFER = new byte[8192];
                int BYTES_PROCESSED;
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                while ((BYTES_PROCESSED = INPUT_STREAM.read(BUFFER)) != -1)  output.write(BUFFER, 0, BYTES_PROCESSED);

                BYTE_ARRAY = output.toByteArray();
            } else if (SOURCE_VALUE instanceof  File) {
                File FILE_SOURCE = (File)SOURCE_VALUE;
                // The buffer is sized from File.length() cast to int, and FILE_IS.read fills it in
                // one call.
                BYTE_ARRAY = new byte[(int) FILE_SOURCE.length()];
                FileInputStream FILE_IS = new FileInputStream(FILE_SOURCE); //convert file into array of bytes
                try {
                    FILE_IS.read(BYTE_ARRAY);
                } finally {
                    FILE_IS.close();
                }
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("SOURCE_VALUE", false));
            }

            return BYTE_ARRAY;
        } catch (IOException IO_ERR) {
            // Only the text of the IOException is carried into the new RuntimeException, not the
            // exception itself as a cause.
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(IO_ERR.toString()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Return contents of a stream as a string
     * @param INPUT_STREAM Stream object for source
     * @return String containing retrieved text contents of stream
     */
    public String REF_READ_STRING(InputStream INPUT_STREAM) {
        ANDVC._AV.VAR_VALIDATE_NULL(INPUT_STREAM, "INPUT_STREAM");
        try {
            String RESULT_STRING = "";

            BufferedReader BUFFERED_READER = new BufferedReader(new InputStreamReader(INPUT_STREAM));
            String RETRIEVED_TEXT, LINE_BREAK = "";
            while ((RETRIEVED_TEXT = BUFFERED_READER.readLine()) != null) {
                // readLine drops line terminators, so a line break is put back between lines, and
                // none after the last one.
                RESULT_STRING += LINE_BREAK + RETRIEVED_TEXT;
                LINE_BREAK = "\n";
            }
            BUFFERED_READER.close();

            return  RESULT_STRING;
        } catch (Exception ERR) {
            // Any failure is logged and swallowed, so the caller gets an empty string rather than
            // an exception.
            ANDVC._LOG.LOG_ERROR("ANDVC TextStream - VAR_READ_ALL", ERR.toString());
        }

        return "";
    }
}
