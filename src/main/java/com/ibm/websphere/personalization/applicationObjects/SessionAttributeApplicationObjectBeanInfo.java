package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Supplies the BeanDescriptor that java.beans introspection returns for
 * SessionAttributeApplicationObject.
 */
public class SessionAttributeApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The Class is resolved by name and cached in beanInfoClass. That field has no initializer, so
     * the value stored during static initialization is kept.
     */
    private static final Logger log = LogFactory
            .getLog(SessionAttributeApplicationObjectBeanInfo.beanInfoClass == null ? (SessionAttributeApplicationObjectBeanInfo.beanInfoClass = loadClass("com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObjectBeanInfo"))
                    : SessionAttributeApplicationObjectBeanInfo.beanInfoClass);

    static Class beanInfoClass;

    static Class applicationObjectClass;

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor descriptor = new BeanDescriptor(
                applicationObjectClass == null ? (applicationObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject"))
                        : applicationObjectClass);

        descriptor.setDisplayName("Session Attribute Application Object");
        descriptor.setName("SessionAttributeApplicationObject");
        descriptor.setShortDescription("SessionAttributeApplicationObject");
        // Descriptor attributes are looked up by exact key, so the key and the provider class name
        // must keep this spelling.
        descriptor
                .setValue("ibmpzn.vocabularyProvider",
                        "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
        return descriptor;
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so callers need no checked-exception
     * handling, and a wrong name surfaces only at runtime.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
