package com.ibm.wps.pb.common;

/**
 * Every field is a static final String literal, so the compiler copies its value into each class
 * that reads it; after changing a value, recompile those classes as well.
 */
public class Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM,"
            + " 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright IBM Corp. 2001, 2014"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp."
            + "";


    public final static String FORM_FIELD = "form_field";

    public final static String ACTION_PARAM = "action_param";

    public final static String QUERY_STRING = "query_string";
    public final static String ACTION_TYPE = "action";

    public final static String MESSAGE_TYPE = "message";

    /**
     * Value used for the encoding setting; the only encoding this class names.
     */
    public final static String ENCODING_SIMPLE = "simple";

    /**
     * Value used for the transport setting; the only transport this class names.
     */
    public final static String TRANSPORT_HTTP = "HTTP";

    public final static String DEFAULT_ACTION_CLASS =
            "DefaultPortletAction";
    public final static String DEFAULT_MESSAGE_CLASS =
            "DefaultPortletMessage";

    /**
     * Upper-case verbs; a case-sensitive comparison would not match "post" or "get".
     */
    public final static String VERB_POST = "POST";
    public final static String VERB_GET = "GET";

    public final static String ATTR_ACTION_NAME_PARAM =
            "actionNameParameter";

    public final static String PB_DEFAULT_ACTION_NAME_PARAM = "com.ibm.portal.propertybroker.action";
    /**
     * The same text as PB_DEFAULT_ACTION_NAME_PARAM plus ".key", so one name is a prefix of the
     * other.
     */
    public final static String PB_ACTION_NAME_PARAM_KEY = "com.ibm.portal.propertybroker.action.key";

    // ************Provider-related constants****************
    public final static String APPLICATION_CLASS_ATTRIBUTE = "c2a-application-portlet-class";
    public final static String ACTION_DESCRIPTOR_ATTRIBUTE = "c2a-action-descriptor";
    public final static String APPLICATION_ACTION_LISTENER = "c2a-application-action-listener";
    // *************Application-related constants*****************

    /**
     * Request parameter passed in all actions and messages to uniquely identify the action/message so
     * that the link may be used a second time to execute a different action or message on the application.
     */
    public final static String PB_IDENTIFIER = "c2a-id";

    /**
     * Request parameter passed in all actions to identify them to the property broker.
     */
    public final static String PB_ACTION_PARAM = "c2a-a";

    /**
     * Local action request parameter types.
     */
    public final static String PB_LOCAL_ACTION = "c2a-l-a";
    /**
     * The values in this group differ from one another only after "c2a-", so keep them distinct;
     * two equal values could no longer be told apart.
     */
    public final static String PB_BROADCAST_ACTION = "c2a-b-a";

    public final static String PB_CROSSPAGE_BROADCAST_ACTION = "c2a-xp-b-a";
    public final static String PB_MULTIPLE_SOURCE_BROADCAST_ACTION = "c2a-m-s-b-a";
    public final static String PB_MULTIPLE_SOURCE_CROSSPAGE_BROADCAST_ACTION = "c2a-m-s-xp-b-a";

    /**
     * "To Controller" action request parameter types.
     */
    public final static String PB_MESSAGE_ACTION = "c2a-msg-a";
    /**
     * Request parameter names carried with "to controller" actions.
     */
    public final static String PB_DATA_REF_PARAM = "c2a-d-ref";
    public final static String PB_TARGET_PAGE_PARAM = "c2a-tgt-pg";

    /**
     * Crosspage action request parameter types.
     */
    public final static String PB_CROSSPAGE_ACTION = "c2a-xp-a";

    /**
     * Parameter names for the message name and the message type.
     */
    public final static String PB_MESSAGE_NAME = "c2a-msg";
    public final static String PB_MESSAGE_TYPE = "c2a-msg-ty";

    public final static String PB_CONTEXT_BROADCAST_MESSAGE = "c2a-ctx-b-msg";
    public final static String PB_MULTIPLE_CONTEXT_BROADCAST_MESSAGE = "c2a-m-ctx-b-msg";
    public final static String PB_BROADCAST_MESSAGE = "c2a-b-msg";
    public final static String PB_MULTIPLE_SOURCE_BROADCAST_MESSAGE = "c2a-m-s-b-msg";
    public final static String PB_PAGE_CONTEXT_DELIVERY_MESSAGE = "c2a-pg-ctx-msg";

    public final static String PB_PP_SET_PROPERTIES_DATA = "c2a-setp-data";
    /**
     * Unlike its neighbours, this value has no "c2a-" prefix; a check for that prefix would not
     * match it.
     */
    public final static String PB_PROPERTY_MESSAGE = "prop-msg";

    public final static String PB_DELIVER_CONTEXT_ACTION =
            "c2a-d-ctx-a";

    // Flag marking that wire actions and messages have already been processed for the request
    public final static String PB_ACTIONS_PROCESSED =
            "c2a-actions-processed";

    // Forces portlet wire actions and messages to be processed even if PB_ACTIONS_PROCESSED is set
    public final static String PB_FORCE_ACTION_PROCESSING =
            "c2a-force-action-processing";

    // Action listener classname
    public final static String ACTION_LISTENER =
            "org.apache.jetspeed.portlet.event.ActionListener";

    // Property Broker NLS file
    public final static String PB_NLS =
            "nls.c2a";

    public final static String PB_RUNTIME_NLS = "nls.pbruntime";

    // Portlet Window attribute indicating broker actions have been enabled
    public final static String C2A_ENABLE =
            "c2a-enable";

    // Portlet Capability attribute indicating the 'Automate Broker Actions' option is enabled
    // in JSF-based portlet menus
    public final static String C2A_ENABLE_SETPROPERTIES_IN_MENU =
            "c2a-enable-setProperties-in-menu";

    public final static String PB_SOURCE_VAL = "c2a-source-value";
    public final static String PB_SOURCE_TYPE = "c2a-source-type";
    /**
     * Uses a "pb-" prefix rather than "c2a-".
     */
    public final static String PB_MSG_IDENTIFIER = "pb-msg-identifier";
    public final static String PB_BROADCAST = "c2a-broadcast";
    /**
     * String flag values for PB_BROADCAST, so compare them as text; any other value matches
     * neither.
     */
    public final static String BROADCAST_TRUE = "true";
    public final static String BROADCAST_FALSE = "false";
    public final static String MESSAGE_LISTENER = "org.apache.jetspeed.portlet.event.MessageListener";
    public final static String PB_MESSAGE_INVALID = "c2a-message-invalid";
    public final static String C2A_MESSAGE_RECEIVED = "c2a-message-received";
    public final static String C2A_USES_STRUTS = "c2a-uses-struts";

    /**
     * Binding style values; all lower case.
     */
    public final static String STRUTS_BINDING_STYLE = "struts";
    public final static String DEFAULT_BINDING_STYLE = "default";
    public final static String STANDARD_BINDING_STYLE = "standard";

    public final static String C2A_NLS_FILE = "c2a-nls-file";

    // parameter type for RememberActions, ForgetActions, and GlobalWire
    public final static String PB_REMEMBER_ACTION_PARAM = "c2a-remember-action";
    /**
     * Parameter types that sit with PB_REMEMBER_ACTION_PARAM above.
     */
    public final static String PB_FORGET_ACTION_PARAM = "c2a-forget-action";
    public final static String PB_GLOBAL_WIRE_PARAM = "c2a-global-wire";

    // properties for BroadcastAndRemember/Forget wires
    public final static String PB_BROADCAST_AND_REMEMBER_MESSAGE = "c2a-broadcast-and-remember-message";
    public final static String PB_MULTIPLE_SOURCE_BROADCAST_AND_REMEMBER_MESSAGE = "c2a-multiple-source-broadcast-and-remember-message";
    public final static String PB_BROADCAST_AND_FORGET_MESSAGE = "c2a-broadcast-and-forget-message";
    public final static String PB_MULTIPLE_SOURCE_BROADCAST_AND_FORGET_MESSAGE = "c2a-multiple-source-broadcast-and-forget-message";

    // NLS Keys for Broker Options Menu
    public final static String PB_NLS_KEY_INVOKE_ALL = "c2a.invoke.all.actions";
    public final static String PB_NLS_KEY_INVOKE_ALL_ON_PAGE = "c2a.invoke.all.actions.on.page";
    public final static String PB_NLS_KEY_SEND_TO_ALL = "c2a.send.to.all";
    public final static String PB_NLS_KEY_YES = "c2a.yes";

    public final static String PB_NLS_KEY_CANCEL = "c2a.cancel";

    public final static String PB_NLS_KEY_YES_ALL_USERS = "c2a.yes.all.users";
    public final static String PB_NLS_KEY_NO = "c2a.no";
    public final static String PB_NLS_KEY_OK = "c2a.ok";
    public final static String PB_NLS_KEY_AUTOMATE_ACTION =
            "c2a.automate.the.action.in.future";
    public final static String PB_NLS_KEY_NO_AUTOMATE_PERMISSION = "c2a.you.do.not.have.permission.to.automate.the.action";
    public final static String PB_NLS_KEY_REMOVE_AUTOMATE_ACTION =
            "c2a.remove.action.automation";
    public final static String PB_NLS_KEY_NO_REMOVE_AUTOMATE_PERMISSION = "c2a.you.do.not.have.permission.to.remove.action.automation";
    public final static String PB_NLS_KEY_CANNOT_WIRE_PROPERTY =
            "c2a.this.property.cannot.be.wired";
    public final static String PB_NLS_KEY_CANNOT_WIRE_ONE_OR_MORE_PROPERTIES =
            "c2a.one.or.more.properties.could.not.be.wired";

    public final static String CONTEXT_RECEIVE_PARAM =
            "com.ibm.portal.context.enable";

    // page property used to enable a portlet to receive page context wired broadcasts (including context wires)
    public final static String PAGE_CONTEXT_RECEIVE_PARAM =
            "com.ibm.portal.pagecontext.enable";

    // page property filter type used to enable page context filtering on broadcasts
    public final static String PAGE_CONTEXT_FILTER_TYPE =
            "com.ibm.portal.pagecontext.filter.type";
    /**
     * Values for the PAGE_CONTEXT_FILTER_TYPE page property.
     */
    public final static String FILTER_NONE = "filter-none";
    public final static String FILTER_ON_TYPE = "filter-on-type";
    public final static String FILTER_ON_NAME_AND_TYPE =
            "filter-on-name-and-type";

    /**
     * Each action type value equals its constant's name.
     */
    public final static String DEFAULT_PORTLET_ACTION =
            "DEFAULT_PORTLET_ACTION";
    public final static String SIMPLE_PORTLET_ACTION =
            "SIMPLE_PORTLET_ACTION";
    public final static String PROPERTY_PROVIDER_ACTION =
            "PROPERTY_PROVIDER_ACTION";
    public final static String STRUTS_ACTION = "STRUTS_ACTION";
    public final static String STANDARD_PORTLET_ACTION =
            "STANDARD_PORTLET_ACTION";
    public final static String STANDARD_STRUTS_ACTION =
            "STANDARD_STRUTS_ACTION";
    public final static String STANDARD_JSREVENT = "STANDARD_JSREVENT";

    // defines how a PropertyDescriptor's value should be retrieved
    public final static String REQUEST_ATTRIBUTE = "REQUEST_ATTRIBUTE";
    public final static String REQUEST_PARAMETER = "REQUEST_PARAMETER";
    public final static String ACTION_PARAMETER = "ACTION_PARAMETER";
    /**
     * The value is "SESSION", not the constant's name "SESSION_ATTRIBUTE"; match on the value.
     */
    public final static String SESSION_ATTRIBUTE = "SESSION";
    public final static String RENDER_PARAMETER = "RENDER_PARAMETER";

    /**
     * Property direction values; INOUT is a separate value, not a mix of IN and OUT.
     */
    public final static String DIRECTION_IN = "IN";
    public final static String DIRECTION_OUT = "OUT";
    public final static String DIRECTION_INOUT = "INOUT";

    // XML_BINDING_STYLE defines how the 'values' field in the PropertyDescriptor
    // should be interpretted to generate an XML binding document for the broker
    // API. JAXB has a 1-to-1 relationship of 'values' field form value to XML
    // binding document format. CUSTOM enables the 'values' field to dictate a
    // series of transforms which will be done on the object passed in for property
    // processing prior to marshalling the value.
    public final static String XML_BINDING_JAXB = "JAXB";
    public final static String XML_BINDING_CUSTOM = "CUSTOM";

    public final static String SESSION_ID_COOKIE_NAMES = "com.ibm.propertybroker.session.id.cookie.names";

    /**
     * The schema version is kept as a string, so it is compared as text, not as a number.
     */
    public final static String PROPERTY_BROKER_DB_SCHEMA_VERSION =
            "2.0";
    /**
     * Entry version markers; "propertybroker_jsr" is a prefix of "propertybroker_jsr_legacy", so a
     * prefix check would match both.
     */
    public final static String PROPERTY_BROKER_DB_ENTRY_VERSION_PB_JSR =
            "propertybroker_jsr";
    public final static String PROPERTY_BROKER_DB_ENTRY_VERSION_LEGACY =
            "ibm";
    public final static String PROPERTY_BROKER_DB_ENTRY_VERSION_PB_JSR_LEGACY =
            "propertybroker_jsr_legacy";
    public final static String PROPERTY_BROKER_DB_ENTRY_VERSION_JSR_286_EVENTING =
            "jsr_286_eventing";

    public final static String CROSSPAGE_REDIRECT_PAGE_ID = "com.ibm.wps.propertybroker.xp.redirectpageid";

    public final static String PROPERTY_BROKER_GLOBAL_SESSION_DATA =
            "com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData";

    // prefixes combined with an event name to name dynamic JSR 286 event actions, parameters and properties
    public final static String JSR_286_EVENT_ACTION_NAME_PREFIX =
            "process.";

    /**
     * All three input prefixes are "process.", so the action, its input parameter and its input
     * property for one event all get the same name; e.g. event "x" gives "process.x" for each.
     */
    public final static String JSR_286_EVENT_ACTION_INPUT_PARAMETER_NAME_PREFIX =
            "process.";

    public final static String JSR_286_EVENT_INPUT_PROPERTY_NAME_PREFIX =
            "process.";

    /**
     * Output properties get "publish." instead; e.g. event "x" gives "publish.x".
     */
    public final static String JSR_286_EVENT_OUTPUT_PROPERTY_NAME_PREFIX =
            "publish.";

    /**
     * Its value equals the constant's name, as with the action type values above.
     */
    public final static String JSR_EVENT_BINDING = "JSR_EVENT_BINDING";

    public final static String WSDL_FILE_LOCATION = "com.ibm.portal.propertybroker.wsdllocation";

    public final static String CONSIDER_ENTITY_LEVEL_DYNAMIC_EVENTS = "com.ibm.portal.dynamicevents.entitylevel";

    /**
     * An XML namespace string; it is matched as text, so it must be copied exactly.
     */
    public final static String NAMESPACE_JSR_168_PROPERTYBROKER = "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1.0/jsr-propertybroker";

}
