/*
 * Turns a WebDAV MOVE request into a content handler. The destination URI is read from the
 * request, and a new MoveHandler is reset with it together with the source URI, base URI, mode,
 * overwrite flag, depth, If header, parameters, context and command factory. When the handler's
 * document ends, it adds the source and then the target to the move request and runs the command
 * the factory supplies.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MoveDataSourceImpl extends TargetDataSourceImpl {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, "
                + "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                + "restricted by GSA ADP Schedule Contract with Examplesoft.";
    private static final String LOG_CLASS = MoveDataSourceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Passed unchanged to each MoveHandler created here.
     */
    private final Parameters envParams;

    /**
     * Specifies additional parameters required by this command handler that it does not inherit from
     * its parent classes.
     */
    public static interface Parameters extends MoveHandler.Parameters {
    }

    /**
     * Initializes this data source implementation with the specified environment parameters.
     *
     * @param aEnvParams the environment parameter that provides access to the environment specific things in
     *                   the local environment and in the WebSphere Portal server environment.
     */
    public MoveDataSourceImpl(final Parameters aEnvParams) {
        envParams = aEnvParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WebdavContentHandlerFilter getWebdavContentHandlerFilter() throws ResolutionException,
            IOException {
        // Logs through java.util.logging at FINER, unlike the portal logger used by MoveHandler.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getWebdavContentHandlerFilter()");
        }

        final MoveHandler h;
        try {
            final URI targetUri;
            // A URISyntaxException from reading the destination, like one from the reset, is
            // turned into a URISyntaxIOException by the outer catch.
            targetUri = getDestination();
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "targetURI [{0}]", targetUri);
            }

            try {
                h = new MoveHandler(envParams);

                h.reset(getBaseURI(), targetUri, getMode(), getUseAbsoluteURL(), isOverwrite(),
                        getDepth(), getURI(), getIf(), getParameters(), getContext(),
                        getWebdavCommandFactory());
            } catch (final StateException e) {
                // The state exception is passed as both constructor arguments.
                throw new LocalizedResolverException(e, e);
            }
        } catch (final URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }

        if (bIsLogging) {
            // Unlike the other data sources, the exit record does not include the created handler.
            LOGGER.exiting(LOG_CLASS, "getWebdavContentHandlerFilter()");
        }

        return h;
    }
}
