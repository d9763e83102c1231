package com.ibm.wps.pdm;

/**
 * <p>This class encapsulates the constants used by
 * the PDM Portlet.
 *
 */
public class PDMPortletConstants
{
    public final static String PAGE = "page";
    public final static String PDM_DISPLAY_MSG = "pdmDisplayMsg";
    public final static String MDL_PORTLET_NAME = "mdlPortlet";
    public final static String PDM_PORTLET_NAME = "pdmPortlet";
    /**
     * These strings are keys shared with whatever stores or reads the matching values, so changing
     * one breaks lookups that still use the old text.
     */
    public final static String PORTLET_NAME = "portletName";

    // Configuration property strings

    //library types
    public final static String TYPE_FILTER = "DM";

    // library configuration
    public final static String VERSION = "VERSION";
    public final static String WORKFLOW = "WORKFLOW";
    public final static String REVIEWER_GROUPS = "REVIEWERS";
    public final static String LOCKING = "LOCK";
    public final static String LANGUAGE = "LANGUAGE";
    public final static String UNDELETABLE_LIBRARY = "UNDELETABLE_LIBRARY";

    // special purpose configuration
    public final static String ITEM_ON = "ON";
    /**
     * Switch values for library configuration. portalEditorSupported does not use ITEM_OFF; it
     * compares an extension's property with the lowercase literal "off".
     */
    public final static String ITEM_OFF = "OFF";

    //separators
    public final static String SEPARATOR = ",";
    /**
     * Delimiters between configuration entries and between a key and its value.
     */
    public final static String EQUALS = "=";

    // Default document library name.
    public final static String DEFAULT_LIBRARY = "Document Manager";

    /**
     * Base name of the bundle embedded in this project.
     */
    public final static String PDM_BUNDLE = "nls.pdmwar";


	/** The key where to store and obtain the PDMPortletEnvironment
	    in the HttpSession */
	public static final String PDM_ENVIRONMENT = "PDMPortletEnvironment";

	/** key used to store/retrieve checked out portal document */
	public static final String PDMBEAN = "PDMBean";

	/** key used to store/retrieve copy/move array to/from session */
	public static final String CURRBEAN = "currBean";

     /**
     * Attribute corresponding to the help file.
     */
    public static final String HELP_FILE = "pdmHelpFile";
    public static final String HELP_MAIN = "pdmMain";

}
