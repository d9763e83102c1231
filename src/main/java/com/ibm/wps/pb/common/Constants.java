/*
 * Holds the shared string constants for the property broker: request parameter and attribute
 * names, binding styles, HTTP verbs, resource bundle names and message keys. Every member is a
 * public static final String initialised with a literal, so each is a compile-time constant that
 * Java inlines into the classes that read it. Changing a value therefore means recompiling every
 * class that uses it, not just this one.
 */
package com.ibm.wps.pb.common;

/**
 *  Constants for Property Broker.
 */
public class Constants {

	/**
	 * Lower-case tokens. Matching them with String.equals is case-sensitive, so a value such as
	 * "Action" would not equal ACTION_TYPE.
	 */
	public static final String FORM_FIELD = "form_field";
	public static final String ACTION_PARAM = "action_param";
	public static final String QUERY_STRING = "query_string";
	public static final String ACTION_TYPE = "action";
	public static final String MESSAGE_TYPE = "message";

	public static final String ENCODING_SIMPLE = "simple";
	/**
	 * TRANSPORT_HTTP is upper-case while ENCODING_SIMPLE is lower-case, so callers must match each
	 * one's exact spelling.
	 */
	public static final String TRANSPORT_HTTP = "HTTP";

	/**
	 * These are unqualified class names with no package prefix.
	 */
	public static final String DEFAULT_ACTION_CLASS = "DefaultPortletAction";
	public static final String DEFAULT_MESSAGE_CLASS = "DefaultPortletMessage";
	/**
	 * The request method names, upper-case as HTTP defines them.
	 */
	public static final String VERB_POST = "POST";
	public static final String VERB_GET = "GET";
	/**
	 * These attribute names share the "c2a-" prefix used by most of the names below.
	 */
	public static final String APPLICATION_CLASS_ATTRIBUTE = "c2a-application-portlet-class";
	public static final String ACTION_DESCRIPTOR_ATTRIBUTE = "c2a-action-descriptor";
	public static final String APPLICATION_ACTION_LISTENER = "c2a-application-action-listener";

	//PB Constants
	public static final String PB_IDENTIFIER = "c2a-identifier";
	/**
	 * Every name in this group begins with "c2a-" except PB_PROPERTY_MESSAGE, whose value is
	 * "property-message".
	 */
	public static final String PB_ACTION_PARAM = "c2a-action";
	public static final String PB_LOCAL_ACTION = "c2a-local-action";
	public static final String PB_BROADCAST_ACTION = "c2a-broadcast-action";
	public static final String PB_MULTIPLE_SOURCE_BROADCAST_ACTION = "c2a-multiple-source-broadcast-action";
	public static final String PB_MESSAGE_ACTION = "c2a-message-action";
	public static final String PB_DATA_REF_PARAM = "c2a-data-reference";
	public static final String PB_MESSAGE_NAME = "c2a-message";
	public static final String PB_MESSAGE_TYPE = "c2a-message-type";
	public static final String PB_BROADCAST_MESSAGE = "c2a-broadcast-message";
	public static final String PB_MULTIPLE_SOURCE_BROADCAST_MESSAGE = "c2a-multiple-source-broadcast-message";
	public static final String PB_PP_SET_PROPERTIES_DATA = "c2a-pp-setProperties-data";
	public static final String PB_PROPERTY_MESSAGE = "property-message";
	public static final String PB_ACTIONS_PROCESSED = "c2a-actions-processed";
	public static final String PB_FORCE_ACTION_PROCESSING = "c2a-force-action-processing";

	/**
	 * The fully qualified name of the Apache Jetspeed listener interface, kept as a string so this
	 * class has no compile-time dependency on that package.
	 */
	public static final String ACTION_LISTENER = "org.apache.jetspeed.portlet.event.ActionListener";
	
	/**
	 * Resource bundle base names, written in dotted form.
	 */
	public static final String PB_NLS = "nls.c2a";
	public static final String PB_RUNTIME_NLS = "nls.pbruntime";
    public static final String C2A_ENABLE = "c2a-enable";
	public static final String PB_SOURCE_VAL = "c2a-source-value";
	public static final String PB_SOURCE_TYPE = "c2a-source-type";
    /**
     * PB_MSG_IDENTIFIER uses a "pb-" prefix rather than "c2a-".
     */
    public static final String PB_MSG_IDENTIFIER = "pb-msg-identifier";
    public static final String PB_BROADCAST = "c2a-broadcast";
    /**
     * These match the output of Boolean.toString, so a string compared against them must be all
     * lower-case.
     */
    public static final String BROADCAST_TRUE = "true";
    public static final String BROADCAST_FALSE = "false";
	public static final String MESSAGE_LISTENER = "org.apache.jetspeed.portlet.event.MessageListener";
    public static final String PB_MESSAGE_INVALID = "c2a-message-invalid";
    public static final String C2A_MESSAGE_RECEIVED = "c2a-message-received";
    public static final String C2A_USES_STRUTS = "c2a-uses-struts";
    /**
     * These are the two binding style values.
     */
    public static final String STRUTS_BINDING_STYLE = "struts";
    public static final String DEFAULT_BINDING_STYLE = "default";
    public static final String C2A_NLS_FILE = "c2a-nls-file";

	public static final String PB_REMEMBER_ACTION_PARAM = "c2a-remember-action";
	public static final String PB_FORGET_ACTION_PARAM = "c2a-forget-action";
	public static final String PB_GLOBAL_WIRE_PARAM = "c2a-global-wire";

	// portlet messages
	public static final String PB_BROADCAST_AND_REMEMBER_MESSAGE = "c2a-broadcast-and-remember-message";
	/**
	 * Together with PB_BROADCAST_AND_REMEMBER_MESSAGE, these cover all four pairings of broadcast
	 * or multiple-source broadcast with remember or forget.
	 */
	public static final String PB_MULTIPLE_SOURCE_BROADCAST_AND_REMEMBER_MESSAGE = "c2a-multiple-source-broadcast-and-remember-message";
	public static final String PB_BROADCAST_AND_FORGET_MESSAGE = "c2a-broadcast-and-forget-message";
	public static final String PB_MULTIPLE_SOURCE_BROADCAST_AND_FORGET_MESSAGE = "c2a-multiple-source-broadcast-and-forget-message";

	// NLS keys
	public static final String PB_NLS_KEY_INVOKE_ALL                    = "c2a.invoke.all.actions";
	/**
	 * NLS keys are dotted rather than hyphenated. The column padding is whitespace in the source
	 * only and is not part of any value.
	 */
	public static final String PB_NLS_KEY_SEND_TO_ALL                   = "c2a.send.to.all";
	public static final String PB_NLS_KEY_YES                           = "c2a.yes";
	public static final String PB_NLS_KEY_CANCEL                        = "c2a.cancel";
	public static final String PB_NLS_KEY_YES_ALL_USERS                 = "c2a.yes.all.users";
	public static final String PB_NLS_KEY_NO                            = "c2a.no";
	public static final String PB_NLS_KEY_OK                            = "c2a.ok";
	public static final String PB_NLS_KEY_AUTOMATE_ACTION               = "c2a.automate.the.action.in.future";
	/**
	 * Each permission key pairs with one automation key: one for automating an action, one for
	 * removing the automation.
	 */
	public static final String PB_NLS_KEY_NO_AUTOMATE_PERMISSION        = "c2a.you.do.not.have.permission.to.automate.the.action";
	public static final String PB_NLS_KEY_REMOVE_AUTOMATE_ACTION        = "c2a.remove.action.automation";
	public static final String PB_NLS_KEY_NO_REMOVE_AUTOMATE_PERMISSION = "c2a.you.do.not.have.permission.to.remove.action.automation";		
}
