package com.ibm.portal.state.dom;

import org.xml.sax.Attributes;

/**
 * Specifies a DOM-like document model.
 */
public interface DocumentController extends DocumentModel
{
    /**
     * Sets attributes of a given node.
     * @param node Node to be modified.
     * @param atts Attributes to be set for the node.
     */
    public Node setAttributes(Node node, Attributes atts);

    /**
     * Create a new node.
     *  
     * @param name Name for the new node.
     * @param namespace Namespace for the new node.
     */
    public Node create(String name, String namespace);

    /**
     * Inserts a node at a given position.
     * @param parent Parent for the node. Can be null if the model is empty.
     * @param child Child to be inserted.
     * @param sibling Preceeding sibling, or <code>null</code> indicating that the node is to be the first child of its parent. 
     */
    Node insert(Node parent, Node child, Node sibling);

    /**
     * Removes a node from the model. 
     * @param node Node to be removed.
     */
    Node remove(Node node);

    /**
     * Adds a new attribute to a node.
     * @param node Node to be modified.
     * @param uri URI part of the attribute to be added.
     * @param qName Qualified attribute name (using the prefix in the XML document) of the attribute added. A value of <code>null</code> indicates that
     *   a namespace-unaware attribute is added.
     */
    Node addAttribute(Node node, String uri, String qName);

    /**
     * Removes an attribute from a node.
     * @param node Node to be modified.
     * @param uri URI part of the attribute to be removed.
     */
    public Node removeAttribute(Node node, String uri);
    
    /**
     * Removes all attributes from a node.
     * @param node Node to be modified.
     */
    public Node clearAttributes(Node node);
    
    /**
     * Sets value of a given node.
     * @param node Node to be modified.
     * @param value Value to be set for the node. 
     */
    public Node setValue(Node node, String value);

    /**
     * Resolves a given node within this document.
     * @param node Node to be resolved.
     */
    Node resolve(Node node);
    
}
