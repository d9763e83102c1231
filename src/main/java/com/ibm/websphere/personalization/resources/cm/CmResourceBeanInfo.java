/*
 * Supplies JavaBeans introspection metadata for CmResource. It describes the bean and exposes four
 * read-only properties: parent, child, folder and nodeName. getPropertyDescriptors builds the
 * descriptors through one protected builder per property, in that order, and caches the array.
 * Each builder marks its property with the isSupportedInWhereClause flag. A builder that fails
 * returns null instead of throwing.
 */
package com.ibm.websphere.personalization.resources.cm;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * ResourceBeanInfo customization class.
 * 
 */
public class CmResourceBeanInfo extends SimpleBeanInfo
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Filled on the first getPropertyDescriptors call and reused afterwards by this instance.
   */
  private PropertyDescriptor[] propertyDescriptors;
  
  public BeanDescriptor getBeanDescriptor()
  {
    
    BeanDescriptor beanDescriptor = new BeanDescriptor(CmResource.class);
    beanDescriptor.setDisplayName("CM " + "Resource");
    beanDescriptor.setName("CmResource");
    beanDescriptor.setShortDescription("CM " + "Resource");
    // Extra named attribute on the bean descriptor, valued with the bean's name, CmResource.
    beanDescriptor.setValue("ibmwcp.defaultCollectionName", "CmResource");
    return beanDescriptor;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    
    if (propertyDescriptors == null)
    {
      // An entry is null when its builder hit an IntrospectionException, so callers can receive
      // this four-slot array with null slots. The order here fixes the order callers see.
      propertyDescriptors = new PropertyDescriptor[] { getParentPropertyDescriptor(), getChildPropertyDescriptor(), getFolderPropertyDescriptor(), getNodeNamePropertyDescriptor() };
    }
    return propertyDescriptors;
  }
  
  protected PropertyDescriptor getParentPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // A null write method name makes the property read-only. The constructor throws
      // IntrospectionException if CmResource has no usable getParent method.
      propertyDescriptor = new PropertyDescriptor("parent", CmResource.class, "getParent", null);
      // The display name is a prefixed key form, ibmpzn_parent, while the short description
      // carries the plain label.
      propertyDescriptor.setDisplayName("ibmpzn" + "_parent");
      propertyDescriptor.setName("parent");
      propertyDescriptor.setShortDescription("Parent");
      // Flags the property as usable in where clauses. All four builders set the same flag.
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      // The failure is only printed, so the method returns null.
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getChildPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // Same pattern as the parent builder, bound to getChild, with display name ibmpzn_child.
      propertyDescriptor = new PropertyDescriptor("child", CmResource.class, "getChild", null);
      propertyDescriptor.setDisplayName("ibmpzn" + "_child");
      propertyDescriptor.setName("child");
      propertyDescriptor.setShortDescription("Child");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getFolderPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // Bound to getFolder. A missing getter leads to a printed trace and a null result.
      propertyDescriptor = new PropertyDescriptor("folder", CmResource.class, "getFolder", null);
      propertyDescriptor.setDisplayName("ibmpzn" + "_folder");
      propertyDescriptor.setName("folder");
      propertyDescriptor.setShortDescription("Folder");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getNodeNamePropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // Bound to getNodeName. The property name nodeName keeps its camel case, which matches the
      // getter.
      propertyDescriptor = new PropertyDescriptor("nodeName", CmResource.class, "getNodeName", null);
      propertyDescriptor.setDisplayName("ibmpzn" + "_nodeName");
      propertyDescriptor.setName("nodeName");
      propertyDescriptor.setShortDescription("Node Name");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
}
