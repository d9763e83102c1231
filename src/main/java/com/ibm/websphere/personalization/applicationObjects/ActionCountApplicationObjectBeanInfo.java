/*
 * Gives ActionCountApplicationObject a bean descriptor that names the dynamic vocabulary provider
 * class. No property descriptors are defined here, so SimpleBeanInfo's default of null applies and
 * introspection falls back to reflection for properties.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean descriptor for ActionCountApplicationObject, using the dynamic vocabulary provider.
 */
public class ActionCountApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger log = LogFactory.getLog(ActionCountApplicationObjectBeanInfo.class);

    public ActionCountApplicationObjectBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(ActionCountApplicationObject.class);
        bd.setDisplayName("Action Count Application Object");
        bd.setName("ActionCountApplicationObject");
        bd.setShortDescription("ActionCountApplicationObject");
        // Uses a different provider class from the one named by the action-bean descriptor, under
        // the same attribute key.
        bd.setValue(
            "ibmpzn.vocabularyProvider",
            "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider"
        );
        return bd;
    }
}
