package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

/**
 * A generic ResettableOutputMediatorOnRequest. If the writer is an instance of KeyManagerConsumer 
 * a KeyManager built from the current request is passed to the writer before writing.
 */
public class DPROutputMediatorOnRequest extends DPROutputMediator 
    implements ResettableOutputMediatorOnRequest {

    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
            + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Set only by reset(). init() reads it for KeyManagerConsumer writers, so reset() must run
     * before writing.
     */
    protected OutputMediatorFactory.RuntimeContext iRuntimeContext;
    /**
     * Kept here for getKeyManagerFactory(). It is the same context passed to the superclass.
     */
    protected final PreselectedUrlOutputMediator.Context iCtx;

    /**
     * Constructs a new DPROutputMediatorOnRequest.
     *
     * @param ctx a context. This parameter must not be null.
     *
     */
    public DPROutputMediatorOnRequest(PreselectedUrlOutputMediator.Context ctx) throws IOException, StateManagerException {
        super(ctx);
        iCtx = ctx;
    }
    
    /**
     * Rebinds this reusable mediator to a new request. A key manager is built later, from this
     * context's request, each time a writer is initialized.
     */
    public void reset(OutputMediatorFactory.RuntimeContext ctx) {
        iRuntimeContext = ctx;
    }

    /**
     * Initializes the writer. If the writer is an instance of KeyManagerConsumer a KeyManager
     * built from the current request is passed to the writer before writing.
     *
     * @param writer an XMLWriter
     */
    protected void init(XMLWriter writer) {
        // Writers that are not KeyManagerConsumer get no key manager and need no request.
        if (writer instanceof KeyManagerConsumer) {
            KeyManager km = iCtx.getKeyManagerFactory().getKeyManager(iRuntimeContext.getRequest());
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "init", "Setting key manager {0}", new Object[] {km});
            }            
            ((KeyManagerConsumer) writer).setKeyManager(km);
        }
    }    

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DPROutputMediatorOnRequest.class);
}
