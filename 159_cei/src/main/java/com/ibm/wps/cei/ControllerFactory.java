package com.ibm.wps.cei;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;

/**
 * Implements ControllerProvider.
 * It provides a factory API to create controllers.
 */

public class ControllerFactory implements ControllerProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Returns a new instance of a Controller implementation.
     * 
     * @return New controller instance.
     */
    public Controller getController() { return new ControllerImpl(); }
}
