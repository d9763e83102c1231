/*
 * Binds the virtual-portal-aware decoder to its own context type and logger without changing
 * decoding. Construction goes through the inherited constructor that resolves the default "vp"
 * codec name.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public class WPInputMediator extends VpIDInputMediator {
  /**
   * Declares no methods of its own; it is the type that the mapping mediator's context extends.
   */
  public static interface Context extends VpIDInputMediator.Context {
  }

  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WPInputMediator.class);

  public WPInputMediator(Context ctx) throws InvalidStringRepresentationException {
    // Resolving the vp codec name can throw InvalidStringRepresentationException.
    super(ctx);
  }
}
