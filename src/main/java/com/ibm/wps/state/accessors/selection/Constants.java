package com.ibm.wps.state.accessors.selection;

/**
 * Defines common constants for the selection accessors.
 */
public interface Constants 
	extends com.ibm.wps.state.accessors.Constants
{
	/**
	 * Name of the selection element.
	 */
	public static final String SELECTION_NAME = "selection";

	/**
	 * XML name of the attribute that holds the internal selection.
	 */
	public static final String SELECTION_ATTR_NAME = "selection-node";

	/**
	 * XML name of the attribute that holds the external selection.
	 */
	public static final String SELECTION_URI_ATTR_NAME = "selection-uri";
	
	/**
	 * Namespace URI of the selection element.
	 */
	public static final String SELECTION_URI = "";

	/**
	 * XPath to select the selection element.
	 */
	public static final String SELECTION_SELECTOR =
		"/root/state[@type='navigational']" + "/" + SELECTION_NAME;

	/**
	 * Substitution key for the source in the mapping finder.
	 */
	public static final String SRC_SUBSTITUTE = "SRC";

	/**
	 * Name of the label selection element.
	 */
	public static final String LABEL_SELECTION_NAME = "label-selection";

	/**
	 * Namespace URI of the label selection element.
	 */
	public static final String LABEL_SELECTION_URI = "";

	/**
	 * Name of the mapping element.
	 */
	public static final String MAPPING_NAME = "mapping";

	/**
	 * Namespace URI of the mapping element.
	 */
	public static final String MAPPING_URI = "";

	/**
	 * Name of the attribute that holds the mapping source.
	 */
	public static final String SOURCE_NAME = "src";

	/**
	 * Namespace URI of the mapping source attribute.
	 */
	public static final String SOURCE_URI = "";

	/**
	 * Name of the attribute that holds the mapping destination.
	 */
	public static final String DESTINATION_NAME = "dst";

	/**
	 * Namespace URI of the mapping destination attribute.
	 */
	public static final String DESTINATION_URI = "";

	/**
	 * XPath to select the label selection element.
	 */
	public static final String LABEL_SELECTION_SELECTOR =
		"/root/state[@type='navigational']" + "/" + LABEL_SELECTION_NAME;

	/**
	 * XPath to select the mapping elements.
	 */
	public static final String MAPPING_SELECTOR = MAPPING_NAME + "[@" + SOURCE_NAME + "]" + "[@" + DESTINATION_NAME + "]";

	/**
	 * XPath to find the mapping element for a source parameter.
	 */
	public static final String MAPPING_FINDER =
		MAPPING_NAME + "[@" + SOURCE_NAME + "=" + "{SRC}" + "]" + "[@" + DESTINATION_NAME + "]";

	/**
	 * Name of the key attribute for the parameters.
	 */
	public static final String SELECTION_PARAMETER_KEY = "name";

	/**
	 * Name of the parameter element.
	 */
	public static final String SELECTION_PARAMETER = "param";

	/**
	 * Name of the parameter container element.
	 */
	public static final String SELECTION_PARAMETERS = "parameters";

    /**
     * XPath to select the parameter elements in the document.
     */
    public static final String SELECTION_PARAMETERS_SELECTOR =
		SELECTION_PARAMETERS + "/" + SELECTION_PARAMETER;

	/**
	 * Namespace URI of the name of the selection elements.
	 */
	public static final String DEFAULT_NAMESPACE = "";

    /**
     * Tag name for value elements.
     */
    public static final String VALUE = "value";

    /**
     * XPath to select the parameters based on their key.
     */
    public static final String PARAMETER_SELECTOR =
		SELECTION_PARAMETERS_SELECTOR + "[@" + SELECTION_PARAMETER_KEY + "=" + "{name}" + "]";
	

}
