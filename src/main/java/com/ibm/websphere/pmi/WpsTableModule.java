/*
 * Keeps per-table counters for one database table, registered under a three-part path of module
 * id, table submodule id and table name. The constructor registers the module, and counter objects
 * are then handed in one at a time through longCreated, which matches each by its id. The read,
 * insert, update and delete operations bump a shared hit counter plus the counters for their kind
 * of access. Until a counter has been delivered, or once destroy has run, operations skip it
 * because of null checks.
 */
package com.ibm.websphere.pmi;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.server.PmiAbstractModule;
import com.ibm.websphere.pmi.server.SpdLong;
import com.ibm.ws.pmi.server.PmiRegistry;

/**
 * Holds stats for DB tables. It is intended to be used by a WpsModule.
 */
class WpsTableModule extends PmiAbstractModule {

    /**
     * Each counter stays null until longCreated supplies it, so calls made before delivery leave
     * it unchanged.
     */
    private SpdLong sgHits = null;
    private SpdLong sgReads = null;
    private SpdLong sgWrites = null;
    private SpdLong sgWriteInsert = null;
    private SpdLong sgWriteUpdate = null;
    private SpdLong sgWriteDelete = null;
    public static final int defaultLevel = 0;

    private static TraceComponent tc = Tr.register(WpsModule.class, null, "com.ibm.websphere.pmi.property.pmi");

    public WpsTableModule(String _tableName) {
        super(WpsModule.MODULEID, null);
        this.submoduleName = WpsModule.TABLESUBMODULEID;
        subinstanceName = _tableName;
        type = 16;
    	// Registration comes after the name and type fields are set, so the fields getPath reads
    	// are filled before this object is handed to registerModule.
    	registerModule(this);
    }

    /**
     * For a table named ORDERS this gives {MODULEID, TABLESUBMODULEID, "ORDERS"}.
     */
    public String[] getPath() {
        return new String[] { WpsModule.MODULEID, submoduleName, subinstanceName };
    }

    /**
     * Counters are dropped before unregistering, so any operation arriving later is ignored by the
     * null checks.
     */
    public void destroy() {
        sgHits = null;
        sgReads = null;
        sgWrites = null;
        sgWriteInsert = null;
        sgWriteUpdate = null;
        sgWriteDelete = null;
        PmiRegistry.unregisterModule(this);
    }

    // provide method for receiving stat object after registration
    protected boolean longCreated(SpdLong sl) {
        boolean found = false;
        if (tc.isDebugEnabled())
            Tr.debug(tc, subinstanceName + " received a longCreated(" + sl.getId() + ")");
        // Ids 12 through 17 each fill one counter field and return true. Any other id returns
        // false and leaves every field as it was. A repeated id replaces the earlier counter.
        switch (sl.getId()) {
            case 12:
                sgHits = sl;
                found = true;
                break;
            case 13:
                sgReads = sl;
                found = true;
                break;
            case 14:
                sgWrites = sl;
                found = true;
                break;
            case 15:
                sgWriteInsert = sl;
                found = true;
                break;
            case 16:
                sgWriteUpdate = sl;
                found = true;
                break;
            case 17:
                sgWriteDelete = sl;
                found = true;
                break;
            default:
                found = false;
                break;
        }

        return found;
    }

    // override methods
    public String getModuleID() {
        return WpsModule.MODULEID;
    }

    public int getDefaultLevel() {
        return defaultLevel;
    }

    /**
     * A read adds one to hits and reads and leaves the write counters unchanged.
     */
    public void read() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, subinstanceName + " received a read");
        if (sgHits != null)
            sgHits.increment();
        if (sgReads != null)
            sgReads.increment();
    }

    /**
     * Each write kind adds one to hits, to writes and to its own counter, so one insert and two
     * updates leave hits and writes at 3, insert at 1 and update at 2.
     */
    public void insert() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, subinstanceName + " received an insert");
        if (sgHits != null)
            sgHits.increment();
        if (sgWrites != null)
            sgWrites.increment();
        if (sgWriteInsert != null)
            sgWriteInsert.increment();
    }

    public void delete() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, subinstanceName + " received a delete");
        if (sgHits != null)
            sgHits.increment();
        if (sgWrites != null)
            sgWrites.increment();
        if (sgWriteDelete != null)
            sgWriteDelete.increment();
    }

    public void update() {
        if (tc.isDebugEnabled())
            Tr.debug(tc, subinstanceName + " received a update");
        if (sgHits != null)
            sgHits.increment();
        if (sgWrites != null)
            sgWrites.increment();
        if (sgWriteUpdate != null)
            sgWriteUpdate.increment();
    }
}
