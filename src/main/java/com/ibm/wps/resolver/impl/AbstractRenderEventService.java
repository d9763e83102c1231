package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.cor.service.ContentModelProvider;
import com.ibm.portal.cor.service.PortletModelProvider;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.exceptions.ObjectIDMissingException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.Principal;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * Base class for services handling render events.
 * 
 */
public class AbstractRenderEventService {
    
    /** Interface for dependencies injected through constructor. */
    public interface Dependencies {
        
        /** Returns dependency <code>ContentModelProvider</code>. */
        ContentModelProvider getContentModelProvider();

        /** Returns dependency <code>Identification</code>. */
        Identification getIdentification();

        /** Returns dependency <code>PortletModelProvider</code>. */
        PortletModelProvider getPortletModelProvider();
        
        /** Returns dependency <code>PumaHome</code>. */
        PumaHome getPumaHome();
    }
    
    /** CopyRight */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logging stuff. */
    private static final String LOG_CLASS = AbstractRenderEventService.class.getName();
    /**
     * All logging in this class is gated on this one level, so entry, exit and "not a page"
     * messages appear only when FINER is enabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** The ID of the resolver typically used in the URL which triggers this service. */
    public static final String TYPE_ID = PortletResolver.TYPE_ID;
    
    /** The dependency <code>Identification</code> injected through constructor. */
    private final Identification identification;

    /** The dependency <code>ContentModelProvider</code> injected through constructor. */
    private final ContentModelProvider contentModelProvider;
    
    /** The dependency <code>PortletModelProvider</code> injected through constructor. */
    private final PortletModelProvider portletModelProvider;

    /** The dependency <code>PumaHome</code> injected through constructor. */
    private final PumaHome pumaHome;
    
    /**
     * Constructor with dependency injection.
     * 
     * @param aDeps the dependencies.
     */
    protected AbstractRenderEventService(final Dependencies aDeps) {
        // Dependencies are read once here and kept in final fields, so later changes to what aDeps
        // returns are not seen by this instance.
        identification = aDeps.getIdentification();
        contentModelProvider = aDeps.getContentModelProvider();
        portletModelProvider = aDeps.getPortletModelProvider();
        pumaHome = aDeps.getPumaHome();
    }
    
    /**
     * Returns the current principal.
     * 
     * @return  the current principal.
     * @throws PumaException when acquiring the current principal failed.
     */
    private final Principal getCurrentPrincipal(final PumaHome aPumaHome) throws PumaException {
        // Uses the passed PumaHome rather than the field, so callers decide which profile source
        // is consulted.
        final User user = aPumaHome.getProfile().getCurrentUser();
        return getPrincipal(user);
    }
    
    /**
     * Returns the principal of the passed user.
     * 
     * @param aUser the user we want to get the principal of.
     * @return the principal of the passed user.
     */
    private final Principal getPrincipal(final User aUser) {
        // A null user maps to a null principal, which is then passed unchanged into the request
        // object.
        return aUser != null ? 	PumaHelper.getOldUser(aUser) :	null;
    }
    
    /**
     * Creates an instance of <code>RenderEventRequestImpl</code>
     * core request object from the passed request parameters.

     * @param aTargetURI this is the target URI we resolve the request for.
     * @param aParams request parameters.
     * @param aCtx context to be used for the request and whenever objects get resolved
     *   (look up the object identified by an OID).
     * @return the request object created.
     * @throws ModelException 
     * @throws SerializationException 
     * @throws URISyntaxException 
     * @throws IOException 
     * @throws PumaException 
     */
    protected RenderEventRequestImpl getRequest(final URI aTargetURI, final Map<String, String[]> aParams,
            final Context aCtx) throws ModelException, SerializationException, URISyntaxException, IOException,
            PumaException, ResolutionException {
        
        // Evaluated once so that the entering and exiting calls of one invocation are both logged
        // or both skipped.
        final boolean check = LOGGER.isLoggable(LOG_LEVEL);
        if (check) {
            LOGGER.entering(LOG_CLASS, "getRequest(aPortletURI, aParams, ctx)", 
                    new Object[] { aTargetURI, MapHelper.toString(aParams), Helper.getClass(aCtx) });
        }
        
        final PortletURI portletURI = new PortletURI(aTargetURI, identification);
        final ObjectID pageID = portletURI.getPageID();
        final ObjectID portletWindowID = portletURI.getPortletWindowID();
        // The page ID is checked before the window ID, so a URI lacking both reports the
        // CONTENT_NODE type.
        if (pageID == null) {
            throw new ObjectIDMissingException(ResourceType.CONTENT_NODE);
        }
        if (portletWindowID == null) {
            throw new ObjectIDMissingException(ResourceType.NAVIGATION_NODE);
        }
        // May return null when the page ID resolves to something other than a page; that null is
        // passed through to the caller.
        final RenderEventRequestImpl result = getRequest(portletURI.getPocURI(), aParams, portletWindowID, pageID,
                aCtx);

        if (check) {
            LOGGER.exiting(LOG_CLASS, "getRequest(aPortletURI, aParams, ctx)", result);
        }
        
        return result;
    }
        
    /**
     * Creates an instance of <code>RenderEventRequestImpl</code>
     * from the passed pageID:portletWindowID tuple.
     *
     * @param aTargetURI the POC URI as passed by the application. This is needed by the
     *   application to access previous view state.
     * @param aParams request parameters.
     * @param aPortletWindowID holds the ID of the portlet window to which we want 
     *   to deliver the event.
     * @param aPageID identifies the page on which the portlet resides.
     * @param aCtx aCtx context to be used for the request and whenever objects get resolved
     *   (look up the object identified by an OID).
     * @return the request object created, or <code>null</code> if the ID does not identify a page.
     * @throws ModelException 
     */    
    protected RenderEventRequestImpl getRequest(final URI aTargetURI, final Map<String, String[]> aParams,
            final ObjectID aPortletWindowID, final ObjectID aPageID, final Context aCtx) throws ModelException,
            PumaException, IOException {

        final boolean check = LOGGER.isLoggable(LOG_LEVEL);
        if (check) {
            LOGGER.entering(LOG_CLASS, "getRequest(aPocURI, aParams, aWndID, aPageID, aCtx)", 
                new Object[] { aTargetURI, MapHelper.toString(aParams), aPortletWindowID, aPageID, Helper.toString(aCtx) });
        }
        
        final ContentModel contentModel = contentModelProvider.getContentModel(aCtx);
        // have to get the page first in order to access the per-page layout and portlet models.
        final Object node = contentModel.getLocator().findByID(aPageID);

        final RenderEventRequestImpl result;
        // Any node that is not a ContentPage, including no node at all, yields a null result
        // rather than an exception.
        if (node != null && node instanceof ContentPage) {
            final ContentPage page = (ContentPage) node;

            // 1. Determine the portlet window we deliver the event to.
            // Have to get the qualifier first.
            final LayoutModel layoutModel = contentModel.getLayoutModel(page);
            // These asserts run only with assertions enabled. The cast throws ClassCastException
            // if the window ID names a layout node that is not a LayoutControl.
            assert layoutModel != null;
            final LayoutControl layoutControl = (LayoutControl) layoutModel.getLocator().findByID(aPortletWindowID);
            assert layoutControl != null;
            // The portlet model is obtained per page and per context, so the window must be looked
            // up in the model of the page found above.
            final PortletModel portletModel = portletModelProvider.getPortletModel(page, aCtx);
            assert portletModel != null;
            final PortletWindow portletWindow = portletModel.getPortletWindow(layoutControl);
            assert portletWindow != null;

            // 2. Find the principal performing the rendering action.
            final Principal principal = getCurrentPrincipal(pumaHome);

            // 3. Collect the page parameters as passed from the portal framework.
            // <- implicitly passed
            result = new RenderEventRequestImpl(aTargetURI, aParams, page, portletWindow, principal, portletModel, aCtx);
        } else {
            // The null result is reported only at the FINER level; otherwise it is returned
            // silently.
            if (check) {
                LOGGER.log(LOG_LEVEL, "The OID [{0}] does not identify a page.", aPageID);
            }
            result = null;
        }
        
        if (check) {
            LOGGER.exiting(LOG_CLASS, "getRequest(aPocURI, aParams, aWndID, aPageID, aCtx)", result);
        }
        
        return result;
    }

    /**
     * Returns the targeted service handler.
     * 
     * @param <T> the type of the Service interface implemented by the service to be returned
     * @param aType the interface class associated with the requested service
     * @param aKey the key for the service we want
     * @param aCtx the context used to create the service returned
     * @return  the service handler
     * @throws CoreException when the service could not be found.
     */
    protected <T> T getServiceHandler(final Class<T> aType, final String aKey, final Context aCtx)
            throws CoreException, ResolutionException {
        // These checks apply only with assertions enabled; without them, nulls reach the helper
        // unchecked.
        assert aType != null;
        assert aKey != null;
        assert aCtx != null;
        
        // Services are always looked up under the portlet resolver's TYPE_ID, whatever subclass
        // calls this.
        return com.ibm.wps.resolver.utils.Helper.getServiceHandler(aType, TYPE_ID, aKey, aCtx);
    }

    /**
     * Determines the service ID from the passed portlet definition service
     * targets bound to the passed layout level binding ID.
     * 
     * @param aKey the key for the service we want.
     * @param aWindow the targeted portlet entity. 
     * @param aDef the corresponding portlet definition.
     * @param aModel the corresponding portlet model.
     * @return the service ID determined. 
     * @throws ModelException when retrieving the layout level failed.
     */
    protected String getServiceID(final String aKey, final PortletEntity aWindow, final PortletDefinition aDef,
            final PortletModel aModel) throws ModelException, ResolutionException {
        assert aKey != null;
        assert aWindow != null;
        assert aDef != null;
        assert aModel != null;
        
        final boolean check = LOGGER.isLoggable(LOG_LEVEL);
        if (check) {
            LOGGER.entering(LOG_CLASS, "getServiceID(key, pe, pd, pm)", new Object[] { aKey, aWindow, aDef, aModel });
        }

        // A null result becomes ServiceNotFoundException, so callers never receive null, and the
        // exit is logged only on success.
        final String result = com.ibm.wps.resolver.utils.Helper.getServiceID(aKey, aWindow, aDef, aModel, null);
        if (result == null) {
            throw new ServiceNotFoundException(aKey);            
        }
        
        if (check) {
            LOGGER.exiting(LOG_CLASS, "getServiceID(key, pe, pd, pm)", result);            
        }
        
        return result;
    }
}
