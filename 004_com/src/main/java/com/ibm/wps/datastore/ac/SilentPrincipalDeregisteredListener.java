/*
 * Callback interface given the ObjectID of the principal; it extends EventListener so it fits
 * standard listener lists, and declares a single method.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Listener notified when a principal is deregistered.
 */
public interface SilentPrincipalDeregisteredListener extends EventListener
{
    String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    void principalDeregistered(ObjectID principalOID);
}
