/*
 * Declares a generic accessor whose only method, get, returns a T without arguments.
 */
package com.ibm.portal;

public interface HttpServletRequestAttributeProxy<T> {
	public T get();
}
