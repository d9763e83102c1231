/*
 * Declares the operations for shaping a model of Identifiable nodes: setting a root, giving a
 * parent children, and removing a node by object or ObjectID.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

public interface TransientModelController {

    /**
     * The iterator is raw, so its element type is not checked when compiled.
     */
    public void setChildren(Identifiable parent, Iterator childrenIterator);
    
    public void setChild(Identifiable parent, Identifiable child);

    public void addChild(Identifiable parent, Identifiable child);  

    public void removeNode(Identifiable node);
    
    public void removeNode(ObjectID nodeID);
    
    public void setRoot(Identifiable root);
    
}
