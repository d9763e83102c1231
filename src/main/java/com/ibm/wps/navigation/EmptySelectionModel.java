/*
 * Answers selection queries for a model that never has a selection. Each query returns null or
 * false, and both invalidation calls do nothing.
 */
package com.ibm.wps.navigation;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.model.impl.EmptySearchableListModel;

/**
 * <p>
 * Empty selection model.
 * </p>
 *
 */
public class EmptySelectionModel<T>
    extends EmptySearchableListModel<T> implements SelectionModel<T> {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2013"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns null rather than throwing when nothing is selected, so callers must check for null.
     */
    public T getSelectedNode(){
        return null;
    }

    /**
     * The class holds no state, so there is nothing to discard.
     */
    public void invalidate() {
    }

    public void invalidate(ObjectID uniqueID, InvalidationType invalidationType) {
    }

    /**
     * Returns false for every argument, including null, because no selection path exists.
     */
    public boolean isNodeInSelectionPath(T node){
        return false;
    }

    /**
     * Returns false whatever node is given.
     */
    public boolean isNodeSelected(T node){
        return false;
    }
}
