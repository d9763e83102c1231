package com.ibm.portal.resolver.bindings;

import com.ibm.portal.resolver.Binding;

/**
 * A binding to an HTTP request.
 */
public interface HttpBinding extends Binding {

	/**
	 * @return the HTTP method, in upper case
	 */
	String getMethod();
}
