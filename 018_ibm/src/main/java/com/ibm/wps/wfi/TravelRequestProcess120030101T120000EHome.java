package com.ibm.wps.wfi;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.FinderException;

/** 
 * This is the companion home interface for the class TravelRequestProcess120030101T120000EB,
 * which implements the EntityBean for the process TravelRequestProcess
 * 
 */
public interface TravelRequestProcess120030101T120000EHome extends com.ibm.bpe.framework.ProcessEntityBeanHome
{
/**
 * This create method handles the instantiation request of the process.
 *<p>
 * @param someWsifMessage - a WSIFMessage .
 *
 * @exception javax.ejb.CreateException
 * @exception java.rmi.RemoteException
 *
 */
	public TravelRequestProcess120030101T120000E create( Serializable someWsifMessage) throws javax.ejb.CreateException,java.rmi.RemoteException;
/**
 * This create method handles the instantiation request of the process
 * with an additional parameter table.
 *<p>
 * @param someWsifMessage - a WSIFMessage .
 *
 * @exception javax.ejb.CreateException
 * @exception java.rmi.RemoteException
 *
 */
	public TravelRequestProcess120030101T120000E create(java.util.Hashtable parameters, Serializable someWsifMessage) throws javax.ejb.CreateException,java.rmi.RemoteException;
	/**
	 * Looks up an existing process entity by its primary key instead of creating one. A lookup
	 * that finds nothing fails with FinderException, and remote callers may also see
	 * RemoteException.
	 */
	public TravelRequestProcess120030101T120000E findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey pk) 
		throws FinderException, RemoteException;

}
