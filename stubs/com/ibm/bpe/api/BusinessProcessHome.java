// Stand-in for the process server's home of the business process session bean.
package com.ibm.bpe.api;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface BusinessProcessHome {

    BusinessProcess create() throws CreateException, RemoteException;
}
