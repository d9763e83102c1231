/*
 * Base MapLoader in which each method returns null: no key, no child list and no value for any
 * node. A subclass that needs a working loader overrides all three methods.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

public abstract class DefaultMapLoader implements MapLoader
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

    /**
	 * Logger for this class
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(  DefaultMapLoader.class  );
	
	public Object getKey( Node node )
	{

		// Returns null for every node.
		return null;
		
	}

	/**
	 * Leaves results untouched and returns null instead of a list.
	 */
	public List getChildren( List results, Node node )
	{

		return null;
		
	}

	public Object getValue( Node node )
	{

		return null;
		
	}

}
