/*
 * Applies per-table overrides and exclusions, both filled once by DomProcessor.parseTableElements
 * in the constructor and keyed by a table's source name.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.Table;
import com.ibm.wps.config.db.util.DatabaseHelper;
import com.ibm.wps.config.db.util.LogContainer;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class TableFilter {

	private Vector exclusions = new Vector();
        private Hashtable overrides = new Hashtable();
        Logger log = LogContainer.getLogger(this.getClass());

        public TableFilter() throws DatabaseTransferException {
                DomProcessor.parseTableElements(overrides,exclusions);
        }

        /**
         * Returns the override stored under the table's source name, or the given table unchanged
         * when none exists.
         */
        public Table getTable(Table tbl) {
                Table t = DatabaseHelper.getTableFromHashtable(overrides,tbl.getSourceName());
                if (t == null) t=tbl;

                return t;

        }

        /**
         * True only when an element of the exclusion list equals the table's source name.
         */
        public boolean exclude(Table tbl) {
                if (exclusions.contains(tbl.getSourceName())) {
                        return true;
                } else
                return false;

        }


}
