/*
 * Wraps one encoding name in the parameter map inherited from ParametricModel. clone uses the
 * protected copy constructor, which copies the parameters into a new map and shares the name
 * string. toString puts the parent's parameter listing before the name.
 */
package com.ibm.sdcommons.net.http.impl.models;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * EncodingModel
 */
public class EncodingModel
    extends ParametricModel
    implements Serializable, Cloneable {

  private String fName;
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(EncodingModel.class);
  
  /**
   * 
   * Constructs a new instance.
   *
   * @param name public registered name 
   */
  public EncodingModel(String name) {
    super();
    
    // Kept exactly as passed; no case folding or null check is done here.
    fName = name;
  }
  
  /**
   * Copy ctor.
   */
  protected EncodingModel(EncodingModel proto) {
    // Gives the copy its own parameter map with the same case-insensitive ordering.
    super(proto);
    
    fName = proto.fName;
  }
  
  public Object clone() {
    // Builds the copy through the copy constructor, so the copy is always an EncodingModel.
    return new EncodingModel(this);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("[ EncodingModel [ ");
    buffer.append("<name> = ");
    // A null name is appended as the text "null".
    buffer.append(getName());
    buffer.append(" ] ]");
    return buffer.toString();
  }
  
  public String getName() {
    return fName;
  }
  
}

// EOF
