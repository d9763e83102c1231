/*
 * Selector that matches nothing: it keeps PathSelectorAdapter's behavior, so getNode gives null,
 * getNodes returns the given list unchanged and setSubstitute returns the same selector.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class NullSelector extends PathSelectorAdapter
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NullSelector.class);

}
