/*
 * Abstract decoding failure tied to a position in a string, holding a Location next to the request
 * and mediator kept by the superclass; the codec and state interpretation exceptions build on it.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotDecodeStateFromStringException extends CannotDecodeStateException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;

  protected final Location location;


  /**
   * Describes where decoding failed in the input string through an index, a length, a position,
   * the full string and a substring; implementations define how these relate.
   */
  public interface Location {
    int getIdx();
    int getLen();
    int getPos();
    String getStr();
    String getSubString();
  }

  /**
   * Sets the location after the superclass records request, mediator and cause; the location is
   * stored unchecked, so it may be null.
   */
  public CannotDecodeStateFromStringException(Location location, HttpServletRequest req, InputMediator mediator, Exception e) {
    super(req, mediator, e);
    this.location = location;
  }

  public CannotDecodeStateFromStringException(Location location, HttpServletRequest req, InputMediator mediator) {
    super(req, mediator);
    this.location = location;
  }
  
  public Location getLocation() {
    return location;
  }
}
