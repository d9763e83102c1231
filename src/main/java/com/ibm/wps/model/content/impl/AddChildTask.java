/*
 * Adds one child ID to a topology entity as a task run through the concurrent task synchronizer.
 * Tasks are keyed by the entity's object ID, so additions to the same entity run one after
 * another, and the child is added whether this thread does the work or waits for another run.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

final class AddChildTask extends ConcurrentTask {

    @SuppressWarnings("hiding")
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(AddChildTask.class);

    private final ObjectID iObjectID;

    private final AbstractSmartTopologyEntity iTE;

    private final ObjectID iChildID;

    public AddChildTask(AbstractSmartTopologyEntity ste, ObjectID childId) {
        iTE = ste;
        iObjectID = iTE.getObjectID();
        iChildID = childId;
    }

    @Override
    public void anotherTaskDidIt() {
        doItYourself();
    }

    @Override
    public void doItYourself() {
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "doItYourself()", "Adding Child {0} to TE {1}", new Object[] {
                iChildID, iTE
            });
        }
        assert iTE.getState() < 2;
        // A waiter may run this after the synchronizer released the entity, so guard it here too.
        synchronized (iTE) {
            iTE.addChild(iChildID);
        }
    }

    @Override
    public Object getIdentifier() {
        return iObjectID;
    }

}
