package com.ibm.wps.state.inputmediators;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.portal.state.exceptions.CannotInterpretStateException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.UrlDoesNotContainInformationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * The TeeInputMediator is used to call a primary mediator. If and only if the URL does not
 * contain enough state information for the primary mediator, a secondary input mediator
 * will be called.
 */
public class TeeInputMediator implements InputMediator
{
    /**
     * Stores the left input mediator.
     */
    protected final InputMediator left;

    /**
     * Stores the right input mediator.
     */
    protected final InputMediator right;

    /**
     * Stores the copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Vendor 2001, 2008" + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Stores the logger instance.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TeeInputMediator.class);

    /**
     * Creates the object with two input mediators to be used as fallback.
     * @param left The left InputMediator to be used.
     * @param right The right InputMediator to be used as fallback.
     */
    public TeeInputMediator(final InputMediator left, final InputMediator right)
    {
        // Neither mediator is checked for null; both are used only inside read.
        this.left = left;
        this.right = right;
    }

    /**
     * Processes the servlet request and restores the state.
     * 
     * @param request The servlet request to be parsed.
     * @param persistentGetter The persistent state holder getter controller.
     * @exception InputMediatorException Thrown because of service problems.
     * @exception IOException If the stream can not be accessed.
     * @exception CannotDecodeStateFromStringException If the state can not be decoded for back-end access.
     * @exception CannotInterpretStateException In case that the state information can not be interpreted for a request. 
     */
    public void read(final HttpServletRequest request, final StateHolderController persistentGetter)
            throws InputMediatorException, IOException, CannotDecodeStateFromStringException,
            CannotInterpretStateException
    {
        // Only UrlDoesNotContainInformationException switches to the fallback. Any other exception
        // from the left mediator propagates, and the right one is not called.
        try
        {
            // The left ("primary") mediator is called normal. In case of a UrlDoesNotContainInformationException
            // a fallback to the right ("secondary") input mediator is applied.
            left.read(request, persistentGetter);
        }
        catch (final UrlDoesNotContainInformationException e)
        {
            // The caught exception is dropped; whatever the right mediator throws propagates to
            // the caller instead.
            if (LOGGER.isLogging(110))
            {
                LOGGER.text(110, "read",
                        "Fallback to a default mediator, because the "
                                + "URL did not contain enough state information.");
            }

            // Fallback
            right.read(request, persistentGetter);
        }

    }
}
