/*
 * Builds a fixed table of public MessageCode constants for the XML command package. Each constant
 * gets four things: an identifier string, the shared RESOURCE name, a key equal to its own field
 * name, and the class loader of this class. The class loader comes from the static field
 * xmlCommandMessagesClass. The first constant's initializer fills that field by calling
 * classForName, and every later initializer reuses the stored value. Static initializers run once,
 * in textual order, so this caching depends on the field being declared last and having no
 * initializer of its own. The public constants are the class's whole public surface: the
 * constructor is private, and the helper method and the cache field are package-private.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated. All of its state is static and is set while the class initializes.
 */
public final class XmlCommandMessages {

    /**
     * Private static final String with a literal initializer, so it is a compile-time constant
     * that the compiler inlines. It needs no run-time initialization step.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Base name handed unchanged as the second argument of every MessageCode below. Being a
     * compile-time constant, it is already set when the first MessageCode initializer runs, unlike
     * an ordinary static field, which would still be null at that point.
     */
    private static final String RESOURCE = "com.ibm.wps.command.xml.resources.XmlCommandMessages";

    /**
     * Empty private constructor; no instance is ever created, since every member of the class is
     * static.
     */
    private XmlCommandMessages() {
    }

    /**
     * First initializer in textual order, so xmlCommandMessagesClass still holds its default null
     * here. The conditional therefore takes the else branch: it calls classForName with this
     * class's own name, stores the result in the field and asks that Class for its loader. The
     * read uses the qualified name XmlCommandMessages.xmlCommandMessagesClass because a
     * simple-name read of a static field declared further down is an illegal forward reference. A
     * simple name on the left of an assignment is allowed, which is why the else branch can write
     * it that way.
     */
    public static final MessageCode ERROR_DURING_PROCESSING_0 =
          new MessageCode("EJPXA0001E", RESOURCE,
                          "ERROR_DURING_PROCESSING_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Looks a class up by name with the one-argument Class.forName, which uses the loader that
     * defined this class. Here it receives this class's own name while this class is still
     * initializing. For that same thread the JVM returns the Class object at once and does not run
     * the static initializers a second time.
     */
    static Class classForName(String className) {
       try {
            return Class.forName(className);
       } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked and cannot escape a field initializer, so it is
            // rethrown as the unchecked NoClassDefFoundError; only the message text is carried
            // over. An Error thrown during static initialization propagates as it is and leaves
            // the class in an erroneous state. No constant after the failing one is assigned, and
            // each later use of the class fails as well.
            throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * From here on the field already holds the Class stored by the first initializer. The
     * conditional takes its first branch, and classForName is not called again. Each constant
     * still repeats the whole expression, so any of them would still work if moved above the
     * current first one.
     */
    public static final MessageCode PROCESSING_ECHO_0 =
          new MessageCode("EJPXA0002I", RESOURCE,
                          "PROCESSING_ECHO_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Key string and field name are identical, as in every constant in this class. Nothing derives
     * one from the other, so renaming the field without editing the quoted key, or the reverse,
     * breaks that pairing.
     */
    public static final MessageCode LOGGING_REQUEST_1 =
          new MessageCode("EJPXA0003I", RESOURCE,
                          "LOGGING_REQUEST_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Identifiers increase strictly in declaration order, from EJPXA0001E at the top to EJPXA0186W
     * at the end, and each appears once. Nothing in this class checks that an identifier is
     * unused, so keeping new entries in numeric order is how a repeat becomes visible.
     */
    public static final MessageCode INVALID_AUTHHEADER_1 =
          new MessageCode("EJPXA0004E", RESOURCE,
                          "INVALID_AUTHHEADER_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Arguments are evaluated left to right: the identifier, RESOURCE, the key, then the
     * conditional with its getClassLoader call. Only after all four exist does the MessageCode
     * constructor run.
     */
    public static final MessageCode AUTH_FAILED_1 =
          new MessageCode("EJPXA0005E", RESOURCE,
                          "AUTH_FAILED_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * In this class the cache field is only ever assigned the result of classForName for this
     * class's own name. Every constant therefore receives the same loader, the one that defined
     * XmlCommandMessages.
     */
    public static final MessageCode MISSING_AUTHHEADER_0 =
          new MessageCode("EJPXA0006E", RESOURCE,
                          "MISSING_AUTHHEADER_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * public static final fixes the reference once class initialization assigns it; no code in
     * this class replaces a constant afterwards.
     */
    public static final MessageCode USERID_NOT_FOUND_1 =
          new MessageCode("EJPXA0007E", RESOURCE,
                          "USERID_NOT_FOUND_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode USERID_NOT_UNIQUE_1 =
          new MessageCode("EJPXA0008E", RESOURCE,
                          "USERID_NOT_UNIQUE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Reading any of these constants from another class triggers initialization of this whole
     * class. That builds every MessageCode in the file, in order, not only the one requested.
     */
    public static final MessageCode INVALID_PASSWORD_1 =
          new MessageCode("EJPXA0009E", RESOURCE,
                          "INVALID_PASSWORD_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * After EJPXA0010E the next identifier is EJPXA0013E. The numbering has gaps, so an identifier
     * cannot be computed from a constant's position in the file.
     */
    public static final MessageCode USER_NOT_AUTHORIZED_1 =
          new MessageCode("EJPXA0010E", RESOURCE,
                          "USER_NOT_AUTHORIZED_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode PRINCIPAL_NOT_FOUND_1 =
          new MessageCode("EJPXA0013E", RESOURCE,
                          "PRINCIPAL_NOT_FOUND_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode WIILDCARD_NOT_ALLOWED_2 =
          new MessageCode("EJPXA0016E", RESOURCE,
                          "WIILDCARD_NOT_ALLOWED_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode ERROR_LOADING_ALL_1 =
          new MessageCode("EJPXA0017E", RESOURCE,
                          "ERROR_LOADING_ALL_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode ACTION_NOT_ALLOWED_IN_MODE_2 =
          new MessageCode("EJPXA0018E", RESOURCE,
                          "ACTION_NOT_ALLOWED_IN_MODE_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode NO_SUBELEMENTS_FOR_ACTION_1 =
          new MessageCode("EJPXA0019E", RESOURCE,
                          "NO_SUBELEMENTS_FOR_ACTION_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode CHILD_ACTION_NOT_ALLOWED_2 =
          new MessageCode("EJPXA0020E", RESOURCE,
                          "CHILD_ACTION_NOT_ALLOWED_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Class initialization is run by one thread while any other thread that needs the class waits
     * for it to finish. The unsynchronized read-then-assign on xmlCommandMessagesClass in these
     * initializers therefore never runs in two threads at once.
     */
    public static final MessageCode WILDCARD_SUPPORT_1 =
          new MessageCode("EJPXA0023E", RESOURCE,
                          "WILDCARD_SUPPORT_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode ITEM_NOT_FOUND_0 =
          new MessageCode("EJPXA0025E", RESOURCE,
                          "ITEM_NOT_FOUND_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode ERROR_DURING_LOCATE_0 =
          new MessageCode("EJPXA0026E", RESOURCE,
                          "ERROR_DURING_LOCATE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Both branches of the conditional have type Class. The else branch is an assignment
     * expression whose value is the Class just stored, so getClassLoader is applied to the freshly
     * loaded Class without reading the field a second time.
     */
    public static final MessageCode CANNOT_WRITE_TO_STREAM_0 =
          new MessageCode("EJPXA0027E", RESOURCE,
                          "CANNOT_WRITE_TO_STREAM_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode NO_SCHEMA_1 =
          new MessageCode("EJPXA0029E", RESOURCE,
                          "NO_SCHEMA_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * The loader passed is the defining loader of this class, not the current thread's context
     * loader. Where the two differ, MessageCode still receives the one that loaded
     * XmlCommandMessages.
     */
    public static final MessageCode NO_ENGINE_FOR_SCHEMA_1 =
          new MessageCode("EJPXA0030E", RESOURCE,
                          "NO_ENGINE_FOR_SCHEMA_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode CANNOT_LOAD_ENGINE_1 =
          new MessageCode("EJPXA0031E", RESOURCE,
                          "CANNOT_LOAD_ENGINE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * A MessageCode constant is not a compile-time constant, so classes that use it read the field
     * at run time. Changing an identifier here takes effect for them without recompiling them,
     * which would not hold for a public String constant.
     */
    public static final MessageCode CONFIG_NOT_RETRIEVED_0 =
          new MessageCode("EJPXA0033E", RESOURCE,
                          "CONFIG_NOT_RETRIEVED_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode CANNOT_LOAD_CLASS_2 =
          new MessageCode("EJPXA0034E", RESOURCE,
                          "CANNOT_LOAD_CLASS_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * To add a constant, copy this pattern and give it a fresh identifier and a key equal to its
     * field name. Its position only decides when its MessageCode is created, and whether it is the
     * initializer that performs the class lookup.
     */
    public static final MessageCode ERROR_PROCESSING_RESOURCE_0 =
          new MessageCode("EJPXA0043E", RESOURCE,
                          "ERROR_PROCESSING_RESOURCE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode CANNOT_CREATE_ITEM_1 =
          new MessageCode("EJPXA0044E", RESOURCE,
                          "CANNOT_CREATE_ITEM_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode PARSER_CFG_ERROR_0 =
          new MessageCode("EJPXA0048E", RESOURCE,
                          "PARSER_CFG_ERROR_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode INPUT_SYNTAX_ERROR_AT_2 =
          new MessageCode("EJPXA0049E", RESOURCE,
                          "INPUT_SYNTAX_ERROR_AT_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    /**
     * All identifiers have the same prefix followed by four digits and one trailing letter.
     * Because the width is fixed, sorting them as text orders them by number, for example
     * EJPXA0049E before EJPXA0050E.
     */
    public static final MessageCode INPUT_SYNTAX_ERROR_0 =
          new MessageCode("EJPXA0050E", RESOURCE,
                          "INPUT_SYNTAX_ERROR_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode CANNOT_READ_FROM_STREAM_0 =
          new MessageCode("EJPXA0051E", RESOURCE,
                          "CANNOT_READ_FROM_STREAM_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ITEM_NOT_DELETABLE_0 =
          new MessageCode("EJPXA0053W", RESOURCE,
                          "ITEM_NOT_DELETABLE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode INVALID_VALUE_FOR_ATTR_2 =
          new MessageCode("EJPXA0056E", RESOURCE,
                          "INVALID_VALUE_FOR_ATTR_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ACTION_NOT_ALLOWED_FOR_2 =
          new MessageCode("EJPXA0057E", RESOURCE,
                          "ACTION_NOT_ALLOWED_FOR_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode USER_NOT_FOUND_NOUPDATE_2 =
          new MessageCode("EJPXA0060W", RESOURCE,
                          "USER_NOT_FOUND_NOUPDATE_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RES_MUST_EXIST_FOR_UPDATE_1 =
          new MessageCode("EJPXA0061E", RESOURCE,
                          "RES_MUST_EXIST_FOR_UPDATE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode OBJ_NOT_FOUND_1 =
          new MessageCode("EJPXA0062E", RESOURCE,
                          "OBJ_NOT_FOUND_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode INVALID_PARENT_2 =
          new MessageCode("EJPXA0064E", RESOURCE,
                          "INVALID_PARENT_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode IDENTIFICATION_NOT_UNIQUE_0 =
          new MessageCode("EJPXA0066E", RESOURCE,
                          "IDENTIFICATION_NOT_UNIQUE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NEED_ATTRS_TO_CREATE_2 =
          new MessageCode("EJPXA0067E", RESOURCE,
                          "NEED_ATTRS_TO_CREATE_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NEED_ATTRS_IN_TAG_2 =
          new MessageCode("EJPXA0068E", RESOURCE,
                          "NEED_ATTRS_IN_TAG_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode INVALID_PARENT_REF_0 =
          new MessageCode("EJPXA0071E", RESOURCE,
                          "INVALID_PARENT_REF_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * getClassLoader is called once per constant instead of being cached itself. For the same
     * Class object it returns the same loader each time, so every constant ends up with the
     * identical argument.
     */
    public static final MessageCode ATTRIBUTE_UNMODIFIABLE_2 =
          new MessageCode("EJPXA0086E", RESOURCE,
                          "ATTRIBUTE_UNMODIFIABLE_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode OBJ_NOT_FOUND_AFTER_CREAT_0 =
          new MessageCode("EJPXA0089E", RESOURCE,
                          "OBJ_NOT_FOUND_AFTER_CREAT_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RESOURCE_UNMODIFIABLE_1 =
          new MessageCode("EJPXA0090W", RESOURCE,
                          "RESOURCE_UNMODIFIABLE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NEED_SRVL_TO_CREATE_PORTLET_0 =
          new MessageCode("EJPXA0091E", RESOURCE,
                          "NEED_SRVL_TO_CREATE_PORTLET_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    /**
     * Constructing the MessageCode is part of class initialization. If the constructor throws,
     * this field and every field after it stay unassigned and the class fails to initialize, just
     * as it would after a failed class lookup.
     */
    public static final MessageCode MALFORMED_URL_1 =
          new MessageCode("EJPXA0106E", RESOURCE,
                          "MALFORMED_URL_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode CANNOT_LOAD_URL_1 =
          new MessageCode("EJPXA0107E", RESOURCE,
                          "CANNOT_LOAD_URL_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode PARAMETER_ALLOWED_2 =
          new MessageCode("EJPXA0112E", RESOURCE,
                          "PARAMETER_ALLOWED_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode CANNOT_DECODE_PARAM_1 =
          new MessageCode("EJPXA0113E", RESOURCE,
                          "CANNOT_DECODE_PARAM_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3 =
          new MessageCode("EJPXA0114E", RESOURCE,
                          "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ATTR_MANDATORY_FOR_ATTR_VALUE_3 =
          new MessageCode("EJPXA0115E", RESOURCE,
                          "ATTR_MANDATORY_FOR_ATTR_VALUE_3",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );


    /**
     * Apart from the class lookup and the constructor call, every argument here is a constant
     * expression. Building a constant involves no other computation at run time.
     */
    public static final MessageCode SLOT_MUST_HAVE_PASSWORD_2 =
          new MessageCode("EJPXA0120E", RESOURCE,
                          "SLOT_MUST_HAVE_PASSWORD_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode UNDELETABLE_ATTR_2 =
          new MessageCode("EJPXA0127E", RESOURCE,
                          "UNDELETABLE_ATTR_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ERROR_LOADING_OID_1 =
          new MessageCode("EJPXA0129E", RESOURCE,
                          "ERROR_LOADING_OID_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode AUTH_DATA_EXCEPTION_1 =
          new MessageCode("EJPXA0139E", RESOURCE,
                          "AUTH_DATA_EXCEPTION_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode DUPLICATE_OID_1 =
          new MessageCode("EJPXA0140E", RESOURCE,
                          "DUPLICATE_OID_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NONEXISTENT_OID_1 =
          new MessageCode("EJPXA0141E", RESOURCE,
                          "NONEXISTENT_OID_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode UNIQUENAME_ALREADY_USED_1 =
          new MessageCode("EJPXA0142E", RESOURCE,
                          "UNIQUENAME_ALREADY_USED_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode UNDEFINED_OID_1 =
          new MessageCode("EJPXA0143E", RESOURCE,
                          "UNDEFINED_OID_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode OID_WRONG_TYPE_3 =
          new MessageCode("EJPXA0144E", RESOURCE,
                          "OID_WRONG_TYPE_3",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode INVALID_OID_1 =
          new MessageCode("EJPXA0145E", RESOURCE,
                          "INVALID_OID_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );

    public static final MessageCode TYPE_CANNOT_BE_PRIVATE_1 =
          new MessageCode("EJPXA0149E", RESOURCE,
                          "TYPE_CANNOT_BE_PRIVATE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    /**
     * Only RESOURCE and the loader are shared by all constants. The identifier and key differ from
     * entry to entry, so both must be changed when an entry is copied.
     */
    public static final MessageCode RESOURCE_IN_WRONG_CONTEXT_2 =
          new MessageCode("EJPXA0150E", RESOURCE,
                          "RESOURCE_IN_WRONG_CONTEXT_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode INVALID_ROLE_BLOCKS_1 =
          new MessageCode("EJPXA0151W", RESOURCE,
                          "INVALID_ROLE_BLOCKS_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode CANNOT_DELETE_SYSTEM_RESOURCE_0 =
          new MessageCode("EJPXA0153W", RESOURCE,
                          "CANNOT_DELETE_SYSTEM_RESOURCE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode UNKNOWN_WAR_CONTENT_2 =
          new MessageCode("EJPXA0154W", RESOURCE,
                          "UNKNOWN_WAR_CONTENT_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode SCHEMA_NOT_FOUND_1 =
          new MessageCode("EJPXA0155E", RESOURCE,
                          "SCHEMA_NOT_FOUND_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode UNKNOWN_SCHEMA_2 =
          new MessageCode("EJPXA0156E", RESOURCE,
                          "UNKNOWN_SCHEMA_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode BACKLEVEL_SCHEMA_2 =
          new MessageCode("EJPXA0157E", RESOURCE,
                          "BACKLEVEL_SCHEMA_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode SETTING_NOT_FOUND_ASSUMING_2 =
          new MessageCode("EJPXA0158W", RESOURCE,
                          "SETTING_NOT_FOUND_ASSUMING_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NLS_PROPS_NOT_FOUND_2 =
          new MessageCode("EJPXA0159W", RESOURCE,
                          "NLS_PROPS_NOT_FOUND_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode CIRC_REFS_2 =
          new MessageCode("EJPXA0160W", RESOURCE,
                          "CIRC_REFS_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode WEBAPP_NOT_STARTED_1 =
          new MessageCode("EJPXA0161W", RESOURCE,
                          "WEBAPP_NOT_STARTED_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    /**
     * No constant refers to another. Declaration order therefore affects only which initializer
     * loads the class and the order in which the MessageCode objects are created.
     */
    public static final MessageCode CANNOT_CHANGE_PARENT_2 =
          new MessageCode("EJPXA0162E", RESOURCE,
                          "CANNOT_CHANGE_PARENT_2",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NONEXISTENT_ROLE_1 =
          new MessageCode("EJPXA0163W", RESOURCE,
                          "NONEXISTENT_ROLE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ROLE_EXISTS_1 =
          new MessageCode("EJPXA0164W", RESOURCE,
                          "ROLE_EXISTS_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode ITEM_DISABLED_1 =
          new MessageCode("EJPXA0165E", RESOURCE,
                          "ITEM_DISABLED_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode XML_BUSY_0 =
          new MessageCode("EJPXA0166E", RESOURCE,
                          "XML_BUSY_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    /**
     * The RB_ constants form one unbroken run of identifiers, EJPXA0177I through EJPXA0182E, with
     * no gaps.
     */
    public static final MessageCode RB_USAGE_0 =
          new MessageCode("EJPXA0177I", RESOURCE,
                          "RB_USAGE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RB_OUTPUT_ERR_0 =
          new MessageCode("EJPXA0178E", RESOURCE,
                          "RB_OUTPUT_ERR_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RB_SERVICES_NOT_INIT_0 =
          new MessageCode("EJPXA0179E", RESOURCE,
                          "RB_SERVICES_NOT_INIT_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RB_CANNOT_READ_FILE_0 =
          new MessageCode("EJPXA0180E", RESOURCE,
                          "RB_CANNOT_READ_FILE_0",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RB_IOERROR_1 =
          new MessageCode("EJPXA0181E", RESOURCE,
                          "RB_IOERROR_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode RB_INPUTERROR_1 =
          new MessageCode("EJPXA0182E", RESOURCE,
                          "RB_INPUTERROR_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NOT_A_DIRECTORY_1 =
          new MessageCode("EJPXA0183E", RESOURCE,
                          "NOT_A_DIRECTORY_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NOT_A_FILE_1 =
          new MessageCode("EJPXA0184E", RESOURCE,
                          "NOT_A_FILE_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    public static final MessageCode NOT_A_DIRECTORY_EX_1 =
          new MessageCode("EJPXA0185W", RESOURCE,
                          "NOT_A_DIRECTORY_EX_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    /**
     * Last initializer to run before the cache field declared below. That field has no initializer
     * of its own, so the Class stored by the first constant remains in place after class
     * initialization. Adding an explicit assignment such as null to that declaration would run
     * after all of these initializers and clear the cached value.
     */
    public static final MessageCode NOT_A_FILE_EX_1 =
          new MessageCode("EJPXA0186W", RESOURCE,
                          "NOT_A_FILE_EX_1",
                          (XmlCommandMessages.xmlCommandMessagesClass != null ? XmlCommandMessages.xmlCommandMessagesClass
                            : (xmlCommandMessagesClass = classForName("com.ibm.wps.command.xml.XmlCommandMessages"))).getClassLoader() );
    // Lazily resolved by the initializers above
    static Class xmlCommandMessagesClass;
}
