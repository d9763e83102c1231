package com.ibm.wps.propertybroker.standard;

/**
 * Extends the common Constants, so inherited names can also be reached through this class. Every
 * value here is used as a request parameter or attribute key, so the code that writes a key and
 * the code that reads it must agree on it. Changing a value breaks that link silently. In the
 * dispatcher, WIRED_ACTION is compared after trim() against the
 * "com.ibm.portal.propertybroker.action" request parameter. CROSS_PAGE_ACTION is matched against a
 * servlet request attribute. PB_PORTLET_WINDOW_CROSS_PAGE_DATA_PARAM must hold a Map from portlet
 * entity ObjectID to an ArrayList of WiredActionInvocationData. PORTAL_WIRE_MAX_INVOCATIONS_ATTR
 * must hold an Integer. PORTAL_WIRE_ACTION_INVOCATION_COUNTER_ATTR holds a HashMap of loop
 * counters. PORTAL_TARGET_ACTION_ATTR holds a WiredActionInvocationData array.
 */
public class Constants extends com.ibm.wps.pb.common.Constants {

    /** Property that indicates a special portal action */
    public static final String PORTAL_SPECIAL_ACTION_PARAM = "com.ibm.portal.action";

    /** Page Context action indicating that the property broker
        is used to receive page context property values.  */
    public static final String PAGE_CONTEXT_RECEIVE_ACTION = "com.ibm.portal.pagecontext.receive";

    /** Context action indicating that the property broker
        is used to receive context property values.  */
    public static final String CONTEXT_RECEIVE_ACTION = "com.ibm.portal.context.receive";
    
    /** Constant representing the cross page portlet request action.
        This action causes the property broker to perform a cross-page
        portlet URL trigger.  */
    public static final String CROSS_PAGE_ACTION = "com.ibm.portal.crosspage.action";

    /** Parameter name for the data object used by cross page actions. */
    public static final String PB_PORTLET_WINDOW_CROSS_PAGE_DATA_PARAM = "com.ibm.portal.crosspage.data";

    /** Attribute name for the page context map in the request. */
    public static final String PAGE_CONTEXT_MAP_PARAM = "com.ibm.portal.pagecontext.context";
    
    /** Attribute name for the context map in the request. */
    public static final String CONTEXT_MAP_PARAM = "com.ibm.portal.context";

    /** Attribute name for the map of page context PropertyValues to set into 
        PageContext.  This param is set in the portletRequest 
        by the pageContext.setProperties method */
    public static final String PAGE_CONTEXT_PROPERTYVALUE_MAP_PARAM = "com.ibm.portal.pagecontext.context.propertyvalues";

    /** Attribute name for the map of context PropertyValues to set.  This
        param is set in the portletRequest by the context.setProperties method */    
    public static final String CONTEXT_PROPERTYVALUE_MAP_PARAM = "com.ibm.portal.context.propertyvalues";

    /** Parameter name for the PropertyValue array to set into a page context. */
    public static final String PAGE_CONTEXT_PROPERTYVALUE_PARAM = "com.ibm.portal.pagecontext.propertyvalue";

    /** Parameter name for the PropertyValue array to set into a context. */
    public static final String CONTEXT_PROPERTYVALUE_PARAM = "com.ibm.portal.context.propertyvalue";

    /** Parameter name for the actual wired action */
    public static final String WIRED_ACTION = "WIRED_ACTION";

    /** Parameter name for the action representing the action causing the wirable item
    to send property values. The value of this parameter is the name of the
    underlying java portlet's action method, or ‘default’ if the underlying
    java porlet uses the default action method. */
    public static final String PAGE_CONTEXT_ACTION = "c2a-d-ctx-a";

    /** Attribute name that identifies target action to dispatch */
    public static final String PORTAL_TARGET_ACTION_ATTR = "com.ibm.portal.propertybroker.targetAction";

    /** Parameter name containing an absolute path to a file that contains a WSDL document to define the WSRP properties for this property broker */
    public static final String WSDL_FILE_LOCATION = "com.ibm.portal.propertybroker.wsdllocation";

    /** Parameter name for indicating that the action filter should attempt to process an action even if the standard action process flow would not have reached the ActionFilter... ie action had already been processed by the receiving Portlet. If this param is not set, than the ActionFilter will only process actions that were not processed by the portlet. */
    public static final String FORCE_ACTION_PROCESSING = "com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.force_action_processing";

    /** Parameter name for indicating that the action filter should register a list of action info objects with the action formatter so that other action filters can use this list of actions to format action links. */
    public static final String REGISTER_ACTIONS_FROM_ACTION_FILTER = "com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilter.register_actions_from_action_filter";

    /** Attribute name to indicate the maximum number of invocations the wires can have during an action trigger.*/
    public static final String PORTAL_WIRE_MAX_INVOCATIONS_ATTR = "com.ibm.portal.max_wired_invocations";

    /** Attribute name that identifies a map to keep the action invocation count */
    public static final String PORTAL_WIRE_ACTION_INVOCATION_COUNTER_ATTR = "com.ibm.portal.propertybroker.wire.action_invocation_ctr";

}
