package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavMoveCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionSAXException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavHandler;
import com.ibm.wps.resolver.webdav.commands.WebdavMoveHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavMoveCommandNotAvailableException;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Processes a WebDAV move command for the WebSphere Portal resolver.
 */
public class MoveHandler extends TargetHandler implements Constants {
    /**
     * a copyright constant
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, "
                + "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Class specific default logger for this class
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MoveHandler.class);

    /**
     * The global log level for this class
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Specifies additional parameters required by this command handler that it does not inherit from
     * its parent classes.
     */
    public static interface Parameters extends TargetHandler.Parameters,
            WebdavHandler.RequestImpl.Parameters,
            WebdavHandler.ResponseImpl.Parameters {
    }

    /**
     * Kept with its full type because the request and response objects take it as their own
     * parameter types.
     */
    private final Parameters envParams;

    /**
     * Initializes this webdav command handler for the specified set of environment parameters.
     *
     * @param aEnvParams the environment parameter that provides access to the environment specific things in
     *                   the local environment and in the WebSphere Portal server environment.
     */
    public MoveHandler(final Parameters aEnvParams) {
        super(aEnvParams);

        envParams = aEnvParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endDocument() throws SAXException {
        // The logging state is read on every call, so a level change applies at once.
        final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "endDocument()");
        }

        // Request and response are built outside the try, so the finally block always disposes
        // them.
        final WebdavMoveHandler.RequestImpl req =
            new WebdavMoveHandler.RequestImpl(getTargetURI(), isOverwrite(), getDepth(),
                getIfHeader(), getWebdavURIResolver(), getContext(), envParams);

        final WebdavHandler.ResponseImpl rsp =
            new WebdavHandler.ResponseImpl(getBaseURI(), getBaseURL(), getUseAbsoluteURL(),
                getDefaultWebdavContentHandler(), getPocURLFactory(), envParams);

        try {
            // The source URI is added before the target, and the request receives both URIs in
            // that order.
            req.add(getURI());
            req.add(getTargetURI());

            // The command is looked up for the source URI, not the target. It is never null here.
            final WebdavMoveCommand cmd = getWebdavMoveCommand();
            try {
                cmd.parse(req, rsp);
            } finally {
                // The command is disposed even when parse throws. The exception then reaches the
                // catch blocks below.
                cmd.dispose();
            }
        } catch (final IOException e) {
            // endDocument may only throw SAXException, so IO and resolution failures are wrapped
            // in SAX exception types.
            throw new IOSAXException(e);
        } catch (final ResolutionException e) {
            throw new ResolutionSAXException(e);
        } finally {
            req.dispose();
            rsp.dispose();
        }

        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "endDocument()");
        }
    }

    /**
     * Returns the webdav move command.
     *
     * @return the webdav move command
     * @throws IOException                  when the command cannot be created
     * @throws ResolutionException          when no move command is available or the command
     *                                      cannot be created
     */
    protected WebdavMoveCommand getWebdavMoveCommand() throws IOException, ResolutionException {
        final WebdavCommandFactory webdavCmdFct = getWebdavCommandFactory();
        final WebdavMoveCommand cmd =
            webdavCmdFct.createWebdavMoveCommand(getURI(), getMode(), getParameters(), getContext());

        // A null from the factory means no move command fits this URI and mode. That case is
        // turned into an exception, so callers never receive null.
        if (cmd != null) {
            return cmd;
        }

        throw new WebdavMoveCommandNotAvailableException(webdavCmdFct);
    }
}
