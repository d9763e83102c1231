/*
 * Adds per-request state to DPROutputMediator. reset stores the request's runtime context. When
 * init is handed an XML writer that consumes key managers, it fetches the key manager for that
 * context's request from the context's KeyManagerFactory and installs it on the writer. reset must
 * run before any init that meets a KeyManagerConsumer, because init reads the request from the
 * stored context.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

/**
 * An on request DPR output mediator that hands the request's key manager
 * to the XML writer.
 */
public class DPROutputMediatorOnRequest extends DPROutputMediator
    implements ResettableOutputMediatorOnRequest
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(DPROutputMediatorOnRequest.class);

    /**
     * This is replaced on each reset and stays null until the first reset call.
     */
    protected OutputMediatorFactory.RuntimeContext iRuntimeContext;
    protected final PreselectedUrlOutputMediator.Context iCtx;

    public DPROutputMediatorOnRequest(PreselectedUrlOutputMediator.Context ctx)
        throws IOException, StateManagerException
    {
        super(ctx);
        iCtx = ctx;
    }

    public void reset(OutputMediatorFactory.RuntimeContext runtimeContext)
    {
        iRuntimeContext = runtimeContext;
    }

    // EXTENSION
    protected void init(XMLWriter writer)
    {
        if (writer instanceof KeyManagerConsumer)
        {
            KeyManager keyManager =
                iCtx.getKeyManagerFactory().getKeyManager(iRuntimeContext.getRequest());
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "init", "Setting key manager {0}", new Object[]{keyManager});
            }
            ((KeyManagerConsumer) writer).setKeyManager(keyManager);
        }
    }
}
