/*
 * Supplies the base set of engine log and error texts as a Java resource bundle. A static
 * two-column table maps each message key to a text that begins with a message ID and may hold
 * numbered placeholders. ResourceBundle lookup creates the class through its public no-argument
 * constructor, calls getContents to get the table, and then answers getString calls from it. The
 * only state is the one static array, which every instance returns.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The public no-argument constructor lets ResourceBundle.getBundle create this class by reflection
 * under the base name com.ibm.wps.engine.resources.EngineMessages. Because the class name carries
 * no locale suffix, it acts as the last fallback in the parent chain when no closer locale variant
 * supplies a key. A key missing from the table and from every parent makes getString throw a
 * MissingResourceException rather than return null, so renaming a key breaks any lookup that still
 * uses the old name.
 */
public class EngineMessages
    extends ListResourceBundle
{

    /**
     * constructor
     *
     */
    public EngineMessages()
    {
    }


    /**
     * @see ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, not a copy. ListResourceBundle reads it once,
        // on the first lookup, and copies the pairs into its own hash table. Changes made to the
        // array after that point are therefore not seen by later getString calls. A null key or
        // null value in the array makes that first load fail with a NullPointerException.
        return resources;
    }
    
    
    /**
     * Each row is one key and text pair. Row order has no effect, since lookup goes through a hash
     * table. A text starts with an ID such as EJPEJ0044I, whose last letter follows the key's
     * prefix, as with INFO_UNAUTHORIZED_ACCESS_TO_URI_1. In entries such as ERROR_ITEM_3, the
     * number that closes the key matches the placeholder count. The arguments "width", 1 and 10
     * fill {0}, {1} and {2} to give "EJPEJ0060E: width must be >= 1 and <= 10." The bundle returns
     * the pattern untouched, and filling it is left to the caller. If MessageFormat does the
     * filling, a single quote starts quoted text and must be doubled to appear in the output.
     */
    private static final Object [][] resources = {
        { "ERROR_ACTION_DISPATCHER_2",				   		 "EJPEJ0022E: Could not call the following portlet instance: {0} : {1}" },
        { "ERROR_CALLERS_SUBJECT_0", 						 "EJPEJ0082E: Could not get caller's subject." },
        { "ERROR_CHILD_RENDER_0", 							 "EJPEJ0052E: Can't render the child." },
        { "ERROR_COMMAND_EXCEPTION_0", 				   		 "EJPEJ0001E: A command exception occurred." },
        { "ERROR_COMPLETE_COMMAND_0", 				   		 "EJPEJ0041E: The command could not complete." },
        { "ERROR_COMPOSITION_ID_1", 						 "EJPEJ0043E: Composition cannot be located: The component with the object ID {0} cannot be found." },
        { "ERROR_COMPOSITION_TREE_0", 						 "EJPEJ0053E: The composition tree could not rendered." },
        { "ERROR_CONTAINER_OPERATION_2",			   		 "EJPEJ0023E: Error during PortletContainer operation for portlet instance: {0} : {1}" },
        { "ERROR_CONTEXTKEY_0", 							 "EJPEJ0051E: No contextKey parameter specified." },
        { "ERROR_CREATEURL_EXECUTION_0", 					 "EJPEJ0013E: Execution of CreateUrlCommand failed." },
        { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0",    			 "EJPEJ0008E: Could not find the create page ID." },
        { "ERROR_CREATE_URL_0", 							 "EJPEJ0002E: An error occurred while executing CreateUrlCommand." },
        { "ERROR_CURRENT_PAGE_NOT_FOUND_0", 				 "EJPEJ0006E: Could not find the current page." },
        { "ERROR_DATA_BACKEND_EXCEPTION_0",		      		 "EJPEJ0063E: A DataBackendException occurred." },
        { "ERROR_DESERIALIZE_COMPNODE_0",		      		 "EJPEJ0017E: Could not deserialize layout node ID." },
        { "ERROR_DESERIALIZE_CONTNODE_0",		      		 "EJPEJ0016E: Could not deserialize content node ID." },
        { "ERROR_DESERIALIZE_NAVNODE_0",	 				 "EJPEJ0015E: Could not deserialize navigation node ID." },
        { "ERROR_DESERIALIZE_ROOT_0",     					 "EJPEJ0014E: Could not deserialize root ID." },
        { "ERROR_FIRE_WINDOW_EVENT_1",     					 "EJPEJ0045E: Cannot fire window event {0}." },
        { "ERROR_IF_TAG_0", 								 "EJPEJ0024E: IfTag/UnlessTag: An unexpected exception occurred." },
        { "ERROR_IMAGE_LOCATED_0",		      			     "EJPEJ0059E: The image cannot be located." },
        { "ERROR_INITIALIZE_SERVICE_FAILED_1",				 "EJPEJ0101E: The service {0} failed to initialize." },
        { "ERROR_INVALID_ARGUMENT_1", 				   		 "EJPEJ0020E: An expected argument was not specified. Argument = {0}" },
        { "ERROR_INVALID_URL_0", 							 "EJPEJ0018E: The given URL has an invalid format or argument." },
        { "ERROR_INVALID_URL_STATE_CHANGE_0", 				 "EJPEJ0019E: The given URL contains an invalid state change requested." },
        { "ERROR_ITEM_3",     								 "EJPEJ0060E: {0} must be >= {1} and <= {2}." },
        { "ERROR_JAAS_LOGIN_FAILED_1", 				   		 "EJPEJ0084E: JAAS login failed for user {0}." },
        { "ERROR_KEY_NOT_FOUND_2", 				    	   	 "EJPEJ0076E: The key {0} could not be found in bundle {1}." },
        { "ERROR_MAXNUMBER_0", 								 "EJPEJ0032E: MaxNumber less than 1 is ignored." },
        { "ERROR_MRE_EXCEPTION_0", 							 "EJPEJ0080E: A MissingResourceException occurred." },
        { "ERROR_NAVIGATION_NODE_0",                  	     "EJPEJ0039E: The navigation node guide could not be resolved. Cancel command execution." },
        { "ERROR_NOT_ACCESS_CLASS_PCH_0", 			   		 "EJPEJ0073E: Can't access class PumaControllerHTML." },
        { "ERROR_NOT_AUTHENTICATE_USER_1", 			   		 "EJPEJ0081E: Could not authenticate user {0}." },
        { "ERROR_NOT_CREATE_URL_0",							 "EJPEJ0077E: No RunData found. Cannot create URL." },
        { "ERROR_NOT_FOUND_PCH_0", 					   		 "EJPEJ0075E: Can't find CLASS PumaControllerHTML." },
        { "ERROR_NOT_INSTANTIATE_PCH_0",			         "EJPEJ0074E: Can't instantiate PumaControllerHTML instance," },
        { "ERROR_NOT_READ_PROPARTIES_0",			         "EJPEJ0072E: Can't read property file" },
        { "ERROR_NOT_VALID_BY_1", 							 "EJPEJ0033E: By is not a valid number: {0}" },
        { "ERROR_NOT_VALID_MAXNUMBER_0",		      	 	 "EJPEJ0031E: MaxNumber is not a valid number." },
        { "ERROR_NOT_VALID_STARTLEVEL_0", 			   	 	 "EJPEJ0026E: StartLevel is not a valid number." },
        { "ERROR_NOT_VALID_STOPLEVEL_0", 			      	 "EJPEJ0028E: StopLevel is not a valid number." },
        { "ERROR_NO_PROP_FILE_FOUND_1",			      		 "EJPEJ0079E: Failed to load callback header properties file. No propfile {0} found." },
        { "ERROR_NUMERIC_PARAM_1",							 "EJPEJ0061E: {0} must be numeric." },
        { "ERROR_OBJECT_INACTIVE_1", 						 "EJPEJ0035E: UpdateTrigger unable to start monitor because object is inactive: {0}" },
        { "ERROR_PAC_LOOKUP_0", 					   		 "EJPEJ0005E: Failed to look up access permissions." },
        { "ERROR_PAGELAUNCHERSERVICE_0", 		   			 "EJPEJ0087E: An error during the invocation of the PageLauncher occurred." },
        { "ERROR_PAGE_ID_NOT_FOUND_0", 				   		 "EJPEJ0007E: Could not find the current page ID." },
        { "ERROR_PAGE_NOT_FOUND_0", 						 "EJPEJ0009E: Page not found." },
        { "ERROR_PARENT_0", 								 "EJPEJ0062E: The parent is not a PopupMenuItemTag." },
        { "ERROR_PATTERN_STYLE_0",	 						 "EJPEJ0055E: Pattern style has been selected, but no pattern has been specified." },
        { "ERROR_PD_NOT_FOUND_0", 				   		 	 "EJPEJ0049E: PortletDescriptor not found." },
        { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",		 "EJPEJ0088E: An error during the invocation of the PendingTasksInformationAccessor occurred." },
        { "ERROR_PID_1",			      				     "EJPEJ0078E: Could not get the concrete portlet with the PID= {0}." },
        { "ERROR_PID_NOT_FOUND_1", 				    	 "EJPEJ0085E: Could not find the PortletDescriptor with id {0}." },
        { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",		 "EJPEJ0094E: The portlet cannot be added to the container with id {0}" },
        { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",	 "EJPEJ0095E: The portlet cannot be moved to the layout node with id {0}" },
        { "ERROR_PORTLET_INACTIVE_0", 						 "EJPEJ0065E: The portlet is set inactive." },
        { "ERROR_PORTLET_MODE_CHANGE_0", 		   			 "EJPEJ0021E: The requested portlet mode change failed." },
        { "ERROR_PORTLET_MODE_TAG_0", 				   		 "EJPEJ0064E: An unexpected exception occurred processing a portlet mode tag." },
        { "ERROR_PORTLET_RENDER_0", 						 "EJPEJ0066E: The portlet could not be rendered." },
        { "ERROR_REFERENCE_COMPONENT_0",                 	 "EJPEJ0040E: Unable to determine reference component. Continuing command execution." },
        { "ERROR_REQUEST_PROCESSING_0",			      		 "EJPEJ0070E: An exception occurred while processing the request." },
        { "ERROR_RETRIEVE_PORTLET_NAME_AND_ID_FAILED_0",     "EJPEJ0103E: Failed to retrieve the administrative portlet name and the portlet instance ID." },
        { "ERROR_RETRIEVE_USER_0",			      			 "EJPEJ0083E: Could not retrieve user DN." },
        { "ERROR_RETRIEVE_WINDOW_STATE_FAILED_1",            "EJPEJ0102E: Failed to retrieve the portlet window state of the portlet {0}." },
        { "ERROR_RUNLEVEL_1", 								 "EJPEJ0042E: An exception occurred {0}" },
        { "ERROR_SET_VIRTUAL_PORTAL_2",						 "EJPEJ0097E: The Virtual Portal ID (ObjectID) {0} could not be stored in a threadlocal variable during the following request {1}." },
        { "ERROR_SID_NOT_FOUND_1", 				    		 "EJPEJ0086E: Could not find the ServletDescriptor with id {0}." },
        { "ERROR_STARTLEVEL_0",		           	 		 	 "EJPEJ0027E: StartLevel less than 1 is ignored." },
        { "ERROR_STOPLEVEL_0", 			                 	 "EJPEJ0029E: StopLevel less than 1 is ignored." },
        { "ERROR_TERMINATING_MONITOR_FOR_1", 		    	 "EJPEJ0037E: UpdateTrigger terminating monitor for {0}" },
        { "ERROR_TEXTTAG_0",					             "EJPEJ0067E: The parent is not a TextTag." },
        { "ERROR_UNEXPECTED_EXCEPTION_0", 			  		 "EJPEJ0004E: An unexpected exception occurred." },
        { "ERROR_UNEXPECTED_RETURN_CODE_1",		      		 "EJPEJ0068E: Unexpected return code {0} from method." },
        { "ERROR_UNKNOWN_PARAMETER_2",		      			 "EJPEJ0058E: Unknown parameter {0} for attribute {1}." },
        { "ERROR_UPDATE_URL_0",						 	 	 "EJPEJ0003E: An error occurred while adding query data to URL." },
        { "ERROR_UPT_STOPPING_MONITOR_0", 			         "EJPEJ0038E: UpdateTimer stopping monitor:" },
        { "ERROR_URL_PARSING_1",					         "EJPEJ0069E: URL parsing problem, URL= {0}." },
        { "ERROR_VIRTUAL_PORTAL_URL_3",						 "EJPEJ0098E: The Virtual Portal (ObjectID: {0}) is defined through an hostname ({1}) and an URL mapping {2}. The hostname and the URL mapping do not belong to the same virtual portal." },
        { "ERROR_WRITE_URL_0", 								 "EJPEJ0025E: Failed writing to output stream." },
        { "ERROR_WRONG_CONTROL_ID_0", 					     "EJPEJ0090E: Could not find the control for the given composition node ID." },
        { "ERROR_WRONG_CONT_ID_0", 				    	 	 "EJPEJ0012E: Could not find the node ID and root ID corresponding to the given content node ID." },
        { "ERROR_WRONG_NAV_ID_0", 							 "EJPEJ0011E: The given navigation node ID or root ID could not be found." },
        { "ERROR_WRONG_NAV_PARENT_0", 				     "EJPEJ0030E: The NavigationLoopTag must be called inside a NavigationTag." },
        { "ERROR_WRONG_PARENT_0", 					 "EJPEJ0010E: The UrlParamTag must be called inside a UrlTag or a UrlGenerationTag." },
        { "EXCEPTION_OCCURRED_ERROR_0", 					 "EJPEJ0091E: Exception occurred." },
        { "INFO_PORTLETACTION_GET_0", 						 "EJPEJ0092I: Portlet Action should be issued as a POST request" },
        { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", 		    	 "EJPEJ0044I: Unauthorized access to {0}." },
        { "WARNING_CMN_NOT_FOUND_2", 				    	 "EJPEJ0071W: Could not find charset definition for {0} in locale {1}." },
        { "WARNING_COMPOSITIONRENDERTAG_0", 			     "EJPEJ0089W: The deprecated wps:CompositionRender tag was used." },
        { "WARNING_DESERIALIZE_COMPNODE_1", 		    	 "EJPEJ0100W: Could not deserialize the layout node ID: {0}" },
        { "WARNING_DESERIALIZE_CONTNODE_1",					 "EJPEJ0099W: Could not deserialize the content node ID: {0}" },
        { "WARNING_INVALID_ARGUMENT_1", 		    	 	 "EJPEJ0054E: Invalid argument {0} encountered." },
        { "WARNING_INVALID_STYLE_1",				    	 "EJPEJ0057W: Invalid style {0} encountered." },
        { "WARNING_IO_OCCURED_0",					    	 "EJPEJ0056W: An I/O error occurred." },
        { "WARNING_IVALID_OBJECT_TYPE_0",		      		 "EJPEJ0048W: Invalid ObjectType." },
        { "WARNING_MISSING_PAGE_GROUP_0",		      		 "EJPEJ0050W: Missing page/group list entry. Is this tag running in a page (group) loop?" },
        { "WARNING_OBJECT_INACTIVE_1", 						 "EJPEJ0036W: UpdateTrigger terminating monitor because object became inactive: {0}" },
        { "WARNING_PAGE_CONTAINER_1",			      		 "EJPEJ0046W: Page container {0} not a LayeredContainer." },
        { "WARNING_PLACE_CONTAINER_1",		            	 "EJPEJ0047W: Place container {0} not a LayeredContainer." },
        { "WARNING_PORTLETENTITY_DELETED_0", 				 "EJPEJ0093W: PortletEntity deleted." },
    };

}
