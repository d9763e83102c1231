/*
 * Contract for one node of the navigable tree: IDs, title, description, children, a default
 * expansion state, a type tag and a fragment identifier. Methods that take RunData get the
 * request's run data to produce their values.
 */
package com.ibm.wps.composition.model;

import com.ibm.wps.engine.RunData;

import java.util.Iterator;

public interface Node {
    
	static final String COPYRIGHT =
		(
			"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
				+ "Schedule Contract with Example Corp.");
    
    public String getNodeID();

    public String getParentComponentID();
    
    public String getTitle(RunData aRunData);
    
    public String getDescription(RunData aRunData);
    
    public Iterator getChildren(RunData aRunData);
    
    public boolean hasChildren(RunData aRunData);

    /**
     * Returns a Boolean object, so it may be null; the value is passed on as the fallback when no
     * expansion state is tracked.
     */
    public Boolean getDefaultState();
    
    public NodeType getNodeType();
    
    public String getFragmentIdentifier();
}
