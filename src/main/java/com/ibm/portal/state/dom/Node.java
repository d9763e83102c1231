package com.ibm.portal.state.dom;

/**
 * Represents a node in a document.
 * 
 * <p>
 * The only usage scenario for nodes is by reference - there are no methods in
 * this class that contain the implementation of the node.
 * 
 * <p>
 * Nodes are only valid within the document they originate from. The described
 * equals and hashcode methods operate on the document they are contained in.
 * </p>
 * 
 * <p>
 * <b>Implementation Requirements</b>:<br>
 * This value object must provide a matching pair of <code>equals(Object)</code>
 * and <code>hashcode()</code> methods, which operates on the node.
 * </p>
 */
public interface Node {

	/**
	 * Must agree with hashCode; nodes from different documents are not meant to be compared.
	 */
	@Override
	boolean equals(Object node);

	/** Returns the namespace of the element */
	String getNamespaceURI();

	/**
	 * Element name; together with getNamespaceURI it identifies the element.
	 */
	String getNodeName();

	String getNodeValue();

	/**
	 * Returns a hashcode for the node. It should only be used for local
	 * comparisons.
	 */
	@Override
	int hashCode();

}
