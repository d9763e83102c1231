/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Keeps the error a command reports.
 */
package com.ibm.pcm.apis.response;

public class ResponseAdapter implements Response {

    private String errorMessage;

    public void setParameterRequired(String parameter) {
        errorMessage = "Parameter required: " + parameter;
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
