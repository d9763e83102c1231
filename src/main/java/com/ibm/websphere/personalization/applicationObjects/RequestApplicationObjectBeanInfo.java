package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Supplies the BeanDescriptor that java.beans introspection returns for RequestApplicationObject.
 */
public class RequestApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The Class is resolved by name and cached in beanInfoClass. That field is declared later with
     * no initializer, so the cached value is not cleared.
     */
    private static final Logger log = LogFactory
            .getLog(RequestApplicationObjectBeanInfo.beanInfoClass == null ? (RequestApplicationObjectBeanInfo.beanInfoClass = loadClass("com.ibm.websphere.personalization.applicationObjects.RequestApplicationObjectBeanInfo"))
                    : RequestApplicationObjectBeanInfo.beanInfoClass);
    static Class beanInfoClass;

    static Class applicationObjectClass;

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor descriptor = new BeanDescriptor(
                applicationObjectClass == null ? (applicationObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject"))
                        : applicationObjectClass);

        descriptor.setDisplayName("Action Count Application Object");

        descriptor.setName("Request ApplicationObject");
        descriptor.setShortDescription("RequestApplicationObject");
        // Descriptor attributes are found by exact key, so the key and provider class name must
        // keep this spelling.
        descriptor
                .setValue("ibmpzn.vocabularyProvider",
                        "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
        return descriptor;
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so callers need no checked-exception
     * handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
