package com.ibm.wps.resolver.xml;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides a facility to combine two entity resolvers into one.
 */
public class CombineEntityResolver implements EntityResolver, Disposable {

    /**
     * The name of this entity resolver class.
     */
    private static final String LOG_CLASS = CombineEntityResolver.class.getName();

    /**
     * The reporting level for profiling.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger for trace output.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Is logging enabled at the default trace level?
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The left entity resolver.
     */
    private EntityResolver left;

    /**
     * The right entity resolver.
     */
    private EntityResolver right;

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // Clearing both resolvers leaves the instance unusable until reset is called again, since
        // resolveEntity asserts that both are set.
        left = null;
        right = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Resets this entity resolver. Each parameter may not be null.
     * @param aLeft The left entity resolver.
     * @param aRight The right entity resolver.
     */
    public void reset(final EntityResolver aLeft, final EntityResolver aRight) {
        assert aLeft != null;
        assert aRight != null;

        // The level is re-read on every reset, not only at construction, so an instance reused
        // through reset picks up a changed logger level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aLeft, aRight)", new Object[] {aLeft, aRight});
        }

        left = aLeft;
        right = aRight;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aLeft, aRight)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public InputSource resolveEntity(final String publicId, final String systemId)
        throws SAXException, IOException {
        assert left != null;
        assert right != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "resolveEntity(publicId, systemId)",
                new Object[] {publicId, systemId});
        }

        // The left resolver takes precedence and the right one is asked only when left returns
        // null. If both return null, null is returned and the parser uses its default resolution.
        // An exception from left propagates without trying right.
        InputSource source = left.resolveEntity(publicId, systemId);
        if (source == null) {
            source = right.resolveEntity(publicId, systemId);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resolveEntity(publicId, systemId)", source);
        }

        return source;
    }
}
