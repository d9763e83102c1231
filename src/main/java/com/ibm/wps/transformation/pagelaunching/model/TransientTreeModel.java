package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A transient RuntimeTreeModel implementation.
 *
 */
public class TransientTreeModel implements
        RuntimeTreeModel,
        SearchableRuntimeTreeModel,
        InvalidatableRuntimeTreeModel,
        RuntimeLocator,
        TransientModelController,
        Serializable {

    //
    // ************************************************************************
    // CONSTANTS
    // ************************************************************************
    //
    /** 
     * copyright string 
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Holdings, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Holdings 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    //
    // ************************************************************************
    // MEMBER VARIABLES
    // ************************************************************************
    //
    /** 
     * map of parent ids indexed by the ids of their children 
     */
    protected final Map node2ParentMap = new HashMap();

    /** 
     * map of all nodes indexed by their ids
     */
    protected final Map node2ChildrenMap = new HashMap();

    /** 
     * map of all nodes indexed by their ids
     */
    protected final Map nodeMap = new HashMap();

    /** 
     * map that contains (node id -> modifiable)-entries 
     */
    private Map modifiableMap = new HashMap();
    
    /** 
     * ID of the root node 
     */
    protected ObjectID rootID = null;


    //
    // ************************************************************************
    // PUBLIC INTERFACE METHODS (OF RuntimeTreeModel)
    // ************************************************************************
    //

    /**
     * @see com.ibm.portal.runtime.RuntimeTreeModel#hasChildren(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */
    public boolean hasChildren(RuntimeContext runtimeContext, Object aNode)
        throws ModelException, ObjectNotFoundException {
        // This checks whether a children list is registered for the node's id, not whether that
        // list is non-empty. After setChildren with an empty iterator, or after removeNode took
        // the last child, it still returns true while getChildren yields nothing. A node that is
        // not Identifiable throws a ClassCastException.
        return node2ChildrenMap.containsKey(((Identifiable) aNode).getObjectID());
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getChildren(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */
    public Iterator getChildren(RuntimeContext runtimeContext, Object aNode)
        throws ModelException, ObjectNotFoundException {
            
        return getChildren(aNode);
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getParent(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */
    public Object getParent(RuntimeContext runtimeContext, Object aNode)
        throws ModelException, ObjectNotFoundException {
            
        return this.getParent((Identifiable) aNode);
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getRoot(com.ibm.portal.runtime.RuntimeContext)
     */
    public Object getRoot(RuntimeContext runtimeContext)
        throws ModelException, ObjectNotFoundException {
        // Null until setRoot has been called.
        return nodeMap.get(rootID);
    }
    

    /**
     * @see com.ibm.portal.runtime.SearchableRuntimeTreeModel#findByID(RuntimeContext, ObjectID)
     */
    public Object findByID(RuntimeContext runtimeContext, ObjectID anObjectID) {
        return nodeMap.get(anObjectID);
    }

    /**
     * @see com.ibm.portal.runtime.SearchableRuntimeTreeModel#findByUniqueName(RuntimeContext, String)
     */
    public Object findByUniqueName(RuntimeContext runtimeContext, String aName) {
        // This is a linear scan over all nodes. If several nodes share a unique name, HashMap
        // order decides which one is returned. A null name throws a NullPointerException.
        Iterator i = nodeMap.entrySet().iterator();
        while (i.hasNext()) {
            Identifiable element = (Identifiable)((Map.Entry)i.next()).getValue();
            if (aName.equals(element.getObjectID().getUniqueName())) {
                return element;
            }
        }
        return null;
    }

    //
    // ************************************************************************
    // PRIVATE AND PROTECTED METHODS
    // ************************************************************************
    //

    /**
     * Checks whether children are registered under the given key.
     */
    private boolean hasChildren(Object aNode)
        throws ModelException, ObjectNotFoundException {
        return node2ChildrenMap.containsKey(aNode);
    }

    /**
     * Returns an iterator over the child nodes of the given node.
     */
    public Iterator getChildren(Object aNode)
        throws ModelException, ObjectNotFoundException {

        ObjectID nodeID = ((Identifiable) aNode).getObjectID();
        List list = (List) node2ChildrenMap.get(nodeID);

        if (list != null) {
            // A fresh list is built, so later changes to the tree do not affect the returned
            // iterator, and removing through the iterator changes nothing here.
            List nodeList = new LinkedList();
            Iterator childrenIDIterator = list.iterator();
            while (childrenIDIterator.hasNext()) {
                ObjectID id = (ObjectID) childrenIDIterator.next();
                nodeList.add(nodeMap.get(id));
            }

            return nodeList.iterator();
        }

        // A node that was never given children gets an empty iterator, never null.
        return Collections.EMPTY_LIST.iterator();
    }

    /** 
     * This method is not used anymore within the {@link TransientTreeModel}.<p>
     * Use {@link #getParent(Identifiable)} instead!
     * 
     * @param aNode
     * @throws ModelException
     * @throws ObjectNotFoundException
     */
    protected Object getParent(Object aNode) throws ModelException, ObjectNotFoundException {
        return getParent((Identifiable) aNode);
    }

    /**
     * Returns the parent
     * 
     * @param aNode
     * @throws ModelException
     * @throws ObjectNotFoundException
     */
    protected Object getParent(Identifiable aNode) throws ModelException, ObjectNotFoundException {
        // The root and unregistered nodes have no parent entry. The lookup then uses a null id and
        // returns null.
        ObjectID parentID = (ObjectID) node2ParentMap.get(aNode.getObjectID());
        return nodeMap.get(parentID);
    }


    //
    // ************************************************************************
    // RuntimeLocator interface implementation methods
    // ************************************************************************
    //
    /**
     * @return RuntimeLocator
     * @see com.ibm.portal.runtime.RuntimeTreeModel#getRuntimeLocator()
     */
    public RuntimeLocator getRuntimeLocator() {
        return this;
    }

    /** 
     * Does nothing, since nothing is cached.
     */
    public void invalidate() {
    }

    /** 
     * Does nothing, since nothing is cached.
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
    }

    //
    // ************************************************************************
    // TransientModelController Methods
    // ************************************************************************
    //

    /**
     * Set the children of a parent node.
     * 
     * @param parent parent  
     * @param childrenIterator iterator over child nodes
     */
    public void setChildren(Identifiable parent, Iterator childrenIterator) {

        // Any earlier children list of the parent is replaced. Children registered before stay in
        // nodeMap and keep their parent entry, so findByID and getParent still resolve them.
        List list = new ArrayList(10);

        while (childrenIterator.hasNext()) {
            Identifiable child = (Identifiable) childrenIterator.next();

            list.add(child.getObjectID());
            nodeMap.put(child.getObjectID(), child);
            node2ParentMap.put(child.getObjectID(), parent.getObjectID());
        }

        node2ChildrenMap.put(parent.getObjectID(), list);
    }

    /**
     * Replaces the children of a parent node with a single child.
     * 
     * @param parent parent  
     * @param child the only child node
     */
    public void setChild(Identifiable parent, Identifiable child) {

        // Same replacement rule as setChildren, with a one-element list.
        List list = new ArrayList(10);
        list.add(child.getObjectID());
        nodeMap.put(child.getObjectID(), child);
        node2ParentMap.put(child.getObjectID(), parent.getObjectID());
        node2ChildrenMap.put(parent.getObjectID(), list);
    }

    /**
     * Add a child node to a parent.
     * If the parent node does not have any children so far,
     * a new entry is created. Existent children are preserved.
     * 
     * @param parent parent  
     * @param child child node to be added
     */
    public void addChild(Identifiable parent, Identifiable child) {
        List list = (List) node2ChildrenMap.get(parent.getObjectID());

        if (list == null) {
            list = new ArrayList(10);
            node2ChildrenMap.put(parent.getObjectID(), list);
        }

        // Duplicates are not checked. Adding the same child twice makes getChildren return it
        // twice.
        list.add(child.getObjectID());
        
        nodeMap.put(child.getObjectID(), child);
        node2ParentMap.put(child.getObjectID(), parent.getObjectID());
    }

    /**
     * Removes a node from the children of its parent.
     * Nodes without a registered parent are left untouched.
     * 
     * @param node node to be removed
     */
    public void removeNode(Identifiable node) {
        // Only a node with a parent entry is removed, so the root and unknown nodes stay. The
        // node's own children list stays registered under its id.
        ObjectID parentID = (ObjectID) node2ParentMap.get(node.getObjectID());
        List list = (List) node2ChildrenMap.get(parentID);
        if (list != null) {
            list.remove(node.getObjectID());
            nodeMap.remove(node.getObjectID());
            node2ParentMap.remove(node.getObjectID());
            modifiableMap.remove(node.getObjectID());
        }
    }

    /**
     * Removes the node with the given id from the children of its parent.
     * Nodes without a registered parent are left untouched.
     * 
     * @param nodeID id of the node to be removed
     */
    public void removeNode(ObjectID nodeID) {
        // Same rules as removeNode(Identifiable), keyed by id.
        ObjectID parentID = (ObjectID) node2ParentMap.get(nodeID);
        List list = (List) node2ChildrenMap.get(parentID);
        if (list != null) {
            list.remove(nodeID);
            nodeMap.remove(nodeID);
            node2ParentMap.remove(nodeID);
            modifiableMap.remove(nodeID);
        }
    }
    
    /**
     * Set the root node.
     * The root node is returned by {@link #getRoot(RuntimeContext)}.
     * @param root root node
     */
    public void setRoot(Identifiable root) {
        // The root gets no parent entry and is placed in no children list, so removeNode leaves it
        // in place.
        this.rootID = root.getObjectID();
        nodeMap.put(this.rootID, root);
    }
    
    /**
     * Puts all nodes into an internal storage.
     * Each node is associated with a <code>Boolean</code> value that
     * determines the modifiable-flag of this node.
     * 
     * @param newModifiableMap
     */
    public void setModifiable(HashMap newModifiableMap) {
        // Keys are nodes, but entries are stored under their object ids. Entries are merged into
        // the existing map and never cleared. Values must be Boolean for isModifiable to read
        // them.
        Iterator iterator = newModifiableMap.keySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Identifiable node = (Identifiable) iterator.next();
                this.modifiableMap.put(node.getObjectID(), newModifiableMap.get(node));
            }
         }
    }
    
    /** 
     * Checks whether the node is read-only or not.
     * In this case a read-only means the <code>Boolean</code> value
     * is false.
     * 
     * @param runtimeContext context
     * @param aNode node
     * @return true, if node is modifiable<br>
     *         false, otherwise.
     */
    public boolean isModifiable(RuntimeContext runtimeContext, Object aNode) {
        // A node without an entry counts as modifiable.
        if (modifiableMap != null) {
            Identifiable node = (Identifiable) aNode;
            if (modifiableMap.containsKey(node.getObjectID())) {
                // A non-Boolean value throws a ClassCastException, and a null value throws a
                // NullPointerException.
                return ((Boolean) modifiableMap.get(node.getObjectID())).booleanValue();
            }
        }
        return true;
    }

    /** 
     * Checks whether the node is read-only or not.
     * In this case a read-only means the <code>Boolean</code> value
     * is false.
     * 
     * @param runtimeContext context
     * @param aNode node
     * @return true, if node is modifiable<br>
     *         false, otherwise.
     */
    public boolean getModifiableFlag(RuntimeContext runtimeContext, Object aNode) {
        // Same lookup and default as isModifiable.
        if (modifiableMap != null) {
            Identifiable node = (Identifiable) aNode;
            if (modifiableMap.containsKey(node.getObjectID())) {
                return ((Boolean) modifiableMap.get(node.getObjectID())).booleanValue();
            }
        }
        return true;
    }

    
    /**
     * @return Iterator over all nodes
     */
    public Iterator getNodes() {
        // This yields Map.Entry objects from id to node, not the nodes themselves. The iterator is
        // backed by nodeMap, so remove through it deletes only from nodeMap. Changing the tree
        // while iterating typically makes the iterator throw a ConcurrentModificationException.
        return nodeMap.entrySet().iterator();
    }
}
