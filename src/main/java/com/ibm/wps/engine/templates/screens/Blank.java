package com.ibm.wps.engine.templates.screens;

import com.ibm.wps.engine.RunData;

public class Blank extends Default {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Called from the final Default.render before the state is read, so the rest of Default's flow
     * still runs unchanged.
     */
    @Override
    protected void doPreRender(RunData data) throws Exception {

        // Blank does the same as Default but leaves the
        // screen template unspecified.
        data.setScreenTemplate(null);
    }
}
