/*
 * Listener with one callback that receives a PUMA Group and an ObjectID. Unlike
 * AdministrationEventListener, it gets no User and has no failure callback.
 */
package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;

import java.util.EventListener;

public interface GroupInGroupChangedEventListener extends EventListener 
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public void modified(Group Group, ObjectID id);

}
