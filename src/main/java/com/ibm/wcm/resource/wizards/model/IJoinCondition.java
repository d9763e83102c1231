/*
 * Declares one column pair of a join, plus the element and attribute names used when conditions
 * are written to and read from XML.
 */
package com.ibm.wcm.resource.wizards.model;

import org.w3c.dom.Node;

/**
 * A condition of a database join.
 * 
 */
public interface IJoinCondition  {
	public static final String JOIN_CONDITION_NODE = "JoinCondition"; //$NON-NLS-1$

	public static final String ORIGINATING_COLUMN_ATTR = "originatingColumn";  //$NON-NLS-1$
	public static final String TARGET_COLUMN_ATTR = "targetColumn";  //$NON-NLS-1$
	
	public IResourceColumn getOriginatingColumn();

	public IResourceColumn getTargetColumn();
	
	public Node generateContentsToDOM(Node parentDOMNode);

}
