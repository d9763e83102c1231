/*
 * Common base for the finders in this package: it marks them as both PathFinder and DebugParser
 * and builds toString through Helper from the object itself. It holds no state of its own.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

abstract public class PathCreatorAdapter implements PathFinder, DebugParser {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PathCreatorAdapter.class);

	public PathCreatorAdapter() 
	{
	}

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
