package com.ibm.portal.events;

import com.ibm.wps.command.TransactionContext;

import java.util.EventListener;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various events of the portal transaction manager.
 * 
 */

public interface TransactionEventListener extends EventListener {
	
    /**
     * commit and rollback are called just before the outcome takes effect. A listener must
     * therefore not assume the changes are already persisted or already undone when it is
     * notified.
     */
    String COPYRIGHT = 
        "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
        "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Portal Works.";
	/**
	 * This method will be called when a transaction begins.
	 * 
	 * @param trans
	 */
	public void begin(TransactionContext trans);
	
	
	/**
	 * This method will be called just before a transaction is committed.
	 * 
	 * @param trans
	 */
	public void commit(TransactionContext trans);
	
	
	/**
	 * This method will be called just before a transaction is rolled back.
	 * 
	 * @param trans
	 */
	public void rollback(TransactionContext trans);

}
