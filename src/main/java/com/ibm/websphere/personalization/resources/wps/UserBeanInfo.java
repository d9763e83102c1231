package com.ibm.websphere.personalization.resources.wps;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 *
 * This class is used to customize the bean descriptor 
 * when User object is being used as an object instance in the
 * vocabulary. 
 * 
 */
public class UserBeanInfo extends SimpleBeanInfo
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public UserBeanInfo() {
		super();
	}


	/**
	 * This method returns the bean descriptor for the User bean interface.
	 * 
	 * @return	BeanDescriptor for the class to be created for the BEAN.
	 */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aDescriptor = new BeanDescriptor(
      User.class);

    // Display name differs from the bean name "User", which stays the short identifier.
    aDescriptor.setDisplayName("Portal User Collection");
    aDescriptor.setName("User");
      
    aDescriptor.setShortDescription("User");
    // Default collection path the vocabulary associates with this bean.
    aDescriptor.setValue("ibmwcp.defaultCollectionName", "/.personalization/collections/ibmpzn:wpsUser");
    
    // The user collection is not queryable.
    aDescriptor.setValue("isQueryable", Boolean.FALSE);

    /*
     * This membership is not supported in the WhereClause of a Member
     * Audience.
     */
    aDescriptor.setValue("isSupportedInWhereClause", Boolean.FALSE);
    // The vocabulary provider is named by string, so it is resolved only by whoever reads this
    // value.
    aDescriptor.setValue("ibmpzn.vocabularyProvider", "com.ibm.websphere.personalization.vocabulary.model.WmmVocabularyProvider");
    return aDescriptor;
  }
  /**
  * This method returns array of PropertyDescriptors based on the attributes
  * supported by the User Bean interface.
  * 
	* @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Only the id property is described. If getIdPropertyDescriptor failed, the array holds a
    // single null element.
    return
      new PropertyDescriptor[] { getIdPropertyDescriptor()
  };
  }
  /**
  * This creates a property descriptor for the User Id property. 
  * This is the identifier for the User. It is marked as not usable
  * in where clauses.
  * 
  */
  protected PropertyDescriptor getIdPropertyDescriptor() {
    PropertyDescriptor aPropertyDescriptor = null;
    try {
      // A null write method makes id read-only; only getId is used.
      aPropertyDescriptor = new PropertyDescriptor("id", User.class, "getId", null);
      // Same display name as the Group id property in GroupBeanInfo.
      aPropertyDescriptor.setDisplayName("ibmpzn_userId");
        
      aPropertyDescriptor.setName("id"); 
      aPropertyDescriptor.setShortDescription("Id");
        
      // The id property is not allowed in any where clause.
      aPropertyDescriptor.setValue("isSupportedInWhereClause", Boolean.FALSE);
      // Marks the id for authoring as a Person type.
      aPropertyDescriptor.setValue("ibmpzn.authoringPropertyType", "com.ibm.websphere.personalization.ui.beanmr.Person");
    }
    catch (IntrospectionException e) {
      // On failure the trace is printed and null is returned.
      e.printStackTrace();
    }
    return aPropertyDescriptor;
  }
}
