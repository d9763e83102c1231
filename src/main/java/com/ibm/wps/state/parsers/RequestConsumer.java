package com.ibm.wps.state.parsers;

import javax.servlet.http.HttpServletRequest;

/**
 * A parser that reads from the current request; the request is set before each parse.
 */
public interface RequestConsumer {

    public void setRequest(HttpServletRequest request);
}
