package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

import java.util.List;

/**
 * Used to determine a path to a node in a dom tree. The path may consist of one 
 * or more steps. Every step contains the nodes name, isAttribute flag and the 
 * index of the sbling, which starts with 1 (start from first element). 
 * 
 */
public interface PathSelector {

	/**
	 * Steps are resolved starting from the given node. Per the interface comment, sibling indexes
	 * start at 1.
	 */
	public List getNodes(List path, Node node, DocumentModel model);
	public Node getNode(Node node, DocumentModel model);

	/**
	 * Callers should use the returned selector, as with PathCreator.setSubstitute.
	 */
	public PathSelector setSubstitute(String qName, String value);
}
