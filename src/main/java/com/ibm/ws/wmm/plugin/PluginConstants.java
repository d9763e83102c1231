/*
 * Names shared by the plugin configuration code: the XML element and attribute names used in the
 * attribute map file, a value delimiter, and the property name reported when no attribute map file
 * is configured. PluginConfigManagerImpl compares XML attribute names with these ignoring case.
 * Any name it does not check is stored as an extended property.
 */
package com.ibm.ws.wmm.plugin;

/**
 * This interface defines some constant values used in Plugin
 */
public interface PluginConstants {
    // XML tags
    public static final String XML_TAG_ATTRIBUTE_MAP = "attributeMap";
    /**
     * Tag names for other kinds of attribute map elements; readPluginAttributeMapFile collects
     * only attributeMap elements.
     */
    public static final String XML_TAG_COMPONENT_ATTRIBUTE_MAP = "componentAttributeMap";
    public static final String XML_TAG_COMPONENT_COMPOSITE_ATTRIBUTE_MAP = "componentCompositeAttributeMap";
    public static final String XML_TAG_COMPOSITE_ATTRIBUTE_MAP = "compositeAttributeMap";
    
    public static final String  XML_REPOSITORY_NAME = "repositoryName";
    
    // XML attribute names
    public static final String XML_ATTRIBUTE_WMM_ATTRIBUTE_NAME = "wmmAttributeName";
    public static final String XML_ATTRIBUTE_PLUGIN_ATTRIBUTE_NAME = "pluginAttributeName";
    /**
     * dataType is read as the WMM data type and feeds the supported data type set. pluginDataType
     * is passed straight to setPluginDataType.
     */
    public static final String XML_ATTRIBUTE_DATATYPE = "dataType";
    public static final String XML_ATTRIBUTE_PLUGIN_DATATYPE = "pluginDataType";
    public static final String XML_ATTRIBUTE_VALUELENGTH = "valueLength";

    /**
     * applicableMemberTypes decides which plugin entries receive an attribute; requiredMemberTypes
     * is only stored on the attribute.
     */
    public static final String XML_ATTRIBUTE_APPLICABLE_MEMBER_TYPES = "applicableMemberTypes";
    public static final String XML_ATTRIBUTE_REQUIRED_MEMBER_TYPES = "requiredMemberTypes";
    public static final String XML_ATTRIBUTE_DEFAULT_VALUE = "defaultValue";
    public static final String XML_ATTRIBUTE_DEFAULT_ATTRIBUTE = "defaultAttribute";
    public static final String XML_ATTRIBUTE_MULTI_VALUED = "multiValued";
    public static final String XML_ATTRIBUTE_READ_ONLY = "readOnly";
    /**
     * The reader matches this exact spelling, ignoring only case, so map files must use it for the
     * case-match setting.
     */
    public static final String XML_ATTRIBUTE_CASE_EXACTLY_MATCH = "caseExactlyMactch";
    public static final String XML_ATTRIBUTE_REQUIRED = "required";
    public static final String XML_ATTRIBUTE_DESCRIPTION = "description";
    public static final String XML_ATTRIBUTE_CLASSNAME = "classname";
    public static final String XML_ATTRIBUTE_SYNTAX = "syntax";
    public static final String XML_ATTRIBUTE_APPLICATION_ID = "applicationId";
    public static final String XML_ATTRIBUTE_KEY_IN_COMPOSITE = "keyInComposite";
    
    // XML attribute delimiter
    public static final String XML_ATTRIBUTE_VALUE_SEPARETOR = ";";
    
    // Plug-in attribute map file
    public static final String WMM_PLUGIN_ATTRMAP_FILE = "attributeMapFile";
}
