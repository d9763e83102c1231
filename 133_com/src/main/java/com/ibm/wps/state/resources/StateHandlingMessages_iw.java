package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Portal state handling messages for the "iw" locale.
 */
public class StateHandlingMessages_iw extends ListResourceBundle {
    
    /**
     * Each row is a key and a message pattern. Lookups go by key only, so row order does not
     * matter. That is also why the message ids in the texts need not run in sequence here. For
     * example, 0144W comes before 0143W, and 0079E sits between 0034E and 0035E.
     */
    private static final Object[][] resources = {
            /** An error occurred when executing the processing phase {0}. */
            {"FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: An error occurred when executing the processing phase {0}.\u200e"},

            /** The document model {0} could not be cloned (clone method {1}). */
            {"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: The document model {0} could not be cloned (clone method {1}).\u200e"},

            /** Missing the property with key {0} in the properties set {1}. */
            {"FWST_MISSING_PROPERTY_2", "EJPEI0067E: Missing the property with key {0} in the properties set {1}.\u200e"},

            /** The property value for key {0} specified in the properties set {1} is invalid. */
            {"FWST_INVALID_PROPERTY_2", "EJPEI0068E: The property value for key {0} specified in the properties set {1} is invalid.\u200e"},

            /** The constant {0} is invalid. */
            {"FWST_INVALID_CONSTANT_1", "EJPEI0069E: The constant {0} is invalid.\u200e"},

            /** A SAXException occurred in input mediator {0}. */
            {"FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: A SAXException occurred in input mediator {0}.\u200e"},

             /** An error occured within the input mediator {0}. */
            {"FWST_INPUT_MEDIATOR_1", "EJPEI0071E: An error occured within the input mediator {0}.\u200e"},

            /** The input mediator {1} could not retrieve the URL for request {0}. */
            {"FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: The input mediator {1} could not retrieve the URL for request {0}.\u200e"},

            /** The input mediator {1} could not interpret codec {0} for request {2}. */
            {"FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: The input mediator {1} could not interpret codec {0} for request {2}.\u200e"},
            
            /** The requested accessor {0} could not be instantiated. */
            {"FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: The requested accessor {0} could not be instantiated.\u200e"},

            /** The document model factory could not create a new state document. */
            {"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: The document model factory could not create a new state document.\u200e"},
            
            /** Error detected in the rendering process: {0}. */
            {"FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Error detected in the rendering process: {0}.\u200e"},

            /** The redirect could not be initiated: {0}. */
            {"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: The redirect could not be initiated: {0}.\u200e"},

            /** The user session of user {0} for markup {1} could not be suspended. The value to be suspended is: {2}. Reason: {3}. */
            {"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: The user session of user {0} for markup {1} could not be suspended. The value to be suspended is: {2}. Reason: {3}.\u200e"},
            
            /** The user session could not be stored. Following error will be ignored {0}. */
            {"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: The user session could not be stored. Following error will be ignored {0}.\u200e"},

            /** The sink for user {0} is not available. Reason {1}. */
            {"FWST_CANNOT_GET_SINK_2", "EJPEI0084E: The sink for user {0} is not available. Reason {1}.\u200e"},
            
            /** The source for user {0} is not available. Reason {1}. */
            {"FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: The source for user {0} is not available. Reason {1}.\u200e"},
            
            /** The icon {0} could not be found. */
            {"FWST_ICON_NOT_FOUND_1", "EJPEI0086E: The icon {0} could not be found.\u200e"},

            /** The resource type {0} is invalid. */
            {"FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: The resource type {0} is invalid.\u200e"},

            /** The resource {0} could not be found. */
            {"FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: The resource {0} could not be found.\u200e"},
            
            /** The transformer output mediator for XSL file {0} could not be created. Reason: {1}. */
            {"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: The transformer output mediator for XSL file {0} could not be created. Reason: {1}.\u200e"},

            /** The state could not be stored in the session. Reason: {0}. */
            {"FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: The state could not be stored in the session. Reason: {0}.\u200e"},

            /** The state could not be found in the current request. A new state is used instead. */
            {"FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: The state could not be found in the current request. A new state is used instead.\u200e"},

            /** No selection is set. */
            {"FWST_MISSING_SELECTION_0", "EJPEI0092E: No selection is set.\u200e"},

            /** The key used to retrieve the user session could not be created. The user session stored in the database will be ignored. */
            {"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: The key used to retrieve the user session could not be created. The user session stored in the database will be ignored.\u200e"},

            /** The key used to suspend the user session could not be created. The user session can not be suspended. */
            {"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: The key used to suspend the user session could not be created. The user session can not be suspended.\u200e"},

            /** The user session could not be resumed. Reason: {0}. */
            {"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: The user session could not be resumed. Reason: {0}.\u200e"},

            /** The user session could not be suspended. Reason: {0}. */
            {"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: The user session could not be suspended. Reason: {0}.\u200e"},

            /** The access control user context could not be determined during phase {0}. */
            {"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: The access control user context could not be determined during phase {0}.\u200e"},

            /** One or several engine actions could not be executed during phase {0}. */
            {"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: One or several engine actions could not be executed during phase {0}.\u200e"},

            /** The requested portlet action could not be executed during phase {0}. */
            {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: The requested portlet action could not be executed during phase {0}.\u200e"},

            /** The requested login action could not be executed during phase {0}. */
            {"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: The requested login action could not be executed during phase {0}.\u200e"},

            /** The requested logout action could not be executed during phase {0}. */
            {"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: The requested logout action could not be executed during phase {0}.\u200e"},

            /** One or several portlet shadow commands could not be executed during phase {0}. */
            {"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: One or several portlet shadow commands could not be executed during phase {0}.\u200e"},

            /** Could not perform session validation during phase {0}. */
            {"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Could not perform session validation during phase {0}.\u200e"},

            /** Could not load portal pages during phase {0}. */
            {"FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Could not load portal pages during phase {0}.\u200e"},

            /** An error occured during the rendering in phase {0}. */
            {"FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: An error occured during the rendering in phase {0}.\u200e"},

            /** Could not set remote cache information object during phase {0}. */
            {"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: Could not set remote cache information object during phase {0}.\u200e"},
                
            /** Cannot obtain a selection accessor factory */
            {"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Cannot obtain a selection accessor factory.\u200e"},
                
            /** Cannot obtain a label selection accessor factory */
            {"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: Cannot obtain a label selection accessor factory.\u200e"},

            /** Cannot determine a selection */
            {"FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Cannot determine a selection.\u200e"},

            /** Cannot not deserialize the action result {1} of action {0}. Reason: {2} */
            {"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Cannot not deserialize the action result {1} of action {0}. Reason: {2}\u200e"},
                
            /** Cannot serialize the state document model {1} representing the action result of action {0}. Reason: {2} */
            {"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Cannot serialize the state document model {1} representing the action result of action {0}. Reason: {2}\u200e"},
            
            /** Cannot execute the engine action {1} with id = {0}. (Action Manager = {2}) */
            {"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Cannot execute the engine action {1} with id = {0}. (Action Manager = {2})\u200e"},

            /** Cannot execute the engine action {1} with id = {0} that dispatches to the portlet container. (Action Manager = {2}) */
            {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Cannot execute the engine action {1} with id = {0} that dispatches to the portlet container. (Action Manager = {2})\u200e"},

            /** The action identifier {0} detected by action manager {1} is invalid. */
            {"FWST_INVALID_ACTION_ID_2", "EJPEI0114E: The action identifier {0} detected by action manager {1} is invalid.\u200e"},

            /** Cannot retrieve the portlet state manager controller from the action request {0}. */
            {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Cannot retrieve the portlet state manager controller from the action request {0}.\u200e"},

            /** Cannot retrieve the portlet state manager from the portlet request {0}. */
            {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Cannot retrieve the portlet state manager from the portlet request {0}.\u200e"},
                    
            /** The portlet state manager cannot be initialized from the following preferences: {0}. */
            {"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: The portlet state manager cannot be initialized from the following preferences: {0}.\u200e"},

            /** The ID {0} of the virtual portal for the request cannot be assigned twice. The ID {1} has already been assigned with the request {2}. */
            {"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: The ID {0} of the virtual portal for the request cannot be assigned twice. The ID {1} has already been assigned with the request {2}.\u200e"},

            /** The specified xslt File {0} could not be found. The user session will be not suspended. */
            {"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: The specified xslt File {0} could not be found. The user session will be not suspended.\u200e"},

            /** The CRC value read from the GZIP input stream ({0}) did not match the calculated CRC value ({1}). */
            {"FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: The CRC value read from the GZIP input stream ({0}) did not match the calculated CRC value ({1}).\u200e"},

            /** Error during the instantiation of an object of class {0}. */
            {"FWST_INSTANTIATION_1", "EJPEI0121E: Error during the instantiation of an object of class {0}.\u200e"},

            /** Cannot initialize dynamic information provider (legacy) {0}. Reason: {1}. */
            {"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: Cannot initialize dynamic information provider (legacy) {0}. Reason: {1}.\u200e"},

            /** Cannot change the mode of portlet {0} according to the given mode modifier {1}. Reason: {2} */
            {"FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Cannot change the mode of portlet {0} according to the given mode modifier {1}. Reason: {2}.\u200e"},
                    
            /** Cannot change the window state of portlet {0} according to the requested state {1}. Reason: {2} */
            {"FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Cannot change the window state of portlet {0} according to the requested state {1}. Reason: {2}.\u200e"},

            /** Cannot create portlet layout window for portlet {0}. Reason: {1}. */
            {"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Cannot create portlet layout window for portlet {0}. Reason: {1}.\u200e"},

            /** Cannot access portlet mode of portlet {0}. Returning view mode. Reason: {1}. */
            {"FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Cannot access portlet mode of portlet {0}. Returning view mode. Reason: {1}.\u200e"},

            /** Cannot access previous mode of portlet {0}. Returning view mode. Reason: {1}. */
            {"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Cannot access previous mode of portlet {0}. Returning view mode. Reason: {1}.\u200e"},

            /** Cannot initialize portlet handling for portlet {0}. Reason: {1}. */
            {"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Cannot initialize portlet handling for portlet {0}. Reason: {1}.\u200e"},

            /** Cannot access window state of portlet {0}. Reason {1}. */
            {"FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Cannot access window state of portlet {0}. Reason: {1}.\u200e"},

            /** Cannot create portlet action URL for portlet {0}. Reason: {1}. */
            {"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Cannot create portlet action URL for portlet {0}. Reason: {1}.\u200e"},
                    
            /** Cannot merge the request parameters with the render parameters of portlet {0}. Reason: {1}. */
            {"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Cannot merge the request parameters with the render parameters of portlet {0}. Reason: {1}.\u200e"},
                    
            /** Cannot create bookmark URL that points to the current selection. Reason: {0}. */
            {"FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Cannot create bookmark URL that points to the current selection. Reason: {0}.\u200e"},

            /** Cannot create URL that triggers the delete portlet command for portlet {0} on page {1}. Reason: {2}. */
            {"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: Cannot create URL that triggers the delete portlet command for portlet {0} on page {1}. Reason: {2}.\u200e"},
                    
            /** Cannot create URL that triggers the move portlet command for portlet {0} on page {1}. Reason: {2}. */
            {"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: Cannot create URL that triggers the move portlet command for portlet {0} on page {1}. Reason: {2}.\u200e"},

            /** Cannot iterate over the given list model. Reason: {0}. */
            {"FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Cannot iterate over the given list model. Reason: {0}.\u200e"},
                    
            /** Cannot convert the identifier {0} into an ObjectID. Reason: {1}. */
            {"FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Cannot convert the identifier {0} into an ObjectID. Reason: {1}.\u200e"},

            /** The encoded target type detected by portlet target accessor {0} operating on portlet {1} is unknown. Returning false. */
            {"FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: The encoded target type detected by portlet target accessor {0} operating on portlet {1} is unknown. Returning false.\u200e"},

            /** An exception occured in the pluto dynamic information provider {0}. */
            {"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: An exception occured in the pluto dynamic information provider {0}.\u200e"},
                    
            /** The output mediator factory {0} could not instantiate /initialize the requested output mediator. */
            {"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: The output mediator factory {0} could not instantiate /initialize the requested output mediator.\u200e"},

            /** The Default input mediator can not used. Use the Emergency input mediator instead. */
            {"FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: The Default input mediator can not used. Use the Emergency input mediator instead.\u200e"},

            /** The window state cannot be removed from the window state stack. Reason {0} */
            {"FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: The window state cannot be removed from the window state stack. Reason {0}\u200e"},
                
            /** The portlet mode cannot be removed from the portlet mode stack. Reason {0} */
            {"FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: The portlet mode cannot be removed from the portlet mode stack. Reason {0}\u200e"},
                         
            /** The portlet mode history cannot be set. Reason {0} */
            {"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: The portlet mode history cannot be set. Reason {0}\u200e"},
                         
            /** The window state history cannot be set. Reason {0} */
            {"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: The window state history cannot be set. Reason {0}\u200e"},
                         
            /** The user suspend and resume service is not available. No user session can be stored. */
            {"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: The user suspend and resume service is not available. No user session can be stored.\u200e"},

            /** A general state exception occurred. */
            {"FWST_STATE_0", "EJPEI0146E: A general state exception occurred.\u200e"},

            /** The transformer for the resume mediator can not be created. Reason {0} */
            {"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: The transformer for the resume mediator can not be created. Reason {0}\u200e"},

            /** Cannot create portlet redirect URL for portlet {0}. Reason: {1}. */
            {"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Cannot create portlet redirect URL for portlet {0}. Reason: {1}.\u200e"},

            /** An attribute of a node in the document model is missing when loading a collection. */
            {"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: Error in collection loader {3}: Missing attribute {0} of node {1} in document model {2}.\u200e"},

            /** A node in the document model contains an invalid value when loading a collection. */
            {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: Error in collection loader {2}: Node {0} in model {1} contains an invalid value.\u200e"},

            /** The collection contains an invalid object. */
            {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: The collection contains an invalid object.\u200e"},

            /** An illegal node value has been detected when loading a collection. */
            {"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: Illegal node value detected.\u200e"},

            /** The collection mapper could not convert the String {0} into the type {1}. */
            {"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: The String {0} could not be converted to the type {1}.\u200e"},

            /** An attempt to switch to the Window State {1} as requested in the scope of portlet request {0} failed. */
            {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: The switch to window state {1} requested in the scope of portlet request {0} could not be performed.\u200e"},

            /** When performing a window state change, the window state could not be determined. */
            {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: The requested window state switch could not be performed since the targeted window state is null.\u200e"},

            /** When trying to transmit a render parameter, the value has been null. */
            {"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: The transmitted render parameter {0} is null.\u200e"},

            /** The portlet target accessor could not perform the desired action. */
            {"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: An error occurred in the portlet target accessor {0}.\u200e"},

            /** The portlet could not switch to the target portlet mode. */
            {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: The switch to portlet mode {1} requested in the scope of portlet request {0} could not be performed.\u200e"},

            /** A portlet attempted a portlet mode change, but the desired portlet mode was null. */
            {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: The requested portlet mode switch could not be performed since the targeted portlet mode is null.\u200e"},

            /** At least one render parameter has a null key. */
            {"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: At least one of the transmitted render parameter has a null key.\u200e"},

            /** A name of one of the render parameters is invalid. */
            {"FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: The render parameter name {0} is invalid.\u200e"},

            /** The label selection {0} could not be mapped by the accessor {1}. */
            {"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: The label identifier {0} could not be mapped by the accessor {1}.\u200e"},

            /** The validation of a configured object could not be performed. */
            {"FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: The configured object {0} does not support the required type {1}.\u200e"},

            /** A class specified by a particular property could not be instantiated. */
            {"FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: The classname {1} specified for property {0} in the properties file {2} could not be instantiated.\u200e"},

            /** A instantiable class configured could not be found. */
            {"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: The configured class could not be found.\u200e"},

            /** The requested object instantiation failed. */
            {"FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: The requested object instantiation failed.\u200e"},

            /** Node is not child of parent. */
            {"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: The node {0} is not a child of the parent {1} as required. The document model the delta input tries to fill is {2}.\u200e"},

            /** The token stream does not contain enough tokens. */
            {"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: The token stream does not contain enough tokens. The document model the delta input tries to fill is {0}.\u200e"},

            /** Mismatch of computed node index and node index. */
            {"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: The decoded node index {1} does not match with the expected index {0}. The document model the delta input tries to fill is {2}.\u200e"},

            /** The verb token stream could not be decoded. */
            {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: The verb token stream could not be decoded from the data string {0}. The document model the delta input tries to fill is {1}.\u200e"},

            /** The verb could not be recognized. */
            {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: The verb {0} could not be recognized. The document model the delta input tries to fill is {1}.\u200e"},

            /** Node could not be resolved. */
            {"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: The node with identifier {1} in the int input stream could not be resolved to a real node in the document model {2} since the necessary mapping information is not available (available mappings: {0}).\u200e"},

            /** The int token stream could not be decoded. */
            {"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: The int token stream could not be decoded from the data string {0}. The document model the delta input tries to fill is {1}.\u200e"},

            /** The child index is illegal. */
            {"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: The child index {0} in the children list {2} of the node {1} is illegal. The document model the delta input tries to fill is {3}.\u200e"},

            /** An illegal/invalid policy was specified. */
            {"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: The merge policy {0} is unknown.\u200e"},

            /** SAX Exception in merger. */
            {"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: An error occurred during the merge of the base and delta state.\u200e"},

            /** Unknown message token. */
            {"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: The message token {0} is unknown.\u200e"},

            /** Error when parsing a path expression. */
            {"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: An error occurred when parsing a path expression.\u200e"},

            /** Illegal/invalid syntax. */
            {"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: Syntax error: The token {0} in the path expression {1} is not supported.\u200e"},

            /** Too many tokens in the path expression. */
            {"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: The path expression {0} contains too many tokens ({1} tokens detected).\u200e"},

            /** No tokens in the path expression. */
            {"FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: The path expression {0} does not contain tokens that can be parsed.\u200e"},

            /** The path expression contains unresolved substitutions. */
            {"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: The path expression {0} could not be processed since it contains unresolved substitutions.\u200e"},

            /** The requested codec could not be found in the codec mapper. */
            {"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: The requested codec with identifier {0} is unknown to the codec mapper {1}.\u200e"},

            /** The requested codec has already been registered with another tokenizer, therefore, this codec cannot be registered with a new tokenizer. */
            {"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: The codec with the identifier {0} has already been registered with the tokenizer {1}. The new tokenizer {2} cannot be registered with the same codec.\u200e"},
                    
            /** The codec identifier already exists in the codec mapper. */
            {"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: The codec with identifier {0} already exists in the codec mapper {1}.\u200e"},

            /** Key manager could not create a key. */
            {"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: The key manager could not create the requested key.\u200e"},

            /** An attribute is missing from the SAX Element. */
            {"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: The parsed element {0} does not have the mandatory attribute {1}.\u200e"},

            /** An attribute of the SAX Element has an illegal value. */
            {"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: The value of the detected attribute {1} of element {0} is invalid.\u200e"},

            /** No user principal was found in this request. */
            {"FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: Could not find user principal information in request {0}.\u200e"},

            /** No server data was found in this request. */
            {"FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Could not find server data information in request {0}.\u200e"},

            /** No locale was found in this request. */
            {"FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: Could not find locale information in request {0}.\u200e"},

            /** No content type was found in this request. */
            {"FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: Could not find content type information in request {0}.\u200e"},

            /** No character encoding type was found in this request. */
            {"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: Could not find character encoding information in request {0}.\u200e"},

            /** No document was found in the session. */
            {"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: The state document could not be found in the session {1}. It was expected to be stored under the key {0}.\u200e"},

            /** An object has not been fetched from the pool. */
            {"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: The object {0} has not been fetched from the object pool {1}.\u200e"},

            /** An exception occured when the pool instantiated an object. */
            {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: An exception occured in the object pool {0} during object instantiation.\u200e"},

            /** An illegal access exception occured when the pool instantiated an object. */
            {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: An illegal access exception occured in the object pool {0} during object instantiation.\u200e"},

            /** No tokens in the stream. */
            {"FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: Received no tokens to parse.\u200e"},

            /** A SAXIOException occurred. */
            {"FWST_XML_S_A_X_I_O_0", "EJPEI0049E: A SAXIOException occurred.\u200e"},

            /** Portlet ID found in a portlet action URL could not be converted into an object ID. */
            {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: The portlet identifier {0} detected by the accessor {1} could not be converted to ObjectID.\u200e"},

            /** The layout model ID could not be converted into an object ID. */
            {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: The layout model identifier {0} detected by the accessor {1} could not be converted to ObjectID.\u200e"},

            /** The direction string could not be converted into a Direction. */
            {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: The direction string {0} detected by the accessor {1} could not be converted to Direction.\u200e"},

            /** The engine command could not be instantiated. */
            {"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: The engine command {0} could not be instantiated by accessor {1}.\u200e"},

            /** The name mapper could not find the name mapping for an element. */
            {"FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: The internal name mapper {3} could not found the required name mapping for the element (qualified name = {2}, local name = {1}, namespace URI = {0}).\u200e"},

            /** The accessed state holder is not writeable. */
            {"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: The state holder {0} accessed in the scope of request {1} is not writeable.\u200e"},

            /** An attribute expected in the request could not be found. */
            {"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: The attribute {0} could not be detected in the request {1}.\u200e"},

            /** The label identifier could not be mapped by the accessor. */
            {"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: The label identifier {0} could not be mapped by the accessor {1}.\u200e",},

            /** The window state found in a portlet action URL could not be converted into a window state. */
            {"FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: The window state name {0} detected by the accessor {1} could not be converted to WindowState.\u200e"},

            /** The selection node id found in a portlet active selection URL could not be converted into an object ID. */
            {"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: The selection identifier {0} detected by the accessor {1} could not be converted to ObjectID.\u200e"},

            /** The portlet mode found in a portlet action URL could not be converted into a portlet mode. */
            {"FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: The portlet mode name {0} detected by the accessor {1} could not be converted to PortletMode.\u200e"},

            /** The portlet ID found in a portlet action URL could not be converted into an object ID. */
            {"FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: The portlet identifier {0} detected by the accessor {1} could not be converted to ObjectID.\u200e"},

            /** An accessor type could not be recognized by the AccessorRegistry. */
            {"FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: The accessor type {0} is unknown to the accessor registry.\u200e"},

            /** State-related errors occured. */
            {"FWST_STATE_MANAGER_0", "EJPEI0063E: An error occured in the state manager.\u200e"},

            /** A pre processor had encountered an error. */
            {"FWST_PRE_PROCESSOR_1", "EJPEI0064E: Error detected in pre-processor {0}.\u200e"},

            /** An output mediator had encountered an SAXException. */
            {"FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: A SAXException occurred in output mediator {0}.\u200e"},

            /** The input mediator cannot find the codec information needed to decode the URL. */
            {"FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: The input mediator {1} could not retrieve the codec information needed to decode the URL {0}.\u200e"},

            /** The theme ID could not be converted into an object ID. */
            {"FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: The theme identifier {0} detected by the accessor {1} could not be converted to ObjectID.\u200e"},
    };
    

	/**
	 * Returns the key and pattern rows for the "iw" locale. ResourceBundle.getBundle finds this
	 * class by its base name plus the _iw suffix, so renaming the class or moving its package
	 * stops it being found for that locale. The same static array is returned on every call.
	 * ListResourceBundle reads it once to fill its own lookup table, so later changes to the array
	 * do not reach lookups on an already loaded bundle.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
