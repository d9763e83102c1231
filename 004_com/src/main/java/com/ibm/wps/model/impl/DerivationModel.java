/*
 * Builds a lazily expanded tree of derivation nodes over a composition map, with its root at the
 * topmost ancestor of a given node. The constructor walks parent links up from the starting
 * composition to find the root. hasChildren then expands one node at a time: it wraps only the
 * child compositions whose instance names that node as its parent, and caches the result on the
 * node for getChildren. Each composition is wrapped as an explicit or implicit node according to
 * its instance. Invalidation drops all cached nodes by rebuilding the root from its ObjectID.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.DerivationNode;
import com.ibm.portal.content.ImplicitDerivationNode;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 An implementation of {@link com.ibm.portal.content.DerivationModel} 
 based on a {@link CompositionMap}.
 */
public class DerivationModel implements com.ibm.portal.content.DerivationModel {
    
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
        + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Example Corp.";
    
    
    /**
     * All lookups and child expansions go through this map, so each node reflects the map as it
     * was when that node was first expanded.
     */
    private final CompositionMap iCompositionMap;
    
    /**
     * Stays null if the starting ID is not in the map at construction, or if the root's ID has
     * left the map at invalidation; getRoot then returns null.
     */
    private MicroNode iRoot = null; 
        // root of the image of the derivation tree within the corresponding tree model.

    
    
    

    /**
     Creates a new derivation model whose root is found by walking up
     the parents of the node with the given object ID in the given
     composition map.
     
     @param anObjectID  the {@link ObjectID} of the starting node, not <code>null</code>
     @param aCompositionMap   the composition map, not <code>null</code>
     */
    public DerivationModel(ObjectID anObjectID, CompositionMap aCompositionMap) {
        if (anObjectID == null) {
            throw new IllegalArgumentException("The parameter \"anObjectID\" must no be null.");
        }
        if (aCompositionMap == null) {
            throw new IllegalArgumentException("The parameter \"aCompositionMap\" must not be null.");
        }
        
        iCompositionMap = aCompositionMap;
        // If the ID is not found, iRoot stays null, and invalidate has no root to rebuild from, so
        // the model stays empty.
        ContentNode aNode = iCompositionMap.get(anObjectID);
        if (aNode != null) {
           determineRoot(aNode);
        }
    }

    
    
    
    private void determineRoot(ContentNode aNode) {
        // The cast requires the map's nodes to be Compositions. Each pass wraps one composition
        // and sets it as parent of the previous, lower wrapper. For a chain C under B under A,
        // this gives C.parent = B, B.parent = A, and A becomes the root. Only the root is kept:
        // the lower wrappers are not added as children, and the root's children are built later by
        // hasChildren.
        Composition current = (Composition) aNode;
        MicroNode node = null;
        MicroNode oldNode = null;
        do {
            node = getNode(current);
            if (oldNode != null) {
                oldNode.setParent(node);
            }
            oldNode = node;
            current = current.getParent();
        } while (current != null);
        iRoot = node;
    }
    
    
    
    
    
    /**
     * Compositions with an explicit instance become ExplicitMicroNodes (DerivationNode); all
     * others become ImplicitMicroNodes. Each call makes a new wrapper, so two calls for the same
     * composition give distinct objects.
     */
    private MicroNode getNode(Composition aComposition) {
        MicroNode result = null;
        if (aComposition.getInstance().isExplicit()) {
            result = new ExplicitMicroNode(aComposition);
        }
        else {
            result = new ImplicitMicroNode(aComposition);
        }
        return result;
    }
    
    
    
    

    /**
     Returns whether aNode has child nodes.
     Stores the child nodes internally
     so <code>getChildren(aNode)</code> doesn't have to re-calculate them.
     @see com.ibm.portal.TreeModel#hasChildren(Object)
     */
    public boolean hasChildren(Object aNode) throws ModelException, ObjectNotFoundException {
        // Any object not created by this model fails this cast with a ClassCastException.
        MicroNode node = (MicroNode) aNode;
        if (!node.areChildrenDetermined()) {
            // The flag is set before the lookup, so children are computed at most once per
            // wrapper. If the lookup throws, later calls treat the node as determined and see only
            // the children added so far.
            node.setChildrenDetermined();
            // The node's ID must still resolve in the map; a missing entry leaves parent null, and
            // the next line throws a NullPointerException.
            Composition parent = iCompositionMap.get(node.getObjectID());
            Composition child = null;
            ObjectID parentOID = parent.getObjectID();
            if (iCompositionMap.hasChildren(parent)) {
                Iterator i = iCompositionMap.getChildren(parent);
                while (i.hasNext()) {
                    child = (Composition) i.next();
                    // Only compositions whose instance names this node as derivation parent become
                    // children. For example, with map children A (parent ID = this node) and B
                    // (parent ID = another node), only A is wrapped, and the method returns true.
                    if (parentOID.equals(child.getInstance().getParentObjectID())) {
                        MicroNode temp = getNode(child);
                        temp.setParent(node);
                        node.addChild(temp);
                    }
                }
                // children stays null until the first addChild, so a null list means no child was
                // accepted.
                return node.getChildren() != null;
            } else {
                return false;
            }
        } else {
            // This is the cached answer; it is not refreshed until invalidate builds a new root.
            return node.getChildren() != null;
        }
    }
    
    
    

    /**
     Returns an iterator over the children of aNode.
     @see com.ibm.portal.TreeModel#getChildren(Object)
     */
    public Iterator getChildren(Object aNode) throws ModelException, ObjectNotFoundException {
        // hasChildren fills the child list as well as checking it, so the list is non-null in this
        // branch. The iterator runs over the node's own list, not a copy.
        if (hasChildren(aNode)) {
            MicroNode node = (MicroNode) aNode;
            List result = node.getChildren();
            return result.iterator();
        } else {
            return Collections.EMPTY_LIST.iterator();
        }
    }
    
    
    

    /**
     Returns the parent node of aNode.
     @see com.ibm.portal.TreeModel#getParent(Object)
     */
    public Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
        // Returns null for the root; for an expanded node it returns the wrapper it was expanded
        // from.
        return ((MicroNode) aNode).getParent();
    }
    
    
    

    /**
     Returns the root node of the model.
     @see com.ibm.portal.TreeModel#getRoot()
     */
    public Object getRoot() throws ModelException, ObjectNotFoundException {
        return iRoot;
    }
    
    
    
    
    

    /**
     Causes the model to recalculate its structure.
     @see com.ibm.portal.Invalidatable#invalidate()
     */
    public void invalidate() {
        if (iRoot!=null) {
            // Rebuilds from the old root's ID, which gives a fresh root wrapper with no cached
            // children. If the root's composition has since gained a parent, the walk climbs to a
            // new, higher root.
            ContentNode aNode = iCompositionMap.get(iRoot.getObjectID());
            if (aNode != null) {
                determineRoot(aNode);
            } else {
                iRoot = null;
            }
        }
    }
    
    
    

    /**
     Causes the model to recalculate its structure.
     @see com.ibm.portal.Invalidatable#invalidate()
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
        // The ID and type are ignored, so every invalidation rebuilds the whole tree.
        invalidate();
    }
    
    
    
    

    /**
     Returns a tree model locator based on this model.
     @see com.ibm.portal.Locateable#getLocator()
     */
    public Locator getLocator() {
        return new DefaultTreeModelLocator(this);
    }
    
    
    
    

    /**
     * A light tree node that keeps only the composition's ObjectID, a parent link and a child list
     * filled on demand; the composition itself is fetched from the map when needed.
     */
    private abstract static class MicroNode implements Identifiable {
        
        private final static String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";
        
        
        
        private final ObjectID iNode;
        private MicroNode parent;
        private List children;
        private boolean fChildrenDetermined;
        
        public MicroNode(Identifiable aNode) {
            super();
            iNode = aNode.getObjectID();
            children = null;
            fChildrenDetermined = false;
            parent = null;
        }
        
        public void setParent(MicroNode aParent) {
            parent = aParent;
        }
        
        public MicroNode getParent() {
            return parent;
        }
        
        public void addChild(MicroNode aChild) {
            if (children == null) {
                children = new java.util.ArrayList();
            }
            children.add(aChild);
        }
        
        public boolean areChildrenDetermined() {
            return fChildrenDetermined;
        }
        
        public void setChildrenDetermined() {
            fChildrenDetermined = true;
        }
        
        /**
         * Returns the child nodes, or <code>null</code> if none were added.
         */
        public List getChildren() {
            return children;
        }
        
        public ObjectID getObjectID() {
            return iNode;
        }
        
    }
    
    
    

    /**
     * Marks nodes whose composition instance is explicit. It differs from ImplicitMicroNode only
     * in the interface it implements and its toString prefix.
     */
    private static final class ExplicitMicroNode 
        extends MicroNode implements DerivationNode {
        
        private final static String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";

        
        
        public ExplicitMicroNode(ContentNode aNode) {
            super(aNode);
        }
        
        public String toString() {
            return new StringBuffer()
                .append("explicit derivation node ")
                .append(getObjectID().toString())
                .toString();
        }
        
    }
    
    
    
    private static final class ImplicitMicroNode 
        extends MicroNode implements ImplicitDerivationNode {
        
        private final static String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Example Corp.";
        
        
        
        public ImplicitMicroNode(ContentNode aNode) {
            super(aNode);
        }
        
        public String toString() {
            return new StringBuffer()
                .append("implicit derivation node ")
                .append(getObjectID().toString())
                .toString();
        }
        
    }    
    
    
    
}
