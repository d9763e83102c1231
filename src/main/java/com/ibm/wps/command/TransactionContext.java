package com.ibm.wps.command;

import com.ibm.portal.puma.User;
import com.ibm.wps.services.datastore.Transaction;

import java.util.Iterator;

/**
 * Use this interface with the transaction commands as transation context.
 */
public interface TransactionContext
{
    /**
     * Returns the user of this context.<br>
     *
     * @return The user of this context
     */
    User getUser();

    /**
     * Adds a new object to this context.<br>
     *
     * @param aObject The new object
     */
    void addObject(Object aObject);

    /**
     * Iterates the objects.<br>
     *
     * @return iterator
     */
    Iterator objects();

    /**
     * Sets the transaction object for this context.
     *
     * @param aTransaction The new transaction object for this context
     */
    void setTransaction(Transaction aTransaction);

    /**
     * Returns the associated transaction for this context.
     *
     * @return The associated transaction
     */
    Transaction getTransaction();

    /**
     * Clears objects and transaction.<br>
     */
    void clear();

    /**
     * Interface fields are implicitly public, static and final, so this string is also reachable
     * through every implementing class.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
