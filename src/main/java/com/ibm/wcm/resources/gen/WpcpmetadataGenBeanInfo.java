/*
 * Builds the bean info of WpcpmetadataGen lazily: getPropertyDescriptors fills its array once,
 * calling one protected getter per property, and each getter hands the property's name and
 * writability to descriptor. That helper finds the name in the bean's property column map, derives
 * get and set method names by capitalizing the first letter, and splits the mapped table.column
 * string into two descriptor attributes. A property missing from the map, or whose accessors
 * introspection rejects, leaves a null entry in the array instead of raising an error.
 */
package com.ibm.wcm.resources.gen;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The bean info of the content metadata bean (WpcpmetadataGen): a property descriptor for each
 * property of its property column map, naming the property's table and column. WPCPGuid is read
 * only, as the bean has no setter for it.
 */
public class WpcpmetadataGenBeanInfo extends SimpleBeanInfo
{
    /**
     * Null until the first getPropertyDescriptors call; later calls return this same array.
     */
    private PropertyDescriptor[] propertyDescriptors;

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Null slots from failed lookups are kept, so the array always has one position per getter
        // in the list below, in that order, whatever the map's order.
        if (propertyDescriptors == null) {
            propertyDescriptors = new PropertyDescriptor[] {
                getActivationDatePropertyDescriptor(),
                getConfigField1PropertyDescriptor(),
                getConfigField2PropertyDescriptor(),
                getConfigField3PropertyDescriptor(),
                getConfigField4PropertyDescriptor(),
                getConfigField5PropertyDescriptor(),
                getConfigField6PropertyDescriptor(),
                getConfigField7PropertyDescriptor(),
                getConfigField8PropertyDescriptor(),
                getConfigField9PropertyDescriptor(),
                getConfigField10PropertyDescriptor(),
                getCreationDatePropertyDescriptor(),
                getCreatorPropertyDescriptor(),
                getDeletedPropertyDescriptor(),
                getDescriptionPropertyDescriptor(),
                getExpirationDatePropertyDescriptor(),
                getWPCPGuidPropertyDescriptor(),
                getKeywordsPropertyDescriptor(),
                getLanguagePropertyDescriptor(),
                getLastModifiedPropertyDescriptor(),
                getModifierPropertyDescriptor(),
                getProjectIDPropertyDescriptor(),
                getResourceCollectionPropertyDescriptor(),
                getTitlePropertyDescriptor(),
                getTypePropertyDescriptor(),
                getVersionIDPropertyDescriptor(),
                getWorkspacePropertyDescriptor()
            };
        }
        // The cached array itself is returned, so a caller that changes an entry changes it for
        // every later caller.
        return propertyDescriptors;
    }

    /** null when the bean lacks the property's getter or setter */
    private static PropertyDescriptor descriptor(String name, boolean writable)
    {
        // Each map row holds the property name at index 0 and its table.column string at index 1.
        String[][] map = WpcpmetadataGen.getPropertyColumnMap();
        // Linear scan; the first row whose name matches wins, so a later duplicate row is never
        // used.
        for (int i = 0; i < map.length; i++) {
            if (map[i][0].equals(name)) {
                // For example activationDate becomes ActivationDate, giving getActivationDate and
                // setActivationDate; WPCPGuid is unchanged, giving getWPCPGuid.
                String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                try {
                    // Passing a null write method makes the descriptor read only; the constructor
                    // throws IntrospectionException when a named accessor is not on the bean.
                    PropertyDescriptor descriptor = new PropertyDescriptor(name, WpcpmetadataGen.class,
                        "get" + property, writable ? "set" + property : null);
                    // Splits at the first dot, so T.C gives table T and column C, and any further
                    // dots stay in the column part.
                    int dot = map[i][1].indexOf('.');
                    descriptor.setValue("ibmwcp.tableName", map[i][1].substring(0, dot));
                    descriptor.setValue("ibmwcp.columnName", map[i][1].substring(dot + 1));
                    return descriptor;
                } catch (IntrospectionException e) {
                    // The failure is not reported beyond the null entry it leaves in the array.
                    return null;
                }
            }
        }
        // Reached when no row names the property.
        return null;
    }

    /**
     * The array is built by calling these protected getters rather than descriptor directly, so a
     * subclass can override one to replace a single entry.
     */
    protected PropertyDescriptor getActivationDatePropertyDescriptor() { return descriptor("activationDate", true); }
    protected PropertyDescriptor getConfigField1PropertyDescriptor() { return descriptor("configField1", true); }
    protected PropertyDescriptor getConfigField2PropertyDescriptor() { return descriptor("configField2", true); }
    protected PropertyDescriptor getConfigField3PropertyDescriptor() { return descriptor("configField3", true); }
    protected PropertyDescriptor getConfigField4PropertyDescriptor() { return descriptor("configField4", true); }
    protected PropertyDescriptor getConfigField5PropertyDescriptor() { return descriptor("configField5", true); }
    protected PropertyDescriptor getConfigField6PropertyDescriptor() { return descriptor("configField6", true); }
    protected PropertyDescriptor getConfigField7PropertyDescriptor() { return descriptor("configField7", true); }
    protected PropertyDescriptor getConfigField8PropertyDescriptor() { return descriptor("configField8", true); }
    protected PropertyDescriptor getConfigField9PropertyDescriptor() { return descriptor("configField9", true); }
    protected PropertyDescriptor getConfigField10PropertyDescriptor() { return descriptor("configField10", true); }
    protected PropertyDescriptor getCreationDatePropertyDescriptor() { return descriptor("creationDate", true); }
    protected PropertyDescriptor getCreatorPropertyDescriptor() { return descriptor("creator", true); }
    protected PropertyDescriptor getDeletedPropertyDescriptor() { return descriptor("deleted", true); }
    protected PropertyDescriptor getDescriptionPropertyDescriptor() { return descriptor("description", true); }
    protected PropertyDescriptor getExpirationDatePropertyDescriptor() { return descriptor("expirationDate", true); }
    protected PropertyDescriptor getWPCPGuidPropertyDescriptor() { return descriptor("WPCPGuid", false); }
    protected PropertyDescriptor getKeywordsPropertyDescriptor() { return descriptor("keywords", true); }
    protected PropertyDescriptor getLanguagePropertyDescriptor() { return descriptor("language", true); }
    protected PropertyDescriptor getLastModifiedPropertyDescriptor() { return descriptor("lastModified", true); }
    protected PropertyDescriptor getModifierPropertyDescriptor() { return descriptor("modifier", true); }
    protected PropertyDescriptor getProjectIDPropertyDescriptor() { return descriptor("projectID", true); }
    protected PropertyDescriptor getResourceCollectionPropertyDescriptor() { return descriptor("resourceCollection", true); }
    protected PropertyDescriptor getTitlePropertyDescriptor() { return descriptor("title", true); }
    protected PropertyDescriptor getTypePropertyDescriptor() { return descriptor("type", true); }
    protected PropertyDescriptor getVersionIDPropertyDescriptor() { return descriptor("versionID", true); }
    protected PropertyDescriptor getWorkspacePropertyDescriptor() { return descriptor("workspace", true); }}
