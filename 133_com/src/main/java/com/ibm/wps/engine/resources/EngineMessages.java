/*
 * Supplies the engine's message texts as a Java resource bundle. A static table pairs each lookup
 * key with a text that begins with a message id, and getContents hands that table to
 * ListResourceBundle, which builds its key lookup from it on first use. Texts come back unchanged,
 * so any {0} or {1} placeholders must be filled in by the caller, for example with
 * java.text.MessageFormat.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * As the base bundle for this name, it is what ResourceBundle.getBundle falls back to when no
 * class with a matching locale suffix is found, or when such a class lacks a key. A key missing
 * here as well makes getString throw MissingResourceException.
 */
public class EngineMessages extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
   * map. A null key or value in the table makes that step throw NullPointerException, and if a key
   * appeared twice the later pair would replace the earlier one.
   */
  public Object[][] getContents()
  {
    // The static array itself is returned, not a copy, so every instance shares one table. The
    // lookup map is built only once per bundle, so changes made to the array after loading would
    // not reach that bundle's lookups.
    return resources;
  }

  /**
   * Each row is a {key, text} pair, and row order carries no meaning because lookup goes by key
   * alone. For example, formatting the ERROR_ITEM text with MessageFormat and the arguments
   * "Count", 1, 10 yields "EJPEJ0060E: Count must be >= 1 and <= 10.". MessageFormat treats a
   * single quote as a quoting character, so an apostrophe in any text that is passed through it
   * must be written twice to appear in the output.
   */
  private static final Object[][] resources = { { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Could not deserialize root ID." }, // 14
    { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Could not call the following portlet instance: {0} : {1}" }, // 22
    { "ERROR_ITEM", "EJPEJ0060E: {0} must be >= {1} and <= {2}." }, // 60
    { "ERROR_URL_PARSING", "EJPEJ0069E: URL parsing problem, URL= {0}." }, // 69
    { "ERROR_PID", "EJPEJ0078E: Could not get the concrete portlet with the PID= {0}." }, // 78
    { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Could not find the PortletDescriptor with id {0}." }, // 85
    { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By is not a valid number: {0}"},    
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: An error during the invocation of the PendingTasksInformationAccessor occurred."},        
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Exception occured."}, 
    { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: The deprecated wps:CompositionRender tag was used." },
    { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Missing page/group list entry. Is this tag running in a page (group) loop?" }, // 50
    { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Invalid ObjectType." }, // 48
    { "WARNING_OBJECT_INACTIVE",
      "EJPEJ0036W: UpdateTrigger terminating monitor because object became inactive: {0}" }, // 36
    { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Unauthorized access to {0}." }, // 44
    { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Could not get caller's subject." }, // 82
    { "WARNING_IO_OCCURED", "EJPEJ0056W: An I/O error occurred." }, // 56
    { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: A DataBackendException occurred." }, // 63
    { "ERROR_PAC_LOOKUP", "EJPEJ0005E: Failed to look up access permissions." }, // 5
    { "ERROR_CONTEXTKEY", "EJPEJ0051E: No contextKey parameter specified." }, // 51
    { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Could not authenticate user {0}." }, // 81
    { "ERROR_STOPLEVEL", "EJPEJ0029E: StopLevel less than 1 is ignored." }, // 29
    { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Can't read puma.properties." }, // 72
    { "ERROR_WRITE_URL", "EJPEJ0025E: Failed writing to output stream." }, // 25
    { "ERROR_MAXNUMBER", "EJPEJ0032E: MaxNumber less than 1 is ignored." }, // 32
    { "ERROR_TERMINATING_MONITOR_FOR_1",
      "EJPEJ0037E: UpdateTrigger terminating monitor for: {0}" }, // 37
    { "ERROR_TEXTTAG", "EJPEJ0067E: The parent is not a TextTag." }, // 67
    { "ERROR_CHILD_RENDER", "EJPEJ0052E: Can't render the child." }, // 52
    { "ERROR_COMPOSITION_ID",
      "EJPEJ0043E: Composition cannot be located: The component with the object ID {0} cannot be found." }, //43
    { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: An unexpected exception occurred." }, // 24
    { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Can't find CLASS PumaControllerHTML." }, // 75
    { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Cannot fire window event {0}." }, //45
    { "ERROR_REFERENCE_COMPONENT",
      "EJPEJ0040E: Unable to determine reference component. Continuing command execution." }, // 40
    { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Execution of CreateUrlCommand failed." }, // 13
    { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Can't instantiate PumaControllerHTML instance," }, //74
    { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Could not find the ServletDescriptor with id {0}." }, //86
    { "ERROR_COMPOSITION_TREE", "EJPEJ0053E: The composition tree could not rendered." }, //53
    { "ERROR_DESERIALIZE_COMPNODE",
      "EJPEJ0017E: Could not deserialize composition node ID." }, // 17
    { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: JAAS login failed for user {0}." }, // 84
    { "ERROR_STARTLEVEL", "EJPEJ0027E: StartLevel less than 1 is ignored." }, // 27
    { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber is not a valid number." }, // 31
    { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: A command exception occurred." }, // 1
    { "ERROR_RETRIEVE_USER", "EJPEJ0083E: Could retrieve user DN." }, // 83
    { "ERROR_WRONG_CONT_ID",
      "EJPEJ0012E: Could not find the node ID and root ID corresponding to the given content node ID." }, // 12
    { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Invalid argument {0} encountered." }, // 54
    { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel is not a valid number." }, // 26
    { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer stopping monitor:" }, // 38
    { "ERROR_RUNLEVEL", "EJPEJ0042E: An exception occurred {0}" }, // 42
    { "ERROR_DESERIALIZE_CONTNODE",
      "EJPEJ0016E: Could not deserialize content node ID." }, // 16
    { "ERROR_DESERIALIZE_NAVNODE",
      "EJPEJ0015E: Could not deserialize navigation node ID." }, // 15
    { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: The key {0} could not be found in bundle {1}." }, // 76
    { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Could not find the current page." }, // 6
    { "ERROR_WRONG_NAV_ID",
      "EJPEJ0011E: The given navigation node ID or root ID could not be found." }, // 11
    { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel is not a valid number." }, // 28
    { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: The portlet is set inactive." }, // 65
    { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} must be numeric." }, // 61
    { "ERROR_NAVIGATION_NODE",
      "EJPEJ0039E: The navigation node guide could not be resolved. Cancel command execution." }, // 39
    { "ERROR_PARENT", "EJPEJ0062E: The parent is not a PopupMenuItemTag." }, // 62
    { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Could not find the control for the given composition node ID." }, // 90 
    { "ERROR_CONTAINER_OPERATION",
      "EJPEJ0023E: Error during PortletContainer operation for portlet instance: {0} : {1}" }, // 23
    { "ERROR_CREATE_URL", "EJPEJ0002E: An error occurred while executing CreateUrlCommand." }, // 2
    { "WARNING_INVALID_STYLE", "EJPEJ0057W: Invalid style {0} encountered." }, // 57
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Could not find the create page ID." }, // 8
    { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: No RunData found. Cannot create URL." }, // 77
    { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Page container {0} not a LayeredContainer." }, // 46
    { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Could not find the current page ID." }, // 7
    { "ERROR_NO_PROP_FILE_FOUND",
      "EJPEJ0079E: Failed to load callback header properties file. No propfile {0} found." }, //79
    { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Unknown parameter {0} for attribute {1}." }, // 58
    { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Can't access class PumaControllerHTML." }, // 73
    { "ERROR_WRONG_PARENT",
      "EJPEJ0010E: The UrlParamTag must be called inside a UrlTag or a UrlGenerationTag." }, // 10
    { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: An unexpected exception occurred." }, // 4
    { "ERROR_PATTERN_STYLE", "EJPEJ0055E: Pattern style has been selected, but no pattern has been specified." }, // 55
    { "ERROR_WRONG_NAV_PARENT",
      "EJPEJ0030E: The NavigationLoopTag must be called inside a NavigationTag." }, // 30
    { "ERROR_PORTLET_RENDER", "EJPEJ0066E: The portlet could not be rendered." }, // 66
    { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: The image cannot be located." }, // 59
    { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor not found." }, // 49
    { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Page not found." }, // 9
    { "ERROR_PORTLET_MODE_TAG",
      "EJPEJ0064E: An unexpected exception occured processing a portlet mode tag." }, // 64
    { "ERROR_UPDATE_URL",
      "EJPEJ0003E: An error occurred while adding query data to URL." }, // 3
    { "ERROR_INVALID_URL", "EJPEJ0018E: The given URL has an invalid format or argument." }, // 18
    { "ERROR_INVALID_URL_STATE_CHANGE",
      "EJPEJ0019E: The given URL contains an invalid state change requested." }, // 19
    { "ERROR_OBJECT_INACTIVE",
      "EJPEJ0035E: UpdateTrigger unable to start monitor because object is inactive: {0}" }, // 35
    { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: The requested portlet mode change failed." }, // 21
    { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Unexpected return code {0} from method." }, // 68
    { "ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: An error during the invocation of the PageLauncher occurred."},   // 87
    { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: An expected argument was not specified. Argument = {0}" }, // 20
    { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: The command could not complete." }, // 41
    { "ERROR_REQUEST_PROCESSING",
      "EJPEJ0070E: An exception occurred while processing the request." }, // 70
    { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: A MissingResourceException occurred." }, // 80
    { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Place container {0} not a LayeredContainer." }, // 47
    { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Could not find charset definition for {0} in locale {1}." } }; // 71

}
