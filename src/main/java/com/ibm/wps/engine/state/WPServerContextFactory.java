/*
 * Creates a new ServerContext for each request, choosing the variant once at construction from
 * "wps.mappingurl.enabled" (default true). Both paths wrap the request charset and the ServerData
 * from the base class in ServerContextOnServerData. With mapping enabled, that base goes into
 * WPServerVPContext. Otherwise it goes into WPServerContext, which uses the ID-based prefix.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.phases.exceptions.CannotInitializeWPServerContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.DataBackendException;

import javax.servlet.http.HttpServletRequest;

public class WPServerContextFactory extends WPServerContextFactoryBase
    implements com.ibm.wps.state.accessors.url.Constants,
               Constants
{

    protected static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Standard log variable
     */
    protected static final Logger LOGGER 
        = LogManager.getLogManager ().getLogger (WPServerContextFactory.class);
    
    private final Context ctx;
    /**
     * Read once, so a later configuration change does not switch the factory's strategy.
     */
    private final boolean friendlyVPURLs;
    
    /**
     * Adds the configuration service to the services the server contexts need, so one object
     * serves both.
     */
    public static interface Context extends WPServerContext.Context {
        public ConfigService    getConfigService();
    }
    
    public WPServerContextFactory (final Context ctx) {
        this.ctx = ctx;
        this.friendlyVPURLs = ctx.getConfigService ().getParameters ().getBoolean ("wps.mappingurl.enabled", true);
    }
    
    public ServerContext newServerContext (final HttpServletRequest req) 
        throws ServerContextException 
    {
        // Example: with the flag absent, friendlyVPURLs is true and every request takes the
        // virtual-portal path.
        return this.friendlyVPURLs ? internalNewVPServerContext(req) : internalNewServerContext (req);
    }
    
    private ServerContext internalNewServerContext (final HttpServletRequest req) {
        return new WPServerContext (
            req,
            new ServerContextOnServerData (getCharset (getDefaultCharset (), req), newServerData (req)), 
            ctx);
    }
    
    private ServerContext internalNewVPServerContext (final HttpServletRequest req) 
        throws ServerContextException
    {
        // The base context is built before the try block. Only the checked failures from the VP
        // context constructor are translated.
        final ServerContext base = new ServerContextOnServerData (getCharset (getDefaultCharset (), req), newServerData (req));
        try {
            return new WPServerVPContext (req, base, ctx);
        } catch (InvalidStringRepresentationException e) {
            // Both checked failures are wrapped the same way, with the exception passed in two
            // argument positions, so callers see only ServerContextException.
            throw new CannotInitializeWPServerContext (req, this, e, e);
        } catch (DataBackendException e) {
            throw new CannotInitializeWPServerContext (req, this, e, e);
        }
    }
   
    
}
