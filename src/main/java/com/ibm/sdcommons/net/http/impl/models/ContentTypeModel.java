/*
 * Holds a media type and subtype together with the case-insensitive parameter map inherited from
 * ParametricModel. The parent constructor runs first, so the map exists before the two fields are
 * set. clone goes through the protected copy constructor. getType joins the two parts, and
 * toString adds this class's fields after the parent's parameter listing.
 */
package com.ibm.sdcommons.net.http.impl.models;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ContentTypeModel - internal representation of a Content-Type.
 */

public class ContentTypeModel
    extends ParametricModel
    implements Serializable, Cloneable {
   
  /**
   * Top-level type, such as "text"; stored as given, with no check for null or case.
   */
  private String fMediaType;
  /**
   * Subtype, such as "html"; stored as given, like the media type.
   */
  private String fSubtype;
   
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright Acme Inc. 2001, 2012 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Inc.";
  private static final Log Debug =
    LogFactory.getLog(ContentTypeModel.class);
  
  /**
   * 
   * Constructs a new instance.
   *
   * @param mediaType type
   * @param subtype sub-type
   */
  public ContentTypeModel(String mediaType,
                          String subtype) {
    super();
    
    fMediaType = mediaType;
    fSubtype = subtype;
  }
  
  /**
   * Copy ctor.
   */
  protected ContentTypeModel(ContentTypeModel proto) {
    // The parent copy constructor builds a new parameter map, so later setParameter calls on the
    // copy do not reach the prototype's parameters.
    super(proto);
    
    fMediaType = proto.fMediaType;
    fSubtype = proto.fSubtype;
  }
  
  public Object clone() {
    // Copies through the copy constructor rather than Object.clone, so the copy's runtime class is
    // always ContentTypeModel.
    return new ContentTypeModel(this);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("[ ContentTypeModel [ ");
    buffer.append("<type> = ");
    buffer.append(getMediaType());
    buffer.append(", ");
    buffer.append("<sub-type> = ");
    buffer.append(getSubType());
    buffer.append(" ] ]");
    return buffer.toString();
  }
  
  public String getMediaType() {
    return fMediaType;
  }
  public String getSubType() {
    return fSubtype;
  }
  
  public String getType() {
    // Joins with a slash and no checks: ("text", "html") gives "text/html", and a null subtype
    // gives "text/null" through string concatenation.
    return fMediaType + '/' + fSubtype;
  }
  
}

// EOF
