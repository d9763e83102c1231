/*
 * Describes DocumentResource to JavaBeans introspection. getBeanDescriptor builds a new descriptor
 * on each call, naming the bean and attaching a default collection name attribute.
 * getPropertyDescriptors exposes a single read-only "documentinfo" property, built on the first
 * call and cached in an instance field so later calls return the same array.
 */
package com.ibm.websphere.personalization.resources.cm;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Bean information for <code>DocumentResource</code>, describing the
 * resource and its document info property.
 */
public class DocumentResourceBeanInfo extends CmResourceBeanInfo {

    /**
     * Stays null until the first getPropertyDescriptors call, then holds the one-element array for
     * the life of this instance.
     */
    private PropertyDescriptor[] propertyDescriptors = null;

	public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor aDescriptor = new BeanDescriptor(DocumentResource.class);
        aDescriptor.setDisplayName("Document Resource");
        aDescriptor.setName("DocumentResource");
        aDescriptor.setShortDescription("Document Resource");
        aDescriptor.setValue("ibmwcp.defaultCollectionName",
                "DocumentResource");
        return aDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        if (propertyDescriptors == null) {
            propertyDescriptors = new PropertyDescriptor[] { getDocumentInfoPropertyDescriptor() };
        }
        return propertyDescriptors;
    }

    public PropertyDescriptor getDocumentInfoPropertyDescriptor() {
        PropertyDescriptor aPropertyDescriptor = null;
        try {
            // A null write method name makes the property read-only. If DocumentResource lacks a
            // matching getDocumentInfo reader, the constructor throws IntrospectionException and
            // this method returns null.
            aPropertyDescriptor = new PropertyDescriptor("documentinfo",
                    DocumentResource.class,
                    "getDocumentInfo", null);
            aPropertyDescriptor.setDisplayName("Document Info");
            aPropertyDescriptor.setName("documentinfo");
            aPropertyDescriptor.setShortDescription("Document Info");
            aPropertyDescriptor.setValue("isSupportedInWhereClause",
                    Boolean.FALSE);
            aPropertyDescriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
        return aPropertyDescriptor;
    }
}
