package com.ibm.wps.pb.property;

import com.ibm.wps.pb.service.InvalidPropertyException;

import java.util.Locale;

/**
 * Parameter definition for actions.
 *
 */
public interface Parameter {

	/**
	 * These are the four accepted bound-to values. ParameterImpl.setBoundTo rejects any other
	 * non-null string and maps null to request-parameter. convertToParameterStub turns each value
	 * into a short binding code, so a new value needs matching entries in ParameterImpl's validity
	 * checks and in both conversion methods.
	 */
	public final static String BOUND_TO_REQUEST_ATTRIBUTE = "request-attribute";
	public final static String BOUND_TO_REQUEST_PARAMETER = "request-parameter";
	public final static String BOUND_TO_SESSION = "session";
	public final static String BOUND_TO_ACTION = "action";

	/**
	 * Get the property.
     * <br>
	 * @return property
	 */
	public Property getProperty();

	/**
	 * Get the action.
     * <br>
	 * @return action to which the parameter refers.
	 */
	public Action getAction();

	/**
	 * Get the parameter binding id.
     * <br>
     * @return the String indicating binding choice
	 */
	public String getBoundTo();

	/**
	 * Get parameter title
     * <br>
	 * @return Parameter title
	 */
	public String getTitle();

	/**
	 * Get localized parameter title.
     * <br>
	 * @return returns the parameter localized title
	 */
	public String getTitle(Locale locale);

	/**
	 * Get parameter description
     * <br>
	 * @return Parameter description
	 */
	public String getDescription();

	/**
	 * Get the parameter localized description.
     * <br>
	 * @return a localized Parameter description
	 */
	public String getDescription(Locale locale);

	/**
	 * Binding choice for the parameter.
     * <br>
	 * Identifies where the parameter value is taken from: the request attribute,
	 * request parameter, session object or Action.
     * <br>
	 * @param boundTo
     * @exception InvalidPropertyException Thrown if the value is invalid
	 */
	public void setBoundTo(String boundTo) throws InvalidPropertyException;

	/**
	 * Set parameter title.
     * <br>
	 * @param title
	 */
	public void setTitle(String title);
	
	/**
	 * Set parameter title using [resource-key].
     * <br>
	 * @param title
	 */
	public void setTitleKey(String title);

	/**
	 * Set parameter description.
     * <br>
	 * @param description
	 */
	public void setDescription(String description);
	
	/**
	 * Set parameter description using [resource-key].
     * <br>
	 * @param description
	 */
	public void setDescriptionKey(String description);

}
