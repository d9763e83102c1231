package com.ibm.wps.datastore.impl.debug;

import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.util.TransactionHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.IntFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Registers on Transaction commit or abort and logs the gathered sql sttements if the
 * transaction exeucted stmts to the portal databse.
 */
public class SQLStatementTransactionTracer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The logger. */
    public static final Logger   logger = LogManager.getLogManager().getLogger(SQLStatementTransactionTracer.class);

    /**
     * Open loggers keyed by transaction local id. Statements can arrive from many threads, so the
     * map is synchronized. An entry lives from the first traced statement of a transaction until
     * afterCompletion removes it.
     */
    private static Map<Integer, StatementLogger> activeStatementLoggers = Collections.synchronizedMap(new HashMap<Integer, StatementLogger>());

    /**
     * Adds a SQLStatement for a running Transaction.
     * @param statement a SQLStatement
     * @param callStack to identifiy th owner of the SQLStatment in the calls stack. 
     */
    static public void addStatement(String statement, String callStack)
    {
        // Only an active or rollback-marked transaction collects statements; every other status
        // drops the statement silently. A status lookup failure surfaces as a RuntimeException
        // from getTxStatus.
        switch (getTxStatus())
        {
            case Status.STATUS_ACTIVE:
            case Status.STATUS_MARKED_ROLLBACK:
                getStatementLogger(currentTxID()).addStatement(statement, callStack);
                break;
            case Status.STATUS_PREPARED:
            case Status.STATUS_PREPARING:
            case Status.STATUS_COMMITTING:
            case Status.STATUS_ROLLEDBACK:
            case Status.STATUS_COMMITTED:
            // Falls through to default on purpose, so all of these statuses are no-ops.
            case Status.STATUS_NO_TRANSACTION:
                //there is no tx
            case Status.STATUS_UNKNOWN:
            case Status.STATUS_ROLLING_BACK:
            default:
                //State not implemented for logging
        }
    }

    /**
     * Gets and for the first time creates a ne StatementLoger.
     * @param txID to be logged
     * @return StatementLogger instance
     */
    static protected StatementLogger getStatementLogger(final Integer txID)
    {
        // The first statement of a transaction creates its logger and registers it with the
        // current transaction. Later statements with the same id reuse that logger, so the
        // callback is registered once per id while the entry exists.
        StatementLogger result = activeStatementLoggers.get(txID);
        if (result == null)
        {
            result = new StatementLogger(txID);
            activeStatementLoggers.put(txID, result);
            registerStatementLogger(result);
        }
        return (result);
    }

    /**
     * Retrieves the current TX status.
     *
     * @return the current TX status
     */
    private static final int getTxStatus()
    {
        try
        {
            return (TransactionHelper.getStatus());
        }
        catch (SystemException se)
        {
            // Turns the checked SystemException into an unchecked one so addStatement needs no
            // throws clause.
            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    /**
     * Retrieves the transaction's local ID.
     *
     * @return an <code>Integer</code> representing the current active transaction's ID
     */
    private static final Integer currentTxID()
    {
        int txID = TransactionHelper.getLocalId();
        // A local id of 0 is treated as "no transaction". Callers reach this only after the status
        // check has reported active or marked-rollback.
        if (txID == 0)
        {
            throw new IllegalArgumentException("Not in an active transaction!");
        }

        return IntFactory.SINGLETON.get(txID);
    }

    /**
     * Registers the given statement logger with the transaction manager, thereby linking it to the
     * current active transaction.
     *
     * <br>
     * <i>Note:</i> This method requires that the <code>StatementLoger</code> object be part of the call
     * chain in the current Thread, from within an active Transaction context.
     *
     * @param cbk a <code>StatementLogger</code> instance
     */
    private static void registerStatementLogger(final SynchronizationCallback cbk)
    {
        try
        {
            TransactionHelper.registerSynchronizationCallback(cbk);
        }
        catch (final NotSupportedException nse)
        {
            // The NotSupportedException is logged here only when level 112 is enabled, because the
            // RuntimeException thrown below does not carry it.
            if (logger.isLogging(112))
                logger.text(112,
                            "registerTxCache",
                            "An error occurred during transaction manager access!",
                            nse);
            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // Inner Class
    ////////////////////////////////////////////////////////////////////////////////////////
    protected static class StatementLogger implements SynchronizationCallback
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        final int txID;
        /**
         * 50 is only the initial capacity; the list grows for larger transactions.
         */
        final List<String> sqlStatements = new ArrayList<String>(50);
        
        public StatementLogger(Integer txID)
        {
            super();
            this.txID = txID.intValue();            
        }

        public void addStatement(String statement, String callStack)
        {
            // Each entry is the statement, a newline, then the call stack indented and in
            // brackets. For example, "SELECT 1" with stack "a.b" becomes "SELECT 1\n    [a.b]".
            sqlStatements.add(statement + "\n    [" + callStack + "]");
        }

        @Override
        public void beforeCompletion(int status, byte[] txId)
        {
            //do nothing
        }

        @SuppressWarnings("boxing")
        @Override
        public void afterCompletion(int status, byte[] txId, boolean commited)
        {
            // Removal comes before the level check, so the map entry is dropped even when tracing
            // output is off. Otherwise the map would grow by one entry per transaction.
            activeStatementLoggers.remove(txID);
            if (logger.isLogging(112))
            {
                final StringBuilder sb = new StringBuilder(1000);
                sb.append("Transaction ").append(txID).append(" ");
                if (commited)
                {
                    sb.append("committed");
                }
                else
                {
                    //so tx attempted a rollback
                    sb.append("aborted");
                }
                // Gives, for example, "Transaction 7 committed in which these 2 SQLStatements
                // where executed:" followed by one indented line per statement.
                sb.append(" in which these " + sqlStatements.size() + " SQLStatements where executed:\n");
                for (String statement : sqlStatements)
                {
                    sb.append("    " + statement + "\n");
                }
                logger.text(112, "afterCompletion", sb.toString());
            }
        }
    }
}
