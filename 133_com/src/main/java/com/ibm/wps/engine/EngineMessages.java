/*
 * Collects the engine's message identifiers as shared, read-only constants, each a MessageCode
 * built from a code string, one resource bundle name, a lookup key and this class's defining class
 * loader. Callers refer to the fields directly by class name. Nothing here formats or loads text,
 * so whatever is done with these four values happens inside MessageCode. All fields are built
 * together during class initialization, which the first access to any MessageCode field starts.
 * The final class and private constructor leave the static fields as the only way to use it.
 */
package com.ibm.wps.engine;

import com.ibm.wps.util.MessageCode;

/**
 * Every constant below follows one pattern: a code string, RESOURCE, a key spelled exactly like
 * the field's own name, and the class loader of this class. A new entry that copies the pattern
 * keeps the key and field name matched, so a reader can find the bundle entry from the field name
 * alone.
 */
public final class EngineMessages {

    /**
     * Holds a notice text only; being private, no other class can read it, and no MessageCode
     * below takes it as an argument.
     */
    private static final String COPYRIGHT  = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44,"
                                              + " (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government"
                                              + " Users Restricted Rights - Use, duplication or disclosure restricted by "
                                              + "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Bundle base name passed as the second argument by every constant in this class. A static
     * final String set from literals is a compile-time constant, so its value is fixed before any
     * MessageCode field below is built.
     */
    private static final String RESOURCE = "com.ibm.wps.engine.resources.EngineMessages";

    /**
     * Private and empty, so no instance can be created and the fields are reached only through the
     * class name.
     */
    private EngineMessages() {
    }
                                                        
	/**
	 * The first read of any MessageCode field runs the static initializer, which builds every
	 * constant in declaration order. If one constructor call throws, the class fails with
	 * ExceptionInInitializerError and later accesses get NoClassDefFoundError, so a bad entry
	 * makes all entries unreachable. The first argument is a fixed prefix, four digits and a
	 * trailing letter; no two fields here share a code.
	 */
	public static final MessageCode ERROR_COMMAND_EXCEPTION           = new MessageCode("EJPEJ0001E", EngineMessages.RESOURCE, "ERROR_COMMAND_EXCEPTION", EngineMessages.class.getClassLoader());
	
	/**
	 * Codes for building a URL and for updating an existing one are kept apart, so a log can tell
	 * which step failed.
	 */
	public static final MessageCode ERROR_CREATE_URL                  = new MessageCode("EJPEJ0002E", EngineMessages.RESOURCE, "ERROR_CREATE_URL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_UPDATE_URL                  = new MessageCode("EJPEJ0003E", EngineMessages.RESOURCE, "ERROR_UPDATE_URL", EngineMessages.class.getClassLoader());
	/**
	 * A catch-all code for exceptions that fit none of the more specific entries in this class.
	 */
	public static final MessageCode ERROR_UNEXPECTED_EXCEPTION        = new MessageCode("EJPEJ0004E", EngineMessages.RESOURCE, "ERROR_UNEXPECTED_EXCEPTION", EngineMessages.class.getClassLoader());

	/**
	 * Lookup failures are reported with codes in their own group here, separate from the page and
	 * node checks that follow.
	 */
	public static final MessageCode ERROR_PAC_LOOKUP                  = new MessageCode("EJPEJ0005E", EngineMessages.RESOURCE, "ERROR_PAC_LOOKUP", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_CURRENT_PAGE_NOT_FOUND      = new MessageCode("EJPEJ0006E", EngineMessages.RESOURCE, "ERROR_CURRENT_PAGE_NOT_FOUND", EngineMessages.class.getClassLoader());

	/**
	 * Page identity checks start here. The first two keys differ only in their CREATE prefix, so a
	 * caller picks between them by whether a page was being created.
	 */
	public static final MessageCode ERROR_PAGE_ID_NOT_FOUND           = new MessageCode("EJPEJ0007E", EngineMessages.RESOURCE, "ERROR_PAGE_ID_NOT_FOUND", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_CREATE_PAGE_ID_NOT_FOUND    = new MessageCode("EJPEJ0008E", EngineMessages.RESOURCE, "ERROR_CREATE_PAGE_ID_NOT_FOUND", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_PAGE_NOT_FOUND              = new MessageCode("EJPEJ0009E", EngineMessages.RESOURCE, "ERROR_PAGE_NOT_FOUND", EngineMessages.class.getClassLoader());
	/**
	 * Three mismatch codes follow for the parent, navigation and content identifiers, one for each
	 * kind of identifier a caller checks.
	 */
	public static final MessageCode ERROR_WRONG_PARENT                = new MessageCode("EJPEJ0010E", EngineMessages.RESOURCE, "ERROR_WRONG_PARENT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_WRONG_NAV_ID                = new MessageCode("EJPEJ0011E", EngineMessages.RESOURCE, "ERROR_WRONG_NAV_ID", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_WRONG_CONT_ID               = new MessageCode("EJPEJ0012E", EngineMessages.RESOURCE, "ERROR_WRONG_CONT_ID", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_CREATEURL_EXECUTION         = new MessageCode("EJPEJ0013E", EngineMessages.RESOURCE, "ERROR_CREATEURL_EXECUTION", EngineMessages.class.getClassLoader());
	/**
	 * One deserialization code per node kind (root, navigation, content, component), so the logged
	 * code alone shows which kind of node could not be restored.
	 */
	public static final MessageCode ERROR_DESERIALIZE_ROOT            = new MessageCode("EJPEJ0014E", EngineMessages.RESOURCE, "ERROR_DESERIALIZE_ROOT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_NAVNODE         = new MessageCode("EJPEJ0015E", EngineMessages.RESOURCE, "ERROR_DESERIALIZE_NAVNODE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_CONTNODE        = new MessageCode("EJPEJ0016E", EngineMessages.RESOURCE, "ERROR_DESERIALIZE_CONTNODE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_COMPNODE        = new MessageCode("EJPEJ0017E", EngineMessages.RESOURCE, "ERROR_DESERIALIZE_COMPNODE", EngineMessages.class.getClassLoader());
	/**
	 * The URL checks are split into an invalid URL and an invalid state change, so a URL that
	 * parses but asks for a disallowed transition gets its own code.
	 */
	public static final MessageCode ERROR_INVALID_URL                 = new MessageCode("EJPEJ0018E", EngineMessages.RESOURCE, "ERROR_INVALID_URL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_INVALID_URL_STATE_CHANGE    = new MessageCode("EJPEJ0019E", EngineMessages.RESOURCE, "ERROR_INVALID_URL_STATE_CHANGE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_INVALID_ARGUMENT            = new MessageCode("EJPEJ0020E", EngineMessages.RESOURCE, "ERROR_INVALID_ARGUMENT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_PORTLET_MODE_CHANGE         = new MessageCode("EJPEJ0021E", EngineMessages.RESOURCE, "ERROR_PORTLET_MODE_CHANGE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_ACTION_DISPATCHER           = new MessageCode("EJPEJ0022E", EngineMessages.RESOURCE, "ERROR_ACTION_DISPATCHER", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_CONTAINER_OPERATION         = new MessageCode("EJPEJ0023E", EngineMessages.RESOURCE, "ERROR_CONTAINER_OPERATION", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_IF_TAG                      = new MessageCode("EJPEJ0024E", EngineMessages.RESOURCE, "ERROR_IF_TAG", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_WRITE_URL                   = new MessageCode("EJPEJ0025E", EngineMessages.RESOURCE, "ERROR_WRITE_URL", EngineMessages.class.getClassLoader());
	/**
	 * Start level, stop level and max number each get a pair: a NOT_VALID form and a plain form.
	 * Callers pick the form by field, and each form has its own code and key.
	 */
	public static final MessageCode ERROR_NOT_VALID_STARTLEVEL        = new MessageCode("EJPEJ0026E", EngineMessages.RESOURCE, "ERROR_NOT_VALID_STARTLEVEL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_STARTLEVEL                  = new MessageCode("EJPEJ0027E", EngineMessages.RESOURCE, "ERROR_STARTLEVEL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_STOPLEVEL         = new MessageCode("EJPEJ0028E", EngineMessages.RESOURCE, "ERROR_NOT_VALID_STOPLEVEL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_STOPLEVEL                   = new MessageCode("EJPEJ0029E", EngineMessages.RESOURCE, "ERROR_STOPLEVEL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_WRONG_NAV_PARENT            = new MessageCode("EJPEJ0030E", EngineMessages.RESOURCE, "ERROR_WRONG_NAV_PARENT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_MAXNUMBER         = new MessageCode("EJPEJ0031E", EngineMessages.RESOURCE, "ERROR_NOT_VALID_MAXNUMBER", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_MAXNUMBER                   = new MessageCode("EJPEJ0032E", EngineMessages.RESOURCE, "ERROR_MAXNUMBER", EngineMessages.class.getClassLoader());
	/**
	 * The trailing digit is part of the key and must stay identical to the field name for the
	 * pattern in this class to hold.
	 */
	public static final MessageCode ERROR_NOT_VALID_BY_1              = new MessageCode("EJPEJ0033E", EngineMessages.RESOURCE, "ERROR_NOT_VALID_BY_1", EngineMessages.class.getClassLoader());
	/**
	 * The next two fields share the key stem OBJECT_INACTIVE but have distinct keys and codes, so
	 * the caller sets the severity by choosing the ERROR or the WARNING field.
	 */
	public static final MessageCode ERROR_OBJECT_INACTIVE             = new MessageCode("EJPEJ0035E", EngineMessages.RESOURCE, "ERROR_OBJECT_INACTIVE", EngineMessages.class.getClassLoader());
	public static final MessageCode WARNING_OBJECT_INACTIVE           = new MessageCode("EJPEJ0036W", EngineMessages.RESOURCE, "WARNING_OBJECT_INACTIVE", EngineMessages.class.getClassLoader());
	/**
	 * Monitor shutdown has two entries, one for terminating a monitor and one for stopping it,
	 * with separate codes for the two paths.
	 */
	public static final MessageCode ERROR_TERMINATING_MONITOR_FOR_1   = new MessageCode("EJPEJ0037E", EngineMessages.RESOURCE, "ERROR_TERMINATING_MONITOR_FOR_1", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_UPT_STOPPING_MONITOR        = new MessageCode("EJPEJ0038E", EngineMessages.RESOURCE, "ERROR_UPT_STOPPING_MONITOR", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_NAVIGATION_NODE             = new MessageCode("EJPEJ0039E", EngineMessages.RESOURCE, "ERROR_NAVIGATION_NODE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_REFERENCE_COMPONENT         = new MessageCode("EJPEJ0040E", EngineMessages.RESOURCE, "ERROR_REFERENCE_COMPONENT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_COMPLETE_COMMAND            = new MessageCode("EJPEJ0041E", EngineMessages.RESOURCE, "ERROR_COMPLETE_COMMAND", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_RUNLEVEL                    = new MessageCode("EJPEJ0042E", EngineMessages.RESOURCE, "ERROR_RUNLEVEL", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_COMPOSITION_ID              = new MessageCode("EJPEJ0043E", EngineMessages.RESOURCE, "ERROR_COMPOSITION_ID", EngineMessages.class.getClassLoader());
	/**
	 * The one INFO entry in the class; its code ends in I, which sets it apart from the error and
	 * warning codes around it.
	 */
	public static final MessageCode INFO_UNAUTHORIZED_ACCESS_TO_URI   = new MessageCode("EJPEJ0044I", EngineMessages.RESOURCE, "INFO_UNAUTHORIZED_ACCESS_TO_URI", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_FIRE_WINDOW_EVENT           = new MessageCode("EJPEJ0045E", EngineMessages.RESOURCE, "ERROR_FIRE_WINDOW_EVENT", EngineMessages.class.getClassLoader());
	/**
	 * The container warnings come as a pair, one for the page container and one for the place
	 * container, so a reader of the log can tell which kind was affected.
	 */
	public static final MessageCode WARNING_PAGE_CONTAINER             = new MessageCode("EJPEJ0046W", EngineMessages.RESOURCE, "WARNING_PAGE_CONTAINER", EngineMessages.class.getClassLoader());
	public static final MessageCode WARNING_PLACE_CONTAINER           = new MessageCode("EJPEJ0047W", EngineMessages.RESOURCE, "WARNING_PLACE_CONTAINER", EngineMessages.class.getClassLoader());
	/**
	 * The key keeps the field's spelling letter for letter, including IVALID, so the pattern of
	 * key equal to field name holds here too.
	 */
	public static final MessageCode WARNING_IVALID_OBJECT_TYPE        = new MessageCode("EJPEJ0048W", EngineMessages.RESOURCE, "WARNING_IVALID_OBJECT_TYPE", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_PD_NOT_FOUND                = new MessageCode("EJPEJ0049E", EngineMessages.RESOURCE, "ERROR_PD_NOT_FOUND", EngineMessages.class.getClassLoader());
	public static final MessageCode WARNING_MISSING_PAGE_GROUP        = new MessageCode("EJPEJ0050W", EngineMessages.RESOURCE, "WARNING_MISSING_PAGE_GROUP", EngineMessages.class.getClassLoader());
	/**
	 * Rendering and composition problems are grouped here: context key, child render and
	 * composition tree each have their own code.
	 */
	public static final MessageCode ERROR_CONTEXTKEY                  = new MessageCode("EJPEJ0051E", EngineMessages.RESOURCE, "ERROR_CONTEXTKEY", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_CHILD_RENDER                = new MessageCode("EJPEJ0052E", EngineMessages.RESOURCE, "ERROR_CHILD_RENDER", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_COMPOSITION_TREE            = new MessageCode("EJPEJ0053E", EngineMessages.RESOURCE, "ERROR_COMPOSITION_TREE", EngineMessages.class.getClassLoader());
	public static final MessageCode WARNING_INVALID_ARGUMENT          = new MessageCode("EJPEJ0054E", EngineMessages.RESOURCE, "WARNING_INVALID_ARGUMENT", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_PATTERN_STYLE               = new MessageCode("EJPEJ0055E", EngineMessages.RESOURCE, "ERROR_PATTERN_STYLE", EngineMessages.class.getClassLoader());
	/**
	 * The key spells OCCURED as the field does; any bundle entry must use the same spelling for
	 * the key to match.
	 */
	public static final MessageCode WARNING_IO_OCCURED                = new MessageCode("EJPEJ0056W", EngineMessages.RESOURCE, "WARNING_IO_OCCURED", EngineMessages.class.getClassLoader());
	public static final MessageCode WARNING_INVALID_STYLE             = new MessageCode("EJPEJ0057W", EngineMessages.RESOURCE, "WARNING_INVALID_STYLE", EngineMessages.class.getClassLoader());
	/**
	 * Parameter and item checks start here; the numeric parameter and parent codes that follow
	 * continue the same run of numbers.
	 */
	public static final MessageCode ERROR_UNKNOWN_PARAMETER           = new MessageCode("EJPEJ0058E", EngineMessages.RESOURCE, "ERROR_UNKNOWN_PARAMETER", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_IMAGE_LOCATED               = new MessageCode("EJPEJ0059E", EngineMessages.RESOURCE, "ERROR_IMAGE_LOCATED", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_ITEM                        = new MessageCode("EJPEJ0060E", EngineMessages.RESOURCE, "ERROR_ITEM", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_NUMERIC_PARAM               = new MessageCode("EJPEJ0061E", EngineMessages.RESOURCE, "ERROR_NUMERIC_PARAM", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_PARENT                      = new MessageCode("EJPEJ0062E", EngineMessages.RESOURCE, "ERROR_PARENT", EngineMessages.class.getClassLoader());
    /**
     * Portlet-related entries from here on include a data backend failure, a mode tag problem, an
     * inactive portlet and a render failure, each under its own code.
     */
    public static final MessageCode ERROR_DATA_BACKEND_EXCEPTION      = new MessageCode("EJPEJ0063E", EngineMessages.RESOURCE, "ERROR_DATA_BACKEND_EXCEPTION", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_PORTLET_MODE_TAG            = new MessageCode("EJPEJ0064E", EngineMessages.RESOURCE, "ERROR_PORTLET_MODE_TAG", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_PORTLET_INACTIVE            = new MessageCode("EJPEJ0065E", EngineMessages.RESOURCE, "ERROR_PORTLET_INACTIVE", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_PORTLET_RENDER              = new MessageCode("EJPEJ0066E", EngineMessages.RESOURCE, "ERROR_PORTLET_RENDER", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_TEXTTAG                     = new MessageCode("EJPEJ0067E", EngineMessages.RESOURCE, "ERROR_TEXTTAG", EngineMessages.class.getClassLoader());

    /**
     * A code for a call that returned a value its caller did not expect, kept apart from the URL
     * parsing and request processing codes that follow.
     */
    public static final MessageCode ERROR_UNEXPECTED_RETURN_CODE      = new MessageCode("EJPEJ0068E", EngineMessages.RESOURCE, "ERROR_UNEXPECTED_RETURN_CODE", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_URL_PARSING                 = new MessageCode("EJPEJ0069E", EngineMessages.RESOURCE, "ERROR_URL_PARSING", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_REQUEST_PROCESSING          = new MessageCode("EJPEJ0070E", EngineMessages.RESOURCE, "ERROR_REQUEST_PROCESSING", EngineMessages.class.getClassLoader());
    public static final MessageCode WARNING_CMN_NOT_FOUND             = new MessageCode("EJPEJ0071W", EngineMessages.RESOURCE, "WARNING_CMN_NOT_FOUND", EngineMessages.class.getClassLoader());

    /**
     * Reading properties and loading a class get separate codes for access, instantiation and not
     * found, so the logged code tells which of these steps failed. The key keeps the field's
     * spelling PROPARTIES.
     */
    public static final MessageCode ERROR_NOT_READ_PROPARTIES         = new MessageCode("EJPEJ0072E", EngineMessages.RESOURCE, "ERROR_NOT_READ_PROPARTIES", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_NOT_ACCESS_CLASS_PCH        = new MessageCode("EJPEJ0073E", EngineMessages.RESOURCE, "ERROR_NOT_ACCESS_CLASS_PCH", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_NOT_INSTANTIATE_PCH         = new MessageCode("EJPEJ0074E", EngineMessages.RESOURCE, "ERROR_NOT_INSTANTIATE_PCH", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_NOT_FOUND_PCH               = new MessageCode("EJPEJ0075E", EngineMessages.RESOURCE, "ERROR_NOT_FOUND_PCH", EngineMessages.class.getClassLoader());

    /**
     * Key lookup, URL creation and identifier problems continue the run of numbers.
     * ERROR_NOT_CREATE_URL is separate from the earlier ERROR_CREATE_URL and has its own code and
     * key.
     */
    public static final MessageCode ERROR_KEY_NOT_FOUND               = new MessageCode("EJPEJ0076E", EngineMessages.RESOURCE, "ERROR_KEY_NOT_FOUND", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_NOT_CREATE_URL              = new MessageCode("EJPEJ0077E", EngineMessages.RESOURCE, "ERROR_NOT_CREATE_URL", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_PID                         = new MessageCode("EJPEJ0078E", EngineMessages.RESOURCE, "ERROR_PID", EngineMessages.class.getClassLoader());
    /**
     * A separate code for a properties file that is missing outright, as opposed to one that
     * exists but cannot be read.
     */
    public static final MessageCode ERROR_NO_PROP_FILE_FOUND          = new MessageCode("EJPEJ0079E", EngineMessages.RESOURCE, "ERROR_NO_PROP_FILE_FOUND", EngineMessages.class.getClassLoader());
    
    /**
     * Stands alone between the properties group and the authentication group, with its own code
     * and key.
     */
    public static final MessageCode ERROR_MRE_EXCEPTION			      = new MessageCode("EJPEJ0080E", EngineMessages.RESOURCE, "ERROR_MRE_EXCEPTION", EngineMessages.class.getClassLoader());

    /**
     * User authentication and identity failures are grouped here: authenticating the user, the
     * caller's subject, retrieving the user, and a failed JAAS login each have their own code.
     */
    public static final MessageCode ERROR_NOT_AUTHENTICATE_USER       = new MessageCode("EJPEJ0081E", EngineMessages.RESOURCE, "ERROR_NOT_AUTHENTICATE_USER", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_CALLERS_SUBJECT             = new MessageCode("EJPEJ0082E", EngineMessages.RESOURCE, "ERROR_CALLERS_SUBJECT", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_RETRIEVE_USER               = new MessageCode("EJPEJ0083E", EngineMessages.RESOURCE, "ERROR_RETRIEVE_USER", EngineMessages.class.getClassLoader());
    public static final MessageCode ERROR_JAAS_LOGIN_FAILED           = new MessageCode("EJPEJ0084E", EngineMessages.RESOURCE, "ERROR_JAAS_LOGIN_FAILED", EngineMessages.class.getClassLoader());

	/**
	 * The trailing digits in these keys are part of the key and must stay identical to the field
	 * names for the pattern in this class to hold.
	 */
	public static final MessageCode ERROR_PID_NOT_FOUND_1             = new MessageCode("EJPEJ0085E", EngineMessages.RESOURCE, "ERROR_PID_NOT_FOUND_1", EngineMessages.class.getClassLoader());
	public static final MessageCode ERROR_SID_NOT_FOUND_1             = new MessageCode("EJPEJ0086E", EngineMessages.RESOURCE, "ERROR_SID_NOT_FOUND_1", EngineMessages.class.getClassLoader());

	/**
	 * The next entries each cover one named service or tag, with distinct codes, so a log line
	 * points to a single component.
	 */
	public static final MessageCode ERROR_PAGELAUNCHERSERVICE_0       = new MessageCode("EJPEJ0087E", EngineMessages.RESOURCE, "ERROR_PAGELAUNCHERSERVICE_0", EngineMessages.class.getClassLoader());
	
	public static final MessageCode ERROR_PENDINGTASKSINFORMATIONACCESSOR_0 = new MessageCode("EJPEJ0088E", EngineMessages.RESOURCE, "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", EngineMessages.class.getClassLoader());
	
	public static final MessageCode WARNING_COMPOSITIONRENDERTAG      = new MessageCode("EJPEJ0089W", EngineMessages.RESOURCE, "WARNING_COMPOSITIONRENDERTAG", EngineMessages.class.getClassLoader());
	
	/**
	 * ERROR_WRONG_CONTROL_ID adds control identifiers to the earlier navigation and content
	 * mismatch codes, using a later number.
	 */
	public static final MessageCode ERROR_WRONG_CONTROL_ID            = new MessageCode("EJPEJ0090E", EngineMessages.RESOURCE, "ERROR_WRONG_CONTROL_ID", EngineMessages.class.getClassLoader());
	/**
	 * The highest code in the class; a new entry appended after it continues from this number and
	 * keeps the key equal to its field name like every other entry here.
	 */
	public static final MessageCode EXCEPTION_OCCURRED_ERROR_0        = new MessageCode("EJPEJ0091E", EngineMessages.RESOURCE, "EXCEPTION_OCCURRED_ERROR_0", EngineMessages.class.getClassLoader());
}
