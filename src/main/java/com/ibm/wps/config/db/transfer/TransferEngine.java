/*
 * Copies data table by table from a source database to a target: TableResolver orders the tables,
 * TableFilter swaps in overrides and skips exclusions, and HandlerFactory supplies a TableHandler
 * whose execute does the work for each remaining table. Tables are processed one after another in
 * the resolver's order, and the run stops at the first exception.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Database;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.TableResolver;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This facade controls the various handlers to transfer data between two
 * databases.
 *
 */
public class TransferEngine {

        /**
         * LOGGER for this class.
         */
        private static Logger log = LogContainer.getLogger(TransferEngine.class);

        /**
         * Processes the tables to move data between the two databases.
         * @param sourceDb Source Database
         * @param targetDb Target Database
         */
        public void execute(Database sourceDb, Database targetDb) throws DatabaseTransferException {

                List sortedTables;
                Table tbl;
                TableHandler th;
                TableFilter filter;

                TableResolver tr = new TableResolver();
                // The filter is built before sorting because the resolver takes it as an argument;
                // its constructor can throw DatabaseTransferException.
                filter = new TableFilter();

                log.log(Level.INFO, "Transfer started");
                sortedTables = tr.getSortedTables(sourceDb, targetDb, filter);

                for (Iterator i = sortedTables.iterator(); i.hasNext(); ) {
                        tbl = (Table) i.next();
                        // The override replaces the table before the exclusion test, so exclusion
                        // is checked against the override's source name.
                        tbl = filter.getTable(tbl);

                        if (filter.exclude(tbl)) {
                                log.fine("Excluding table -{ " + tbl.getSourceName() + "->" + tbl.getTargetName() + " }-");
                                continue;
                        } else
                                log.fine("Processing table -{ " + tbl.getSourceName() + "->" + tbl.getTargetName() + " }-");
                        th = HandlerFactory.getTableHandler(tbl, sourceDb, targetDb);
                        try
                        {
                                th.execute();
                        } catch (SQLException e) {
                                // SQLException is wrapped so callers see one exception type; no
                                // table after the failing one is processed.
                                throw new DatabaseTransferException(e);
                        }
                }
                log.log(Level.INFO, "Transfer finished");
        }

}
