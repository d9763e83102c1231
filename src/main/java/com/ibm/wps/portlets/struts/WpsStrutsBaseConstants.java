package com.ibm.wps.portlets.struts;

/**
 * BaseConstants for Constants to be accessible by portlet mode JSP's that are
 * set in WpsStrutsConstants interface.
 */
public interface WpsStrutsBaseConstants {

  /**
   * Interface fields are implicitly public static final. WpsStrutsConstants hides this field and
   * PREVIOUS_MODE and VIEW_COMMANDS with same-named fields, so the constant used depends on which
   * interface the reference goes through.
   */
  static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-B88, " +
      "(C) Copyright Example Corp. 2002 - All Rights reserved.";

  /**
   * The prefix to be used for all attributes set at the module level. This is
   * also used in the ActionConfig factory.
   */
  static final String PREFIX = "spf_";

  /**
   * Name used to store PathData instance into session and request scope
   */
  static final String PATH_DATA = "spf_pathData";

  /**
   * Name used to set the PsuedoResponseListner in the request by
   * the PsuedoRequestDispatcher
   */
  static final String PSEUDO_RESPONSE = "spf_PseudoResponse";

  /**
   * Name used to store List in the session returned by the view command factory
   */
  static final String VIEW_COMMANDS = "spf_ViewCommands";

  /**
   * Name used to store previous PortletMode after an intra-mode action
   */
  static final String PREVIOUS_MODE = "spf_PreviousMode";

  /**
   * Name used to store the WpsActionServlet in the servlet context
   */
  static final String WPS_ACTION_SERVLET_KEY = "spf_wpsActionServlet";

  /**
   * Prefix for the "context" path for the action servlet - this would be the
   * name of the Struts action servlet (e.g. "action")
   */
  static final String CONTEXT_PATH_PREFIX = "spf_ContextPathPrefix";

  // ====================== Portlet Mode Constants ========================
  static final String VIEW_MODE = "view";

  /**
   * Mode names are plain lowercase strings without the spf_ prefix. Comparisons against them must
   * match exactly.
   */
  static final String HELP_MODE = "help";

  static final String EDIT_MODE = "edit";

  static final String CONFIGURE_MODE = "configure";
}
