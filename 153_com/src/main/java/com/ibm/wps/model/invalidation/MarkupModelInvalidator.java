/*
 * Rebuilds markup state when markup objects change, along two paths. The per-model path takes a
 * model that must implement Invalidatable. It drops the whole model for a CREATED event or mode 1,
 * and otherwise only the entry for the event's object ID, then tells the inherited listener. The
 * static path ignores the event's details and reloads the whole MarkupRegistry.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.util.ObjectIDUtils;

public class MarkupModelInvalidator extends AbstractModelInvalidator
implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Logger for this class
   */
  private final static Logger logger = LogManager.getLogManager()
      .getLogger(MarkupModelInvalidator.class);


  // members
  protected boolean updateRegistry=false;

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return "MarkupModelInvalidator, updateRegistry=" + this.updateRegistry;
  }

  /**
   * A created object cannot be invalidated by ID, so the whole model is dropped instead. Any other
   * type in any other mode, such as MODIFIED_ATTRIBUTES, drops only event.getOid(). A model that
   * is not Invalidatable fails with ClassCastException.
   */
  public void invalidate(Object model, InvalidationEvent event)
      throws ModelInvalidationException
  {
    // created objects and full-mode events invalidate the whole model
    if (event.getInvalidationType() == InvalidationType.CREATED
        || event.getMode() == 1)
    {
      if (logger.isLogging(112))
      {
        logger.text(112, "MarkupModelInvalidator.invalidate",
        "Invalidating model " + model);
      }
      ((Invalidatable)model).invalidate();
    }
    else
    {
      if (logger.isLogging(112))
      {
        logger.text(
            112,
            "MarkupModelInvalidator.invalidate",
            "Invalidating Object " + ObjectIDUtils.dump(event.getOid())
            + " in model " + model + ".");
      }
      ((Invalidatable)model).invalidate(event.getOid(), event
          .getInvalidationType());
    }
    // Runs after either branch, so the listener hears of every invalidation this method makes.
    listener.invalidated((Invalidatable)model);
  }

  public void invalidate(InvalidationEvent event)
      throws ModelInvalidationException
  {
    if (logger.isLogging(112))
    {
      logger.text(112,
          "MarkupModelInvalidator.invalidate", "static invalidation.");
    }
    // Every static event reloads the full registry, whatever its type or object ID.
    MarkupRegistry.reload();
  }

}
