package com.ibm.websphere.personalization.resources.wps;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 *
 * This class is used to customize the bean descriptor 
 * when Group object is being used as an object instance in the
 * vocabulary. 
 * 
 */
public class GroupBeanInfo extends SimpleBeanInfo
{
  
	public GroupBeanInfo() {
		super();
	}


	/**
	 * This method returns the bean descriptor for the Group bean interface.
	 * 
	 * @return	BeanDescriptor for the class to be created for the BEAN.
	 */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aDescriptor = new BeanDescriptor(
      Group.class);

    // Name, display name and short description are all the same "Group" label.
    aDescriptor.setDisplayName("Group");
    aDescriptor.setName("Group");
    aDescriptor.setShortDescription("Group");

    /*
     * This membership is not supported in the WhereClause of a Member
     * Audience.
     */
    aDescriptor.setValue("isSupportedInWhereClause", Boolean.FALSE);

    return aDescriptor;
  }
  /**
  * This method returns array of PropertyDescriptors based on the attributes
  * supported by the Group Bean interface.
  * 
	* @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
  */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // Only the id property is described. If getIdPropertyDescriptor hit an IntrospectionException,
    // this array holds a single null element.
    return
      new PropertyDescriptor[] { getIdPropertyDescriptor()
  };
  }
  /**
  * This creates a property descriptor for the Group Id property. 
  * This is the identifier for the Group.
  * 
  */
  protected PropertyDescriptor getIdPropertyDescriptor() {
    PropertyDescriptor aPropertyDescriptor = null;
    try {
      // Passing "getId" as the read method and null as the write method makes id a read-only
      // property.
      aPropertyDescriptor = new PropertyDescriptor("id", Group.class, "getId", null);
      aPropertyDescriptor.setDisplayName("ibmpzn_userId");
        
      aPropertyDescriptor.setName("id"); 
      aPropertyDescriptor.setShortDescription("Id");
        
      // The id property is not allowed in any where clause.
      aPropertyDescriptor.setValue("isSupportedInWhereClause", Boolean.FALSE);
      // The authoring type here is the Group UI type, where UserBeanInfo uses Person.
      aPropertyDescriptor.setValue("ibmpzn.authoringPropertyType", "com.ibm.websphere.personalization.ui.beanmr.Group");
    }
    catch (IntrospectionException e) {
      // On failure the trace is printed and null is returned instead of a descriptor.
      e.printStackTrace();
    }
    return aPropertyDescriptor;
  }
}
