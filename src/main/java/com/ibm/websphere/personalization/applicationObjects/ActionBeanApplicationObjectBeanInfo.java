/*
 * Supplies JavaBeans introspection data for ActionBeanApplicationObject. The bean descriptor sets
 * display names and attaches a named attribute giving the vocabulary provider class. The property
 * descriptors expose actionNames as a single read-only property, resolved by name to the
 * getActionNames method.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes the actionNames property of ActionBeanApplicationObject
 * with standard BeanInfo descriptors.
 */
public class ActionBeanApplicationObjectBeanInfo extends SimpleBeanInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724S31, " + (char) 169 + " Copyright Sample Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Logger log = LogFactory.getLog(ActionBeanApplicationObjectBeanInfo.class);

    public ActionBeanApplicationObjectBeanInfo() {
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new BeanDescriptor(ActionBeanApplicationObject.class);
        bd.setDisplayName("Action Bean Application Object");
        bd.setName("ActionBeanApplicationObject");
        bd.setShortDescription("ActionBeanApplicationObject");
        // Stores the provider class name as a string attribute on the descriptor; code reading the
        // descriptor can fetch it with getValue under the same key.
        bd.setValue(
            "ibmpzn.vocabularyProvider",
            "com.ibm.websphere.personalization.vocabulary.model.BeanInfoVocabularyProvider"
        );
        return bd;
    }


    public PropertyDescriptor[] getPropertyDescriptors() {
        if (log.isEntryExitEnabled())
            log.entering(ActionBeanApplicationObjectBeanInfo.class.getName(), "getPropertyDescriptors");
        try {
            // A null write-method name makes actionNames read-only. The constructor checks that
            // getActionNames exists on the class and throws IntrospectionException if it does not.
            PropertyDescriptor[] pda = { new PropertyDescriptor("actionNames", ActionBeanApplicationObject.class, "getActionNames", null)};

            if (log.isEntryExitEnabled())
                log.exiting(
                    ActionBeanApplicationObjectBeanInfo.class.getName(),
                    "getPropertyDescriptors",
                    pda);
            return pda;
        } catch (IntrospectionException e) {
            // Wraps the checked exception so that this overridden method keeps its signature,
            // which throws no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
