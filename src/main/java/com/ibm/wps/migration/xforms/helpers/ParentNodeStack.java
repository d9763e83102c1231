package com.ibm.wps.migration.xforms.helpers;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * The ParentNodeStack is a class for keeping track of Parent Nodes as you parse
 * through the XML file. ie: This allows you to determine which nodes are the
 * parent of the current object and allows you to traverse through previous
 * parents.
 *  
 */
public class ParentNodeStack {
    /**
     * The last entry is the node currently being parsed and the entries below it are its
     * ancestors, so the direct parent is always at index size - 2.
     */
    private ArrayList m_PNQueue = new ArrayList(); // This ArrayList holds the
                                                   // ParentNodes that have been
                                                   // found.

    /**
     * This function returns the parent node element.
     * 
     * @return
     */
    public ParentNode getParentNode() {
        int size = m_PNQueue.size();
        // Needs at least two entries, one for the current node and one for its parent. With a
        // single entry that entry is the current node itself, so null is returned.
        if (((size - 2) >= 0) && (!m_PNQueue.isEmpty()))
            return (ParentNode) m_PNQueue.get(size - 2);
        else
            return null;
    }
    
    /**
     * returns a specified parent
     * 
     * @param pname
     * @return
     */
    public ParentNode getSpecifiedParent(String pname) {
        int size = m_PNQueue.size();
        int offset = 2;
        ParentNode pn;
        // Walks outward from the direct parent (size - 2) to index 0, so the current node is never
        // compared. Returns null when no ancestor has the name; pname must not be null.
        while ((size - offset) >= 0) {
            pn = (ParentNode) m_PNQueue.get(size - offset);
            if (pname.equals(pn.getParentName())) {
                return pn;
            } else {
                offset++;
            }
        }
        return null;
    }   


    /**
     * This function creates a new parent and adds it to the ArrayList. 
     * 
     * @param attrs
     * @param name
     */
    public void add(Attributes attrs, String name, int nodeNumber) {
        ParentNode newPN = new ParentNode(name, attrs, nodeNumber);
        m_PNQueue.add(newPN);
    }

    /**
     * This function removes a parent node from the ArrayList.
     *  
     */
    public void remove() {
        int size = m_PNQueue.size();
        // Removing from an empty stack does nothing.
        if (!m_PNQueue.isEmpty())
            m_PNQueue.remove(size - 1);
    }

    /**
     * This function returns the parent's Parent Node
     * 
     * @return m_PNQueue.get(size - 3): the parent node's parent.
     */
    public ParentNode getParentsParent() {
        int size = m_PNQueue.size();
        // Needs three entries; for example, with entries 0, 1 and 2 this returns entry 0.
        if (((size - 3) >= 0) && (!m_PNQueue.isEmpty()))
            return (ParentNode) m_PNQueue.get(size - 3);
        else
            return null;
    }

    /**
     * Returns true if the node has an ancestor that is a composition node
     * named "Favorites".
     * 
     * @return
     */
    public boolean hasFavAncestor() {
        if (!m_PNQueue.isEmpty()) {
            // The loop stops at i > 1, so entries 0 and 1 are never tested, while the current node
            // at size - 1 is.
            for (int i = m_PNQueue.size() - 1; i > 1; i--) {
                ParentNode testPN = (ParentNode) m_PNQueue.get(i);
                HashMap testPNattrs = testPN.getAttributes();
                if (testPNattrs != null) {
                    if ("composition".equals(testPN.getParentName())) {
                        if ("Favorites".equals((String) testPNattrs.get("name"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks for the nearest stored node (excluding the first one) that has
     * super mark attributes.
     * 
     * @return the node if one has super mark attributes, null if none is found
     */
    public ParentNode getSupMarkCompositionAnc() {
        if (!m_PNQueue.isEmpty()) {
            // The loop stops at i > 0, so entry 0 is skipped, while the current node is included
            // and is checked first.
            for (int i = m_PNQueue.size() - 1; i > 0; i--) {
                ParentNode testPN = (ParentNode) m_PNQueue.get(i);
                testPN.getParentName();
                if (testPN.getSMAttrs() != null) {
                    return testPN;
                }
            }
        }
        return null;
    }
    
    /**
     * Change the content of a currently stored parent node.
     * @param node
     */
    public void setParentNode(ParentNode node) {
        int size = m_PNQueue.size();
        // Replaces the same slot that getParentNode reads; with fewer than two entries nothing
        // changes.
        if (((size - 2) >= 0) && (!m_PNQueue.isEmpty())) {
            m_PNQueue.set(size - 2, node);
        }
    }
}
