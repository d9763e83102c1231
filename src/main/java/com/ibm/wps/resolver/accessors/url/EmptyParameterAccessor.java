/*
 * Answers every ParameterAccessor query as though no parameters were ever given: name lookups find
 * nothing and fall back to the caller's default, and the full map is the shared
 * Addressable.EMPTY_PARAMETERS. It holds no state, so the one SINGLETON instance can be shared.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.resolver.accessors.url.ParameterAccessor;
import com.ibm.portal.resolver.data.Addressable;

import java.util.Map;

/**
 * This is used for an empty parameter set.
 */
public class EmptyParameterAccessor implements ParameterAccessor {

  /** Standard copyright statement */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 "
                          + "and 5655-Y16, (C) Copyright Example Vendor 2001, 2015 - All Rights reserved. US Government Users Restricted Rights - "
                          + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** Singleton instance of empty parameter accessor */
  public static final EmptyParameterAccessor SINGLETON = new EmptyParameterAccessor();

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameter(java.lang.String)
   */
  public String getParameter(String name) {
    // No name ever matches, so the result is null for any argument, null included.
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameter(java.lang.String, java.lang.String)
   */
  public String getParameter(String name, String defaultValue) {
    // The default is handed back unchanged, so getParameter("x", "a") yields "a" and a null
    // default yields null.
    return defaultValue;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameters()
   */
  public Map<String, String[]> getParameters() {
    // The same shared constant comes back on every call; no new map is built.
    return Addressable.EMPTY_PARAMETERS;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameters(java.lang.String)
   */
  public String[] getParameters(String name) {
    // Absence is reported as null, not as an empty array.
    return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.resolver.accessors.url.ParameterAccessor#getParameters(java.lang.String, java.lang.String[])
   */
  public String[] getParameters(String name, String... defaultValues) {
    // Called with no defaults, the varargs array is zero-length, so the result is empty rather
    // than null.
    return defaultValues;
  }

}
