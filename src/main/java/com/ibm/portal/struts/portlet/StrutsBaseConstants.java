/*
 * Holds the string constants shared across the portlet application: attribute keys built on one
 * common prefix, the Struts action servlet key, portlet mode names, a null marker and loop-count
 * keys.
 */
package com.ibm.portal.struts.portlet;

/**
 * Constants for action/resource URLs that are common to the
 * portlet APPLICATION.
 *
 */
public interface StrutsBaseConstants {
        String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";
        /**
         * Every prefixed key below is built from this value, so changing it renames them all; for
         * example, PATH_DATA becomes "spf_pathData".
         */
        static final String PREFIX = "spf_";  //$NON-NLS-1$
        static final String PATH_DATA           = PREFIX + "pathData";  //$NON-NLS-1$
        static final String PSEUDO_RESPONSE     = PREFIX + "PseudoResponse";  //$NON-NLS-1$
        static final String VIEW_COMMANDS       = PREFIX + "ViewCommands";  //$NON-NLS-1$
        static final String PREVIOUS_MODE       = PREFIX + "PreviousMode";  //$NON-NLS-1$
        /**
         * Unlike the surrounding keys, this one and the mode names carry no prefix.
         */
        static final String WPS_ACTION_SERVLET_KEY          = "org.apache.struts.action.ACTION_SERVLET";  //$NON-NLS-1$
        static final String CONTEXT_PATH_PREFIX = PREFIX + "ContextPathPrefix";  //$NON-NLS-1$
        static final String VIEW_MODE           = "view";  //$NON-NLS-1$
        static final String HELP_MODE           = "help";  //$NON-NLS-1$
        static final String EDIT_MODE           = "edit";  //$NON-NLS-1$
        static final String CONFIGURE_MODE      = "configure";  //$NON-NLS-1$

        static final String NULL_VALUE        = "_null_";  //$NON-NLS-1$

        static final String ISTRUTS_PREPARE_RENDER_ACTION = "IStrutsPrepareRenderAction";  //$NON-NLS-1$

        /**
         * With the prefix, these two keys resolve to "spf_LoopCount" and "spf_MaxLoopCount".
         */
        static final String LOOP_COUNT = PREFIX + "LoopCount";  //$NON-NLS-1$
        static final String MAX_LOOP_COUNT = PREFIX + "MaxLoopCount";  //$NON-NLS-1$

}
