package com.ibm.wps.composition.elements;

import com.ibm.wps.util.ObjectID;

/**
 * The root container is a type of single entry container whose purpose
 * is to act as the container at the root of a composition tree.
 */
public class RootContainer extends SingleEntryContainer {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Overriden from Object
	 * @return textual representation of this
	 */
	public String toString()
		{
			// Fixed text; it carries no identity of the instance.
			return "RootContainer";
		}
	
	/**
	 * Gets the instance root group id
     * @return always <code>null</code>
     */
	public ObjectID getInstanceRootACID()
	{
		// This class never supplies an instance root group ID, so callers must handle null.
		return null;
	}
	
}
