/*
 * Supplies the Arabic-locale texts for the engine's log and exception messages as one fixed table
 * of key/value pairs. ResourceBundle.getBundle finds it by naming convention when the base name
 * com.ibm.wps.engine.resources.EngineMessages is requested for a locale whose language is ar.
 * ListResourceBundle calls getContents to fill its lookup map, and that method hands back the
 * static table. Each value starts with a message identifier and may hold MessageFormat
 * placeholders such as {0}. The caller that formats the text must supply one argument per
 * placeholder.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Exposes its entries only through the inherited ResourceBundle lookup methods such as getString
 * and getObject. ListResourceBundle reads getContents to build an internal key map, so the class
 * holds no lookup logic of its own. A key not in the table falls through to any parent bundle. If
 * no bundle has the key, the lookup throws MissingResourceException rather than returning null.
 */
public class EngineMessages_ar extends ListResourceBundle {
  /**
   * Returns the same static array on every call, without copying it. Any change a caller makes to
   * a row would therefore be seen by every later call and by every instance of this class.
   * ListResourceBundle expects each row to hold exactly two elements: a String key first, then its
   * value.
   */
  public Object[][] getContents() {
    return resources;
  }

  /**
   * Holds each message as a {key, text} row; the key is what code passes to the bundle, and the
   * text is what the bundle returns. The number at the end of a key equals the count of
   * placeholders in its text. ERROR_CALLERS_SUBJECT_0 has none, ERROR_COMPOSITION_ID_1 uses {0},
   * ERROR_KEY_NOT_FOUND_2 uses {0} and {1}, and ERROR_ITEM_3 uses {0}, {1} and {2}. Formatting
   * ERROR_ITEM_3 with the arguments 7, 1 and 5 puts 7, 1 and 5 into those three slots in that
   * order. Adding or renaming a row means keeping the key, its suffix and the placeholder count in
   * step.
   */
  static private final Object[][] resources = new Object[][] {
      {
          "ERROR_ACTION_DISPATCHER_2",
          "EJPEJ0022E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff43\uff41\uff4c\uff4c \uff54\uff48e following portlet instance: [{0}] : [{1}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CALLERS_SUBJECT_0",
          "EJPEJ0082E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff47\uff45\uff54 caller's subject.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CHILD_RENDER_0", "EJPEJ0052E: [G'\uff23\uff41\uff4e'\uff54 \uff52\uff45\uff4e\uff44\uff45\uff52 the child.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: [G'\uff21 \uff43\uff4f\uff4d\uff4d\uff41\uff4e\uff44 \uff45\uff58\uff43eption occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: [G'\uff34\uff48\uff45 \uff43\uff4f\uff4d\uff4d\uff41\uff4e\uff44 \uff43ould not complete.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_COMPOSITION_ID_1",
          "EJPEJ0043E: [G'\uff23\uff4f\uff4d\uff50\uff4f\uff53\uff49\uff54\uff49\uff4f\uff4e \uff43\uff41\uff4e\uff4e\uff4f\uff54 be located: The component with the object ID [{0}] cannot be found.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: [G'\uff34\uff48\uff45 \uff43\uff4f\uff4d\uff50\uff4f\uff53\uff49\uff54\uff49\uff4fn tree could not rendered.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CONTAINER_OPERATION_2",
          "EJPEJ0023E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff44\uff55\uff52\uff49\uff4e\uff47 \uff30\uff4f\uff52\uff54letContainer operation for portlet instance: [{0}] : [{1}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CONTEXTKEY_0", "EJPEJ0051E: [G'\uff2e\uff4f \uff43\uff4f\uff4e\uff54\uff45\uff58\uff54\uff2b\uff45\uff59 parameter specified.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: [G'\uff25\uff58\uff45\uff43\uff55\uff54\uff49\uff4f\uff4e \uff4f\uff46 \uff23reateUrlCommand failed.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CREATE_PAGE_ID_NOT_FOUND_0",
          "EJPEJ0008E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 the create page ID.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CREATE_URL_0", "EJPEJ0002E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed while executing CreateUrlCommand.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_CURRENT_PAGE_NOT_FOUND_0",
          "EJPEJ0006E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4ed the current page.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_DATA_BACKEND_EXCEPTION_0",
          "EJPEJ0063E: [G'\uff21 \uff24\uff41\uff54\uff41\uff22\uff41\uff43\uff4b\uff45\uff4edException occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_DESERIALIZE_COMPNODE_1",
          "EJPEJ0017E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53\uff45\uff52ialize layout node ID [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_DESERIALIZE_CONTNODE_1",
          "EJPEJ0016E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53\uff45\uff52ialize content node ID [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_DESERIALIZE_NAVNODE_1",
          "EJPEJ0015E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53\uff45\uff52ialize navigation node ID [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_DESERIALIZE_ROOT_1",
          "EJPEJ0014E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53erialize root ID [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_FIRE_WINDOW_EVENT_1",
          "EJPEJ0045E: [G'\uff23\uff41\uff4e\uff4e\uff4f\uff54 \uff46\uff49\uff52\uff45 \uff57indow event [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_IF_TAG_0", "EJPEJ0024E: [G'\uff29\uff46\uff34\uff41\uff47/\uff35\uff4e\uff4c\uff45\uff53\uff53\uff34\uff41g: An unexpected exception occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: [G'\uff34\uff48\uff45 \uff49\uff4d\uff41\uff47\uff45 \uff43\uff41\uff4enot be located.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_INITIALIZE_SERVICE_FAILED_1",
          "EJPEJ0101E: [G'\uff34\uff48\uff45 \uff53\uff45\uff52\uff56\uff49\uff43\uff45 [{0}] \uff46\uff41iled to initialize.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_INVALID_ARGUMENT_1",
          "EJPEJ0020E: [G'\uff21\uff4e \uff45\uff58\uff50\uff45\uff43\uff54\uff45\uff44 \uff41\uff52\uff47\uff55ment was not specified. Argument = [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_INVALID_URL_0", "EJPEJ0018E: [G'\uff34\uff48\uff45 \uff47\uff49\uff56\uff45\uff4e \uff35\uff32\uff2c \uff48\uff41s an invalid format or argument.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_INVALID_URL_STATE_CHANGE_0",
          "EJPEJ0019E: [G'\uff34\uff48\uff45 \uff47\uff49\uff56\uff45\uff4e \uff35\uff32\uff2c \uff43\uff4f\uff4etains an invalid state change requested.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_ITEM_3",
          "EJPEJ0060E: [G'[{0}] \uff4d\uff55\uff53\uff54 \uff42\uff45 >= [{1}] \uff41\uff4e\uff44 <= [{2}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_JAAS_LOGIN_FAILED_1",
          "EJPEJ0084E: [G'\uff2a\uff21\uff21\uff33 \uff4c\uff4f\uff47\uff49\uff4e \uff46\uff41iled for user [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_KEY_NOT_FOUND_2",
          "EJPEJ0076E: [G'\uff34\uff48\uff45 \uff4b\uff45\uff59 [{0}] \uff43\uff4f\uff55\uff4c\uff44 \uff4e\uff4ft be found in bundle [{1}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_MAXNUMBER_0", "EJPEJ0032E: [G'\uff2d\uff41\uff58\uff2e\uff55\uff4d\uff42\uff45\uff52 \uff4c\uff45\uff53s than 1 is ignored.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: [G'\uff21 \uff2d\uff49\uff53\uff53\uff49\uff4e\uff47\uff32\uff45\uff53\uff4furceException occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NAVIGATION_NODE_0",
          "EJPEJ0039E: [G'\uff34\uff48\uff45 \uff4e\uff41\uff56\uff49\uff47\uff41\uff54\uff49\uff4f\uff4e \uff4e\uff4fde guide could not be resolved. Cancel command execution.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: [G'\uff23\uff41\uff4e'\uff54 \uff41\uff43\uff43\uff45\uff53\uff53 \uff43\uff4c\uff41ss PumaControllerHTML.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_AUTHENTICATE_USER_1",
          "EJPEJ0081E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff41\uff55\uff54henticate user [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_CREATE_URL_0",
          "EJPEJ0077E: [G'\uff2e\uff4f \uff32\uff55\uff4e\uff24\uff41\uff54\uff41 \uff46\uff4f\uff55nd. Cannot create URL.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: [G'\uff23\uff41\uff4e'\uff54 \uff46\uff49\uff4e\uff44 \uff23\uff2c\uff21\uff33S PumaControllerHTML.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_INSTANTIATE_PCH_0",
          "EJPEJ0074E: [G'\uff23\uff41\uff4e'\uff54 \uff49\uff4e\uff53\uff54\uff41\uff4e\uff54\uff49\uff41te PumaControllerHTML instance,\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: [G'\uff23\uff41\uff4e'\uff54 \uff52\uff45\uff41\uff44 \uff50\uff52operty file\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: [G'\uff22\uff59 \uff49\uff53 \uff4e\uff4f\uff54 \uff41 \uff56\uff41\uff4cid number: [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_VALID_MAXNUMBER_0",
          "EJPEJ0031E: [G'\uff2d\uff41\uff58\uff2e\uff55\uff4d\uff42\uff45\uff52 \uff49\uff53 not a valid number.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_VALID_STARTLEVEL_0",
          "EJPEJ0026E: [G'\uff33\uff54\uff41\uff52\uff54\uff2c\uff45\uff56\uff45\uff4c \uff49\uff53 not a valid number.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NOT_VALID_STOPLEVEL_0",
          "EJPEJ0028E: [G'\uff33\uff54\uff4f\uff50\uff2c\uff45\uff56\uff45\uff4c \uff49\uff53 not a valid number.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NO_PROP_FILE_FOUND_1",
          "EJPEJ0079E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff41\uff44 \uff43\uff41\uff4clback header properties file. No propfile [{0}] found.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_NUMERIC_PARAM_1",
          "EJPEJ0061E: [G'[{0}] \uff4d\uff55\uff53\uff54 \uff42\uff45 \uff4e\uff55meric.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_OBJECT_INACTIVE_1",
          "EJPEJ0035E: [G'\uff35\uff50\uff44\uff41\uff54\uff45\uff34\uff52\uff49\uff47\uff47\uff45\uff52 \uff55\uff4eable to start monitor because object is inactive: [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff4c\uff4f\uff4f\uff4b up access permissions.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PAGELAUNCHERSERVICE_0",
          "EJPEJ0087E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff44\uff55\uff52\uff49\uff4e\uff47 \uff54he invocation of the PageLauncher occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PAGE_ID_NOT_FOUND_0",
          "EJPEJ0007E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 the current page ID.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: [G'\uff30\uff41\uff47\uff45 \uff4e\uff4ft found.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PARENT_0", "EJPEJ0062E: [G'\uff34\uff48\uff45 \uff50\uff41\uff52\uff45\uff4e\uff54 \uff49\uff53 \uff4eot a PopupMenuItemTag.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PATTERN_STYLE_0",
          "EJPEJ0055E: [G'\uff30\uff41\uff54\uff54\uff45\uff52\uff4e \uff53\uff54\uff59\uff4c\uff45 \uff48\uff41\uff53 been selected, but no pattern has been specified.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54\uff24\uff45\uff53\uff43riptor not found.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",
          "EJPEJ0088E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff44\uff55\uff52\uff49\uff4e\uff47 \uff54\uff48\uff45 invocation of the PendingTasksInformationAccessor occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PID_1",
          "EJPEJ0078E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff47\uff45\uff54 \uff54\uff48e concrete portlet with the PID= [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PID_NOT_FOUND_1",
          "EJPEJ0085E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54he PortletDescriptor with id [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",
          "EJPEJ0094E: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff43\uff41\uff4e\uff4eot be added to the container with id [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",
          "EJPEJ0095E: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff43\uff41\uff4e\uff4eot be moved to the layout node with id [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PORTLET_INACTIVE_0",
          "EJPEJ0065E: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff49s set inactive.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PORTLET_MODE_CHANGE_0",
          "EJPEJ0021E: [G'\uff34\uff48\uff45 \uff52\uff45\uff51\uff55\uff45\uff53\uff54\uff45\uff44 \uff50ortlet mode change failed.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PORTLET_MODE_TAG_0",
          "EJPEJ0064E: [G'\uff21\uff4e \uff55\uff4e\uff45\uff58\uff50\uff45\uff43\uff54\uff45\uff44 \uff45\uff58\uff43eption occurred processing a portlet mode tag.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_PORTLET_RENDER_0",
          "EJPEJ0066E: [G'\uff34\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff43\uff4fuld not be rendered.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_REFERENCE_COMPONENT_0",
          "EJPEJ0040E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff44\uff45\uff54\uff45\uff52\uff4d\uff49ne reference component. Continuing command execution.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_REQUEST_PROCESSING_0",
          "EJPEJ0070E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43curred while processing the request.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0",
          "EJPEJ0103E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45\uff56\uff45 the administrative portlet name and the portlet instance ID.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_RETRIEVE_USER_0",
          "EJPEJ0083E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff52\uff45\uff54\uff52\uff49eve user DN.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_RETRIEVE_WINDOW_STATE_FAILED_1",
          "EJPEJ0102E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49\uff45ve the portlet window state of the portlet [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_RUNLEVEL_1",
          "EJPEJ0042E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4fn occurred [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_SET_VIRTUAL_PORTAL_2",
          "EJPEJ0097E: [G'\uff34\uff48\uff45 \uff36\uff49\uff52\uff54\uff55\uff41\uff4c \uff30\uff4f\uff52\uff54\uff41\uff4c \uff29\uff24 (\uff2f\uff42\uff4a\uff45\uff43\uff54\uff29\uff24) [{0}] could not be stored in a threadlocal variable during the following request [{1}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_SID_NOT_FOUND_1",
          "EJPEJ0086E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54he ServletDescriptor with id [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_STARTLEVEL_0",
          "EJPEJ0027E: [G'\uff33\uff54\uff41\uff52\uff54\uff2c\uff45\uff56\uff45\uff4c \uff4c\uff45ss than 1 is ignored.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_STOPLEVEL_0",
          "EJPEJ0029E: [G'\uff33\uff54\uff4f\uff50\uff2c\uff45\uff56\uff45\uff4c \uff4c\uff45\uff53s than 1 is ignored.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_TERMINATING_MONITOR_FOR_1",
          "EJPEJ0037E: [G'\uff35\uff50\uff44\uff41\uff54\uff45\uff34\uff52\uff49\uff47\uff47\uff45\uff52 terminating monitor for [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_TEXTTAG_0",
          "EJPEJ0067E: [G'\uff34\uff48\uff45 \uff50\uff41\uff52\uff45\uff4e\uff54 \uff49\uff53 not a TextTag.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_UNEXPECTED_EXCEPTION_0",
          "EJPEJ0004E: [G'\uff21\uff4e \uff55\uff4e\uff45\uff58\uff50\uff45\uff43\uff54\uff45\uff44 exception occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_UNEXPECTED_RETURN_CODE_1",
          "EJPEJ0068E: [G'\uff35\uff4e\uff45\uff58\uff50\uff45\uff43\uff54\uff45\uff44 \uff52\uff45turn code [{0}] from method.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_UNKNOWN_PARAMETER_2",
          "EJPEJ0058E: [G'\uff35\uff4e\uff4b\uff4e\uff4f\uff57\uff4e \uff50\uff41\uff52\uff41\uff4deter [{0}] for attribute [{1}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_UPDATE_URL_0",
          "EJPEJ0003E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed while adding query data to URL.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_UPT_STOPPING_MONITOR_0",
          "EJPEJ0038E: [G'\uff35\uff50\uff44\uff41\uff54\uff45\uff34\uff49\uff4d\uff45\uff52 stopping monitor:\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_URL_PARSING_1",
          "EJPEJ0069E: [G'\uff35\uff32\uff2c \uff50\uff41\uff52\uff53\uff49\uff4e\uff47 \uff50roblem, URL= [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_VIRTUAL_PORTAL_URL_3",
          "EJPEJ0098E: [G'\uff34\uff48\uff45 \uff36\uff49\uff52\uff54\uff55\uff41\uff4c \uff30\uff4f\uff52\uff54\uff41\uff4c (\uff2f\uff42\uff4a\uff45\uff43\uff54\uff29\uff24: [{0}]) \uff49\uff53 \uff44\uff45\uff46\uff49\uff4e\uff45\uff44 \uff54\uff48\uff52\uff4f\uff55\uff47\uff48 \uff41\uff4e hostname ([{1}]) and an URL mapping [{2}]. The hostname and the URL mapping do not belong to the same virtual portal.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRITE_URL_0", "EJPEJ0025E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff57\uff52\uff49\uff54\uff49ng to output stream.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRONG_CONTROL_ID_0",
          "EJPEJ0090E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54\uff48e control for the given composition node ID.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRONG_CONT_ID_0",
          "EJPEJ0012E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54\uff48\uff45 \uff4e\uff4fde ID and root ID corresponding to the given content node ID.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: [G'\uff34\uff48\uff45 \uff47\uff49\uff56\uff45\uff4e \uff4e\uff41\uff56\uff49\uff47\uff41tion node ID or root ID could not be found.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRONG_NAV_PARENT_0",
          "EJPEJ0030E: [G'\uff34\uff48\uff45 \uff2e\uff41\uff56\uff49\uff47\uff41\uff54\uff49\uff4f\uff4e\uff2coopTag must be called inside a NavigationTag.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "ERROR_WRONG_PARENT_0",
          "EJPEJ0010E: [G'\uff34\uff48\uff45 \uff35\uff52\uff4c\uff30\uff41\uff52\uff41\uff4d\uff34\uff41\uff47 \uff4dust be called inside a UrlTag or a UrlGenerationTag.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: [G'\uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4fn occurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "INFO_PORTLETACTION_GET_0",
          "EJPEJ0092I: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff21\uff43\uff54\uff49\uff4f\uff4e should be issued as a POST request\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "INFO_UNAUTHORIZED_ACCESS_TO_URI_1",
          "EJPEJ0044I: [G'\uff35\uff4e\uff41\uff55\uff54\uff48\uff4f\uff52\uff49\uff5a\uff45d access to [{0}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_CMN_NOT_FOUND_2",
          "EJPEJ0071W: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff43\uff48arset definition for [{0}] in locale [{1}].\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_COMPOSITIONRENDERTAG_0",
          "EJPEJ0089W: [G'\uff34\uff48\uff45 \uff44\uff45\uff50\uff52\uff45\uff43\uff41\uff54\uff45\uff44 wps:CompositionRender tag was used.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_DESERIALIZE_COMPNODE_1",
          "EJPEJ0100W: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53\uff45\uff52ialize the layout node ID: [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_DESERIALIZE_CONTNODE_1",
          "EJPEJ0099W: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff44\uff45\uff53\uff45\uff52ialize the content node ID: [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_INVALID_ARGUMENT_1",
          "EJPEJ0054E: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff41\uff52\uff47\uff55ment [{0}] encountered.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_INVALID_STYLE_1", "EJPEJ0057W: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff53\uff54\uff59\uff4ce [{0}] encountered.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_IO_OCCURED_0",
          "EJPEJ0056W: [G'\uff21\uff4e \uff29/\uff2f \uff45\uff52\uff52\uff4f\uff52 \uff4fccurred.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_IVALID_OBJECT_TYPE_0",
          "EJPEJ0048W: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff2fbjectType.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_MISSING_PAGE_GROUP_0",
          "EJPEJ0050W: [G'\uff2d\uff49\uff53\uff53\uff49\uff4e\uff47 \uff50\uff41\uff47\uff45/\uff47\uff52\uff4f\uff55p list entry. Is this tag running in a page (group) loop?\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_OBJECT_INACTIVE_1",
          "EJPEJ0036W: [G'\uff35\uff50\uff44\uff41\uff54\uff45\uff34\uff52\uff49\uff47\uff47\uff45\uff52 \uff54\uff45rminating monitor because object became inactive: [{0}]\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_PAGE_CONTAINER_1",
          "EJPEJ0046W: [G'\uff30\uff41\uff47\uff45 \uff43\uff4f\uff4e\uff54\uff41\uff49\uff4e\uff45\uff52 [{0}] not a LayeredContainer.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_PLACE_CONTAINER_1",
          "EJPEJ0047W: [G'\uff30\uff4c\uff41\uff43\uff45 \uff43\uff4f\uff4e\uff54\uff41\uff49\uff4e\uff45r [{0}] not a LayeredContainer.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_PORTLETENTITY_DELETED_0",
          "EJPEJ0093W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54\uff25\uff4e\uff54ity deleted.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, {
          "WARNING_PROJECT_ID_INVALID_1",
          "EJPEJ0104E: [G'\uff34\uff48\uff45 \uff50\uff52\uff4f\uff4a\uff45\uff43\uff54 \uff29D [{0}] is invalid.\u0130\u0131\uff5c]" //$NON-NLS-1$
      }, };
}
