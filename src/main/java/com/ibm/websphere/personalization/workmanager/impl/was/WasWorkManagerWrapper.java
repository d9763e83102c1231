/*
 * Looks up a WorkManager in JNDI once, at construction, and hands it out through getWorkManager()
 * afterwards.
 */
package com.ibm.websphere.personalization.workmanager.impl.was;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;

import javax.naming.InitialContext;

class WasWorkManagerWrapper {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private WorkManager workManager;

    WasWorkManagerWrapper(String jndiName) throws ThreadFactoryInitException {
        // if the work manager can't be looked up under jndiName, throw an exception here.
        try{
            InitialContext ic = new InitialContext();
            workManager = (WorkManager)ic.lookup(jndiName);
        }catch (Throwable e){
            // Every Throwable is caught, including an unbound name or a bound object that is not a
            // WorkManager (ClassCastException), and reported as ThreadFactoryInitException
            // carrying the JNDI name.
            throw new ThreadFactoryInitException(e,jndiName);
        }
    }

    WorkManager getWorkManager() { return workManager; }
}
