package com.ibm.portal.resolver.accessors.url;

import java.util.Map;

/**
 * Reads the parameters of a URL or request.
 */
public interface ParameterAccessor {

	/**
	 * @return the first value of the parameter, or null
	 */
	String getParameter(String name);

	/**
	 * @return the first value of the parameter, or the default
	 */
	String getParameter(String name, String defaultValue);

	/**
	 * @return all parameters, each name mapped to all its values
	 */
	Map<String, String[]> getParameters();

	/**
	 * @return all values of the parameter, or null
	 */
	String[] getParameters(String name);

	/**
	 * @return all values of the parameter, or the defaults
	 */
	String[] getParameters(String name, String... defaultValues);
}
