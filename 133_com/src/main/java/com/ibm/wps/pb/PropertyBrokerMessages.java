/*
 * Defines a fixed set of MessageCode constants for the property broker. Each constant is built
 * from a distinct message identifier, the shared bundle name in RESOURCE, a lookup key spelled
 * exactly like the constant's own name, and the class loader of this class. The class cannot be
 * instantiated and does nothing beyond static initialization. When the JVM initializes it, the
 * constants are created top to bottom in declaration order. The first initializer finds
 * propertyBrokerMessagesClass null and fills it through loadClass, and every later initializer
 * reuses that cached Class. A failed lookup surfaces as a NoClassDefFoundError that aborts
 * initialization of the whole class.
 */
package com.ibm.wps.pb;

import com.ibm.wps.util.MessageCode;

/**
 * Property Broker Messages resource bundle
 */
public final class PropertyBrokerMessages
{
    /**
     * With the class final and this constructor private, no instance or subclass can exist, so
     * every use goes through the static fields.
     */
    private PropertyBrokerMessages()
    {
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    // locale independent resource bundle identifier
    private static final String RESOURCE = "com.ibm.wps.pb.resources.PropertyBrokerMessages";

    /**
     * First constant in textual order, so its initializer is the one that finds the cache null and
     * runs loadClass. Static initializers run in declaration order, so if this field were removed
     * or moved, whichever constant came first would do the lookup instead. The assignment sits
     * inside the conditional, so the cache is set and its value is passed on in one expression.
     * The class loader reaches MessageCode as the fourth argument, and getClassLoader may return
     * null when the class was defined by the bootstrap loader.
     */
    public static final MessageCode EXCEPTION_0 =
        new MessageCode("EJPKB0010E", RESOURCE, "EXCEPTION_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    // Loads a class by name; a missing class is rethrown as NoClassDefFoundError
    static Class loadClass(String name)
    {
        // Only the lookup sits inside the try, so the single checked exception that Class.forName
        // declares is the only one translated here.
        try
        {
            // The one-argument Class.forName resolves the name through the defining loader of this
            // class, and for this class's own name it returns the same Class object. During static
            // initialization this class is already being initialized by the current thread, so the
            // JVM treats the call's initialization request as already in progress. The call
            // returns at once without re-running the field initializers or waiting on a lock.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Field initializers cannot throw checked exceptions, so the failure becomes an
            // unchecked Error. Because it is already an Error, it leaves the static initializer
            // unwrapped rather than inside an ExceptionInInitializerError, and the class is left
            // in an erroneous state where later references also fail. Only the message text is
            // carried over, so the original exception's stack trace is not attached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Declared after loadClass, which has no effect on order, because methods are available before
     * any initializer runs. From this constant on, the conditional finds the cache already set and
     * skips the lookup.
     */
    public static final MessageCode EXCEPTION_1 =
        new MessageCode("EJPKB0020E", RESOURCE, "EXCEPTION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The third argument repeats the field's name as a string. Renaming the field leaves that key
     * unchanged, so the key must be edited separately if the two are to stay matched.
     */
    public static final MessageCode EXCEPTION_ACCESSING_DATASTORE_0 =
        new MessageCode("EJPKB0022E", RESOURCE, "EXCEPTION_ACCESSING_DATASTORE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * No two constants in this class share an identifier, and the identifiers ascend in
     * declaration order. A new constant placed between two neighbours needs an unused value
     * between theirs, such as one between EJPKB0024E and EJPKB0030E here.
     */
    public static final MessageCode EXCEPTION_CHECKING_PERMISSIONS_0 =
        new MessageCode("EJPKB0024E", RESOURCE, "EXCEPTION_CHECKING_PERMISSIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Every constant passes the same RESOURCE value as its second argument. Changing that one
     * string therefore changes the bundle name given to all of these constants together.
     */
    public static final MessageCode UNKNOWN_EXCEPTION_1 =
        new MessageCode("EJPKB0030E", RESOURCE, "UNKNOWN_EXCEPTION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Identifiers in this stretch step by one, from EJPKB0030E through EJPKB0038E, where most of
     * the rest of the file steps by larger amounts.
     */
    public static final MessageCode COMMAND_EXECUTION_EXCEPTION_0 =
        new MessageCode("EJPKB0031E", RESOURCE, "COMMAND_EXECUTION_EXCEPTION_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Like every field here, this is public static final, so the reference cannot be reassigned
     * after initialization. Whatever state the MessageCode object holds is shared by every caller
     * that uses it.
     */
    public static final MessageCode COMMAND_NOT_READY_0 =
        new MessageCode("EJPKB0032E", RESOURCE, "COMMAND_NOT_READY_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Built by the same four-argument constructor call as its neighbours. Only the identifier and
     * the key string differ from one constant to the next.
     */
    public static final MessageCode ACCESS_DENIED_EXCEPTION_0 =
        new MessageCode("EJPKB0033E", RESOURCE, "ACCESS_DENIED_EXCEPTION_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Because all constants are created in one pass during class initialization, referring to any
     * single constant causes every other constant in the class to be built as well.
     */
    public static final MessageCode INITIALIZATION_EXCEPTION_0 =
        new MessageCode("EJPKB0034E", RESOURCE, "INITIALIZATION_EXCEPTION_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * This constant and the next two use consecutive identifiers, EJPKB0035E through EJPKB0037E,
     * and each key string matches its field name character for character.
     */
    public static final MessageCode EXCEPTION_PARSING_WSDL_1 =
        new MessageCode("EJPKB0035E", RESOURCE, "EXCEPTION_PARSING_WSDL_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EXCEPTION_ENCOUNTERED_PARSING_WSDL_0 =
        new MessageCode("EJPKB0036E", RESOURCE, "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EXCEPTION_REGISTERING_FROM_WSDL_0 =
        new MessageCode("EJPKB0037E", RESOURCE, "EXCEPTION_REGISTERING_FROM_WSDL_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last identifier in the consecutive run that starts at EJPKB0030E. The next constant jumps to
     * EJPKB0040E.
     */
    public static final MessageCode EXCEPTION_UNREGISTERING_WSDL_METADATA_1 =
        new MessageCode("EJPKB0038E", RESOURCE, "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Identifiers from here move in steps of ten or five for a while, with gaps left between
     * neighbouring values.
     */
    public static final MessageCode EXCEPTION_PARSING_PARAMETER_VALUE_2 =
        new MessageCode("EJPKB0040E", RESOURCE, "EXCEPTION_PARSING_PARAMETER_VALUE_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The key passed here spells MISSING_RESOURCE_EXCEPTION_1, just like the field name, as every
     * other constant in the class does.
     */
    public static final MessageCode MISSING_RESOURCE_EXCEPTION_1 =
        new MessageCode("EJPKB0050E", RESOURCE, "MISSING_RESOURCE_EXCEPTION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode RESOURCE_MISSING_FROM_THEME_EXCEPTION_1 =
        new MessageCode("EJPKB0055E", RESOURCE, "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Reuses the cached Class like all constants after the first. Its initializer makes no call to
     * loadClass, so it cannot throw NoClassDefFoundError on its own.
     */
    public static final MessageCode MISSING_ACCESS_RIGHTS_1 =
        new MessageCode("EJPKB0060E", RESOURCE, "MISSING_ACCESS_RIGHTS_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MISSING_INPUT_PARAMETER_1 =
        new MessageCode("EJPKB0070E", RESOURCE, "MISSING_INPUT_PARAMETER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Shares the ascending order of the list: EJPKB0075E sits between EJPKB0070E above and
     * EJPKB0077E below.
     */
    public static final MessageCode MISSING_PROPERTY_VALUE_0 =
        new MessageCode("EJPKB0075E", RESOURCE, "MISSING_PROPERTY_VALUE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Its key string contains EMPTY_OR_NULL exactly as the field name does, so the two stay
     * matched only as long as both are edited together.
     */
    public static final MessageCode EMPTY_OR_NULL_METHOD_PARAMETER_0 =
        new MessageCode("EJPKB0077E", RESOURCE, "EMPTY_OR_NULL_METHOD_PARAMETER_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Declared with the same modifiers as the rest. Any code elsewhere that reads this field gets
     * the single instance created at class initialization.
     */
    public static final MessageCode PARAMETER_ALREADY_SET_0 =
        new MessageCode("EJPKB0078E", RESOURCE, "PARAMETER_ALREADY_SET_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode INVALID_PORTLET_MODE_1 =
        new MessageCode("EJPKB0080E", RESOURCE, "INVALID_PORTLET_MODE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0090E is followed by EJPKB0100E, where the numeric part of the identifiers gains a
     * digit in the hundreds place.
     */
    public static final MessageCode ILLEGAL_STATE_0 =
        new MessageCode("EJPKB0090E", RESOURCE, "ILLEGAL_STATE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EVENT_PHASE_ONLY_0 =
        new MessageCode("EJPKB0100E", RESOURCE, "EVENT_PHASE_ONLY_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Passes the shared class loader like every other constant, with nothing about the loader
     * argument specific to this message.
     */
    public static final MessageCode SERVICE_NOT_FOUND_1 =
        new MessageCode("EJPKB0110E", RESOURCE, "SERVICE_NOT_FOUND_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The longest key in this region, spelled out in full and identical to the field name. A key
     * shortened on its own would no longer equal the field name.
     */
    public static final MessageCode APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1 =
        new MessageCode("EJPKB0120E", RESOURCE, "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1 =
        new MessageCode("EJPKB0130E", RESOURCE, "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Identifiers continue in steps of ten: EJPKB0120E, EJPKB0130E and EJPKB0140E for this
     * constant and the two before it.
     */
    public static final MessageCode FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1 =
        new MessageCode("EJPKB0140E", RESOURCE, "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Starts a short run of three identifiers that step by less than ten: EJPKB0150E, EJPKB0153E
     * and EJPKB0155E.
     */
    public static final MessageCode EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1 =
        new MessageCode("EJPKB0150E", RESOURCE, "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EXCEPTION_REGISTERING_ACTIONS_0 =
        new MessageCode("EJPKB0153E", RESOURCE, "EXCEPTION_REGISTERING_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1 =
        new MessageCode("EJPKB0155E", RESOURCE, "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The first of several constants whose key strings begin with PROTOCOL_ERROR_. The prefix is
     * part of each key as written, not added by any code here.
     */
    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1 =
        new MessageCode("EJPKB0160E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1 =
        new MessageCode("EJPKB0170E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1 =
        new MessageCode("EJPKB0175E", RESOURCE, "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Continues the PROTOCOL_ERROR_ keys. The identifiers for this group run from EJPKB0160E to
     * EJPKB0220E in steps of five or ten.
     */
    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2 =
        new MessageCode("EJPKB0180E", RESOURCE, "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROTOCOL_ERROR_ACTION_NOT_FOUND_1 =
        new MessageCode("EJPKB0190E", RESOURCE, "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2 =
        new MessageCode("EJPKB0200E", RESOURCE, "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1 =
        new MessageCode("EJPKB0210E", RESOURCE, "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last constant whose key begins with PROTOCOL_ERROR_. The next identifier, EJPKB0250E, skips
     * thirty values.
     */
    public static final MessageCode PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1 =
        new MessageCode("EJPKB0220E", RESOURCE, "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * After EJPKB0250E the identifiers jump to EJPKB0400E, so a new constant placed between this
     * one and the next can use any unused value in that range.
     */
    public static final MessageCode UNSUPPORTED_ACTION_CLASS_1 =
        new MessageCode("EJPKB0250E", RESOURCE, "UNSUPPORTED_ACTION_CLASS_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Opens the EJPKB04xxE and EJPKB05xxE block, whose identifiers step by exactly ten from here
     * to EJPKB0560E.
     */
    public static final MessageCode MISSING_BINDING_EXTENSION_1 =
        new MessageCode("EJPKB0400E", RESOURCE, "MISSING_BINDING_EXTENSION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MORE_THAN_ONE_BINDING_EXTENSION_1 =
        new MessageCode("EJPKB0410E", RESOURCE, "MORE_THAN_ONE_BINDING_EXTENSION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Middle of the block that steps by ten: EJPKB0400E, EJPKB0410E, then this constant at
     * EJPKB0420E.
     */
    public static final MessageCode UNKNOWN_BINDING_EXTENSION_2 =
        new MessageCode("EJPKB0420E", RESOURCE, "UNKNOWN_BINDING_EXTENSION_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MISSING_BINDING_FOR_INPUT_2 =
        new MessageCode("EJPKB0430E", RESOURCE, "MISSING_BINDING_FOR_INPUT_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MISSING_EXTENSION_FOR_INPUT_BINDING_1 =
        new MessageCode("EJPKB0440E", RESOURCE, "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2 =
        new MessageCode("EJPKB0450E", RESOURCE, "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Its key names the same thing as the field, including the NOT_UNIQUE ending. The neighbouring
     * constant below differs in both its key and its identifier.
     */
    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1 =
        new MessageCode("EJPKB0460E", RESOURCE, "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2 =
        new MessageCode("EJPKB0470E", RESOURCE, "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode BOUNDTO_ATTR_VALUE_INVALID_2 =
        new MessageCode("EJPKB0480E", RESOURCE, "BOUNDTO_ATTR_VALUE_INVALID_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * This constant and the next two follow the same key pattern as the three input-binding
     * constants before them, with OUTPUT in place of INPUT, and take the next identifiers in the
     * sequence of tens.
     */
    public static final MessageCode MISSING_BINDING_FOR_OUTPUT_2 =
        new MessageCode("EJPKB0490E", RESOURCE, "MISSING_BINDING_FOR_OUTPUT_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MISSING_EXTENSION_FOR_OUTPUT_BINDING_1 =
        new MessageCode("EJPKB0500E", RESOURCE, "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2 =
        new MessageCode("EJPKB0510E", RESOURCE, "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MORE_THAN_ONE_PART_MATCHING_PARAM_1 =
        new MessageCode("EJPKB0520E", RESOURCE, "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Still in the sequence of tens, at EJPKB0530E. The loader argument is the same cached one
     * given to all constants.
     */
    public static final MessageCode OPERATION_TYPE_NOT_ONEWAY_1 =
        new MessageCode("EJPKB0530E", RESOURCE, "OPERATION_TYPE_NOT_ONEWAY_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode EXACTLY_ONE_PARAMETER_EXPECTED_1 =
        new MessageCode("EJPKB0540E", RESOURCE, "EXACTLY_ONE_PARAMETER_EXPECTED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode MORE_THAN_ONE_EXTENSION_1 =
        new MessageCode("EJPKB0550E", RESOURCE, "MORE_THAN_ONE_EXTENSION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last identifier of the sequence of tens, EJPKB0560E. The next constant moves up to
     * EJPKB0600E.
     */
    public static final MessageCode ACTION_TYPE_ATTR_VALUE_INVALID_2 =
        new MessageCode("EJPKB0560E", RESOURCE, "ACTION_TYPE_ATTR_VALUE_INVALID_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Begins a group whose identifiers run from EJPKB0600E to EJPKB0644E. The steps shrink to five
     * or two where the related entries come close together.
     */
    public static final MessageCode FAILED_TO_STORE_PROPERTIES_0 =
        new MessageCode("EJPKB0600E", RESOURCE, "FAILED_TO_STORE_PROPERTIES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_LOAD_PROPERTIES_0 =
        new MessageCode("EJPKB0610E", RESOURCE, "FAILED_TO_LOAD_PROPERTIES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0615E sits halfway between EJPKB0610E above and EJPKB0620E below, the pattern used
     * where a constant was fitted between two tens.
     */
    public static final MessageCode FAILED_TO_DELETE_PROPERTIES_0 =
        new MessageCode("EJPKB0615E", RESOURCE, "FAILED_TO_DELETE_PROPERTIES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_STORE_ACTIONS_0 =
        new MessageCode("EJPKB0620E", RESOURCE, "FAILED_TO_STORE_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_LOAD_ACTIONS_0 =
        new MessageCode("EJPKB0630E", RESOURCE, "FAILED_TO_LOAD_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_DELETE_ACTIONS_0 =
        new MessageCode("EJPKB0640E", RESOURCE, "FAILED_TO_DELETE_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * This constant and the next use EJPKB0642E and EJPKB0644E, steps of two after EJPKB0640E,
     * leaving EJPKB0641E and EJPKB0643E unused.
     */
    public static final MessageCode FAILED_TO_ACTIVATE_ACTIONS_0 =
        new MessageCode("EJPKB0642E", RESOURCE, "FAILED_TO_ACTIVATE_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_DEACTIVATE_ACTIONS_0 =
        new MessageCode("EJPKB0644E", RESOURCE, "FAILED_TO_DEACTIVATE_ACTIONS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Starts the run from EJPKB0650E to EJPKB0689E. Its keys all contain WIRE in the same spelling
     * as the field names.
     */
    public static final MessageCode FAILED_TO_CREATE_WIRE_0 =
        new MessageCode("EJPKB0650E", RESOURCE, "FAILED_TO_CREATE_WIRE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_DELETE_WIRE_0 =
        new MessageCode("EJPKB0660E", RESOURCE, "FAILED_TO_DELETE_WIRE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_LOAD_WIRES_0 =
        new MessageCode("EJPKB0670E", RESOURCE, "FAILED_TO_LOAD_WIRES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0675E sits between EJPKB0670E and EJPKB0680E, following the same halfway pattern seen
     * elsewhere in the list.
     */
    public static final MessageCode FAILED_TO_LOAD_USER_WIRES_1 =
        new MessageCode("EJPKB0675E", RESOURCE, "FAILED_TO_LOAD_USER_WIRES_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_LOAD_ALL_USER_WIRES_0 =
        new MessageCode("EJPKB0680E", RESOURCE, "FAILED_TO_LOAD_ALL_USER_WIRES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0 =
        new MessageCode("EJPKB0685E", RESOURCE, "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0689E is the only identifier here that steps by four, from EJPKB0685E, before the list
     * moves on to EJPKB0700E.
     */
    public static final MessageCode WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0 =
        new MessageCode("EJPKB0689E", RESOURCE, "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode INVALID_WIRE_TYPE_1 =
        new MessageCode("EJPKB0700E", RESOURCE, "INVALID_WIRE_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The constants from EJPKB0710E to EJPKB0716E step by two, and their keys all begin with
     * INVALID_ like their field names.
     */
    public static final MessageCode INVALID_PARAMETER_BINDING_TYPE_1 =
        new MessageCode("EJPKB0710E", RESOURCE, "INVALID_PARAMETER_BINDING_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode INVALID_DIRECTION_TYPE_1 =
        new MessageCode("EJPKB0712E", RESOURCE, "INVALID_DIRECTION_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode INVALID_ACTION_TYPE_1 =
        new MessageCode("EJPKB0714E", RESOURCE, "INVALID_ACTION_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode INVALID_PROPERTY_CHANGE_TYPE_1 =
        new MessageCode("EJPKB0716E", RESOURCE, "INVALID_PROPERTY_CHANGE_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0750E follows EJPKB0716E, leaving the values in between unused.
     */
    public static final MessageCode INVALID_PROPERTY_OR_ACTION_1 =
        new MessageCode("EJPKB0750E", RESOURCE, "INVALID_PROPERTY_OR_ACTION_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Starts the EJPKB08xxE block, where identifiers mostly step by ten, with occasional steps of
     * five or two.
     */
    public static final MessageCode PROPERTY_BROKER_ALREADY_EXISTS_0 =
        new MessageCode("EJPKB0800E", RESOURCE, "PROPERTY_BROKER_ALREADY_EXISTS_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode LOCALE_LIST_IS_EMPTY_0 =
        new MessageCode("EJPKB0805E", RESOURCE, "LOCALE_LIST_IS_EMPTY_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The keys for this constant and the next three all contain ACTION_DISPATCHER_PLUGIN, matching
     * their field names exactly.
     */
    public static final MessageCode COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0 =
        new MessageCode("EJPKB0810E", RESOURCE, "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0 =
        new MessageCode("EJPKB0820E", RESOURCE, "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1 =
        new MessageCode("EJPKB0830E", RESOURCE, "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0840E is followed directly by EJPKB0860E, so EJPKB0850E is unused between them.
     */
    public static final MessageCode NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0 =
        new MessageCode("EJPKB0840E", RESOURCE, "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The four constants from here use EJPKB0860E, EJPKB0862E, EJPKB0870E and EJPKB0872E, pairing
     * a value ending in zero with one ending in two.
     */
    public static final MessageCode FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1 =
        new MessageCode("EJPKB0860E", RESOURCE, "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_CREATE_PROPERTY_0 =
        new MessageCode("EJPKB0862E", RESOURCE, "FAILED_TO_CREATE_PROPERTY_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_CREATE_ACTION_FOR_PORTLET_1 =
        new MessageCode("EJPKB0870E", RESOURCE, "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_CREATE_ACTION_0 =
        new MessageCode("EJPKB0872E", RESOURCE, "FAILED_TO_CREATE_ACTION_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0 =
        new MessageCode("EJPKB0880E", RESOURCE, "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0885E is the last identifier in the EJPKB08xxE block. Like every other constant, it
     * gets its loader from the cache filled by the first initializer.
     */
    public static final MessageCode COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0 =
        new MessageCode("EJPKB0885E", RESOURCE, "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Starts the EJPKB09xxE block with EJPKB0900E. The constants below step by ten, or by two
     * within a closely numbered group.
     */
    public static final MessageCode INVALID_PAGE_CONTEXT_FILTER_TYPE_1 =
        new MessageCode("EJPKB0900E", RESOURCE, "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * The longest key in the class. It is still passed verbatim as the third argument, so any typo
     * in it would go unnoticed by the compiler.
     */
    public static final MessageCode WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0 =
        new MessageCode("EJPKB0910E", RESOURCE, "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0 =
        new MessageCode("EJPKB0920E", RESOURCE, "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1 =
        new MessageCode("EJPKB0930E", RESOURCE, "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0940E, EJPKB0942E and EJPKB0944E form a run stepping by two, with this constant first.
     */
    public static final MessageCode REQUEST_IS_NOT_STANDARD_OR_LEGACY_1 =
        new MessageCode("EJPKB0940E", RESOURCE, "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CANNOT_OBTAIN_USER_FROM_OBJECT_1 =
        new MessageCode("EJPKB0942E", RESOURCE, "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode OBJECT_IS_NOT_AN_OBJECT_ID_1 =
        new MessageCode("EJPKB0944E", RESOURCE, "OBJECT_IS_NOT_AN_OBJECT_ID_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * EJPKB0950E sits between the run ending at EJPKB0944E and the conversion constants starting
     * at EJPKB0960E.
     */
    public static final MessageCode INVALID_PROPERTY_VALUE_CHANGE_TYPE_1 =
        new MessageCode("EJPKB0950E", RESOURCE, "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Starts six pairs of conversion constants. The STANDARD and LEGACY forms alternate, with
     * identifiers two apart, from EJPKB0960E to EJPKB0974E.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_PROPERTY_FAILED_1 =
        new MessageCode("EJPKB0960E", RESOURCE, "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_FAILED_1 =
        new MessageCode("EJPKB0962E", RESOURCE, "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Third pair of the conversion group: this constant takes EJPKB0964E, and its LEGACY
     * counterpart below takes EJPKB0966E.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_ACTION_FAILED_1 =
        new MessageCode("EJPKB0964E", RESOURCE, "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CONVERSION_TO_LEGACY_ACTION_FAILED_1 =
        new MessageCode("EJPKB0966E", RESOURCE, "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CONVERSION_TO_STANDARD_PARAMETER_FAILED_1 =
        new MessageCode("EJPKB0968E", RESOURCE, "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode CONVERSION_TO_LEGACY_PARAMETER_FAILED_1 =
        new MessageCode("EJPKB0970E", RESOURCE, "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Fourth pair of the conversion group. The value entries take EJPKB0972E and EJPKB0974E, the
     * last two identifiers ending in E.
     */
    public static final MessageCode CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1 =
        new MessageCode("EJPKB0972E", RESOURCE, "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last identifier ending in E. Every identifier from the first constant up to this one uses
     * that final letter.
     */
    public static final MessageCode CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1 =
        new MessageCode("EJPKB0974E", RESOURCE, "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * First identifier ending in W instead of E, and the first in the EJPKB1xxxW range. The
     * constants with that ending run through EJPKB1060W.
     */
    public static final MessageCode SESSION_DOES_NOT_EXIST_0 =
        new MessageCode("EJPKB1010W", RESOURCE, "SESSION_DOES_NOT_EXIST_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1 =
        new MessageCode("EJPKB1020W", RESOURCE, "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Uses EJPKB1030W, and the next constant skips to EJPKB1050W, so EJPKB1040W is unused.
     */
    public static final MessageCode INVALID_BINDING_STYLE_USING_DEFAULT_1 =
        new MessageCode("EJPKB1030W", RESOURCE, "INVALID_BINDING_STYLE_USING_DEFAULT_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    public static final MessageCode NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1 =
        new MessageCode("EJPKB1050W", RESOURCE, "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last identifier ending in W. The constant below switches both the range and the final
     * letter.
     */
    public static final MessageCode INVALID_BINDING_OPTION_FOR_PARAMETER_2 =
        new MessageCode("EJPKB1060W", RESOURCE, "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    /**
     * Last constant and the only identifier ending in I. Its initializer runs last, after which
     * the cache field below keeps the Class set by the first initializer.
     */
    public static final MessageCode PORTLET_NOT_ENABLED_0 =
        new MessageCode("EJPKB2001I", RESOURCE, "PORTLET_NOT_ENABLED_0",
            (PropertyBrokerMessages.propertyBrokerMessagesClass == null ?
                (PropertyBrokerMessages.propertyBrokerMessagesClass = loadClass("com.ibm.wps.pb.PropertyBrokerMessages")) :
                PropertyBrokerMessages.propertyBrokerMessagesClass)
                    .getClassLoader());

    // lazily resolved class object whose class loader is handed to each message code
    static Class propertyBrokerMessagesClass;
}
