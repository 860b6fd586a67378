/*
 * Holds the status code, message and error of an answer as plain strings, each null until set.
 */
package core.lib.api.response;

import core.lib.api.model.AbstractVO;

/**
 * Common part of the API answers: {"statusCode":..,"message":..}, plus the transport error when
 * the call failed.
 */
public class ResponseAbstract extends AbstractVO {
    /**
     * Kept as text, so compare it as a string, not as a number.
     */
    private String statusCode;
    private String message;
    private String error;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
