package com.ibm.websphere.personalization.vocabulary.model;

import java.util.Locale;
import java.util.Map;

/**
 * An IFeature that is called with parameters, such as a method of a resource class. Its type is the
 * type of its result.
 */
public interface IFunction extends IFeature {

	/**
	 * @return the display format, with {0}, {1}, ... standing for the parameters
	 */
	public String getFormat(Locale locale);

	/**
	 * @return a map of display name to raw value, empty if there are no allowed values
	 */
	public Map getAllowedValues(Locale locale);

	public IValueType[] getParameterTypes();
}
