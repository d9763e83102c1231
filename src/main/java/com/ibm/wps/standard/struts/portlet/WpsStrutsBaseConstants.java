/*
 * Holds the string keys and fixed values shared by the Struts integration; most keys are built by
 * prepending PREFIX, so they share one namespace that is easy to recognise.
 */
package com.ibm.wps.standard.struts.portlet;

/**
 * A set of constant values used throughout the Struts integration.
 * <p>
 */
public interface WpsStrutsBaseConstants
{
    // Public constants
    
    public static final String PREFIX = "spf_";
    /**
     * Each key here is PREFIX plus a name, so this one is spf_pathData.
     */
    public static final String PATH_DATA = PREFIX + "pathData";
    public static final String PSEUDO_RESPONSE = PREFIX + "PseudoResponse";
    public static final String VIEW_COMMANDS = PREFIX + "ViewCommands";
    public static final String PREVIOUS_MODE = PREFIX + "PreviousMode";

    /**
     * This key has no PREFIX and begins with org.apache.struts, so
     * ServletContextWrapper.getAttribute finds it only in the portlet's prefixed namespace and
     * never falls back to the unprefixed name.
     */
    public static final String WPS_ACTION_SERVLET_KEY = "org.apache.struts.action.ACTION_SERVLET";
    public static final String CONTEXT_PATH_PREFIX = PREFIX + "ContextPathPrefix";
    
    public static final String VIEW_MODE = "view";
    public static final String HELP_MODE = "help";
    public static final String EDIT_MODE = "edit";
    public static final String CONFIGURE_MODE = "configure";
    
    public static final String NULL_VALUE = "_null_";
    
    //Struts Lifecycle flags
    public static final String ISTRUTS_PREPARE_RENDER_ACTION = "IStrutsPrepareRenderAction";
    
    
    // cycle loop count keys
    public final static String LOOP_COUNT = PREFIX + "LoopCount";
    public final static String MAX_LOOP_COUNT = PREFIX + "MaxLoopCount";    
    
}
