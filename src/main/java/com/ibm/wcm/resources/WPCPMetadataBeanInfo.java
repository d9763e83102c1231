/*
 * Adjusts the JavaBeans property descriptors that WpcpmetadataGenBeanInfo builds for the metadata
 * bean, attaching "ibmwcp." attributes for column order, transient and searchable flags. Each
 * getter first asks the superclass for its descriptor and then changes that object before
 * returning it. The ten configurable fields also pass through alterPropertyDescriptor, which
 * renames or hides each one based on ConfigurableFieldsInfo lookups by index 1 to 10, and they get
 * column orders 20 to 29. The other seventeen properties get fixed orders: 0 to 12, and 40 to 43
 * for the four dates.
 */
package com.ibm.wcm.resources;

import com.ibm.wcm.resources.gen.WpcpmetadataGenBeanInfo;
import com.ibm.websphere.personalization.resources.ConfigurableFieldsInfo;

import java.beans.PropertyDescriptor;

/**
 * This class wraps the BeanInfo for WPCPMetadata class.
 */
public class WPCPMetadataBeanInfo extends WpcpmetadataGenBeanInfo
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Changes a configurable-field descriptor in place and returns the same object, so callers can
     * chain on the result; a null descriptor is returned as null with nothing changed. The id is
     * the field index and matches the suffix of the getter that calls it, so
     * getConfigField3PropertyDescriptor passes 3.
     */
    protected static PropertyDescriptor alterPropertyDescriptor(PropertyDescriptor descriptor, int id)
    {
        if(descriptor != null)
        {
            // The active state for this index decides which of the two branches below runs; both
            // lookups pass null as their second argument.
            boolean active = ConfigurableFieldsInfo.getConfigFieldActiveState(id, null);
            if(active)
            {
                // The configured name for an active field is looked up by the same index and
                // becomes both the display name and the short description, so it replaces whatever
                // label the generated descriptor carried.
                String mappedName = ConfigurableFieldsInfo.getConfigFieldNameByIndex(id, null);
                descriptor.setDisplayName(mappedName);
                descriptor.setShortDescription(mappedName);
            }
            else
            {
                // An inactive field is not removed; it stays in the descriptor set but is hidden
                // and flagged false for "isSupportedInWhereClause".
                descriptor.setValue("isSupportedInWhereClause", Boolean.FALSE);
                descriptor.setHidden(true);
            }
            // Runs on both branches, so every configurable field ends up non-transient, whether it
            // is active or not.
            descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        }
        return descriptor;
    }

    /**
     * Field N gets column order 19 + N, so field 1 gets 20 and field 10 gets 29. That puts all
     * configurable fields after the fixed properties, which end at 12, and before the dates, which
     * start at 40. The order is set after alterPropertyDescriptor, so hidden fields keep a column
     * order too.
     */
    protected PropertyDescriptor getConfigField1PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField1PropertyDescriptor(), 1);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(20));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField2PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField2PropertyDescriptor(), 2);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(21));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField3PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField3PropertyDescriptor(), 3);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(22));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField4PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField4PropertyDescriptor(), 4);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(23));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField5PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField5PropertyDescriptor(), 5);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(24));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField6PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField6PropertyDescriptor(), 6);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(25));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField7PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField7PropertyDescriptor(), 7);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(26));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField8PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField8PropertyDescriptor(), 8);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(27));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField9PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField9PropertyDescriptor(), 9);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(28));
        return descriptor;
    }
    
    protected PropertyDescriptor getConfigField10PropertyDescriptor()
    {
        PropertyDescriptor descriptor = alterPropertyDescriptor(super.getConfigField10PropertyDescriptor(), 10);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(29));
        return descriptor;
    }
    
    /**
     * The four date properties sit together at the end of the column order: creationDate 40,
     * lastModified 41, expirationDate 42 and activationDate 43.
     */
    protected PropertyDescriptor getCreationDatePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getCreationDatePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(40));
        return descriptor;
    }
    
    /**
     * The creator comes third in the column order, after title (0) and description (1).
     */
    protected PropertyDescriptor getCreatorPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getCreatorPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(2));
        return descriptor;
    }
    
    /**
     * Description takes order 1, right after title.
     */
    protected PropertyDescriptor getDescriptionPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getDescriptionPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(1));
        return descriptor;
    }
    
    protected PropertyDescriptor getExpirationDatePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getExpirationDatePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(42));
        return descriptor;
    }
    
    /**
     * Keywords (3) and language (4) follow creator in the column order.
     */
    protected PropertyDescriptor getKeywordsPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getKeywordsPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(3));
        return descriptor;
    }
    
    protected PropertyDescriptor getLanguagePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getLanguagePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(4));
        return descriptor;
    }
    
    /**
     * lastModified takes 41, between creationDate and expirationDate.
     */
    protected PropertyDescriptor getLastModifiedPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getLastModifiedPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(41));
        return descriptor;
    }
    
    /**
     * Modifier takes 5, the last of the non-transient, searchable properties in the low block;
     * from deleted (6) on, every fixed property below 40 is marked not searchable.
     */
    protected PropertyDescriptor getModifierPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getModifierPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(5));
        return descriptor;
    }
    
    /**
     * Title takes 0, the lowest column order of any property.
     */
    protected PropertyDescriptor getTitlePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getTitlePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(0));
        return descriptor;
    }
    
    /**
     * Type is the first property here to set "ibmwcp.searchable" to false. Besides type,
     * versionID, deleted, resourceCollection, WPCPGuid, projectID, workspace and activationDate
     * are also marked not searchable. Title, description, creator, keywords, language, modifier,
     * the three other dates and the configurable fields never set this attribute here.
     */
    protected PropertyDescriptor getTypePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getTypePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(9));
        return descriptor;
    }
    
    protected PropertyDescriptor getVersionIDPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getVersionIDPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(10));
        return descriptor;
    }
    
    /**
     * Deleted takes order 6, the lowest of the properties marked not searchable.
     */
    protected PropertyDescriptor getDeletedPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getDeletedPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(6));
        return descriptor;
    }
    
    protected PropertyDescriptor getResourceCollectionPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getResourceCollectionPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(8));
        return descriptor;
    }
    
    /**
     * The guid takes 12, the highest order in the low block before the configurable fields at 20.
     */
    protected PropertyDescriptor getWPCPGuidPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getWPCPGuidPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.FALSE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(12));
        return descriptor;
    }
    
    /**
     * projectID is one of three properties marked transient true; the others are workspace and
     * activationDate. Every other property, configurable fields included, is set to transient
     * false.
     */
    protected PropertyDescriptor getProjectIDPropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getProjectIDPropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(7));
        return descriptor;
    }
    
    /**
     * Workspace takes 11, between versionID (10) and WPCPGuid (12).
     */
    protected PropertyDescriptor getWorkspacePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getWorkspacePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(11));
        return descriptor;
    }
    
    /**
     * activationDate is transient and not searchable, and it takes 43, the highest column order in
     * the class, so it comes last.
     */
    protected PropertyDescriptor getActivationDatePropertyDescriptor()
    {
        PropertyDescriptor descriptor = super.getActivationDatePropertyDescriptor();
        descriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        descriptor.setValue("ibmwcp.searchable", Boolean.FALSE);
        descriptor.setValue("ibmwcp.columnOrder", new Integer(43));
        return descriptor;
    }
}
