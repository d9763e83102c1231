/*
 * Builds per-request server contexts for a content handler. The config-based superclass first
 * creates a base ServerContext, and this class then wraps it in either a WPServerContext or a
 * WPServerVPContext. The choice is fixed at construction from the wps.mappingurl.enabled
 * parameter, which is read once from the Context's config service and passed true as its default.
 * Concrete subclasses only supply the protected and public home paths. The Context given to the
 * constructor is handed to every wrapper, so it must stay usable for as long as the factory is.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.engine.state.WPServerContext;
import com.ibm.wps.engine.state.WPServerVPContext;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.ServerContextOnConfigFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.phases.exceptions.CannotInitializeWPServerContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractContentHandlerServerContextFactory extends ServerContextOnConfigFactory implements DebugParser {
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    private final Context ctx;

    private final boolean friendlyVPURLs;

    protected AbstractContentHandlerServerContextFactory(Context ctx) {
        super(ctx.getConfigService());
        this.ctx = ctx;
        // The flag is read only here, so a later change of the parameter does not affect an
        // existing factory, which keeps building the same wrapper type.
        this.friendlyVPURLs = ctx.getConfigService().getParameters().getBoolean("wps.mappingurl.enabled", true);
    }

    public interface Context extends WPServerContext.Context {
        ConfigService getConfigService();
    }

    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map, super.getDumpReader(map)) {
            public void dump(Object object) throws SAXException, IOException {
                dumpObject("friendlyVPURLs", friendlyVPURLs);
            }
        };
    }

    public abstract String getHomeProtected();
    public abstract String getHomePublic();

	private ServerContext internalNewServerContext(
		ServerContext serverContext,
		HttpServletRequest request) {
		return new WPServerContext(request, serverContext, ctx);
	}

    private ServerContext internalNewVPServerContext(
        ServerContext serverContext,
        HttpServletRequest request)
        throws ServerContextException {
        try {
            return new WPServerVPContext(request, serverContext, ctx);
        } catch (InvalidStringRepresentationException e) {
            // Both checked failures from building the virtual-portal wrapper surface as
            // CannotInitializeWPServerContext, so callers only have to handle
            // ServerContextException.
            throw new CannotInitializeWPServerContext(request, this, e, e);
        } catch (DataBackendException e) {
            throw new CannotInitializeWPServerContext(request, this, e, e);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public ServerContext newServerContext(HttpServletRequest request)
        throws ServerContextException {
        // The base context must exist before either wrapper is built, since each wrapper takes it
        // as an argument. An exception from the superclass propagates unchanged.
        ServerContext sc = super.newServerContext(request);
        return friendlyVPURLs
            ? internalNewVPServerContext(sc, request)
            : internalNewServerContext(sc, request);
    }
}
