package com.ibm.wps.portlets.struts;

/**
 * Class containing constants shared between Struts portlet and any
 * supporting modules.
 */
public interface WpsStrutsConstants
    extends WpsStrutsBaseConstants {

  /**
   * Hides the same-named base field. VIEW_COMMANDS and PREVIOUS_MODE below hide the base ones too,
   * but evaluate to equal strings, for example "spf_" + "ViewCommands" gives "spf_ViewCommands".
   */
  static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-B88, " +
      "(C) Copyright Example Corp. 2002 - All Rights reserved.";

  // ====================== Attribute Names ======================
  static final String ACTION_KEY = PREFIX + "strutsAction";

  /**
   * PREFIX concatenations are compile-time constants, so this is "spf_strutsForward" and is
   * inlined into callers.
   */
  static final String FORWARD_KEY = PREFIX + "strutsForward";

  /**
   * concrete name of view and action parts
   */
  static final String CONCRETE_NAME = PREFIX + "concreteName";

  /**
   * These keys share the spf_ prefix. Renaming one changes the attribute name that readers and
   * writers must agree on.
   */
  static final String ACTION_LISTENER_KEY = PREFIX + "ActionListener";

  static final String VIEW_COMMAND_FACTORY_KEY = PREFIX + "ViewCommandFactory";

  static final String ERROR_RESPONSE_FORMATTER_KEY =
      PREFIX + "ErrorResponseFormatter";

  /**
   * Name of the setable message attribute inside an Error Response
   */
  static final String SPF_MESSAGE_ATTRIBUTE = "spf_MessageAttribute";

  /**
   * Name used to store List in the request returned by the view command factory
   */
  static final String VIEW_COMMANDS = PREFIX + "ViewCommands";

  /**
   * Name used to store the Portlet Session State in the request
   */
  static final String SESSION_STATE = PREFIX + "SessionState";

  /**
   * Name used to store previous PortletMode after an intra-mode action
   */
  static final String PREVIOUS_MODE = PREFIX + "PreviousMode";

  // Web.xml initialisation parameters
  static final String INIT_PARAM_STRUTS_SERVLET_MAPPING =
      "struts-servlet-mapping";

  /**
   * Web.xml initialization parameter used to identify the search path for sub application XML files.
   */
  static final String INIT_PARAM_SUB_APPLICATION_SEARCH_PATH = "SubApplicationSearchPath";

  /**
   * Web.xml initialization parameter used to identify the search path for module specification files.
   */
  static final String INIT_PARAM_MODULE_SEARCH_PATH = "ModuleSearchPath";

  /**
   * Web.xml initialization parameter used to identify the name to use to
   * identify the "edit" mode for label.
   */
  static final String INIT_PARAM_EDIT_MODE = "EditModeLabel";

  /**
   * Web.xml initialization parameter used to identify the name to use to
   * identify the "configure" mode for label.
   */
  static final String INIT_PARAM_CONFIGURE_MODE = "ConfigureModeLabel";

  /**
   * Web.xml initialization parameter used to identify the name to use to
   * identify the "help" mode for label.
   */
  static final String INIT_PARAM_HELP_MODE = "HelpModeLabel";

  /**
   * Web.xml initialization parameter used to identify the name to use to
   * identify the "view" mode for label.
   */
  static final String INIT_PARAM_VIEW_MODE = "ViewModeLabel";

  /**
   * Web.xml initialization parameter used to identify the search path
   * for includes.
   */
  static final String INIT_PARAM_INCLUDES_SEARCH_PATH = "IncludesSearchPath";

  /**
   * Constant defining the name of a web.xml init parameter that
   * determines whether the Struts caller info is determined.
   */
  static final String INIT_PARAM_DETERMINE_STRUTS_CALLER_INFO =
      "DetermineStrutsCallerInfo";

  /**
   * Constant defining the name of a web.xml init parameter that is used
   * to determine whether group membership vs. user role is used to
   * determine if a user has access to the struts portlet.
   */
  static final String INIT_PARAM_USE_GROUPS_FOR_ACCESS = "UseGroupsForAccess";

  /**
   * Constant defining the name of a web.xml init parameter that
   * determines whether the portal's locale or the request locale is used.
   */
  static final String INIT_PARAM_USE_PORTALS_LOCALE = "UsePortalsLocale";

  /**
   * Constant defining the name of a web.xml init parameter that is used
   * to determine the prefix used when writing command type and command
   * id into the url
   */
  static final String INIT_PARAM_COMMANDS_PREFIX = "CommandsPrefix";
  
  /**
   * Constant defining the name of a web.xml init parameter that enables or disables
   * the Processing Phase support for the portlet
   */
  static final String INIT_PARAM_PROCESSING_PHASE_SUPPORTED = "ProcessingPhaseSupported";

  /**
   * Constant defining the name of a web.xml init parameter that is used
   * to determine if Last Modified support is enabled for all Struts Actions.  
   */
  static final String INIT_PARAM_LAST_MODIFIED_SUPPORTED = "LastModifiedSupported";

  /**
   * Constant defining the name of a web.xml init parameter that is used
   * to determine the form name used for Namescoped Requests.
   */
  static final String INIT_PARAM_NAMESCOPE_FORM_NAME = "NamescopeFormName";
 
  /**
   * Constant defining the name of a web.xml init parameter that is used
   * to determine whether to hide the action parameters on the Struts URL
   * during Render Phase.
   */
  static final String INIT_PARAM_HIDE_PARAMS_IN_RENDER = "HideParamsInRender";
  
  /**
   * Release number.
   */
  static final int RELEASE_NUMBER = 1;
  
  /**
   * Request attribute set when a forward is to be removed on a mode change.
   */
  static final String REMOVE_ON_MODE_CHANGE = "RemoveOnModeChange";

  /**
   * Tiles Definition used to render the response.
   */
  static final String TILES_DEFINITION = "spf_TilesDefinition";
  
  /**
   * Variables used by the Processing Phase support
   */
  static final String INCLUDE_TILE = PREFIX + "IncludeTile";
  /**
   * Set by doInclude to hold the view command when INCLUDE_TILE is "true". In that case the
   * command is not saved through saveCommand.
   */
  public static final String INCLUDE_TILE_COMMAND = PREFIX + "IncludeTileCommand";
  /**
   * Evaluates to "spf_LastModified".
   */
  static final String SET_LAST_MODIFIED = PREFIX + "LastModified";
  /**
   * Request attribute read by WpsMultipartRequestWrapper.isRenderPhase. Its value is compared with
   * RENDER_PHASE by exact string equality.
   */
  public static final String PROCESSING_PHASE = PREFIX + "ProcessingPhase";
  /**
   * Phase values carry no spf_ prefix. Any writer must use these exact strings for the phase
   * checks to match.
   */
  public static final String REQUEST_PHASE = "RequestPhase";	
  public static final String RENDER_PHASE = "RenderPhase";
}
