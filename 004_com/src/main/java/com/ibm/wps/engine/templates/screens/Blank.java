/*
 * Screen template that includes no screen content. It uses Default's pre-render hook to clear the
 * screen template name, so Default's render skips the lookup and include and runs only the
 * post-render hook.
 */
package com.ibm.wps.engine.templates.screens;

import com.ibm.wps.engine.RunData;

/**
 * Blank defines an empty template
 */
public class Blank extends Default
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected void doPreRender(RunData aRunData) 
        throws Exception
    {
        // This runs before Default tests getScreenTemplate(), so the null makes that test fail and
        // nothing is included.
        aRunData.setScreenTemplate(null);
    }
}
