package com.ibm.wps.command;

/**
 * Interface which adds control stuff for transactions to a Transaction context.
 */
public interface TransactionControl
{
    /**
     * Returns the current transaction state.
     *
     * @return The current state
     */
    int getTransactionState();

    /**
     * Starts as new transaction.
     *
     * @throws TransactionException
     */
    void startTransaction() throws TransactionException;

    /**
     * Commits a transaction.
     *
     * @throws TransactionException
     */
    void commitTransaction() throws TransactionException, TransactionRolledbackException;

    /**
     * Rollback a transaction.
     *
     * @throws TransactionException
     */
    void rollbackTransaction() throws TransactionException;

    /**
     * Returns the associated transaction object context.
     *
     * @return The context object
     */
    TransactionContext getContext();

    /**
     * Implicitly public, static and final, like every interface field, so implementers expose this
     * string too.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
