package com.ibm.wps.pb.common;

/**
 * This class defines various constants used throughout the Property Broker code.
 */
public class Constants
{
    // Property Types
    public static final String FORM_FIELD 			= "form_field";
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * Changing a value therefore takes effect only in classes compiled afterwards. The property
     * type values use underscores, while the broker keys further down use hyphens; both separator
     * and case are part of the value.
     */
    public static final String ACTION_PARAM 	  	= "action_param";
    public static final String QUERY_STRING 		= "query_string";
    
    /**
     * The types of beans that you can create in the Property Broker system
     * Action bean and a Message bean
     */
    public static final String ACTION_TYPE = "action";
    /**
     * Lower-case names for the two bean types. DEFAULT_ACTION_CLASS and DEFAULT_MESSAGE_CLASS
     * below are the matching default class names.
     */
    public static final String MESSAGE_TYPE = "message";    
    
    
    /** Encoding Types **/
    
    /** Simple encoding type */
    public static final String ENCODING_SIMPLE      = "simple";

    /** Transport Types **/
    
    /** 
     * HTTP transport
     */
    public static final String TRANSPORT_HTTP       = "HTTP";

    /**
     * The default action class name
     */
    public static final String DEFAULT_ACTION_CLASS = "DefaultPortletAction";
    /**
     * The default message class name
     */    
    public static final String DEFAULT_MESSAGE_CLASS = "DefaultPortletMessage";

    /** HTTP verbs **/
    
    /** The HTTP POST verb **/
    public static final String VERB_POST            = "POST";
    /** 
     * The HTTP GET verb
     */
    public static final String VERB_GET             = "GET";
    /**
     * Attribute naming the action name parameter to use instead of
     * the default com.ibm.portal.propertybroker.action.
     */
    public static final String ATTR_ACTION_NAME_PARAM="actionNameParameter";
   
    // PropertyBrokerPortlet Render Attributes/Parameters
    /**
     * The default action name parameter.
     */
    public static final String PB_DEFAULT_ACTION_NAME_PARAM   = "com.ibm.portal.propertybroker.action";
    /**
     * The key to the action name parameter
     */ 
    public static final String PB_ACTION_NAME_PARAM_KEY   = "com.ibm.portal.propertybroker.action.key";
    /**
     * The key to determine whether a portlet is a C2A application portlet.
     */
    public static final String APPLICATION_CLASS_ATTRIBUTE  = "c2a-application-portlet-class";
    /**
     * The key to determine whether a serialized action descriptor is available
     * in the portlet context.
     */
    public static final String ACTION_DESCRIPTOR_ATTRIBUTE  = "c2a-action-descriptor";
    /**
     * The key to determine if an implementation class of an application action listener
     * is available in the portlet context.
     */
    public static final String APPLICATION_ACTION_LISTENER  = "c2a-application-action-listener";
    
    /**
     * The key to the C2A identifier.
     */
    public static final String PB_IDENTIFIER             = "c2a-id";
    /**
     * The action name request parameter
     */
    public static final String PB_ACTION_PARAM    = "c2a-a";
    /**
     * The key to an action that is local to the portal
     */
    public static final String PB_LOCAL_ACTION    = "c2a-l-a";
    /**
     * The key to a broadcast action
     */
    public static final String PB_BROADCAST_ACTION   = "c2a-b-a";
    /**
     * The key to a cross-page broadcast action
     */
    public static final String PB_CROSSPAGE_BROADCAST_ACTION   = "c2a-xp-b-a";
    /**
     * The key to a multiple source broadcast action
     */
	public static final String PB_MULTIPLE_SOURCE_BROADCAST_ACTION = "c2a-m-s-b-a";
    /**
     * The key to a multiple source cross-page broadcast action
     */
	public static final String PB_MULTIPLE_SOURCE_CROSSPAGE_BROADCAST_ACTION = "c2a-m-s-xp-b-a";    
    /**
     * The key to a message action
     */
    public static final String PB_MESSAGE_ACTION  = "c2a-msg-a";
    /**
     * The key to the data reference
     */
    public static final String PB_DATA_REF_PARAM  = "c2a-d-ref";
    /**
     * The key to the target page for this C2A
     */
    public static final String PB_TARGET_PAGE_PARAM  = "c2a-tgt-pg";
    /**
     * The key to a cross-page action
     */
    public static final String PB_CROSSPAGE_ACTION  = "c2a-xp-a";
    /**
     * The key to a message name
     */
    public static final String PB_MESSAGE_NAME    = "c2a-msg";
    /**
     * The key to a message type
     */
    public static final String PB_MESSAGE_TYPE    = "c2a-msg-ty"; 
    /**
     * The key to a context broadcast message
     */
    public static final String PB_CONTEXT_BROADCAST_MESSAGE    = "c2a-ctx-b-msg"; 
    /**
 	 * The key to a multiple source context broadcast message
 	 */
     public static final String PB_MULTIPLE_CONTEXT_BROADCAST_MESSAGE    = "c2a-m-ctx-b-msg"; 
     /**
  	 * The key to a broadcast message
  	 */
      public static final String PB_BROADCAST_MESSAGE    = "c2a-b-msg";
      /**
	 * The key to a multiple source broadcast message
	 */
     public static final String PB_MULTIPLE_SOURCE_BROADCAST_MESSAGE    = "c2a-m-s-b-msg";
    /**
  	 * The key to a page context delivery message
  	 */
    public static final String PB_PAGE_CONTEXT_DELIVERY_MESSAGE =    "c2a-pg-ctx-msg";
    /**
  	 * The key to the set-properties data
  	 */
    public static final String PB_PP_SET_PROPERTIES_DATA =    "c2a-setp-data";
    /**
     * Unlike the keys around it, this value carries no "c2a-" prefix.
     */
    public static final String PB_PROPERTY_MESSAGE = "prop-msg";
    
    /**
     * Each of these values must stay distinct from every other key in this class. Otherwise two
     * constants would name the same attribute or parameter.
     */
    public static final String PB_DELIVER_CONTEXT_ACTION = "c2a-d-ctx-a";
    public static final String PB_ACTIONS_PROCESSED = "c2a-actions-processed";
    public static final String PB_FORCE_ACTION_PROCESSING = "c2a-force-action-processing";
    /**
     * Fully qualified name of the Jetspeed ActionListener interface, held as a string. It must
     * match that interface name exactly, and a mismatch is not caught at compile time.
     */
    public static final String ACTION_LISTENER = "org.apache.jetspeed.portlet.event.ActionListener";
    
    // National Language Service for Property Broker Portlet
    /**
     * National Language Service (NLS) Key for the Property Broker portlet
     */
    public static final String PB_NLS       = "nls.c2a";
    /**
     * National Language Service (NLS) Key for the Property Broker Runtime
     */
    public static final String PB_RUNTIME_NLS           = "nls.pbruntime";
    
    
    //
    // Property Broker wizard page customization
    //
    /**
     * Configuration property to enable C2As for a portlet.
     */
    public static final String C2A_ENABLE   = "c2a-enable";
    
    /**
     * Configuration property to show SetProperties C2As in the portlet menu.
     */
    public static final String C2A_ENABLE_SETPROPERTIES_IN_MENU   = "c2a-enable-setProperties-in-menu";
    
    /**
     * Property Broker`s source value property id for broadcast events
     */
    public static final String PB_SOURCE_VAL 		= "c2a-source-value";
    /**
     * Property Broker`s source type property id for broadcast events
     */
    public static final String PB_SOURCE_TYPE 		= "c2a-source-type";
    
    /**
    * Property Broker`s message identifier property id
    */
    public static final String PB_MSG_IDENTIFIER	= "pb-msg-identifier";
    
    /**
     * Flag for broadcast functionality.
     */
    public static final String PB_BROADCAST   = "c2a-broadcast";
    /**
     * Lower-case "true" and "false", the forms Boolean.toString returns. Boolean.valueOf reads
     * them back, ignoring case.
     */
    public static final String BROADCAST_TRUE   = "true";
    public static final String BROADCAST_FALSE  = "false";
    /**
     * The key to the portlet message listener class
     */
    public static final String MESSAGE_LISTENER = "org.apache.jetspeed.portlet.event.MessageListener";
    /**
     * Attribute to hold the message object that is not valid.
     */
    public static final String PB_MESSAGE_INVALID = "c2a-message-invalid" ;
    /**
     * Attribute to know that a certain message has been received
     */
    public static final String C2A_MESSAGE_RECEIVED ="c2a-message-received" ;
    /**
     * How to indicate that your C2A will use Struts or not 
     */
    public static final String C2A_USES_STRUTS = "c2a-uses-struts";
    /**
     * Struts binding style
     */
    public static final String STRUTS_BINDING_STYLE = "struts";
    /**
     * Default binding style
     */
    public static final String DEFAULT_BINDING_STYLE = "default";
    /**
     * Standard binding style
     */
    public static final String STANDARD_BINDING_STYLE = "standard";
    /**
     * The key to the NLS file of a C2A
     */
    public static final String C2A_NLS_FILE = "c2a-nls-file"; 
    /**
     * Parameter to turn on automation of a C2A action or message.
     */
    public static final String PB_REMEMBER_ACTION_PARAM = "c2a-remember-action";
    /**
     * Parameter to turn off automation of a C2A action or message.
     */
    public static final String PB_FORGET_ACTION_PARAM="c2a-forget-action";
    /**
     * Parameter to turn on global wiring of a C2A action or message.
     */
    public static final String PB_GLOBAL_WIRE_PARAM="c2a-global-wire";
    /**
     * Broadcast and remember the action
     */
    public static final String PB_BROADCAST_AND_REMEMBER_MESSAGE= "c2a-broadcast-and-remember-message";
    /**
     * Multiple source broadcast and remember the action
     */
    public static final String PB_MULTIPLE_SOURCE_BROADCAST_AND_REMEMBER_MESSAGE= "c2a-multiple-source-broadcast-and-remember-message";
    /**
     * Broadcast and forget the action
     */
    public static final String PB_BROADCAST_AND_FORGET_MESSAGE= "c2a-broadcast-and-forget-message";
    /**
     * Multiple source broadcast and forget the action
     */
    public static final String PB_MULTIPLE_SOURCE_BROADCAST_AND_FORGET_MESSAGE= "c2a-multiple-source-broadcast-and-forget-message";

    /**
     * NLS properties keys 
     */
    public static final String PB_NLS_KEY_INVOKE_ALL = "c2a.invoke.all.actions";
    /**
     * Each NLS value must equal a key in the broker's NLS properties file exactly. A key changed
     * here but not there makes the message lookup miss.
     */
    public static final String PB_NLS_KEY_INVOKE_ALL_ON_PAGE = "c2a.invoke.all.actions.on.page";
    public static final String PB_NLS_KEY_SEND_TO_ALL = "c2a.send.to.all";
    public static final String PB_NLS_KEY_YES = "c2a.yes";
    public static final String PB_NLS_KEY_CANCEL = "c2a.cancel";
    /**
     * This key and PB_NLS_KEY_YES are separate keys, so each needs its own entry in the properties
     * file.
     */
    public static final String PB_NLS_KEY_YES_ALL_USERS = "c2a.yes.all.users";
    public static final String PB_NLS_KEY_NO = "c2a.no";
    public static final String PB_NLS_KEY_OK = "c2a.ok";
    /**
     * The automation prompt and its permission message form a pair, as do the removal prompt and
     * its permission message below. Each pair needs both keys present.
     */
    public static final String PB_NLS_KEY_AUTOMATE_ACTION = "c2a.automate.the.action.in.future";
    public static final String PB_NLS_KEY_NO_AUTOMATE_PERMISSION = "c2a.you.do.not.have.permission.to.automate.the.action";
    public static final String PB_NLS_KEY_REMOVE_AUTOMATE_ACTION = "c2a.remove.action.automation";
    public static final String PB_NLS_KEY_NO_REMOVE_AUTOMATE_PERMISSION = "c2a.you.do.not.have.permission.to.remove.action.automation";
    /**
     * The single-property and multi-property wiring messages are separate keys, so each needs its
     * own entry.
     */
    public static final String PB_NLS_KEY_CANNOT_WIRE_PROPERTY = "c2a.this.property.cannot.be.wired";
    public static final String PB_NLS_KEY_CANNOT_WIRE_ONE_OR_MORE_PROPERTIES = "c2a.one.or.more.properties.could.not.be.wired";
    
    /**
     * Allow portlet to receive context messages
     */
    public static final String CONTEXT_RECEIVE_PARAM = "com.ibm.portal.context.enable";
    /**
     * How to filter context messages from other portlets and pages
     */
    public static final String CONTEXT_FILTER_TYPE = "com.ibm.portal.context.filter.type";

    /**
     * Allow portlet to receive page context messages from other portlets and pages
     */
    public static final String PAGE_CONTEXT_RECEIVE_PARAM = "com.ibm.portal.pagecontext.enable";
    /**
     * How to filter out page context messages from other portlets and pages
     */
    public static final String PAGE_CONTEXT_FILTER_TYPE = "com.ibm.portal.pagecontext.filter.type";
    
    /** For context messages, don't filter out any messages. */
    public static final String FILTER_NONE = "filter-none";
    /** For context messages, filter out messages using message type as a filter */
    public static final String FILTER_ON_TYPE = "filter-on-type";
    /** For context messages, filter out messages using both message name and message type as a filter */
    public static final String FILTER_ON_NAME_AND_TYPE = "filter-on-name-and-type";

    /**
     * These are the remote wiring actions for the Property Broker
     */
    /**default action*/
    public static final String DEFAULT_PORTLET_ACTION        = "DEFAULT_PORTLET_ACTION";
    /**simple action*/
    public static final String SIMPLE_PORTLET_ACTION         = "SIMPLE_PORTLET_ACTION";
    /**property provider action*/
    public static final String PROPERTY_PROVIDER_ACTION      = "PROPERTY_PROVIDER_ACTION";
    /**struts action*/
    public static final String STRUTS_ACTION                 = "STRUTS_ACTION";
    /**standard portlet action*/
    public static final String STANDARD_PORTLET_ACTION       = "STANDARD_PORTLET_ACTION";
    /**standard Struts action*/
    public static final String STANDARD_STRUTS_ACTION        = "STANDARD_STRUTS_ACTION";

    /**
     * These are the remote invocation binding properties for the C2A
     */
    /** REQUEST_ATTRIBUTE invocation binding type */
    public static final String REQUEST_ATTRIBUTE = "REQUEST_ATTRIBUTE";
    /** REQUEST_PARAMETER invocation binding type */
    public static final String REQUEST_PARAMETER = "REQUEST_PARAMETER";
    /** ACTION_PARAMETER invocation binding type */
    public static final String ACTION_PARAMETER = "ACTION_PARAMETER";
    /** SESSION invocation binding type */
    public static final String SESSION_ATTRIBUTE = "SESSION";
    /** RENDER_PARAMETER invocation binding type */
    public static final String RENDER_PARAMETER = "RENDER_PARAMETER";
    
    /**
     * These are the remote invocation parameter properties for the C2A
     */
    /** IN parameter direction type */
    public static final String DIRECTION_IN   = "IN";
    /** OUT parameter direction type */
    public static final String DIRECTION_OUT  = "OUT";
    /** INOUT parameter direction type */
    public static final String DIRECTION_INOUT= "INOUT";

    // Property Broker Structured XML message types
    /**
     *   XML Binding for JAXB
     */
    public static final String XML_BINDING_JAXB  = "JAXB";
    /**
     *   XML Binding for hand code impl
     */
    public static final String XML_BINDING_CUSTOM="CUSTOM";
    
    /**
     * The key to the cookie names that we will use to determine the session identifier for an application session
     */
    public static final String SESSION_ID_COOKIE_NAMES = "com.ibm.propertybroker.session.id.cookie.names";
    
    /**
     * Schema version the Property Broker persists to the backing store.
     */
    public static final String PROPERTY_BROKER_DB_SCHEMA_VERSION="2.0";
}
