package com.ibm.websphere.personalization.ui.views.picker.pdm;

import javax.jcr.Node;

/**
 * This interface defines the methods needed to filter the JCR nodes
 * in this workspace to only those that meet certain criteria.
 */
public interface IPdmProviderFilterStrategy {

	/**
	 * Determine if the node is visible in the tree.
	 * @param node The JCR node to filter
	 * @return boolean if the node is visible
	 */
	public boolean isNodeVisible(Node node);
	
	/**
	 * Determine if this node type is a container
	 * @param node The JCR node to check
	 * @return boolean if the node is a container
	 */
	public boolean isNodeContainer(Node node);
}
