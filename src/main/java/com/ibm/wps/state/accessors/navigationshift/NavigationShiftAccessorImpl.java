/*
 * Read-only view of one nav-shift node's start index and length, pooled through AccessorBase.
 * reset binds it to a node and looks up the start-index and length children once, using the
 * selectors supplied by the factory. The getters then parse each child's text as an int and return
 * -1 when a child is absent. The controller subclass writes through these same node fields.
 */
package com.ibm.wps.state.accessors.navigationshift;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.dom.PathSelector;

public class NavigationShiftAccessorImpl extends AccessorBase implements NavigationShiftAccessor, Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
        "5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationShiftAccessorImpl.class);

    protected ObjectID id;
    protected final PathSelector iStartIndexSelector;
    protected final PathSelector iLengthSelector;
    protected Node iStartIndexNode;
    protected Node iLengthNode;
    protected DocumentModel iModel;

    public NavigationShiftAccessorImpl(PathSelector startIndexSelector, PathSelector lengthSelector, ObjectPool pool) {
        super(pool);
        iStartIndexSelector = startIndexSelector;
        iLengthSelector = lengthSelector;
    }

    public void reset(ObjectID id, Node node, DocumentModel model) {
        iModel = model;
        // Looked up here rather than in each getter, so later document changes are seen only after
        // another reset, or after resolve in the controller subclass.
        iStartIndexNode = iStartIndexSelector.getNode(node, model);
        iLengthNode = iLengthSelector.getNode(node, model);
        this.id = id;
    }

    public int getLength() {
        if (iLengthNode != null) {
            // Text such as "3" yields 3. Non-numeric text makes Integer.parseInt throw
            // NumberFormatException, which reaches the caller.
            return Integer.parseInt(iLengthNode.getNodeValue());
        }
        return -1;
    }

    public int getStartIndex() {
        if (iStartIndexNode != null) {
            return Integer.parseInt(iStartIndexNode.getNodeValue());
        }
        return -1;
    }

    @Override
    public ObjectID getObjectID() {
        return id;
    }

}
