package com.ibm.wps.wfi;

import java.io.Serializable;

import javax.ejb.FinderException;

/** 
 * This is the companion local home interface for the class TravelRequestProcess120030101T120000EB,
 * which implements the EntityBean for the process TravelRequestProcess
 * 
 */
public interface TravelRequestProcess120030101T120000ELocalHome extends com.ibm.bpe.framework.ProcessEntityBeanLocalHome
{
	/**
	 * The local create methods match the remote ones but declare no RemoteException. A failure
	 * surfaces only as CreateException.
	 */
	public TravelRequestProcess120030101T120000ELocal create( Serializable someWsifMessage) throws javax.ejb.CreateException;
	public TravelRequestProcess120030101T120000ELocal create( java.util.Hashtable parameters, Serializable someWsifMessage) throws javax.ejb.CreateException;
	/**
	 * Local lookup by primary key, which throws FinderException when nothing matches.
	 */
	public TravelRequestProcess120030101T120000ELocal findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey pk) 
		throws FinderException;

}
