package com.ibm.portal.resolver;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A context made for a servlet request.
 */
public interface ServletContext extends DigestContext {

	HttpServletRequest getRequest();

	HttpServletResponse getResponse();
}
