package com.ibm.wps.state.dom.delta;

import com.ibm.wps.util.IntFactory;

/**
 * Hands out sequential node IDs for one recording session.
 */
public final class NodeID 
{
    /** Factory for the Integer IDs. */
    protected final IntFactory intFactory;

    /** Next ID to be handed out. */
    protected int nodeID;
    
    public NodeID(IntFactory intFactory)
    {
        this.intFactory = intFactory;
        this.nodeID = 1;
    }

    /**
     * Resets node ID to 1 for the reuse of this class.
     */
    public void reset()
    {
        // Example: after this, three getID calls return 1, 2 and 3.
        this.nodeID = 1;
    }

    /**
     * Resets the node ID with the value specified for other NodeID.
     */
    public void reset(NodeID other)
    {
        this.nodeID = other.nodeID;
    }


    /**
     * Returns new nodeID, which identifies new node. Increments internal nodeID
     * after each call.
     */
    public Integer getID()
    {
        // Returns the current value, then increments it.
        return this.intFactory.get(this.nodeID++);
    }

}
