/*
 * A read-only variant of the collection over child node values, which keeps the loaded values in a
 * SmallSet instead of the default ArrayList.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.collections.SmallSet;

/** Read-only live updating set over the values of the child nodes*/
public class UnmodifiableSetOnNode extends UnmodifiableCollectionOnNode implements ResettableSet{
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableSetOnNode.class);

    public UnmodifiableSetOnNode(SetLoader loader){
        super(loader);
        // The swap happens before any load, because the inherited loading waits for the first
        // access.
        this.entryCollection = new SmallSet();
    }

}
