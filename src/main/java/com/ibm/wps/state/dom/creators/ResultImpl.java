/*
 * Mutable holder that pairs one node with a PathCreator. Both fields stay null until set is
 * called, and each call to set overwrites both of them together.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;

public class ResultImpl implements PathFinder.Result {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ResultImpl.class);
    
    protected PathCreator creator;
    protected Node node;
    
    public ResultImpl() {
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.dom.creators.PathFinder.Result#getCreator()
     */
    public PathCreator getCreator() {
        return creator;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.dom.creators.PathFinder.Result#getNode()
     */
    public Node getNode() {
        return node;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.dom.creators.PathFinder.Result#set(com.ibm.portal.state.dom.Node, com.ibm.wps.state.dom.PathCreator)
     */
    public void set(Node node, PathCreator creator) {
        // Node and creator are set together so that the pair always comes from one call.
        this.node = node;
        this.creator = creator;
   }
}
