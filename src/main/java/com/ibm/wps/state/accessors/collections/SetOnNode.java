/*
 * A writable set over child node values that keeps the loaded values in a SmallSet. On bulk
 * changes it tells the controller only about elements that really change, and then updates its own
 * cache.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.collections.SmallSet;

import java.util.Collection;
import java.util.HashSet;

/**
 * Set with live updating ability
 */
public class SetOnNode extends CollectionOnNode implements ResettableSet {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SetOnNode.class);

    public SetOnNode(SetController controller) {
        super(controller);
        // The default list is replaced before any load, since loading waits for first access.
        this.entryCollection = new SmallSet();
    }
    
    protected Collection newBuffer() {
        return new HashSet();
    }

    /**
     * With entries {a, b} and coll {b, c}, the buffer ends as {c}, so only c is sent to add. A
     * null coll returns false.
     */
    public boolean addAll(Collection coll) {
        if ( coll == null ) {
            return false;
        }
        update();
        Collection buffer = getBuffer();
        buffer.addAll(coll);
        buffer.removeAll(entryCollection);
        if(!buffer.isEmpty()){ //only notify the controller about actual changes
            controller.add(buffer);
        }
        return entryCollection.addAll(coll);
    }    

    /**
     * With entries {a, b} and coll {b, c}, the buffer keeps {b}, the only element actually
     * removed. A null coll returns false.
     */
    public boolean removeAll(final Collection coll) {
        if ( coll == null ) {
            return false;
        }
        update();
        Collection buffer = getBuffer();
        buffer.addAll(entryCollection);
        buffer.retainAll(coll);
        if(!buffer.isEmpty()){ //only notify the controller about actual changes
            controller.remove(buffer);
        }
        return entryCollection.removeAll(coll);
    }

}
