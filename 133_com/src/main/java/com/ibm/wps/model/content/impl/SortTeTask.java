/*
 * Builds the sorted child-ID list of one topology entity as a concurrent task. If the entity's
 * state is below 3, its children are first filtered through the model's validator. The filtered
 * IDs are then copied and passed to the model's sort. getIdentifier returns the entity's object
 * ID, captured when the task is built. anotherTaskDidIt does no work; it only asserts that the
 * entity already holds a state of at least 4, a visibility decision and a non-null sorted list.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class SortTeTask extends ConcurrentTask
{
    private static final String copyright;
    private static final Logger cLogger;
    private final ObjectID iObjectID;
    private final ContentModelImpl iModel;
    private final AbstractSmartTopologyEntity iTE;
    private final SmartTopologyValidator iValidator;
    
    public SortTeTask(final AbstractSmartTopologyEntity te, final ContentModelImpl model) {
        super();
        this.iTE = te;
        this.iObjectID = this.iTE.getObjectID();
        this.iModel = model;
        // The validator is read from the model's field once, so the task keeps using the validator
        // the model held at construction.
        this.iValidator = this.iModel.iTopologyValidator;
    }
    
    @Override
    public void anotherTaskDidIt() {
        assert this.iTE.getState() >= 4;
        assert this.iTE.isTEVisible() || this.iTE.isTENotVisible();
        assert this.iTE.getSortedChildrenIDs() != null;
    }
    
    @Override
    public void doItYourself() throws ModelException {
        final boolean log = SortTeTask.cLogger.isLogging(112);
        // the children have to be filtered before they can be sorted
        if (this.iTE.getState() < 3) {
            if (log) {
                SortTeTask.cLogger.text(112, "SortTeTask.doitYourself()", new StringBuffer().append("need to filter the children of ").append(this.iTE).toString());
            }
            this.iValidator.filterTE(this.iTE);
        }
        // This is read after any filtering, so it reflects the filter pass just above.
        final Collection children = this.iTE.getFilteredChildrenIDs();
        if (children.isEmpty()) {
            if (log) {
                SortTeTask.cLogger.text(112, "sortTE()", "empty list, nothing to sort");
            }
            // The empty and single-child cases skip the model's sort. Collections.EMPTY_LIST is
            // immutable, so callers must not add to this sorted list.
            this.iTE.setSortedChildrenIDs(Collections.EMPTY_LIST);
            return;
        }
        if (children.size() == 1) {
            if (log) {
                SortTeTask.cLogger.text(112, "sortTE()", "only one child, nothing to sort");
            }
            // Copying into a new ArrayList keeps the stored sorted list separate from the filtered
            // collection.
            this.iTE.setSortedChildrenIDs(new ArrayList<Object>(children));
            return;
        }
        if (log) {
            SortTeTask.cLogger.text(112, "sortTE()", new StringBuffer().append("te ").append(this.iTE).append(" has filtered children, we will sort them.").toString());
        }
        // The model sorts a copy, so the filtered collection keeps its order; whatever list sort
        // returns is stored as is.
        final List sorted = this.iModel.sort(new ArrayList<Object>(children));
        this.iTE.setSortedChildrenIDs(sorted);
    }
    
    public Object getIdentifier() {
        return this.iObjectID;
    }
    
    static {
        copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        cLogger = LogManager.getLogManager().getLogger(SortTeTask.class);
    }
}
