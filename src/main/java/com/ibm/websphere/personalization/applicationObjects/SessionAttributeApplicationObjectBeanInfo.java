/*
 * Supplies JavaBeans metadata for SessionAttributeApplicationObject, which the java.beans
 * Introspector finds by the BeanInfo class-name suffix. Only the bean descriptor is customized:
 * display name, programmatic name, short description and a custom vocabulary provider attribute.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class SessionAttributeApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger log = LogFactory
            .getLog(SessionAttributeApplicationObjectBeanInfo.class);

    /**
     * A fresh descriptor is created on every call. All other introspection methods inherit the
     * SimpleBeanInfo defaults, which return null and leave discovery to reflection.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor descriptor = new BeanDescriptor(
                SessionAttributeApplicationObject.class);

        descriptor.setDisplayName("Session Attribute Application Object");
        descriptor.setName("SessionAttributeApplicationObject");
        descriptor.setShortDescription("SessionAttributeApplicationObject");
        // The provider class is named by a string under a custom attribute, for tools to read back
        // through getValue.
        descriptor
                .setValue("ibmpzn.vocabularyProvider",
                        "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
        return descriptor;
    }

}
