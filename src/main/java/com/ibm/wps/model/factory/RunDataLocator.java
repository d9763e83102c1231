package com.ibm.wps.model.factory;

import com.ibm.portal.Locator;
import com.ibm.wps.engine.RunData;

/**
 * A specialized version of <code>Locator</code> that knows how to
 * locate and setup a <code>RunData</code> object for use by a
 * portal page.
 *
 */

public interface RunDataLocator extends Locator
{
    /**
     * There are no parameters, so anything needed to find and set up the RunData must come from
     * the implementation itself.
     */
    public RunData findRunData();
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
