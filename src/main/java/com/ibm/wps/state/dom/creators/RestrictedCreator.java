/*
 * Variant of CompositeCreator in which right searches only among left's hits, not all the children
 * of the parent. During findNodes it hands itself to right as the DocumentModel. While curNode and
 * curModel are set, the children of the parent are replaced by left's hits in buffer, the parent
 * is reported as the root and as having no parent, and other queries go to the real model. These
 * fields are set only around the right search and cleared afterwards, so the model methods must be
 * called only within that window. When neither finder completes, the parents of left's hits are
 * reported as partial matches, paired with getPathFinder.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RestrictedCreator extends CompositeCreator implements DocumentModel {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(RestrictedCreator.class);

    /**
     * Set only while right is searching; curNode is the search parent that the model calls treat
     * as restricted.
     */
    protected DocumentModel curModel;
    protected Node curNode;

    /**
     *	Composite Constructor
     */
    public RestrictedCreator(PathFinder left, PathFinder right) {
        super(left, right);
    }

    public ResultMap findNodes(ResultMap result, Node parent, DocumentModel model) {
        buffer.clear();
        ResultMap list = left.findNodes(buffer, parent, model);
        if (list == null || list.isEmpty()) {
            result.addAll(buffer);
        } else {
            curNode = parent;
            curModel = model;
            // Right sees the children of the parent as buffer's nodes: with children a, b, c and
            // only b matched by left, right's getChildren(parent) yields [b].
            ResultMap found = right.findNodes(result, parent, this);
            curNode = null;
            curModel = null;
            if (found != null && !found.isEmpty()) {
                return found;
            }
            // Right added partial hits of its own, so they are kept as they are.
            if (!result.isEmpty()) {
                return null;
            }
            PathFinder pathFinder = getPathFinder();
            // Otherwise each left hit's parent becomes a partial match with the finder from
            // getPathFinder, which may be null.
            for (int i = 0, size = buffer.size(); i < size; i++) {
                result.add(model.getParent(buffer.getNode(i)), pathFinder);
            }
        }
        return null;
    }

    /**
     * Returns the right finder of left's left when both levels are CompositeCreators, otherwise
     * null.
     */
    protected PathFinder getPathFinder() {
        if (left instanceof CompositeCreator) {
            PathFinder pathFinder = ((CompositeCreator) left).getLeft();
            if (pathFinder instanceof CompositeCreator) {
                return ((CompositeCreator) pathFinder).getRight();
            }
        }
        return null;
    }

    /*
     * Implement DocumentModel interface
     * @see com.ibm.portal.state.dom.DocumentController#copy()
     */
    public DocumentController copy() {
        // Copying has no meaning for this temporary view, so it is refused.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentController#dispose()
     */
    public void dispose() {
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModel#getAttributes(com.ibm.portal.state.dom.Node)
     */
    public Attributes getAttributes(Node node) {
        return curModel.getAttributes(node);
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModel#getChildren(com.ibm.portal.state.dom.Node)
     */
    public List getChildren(Node parent) {
        if (curNode == parent) {
            // Returns buffer's live node list; right must not change it.
            return buffer.getNodes();
        }
        return curModel.getChildren(parent);
    }
    
    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
    public XMLReader getDumpReader(Map transformers) {
        return 
        new DebugParserBase(this, transformers, super.getDumpReader(transformers)) {

            public void dump(Object obj) throws SAXException, IOException {
                // Nothing local to add, everything done in parent
            }
            
        };
    }
    
    /**
     * @see com.ibm.portal.state.dom.DocumentModel#getParent(com.ibm.portal.state.dom.Node)
     */
    public Node getParent(Node child) {
        // Reporting no parent stops upward walks at the search parent.
        if (curNode == child) {
            return null;
        }
        return curModel.getParent(child);
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModel#getRoot()
     */
    public Node getRoot() {
        // A RootCreator inside right therefore resolves to the search parent, not the document
        // root.
        return curNode;
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModel#hasAttributes(com.ibm.portal.state.dom.Node)
     */
    public boolean hasAttributes(Node node) {
        return curModel.hasAttributes(node);
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModel#hasChildren(com.ibm.portal.state.dom.Node)
     */
    public boolean hasChildren(Node parent) {
        if (curNode == parent) {
            // Agrees with getChildren: true only when left had hits.
            return !buffer.isEmpty();
        }
        return curModel.hasChildren(parent);
    }
}
