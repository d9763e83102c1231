/*
 * Writable navigation-shift accessor that edits the start-index and length children of one
 * nav-shift node through a DocumentController. On first use, a setter creates the missing child
 * under the root node, then writes the number as text. Afterwards it re-resolves the root and both
 * children, because controller calls return nodes that replace the ones held. reset must run
 * first, since the setters read fields that are null until then.
 */
package com.ibm.wps.state.accessors.navigationshift;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

public class NavigationShiftAccessorControllerImpl extends NavigationShiftAccessorImpl implements NavigationShiftAccessorController {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, "+
        "5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NavigationShiftAccessorControllerImpl.class);

    protected DocumentController iModel;
    protected Node iNavigationShiftRoot;

    public NavigationShiftAccessorControllerImpl(PathSelector startIndexSelector, PathSelector lengthSelector, ObjectPool pool) {
        super(startIndexSelector, lengthSelector, pool);
    }

    /**
     * The root and controller are stored before super.reset, which looks up the two children
     * beneath the same node using the model it receives.
     */
    public void reset(ObjectID id, Node node, DocumentController model) {
        iNavigationShiftRoot = node;
        iModel = model;
        super.reset(id, node, model);
    }

    public void setLength(int length) {
        if (iLengthNode == null)
            iLengthNode = createNode("length");
        // setValue returns the node to keep using, so the field is replaced. The number is written
        // in decimal form, for example 5 becomes "5", which getLength parses back.
        iLengthNode = iModel.setValue(iLengthNode, String.valueOf(length));
        resolve();
    }

    public void setStartIndex(int startIndex) {
        if (iStartIndexNode == null)
            iStartIndexNode = createNode("start-index");
        iStartIndexNode = iModel.setValue(iStartIndexNode, String.valueOf(startIndex));
        resolve();
    }

    /**
     * Creates an element with an empty first argument and the given name. insert then returns a
     * new root node, which replaces the held one so later inserts and resolve act on the current
     * root.
     */
    protected Node createNode(String name) {
        Node node = iModel.create("", name);
        iNavigationShiftRoot = iModel.insert(node, null, iNavigationShiftRoot);
        return node;
    }

    /**
     * Re-fetches all three held nodes from the controller after each write, so the next setter or
     * getter works on the nodes the controller now holds.
     */
    protected void resolve() {
        iNavigationShiftRoot = iModel.resolve(iNavigationShiftRoot);
        iStartIndexNode = iModel.resolve(iStartIndexNode);
        iLengthNode = iModel.resolve(iLengthNode);
    }

}
