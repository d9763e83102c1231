/*
 * Supplies JavaBeans metadata for RequestApplicationObject, which the Introspector finds by the
 * BeanInfo naming convention. Only the bean descriptor is customized; properties, methods and
 * events keep the SimpleBeanInfo null defaults and are found by reflection.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class RequestApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger log = LogFactory
            .getLog(RequestApplicationObjectBeanInfo.class);

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor descriptor = new BeanDescriptor(
                RequestApplicationObject.class);

        descriptor.setDisplayName("Action Count Application Object");

        descriptor.setName("Request ApplicationObject");
        descriptor.setShortDescription("RequestApplicationObject");
        // The vocabulary provider is given as a class name string under a custom descriptor
        // attribute, the same one the other application object descriptors use.
        descriptor
                .setValue("ibmpzn.vocabularyProvider",
                        "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
        return descriptor;
    }

}
