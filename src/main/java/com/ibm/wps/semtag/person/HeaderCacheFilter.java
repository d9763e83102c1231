package com.ibm.wps.semtag.person;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/** This filter is used to copy the specified <tt>&lt;init-param&gt;</tt> elements
 * in <tt>web.xml</tt> to the response header.
 */
public class HeaderCacheFilter implements Filter {
	private static final String THIS_CLASS = "com.ibm.wps.semtag.person.HeaderCacheFilter";

	private FilterConfig _config;

	public void init(FilterConfig config) throws ServletException {
		_config = config;
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		// Responses that are not HTTP pass through with no headers added.
		if (response instanceof HttpServletResponse) {
			HttpServletResponse headerCacheableResponse = (HttpServletResponse) response;
			// Headers are loaded from the init parameters of this filter.
			Enumeration names = _config.getInitParameterNames();
			// Every init parameter becomes a response header of the same name. addHeader appends,
			// so an existing header of that name is kept alongside. This runs before the chain,
			// while the response is still uncommitted.
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				// get value
				String value = _config.getInitParameter(name);
				// set response header
				headerCacheableResponse.addHeader(name, value);
			}
		}
		chain.doFilter(request, response);

	}

	public void destroy() {
	}

}
