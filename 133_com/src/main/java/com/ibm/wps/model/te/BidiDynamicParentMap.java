package com.ibm.wps.model.te;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BidiDynamicParentMap {

    private final Map idToParentMap;
    private final Map idToTopmostNodesMap;

    protected BidiDynamicParentMap() {
        idToParentMap = new HashMap();
        idToTopmostNodesMap = new HashMap();
    }

    /**
     * Records the node's parent and also adds the node to the set kept under that parent id. The
     * node is taken out of the set of its previous parent.
     */
    protected void put(Object aNodeId, Object aParentNodeId) {
        if (idToParentMap.containsKey(aNodeId)) {
            getTopmostNodes(idToParentMap.get(aNodeId)).remove(aNodeId);
        }
        idToParentMap.put(aNodeId, aParentNodeId);
        getTopmostNodes(aParentNodeId).add(aNodeId);
    }

    protected Object getParent(Object aNodeId) {
        return idToParentMap.get(aNodeId);
    }

    /**
     * Creates and stores an empty set on the first lookup, so this never returns null.
     */
    protected final Set getTopmostNodes(Object aNodeId) {
        Set topmostNodesSet = (Set) idToTopmostNodesMap.get(aNodeId);
        if (topmostNodesSet == null) {
            topmostNodesSet = new HashSet();
            idToTopmostNodesMap.put(aNodeId, topmostNodesSet);
        }
        return topmostNodesSet;
    }

}
