package com.ibm.portal.struts.portlet;

import com.ibm.wps.standard.struts.portlet.WpsStrutsBaseConstants;

/**
 * The purpose of this interface is to define the various
 * constants used by applications, as well as library
 * classes in the runtime.
 */
public interface StrutsConstants extends WpsStrutsBaseConstants {
  /** Copyright string */
  public final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";   

  // Preference keys used 
  public final static String ACTION_KEY = "spf_strutsAction";

public final static String FORWARD_KEY = "spf_strutsForward";
  
  /**
   * Key used to store the concrete name.
   */
  public final static String CONCRETE_NAME = "spf_concreteName";
  
  /** 
   * The name which should be used to save the current action
   * name.
   */
  public final static String ACTION_NAME_KEY = "spf_ActionName";

  /** 
   * Key used to store the action listener.
   */
  public final static String ACTION_LISTENER_KEY = "spf_ActionListener";

  /**
   * Key under which the view command factory is stored in the module context.
   */
  public final static String VIEW_COMMAND_FACTORY_KEY = "spf_ViewCommandFactory";
  
  /**
   * Key used to store the command manager factory.
   */
  public final static String COMMAND_MANAGER_FACTORY_KEY = "spf_CommandManagerFactory";
  
  /**
   * Key used to store the error response formatter.
   */
  public final static String ERROR_RESPONSE_FORMATTER_KEY = "spf_ErrorResponseFormatter";

  /** 
   * Key used to pass a message text to the application.
   */
  public final static String SPF_MESSAGE_ATTRIBUTE = "spf_MessageAttribute";

  /** 
   * Key used to store information about view commands.
   */
  public final static String VIEW_COMMANDS = "spf_ViewCommands";

  /** 
   * Key used to store the session state.
   */
  public final static String SESSION_STATE = "spf_SessionState";

  /** 
   * Key used to store the previous portlet mode.
   */
  public final static String PREVIOUS_MODE = "spf_PreviousMode";

  /**
   * The release number of the framework.
   */
  public final static int RELEASE_NUMBER = 1;

  /** 
   * Key of the preference naming the preferences to be removed on a mode change.
   */
  public final static String REMOVE_ON_MODE_CHANGE = "RemoveOnModeChange";

  /** 
   * Request attribute holding the Tiles definition to be included.
   */
  public final static String TILES_DEFINITION = "spf_TilesDefinition";

  /** 
   * Key used to detect that an application has included a Tile.
   */
  public final static String INCLUDE_TILE = "spf_IncludeTile";

  /** 
   * Key used to store the command which includes a Tile.
   */
  public final static String INCLUDE_TILE_COMMAND = "spf_IncludeTileCommand";

  /**
   * Request attribute indicating the current processing phase.
   * The value can be either REQUEST_PHASE or RENDER_PHASE.
   */
  public final static String PROCESSING_PHASE = "spf_ProcessingPhase";
  
  /** 
   * Value of PROCESSING_PHASE for the request processing phase.
   */
  public final static String REQUEST_PHASE = "RequestPhase";

  /**
   * Value of PROCESSING_PHASE for the render phase.
   */
  public final static String RENDER_PHASE = "RenderPhase";

  // Init param names used 
  /** 
   * Init parameter holding the Struts servlet mapping.
   */
  public final static String INIT_PARAM_STRUTS_SERVLET_MAPPING = "struts-servlet-mapping";

  /** 
   * Init parameter holding the sub application search path.
   */
  public final static String INIT_PARAM_SUB_APPLICATION_SEARCH_PATH = "SubApplicationSearchPath";
  
  /** 
   * Init parameter holding the module search path.
   */
  public final static String INIT_PARAM_MODULE_SEARCH_PATH = "ModuleSearchPath";
  
  /**
   * Init parameter holding the label of the edit mode.
   */
  public final static String INIT_PARAM_EDIT_MODE = "EditModeLabel";

  /**
   * Init parameter holding the label of the configure mode.
   */
  public final static String INIT_PARAM_CONFIGURE_MODE = "ConfigureModeLabel";

  /**
   * Init parameter holding the label of the help mode.
   */
  public final static String INIT_PARAM_HELP_MODE = "HelpModeLabel"; 
  
  /**
   * Init parameter holding the label of the view mode.
   */
  public final static String INIT_PARAM_VIEW_MODE = "ViewModeLabel";

  /**
   * Init parameter holding the includes search path.
   */
  public final static String INIT_PARAM_INCLUDES_SEARCH_PATH = "IncludesSearchPath";

  /**
   * Init parameter indicating whether the Struts caller information is determined.
   */
  public final static String INIT_PARAM_DETERMINE_STRUTS_CALLER_INFO = "DetermineStrutsCallerInfo";


  /**
   * Init parameter indicating whether groups are used for access.
   */
  public final static String INIT_PARAM_USE_GROUPS_FOR_ACCESS = "UseGroupsForAccess";

  /**
   * Init parameter holding the commands prefix.
   */
  public final static String INIT_PARAM_COMMANDS_PREFIX = "CommandsPrefix";

  /**
   * Init parameter indicating whether the portal's locale is used.
   */
  public final static String INIT_PARAM_USE_PORTALS_LOCALE = "UsePortalsLocale";

  /**
   * Init parameter holding the namescope form name.
   */
  public final static String INIT_PARAM_NAMESCOPE_FORM_NAME = "NamescopeFormName";

  /**
   * Init parameter indicating whether last-modified is supported.
   */
  public final static String INIT_PARAM_LAST_MODIFIED_SUPPORTED = "LastModifiedSupported";

  /**
   * Init parameter indicating whether the processing phase is supported.
   */
  public final static String INIT_PARAM_PROCESSING_PHASE_SUPPORTED = "ProcessingPhaseSupported";  
  
  /** 
   * Init parameter indicating whether parameters are hidden in the render phase.
   */
  public final static String INIT_PARAM_HIDE_PARAMS_IN_RENDER = "HideParamsInRender";

  /**
   * Init parameter holding the namescope servlet context.
   */
  public final static String INIT_PARAM_NAMESCOPE_SERVLET_CONTEXT = "NamescopeServletContext";
 
  /** 
   * Init parameter holding the command manager plug-in.
   */
  public final static String INIT_PARAM_COMMAND_MANAGER_PLUGIN = "CommandManagerPlugin";

  /**
   * Init parameter holding the portlet session mode.
   */
  public final static String INIT_PARAM_PORTLET_SESSION_MODE = "PortletSessionMode";
 
  /**
   * Init parameter holding the welcome file search path.
   */
  public final static String INIT_PARAM_WELCOME_FILE_SEARCH_PATH = "WelcomeFileSearchPath";

  /** 
   * Init parameter indicating whether file existence is checked.
   */
  public final static String INIT_PARAM_CHECK_FILE_EXISTENCE = "CheckFileExistence";

  public final static String STRUTS_VIEW_ACTION = "spf_StrutsViewAction";

  public final static String SPF_DEFAULT_MESSAGE_RESOURCES_NAME = "com.ibm.wps.struts.resources.SPFLocalMessages";



  // configuration settings
  public static final String CONFIG_PARAM_SECURITY_CSS_PROTECTION = "security.css.protection";
  public static final String CONFIG_PARAM_MAX_ACTION_CHAINING = "max.action.chaining";

}
