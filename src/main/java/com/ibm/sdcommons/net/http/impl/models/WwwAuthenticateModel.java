/*
 * Holds an authentication scheme name and its parameters in the inherited case-insensitive map.
 * Its copy constructor is public, unlike those of the other models. clone goes through that
 * constructor, and toString adds the scheme after the parent's parameter listing.
 */
package com.ibm.sdcommons.net.http.impl.models;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * WwwAuthenticateModel
 */

public class WwwAuthenticateModel
  extends ParametricModel {

  private String scheme;
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(WwwAuthenticateModel.class);
  
  /**
   * 
   * Constructs a new instance.
   *
   * @param scheme WWW-authenticate scheme
   */
  public WwwAuthenticateModel(String scheme) {
    super();
    
    // Stored as given; the scheme's case and format are not checked here.
    this.scheme = scheme;
  }

  /**
   * Copy ctor.
   * 
   * @param model prototype
   */
  public WwwAuthenticateModel(WwwAuthenticateModel model) {
    // Copies the parameters into a new map that keeps the case-insensitive ordering.
    super(model);
    
    this.scheme = model.scheme;
  }
  
  public Object clone() {
    // Returns a WwwAuthenticateModel built by the copy constructor, not a copy made by
    // Object.clone.
    return new WwwAuthenticateModel(this);
  }
  
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("[ WwwAuthenticateModel [ ");
    buffer.append("<scheme> = ");
    // A null scheme appears as "null".
    buffer.append(getScheme());
    buffer.append(" ] ]");
    return buffer.toString();
  }
  
  public String getScheme() {
    return scheme;
  }

}

// EOF
