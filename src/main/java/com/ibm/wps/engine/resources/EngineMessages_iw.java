/*
 * Supplies the engine subcomponent's message texts for the locale suffix iw as a fixed table of
 * key and text pairs that ResourceBundle.getBundle can find by this class name. ListResourceBundle
 * calls getContents when the bundle is first queried and builds its own key lookup from the
 * returned rows, so the order of rows in the table does not affect lookup. A key not listed here
 * falls through to whatever parent bundle ResourceBundle chains in; if none has it, a
 * MissingResourceException is thrown.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 *  The messages for the engine subcomponent
 */
public class EngineMessages_iw extends ListResourceBundle
{
    /**
     * A mapping of keys to messages for the engine subcomponent
     *
     *  @return A list of keys to messages
     */
    public Object[][] getContents()
    {
        // Hands back the one static table itself rather than a copy, so every instance shares the
        // same rows and no new array is built per call. ListResourceBundle reads the rows into its
        // own lookup, and it throws a NullPointerException if any key or value is null. If two
        // rows used the same key, the later row would win.
        return resources;
    }

    private static final Object[][] resources = {
{"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e7\u05e8\u05d5\u05d0 \u05dc\u05de\u05d5\u05e4\u05e2 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05e9\u05dc\u05d4\u05dc\u05df: {0} : {1}"},
                {"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Could not get caller's subject.\u200e"},
                {"ERROR_CHILD_RENDER_0", "EJPEJ0052E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e6\u05d9\u05d2 \u05d0\u05ea \u05d4\u05d1\u05df."},
                {"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e4\u05e7\u05d5\u05d3\u05d4.\u200f"},
                {"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e9\u05dc\u05d9\u05dd \u05d0\u05ea \u05d4\u05e4\u05e7\u05d5\u05d3\u05d4."},
                {"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05ea\u05e8 \u05d0\u05ea \u05d4\u05d4\u05e8\u05db\u05d1: \u05d4\u05e8\u05db\u05d9\u05d1 \u05e2\u05dd \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 {0} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e6\u05d9\u05d2 \u05d0\u05ea \u05e2\u05e5 \u05d4\u05d4\u05e8\u05db\u05d1."},
                {"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e4\u05e2\u05d5\u05dc\u05ea PortletContainer \u05e2\u05d1\u05d5\u05e8 \u05de\u05d5\u05e4\u05e2 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8: {0} : {1}"},
                {"ERROR_CONTEXTKEY_0", "EJPEJ0051E: \u05dc\u05d0 \u05e6\u05d5\u05d9\u05df \u05e4\u05e8\u05de\u05d8\u05e8 contextKey.\u200f"},
                {"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: \u05d1\u05d9\u05e6\u05d5\u05e2 CreateUrlCommand \u05e0\u05db\u05e9\u05dc."},
                {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05d3\u05e3 \u05dc\u05d9\u05e6\u05d9\u05e8\u05d4 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_CREATE_URL_0", "EJPEJ0002E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d1\u05d9\u05e6\u05d5\u05e2 CreateUrlCommand.\u200f"},
                {"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: \u05d4\u05d3\u05e3 \u05d4\u05e0\u05d5\u05db\u05d7\u05d9 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05ea DataBackendException.\u200f"},
                {"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Could not deserialize layout node ID.\u200e"},
                {"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Could not deserialize content node ID.\u200e"},
                {"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Could not deserialize navigation node ID.\u200e"},
                {"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Could not deserialize root ID.\u200e"},
                {"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05d6\u05e0\u05d9\u05e7 \u05d0\u05ea \u05d0\u05d9\u05e8\u05d5\u05e2 \u05d4\u05d7\u05dc\u05d5\u05df {0}."},
                {"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag:\u200f \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4."},
                {"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: \u05d4\u05ea\u05de\u05d5\u05e0\u05d4 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d4."},
                {"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: \u05d0\u05e8\u05d2\u05d5\u05de\u05e0\u05d8 \u05e6\u05e4\u05d5\u05d9 \u05dc\u05d0 \u05e6\u05d5\u05d9\u05df. \u05d0\u05e8\u05d2\u05d5\u05de\u05e0\u05d8 = {0}"},
                {"ERROR_INVALID_URL_0", "EJPEJ0018E: \u05dc-URL \u05d4\u05e0\u05ea\u05d5\u05df \u05d9\u05e9 \u05de\u05d1\u05e0\u05d4 \u05d0\u05d5 \u05d0\u05e8\u05d2\u05d5\u05de\u05e0\u05d8 \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9."},
                {"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: \u05d4-URL \u05d4\u05e0\u05ea\u05d5\u05df \u05de\u05db\u05d9\u05dc \u05d1\u05e7\u05e9\u05d4 \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9\u05ea \u05dc\u05e9\u05d9\u05e0\u05d5\u05d9 \u05de\u05e6\u05d1."},
                {"ERROR_ITEM_3", "EJPEJ0060E: {0} \u05d7\u05d9\u05d9\u05d1 \u05dc\u05d4\u05d9\u05d5\u05ea \u05d2\u05d3\u05d5\u05dc \u05e9\u05d5\u05d5\u05d4 {1} \u05d5\u05e7\u05d8\u05df \u05e9\u05d5\u05d5\u05d4 {2}."},
                {"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: \u05d4\u05d4\u05ea\u05d7\u05d1\u05e8\u05d5\u05ea \u05d0\u05dc JAAS \u05e0\u05db\u05e9\u05dc\u05d4 \u05e2\u05d1\u05d5\u05e8 \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0}.\u200f"},
                {"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: The key {0} could not be found in bundle {1}.\u200e"},
                {"ERROR_MAXNUMBER_0", "EJPEJ0032E: \u05e2\u05e8\u05da MaxNumber \u05e7\u05d8\u05df \u05de-1 \u05d5\u05dc\u05d0 \u05d9\u05d9\u05e2\u05e9\u05d4 \u05d1\u05d5 \u05e9\u05d9\u05de\u05d5\u05e9."},
                {"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05ea MissingResourceException.\u200f"},
                {"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e4\u05e2\u05e0\u05d7 \u05d0\u05ea \u05de\u05d3\u05e8\u05d9\u05da \u05e6\u05d5\u05de\u05ea\u05d9 \u05d4\u05e0\u05d9\u05d5\u05d5\u05d8. \u05d1\u05d9\u05e6\u05d5\u05e2 \u05d4\u05e4\u05e7\u05d5\u05d3\u05d4 \u05de\u05d1\u05d5\u05d8\u05dc."},
                {"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d2\u05e9\u05ea \u05dc\u05de\u05d7\u05dc\u05e7\u05d4 PumaControllerHTML.\u200f"},
                {"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05de\u05ea \u05d0\u05ea \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0}.\u200f"},
                {"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: No RunData found.\u200e Cannot create URL.\u200e"},
                {"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: \u05d4\u05de\u05d7\u05dc\u05e7\u05d4 PumaControllerHTML \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d4.\u200f"},
                {"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05de\u05d5\u05e4\u05e2 \u05e9\u05dc PumaControllerHTML"},
                {"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e7\u05e8\u05d5\u05d0 \u05d0\u05ea \u05e7\u05d5\u05d1\u05e5 \u05d4\u05ea\u05db\u05d5\u05e0\u05d5\u05ea"},
                {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: \u05e2\u05e8\u05da By \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e8 \u05d7\u05d5\u05e7\u05d9: {0}"},
                {"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: \u05e2\u05e8\u05da MaxNumber \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e8 \u05d7\u05d5\u05e7\u05d9."},
                {"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: \u05e2\u05e8\u05da StartLevel \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e8 \u05d7\u05d5\u05e7\u05d9."},
                {"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: \u05e2\u05e8\u05da StopLevel \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e8 \u05d7\u05d5\u05e7\u05d9."},
                {"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Failed to load callback header properties file.\u200e No propfile {0} found.\u200e"},
                {"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} \u05d7\u05d9\u05d9\u05d1 \u05dc\u05d4\u05d9\u05d5\u05ea \u05e0\u05d5\u05de\u05e8\u05d9."},
                {"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger \u05dc\u05d0 \u05d4\u05e6\u05dc\u05d9\u05d7 \u05dc\u05d4\u05e4\u05e2\u05d9\u05dc \u05d0\u05ea \u05d4\u05de\u05d5\u05e0\u05d9\u05d8\u05d5\u05e8 \u05de\u05e4\u05e0\u05d9 \u05e9\u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05d0\u05d9\u05e0\u05d5 \u05e4\u05e2\u05d9\u05dc: {0}"},
                {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: \u05d0\u05d9\u05ea\u05d5\u05e8 \u05d4\u05e8\u05e9\u05d0\u05d5\u05ea \u05d4\u05d2\u05d9\u05e9\u05d4 \u05e0\u05db\u05e9\u05dc."},
                {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e9\u05e4\u05e2\u05d5\u05dc PageLauncher.\u200f"},
                {"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05d3\u05e3 \u05d4\u05e0\u05d5\u05db\u05d7\u05d9 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: \u05d4\u05d3\u05e3 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0.\u200f"},
                {"ERROR_PARENT_0", "EJPEJ0062E: The parent is not a PopupMenuItemTag.\u200e"},
                {"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: \u05e1\u05d2\u05e0\u05d5\u05df \u05d4\u05ea\u05d1\u05e0\u05d9\u05ea \u05e0\u05d1\u05d7\u05e8, \u05d0\u05da \u05dc\u05d0 \u05e6\u05d5\u05d9\u05e0\u05d4 \u05ea\u05d1\u05e0\u05d9\u05ea."},
                {"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e9\u05e4\u05e2\u05d5\u05dc PendingTasksInformationAccessor.\u200f"},
                {"ERROR_PID_1", "EJPEJ0078E: Could not get the concrete portlet with the PID= {0}.\u200e"},
                {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 PortletDescriptor \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0}.\u200f"},
                {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05d5\u05e1\u05d9\u05e3 \u05d0\u05ea \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05dc\u05de\u05db\u05d5\u05dc\u05d4 \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0}"},
                {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e2\u05d1\u05d9\u05e8 \u05d0\u05ea \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05dc\u05e6\u05d5\u05de\u05ea \u05d4\u05e2\u05d9\u05e6\u05d5\u05d1 \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0}"},
                {"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: \u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05d6\u05d4 \u05de\u05d5\u05d2\u05d3\u05e8 \u05e2\u05dd \u05de\u05e6\u05d1 \u05dc\u05d0 \u05e4\u05e2\u05d9\u05dc."},
                {"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: \u05d4\u05e9\u05d9\u05e0\u05d5\u05d9 \u05d4\u05de\u05d1\u05d5\u05e7\u05e9 \u05d1\u05de\u05e6\u05d1 \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05e0\u05db\u05e9\u05dc."},
                {"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4 \u05d1\u05e2\u05d9\u05d1\u05d5\u05d3 \u05ea\u05d2 \u05d4\u05de\u05e6\u05d1 \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8.\u200f"},
                {"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e6\u05d9\u05d2 \u05d0\u05ea \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8."},
                {"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05e7\u05d1\u05d5\u05e2 \u05de\u05d4\u05d5 \u05d4\u05e8\u05db\u05d9\u05d1 \u05d4\u05de\u05d0\u05d5\u05d6\u05db\u05e8. \u05d1\u05d9\u05e6\u05d5\u05e2 \u05d4\u05e4\u05e7\u05d5\u05d3\u05d4 \u05e0\u05de\u05e9\u05da."},
                {"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e2\u05d9\u05d1\u05d5\u05d3 \u05d4\u05d1\u05e7\u05e9\u05d4."},
                {"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05d7\u05d6\u05e8 \u05d0\u05ea \u05e9\u05dd DN \u05e9\u05dc \u05d4\u05de\u05e9\u05ea\u05de\u05e9.\u200f"},
                {"ERROR_RUNLEVEL_1", "EJPEJ0042E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 {0}"},
                {"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: The Virtual Portal ID (ObjectID) {0} could not be stored in a threadlocal variable during the following request {1}.\u200e"},
                {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 ServletDescriptor \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0}.\u200f"},
                {"ERROR_STARTLEVEL_0", "EJPEJ0027E: \u05e2\u05e8\u05da StartLevel \u05e7\u05d8\u05df \u05de-1 \u05d5\u05dc\u05d0 \u05d9\u05d9\u05e2\u05e9\u05d4 \u05d1\u05d5 \u05e9\u05d9\u05de\u05d5\u05e9."},
                {"ERROR_STOPLEVEL_0", "EJPEJ0029E: \u05e2\u05e8\u05da StopLevel \u05e7\u05d8\u05df \u05de-1 \u05d5\u05dc\u05d0 \u05d9\u05d9\u05e2\u05e9\u05d4 \u05d1\u05d5 \u05e9\u05d9\u05de\u05d5\u05e9."},
                {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger terminating monitor for {0}\u200e"},
                {"ERROR_TEXTTAG_0", "EJPEJ0067E: \u05d4\u05d0\u05d1 \u05d0\u05d9\u05e0\u05d5 TextTag."},
                {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4.\u200f"},
                {"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: \u05e7\u05d5\u05d3 \u05d4\u05d7\u05d6\u05e8 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9 {0} \u05de\u05d4\u05de\u05ea\u05d5\u05d3\u05d4."},
                {"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: \u05e4\u05e8\u05de\u05d8\u05e8 \u05dc\u05d0 \u05d9\u05d3\u05d5\u05e2 {0} \u05e2\u05d1\u05d5\u05e8 \u05d4\u05de\u05d0\u05e4\u05d9\u05d9\u05df {1}."},
                {"ERROR_UPDATE_URL_0", "EJPEJ0003E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d4\u05d5\u05e1\u05e4\u05ea \u05e0\u05ea\u05d5\u05e0\u05d9 \u05e9\u05d0\u05d9\u05dc\u05ea\u05d4 \u05dc-URL.\u200f"},
                {"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer \u05e2\u05d5\u05e6\u05e8 \u05d0\u05ea \u05d4\u05de\u05d5\u05e0\u05d9\u05d8\u05d5\u05e8:"},
                {"ERROR_URL_PARSING_1", "EJPEJ0069E: \u05d1\u05e2\u05d9\u05d4 \u05d1\u05e0\u05d9\u05ea\u05d5\u05d7 URL,\u200f URL= {0}."},
                {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: The Virtual Portal (ObjectID: {0}) is defined through an hostname ({1}) and an URL mapping {2}.\u200e The hostname and the URL mapping do not belong to the same virtual portal.\u200e"},
                {"ERROR_WRITE_URL_0", "EJPEJ0025E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05db\u05ea\u05d9\u05d1\u05d4 \u05dc\u05d6\u05e8\u05dd \u05d4\u05e4\u05dc\u05d8."},
                {"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Could not find the control for the given composition node ID.\u200e"},
                {"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05e6\u05d5\u05de\u05ea \u05d5\u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05d9\u05e1\u05d5\u05d3 \u05d4\u05de\u05e7\u05d1\u05d9\u05dc\u05d9\u05dd \u05dc\u05d6\u05d9\u05d4\u05d5\u05d9 \u05e6\u05d5\u05de\u05ea \u05d4\u05ea\u05d5\u05db\u05df \u05d4\u05e0\u05ea\u05d5\u05df \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5."},
                {"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05e6\u05d5\u05de\u05ea \u05d0\u05d5 \u05d6\u05d9\u05d4\u05d5\u05d9 \u05d4\u05d9\u05e1\u05d5\u05d3 \u05dc\u05e0\u05d9\u05d5\u05d5\u05d8 \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0."},
                {"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: The NavigationLoopTag must be called inside a NavigationTag.\u200e"},
                {"ERROR_WRONG_PARENT_0", "EJPEJ0010E: The UrlParamTag must be called inside a UrlTag or a UrlGenerationTag.\u200e"},
				{"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4. \u200f"},
                {"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Portlet Action should be issued as a POST request\u200e"},
				{"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: \u05d2\u05d9\u05e9\u05d4 \u05dc\u05d0 \u05de\u05d5\u05e8\u05e9\u05d9\u05ea \u05d0\u05dc {0}."},
                {"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d4 \u05d4\u05d2\u05d3\u05e8\u05ea \u05de\u05e2\u05e8\u05db\u05ea \u05ea\u05d5\u05d5\u05d9\u05dd \u05e2\u05d1\u05d5\u05e8 {0} \u05d1\u05d0\u05d6\u05d5\u05e8 {1}."},
				{"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: The deprecated wps:CompositionRender tag was used.\u200e"},
				{"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Could not deserialize the layout node ID: {0}\u200e"},
                {"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Could not deserialize the content node ID: {0}\u200e"},
                {"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: \u05d4\u05ea\u05d2\u05dc\u05d4 \u05d0\u05e8\u05d2\u05d5\u05de\u05e0\u05d8 \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9 {0}.\u200f"},
                {"WARNING_INVALID_STYLE_1", "EJPEJ0057W: \u05d4\u05ea\u05d2\u05dc\u05d4 \u05e1\u05d2\u05e0\u05d5\u05df \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9 {0}.\u200f"},
                {"WARNING_IO_OCCURED_0", "EJPEJ0056W: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05ea \u05e7\u05dc\u05d8/\u05e4\u05dc\u05d8."},
                {"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: \u05e1\u05d5\u05d2 \u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9."},
                {"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: \u05e2\u05e8\u05da \u05d7\u05e1\u05e8 \u05d1\u05e8\u05e9\u05d9\u05de\u05ea \u05d4\u05d3\u05e4\u05d9\u05dd/\u05e7\u05d1\u05d5\u05e6\u05d5\u05ea. \u05d4\u05d0\u05dd \u05ea\u05d2 \u05d6\u05d4 \u05e8\u05e5 \u05d1\u05dc\u05d5\u05dc\u05d0\u05ea \u05d3\u05e4\u05d9\u05dd (\u05e7\u05d1\u05d5\u05e6\u05d5\u05ea)?"},
                {"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger \u05de\u05e4\u05e1\u05d9\u05e7 \u05d0\u05ea \u05d4\u05de\u05d5\u05e0\u05d9\u05d8\u05d5\u05e8 \u05de\u05e4\u05e0\u05d9 \u05e9\u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05e2\u05d1\u05e8 \u05dc\u05de\u05e6\u05d1 \u05dc\u05d0 \u05e4\u05e2\u05d9\u05dc: {0}"},
                {"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: \u05de\u05db\u05d5\u05dc\u05ea \u05d4\u05d3\u05e3 {0} \u05d0\u05d9\u05e0\u05d4 LayeredContainer."},
                {"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: \u05de\u05db\u05d5\u05dc\u05ea \u05d4\u05de\u05e7\u05d5\u05dd {0} \u05d0\u05d9\u05e0\u05d4 LayeredContainer."},
				{"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity deleted.\u200e"}
    };

}
