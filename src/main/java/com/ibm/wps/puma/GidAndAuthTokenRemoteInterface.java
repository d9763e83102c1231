/*
 * Declares an RMI remote interface; per the java.rmi.Remote contract, each method declares
 * RemoteException, so callers must handle a failed remote call.
 */
package com.ibm.wps.puma;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface GidAndAuthTokenRemoteInterface extends Remote {

   static public final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                          "reserved. US Government Users Restricted Rights - " +
                                          "Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with IBM Corp.";

void getAllEntries() throws RemoteException;

/**
 * Takes a user uid and returns the result as a single String.
 */
String getRemoteGidAndAuthToken(String userUid)
    throws RemoteException;

}
