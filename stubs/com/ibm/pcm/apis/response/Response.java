/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The outcome of one command.
 */
package com.ibm.pcm.apis.response;

public interface Response {

    void setParameterRequired(String parameter);

    void setErrorMessage(String message);

    String getErrorMessage();

    /** The command's answer, such as the id the server gave a new file. */
    void setResponse(String response);
}
