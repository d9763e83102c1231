/*
 * Stands in for a ServerContextFactory whose real implementation is built on demand.
 * newServerContext asks getServerContextFactory for the delegate. The first call creates it
 * through the Instantiator and stores it, later calls reuse it, and synchronization keeps it to
 * one delegate per instance. DefaultContext follows the same pattern for its services, looking
 * each one up on first access. Failures while creating the delegate are reported as
 * CannotInitializeWPServerContext, while ServerContextException and unchecked exceptions pass
 * through unchanged.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.CannotInitializeWPServerContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.WPObjectIDMapper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Lazy {@link com.ibm.wps.state.phases.ServerContextFactory ServerContextFactory}.
 * The factory will be created by the {@link Instantiator Instantiator} when the first
 * ServerContext is needed.
 */
public class LazyServerContextFactory implements ServerContextFactory, DebugParser {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Level passed to LOGGER for both trace messages in getServerContextFactory.
     */
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(LazyServerContextFactory.class);

    /**
     * Each getter is synchronized and fills its field only while it is null, so concurrent first
     * calls share one result per DefaultContext instance. Services are fetched with
     * ServiceManager.getService(..., true), while the ID mapper is created directly as a
     * WPObjectIDMapper.
     */
    public static class DefaultContext implements Context {

        private ConfigService cfgSvc;

        private VirtualPortalMappingService vpMappingSvc;

        private ObjectIDMapper oidMapper;

        private VirtualPortalIdentificationService vpSvc;

        public synchronized ConfigService getConfigService() {
            if (cfgSvc == null)
                cfgSvc = (ConfigService) ServiceManager.getService(ConfigService.class, true);
            return cfgSvc;
        }

        public synchronized VirtualPortalMappingService getVpMappingService() {
            if (vpMappingSvc == null) {
                vpMappingSvc = (VirtualPortalMappingService) ServiceManager
                    .getService(VirtualPortalMappingService.class, true);
            }
            return vpMappingSvc;
        }

        public synchronized ObjectIDMapper getIDMapper() {
            if (oidMapper == null) {
                oidMapper = new WPObjectIDMapper();
            }
            return oidMapper;
        }

        public synchronized VirtualPortalIdentificationService getVpMapper() {
            if (vpSvc == null) {
                vpSvc = (VirtualPortalIdentificationService) ServiceManager.getService(
                    VirtualPortalIdentificationService.class, true);
            }
            return vpSvc;
        }
    }

    public interface Context extends AbstractContentHandlerServerContextFactory.Context {
        // NOP
    }

    private final Instantiator<ServerContextFactory> factory;

    /**
     * Stays null until the first successful getServerContextFactory call. It is read and written
     * only while that method holds this object's monitor.
     */
    private ServerContextFactory delegate;

    public LazyServerContextFactory(Instantiator<ServerContextFactory> factory) {
        assert factory != null;
        this.factory = factory;
    }

    public XMLReader getDumpReader(Map map) {
        // Dumping forces creation of the delegate if it does not exist yet. Checked creation
        // failures are swallowed, so the dump goes on without the factory entry, while unchecked
        // exceptions and errors still propagate.
        return new DebugParserBase(this, map) {
            public void dump(Object object) throws SAXException, IOException {
                try {
                    dumpObject("serverContextFactory", getServerContextFactory());
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // Suppress
                }
            }
        };
    }

    /**
     * Synchronized so that two threads arriving before the delegate exists cannot both call
     * newObject. Once set, the delegate is never replaced.
     */
    protected synchronized ServerContextFactory getServerContextFactory()
        throws ExceptionInInitializerError, SecurityException, IllegalAccessException, InstantiationException {

        final boolean isLoggingInfo = LOGGER.isLogging(LOG_LEVEL);

        if (delegate == null) {

            if (isLoggingInfo)
                LOGGER.text(LOG_LEVEL, "getServerContextFactory\n", "No server context created, yet.");

            // If newObject throws, delegate stays null and the next call tries again.
            delegate = factory.newObject();
            assert delegate != null;

            if (isLoggingInfo)
                LOGGER.text(LOG_LEVEL, "getServerContextFactory\n", "New server context is {0}.", new Object[] { delegate });

        }

        return delegate;
    }

    /**
     * ServerContextException and RuntimeException are rethrown as they are. Only the checked
     * IllegalAccessException or InstantiationException from getServerContextFactory reach the last
     * clause, where they become CannotInitializeWPServerContext with null as the last argument.
     */
    public ServerContext newServerContext(HttpServletRequest request) throws ServerContextException {
        try {
            return getServerContextFactory().newServerContext(request);
        } catch (ServerContextException ex) {
            throw ex; // Rethrow
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new CannotInitializeWPServerContext(request, this, ex, null);
        }
    }

    public String toString() {
        return Helper.toString(this);
    }
}
