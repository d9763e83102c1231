/*
 * Holds two parallel lists: entry i in nodeList and entry i in finderList belong together. Both
 * add and addAll append to both lists, which keeps them the same length. size and isEmpty read
 * only nodeList. getNodes and getFinders return the lists themselves, not copies, so callers such
 * as RestrictedCreator see later changes.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.utils.collections.ArrayListEx;

import java.util.List;

/**
 * ResultMap implementation.
 */
public class ResultMapImpl implements PathFinder.ResultMap {
    /**
     * The two lists must stay aligned by index; anything that changes one must change the other.
     */
    protected final List finderList = new ArrayListEx(10, false);
    protected final List nodeList = new ArrayListEx(10, false);
    
    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#add(com.ibm.portal.state.dom.Node, com.ibm.wps.state.dom.creators.PathFinder)
     */
    public void add(Node node, PathFinder creator) {
        nodeList.add(node);
        finderList.add(creator);
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#addAll(com.ibm.wps.state.dom.creators.PathFinder.ResultMap)
     */
    public void addAll(PathFinder.ResultMap list) {
        int size = list.size();
        if (size > 0) {
            // Another ResultMapImpl is copied list by list; any other implementation is copied one
            // index at a time through its getters.
            if (list instanceof ResultMapImpl) {
                ResultMapImpl map = (ResultMapImpl) list;
                finderList.addAll(map.finderList);
                nodeList.addAll(map.nodeList);
            } else {
                for (int i = 0; i < size; i++) {
                    finderList.add(list.getFinder(i));
                    nodeList.add(list.getNode(i));
                }
            }
        }
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#clear()
     */
    public void clear() {
        nodeList.clear();
        finderList.clear();
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#getFinder(int)
     */
    public PathFinder getFinder(int index) {
        return (PathFinder) finderList.get(index);
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#getNode(int)
     */
    public Node getNode(int index) {
        return (Node) nodeList.get(index);
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#isEmpty()
     */
    public boolean isEmpty() {
        return nodeList.isEmpty();
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#size()
     */
    public int size() {
        return nodeList.size();
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#getNodes()
     */
    public List getNodes() {
        return nodeList;
    }

    /**
     * @see com.ibm.wps.state.dom.creators.PathFinder.ResultMap#getFinders()
     */
    public List getFinders() {
        return finderList;
    }
}
