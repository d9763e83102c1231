/*
 * Listener whose single callback receives just an ObjectID, named groupOID, and returns nothing,
 * so an implementation learns which object is meant but not who made the call.
 */
package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

public interface InvalidatePrincipalCacheEventListener extends EventListener
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    public void invalidateCachesCalled(ObjectID groupOID );
}
