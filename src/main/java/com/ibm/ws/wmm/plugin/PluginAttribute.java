/*
 * Holds one plugin-to-member-manager attribute mapping, whose two names are fixed at construction.
 * Its other settings come mostly as configuration text, which the setters convert: data types
 * through DataTypeHelper, lengths through parseInt, and flags through
 * DataTypeHelper.getBooleanValue. PluginEntry indexes these objects by both names and asks
 * isRequired with its own member type.
 */
package com.ibm.ws.wmm.plugin;

import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * An attribute of a repository (a plugin) and the member manager attribute it maps to, with
 * its definition as the plugin configuration gives it (values given as text are read here).
 */
public class PluginAttribute {
    /**
     * Both names are final because PluginEntry uses them as map keys; the plugin name is
     * lowercased there for lookup.
     */
    private final String pluginAttributeName;
    private final String wmmAttributeName;
    private short dataType;
    private String pluginDataType;
    private int valueLength;
    private boolean multiValued;
    private boolean readOnly;
    private boolean caseExactlyMatch;
    private String defaultValue;
    private String defaultAttribute;
    private String description;
    private String className;
    /**
     * The member type arrays start empty, and the setters turn null back into an empty array, so
     * isRequired and readers never receive null.
     */
    private short[] applicableMemberTypes = new short[0];
    private short[] requiredMemberTypes = new short[0];
    /**
     * Free-form name and value pairs from the configuration; adding a name again replaces its
     * earlier value.
     */
    private final Map extendProperties = new HashMap();

    public PluginAttribute(String pluginAttributeName, String wmmAttributeName) {
        this.pluginAttributeName = pluginAttributeName;
        this.wmmAttributeName = wmmAttributeName;
    }

    public String getPluginAttributeName() { return pluginAttributeName; }
    public String getWmmAttributeName() { return wmmAttributeName; }
    public short getDataType() { return dataType; }
    /**
     * The type name is converted once by DataTypeHelper.getDataType, and only the resulting short
     * is kept.
     */
    public void setDataType(String name) { dataType = DataTypeHelper.getDataType(name); }
    public String getPluginDataType() { return pluginDataType; }
    public void setPluginDataType(String type) { pluginDataType = type; }
    public int getValueLength() { return valueLength; }
    /**
     * Null or blank text gives 0; otherwise the trimmed text is parsed, so " 256 " gives 256, and
     * "abc" throws NumberFormatException.
     */
    public void setValueLength(String length) { valueLength = length == null || length.trim().length() == 0 ? 0 : Integer.parseInt(length.trim()); }
    public boolean isMultiValued() { return multiValued; }
    /**
     * The flag is true only when getBooleanValue returns exactly "1"; any other result, null
     * included, gives false. The same rule applies to readOnly and caseExactlyMatch.
     */
    public void setMultiValued(String flag) { multiValued = "1".equals(DataTypeHelper.getBooleanValue(flag)); }
    public boolean isReadOnly() { return readOnly; }
    public void setReadOnly(String flag) { readOnly = "1".equals(DataTypeHelper.getBooleanValue(flag)); }
    public boolean isCaseExactlyMatch() { return caseExactlyMatch; }
    public void setCaseExactlyMatch(String flag) { caseExactlyMatch = "1".equals(DataTypeHelper.getBooleanValue(flag)); }
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String value) { defaultValue = value; }
    public String getDefaultAttribute() { return defaultAttribute; }
    public void setDefaultAttribute(String name) { defaultAttribute = name; }
    public String getDescription() { return description; }
    public void setDescription(String text) { description = text; }
    public String getClassName() { return className; }
    public void setClassName(String name) { className = name; }
    public short[] getApplicableMemberTypes() { return applicableMemberTypes; }
    public void setApplicableMemberTypes(short[] types) { applicableMemberTypes = types == null ? new short[0] : types; }
    public short[] getRequiredMemberTypes() { return requiredMemberTypes; }
    public void setRequiredMemberTypes(short[] types) { requiredMemberTypes = types == null ? new short[0] : types; }
    public void addExtendProperties(String name, String value) { extendProperties.put(name, value); }

    /** Whether members of the type must have the attribute. */
    public boolean isRequired(short memberType) {
        // The test is delegated to MemberTypeHelper.contains over the required types, which are
        // never null.
        return MemberTypeHelper.contains(requiredMemberTypes, memberType);
    }
}
