/*
 * Describes a restore point of an application. The application ObjectID has only a getter, so it
 * is fixed through RestorePointHome.create, while the data URI, creator and State remain settable.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * A restore point of an application.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface RestorePoint extends Resource
{
	ObjectID getApplicationObjectID();

	void setDataURI(String dataURI);

	String getDataURI();

    void setCreatorOID(ObjectID creatorOID);

    ObjectID getCreatorOID();

    RestorePointHome.State getState();

    void setState(RestorePointHome.State state);

    Object clone();
}
