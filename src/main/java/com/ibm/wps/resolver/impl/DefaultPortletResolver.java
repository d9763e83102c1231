/*
 * Resolves a URI for the HTTP binding by reading it as a portlet URI, taking the portlet window ID
 * and POC URI from it, and writing the request parameters plus the POC URI into that window's
 * render parameters. The public resolve gets Identification and a StateManagerService from the
 * Services singleton, hands off to the protected seven-argument resolve, and disposes the state
 * manager whatever the outcome. That method checks the binding, parses the URI and calls the
 * per-window resolve. The per-window resolve opens a portlet accessor controller against the
 * Resolved object's state holder controller and always disposes it when done.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionSerializationException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionIOException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.utils.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

/**
 * Resolves portlet URIs for the HTTP binding.
 * <p>
 * The portlet window and the POC URI are determined from the portlet URI. The
 * request parameters and the POC URI are then put into the parameters of the
 * targeted portlet window.
 */
public class DefaultPortletResolver implements ResolutionService, com.ibm.portal.resolver.Constants {

    /** Copyright. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Severity level for logging. */
    protected static final int LOG_LEVEL = 111;

    /** Logger. */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultPortletResolver.class);

    /**
     * Source of Identification and per-context state managers; always Services.SINGLETON, set once
     * in the constructor.
     */
    private final Services services;

    /**
     * Constructor.
     */
    public DefaultPortletResolver() {
        this.services = Services.SINGLETON;
    }

    /**
     * aName is not used here. Request parameters are merged first and "pocURI" is written
     * afterwards, so a request parameter also named pocURI is overwritten by the POC URI. A null
     * or empty aParams skips the merge, and a null aPocURI leaves any existing pocURI entry as it
     * was.
     */
    protected void resolve(final ObjectID aPortletWindowID, final URI aPocURI, 
            String aName, Map<String, String[]> aParams,
            StateHolderController aController, StateManagerService aStateManager) throws StateException {
        
            if (LOGGER.isLogging(LOG_LEVEL)) {
                LOGGER.text(LOG_LEVEL, "resolve", "resolving the portlet URI = {0} " +
                        "for window {1} with parameters = {2}.", 
                        new Object[] {aPocURI, aPortletWindowID, aParams});
            }

            // The controller is bound to both the window ID and the caller's state holder
            // controller, so parameter writes land in that state rather than in a copy owned by
            // this class.
            final PortletAccessorFactory factory = aStateManager
                    .getAccessorFactory(PortletAccessorFactory.class);
            final PortletAccessorController portletAccessorController = 
                factory.getPortletAccessorController(aPortletWindowID, aController);
            // The finally block disposes the controller even when reading or writing the
            // parameters throws.
            try {
                @SuppressWarnings("unchecked")
                final Map<String, String[]> queryParams = portletAccessorController
                        .getParameters();
                // put request parameters
                if (aParams != null && !aParams.isEmpty()) {
                    // putAll replaces entries with equal keys, e.g. existing {a=[1], c=[4]} merged
                    // with {a=[2], b=[3]} gives {a=[2], b=[3], c=[4]}.
                    queryParams.putAll(aParams);
                }
                
                if (aPocURI != null) {
                    // Stored as a one-element array because parameter values in this map are
                    // String arrays.
                    queryParams.put("pocURI", new String[] { aPocURI.toString() });
                }
            } finally {
                portletAccessorController.dispose();
            }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean resolve(final Resolved aResolved, final URI aURI, final String unused, 
            final Map<String, String[]> aEverything, final Set<Binding> binding, final Context aContext)
            throws ResolutionException, StateException {

        // Both services are fetched on every call; the state manager is disposed again before this
        // method returns.
        final Identification identification = services.getIdentification();
        final StateManagerService stateManager = services.getStateManager(aContext);

        try {
            // The unused name argument is passed through as aName, where the per-window resolve
            // ignores it.
            return resolve(aResolved, aURI, unused, aEverything, binding, identification, stateManager);
        } finally {
            // Runs after the delegate returns or throws, so a state manager is never left open by
            // this method.
            stateManager.dispose();
        }
    }

    /**
     * Returns true only when the binding check passes and the window parameters were written;
     * returns false otherwise. IOException, SerializationException and URISyntaxException raised
     * by the work inside are rethrown wrapped in the matching resolution exception type.
     */
    protected boolean resolve(final Resolved aResolved, final URI aURI, final String aName, 
            Map<String, String[]> aEverything, Set<Binding> binding, Identification identification, 
            StateManagerService stateManager) throws ResolutionException, StateException {
        
        final boolean bCheck = LOGGER.isLogging(LOG_LEVEL);

        // Only proceeds when Helper.isCompatible accepts HTTP_BINDING against the requested
        // binding set.
        if (Helper.isCompatible(HTTP_BINDING, binding)) {
            if (bCheck) {
                LOGGER.text(LOG_LEVEL, "resolve", "resolving uri {0}.", 
                        new Object[] { aURI });
            }
            try {
                final PortletURI portletURI = new PortletURI(aURI, identification);
                final ObjectID portletWindowID = portletURI.getPortletWindowID();
                final URI pocURI = portletURI.getPocURI();

                if (bCheck) {
                    LOGGER.text(LOG_LEVEL, "resolve", "resolving: windowID = {0}, "
                            + "pocID = {1}.", new Object[] { portletWindowID, pocURI });
                }
                resolve(portletWindowID, pocURI, aName, aEverything, aResolved
                        .getStateHolderController(), stateManager);
                
                // Set only after the parameters were written, so a failure above leaves the
                // binding of aResolved unchanged.
                aResolved.setBinding(HTTP_GET_BINDING);
                return true;
                
            } catch (IOException excp) {
                throw new ResolutionIOException(excp);
            } catch (SerializationException excp) {
                throw new ResolutionSerializationException(excp);
            } catch (URISyntaxException excp) {
                throw new ResolutionURIException(excp);
            }
        }
        if (bCheck) {
            LOGGER.text(LOG_LEVEL, "resolve", "unsupported binding");
        }
        // False tells the caller this resolver does not handle the requested bindings.
        return false;

    }
    
}
