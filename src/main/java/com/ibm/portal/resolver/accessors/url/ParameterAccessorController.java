package com.ibm.portal.resolver.accessors.url;

/**
 * Reads and changes the parameters of a URL or request.
 */
public interface ParameterAccessorController extends ParameterAccessor {

	void addParameter(String name, String value);

	void addParameters(String name, String... values);

	void setParameter(String name, String value);

	void setParameters(String name, String... values);

	/**
	 * @return the values that the parameter had, or null
	 */
	String[] removeParameter(String name);
}
