/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Keeps the answer and the error a command
 * reports.
 */
package com.ibm.pcm.apis.response;

public class ResponseAdapter implements Response {

    private String errorMessage;

    private String response;

    public void setStarting() {
        errorMessage = null;
        response = null;
    }

    public void setParameterRequired(String parameter) {
        errorMessage = "Parameter required: " + parameter;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public void setException(String operation, String message) {
        errorMessage = operation + ": " + message;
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
}
