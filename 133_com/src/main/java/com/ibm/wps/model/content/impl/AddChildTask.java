package com.ibm.wps.model.content.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

/**
 * DESCRIPTION:<BR>
 * Adds a child to a smart topology entity.
 */
final class AddChildTask
	extends ConcurrentTask
{
	private static final String COPYRIGHT = "" +
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
	"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor.";

	// logger

	private static final Logger cLogger = LogManager.getLogManager().getLogger(AddChildTask.mountTeTaskClass == null ? (AddChildTask.mountTeTaskClass = loadClass("com.ibm.wps.model.content.impl.AddChildTask")) : AddChildTask.mountTeTaskClass);

	//*************************************************************
	//************************* FIELDS ****************************
	//*************************************************************


	/**
	 * the TEs objectID
	 */
	private final ObjectID iObjectID;


	/**
	 * the TE itself.
	 */
	private final AbstractSmartTopologyEntity iTE;

	/**
	 * contains the mounted object
	 */
	private final ObjectID iChildID;

	// cached class lookup for the logger
	static Class mountTeTaskClass;

	//*************************************************************
	//*********************** CONSTRUCTION ************************
	//*************************************************************



	public AddChildTask(AbstractSmartTopologyEntity aTopologyEntity, ObjectID aChildID)
	{
		// The object ID is read once here and serves as the task identifier, so all tasks for the
		// same entity share one lock in the synchronizer.
		iTE = aTopologyEntity;
		iObjectID = iTE.getObjectID();
		iChildID = aChildID;
	}



	//*************************************************************
	//***************** OVERRIDEN ABSTRACT METHODS ****************
	//*************************************************************

	/**
	 * @see com.ibm.wps.model.content.impl.ConcurrentTask#anotherTaskDidIt()
	 */
	public void anotherTaskDidIt()
	{
		// we are not interested in the result.
		doItYourself();
	}


	/**
	 * @see com.ibm.wps.model.content.impl.ConcurrentTask#doItYourself()
	 */
	public void doItYourself()
	{
		cLogger.isLogging(112);

		// Only checked when assertions are enabled: the entity's state must be below 2 when the
		// child is added.
		assert (iTE.getState() < 2);

		// anotherTaskDidIt also ends here, so after waiting for another task on the same entity,
		// this child is still added rather than skipped. A waiter may run this after the
		// synchronizer released the entity, so it is guarded here too.
		synchronized (iTE)
		{
			iTE.addChild(iChildID);
		}
	}

	/**
	 *
	 * @see com.ibm.wps.model.content.impl.ConcurrentTask#getIdentifier()
	 */
	public Object getIdentifier()
	{
		// The synchronizer compares identifiers in a HashMap, so equal object IDs mean the same
		// running task.
		return iObjectID;
	}
    /**
     * Resolves a class by name; a missing class becomes NoClassDefFoundError with the original
     * cause.
     */
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException localClassNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
        }
    }
}
