package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.DocumentModelProvider;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.InputSource;

/**
 * An output mediator used for delta state encoding.
 */
public class DPROutputMediator extends PreselectedUrlOutputMediator {

    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
            + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructs a new DPROutputMediator.
     *
     * @param ctx a context. Must not be null.
     *
     * @throws  StateManagerException
     *          If an unexpected but non-recoverable error occurs.
     */

    public DPROutputMediator(PreselectedUrlOutputMediator.Context ctx) throws IOException, StateManagerException {
        super(ctx);
    }

    /**
     * Writes the delta state to the specified <tt>Writer</tt>.
     *
     * @param state the state to encode. Must not be null.
     * @param writer a Writer for writing the encoded data. Must not be null.
     *
     * @return Writer the writer to which the result was written.
     *          
     * @exception OutputMediatorException
     *              If a recoverable error occurs.
     * @exception IOException
     *              If I/O errors occur.
     */
    public Writer writeDelta(StateHolder state, Writer writer) throws IOException, OutputMediatorException {
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "writeDelta()", "Executing DPR delta encoding...");
        }
        // The base class does the writing. Only the input source is chosen here, and it is a delta
        // document when the model provides one.
        return write(getInputSource(state), writer);
    }

    /**
     * Returns the input source for the model of the given state. If the model is a
     * DocumentModelProvider, the input source exposes the provided delta document.
     *
     * @param state the state holding the model. Must not be null.
     */
    protected InputSource getInputSource(StateHolder state) {
        DocumentModel model = state.getModel();
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getInputSource()", state.getModel());
        }

        InputSource isrc;

        // A DocumentModelProvider hands over its own document model, which is the delta, so only
        // that is encoded. Any other model is encoded in full.
        if (model instanceof DocumentModelProvider) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getInputSource()", "Document model clone exposes a delta document.");
            }
            DocumentModelProvider provider = (DocumentModelProvider) model;
            // mediator is inherited from the base class. Both branches use it, so only the
            // document passed in differs.
            isrc = mediator.getInputSource(provider.getDocumentModel());
        } else {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getInputSource()", "Document model does not expose a delta document.");
            }
            isrc = mediator.getInputSource(state.getModel());
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getInputSource()", isrc);
        }
        return isrc;
    }

    /**
     *
     * @return The ObjectID for the delta state.
     *
     */
    public ObjectID getDeltaObjectID() {
        // Read from the context on every call and never cached here, so it always matches the
        // context given to the constructor.
        return ctx.getDeltaObjectID();
    }
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DPROutputMediator.class);
}
