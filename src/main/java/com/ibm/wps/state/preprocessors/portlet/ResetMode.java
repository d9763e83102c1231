/*
 * Fixes SetMode's target mode to PortletMode.VIEW. The inherited process passes the mode stored at
 * construction to setPortletMode on the given PortletAccessorController, so every call on a
 * ResetMode switches the portlet to VIEW. The request and the state holder controller play no part
 * in that call.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.portlet.PortletMode;

/**
 * Resets the portlet mode to VIEW.
 * 
 */
public class ResetMode extends SetMode

{

    /** Class Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResetMode.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Constructor. */
    public ResetMode()
    {
        super(PortletMode.VIEW);
    }

}
