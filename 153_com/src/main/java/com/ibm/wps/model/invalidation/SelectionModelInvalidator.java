/*
 * Handles navigation selection models by always dropping the whole model, whatever the event's
 * type, mode or object ID, and then notifying the inherited listener. It has no static path,
 * because it implements only ModelInvalidatorInterface.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class SelectionModelInvalidator extends AbstractModelInvalidator
implements ModelInvalidatorInterface
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Logger for this class
   */
  private final static Logger logger = LogManager.getLogManager()
      .getLogger(SelectionModelInvalidator.class);

  /**
   * Constructor for SelectionModelInvalidator
   */
  public SelectionModelInvalidator()
  {
    super();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return "SelectionModelInvalidator";
  }

  /**
   * The event is never read. The model must implement Invalidatable, or the cast throws
   * ClassCastException.
   */
  public void invalidate(Object model, InvalidationEvent event)
      throws ModelInvalidationException
  {
    if (logger.isLogging(112))
    {
      logger.text(112,
          "SelectionModelInvalidator.invalidate", "Invalidating model "
          + model);
    }
    ((Invalidatable)model).invalidate();
    listener.invalidated((Invalidatable)model);

  }

}
