package com.ibm.wps.model.content.impl.task;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ConcurrentTask;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

/**
 * The AddChildTask class adds a child id to the children IDs of a
 * topology entity.
 */
public final class AddChildTask
  extends ConcurrentTask
{
  /**
   * Copyright notice
   */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 "+
    "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or "+
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Cached logger.
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(AddChildTask.class);

  /**
   * The id of the topology entity to which a child is to be added.
   */
  private final ObjectID iObjectID;

  /**
   * The topology entity to which a child is to be added.
   */
  private final AbstractSmartTopologyEntity iTE;

  /**
   * The id of the child to be added to the given topology entity.
   */
  private final ObjectID iChildID;

  /**
   * Creates a new AddChildTask that can be used to add a child node to a parent topology
   * entity. 
   * 
   * @param pTE     the topoloy entity to add the child to
   * @param pChildID  the id of the child to add
   */
  public AddChildTask(final AbstractSmartTopologyEntity pTE, final ObjectID pChildID)
  {
    // The parent's id is read once at construction, so a null TE fails here rather than later in
    // the task.
    iTE = pTE;
    iObjectID = iTE.getObjectID();
    iChildID = pChildID;
  }

  /**
   * Tasks are identified by the parent's id, so a competing task with the same identifier may have
   * added a different child. This child still has to be added.
   */
  public void anotherTaskDidIt()
  {
    // add the child if the other task added another child
    doItYourself();
  }

  public void doItYourself()
  {
    if (LOGGER.isLogging(112))
    {
      LOGGER.text(112, "doItYourself()",
        "Adding Child {0} to TE {1}", new Object[]{iChildID, iTE});
    }
    // Children are only expected to be added while the TE's state is below 2.
    assert iTE.getState() < 2;

    // A waiter may run this after the synchronizer released the entity, so guard it here too.
    synchronized (iTE)
    {
      iTE.addChild(iChildID);
    }
  }

  /**
   * The task is keyed by the parent TE, not by the child being added.
   */
  public Object getIdentifier()
  {
    return iObjectID;
  }
}
