package com.ibm.websphere.personalization.applicationObjects;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * A BeanInfo class for the {@link DynamicPropertiesSharedObject} bean 
 * class.
 */
public class DynamicPropertiesSharedObjectBeanInfo extends SimpleBeanInfo
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, "+
        "5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure "+
        "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
        
    /**
     * Logger for this class.
     */
    private static final Logger log = LogFactory.getLog(PortletAttributeApplicationObjectBeanInfo.class);
    
    /**
     * Get the BeanDescriptor for the Personalization Vocabulary model 
     * DynamicPropertiesSharedObject bean. 
     * <p>
     * This BeanDescriptor sets several properties which correspond to
     * Personalization vocabulary specific information.
     * <p>
     * The following lists the corresponding name/value pairs:
     * <p>
     * ibmpzn.vocabularyProvider - com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider
     * 
     * @return <code>BeanDescriptor</code> for 
     * {@link DynamicPropertiesSharedObject} bean
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // The descriptor is bound to DynamicPropertiesSharedObject. java.beans Introspector pairs
        // this class with the bean through the BeanInfo name suffix.
        BeanDescriptor descriptor = new BeanDescriptor(DynamicPropertiesSharedObject.class);
        
        descriptor.setDisplayName("DynamicPropertiesSharedObject");
      
        descriptor.setName("DynamicPropertiesSharedObject");
       
        descriptor.setShortDescription("DynamicPropertiesSharedObject");
     
        // This is a named attribute read back through BeanDescriptor.getValue. The provider is
        // given as a plain string, so it is not checked when building and must match the
        // provider's fully qualified class name.
        descriptor.setValue("ibmpzn.vocabularyProvider", 
            "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
        
        return descriptor;
    }
}
