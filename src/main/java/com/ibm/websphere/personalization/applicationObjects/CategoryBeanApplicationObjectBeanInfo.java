/*
 * Describes CategoryBeanApplicationObject to JavaBeans introspection. It supplies a display name
 * and a short description, attaches a vocabulary provider class name as a named descriptor value,
 * and exposes a single read-only property, categoryNames. Because the property descriptors are
 * given explicitly, introspection reports only this property and not the others that reflection
 * would find.
 */
package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Bean info for the <code>CategoryBeanApplicationObject</code>.
 *
 * this class provides the specialized bean info rules: 
 * 	a string array representing category names exposed as properties on the bean
 */
public class CategoryBeanApplicationObjectBeanInfo extends SimpleBeanInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(CategoryBeanApplicationObjectBeanInfo.class);

    /**
     * Get the <code>BeanDescriptor</code> for this <code>CategoryBeanApplicationObject</code>
     */
    public BeanDescriptor getBeanDescriptor() {

    	BeanDescriptor beanDescriptor = new BeanDescriptor(CategoryBeanApplicationObject.class);
        beanDescriptor .setDisplayName("Category Bean Application Object");
        beanDescriptor.setName("CategoryBeanApplicationObject");
        beanDescriptor.setShortDescription("CategoryBeanApplicationObject");
        
        // Stores the provider's fully qualified class name as a plain string under a custom key.
        // Code that consumes the descriptor reads it back through getValue.
        beanDescriptor.setValue("ibmpzn.vocabularyProvider", "com.ibm.websphere.personalization.vocabulary.model.BeanInfoVocabularyProvider");
        return beanDescriptor;
    }

    /**
     * Get the <code>PropertyDescriptor</code>s for this <code>CategoryBeanApplicationObject</code>
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

        if (log.isEntryExitEnabled())
            log.entering(CategoryBeanApplicationObjectBeanInfo.class.getName(), "getPropertyDescriptors");

        PropertyDescriptor pda[] = null; 
        try {
            // A null write method name makes the property read-only. The constructor checks that
            // getCategoryNames exists on the class and throws IntrospectionException if it does
            // not.
            pda = new PropertyDescriptor[] {
                new PropertyDescriptor("categoryNames", CategoryBeanApplicationObject.class, "getCategoryNames", null),
            };
            if (log.isEntryExitEnabled())
                log.exiting(CategoryBeanApplicationObjectBeanInfo.class.getName(), "getPropertyDescriptors", pda);

            return pda;
        }
        catch (IntrospectionException e) {
            // The checked exception is rethrown unchecked because the overridden method cannot
            // declare it. It arises only if the getter is renamed or removed.
            throw new RuntimeException(e);
        }

    }

}
