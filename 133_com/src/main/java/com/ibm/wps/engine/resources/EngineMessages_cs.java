/*
 * Supplies the cs-locale variant of the engine message bundle with base name EngineMessages, so a
 * ResourceBundle lookup for a cs locale finds these entries before it falls back to any parent
 * bundle chained behind it. getContents hands the static two-column table to ListResourceBundle,
 * which turns the rows into a key-to-value lookup the first time a key is requested. Each row
 * pairs a String key, made of a message type prefix and a concrete key, with a String value that
 * starts with the message ID, a colon and a blank. Values holding {0}, {1} or {2} are patterns in
 * the style of java.text.MessageFormat; this class does no formatting itself, so whoever reads a
 * value must supply the arguments. The only state is the static table, which is filled when the
 * class is loaded and is never changed by the code here.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the cs locale of the WPS Engine messages. Base name EngineMessages
 */
public class EngineMessages_cs extends ListResourceBundle {

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // The same static array is returned on every call; because it is a static initializer, it
        // is already filled when the class loads, even though it is declared below this method.
        // ListResourceBundle reads the table once and copies the pairs into its own map, and it
        // fails to load if a row has a null value or a key that is not a String. For example,
        // getString("ERROR_PAGE_NOT_FOUND") yields "EJPEJ0009E: Page not found.", while a key
        // absent from every row is passed on to the parent bundle, and the lookup ends in a
        // MissingResourceException if no bundle in the chain has it.
        return resources;
    }

    /**
     * The contents of this resource bundle as key/value-pairs.
     */
    private static final Object[][] resources = {

    //
    //   Messages are written in a key/value style:
    // 
    //   <key>:           Must follow the naming conventions
    //                    <Message Type>_<concrete message key>
    // 
    //   <Message Type>:  The type of the message
    //                    (e.g. Info, Warning, Error, ...)
    // 
    //   <concrete message key>:  Unique key, 
    //                            may contain capitals and underscore only 
    // 
    //   <value>:         Must contain the Message ID, followed by a colon and a blank, 
    //                    followed by the message
    // 
    //   <Message ID>:    EJPEJnnnnC
    //                    nnnn:  message number
    //                    C:     message type E, I, W
    // 

    ////////////////////////////////////////////////////

    // COMMON INFOs/WARNINGs

    ////////////////////////////////////////////////////

    //////////////////////////////
    //
    // WARNINGs (WARNING_xxx)
    //
    /////////
    {"WARNING_CMN_NOT_FOUND",      "EJPEJ0071W: Could not find charset definition for {0} in locale {1}."},
    {"WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: The deprecated wps:CompositionRender tag was used."},

    //////////////////////////////
    //
    // INFOs (INFO_xxx)
    //
    /////////
    {"INFO_UNAUTHORIZED_ACCESS_TO_URI","EJPEJ0044I: Unauthorized access to {0}."},

    ////////////////////////////////////////////////////

    // COMMON ERRORs

    ////////////////////////////////////////////////////

    //////////////////////////////
    //
    // ERRORs (ERROR_xxx)
    //
    /////////
    {"ERROR_INVALID_ARGUMENT",      "EJPEJ0020E: An expected argument was not specified. Argument = {0}"},
    {"ERROR_PORTLET_MODE_CHANGE",   "EJPEJ0021E: The requested portlet mode change failed."},

    ////////////////////////////////////////////////////

    // PUMA ERRORs

    ////////////////////////////////////////////////////

    //////////////////////////////
    //
    // ERRORs (ERROR_xxx)
    //
    /////////
    {"ERROR_UNEXPECTED_EXCEPTION","EJPEJ0004E: An unexpected exception occurred."},
    {"ERROR_PAC_LOOKUP","EJPEJ0005E: Failed to look up access permissions."},
    {"ERROR_CURRENT_PAGE_NOT_FOUND","EJPEJ0006E: Could not find the current page."},
    {"ERROR_PAGE_ID_NOT_FOUND","EJPEJ0007E: Could not find the current page ID."},
    {"ERROR_CREATE_PAGE_ID_NOT_FOUND","EJPEJ0008E: Could not find the create page ID."},
    {"ERROR_PAGE_NOT_FOUND","EJPEJ0009E: Page not found."},
    {"ERROR_WRONG_PARENT","EJPEJ0010E: The UrlParamTag must be called inside a UrlTag or a UrlGenerationTag."},
    {"ERROR_WRONG_NAV_ID","EJPEJ0011E: The given navigation node ID or root ID could not be found."},
    {"ERROR_WRONG_CONT_ID","EJPEJ0012E: Could not find the node ID and root ID corresponding to the given content node ID."},
    {"ERROR_DESERIALIZE_ROOT","EJPEJ0014E: Could not deserialize root ID."},
    {"ERROR_DESERIALIZE_NAVNODE","EJPEJ0015E: Could not deserialize navigation node ID."},
    {"ERROR_DESERIALIZE_CONTNODE","EJPEJ0016E: Could not deserialize content node ID."},
    {"ERROR_DESERIALIZE_COMPNODE","EJPEJ0017E: Could not deserialize composition node ID."},
    {"ERROR_INVALID_URL","EJPEJ0018E: The given URL has an invalid format or argument."},
    {"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: The given URL contains an invalid state change requested."},
    {"ERROR_ACTION_DISPATCHER","EJPEJ0022E: Could not call the following portlet instance: {0} : {1}"},
    {"ERROR_CONTAINER_OPERATION","EJPEJ0023E: Error during PortletContainer operation for portlet instance: {0} : {1}"},
    {"ERROR_COMPOSITION_ID","EJPEJ0043E: Composition cannot be located: The component with the object ID {0} cannot be found."},
    {"ERROR_FIRE_WINDOW_EVENT","EJPEJ0045E: Cannot fire window event {0}."},
    {"ERROR_PD_NOT_FOUND","EJPEJ0049E: PortletDescriptor not found."},

    //////////////////////////////
    //
    // WARNINGs (WARNING_xxx)
    //
    /////////
    {"WARNING_PAGE_CONTAINER","EJPEJ0046W: Page container {0} not a LayeredContainer."},
    {"WARNING_PLACE_CONTAINER","EJPEJ0047W: Place container {0} not a LayeredContainer."},

    ////////////////////////////////////////////////////

    // ENGINE ERRORs

    ////////////////////////////////////////////////////

    //////////////////////////////
    //
    // ERRORs (ERROR_xxx)
    //
    /////////
    {"ERROR_COMMAND_EXCEPTION","EJPEJ0001E: A command exception occurred."},
    {"ERROR_CALLERS_SUBJECT","EJPEJ0082E: Could not get caller's subject."},
    {"ERROR_RETRIEVE_USER","EJPEJ0083E: Could retrieve user DN."},
    {"ERROR_NOT_AUTHENTICATE_USER","EJPEJ0081E: Could not authenticate user {0}."},
    {"ERROR_CREATE_URL","EJPEJ0002E: An error occurred while executing CreateUrlCommand."},
    {"ERROR_UPDATE_URL","EJPEJ0003E: An error occurred while adding query data to URL."},
    {"ERROR_CREATEURL_EXECUTION","EJPEJ0013E: Execution of CreateUrlCommand failed."},
    {"ERROR_WRONG_NAV_PARENT","EJPEJ0030E: The NavigationLoopTag must be called inside a NavigationTag."},
    {"ERROR_MAXNUMBER","EJPEJ0032E: MaxNumber less than 1 is ignored."},
    {"ERROR_STARTLEVEL","EJPEJ0027E: StartLevel less than 1 is ignored."},
    {"ERROR_STOPLEVEL","EJPEJ0029E: StopLevel less than 1 is ignored."},
    {"ERROR_IF_TAG","EJPEJ0024E: IfTag/UnlessTag: An unexpected exception occurred."},
    {"ERROR_NO_PROP_FILE_FOUND","EJPEJ0079E: Failed to load callback header properties file. No propfile {0} found."},
    {"ERROR_RUNLEVEL","EJPEJ0042E: An exception occurred {0}"},
    {"ERROR_COMPLETE_COMMAND","EJPEJ0041E: The command could not complete."},
    {"ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Unable to determine reference component. Continuing command execution."},
    {"ERROR_NAVIGATION_NODE","EJPEJ0039E: The navigation node guide could not be resolved. Cancel command execution."},
    {"ERROR_UPT_STOPPING_MONITOR","EJPEJ0038E: UpdateTimer stopping monitor:"},
    {"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: UpdateTrigger terminating monitor for: {0}"},
    {"ERROR_OBJECT_INACTIVE","EJPEJ0035E: UpdateTrigger unable to start monitor because object is inactive: {0}"},
    {"ERROR_NOT_VALID_MAXNUMBER","EJPEJ0031E: MaxNumber is not a valid number."},
    {"ERROR_NOT_VALID_STARTLEVEL","EJPEJ0026E: StartLevel is not a valid number."},
    {"ERROR_NOT_VALID_STOPLEVEL","EJPEJ0028E: StopLevel is not a valid number."},
    {"ERROR_NOT_VALID_BY_1","EJPEJ0033E: By is not a valid number: {0}"},
    {"ERROR_WRITE_URL","EJPEJ0025E: Failed writing to output stream."},
    {"ERROR_PORTLET_MODE_TAG","EJPEJ0064E: An unexpected exception occured processing a portlet mode tag."},
    {"ERROR_CONTEXTKEY","EJPEJ0051E: No contextKey parameter specified."},
    {"ERROR_CHILD_RENDER","EJPEJ0052E: Can't render the child."},
    {"ERROR_COMPOSITION_TREE","EJPEJ0053E: The composition tree could not rendered."},
    {"ERROR_PATTERN_STYLE","EJPEJ0055E: Pattern style has been selected, but no pattern has been specified."},
    {"ERROR_REQUEST_PROCESSING","EJPEJ0070E: An exception occurred while processing the request."},
    {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: An error during the invocation of the PageLauncher occurred."},
    {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: An error during the invocation of the PendingTasksInformationAccessor occurred."},

    //////////////////////////////
    //
    // WARNINGs (WARNING_xxx)
    //
    /////////
    {"WARNING_INVALID_ARGUMENT","EJPEJ0054E: Invalid argument {0} encountered."},
    {"WARNING_INVALID_STYLE","EJPEJ0057W: Invalid style {0} encountered."},
    {"WARNING_IO_OCCURED","EJPEJ0056W: An I/O error occurred."},
    {"WARNING_IVALID_OBJECT_TYPE","EJPEJ0048W: Invalid ObjectType."},
    {"WARNING_MISSING_PAGE_GROUP","EJPEJ0050W: Missing page/group list entry. Is this tag running in a page (group) loop?"},
    {"WARNING_OBJECT_INACTIVE","EJPEJ0036W: UpdateTrigger terminating monitor because object became inactive: {0}"},

    //////////////////////////////
    //
    // ERRORs  (ERROR_xxx)
    //
    ///////// CommonUtils

    {"ERROR_NOT_CREATE_URL", "EJPEJ0077E: No RunData found. Cannot create URL."},
    {"ERROR_PID", "EJPEJ0078E: Could not get the concrete portlet with the PID= {0}."},

    ///////// PortletAdapter

    {"ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Can't read puma.properties."},
    {"ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Can't access class PumaControllerHTML."},
    {"ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Can't instantiate PumaControllerHTML instance,"},
    {"ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Can't find CLASS PumaControllerHTML."},
     // End of PortletAdapter messages.

    ///////// Additional messages

    {"ERROR_KEY_NOT_FOUND", "EJPEJ0076E: The key {0} could not be found in bundle {1}."},

    {"ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Unknown parameter {0} for attribute {1}."},
    {"ERROR_IMAGE_LOCATED", "EJPEJ0059E: The image cannot be located."},
    {"ERROR_ITEM", "EJPEJ0060E: {0} must be >= {1} and <= {2}."},
    {"ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} must be numeric."},
    {"ERROR_PARENT", "EJPEJ0062E: The parent is not a PopupMenuItemTag."},
    {"ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: A DataBackendException occurred."},
     // End of additional messages.

    ///////// Portal TagLibs messages

    {"ERROR_PORTLET_INACTIVE", "EJPEJ0065E: The portlet is set inactive."},
    {"ERROR_PORTLET_RENDER", "EJPEJ0066E: The portlet could not be rendered."},
    {"ERROR_TEXTTAG", "EJPEJ0067E: The parent is not a TextTag."},
     // End of Portal TagLibs messages.

    ///////// CommonUtils

    {"ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Unexpected return code {0} from method."},
    {"ERROR_URL_PARSING", "EJPEJ0069E: URL parsing problem, URL= {0}."},
     // End of CommonUtils messages.
    
    ///////// Internal

    //////////////////////////////
    //
    // ERRORs (ERROR_xxx)
    //
    /////////
    {"ERROR_MRE_EXCEPTION", "EJPEJ0080E: A MissingResourceException occurred."},

    ////////////////////////////////////////////////////

    // SERVER ERRORs

    ////////////////////////////////////////////////////

    //////////////////////////////
    //
    // ERRORs (ERROR_xxx)
    //
    /////////
    {"ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: JAAS login failed for user {0}."},
    {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Could not find the PortletDescriptor with id {0}."},
    {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Could not find the ServletDescriptor with id {0}."},

    ////////////////////////////////////////////////////

    // SUE - Portlet UI Services Messages

    ////////////////////////////////////////////////////
    
    {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Exception occured."},             
    {"ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Could not find the control for the given composition node ID."},
    
};
}
