/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Keeps the answer and the error a command
 * reports.
 */
package com.ibm.pcm.apis.response;

public class ResponseAdapter implements Response {

    private String errorMessage;

    private String response;

    private String[] invalidParameter;

    private String exceptionFunction;

    private String exception;

    public void setStarting() {
        errorMessage = null;
        response = null;
        invalidParameter = null;
        exceptionFunction = null;
        exception = null;
    }

    public void setParameterRequired(String parameter) {
        errorMessage = "Parameter required: " + parameter;
        invalidParameter = new String[] {parameter};
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public void setException(String operation, String message) {
        errorMessage = operation + ": " + message;
        exceptionFunction = operation;
        exception = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean didErrorOccur() {
        return errorMessage != null && errorMessage.length() > 0;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    /** 0, or 1 when the command failed. */
    public int getReturnCode() {
        return didErrorOccur() ? 1 : 0;
    }

    public boolean isInvalidParameter() {
        return invalidParameter != null;
    }

    /** The parameters the command lacked. */
    public String[] getInvalidParameter() {
        return invalidParameter;
    }

    public boolean isErrorMessage() {
        return didErrorOccur();
    }

    public boolean isException() {
        return exception != null;
    }

    public String getException() {
        return exception;
    }

    /** The operation that failed with an exception, or "". */
    public String getExceptionFunction() {
        return exceptionFunction == null ? "" : exceptionFunction;
    }
}
