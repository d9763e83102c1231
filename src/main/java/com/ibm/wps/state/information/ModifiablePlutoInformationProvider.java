/*
 * Extends the read-only information provider so that a request can change portlet state and record
 * a redirect. For each portlet window, getPortletStateProvider takes an action provider from its
 * pool, resets it with a writable state holder controller and the inherited request fields, and
 * adds it to the inherited usedProviders collection. sendRedirect does not touch the response; it
 * only stores the URL, which getRedirectURL returns until the next reset or dispose clears it.
 * Because instances are pooled, dispose and reset must clear the redirect so that it does not
 * carry over into the next request.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.nls.information.NlsDynamicInformationProviderException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;

import java.io.IOException;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ModifiablePlutoInformationProvider extends PlutoInformationProvider implements Disposable {

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(
      ModifiablePlutoInformationProvider.class);

   /**
    * Shared pool of action providers, supplied by the factory when this instance is created.
    */
   protected final ObjectPool<PortletActionProviderImpl> actionProviderPool;

   /**
    * Redirect URL recorded by sendRedirect; null means no redirect since the last reset or
    * dispose.
    */
   protected String iRedirectURL;

   /**
    * All arguments except the action provider pool go unchanged to the superclass.
    */
   public ModifiablePlutoInformationProvider(ObjectPool plutoProviderPool,
      ObjectPool<PortletURLProviderImpl> portletURLProviderPool,
      ObjectPool<SimplePortletURLProvider> simpleURLProviderPool,
      ObjectPool<PortletResourceURLProviderImpl> portletResourceURLProviderPool,
      ObjectPool<PortletActionProviderImpl> actionProviderPool, Identification identification,
      ProfileFactory profileFactory, ConfigService config, PortalSharedStateMapperHome sharedStateMapper) {
      super(plutoProviderPool, portletURLProviderPool, simpleURLProviderPool, portletResourceURLProviderPool,
         identification, profileFactory, config, sharedStateMapper);
      this.actionProviderPool = actionProviderPool;
   }

   @Override
   public void dispose() {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "dispose");
      }
      // Cleared before the inherited dispose, so a pooled instance that is handed out again starts
      // with no redirect.
      iRedirectURL = null;
      super.dispose();
   }

   @Override
   public PortletStateProvider getPortletStateProvider(PortletWindow pw) {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "getPortletActionProvider(PortletWindow)", pw);
      }
      try {
         PortletActionProviderImpl portletActionProvider = actionProviderPool.get();
         portletActionProvider.reset(pw, getRealPortletMode(pw), request, response, portletFactory,
            targetFactory, contentNode, getStateController(), sharedStateMapper);
         // Recorded with the other providers handed out during this request.
         usedProviders.add(portletActionProvider);
         if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "getPortletActionProvider(PortletWindow)", portletActionProvider);
         }
         return portletActionProvider;
      } catch (ObjectInstantiationException oie) {
         // Pool failures are wrapped with the pool itself for the message.
         throw new NlsObjectInstantiationException(actionProviderPool, oie);
      } catch (StateException se) {
         // State errors from the mode lookup, the controller lookup or the reset are wrapped with
         // this provider.
         throw new NlsDynamicInformationProviderException(this, se);
      }
   }

   @Override
   public String getRedirectURL() {
      if (LOGGER.isLogging(112)) {
         LOGGER.exit(112, "getRedirectURL()", iRedirectURL);
      }
      return iRedirectURL;
   }

   /**
    * Resets the inherited request state, then clears any recorded redirect.
    */
   public void reset(HttpServletRequest request, HttpServletResponse response, StateAccessorFactory factory,
      PortletAccessorFactory portletFactory, PortletTargetAccessorFactory targetFactory,
      SelectionAccessorFactory selectionFactory, URLAccessorFactoryEx accessorFactory,
      PortletURLAccessorFactory portletURLFactory, ProfileFactory profileFactory, ContentNode currentNode,
      ResourceURLCloneProvider resourceURLCloneProvider) {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "reset");
      }
      super.reset(request, response, factory, portletFactory, targetFactory, selectionFactory,
         accessorFactory, portletURLFactory, currentNode, resourceURLCloneProvider);
      iRedirectURL = null;
   }

   @Override
   public void sendRedirect(String url) throws IOException {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "sendRedirect(String)", url);
      }
      iRedirectURL = url;
      if (LOGGER.isLogging(112)) {
         LOGGER.exit(112, "sendRedirect(String)");
      }
   }

   /**
    * Returns the state holder controller for the current request.
    */
   protected StateHolderController getStateController() throws StateNotWriteableException,
      StateNotInRequestException {
      // A new accessor controller is obtained per call; the finally disposes it even if the holder
      // lookup throws, while the returned holder controller is left to the caller.
      StateAccessorController stateAccessorController = stateFactory.getStateAccessorController();
      try {
         return stateAccessorController.getStateHolderController(request);
      } finally {
         stateAccessorController.dispose();
      }
   }
}
