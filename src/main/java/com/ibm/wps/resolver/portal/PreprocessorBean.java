/*
 * Resolution bean that adds a mutable mode string, initialised to "view", and passes disposal
 * straight to the superclass.
 */
package com.ibm.wps.resolver.portal;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.Constants;
import com.ibm.wps.resolver.impl.ResolutionBean;

/**
 * Resolution bean that carries a mode, defaulting to "view".
 * 
 * 
 */

public class PreprocessorBean extends ResolutionBean implements Disposable, Constants
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Starts as "view"; setMode stores any value, including null, without checking it.
     */
    private String mode = "view";

    @Override
    public void dispose()
    {
        // Only delegates; mode is left unchanged by dispose.
        super.dispose();
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }
}
