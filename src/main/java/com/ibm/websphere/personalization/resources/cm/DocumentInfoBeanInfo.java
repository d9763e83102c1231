/*
 * Supplies JavaBeans introspection metadata for DocumentInfo. It exposes four read-only
 * properties: creator, lastmodified, creationdate and categories, each backed by one of
 * DocumentInfo's getters. getPropertyDescriptors builds them once through one protected builder
 * each and caches the array. Each descriptor carries plain English labels and the
 * isSupportedInWhereClause flag. A builder that fails prints the error and contributes null.
 */
package com.ibm.websphere.personalization.resources.cm;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for {@link DocumentInfo}.
 */
public class DocumentInfoBeanInfo extends SimpleBeanInfo
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Lazily built on the first getPropertyDescriptors call and then returned unchanged.
   */
  private PropertyDescriptor[] propertyDescriptors;
  
  public BeanDescriptor getBeanDescriptor()
  {
    
    BeanDescriptor beanDescriptor = new BeanDescriptor(DocumentInfo.class);
    beanDescriptor.setDisplayName("Document Info");
    beanDescriptor.setName("DocumentInfo");
    beanDescriptor.setShortDescription("Document Info");
    // Extra named attribute on the bean descriptor, valued with the bean's name, DocumentInfo.
    beanDescriptor.setValue("ibmwcp.defaultCollectionName", "DocumentInfo");
    return beanDescriptor;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    
    if (propertyDescriptors == null)
    {
      // Order is creator, lastmodified, creationdate, categories. A slot is null if its builder
      // caught an IntrospectionException.
      propertyDescriptors = new PropertyDescriptor[] { getCreatorPropertyDescriptor(), getLastModifiedPropertyDescriptor(), getCreationDatePropertyDescriptor(), getCategoriesPropertyDescriptor() };
    }
    return propertyDescriptors;
  }
  
  protected PropertyDescriptor getCreatorPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // The getter is found by the explicit method name getCreator, and a null write method makes
      // the property read-only. getCreator returns Object, so that is the reported property type.
      propertyDescriptor = new PropertyDescriptor("creator", DocumentInfo.class, "getCreator", null);
      propertyDescriptor.setDisplayName("Creator");
      propertyDescriptor.setName("creator");
      propertyDescriptor.setShortDescription("Creator");
      // Marks the property as usable in where clauses, as every builder here does.
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      // Only printed, and the method then returns null.
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getLastModifiedPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // The property name is all lower case, lastmodified. The getter is named explicitly, so
      // lookup does not depend on the name, and the reported type is Calendar from
      // getLastModified.
      propertyDescriptor = new PropertyDescriptor("lastmodified", DocumentInfo.class, "getLastModified", null);
      propertyDescriptor.setDisplayName("Last Modified");
      propertyDescriptor.setName("lastmodified");
      propertyDescriptor.setShortDescription("Last Modified");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getCreationDatePropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // Lower-case name creationdate bound to getCreationDate, which returns Calendar.
      propertyDescriptor = new PropertyDescriptor("creationdate", DocumentInfo.class, "getCreationDate", null);
      propertyDescriptor.setDisplayName("Creation Date");
      propertyDescriptor.setName("creationdate");
      propertyDescriptor.setShortDescription("Creation Date");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
  protected PropertyDescriptor getCategoriesPropertyDescriptor()
  {
    
    PropertyDescriptor propertyDescriptor = null;
    try
    {
      // Bound to getCategories, which returns Object, so the reported property type is Object.
      propertyDescriptor = new PropertyDescriptor("categories", DocumentInfo.class, "getCategories", null);
      propertyDescriptor.setDisplayName("Categories");
      propertyDescriptor.setName("categories");
      propertyDescriptor.setShortDescription("Categories");
      propertyDescriptor.setValue("isSupportedInWhereClause", Boolean.TRUE);
    }
    catch (IntrospectionException e)
    {
      // On failure the categories slot of the cached array stays null.
      e.printStackTrace();
    }
    return propertyDescriptor;
  }
  
}
