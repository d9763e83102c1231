/*
 * Abstract base that keeps named string parameters in a TreeMap ordered by
 * String.CASE_INSENSITIVE_ORDER, so lookups, replacement and iteration ignore the case of keys.
 * Subclasses add their own fields and call the copy constructor to duplicate the map.
 * getParameterNames, asMap and toString all expose keys in that sorted order.
 */
package com.ibm.sdcommons.net.http.impl.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ParametricModel
 */

public abstract class ParametricModel
  implements Serializable {
  
  private Map fParameters;
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(ParametricModel.class);
  
  protected ParametricModel() {
    super();
    
    // With this comparator "Charset" and "charset" are one key; a lookup with either spelling
    // finds the same value.
    fParameters = new TreeMap(String.CASE_INSENSITIVE_ORDER);
  }
  
  /**
   * Copy ctor; keeps the prototype's case-insensitive ordering.
   * 
   * @param proto prototype
   */
  protected ParametricModel(ParametricModel proto) {
    super();
    
    // The cast selects the TreeMap(SortedMap) constructor, which keeps the prototype's comparator;
    // the Map constructor would fall back to case-sensitive natural ordering.
    fParameters = new TreeMap((SortedMap) proto.fParameters);
  }
  
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("[ ParametricModel [ ");
    buffer.append("<parameters> [ ");
    // Each entry is followed by ", ", including the last one, so {charset=utf-8} prints as
    // "charset=utf-8,  ]".
    for (Iterator iter = fParameters.keySet().iterator(); iter.hasNext();) {
      String key = (String) iter.next();
      String val = (String) fParameters.get(key);
      buffer.append(key);
      buffer.append('=');
      buffer.append(val);
      buffer.append(", ");
    }
    buffer.append(" ]");
    buffer.append(" ] ]");
    return buffer.toString();
  }
  /**
   * Read-only view of the parameters.
   * 
   * @return unmodifiable
   */
  public Map asMap() {
    // The view is live, so it shows later setParameter calls, but writes through it throw
    // UnsupportedOperationException.
    return Collections.unmodifiableMap(fParameters);
  }
  
  public String getParameter(String key) {
    // The key's case does not matter; an unknown key returns null.
    return (String) fParameters.get(key);
  }
  
  public String[] getParameterNames() {
    Set keys = fParameters.keySet();
    // The array is sized to the key count and filled in case-insensitive sorted order; with no
    // parameters it has length zero.
    return (String[]) keys.toArray(new String[keys.size()]);
  }
  
  public void setParameter(String key, String value) {
    // Replacing a key that differs only in case keeps the first stored spelling and swaps only the
    // value, as TreeMap.put does.
    fParameters.put(key, value);
  }
  
}

// EOF
