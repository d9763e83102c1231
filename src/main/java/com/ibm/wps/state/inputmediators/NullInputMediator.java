package com.ibm.wps.state.inputmediators;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * This (empty) input mediator does not read anything. It is used as
 * fallback by the <code>DefaultInputMediator</code>.
 */
public class NullInputMediator implements InputMediator
{
    /**
     * Stores the copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stores the logger used for debugging and logging.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NullInputMediator.class);

    /**
     * Does nothing.
     * 
     * @param request The servlet request.
     * @param persistentGetter The persistent state holder getter controller.
     * @exception InputMediatorException Thrown because of service problems.
     * @exception IOException In case that an IO exception occurs.
     */
    public void read(final HttpServletRequest request, final StateHolderController persistentGetter)
            throws InputMediatorException, IOException
    {
    }
}
