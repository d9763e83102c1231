package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A context made for a servlet request.
 */
public interface ServletContext extends Context {

	HttpServletRequest getRequest();

	HttpServletResponse getResponse();
}
