/*
 * Carries an ObjectID whose selection mapping failed, together with the SelectionAccessor that
 * reported it. Both constructors pass their arguments unchanged to the superclass, which holds all
 * of the state, and callers throw a concrete subclass rather than this abstract type.
 */
package com.ibm.wps.state.accessors.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Signals an invalid selection mapping for an ObjectID.
 * <p>
 * This class provides the base for the state model specific subclass.
 * </p>
 *
 */
public abstract class InvalidSelectionMappingException
    extends com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final com.ibm.wps.logging.Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(InvalidSelectionMappingException.class);
  /**
   * Use when the invalid mapping is detected directly and there is no underlying exception to
   * attach.
   */
  public InvalidSelectionMappingException(final ObjectID parameter,
                                          final SelectionAccessor source) {
    super(parameter,
          source);
  }  
  /**
   * Use when the failure comes from another exception; inner is passed to the superclass along
   * with the ID and the source.
   */
  public InvalidSelectionMappingException(final ObjectID parameter,
                                          final SelectionAccessor source,
                                          final Exception inner) {
    super(parameter,
          source,
          inner);
  }
}
