/*
 * Ties one protected resource OID to one action set OID, as RoleInstanceHome.create takes them,
 * and adds a name, alias, object type and creation and modification dates.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.drafts.ResourceDraft;

import java.util.Date;

public interface RoleInstance extends ResourceDraft{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	@Override
	public ObjectID getObjectID();
	public Date getLastModified();
	public Date getCreated();
	public void setObjectType(ObjectType ot);
	/**
	 * Neither OID has a setter here, so both are fixed when the instance is created.
	 */
	public ObjectID getProtectedResourceOID();
	public ObjectID getActionSetOID();	
	public void setAlias(String alias);
	public String getAlias();
	public ObjectType getObjectType();
	public void setName(String name);
	public String getName();

}
