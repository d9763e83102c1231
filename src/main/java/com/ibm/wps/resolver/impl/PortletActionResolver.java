/*
 * Turns a portlet URI into an action on that portlet window's state, but only when the caller
 * accepts the HTTP POST binding. The public resolve parses the URI into a window ID and marks that
 * window as the action target through a target accessor. It then hands a per-window accessor to
 * the protected resolve, which merges the request parameters into the window's parameters and
 * records the URI under "pocURI". Each accessor controller is disposed before the method moves on,
 * and the state manager is disposed after both. Dependencies come from a Services holder supplied
 * through Parameters.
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
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

/**
 * Provides action resolution for Portlet URIs.
 *
 * <p/>
 * <b>Implements:</b>
 * <ul>
 * <li>{@link ResolutionService}</li>
 * </ul>
 *
 * @see PortletURI
 */
public class PortletActionResolver implements ResolutionService, com.ibm.portal.resolver.Constants {

    /**
     * The accepted binding type. Any resolve requests without compatible binding type will be rejected.
     */
    private static final Binding ACCEPTED_BINDING = HTTP_POST_BINDING;

    /**
     * Copyright statement.
     */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * The log level to use.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The logger instance for the class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletActionResolver.class);

    /**
     * Declares the dependencies of this action resolver.
     */
    public interface Parameters {
        /**
         * @return the services holder.
         */
        public Services getServices();
    }

    /**
     * Dependencies used by the no-argument constructor; they return the shared Services holder, so
     * every resolver built this way uses the same services.
     */
    public static class DefaultParameters implements Parameters {
        public Services getServices() {
            return Services.SINGLETON;
        }
    }

    /**
     * The services holder.
     */
    private final Services services;

    /**
     * Creates an instance of this action resolver.
     */
    public PortletActionResolver() {
        this(new DefaultParameters());
    }

    /**
     * Creates an instance of this action resolver.
     *
     * @param aParams the service dependencies.
     */
    public PortletActionResolver(final Parameters aParams) {
        // The logging check is read once, so the entry and exit traces of one call either both
        // appear or both do not.
        final boolean debug = LOGGER.isLogging(LOG_LEVEL);

        if (debug)
            LOGGER.entry(LOG_LEVEL, "PortletActionResolver(aParams)", new Object[] { aParams });

        // The public resolve asserts that this is non-null, so a Parameters implementation must
        // return a Services holder.
        this.services = aParams.getServices();

        if (debug)
            LOGGER.exit(LOG_LEVEL, "PortletActionResolver(aParams)");
    }

    /**
     * Checks the validity of the given binding.
     *
     * @param anAcceptedBindings {@inheritDoc}
     *
     * @return {@code true} if the accepted binding is compatible with the given bindings, {@code false} otherwise.
     *
     * @see #ACCEPTED_BINDING
     */
    protected boolean isValidBinding(final Set<Binding> anAcceptedBindings) {
        assert (anAcceptedBindings != null);

        final boolean debug = LOGGER.isLogging(LOG_LEVEL);

        if (debug)
            LOGGER.entry(LOG_LEVEL, "isValidBinding(acceptedBindings)", new Object[] { anAcceptedBindings });

        // Checks the fixed POST binding against the caller's set; when this is false, the public
        // resolve changes no state and returns false.
        final boolean retVal = Helper.isCompatible(ACCEPTED_BINDING, anAcceptedBindings);

        if (debug)
            LOGGER.exit(LOG_LEVEL, "isValidBinding(acceptedBindings)", retVal);

        return retVal;
    }

    /**
     * Performs the action on the given portlet state.
     *
     * @param aResolved               {@inheritDoc}
     * @param aPortletAccessorCtrl    the ctrl
     * @param aPocURI                 the pocURI
     * @param aVerb                   {@inheritDoc}
     * @param aParams                 {@inheritDoc}
     * @param anAcceptedBindings      {@inheritDoc}
     * @param aCtx the ctx
     *
     * @return {@inheritDoc}
     *
     * @throws ResolutionException {@inheritDoc}
     * @throws StateException if an error occurs with the portlet state.
     */
    protected boolean resolve(final Resolved aResolved, final PortletAccessorController aPortletAccessorCtrl, final URI aPocURI, final String aVerb,
                              final Map<String, String[]> aParams, final Set<Binding> anAcceptedBindings, final Context aCtx)
    throws ResolutionException, StateException {

        assert (aPortletAccessorCtrl != null);
        assert (aPocURI != null);

        final boolean debug = LOGGER.isLogging(LOG_LEVEL);

        if (debug)
            LOGGER.entry(LOG_LEVEL, "resolve(res, portletCtrl, uri, verb, params, acceptedBindings, ctx)", new Object[] { aPocURI, aVerb, aParams });

        // The merged parameters are written straight into the map returned by the controller, and
        // no other call is made to store them.
        final Map<String, String[]> ctrlParams = aPortletAccessorCtrl.getParameters();

        assert (ctrlParams != null);

        // Null or empty request parameters leave the window's parameters unchanged. Otherwise
        // putAll overwrites entries with the same name: existing {a:[1], b:[2]} plus request
        // {a:[9]} gives {a:[9], b:[2]}.
        if (aParams != null && !aParams.isEmpty()) {
            ctrlParams.putAll(aParams);
        }

        // This is set after the merge, so a request parameter named "pocURI" cannot override the
        // value derived from the portlet URI.
        MapHelper.setParameter("pocURI", aPocURI.toString(), ctrlParams);

        if (debug)
            LOGGER.exit(LOG_LEVEL, "resolve(res, portletCtrl, uri, verb, params, acceptedBindings, ctx)");

        // Always true: once this path is reached the action counts as encoded, and failures arrive
        // only as exceptions.
        return true;
    }

    /**
     * Modifies the state associated with the given portlet.
     *
     * @param aResolved               {@inheritDoc}
     * @param aPortletUri             {@inheritDoc}
     * @param aVerb                   {@inheritDoc}
     * @param aParams                 {@inheritDoc}
     * @param anAcceptedBindings      {@inheritDoc}
     * @param aCtx the ctx
     *
     * @return {@inheritDoc}
     *
     * @throws ResolutionException {@inheritDoc}
     * @throws StateException if an error occurs.
     */
    public boolean resolve(final Resolved aResolved, final URI aPortletUri, final String aVerb, final Map<String, String[]> aParams,
                           final Set<Binding> anAcceptedBindings, final Context aCtx)
    throws ResolutionException, StateException {

        assert (aResolved != null);
        assert (this.services != null);

        final boolean debug = LOGGER.isLogging(LOG_LEVEL);

        if (debug)
            LOGGER.entry(LOG_LEVEL, "resolve(res, uri, verb, params, acceptedBindings, ctx)", new Object[] { aPortletUri, aVerb, aParams });

        // Stays false when the binding check rejects the request, which is how callers learn that
        // nothing was resolved.
        boolean result = false;

        try {
            if (isValidBinding(anAcceptedBindings)) {
                final Identification identification = this.services.getIdentification();

                assert (identification != null);

                // A state manager is obtained for each call and released in the outer finally
                // block, whatever happens in between.
                final StateManagerService stateMngr = this.services.getStateManager(aCtx);

                assert (stateMngr != null);

                try {
                    final StateHolderController stateHolderCtrl = aResolved.getStateHolderController();

                    assert (stateHolderCtrl != null);

                    // The identification service turns the identifiers in the URI into object IDs.
                    // Parsing failures reach the catch blocks below and are rethrown as resolution
                    // exceptions.
                    final PortletURI portletUri = new PortletURI(aPortletUri, identification);
                    final ObjectID windowOID = portletUri.getPortletWindowID();

                    assert (windowOID != null);

                    if (debug)
                        LOGGER.text(LOG_LEVEL, "resolve(res, uri, verb, params, acceptedBindings, ctx)", "Encoding an action for portlet-window [{0}] on page [{1}].", new Object[] { windowOID,
                                portletUri.getPageID() });

                    final PortletTargetAccessorFactory portletTargetAccessorFactory =
                        stateMngr.getAccessorFactory(PortletTargetAccessorFactory.class);

                    PortletTargetAccessorController portletTargetCtrl = null;

                    // The target controller is bound to the current HTTP request and to the state
                    // holder of the Resolved, so the target it sets belongs to that state.
                    portletTargetCtrl = portletTargetAccessorFactory.getPortletTargetAccessorController(Helper.getHttpServletRequest(aCtx), stateHolderCtrl);

                    // The window is marked as the action target. The controller is disposed even
                    // if setTarget throws, and before the per-window controller is requested.
                    try {
                        portletTargetCtrl.setTarget(TargetType.PORTLET_ACTION, windowOID);
                    } finally {
                        portletTargetCtrl.dispose();
                    }

                    final PortletAccessorFactory portletAccessorFactory =
                        stateMngr.getAccessorFactory(PortletAccessorFactory.class);

                    PortletAccessorController portletAccessorCtrl = null;

                    // The per-window accessor works on the same state holder, so the parameter
                    // changes land in the state that the Resolved carries back to the caller.
                    portletAccessorCtrl = portletAccessorFactory.getPortletAccessorController(windowOID, stateHolderCtrl);

                    try {
                        // The protected overload is the point where a subclass can change how the
                        // request is applied to the window. Its controller is disposed whether or
                        // not it succeeds.
                        result = resolve(aResolved, portletAccessorCtrl, portletUri.getPocURI(), aVerb, aParams,
                                anAcceptedBindings, aCtx);
                    } finally {
                        portletAccessorCtrl.dispose();
                    }
                } finally {
                    // Released only on the valid-binding path, because the manager is obtained
                    // only there.
                    stateMngr.dispose();
                }
            } else {
                if (debug)
                    LOGGER.text(LOG_LEVEL, "resolve(res, uri, verb, params, acceptedBindings, ctx)", "The set of accepted bindings [{0}] is not sufficient.", new Object[] { anAcceptedBindings });
            }
        } catch (final URISyntaxException exception) {
            // Checked URI, serialization and I/O failures become resolution exception subtypes
            // that keep the cause. StateException is declared by the method and passes through
            // unchanged.
            throw new ResolutionURIException(exception);
        } catch (final SerializationException exception) {
            throw new ResolutionSerializationException(exception);
        } catch (final IOException exception) {
            throw new ResolutionIOException(exception);
        }

        // The resulting state is written out only when tracing is on. This runs after the
        // controllers are disposed and reads the state holder directly from the Resolved.
        if (debug) {
            LOGGER.text(LOG_LEVEL, "resolve(res, uri, verb, params, acceptedBindings, ctx)", "State: [{0}].", new Object[] {
                StateHelper.writeState(aResolved.getStateHolderController())
            });
            LOGGER.exit(LOG_LEVEL, "resolve(res, uri, verb, params, acceptedBindings, ctx)", result);
        }

        return result;
    }

}
