/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.Service):
 * the member manager's service over all its repositories. */
package com.ibm.websphere.wim;

import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

import java.rmi.RemoteException;

public interface Service {
    DataObject createRootDataObject() throws RemoteException, WIMException;

    DataObject get(DataObject root) throws RemoteException, WIMException;

    DataObject search(DataObject root) throws RemoteException, WIMException;
}
