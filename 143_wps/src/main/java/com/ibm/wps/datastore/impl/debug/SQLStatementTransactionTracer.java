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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Utility class for logging all SQL statements based on their owning TX ID.
 * To be informed about TX end, it registers a SynchronizationCallback
 * for each transaction.
 */
public class SQLStatementTransactionTracer {

    /**
     * 	Tool for dumping tables accessed for each TX.
     *  Needs to register a SynchronizationCallback!!!
     */
    public final static Logger logger = LogManager.getLogManager().getLogger(SQLStatementTransactionTracer.class);

    /**
     * Keyed by local transaction id. An entry is added on the first recorded statement and removed
     * in afterCompletion.
     */
    private static Map<Integer, StatementLogger> activeStatementLoggers = Collections
        .synchronizedMap(new HashMap<Integer, StatementLogger>());

    /**
     * Adds the given SQL statement to the current Tx's StatementLogger
     *
     * @param sqlStatement SQL to log for TX table analysis
     */
    public static void addStatement(String sqlStatement) {
        // Statements outside an active or rollback-marked transaction are dropped without being
        // recorded.
        switch (getTxStatus()) {
            case Status.STATUS_ACTIVE:
            case Status.STATUS_MARKED_ROLLBACK:
                // Throws IllegalArgumentException if there is no local transaction id.
                StatementLogger sh = getStatementLogger(currentTxID());
                sh.addStatement(sqlStatement);
                break;
            default:
                break;
        }
    }

    /**
     * 	Lazy fetching of StatementLogger instance for the given TX
     *
     * @return the TX's StatementLogger  
     */
    protected static StatementLogger getStatementLogger(Integer txID) {
        StatementLogger sh = activeStatementLoggers.get(txID);
        // The first statement of a transaction creates its logger and registers it for the
        // end-of-transaction callback. Later statements reuse that logger.
        if (sh == null) {
            sh = new StatementLogger(txID);
            activeStatementLoggers.put(txID, sh);
            registerStatementLogger(sh);
        }
        return (sh);
    }

    /**
     * Returns the status of the current TX
     */
    private static final int getTxStatus() {
        try {
            return TransactionHelper.getStatus();
        } catch (SystemException se) {
            // The checked SystemException reaches callers as an unchecked RuntimeException.
            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    /**
     * Retrieves the ID of the curretly active transaction
     *
     * @return current TX ID
     */
    private static final Integer currentTxID() {
        // all callbacks need to be registered inside a transaction
        int txID = TransactionHelper.getLocalId();
        // A local id of 0 means there is no current transaction.
        if (txID == 0) {
            throw new IllegalArgumentException("Not in an active transaction!");
        }
        return (IntFactory.SINGLETON.get(txID));
    }

    /**
     *	Registers a given StatementLogger for being notified
     *  on TX end.
     *
     *  @param sc instance to be registered as an SychronizationCallback
     */
    private static void registerStatementLogger(SynchronizationCallback sc) {
        try {
            // If registration fails, the failure is logged at level 110 and leaves addStatement as
            // a RuntimeException.
            TransactionHelper.registerSynchronizationCallback(sc);
        } catch (NotSupportedException se) {
            if (logger.isLogging(110)) {
                logger.text(110, "registerTxCache", "An error occurred during transaction manager access!", se);
            }
            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    /**
     * One instance per local transaction. It collects that transaction's SQL and reports on it
     * when the transaction completes.
     */
    protected static class StatementLogger implements SynchronizationCallback {

        final int txID;

        /**
         * Statements are kept in execution order, which checkReadAfterWrite relies on.
         */
        final List<String> sqlStatements = new ArrayList<String>(50);

        public StatementLogger(Integer txID) {
            this.txID = txID.intValue();
        }

        /**
         * Adds a new SQL Statement to the internal statement list
         *
         * @param statement a new SQL statement
         */
        public void addStatement(String statement) {
            this.sqlStatements.add(statement);
        }

        /**
         * Detects any occurences of tables read from *after* they had been modified
         * by a previous INSERT/UPDATE/DELETE statement within one and the same
         * transaction.
         * This is very often the reason for deadlock situations, because such
         * a select statement acquires a lock on the concerning table, which
         * leads to an upgrade lock, as soon as the associated write operation
         * comes in.
         * 
         */
        private void checkReadAfterWrite() {
            Set<String> written = new HashSet<String>(30);
            Set<String> dirtyRead = new HashSet<String>(5);
            for (String sql : this.sqlStatements) {
                // Statements are classified by their lowercased leading keyword. One that starts
                // with anything else, including whitespace, counts as neither a read nor a write.
                String cmp = sql.toLowerCase();
                List<String> tables = SQLStatementTracer.getTablesFromSQL(sql);
                // The select is checked before the writes of later statements are recorded, so
                // only writes that came earlier can mark a table.
                if (cmp.startsWith("select")) {
                    for (String tab : tables) {
                        if (written.contains(tab)) {
                            // access after write
                            dirtyRead.add(tab);
                        }
                    }
                }
                if (cmp.startsWith("insert") || cmp.startsWith("update") || cmp.startsWith("delete")) {
                    if (!tables.isEmpty()) {
                        // Only the first table found is treated as the written table. Extra tables
                        // are reported at level 100.
                        written.add(tables.get(0));
                        if (tables.size() != 1) {
                            logger.text(100, "checkReadAfterWrite",
                                "Unexpectedly more than one table (" + tables + ") specified for write operation (" + sql + ").");
                        }
                    }
                }
            }

            if (dirtyRead.isEmpty()) {
                if (logger.isLogging(112)) {
                    logger.text(112, "checkReadAfterWrite",
                        "No READ after WRITE detected in transaction " + this.txID + ".");
                }
            }
            else {
                if (logger.isLogging(101)) {
                    StringBuffer buff = new StringBuffer(1000);
                    buff.append("READ after WRITE detected for tables " + dirtyRead + " in transaction " + this.txID
                        + ". Details:\n");
                    for (String tableName : dirtyRead) {
                        buff.append("Table ").append(tableName).append(" was accessed by these statements:\n");
                        for (String sql : this.sqlStatements) {
                            List<String> tables = SQLStatementTracer.getTablesFromSQL(sql);
                            if (tables != null) {
                                for (String tab : tables) {
                                    if (tab.equals(tableName)) {
                                        buff.append("    ").append(sql).append("\n");
                                    }
                                }
                            }
                        }
                    }
                    logger.text(101, "checkReadAfterWrite", buff.toString());
                }
            }
        }

        public void beforeCompletion(int status, byte[] xidBytes) {
            // do nothing
        }

        /**
         * Logs all statements executed in the finished transaction and
         * checks them for reads after writes.
         */
        public void afterCompletion(int status, byte[] xidBytes, boolean committed) {
            // Removed first, so a later transaction reusing this id starts with a new logger.
            activeStatementLoggers.remove(Integer.valueOf(this.txID));
            if (logger.isLogging(110)) {
                StringBuilder buff = new StringBuilder(1000);
                buff.append("Transaction ").append(this.txID).append(" ");
                if (committed) {
                    buff.append("committed");
                }
                else {
                    buff.append("aborted");
                }

                buff.append(" in which these " + this.sqlStatements.size() + " SQLStatements where executed:\n");
                for (String sql : this.sqlStatements) {
                    buff.append("    " + sql + "\n");
                }
                logger.text(110, "afterCompletion", buff.toString());
            }

            // The read-after-write analysis parses every statement again, so it runs only when
            // level 112 is enabled.
            if (logger.isLogging(112)) {
                checkReadAfterWrite();
            }
        }

    }

}
