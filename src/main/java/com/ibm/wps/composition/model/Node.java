package com.ibm.wps.composition.model;

import com.ibm.wps.engine.RunData;

import java.util.Iterator;

/**
 * Base node definition.
 */
public interface Node 
{
    /**
     * getChildren may return a filtering NodeIterator. Such an iterator yields only accepted
     * nodes, returns null instead of throwing when exhausted, and rejects remove(), so callers
     * should not remove children through it.
     */
    static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";
    
    /**
     * Get id that identifies node.
     */
    public String getNodeID();
    
    /**
     * Get id of the parent component in model. 
     */
    public String getParentComponentID();

    /**
     * Get title for node. Title is typically used in the laf to identify
     * content exposed by the node.
     * @param requestData that will allow parsing of user requests and building
     * of results.
     */
    public String getTitle(RunData requestData);
    
    /**
     * Get description for node. Description is typically used in the laf to
     * describe content exposed by the node.
     * @param requestData that will allow parsing of user requests and building
     * of results.
     */
    public String getDescription(RunData requestData);

    /**
     * Get <code>Iterator</code> for child nodes.
     * Implementations might choose to return a NodeIterator
     */
    public Iterator getChildren();
    
    /**
     * Check if this node holds children.
     */
    public boolean hasChildren();
    
    /**
     * Get default state.
     */
    public Boolean getDefaultState();
    
    /**
     * Gets the nodetype attribute of the Node object
     *
     * @return The nodetype value as a constant from NodeType
     */
    public NodeType getNodeType();

    /**
     * Get fragment identifier.
     */
    public String getFragmentIdentifier();

}
