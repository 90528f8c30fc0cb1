/*
 * Builds user-facing error messages for common failure cases, each from a fixed sentence with
 * caller-supplied names or values inserted. Every message method sends its text through
 * VAR_SHOW_ALERT, which logs it with ANDVC._LOG.LOG_ERROR under the tag FOUND_ERROR and returns it
 * unchanged, so callers can both log and display the same string.
 * VAR_ARGUMENT_EXCEPTION_INVALID_COUNT is the one method with branching, choosing a message from
 * whichever bounds are set. VAR_RAISERROR instead prints an exception's stack trace and hands it
 * back.
 */
package com.lorretec.libraries.andvc;

public class AndroidVariableControl_Error {

    /**
     * Returns the same instance it was given, so the call can sit directly inside a throw
     * statement after the stack trace is printed.
     */
    public RuntimeException VAR_RAISERROR(RuntimeException ERR) {
        ERR.printStackTrace();
        return ERR;
    }

    public String VAR_EXCEPTION_SAVE_REQUIRED(boolean SHOW_ALERT) {
        String RETURN_VALUE = "Must save the current record first to access this feature.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_LIMITED_ACCESS(boolean SHOW_ALERT) {
        String RETURN_VALUE = "You don't have authority to access this feature.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_REQUEST_FAILED(String ERR_DETAILS, boolean SHOW_ALERT) {
        // The details start on a new line after the fixed prefix.
        String RETURN_VALUE = "Request failed: \n" + ERR_DETAILS;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_CONTENT_EXISTS(boolean SHOW_ALERT) {
        String RETURN_VALUE = "Content already filled with data. To allocate new value, dispose the current data.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_ALREADY_DISPOSED(String ENTITY_NAME, boolean SHOW_ALERT) {
        // The entity name is wrapped in square brackets so an empty name still shows as [].
        String RETURN_VALUE = "Requested entity [" + ENTITY_NAME + "] is not available, or it was already disposed.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_OUT_OF_MEMORY(String ERR_DETAILS, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Out of memory in " + ERR_DETAILS + ". There's not enough memory allocated to accommodate the given request.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_EXCEPTION_INCORRECT_METHOD_CALL(String CURRENT_METHOD,String PREFERRED_METHOD, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Invalid method call in " + CURRENT_METHOD + ". Instead to perform such request call use " + PREFERRED_METHOD + ".";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_NULL_REFERENCE_EXCEPTION(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = REFERENCE_NAME + " has not initialized properly";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_RESERVED_KEYWORD(String REFERENCE_NAME, String RESERVED_KEYWORD, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Reserved keyword [" + RESERVED_KEYWORD + "] has used in " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_NULL(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = REFERENCE_NAME + " is not accepting null as value";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_INVALID_ARGUMENT_TYPE(String REFERENCE_NAME, String EXPECTED_TYPE, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Invalid data type given in `" + REFERENCE_NAME + "` expecting `" + EXPECTED_TYPE + "`";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Unsupported object given in " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_COUNT_DOES_NOT_MATCH(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Array counts does not match. " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(String REFERENCE_NAME, String EXPECTING_FORMAT, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Invalid format given in : [" + REFERENCE_NAME + "], where expecting [" + EXPECTING_FORMAT + "]";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    /**
     * Picks one message by precedence: an exact expected value wins, then a min and max pair, then
     * min alone, then max alone; each branch is guarded by ANDVC._VAR.VAR_ISSET.
     */
    public String VAR_ARGUMENT_EXCEPTION_INVALID_COUNT(String REFERENCE_NAME, Object GIVEN_VALUE, Object EXPECTED_VALUE, Object MIN_VALUE, Object MAX_VALUE, boolean SHOW_ALERT) {
        String RETURN_VALUE = "";
        if(ANDVC._VAR.VAR_ISSET(EXPECTED_VALUE)) {
            RETURN_VALUE = "Array counts does not match with expected value (" + ANDVC._NUM.VAR_TO_STRING(EXPECTED_VALUE) + " | Given: " + ANDVC._NUM.VAR_TO_STRING(GIVEN_VALUE) + "). " + REFERENCE_NAME;
        } else {
            if(ANDVC._VAR.VAR_ISSET(MIN_VALUE) && ANDVC._VAR.VAR_ISSET(MAX_VALUE)) {
                // With both bounds the text reads as MIN ~ MAX followed by the given count.
                RETURN_VALUE = "Array counts does not match with expected value (" + ANDVC._NUM.VAR_TO_STRING(MIN_VALUE) + " ~ " + MAX_VALUE + " | Given: " + ANDVC._NUM.VAR_TO_STRING(GIVEN_VALUE) + "). " + REFERENCE_NAME;
            } else {
                if(ANDVC._VAR.VAR_ISSET(MIN_VALUE)) {
                    // Min only is shown as an open range written MIN+, meaning that many or more.
                    RETURN_VALUE = "Array counts does not match with expected value (" + ANDVC._NUM.VAR_TO_STRING(MIN_VALUE) + "+ | Given: " + ANDVC._NUM.VAR_TO_STRING(GIVEN_VALUE) + "). " + REFERENCE_NAME;
                } else {
                    if(ANDVC._VAR.VAR_ISSET(MAX_VALUE)) {
                        // Max only is shown with a lower bound of 0, as 0 ~ MAX.
                        RETURN_VALUE = "Array counts does not match with expected value (0 ~ " + ANDVC._NUM.VAR_TO_STRING(MAX_VALUE) + " | Given: " + ANDVC._NUM.VAR_TO_STRING(GIVEN_VALUE) + "). " + REFERENCE_NAME;
                    }
                }
            }
        }

        // When no bound was set, the empty string is returned and nothing is logged.
        return RETURN_VALUE != "" ? VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT) : "";
    }

    public String VAR_ARGUMENT_EXCEPTION_UNAVAILABLE(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = REFERENCE_NAME + " is not available, or unaccessible from current state";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_INVALID_LENGTH(String REFERENCE_NAME, long MIN_LENGTH, long MAX_LENGTH, boolean SHOW_ALERT) {
        // Both bounds go through Long.toString, so ("Name", 1, 50) gives "Name should 1 ~ 50
        // long".
        String RETURN_VALUE = REFERENCE_NAME + " should " + Long.toString(MIN_LENGTH) + " ~ " + Long.toString(MAX_LENGTH) + " long";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(String REFERENCE_NAME, double MIN_RANGE, double MAX_RANGE, boolean SHOW_ALERT) {
        // Double.toString always adds a decimal part, so bounds 0 and 100 appear as "0.0 ~ 100.0".
        String RETURN_VALUE = REFERENCE_NAME + " only accepts values from " + Double.toString(MIN_RANGE) + " ~ " + Double.toString(MAX_RANGE);
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_INVALID_VALUE(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Invalid value given in: " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_ALREADY_EXISTS(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = REFERENCE_NAME + " is already exists";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_CANNOT_BE_MODIFIED(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = REFERENCE_NAME + " cannot be modified or deleted.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_NOTHING_SELECTED(boolean SHOW_ALERT) {
        String RETURN_VALUE = "Nothing is selected. Please select an item from the list.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_REQUIRED_DATA_DOES_NOT_FOUND(String REFERENCE_NAME, boolean SHOW_ALERT) {
        // REFERENCE_NAME is inserted twice, while the closing word Offices is fixed text whatever
        // the caller passes.
        String RETURN_VALUE = "There's no " + REFERENCE_NAME + " available. Please create/enable the " + REFERENCE_NAME + " first before adding Offices.";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_MISSING_INPUT(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Input value is missing: " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(String REFERENCE_NAME, String CONTAINER_NAME, boolean SHOW_ALERT) {
        // The container name ends the sentence, so a container "List" gives "... does not found at
        // List.".
        String RETURN_VALUE = REFERENCE_NAME + " does not found at " + CONTAINER_NAME + ".";
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_ARGUMENT_OUT_OF_RANGE_EXCEPTION(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "Passed value exceeded the limit of " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    public String VAR_SQL_EXPECTS_RETURN_VALUE(String REFERENCE_NAME, boolean SHOW_ALERT) {
        String RETURN_VALUE = "System expects return value, nothing given in: " + REFERENCE_NAME;
        return VAR_SHOW_ALERT(RETURN_VALUE, SHOW_ALERT);
    }

    /**
     * Shared by every message method: it logs the text once at error level and returns the same
     * string, so each public method logs exactly one entry per call, apart from the empty-count
     * case above.
     */
    private String VAR_SHOW_ALERT(String MESSAGE_TEXT,boolean SHOW_ALERT) {
        String RETURN_VALUE = MESSAGE_TEXT;
        ANDVC._LOG.LOG_ERROR("FOUND_ERROR", RETURN_VALUE);
        return RETURN_VALUE;
    }
}
