/*
 * Defines access to consumer-side portlets keyed by ObjectID. modify records a PortletContext
 * together with whether authorization is needed, getPortlet looks one up, remove deletes it and
 * exists checks for it. Every operation here may throw WSRPException.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletContext;

public interface PortletRegistry
{
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public void modify(ObjectID objectID, PortletContext portletContext, boolean authorizationNeeded) throws WSRPException;

    public WSRPPortlet getPortlet(ObjectID portletContextID) throws WSRPException;

    public void remove(ObjectID objectID) throws WSRPException;

    public boolean exists(ObjectID objectID) throws WSRPException;
}
