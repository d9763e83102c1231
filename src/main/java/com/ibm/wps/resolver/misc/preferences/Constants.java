/*
 * Names the document type, elements, attributes and attribute values of the Java preferences XML
 * export format. The preferences classes share these names by implementing this interface.
 */
package com.ibm.wps.resolver.misc.preferences;

public interface Constants {

    //
    // Document constants
    //
    public static final String PREFERENCES_CONTENT_TYPE = "application/xml";
    /**
     * Identifier of the DTD that the preferences export format declares.
     */
    public static final String PREFERENCES_DTD = "http://java.sun.com/dtd/preferences.dtd";
     
    //
    // Namespace    
    //
    public static final String PREFERENCES_URI = "";

    //
    // Elements
    //
    public static final String PREFERENCES_PREFERENCES_LOCAL = "preferences";
    /**
     * The format uses no namespace, so each qualified name is the same as its local name.
     */
    public static final String PREFERENCES_PREFERENCES_QNAME = PREFERENCES_PREFERENCES_LOCAL;
    public static final String PREFERENCES_ROOT_LOCAL = "root";
    public static final String PREFERENCES_ROOT_QNAME = PREFERENCES_ROOT_LOCAL;
    public static final String PREFERENCES_NODE_LOCAL = "node";
    public static final String PREFERENCES_NODE_QNAME = PREFERENCES_NODE_LOCAL;
    public static final String PREFERENCES_MAP_LOCAL = "map";
    public static final String PREFERENCES_MAP_QNAME = PREFERENCES_MAP_LOCAL;
    public static final String PREFERENCES_ENTRY_LOCAL = "entry";
    public static final String PREFERENCES_ENTRY_QNAME = PREFERENCES_ENTRY_LOCAL;

    //
    // Attributes
    //
    public static final String PREFERENCES_ATTR_KEY = "key";
    public static final String PREFERENCES_ATTR_VALUE = "value";
    /**
     * Version attribute on the preferences element; its expected value is
     * PREFERENCES_VALUE_VERSION.
     */
    public static final String PREFERENCES_ATTR_VERSION = "EXTERNAL_XML_VERSION";
    public static final String PREFERENCES_ATTR_TYPE = "type";
    public static final String PREFERENCES_ATTR_NAME = "name";

    //
    // Attribute values
    //

    // EXTERNAL_XML_VERSION attribute
    public static final String PREFERENCES_VALUE_VERSION = "1.0";

    // type attribute
    public static final String PREFERENCES_VALUE_SYSTEM = "system";
    /**
     * Values of the type attribute on root, choosing the system or the user preferences tree.
     */
    public static final String PREFERENCES_VALUE_USER = "user";
    
}
