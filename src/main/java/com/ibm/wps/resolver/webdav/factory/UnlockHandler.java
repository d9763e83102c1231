/*
 * Content handler filter that performs an unlock when its input document ends. reset stores the
 * lock token together with the request state kept by the parent, and endDocument runs
 * handleUnlock. handleUnlock puts the lock token, If header, URI resolver and context into a
 * request object, and the base URI, base URL, absolute-URL flag, default content handler and URL
 * factory into a response object. It then lets a command from the factory parse the request into
 * the response. The command, request and response are disposed whether or not the unlock succeeds.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavUnlockCommand;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavUnlockHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavLockTokenMissingException;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavUnlockCommandNotAvailableException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class UnlockHandler extends AbstractWebdavContentHandlerFilter
                           implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                                    + "5724-E76, "
                                                    + "5655-R17, "
                                                    + "and 5655-M44, "
                                                    + "(C) Copyright Example Vendor. "
                                                    + "2001, 2009 - "
                                                    + "All Rights reserved. "
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Logs through java.util.logging at FINER, with the class name as the source for entering and
     * exiting.
     */
    private static final String LOG_CLASS          = UnlockHandler.class.getName();

    private static final Level LOG_LEVEL          = Level.FINER;

    private static final Logger LOGGER             = Logger.getLogger(LOG_CLASS);

    /**
     * Cached isLoggable result, set by the constructor and refreshed by reset.
     */
    private boolean bIsLogging;

    /**
     * Token from the last reset. It is non-null from a successful reset until dispose, because
     * reset throws before storing a null one.
     */
    private URI lockToken;

    /**
     * Passed on to the request and response objects built in handleUnlock.
     */
    private final Parameters envParams;

    public UnlockHandler(Parameters aEnvParams)
    {
        super(aEnvParams);
        envParams = aEnvParams;
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        return;
    }

    /**
     * Clears the token first, then lets the parent release its own state.
     */
    public void dispose()
    {
        lockToken = null;
        super.dispose();
        return;
    }

    /**
     * Does not call endDocument on the default content handler itself; that handler is only given
     * to the response object in handleUnlock. Only IOException and ResolutionException are
     * wrapped. A SAXException from handleUnlock passes through unchanged.
     */
    public void endDocument() throws SAXException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()");
        try
        {
            handleUnlock();
        }
        catch (IOException ex)
        {
            throw new IOSAXException(ex);
        }
        catch (ResolutionException ex)
        {
            throw new ResolutionSAXException(ex);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        return;
    }

    /**
     * Asks the factory for an unlock command for the current URI, mode, parameters and context. A
     * null result becomes WebdavUnlockCommandNotAvailableException carrying the factory, so
     * callers get either a command or an exception.
     */
    protected WebdavUnlockCommand getWebdavUnlockCommand() throws IOException, ResolutionException
    {
        WebdavCommandFactory lWebDAVCommandFct = getWebdavCommandFactory();
        WebdavUnlockCommand result = lWebDAVCommandFct
                 .createWebdavUnlockCommand(getURI(),
                                            getMode(),
                                            getParameters(),
                                            getContext());
        if (result == null)
        {
            throw new WebdavUnlockCommandNotAvailableException(lWebDAVCommandFct);
        }
        return (result);
    }

    /**
     * The request and response are built before the try, and getWebdavUnlockCommand is called
     * inside it.
     */
    protected void handleUnlock() throws SAXException, IOException, ResolutionException
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "handleUnlock()");
        WebdavUnlockHandler.RequestImpl lWebDAVRequestImpl = new WebdavUnlockHandler.RequestImpl(getLockToken(),
                                                                               getIfHeader(),
                                                                               getWebdavURIResolver(),
                                                                               getContext(),
                                                                               envParams);
        WebdavHandler.ResponseImpl lWebDAVResponseImpl = new WebdavHandler.ResponseImpl(getBaseURI(),
                                                                            getBaseURL(),
                                                                            getUseAbsoluteURL(),
                                                                            getDefaultWebdavContentHandler(),
                                                                            getPocURLFactory(),
                                                                            envParams);
        // The command is fetched inside this try, so the request and response are disposed even
        // when the factory fails or returns no command.
        try
        {
            // Adds the URI set by reset to the request before the command parses it.
            lWebDAVRequestImpl.add(getURI());
            WebdavUnlockCommand lDAVCommand = getWebdavUnlockCommand();
            // Only parse is guarded here, so dispose is called only on a command that was actually
            // created.
            try
            {
                if (bIsLogging)
                    LOGGER.log(LOG_LEVEL, "Dispatching to command [{0}].", lDAVCommand.getClass());
                lDAVCommand.parse(lWebDAVRequestImpl, lWebDAVResponseImpl);
            }
            finally
            {
                lDAVCommand.dispose();
            }
        }
        finally
        {
            lWebDAVRequestImpl.dispose();
            lWebDAVResponseImpl.dispose();
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "handleUnlock()");
        return;
    }

    /**
     * A null lock token throws WebdavLockTokenMissingException with the request parameters, and
     * leaves the parent state and the stored token as they were. Otherwise the parent is reset
     * first and the token is stored afterwards, so a failing parent reset also keeps the old
     * token.
     */
    public void reset(URI aLockToken,
                      URI aBaseURI,
                      URI aSource,
                      String aMode,
                      boolean aUseAbsoluteURL,
                      String aIf,
                      Map<String, String[]> aParams,
                      Context aCtx,
                      WebdavCommandFactory aFct)
         throws StateManagerException, IOException, URISyntaxException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS,
                            "reset(aLockToken, aBaseURI, aURI, aMode, aParams, aCtx, aFct)",
                            new Object[]
                            {
                                aLockToken,
                                aBaseURI,
                                aSource,
                                aIf,
                                aParams,
                                aFct
                            });
        if (aLockToken != null)
        {
            super.reset(aBaseURI, aSource, aMode, aUseAbsoluteURL, aIf, aParams, aCtx, aFct);
            lockToken = aLockToken;
            if (bIsLogging)
                LOGGER.exiting(LOG_CLASS,
                               "reset(aLockToken, aBaseURI, aURI, aMode, aParams, aCtx, aFct)");
            return;
        }
        else
        {
            throw new WebdavLockTokenMissingException(aParams);
        }
    }

    /**
     * Null before the first successful reset and after dispose.
     */
    protected URI getLockToken()
    {
        return (lockToken);
    }

    /**
     * Joins the filter, request and response parameter types so the same envParams can be passed
     * to the parent constructor and to both objects built in handleUnlock.
     */
    public static interface Parameters   extends AbstractWebdavContentHandlerFilter.Parameters,
                                                WebdavHandler.RequestImpl.Parameters,
                                                WebdavHandler.ResponseImpl.Parameters
    {
    }
}
