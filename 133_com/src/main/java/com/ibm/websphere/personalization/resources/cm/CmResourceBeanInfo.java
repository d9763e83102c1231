/*
 * Describes the CmResource bean for JavaBeans introspection. getBeanDescriptor builds a descriptor
 * with display names and two extra named values: a default collection name and a vocabulary
 * provider class name. getPropertyDescriptors exposes two read-only properties, folder and
 * nodeName, and marks each as usable in a where clause and as transient. Every method reaches the
 * CmResource class through the shared static cmResourceClass, which loadClass fills the first time
 * it is needed.
 */
package com.ibm.websphere.personalization.resources.cm;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CmResourceBeanInfo extends SimpleBeanInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Filled on the first getPropertyDescriptors call and then returned as is, so each instance
     * builds its property descriptors only once.
     */
    private PropertyDescriptor[] propertyDescriptors = null;

    public BeanDescriptor getBeanDescriptor() {
        // A new descriptor is built on every call; unlike the property descriptors, it is not
        // cached.
        BeanDescriptor aDescriptor = 
            new BeanDescriptor(cmResourceClass == null ? (cmResourceClass = loadClass("com.ibm.websphere.personalization.resources.cm.CmResource")) : cmResourceClass);
        aDescriptor.setDisplayName("CM Resource");
        aDescriptor.setName("CmResource");
        aDescriptor.setShortDescription("CM Resource");
        aDescriptor.setValue("ibmwcp.defaultCollectionName", 
                             "CmResource");
        //Vocabulary info
        aDescriptor.setValue("ibmpzn.vocabularyProvider", 
                             "com.ibm.websphere.personalization.vocabulary.model.CmVocabularyProvider");

        return aDescriptor;
    }

	public PropertyDescriptor[] getPropertyDescriptors()  {
		if (propertyDescriptors == null) {
			propertyDescriptors =
				new PropertyDescriptor[] {getFolderPropertyDescriptor(), getNodeNamePropertyDescriptor()};
		}
		return propertyDescriptors;
	}

    protected PropertyDescriptor getFolderPropertyDescriptor() {
        PropertyDescriptor aPropertyDescriptor = null;
        try {            
            aPropertyDescriptor = 
                    new PropertyDescriptor("folder", cmResourceClass == null ? (cmResourceClass = loadClass("com.ibm.websphere.personalization.resources.cm.CmResource")) : cmResourceClass, "getFolder", (String)null);
            aPropertyDescriptor.setDisplayName("ibmpzn_folder");
            aPropertyDescriptor.setName("folder");
            aPropertyDescriptor.setShortDescription("Folder");
            aPropertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
            aPropertyDescriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        } catch (IntrospectionException ex) {
            // On failure the trace is printed and null is returned, so the array cached by
            // getPropertyDescriptors then holds a null entry in this slot.
            ex.printStackTrace();
        }
        return aPropertyDescriptor;
    }

    protected PropertyDescriptor getNodeNamePropertyDescriptor() {
        PropertyDescriptor aPropertyDescriptor = null;
        try {            
            aPropertyDescriptor = 
                    new PropertyDescriptor("nodeName", cmResourceClass == null ? (cmResourceClass = loadClass("com.ibm.websphere.personalization.resources.cm.CmResource")) : cmResourceClass, "getNodeName", (String)null);
            aPropertyDescriptor.setDisplayName("ibmpzn_nodeName");
            aPropertyDescriptor.setName("nodeName");
            aPropertyDescriptor.setShortDescription("Node Name");
            aPropertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
            aPropertyDescriptor.setValue("ibmwcp.transient", Boolean.TRUE);
        } catch (IntrospectionException ex) {
            ex.printStackTrace();
        }
        return aPropertyDescriptor;
    }
    // lazily resolved class reference
    static Class cmResourceClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the descriptor
     * getters need not declare ClassNotFoundException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
