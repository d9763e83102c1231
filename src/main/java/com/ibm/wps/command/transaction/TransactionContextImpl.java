/*
 * Holds the state of one transaction as seen by commands and listeners: the acting user, the
 * datastore Transaction and a list of objects added while it runs. TransactionControlImpl sets the
 * user when it is built and the transaction on start, and calls clear after commit or rollback so
 * the list starts empty for the next transaction.
 */
package com.ibm.wps.command.transaction;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionContext;
import com.ibm.wps.services.datastore.Transaction;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * TransactionContextImpl
 * 
 */
public class TransactionContextImpl implements TransactionContext
{

    private final static String COPYRIGHT = "Licensed Materials - Property of " +
        "Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, " +
        "2003 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

    /**
     * Objects registered through addObject during the current transaction; a Vector with initial
     * capacity 10, emptied by clear but never replaced.
     */
    protected List iList;
    
    protected Transaction iTransaction;
    
    private User iUser;
    
    /*
     * Constructs TransactionContextImpl
     */
    public TransactionContextImpl()
    {
        super();
        this.iList = new Vector(10);
    }
    
    public void setUser(User aUser)
    {
        iUser = aUser;
    }
    
    /**
     * @see TransactionContext#getUser
     */
    public User getUser()
    {
        return iUser;
    }
    
    /**
     * @see TransactionContext#addObject
     */
    public void addObject(Object aValue)
    {
        iList.add(aValue);
    }
        
    /**
     * @see TransactionContext#objects
     */
    public Iterator objects()
    {
        // The iterator runs over the live list, so adding an object while iterating makes the
        // Vector iterator fail with ConcurrentModificationException.
        return iList.iterator();
    }
    
    public void setTransaction(Transaction aTransaction)
    {
        iTransaction = aTransaction;
    }
    
    /**
     * @see TransactionContext#getTransaction
     */
    public Transaction getTransaction()
    {
        return iTransaction;
    }
    
    /**
     * toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(50);
        
        buf.append(", iListSize=" + iList.size());
        // Only the user's hash code is printed, not the user object; a missing user shows as null.
        buf.append(", iUser=" + (iUser == null ? "null" : String.valueOf(iUser.hashCode())));

        return buf.toString();
    }
    

    public void clear()
    {
        // Empties only the object list; the user and the transaction stay set.
        iList.clear();
    }
}
