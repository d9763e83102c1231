/*
 * Abstract exception for a codec that could not be interpreted at a given string location, adding
 * the codec text to the location, request and mediator held by its superclasses.
 */
package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.InputMediator;

import javax.servlet.http.HttpServletRequest;

public abstract class CannotInterpretCodecException extends CannotDecodeStateFromStringException {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  static final long serialVersionUID = 5100L;
  
  /**
   * Codec string as passed to the constructor, returned unchanged by getCodec.
   */
  private final String iCodec;

  
  public CannotInterpretCodecException(Location location, String codec, HttpServletRequest req, InputMediator mediator) {
    super(location, req, mediator);
    this.iCodec = codec;
  }

  
  /**
   * Same as the four-argument form but also records the causing exception.
   */
  public CannotInterpretCodecException(Location location, String codec, HttpServletRequest req, InputMediator mediator, Exception e) {
    super(location, req, mediator, e);
    this.iCodec = codec;
  }

  
  public String getCodec() {
    return iCodec;
  }
}
