package com.ibm.portal.state.dom;

import com.ibm.portal.Disposable;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * Specifies a DOM-like document model.
 */
public interface DocumentModel extends Disposable {
	
    /**
     * Lets a caller test for attributes without fetching them through getAttributes.
     */
    boolean hasAttributes(Node node);
    
    /**
     * Lets a caller test for children without fetching the list through getChildren.
     */
    boolean hasChildren(Node node);
    
    /**
     * Retrieves the root node of the document.
     * <br>This is a mechanism to allow applications to retrieve and
     * store model-specific objects. 
     * @return Quasi root node.
     */
    public Node getRoot();

    /**
     * Retrieves the parent of a given node.
     * <br>This is a mechanism to allow applications to retrieve and
     * store model-specific objects. 
     * @param node Node for which to find parent.
     * @return Parent node or <code>null</code> if node has no parent.
     */
    public Node getParent(Node node);

    /**
     * Retrieves the children of a given node.
     * <br>This is a mechanism to allow applications to retrieve and store model-specific objects. 
     * @param node Node for which to return children.
     * @return List of nodes.
     */
    public List<Node> getChildren(Node node);

    /**
     * Retrieves all attributes of a given node. The attributes are namespace-qualified. 
     * <br>This is a mechanism to allow applications to retrieve and
     * store model-specific objects. 
     * @param node Node for which to return attributes.
     * @return Attributes.
     */
    public Attributes getAttributes(Node node);

    
}
