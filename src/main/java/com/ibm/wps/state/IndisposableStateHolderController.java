package com.ibm.wps.state;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is for detecting callers which dispose the request specific shared state.
 */
public class IndisposableStateHolderController implements StateHolderController, DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Examplesoft 2001, 2012 - "
        + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        IndisposableStateHolderController.class);

    private final StateHolderController delegate;

    /**
     * Initializes the proxy controller for the given controller.
     *
     * @param   aDelegate
     *          the delegate controller
     */
    public IndisposableStateHolderController(final StateHolderController aDelegate) {
        this.delegate = aDelegate;
    }

    /**
     * Disposing is not allowed; the call is only logged together with the caller's stack trace.
     */
    public void dispose() {
        // Only dispose is intercepted, and the delegate is never disposed through this wrapper.
        // When the logger reports level 110, the stack trace is always written. Otherwise it is
        // written only with assertions enabled, because dumpCaller runs solely as an assert
        // expression.
        if (LOGGER.isLogging(110))
            LOGGER.stackTrace(101, "dispose", "Somebody want's to dispose the request specific state...");
        else
            assert dumpCaller();
    }

    /** Logs the caller's stack trace; called inside an assert so it only runs with assertions enabled. */
    private boolean dumpCaller() {
        LOGGER.stackTrace(101, "dispose", "Somebody want's to dispose the request specific state...");
        // Always true, so the assert never fails. The method exists only for its logging side
        // effect.
        return true;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(
     *         java.util.Map)
     */
    public XMLReader getDumpReader(final Map anArgs) {
        // The dump covers only the wrapped controller, under the name "delegate".
        return new DebugParserBase(this, anArgs) {

            public void dump(Object aSource) throws SAXException, IOException {
                dumpObject("delegate", IndisposableStateHolderController.this.delegate);
            }
        };
    }

    /**
     * Gets this objects inner state holder controller.
     *
     * @return  this objects inner state holder controller
     */
    public StateHolderController getInnerStateHolderController() {
        // Callers holding the returned delegate bypass this wrapper, so their dispose calls are
        // not intercepted.
        return delegate;
    }

    /**
     * @see com.ibm.portal.state.StateHolderController#getModel()
     */
    public DocumentModel getModel() {
        return delegate.getModel();
    }

    /**
     * @see com.ibm.portal.state.StateHolderController#getModelController()
     */
    public DocumentController getModelController() {
        return delegate.getModelController();
    }

    /**
     * Creates a new state by delegating to the wrapped controller.
     */
    public StateHolderController newState(final com.ibm.portal.state.Constants.Clone aCloned)
        throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException {
        // The new state is returned as created by the delegate, not wrapped. Its dispose is
        // therefore not intercepted.
        return delegate.newState(aCloned);
    }

    /**
     * Gets this component's debug string.
     *
     * @see Object#toString()
     */
    public String toString() {
        return Helper.toDebugString(this);
    }
}
