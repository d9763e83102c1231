/*
 * Null-object DocumentModel for a document with no nodes. It has no root, and every node query
 * answers null or false whatever node is passed, so callers must treat a null root or a null child
 * list as empty.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

import java.util.List;

import org.xml.sax.Attributes;

public final class EmptyDocumentModel implements DocumentModel {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    
    /**
     * One shared instance with no state; since dispose does nothing, disposing it any number of
     * times leaves it usable.
     */
    public static final DocumentModel SINGLETON = new EmptyDocumentModel();
    
    public void dispose () { }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#getAttributes(com.ibm.portal.state.dom.Node)
     */
    public Attributes getAttributes(Node node) {
        // Returns null, not an empty Attributes object, matching hasAttributes reporting false.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#getRoot()
     */
    public Node getRoot() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#getParent(com.ibm.portal.state.dom.Node)
     */
    public Node getParent(Node node) {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#getChildren(com.ibm.portal.state.dom.Node)
     */
    public List getChildren(Node node) {
        // Null rather than an empty list; callers should check hasChildren first.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#hasChildren(com.ibm.portal.state.dom.Node)
     */
    public boolean hasChildren(Node node) {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModel#hasAttributes(com.ibm.portal.state.dom.Node)
     */
    public boolean hasAttributes(Node node) {
        return false;
    }
}
