package com.ibm.wps.wfi;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EJB Home Interface for a macro flow process.
 */
public interface TravelRequestProcess1Home extends EJBHome {
	
	/**
	 * Creates the remote session bean. Failures surface as CreateException or RemoteException.
	 */
	public TravelRequestProcess1 create() throws CreateException, RemoteException;

}
