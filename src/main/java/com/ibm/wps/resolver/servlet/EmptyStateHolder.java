/*
 * StateHolder that stands for no state. Its model is always the shared EmptyDocumentModel and
 * dispose does nothing. newState returns null instead of a controller, so callers that derive a
 * new state from it must check for null. Because the class keeps no data per instance, the single
 * SINGLETON can serve every use.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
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

public class EmptyStateHolder implements StateHolder, DebugParser {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyStateHolder.class);

    /**
     * Shared instance; dispose leaves it unchanged, so handing it out repeatedly is fine.
     */
    public static final StateHolder SINGLETON = new EmptyStateHolder();

    public void dispose() { }

    public XMLReader getDumpReader(Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump(Object aHolder) throws SAXException, IOException {
                // The dump shows only the model, which is always the empty one.
                dumpObject("model", getModel());
            }
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateHolder#getModel()
     */
    public DocumentModel getModel() {
        return EmptyDocumentModel.SINGLETON;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.StateHolder#newState(com.ibm.portal.state.Constants.Clone)
     */
    public StateHolderController newState(com.ibm.portal.state.Constants.Clone aOperation)
    throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException {
        // No controller is created whatever clone operation is requested, and none of the declared
        // exceptions is ever thrown here.
        return null;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
