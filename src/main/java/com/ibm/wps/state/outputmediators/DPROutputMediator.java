/*
 * Encodes a state holder's document model as markup through the inherited writer. A model that is
 * a DocumentModelProvider is unwrapped first, so the document it provides is written instead of
 * the wrapper. writeDelta computes no difference: it writes the whole (possibly unwrapped) model,
 * so delta and full output take the same path. getDeltaObjectID reports the delta object ID held
 * by the inherited context.
 */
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

public class DPROutputMediator extends PreselectedUrlOutputMediator
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(DPROutputMediator.class);

    public DPROutputMediator(PreselectedUrlOutputMediator.Context context)
        throws IOException,
            StateManagerException
    {
        super(context);
    }

    public Writer writeDelta(com.ibm.portal.state.StateHolder stateHolder, Writer streampool)
        throws IOException,
            OutputMediatorException
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "writeDelta()", "Executing DPR delta encoding...");
        }
        // The holder's model is turned into an InputSource first, so any DocumentModelProvider
        // wrapper is stripped before writing.
        return write(getInputSource(stateHolder), streampool);
    }

    protected InputSource getInputSource(StateHolder stateHolder)
    {
        DocumentModel model = stateHolder.getModel();
        InputSource inputSource;
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "getInputSource()", stateHolder.getModel());
        }
        // A provider wraps another model; its inner document model is what the inherited mediator
        // reads, while any other model is read as is.
        if (model instanceof DocumentModelProvider)
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getInputSource()", "Document model clone exposes a delta document.");
            }
            DocumentModelProvider provider = (DocumentModelProvider) model;
            inputSource = mediator.getInputSource(provider.getDocumentModel());
        }
        else
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "getInputSource()", "Document model does not expose a delta document.");
            }
            inputSource = mediator.getInputSource(stateHolder.getModel());
        }
        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, "getInputSource()", inputSource);
        }
        return inputSource;
    }

    public ObjectID getDeltaObjectID()
    {
        return ctx.getDeltaObjectID();
    }
}
