/*
 * Receives begin, commit and rollback notifications, each carrying the TransactionContext of the
 * affected transaction.
 */
package com.ibm.portal.events;

import com.ibm.wps.command.TransactionContext;

import java.util.EventListener;

public interface TransactionEventListener extends EventListener
{
    void begin( TransactionContext transaction );

    void commit( TransactionContext transaction );

    void rollback( TransactionContext transaction );
}
