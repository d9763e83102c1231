/*
 * For server info models, mode 1 drops the whole model and any other mode drops only the event's
 * object ID; then the inherited listener is told. Unlike the other invalidators here, a CREATED
 * event alone does not force a full drop. The static path does nothing.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;

public class ServerInfoModelInvalidator extends AbstractModelInvalidator
implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public void invalidate(Object model, InvalidationEvent event)
      throws ModelInvalidationException
  {
    if (event.getMode() == 1)
    {
      ((Invalidatable)model).invalidate();
    }
    else
    {
      ((Invalidatable)model).invalidate(event.getOid(), event
          .getInvalidationType());
    }
    listener.invalidated((Invalidatable)model);
  }

  public void invalidate(InvalidationEvent event)
      throws ModelInvalidationException
  {
  }

}
