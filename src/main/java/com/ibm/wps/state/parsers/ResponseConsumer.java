package com.ibm.wps.state.parsers;

import javax.servlet.http.HttpServletResponse;

/**
 * A parser that writes to the current response; the response is set before each parse.
 */
public interface ResponseConsumer {

    public void setResponse(HttpServletResponse response);
}
