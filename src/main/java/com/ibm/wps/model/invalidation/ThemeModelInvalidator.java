/*
 * Keeps theme models and the ThemeRegistry in step with theme changes. The per-model path drops
 * the whole model for a CREATED event or mode 1, otherwise only the event's object ID, and then
 * notifies the inherited listener. The static path refreshes just one registry entry when
 * attributes change and reloads the whole registry for every other invalidation type.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ThemeRegistry;
import com.ibm.wps.util.ObjectIDUtils;

public class ThemeModelInvalidator extends AbstractModelInvalidator
implements ModelInvalidatorInterface, StaticInvalidatorInterface
{

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class
     */
  private final static Logger logger = LogManager.getLogManager()
      .getLogger(ThemeModelInvalidator.class);

  /**
   * Constructor for ThemeModelInvalidator
   */
  public ThemeModelInvalidator()
  {
    super();
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return "ThemeModelInvalidator";
  }

  /**
   * The model must implement Invalidatable, or the casts throw ClassCastException. The listener
   * call follows both branches, so every invalidation made here is reported.
   */
  public void invalidate(Object model, InvalidationEvent event)
      throws ModelInvalidationException
  {
    if (event.getInvalidationType() == InvalidationType.CREATED
        || event.getMode() == 1)
    {
      if (logger.isLogging(112))
      {
        logger.text(112,
            "ThemeModelInvalidator.invalidate", "Invalidating model "
            + model);
      }
      ((Invalidatable)model).invalidate();
    }
    else
    {
      if (logger.isLogging(112))
      {
        logger.text(112,
            "ThemeModelInvalidator.invalidate", "Invalidating Object "
            + ObjectIDUtils.dump(event.getOid()) + " in model "
            + model + ".");
      }
      ((Invalidatable)model).invalidate(event.getOid(), event
          .getInvalidationType());
    }
    listener.invalidated((Invalidatable)model);
  }

  public void invalidate(InvalidationEvent event)
      throws ModelInvalidationException
  {
    // For example, a MODIFIED_ATTRIBUTES event for one theme calls refresh(oid) for that theme
    // only, while a CREATED event falls through to refresh() and reloads all themes.
    InvalidationType type = event.getInvalidationType();
    ObjectID oid = event.getOid();
    // attribute changes refresh only the affected theme
    if (InvalidationType.MODIFIED_ATTRIBUTES == type
        || InvalidationType.MODIFIED_ATTRIBUTES == type)
    {
      if (logger.isLogging(112))
      {
        logger.text(112,
            "ThemeModelInvalidator.invalidate", "static invalidation, oid="+ObjectIDUtils.dump(event.getOid())+".");
      }
      ThemeRegistry.refresh(oid);
    }
    else
    {
      if (logger.isLogging(112))
      {
        logger.text(112,
            "ThemeModelInvalidator.invalidate", "static invalidation.");
      }
      // Taken for any type other than MODIFIED_ATTRIBUTES, a null type included; the object ID is
      // not used.
      ThemeRegistry.refresh();      
    }
  }

}
