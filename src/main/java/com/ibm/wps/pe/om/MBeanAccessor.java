package com.ibm.wps.pe.om;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.management.ObjectName;

/**
 * This class provides generic methods to retrieve data from AdminService mbeans in Portlet Factory implementations, 
 * means from object models of this plugin. 
 * Specific classes for retrieving data for particular components are implemented in subclasses of this abstract class. 
 */
abstract public class MBeanAccessor
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Northwind Systems 2001, 2012 - " +
                                          "All Rights reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with Northwind Systems.";

  /**
   * Generates an object name query from an array of key/value pairs.
   * 
   * @param name base name that is extended with additional properties
   * @param conditions array of key value pairs that are used to create the name query
   * @return a String that can be used as an object name query
   */
  protected String generateQuery(final String name, final String[] conditions)
  {
    // Entries alternate key, value. With an odd length, the assertion fails, or with assertions
    // off the last key throws ArrayIndexOutOfBoundsException.
    assert (conditions.length % 2 == 0) : "parameter array must be a multiple of 2";
    final StringBuffer result = new StringBuffer(name);
    for (int i = 0; i < conditions.length; i += 2)
    {
      // Each pair is appended as ",key=value" with no quoting, so keys and values must already be
      // valid ObjectName property text.
      result.append(',').append(conditions[i]).append('=').append(conditions[i + 1]);
    }
    return result.toString();
  }

  abstract protected Object getAttribute(final ObjectName name, final String attrName) throws MBeanAccessException;

  /**
   * The typed getters only cast the raw value. A value of the wrong type throws ClassCastException
   * rather than MBeanAccessException, and null is returned as null.
   */
  protected String getStringAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (String) getAttribute(name, attrName);
  }

  protected List getListAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (List) getAttribute(name, attrName);
  }

  protected Map getMapAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (Map) getAttribute(name, attrName);
  }

  protected Integer getIntegerAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (Integer) getAttribute(name, attrName);
  }

  protected Locale getLocaleAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (Locale) getAttribute(name, attrName);
  }

  protected Collection getCollectionAttribute(final ObjectName name, final String attrName) throws MBeanAccessException
  {
    return (Collection) getAttribute(name, attrName);
  }

}
