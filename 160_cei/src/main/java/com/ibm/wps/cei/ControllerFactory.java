/*
 * Supplies CEI controllers through the ControllerProvider interface, handing out a newly
 * constructed ControllerImpl on every request rather than caching one.
 */
package com.ibm.wps.cei;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;

/**
 * Factory for CEI Controllers
 *
 */
public class ControllerFactory implements
        ControllerProvider {

    /**
     * Holds the license notice text as a class constant.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "	//$NON-NLS-1$
                               + "5724-E76, 5724-E77, and 5655-M44, "						//$NON-NLS-1$
                               + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "	//$NON-NLS-1$
                               + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "   //$NON-NLS-1$
                               + "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * @see com.ibm.cei.ControllerProvider#getController()
     */
    public Controller getController() {
        // Each call builds a separate ControllerImpl, so two callers never receive the same
        // controller instance from this factory.
        return new ControllerImpl();
    }

}
