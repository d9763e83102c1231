/*
 * Builds request-scoped information providers from six object pools, one per provider type, all
 * made through the pool factory that the Context supplies at construction. Each pool creates its
 * objects through an inner instantiator whose newObject passes the new instance its own pool,
 * other pools and services taken from the Context. newInformationProvider and
 * newModifiableInformationProvider take an instance from the read-only or the modifiable pool and
 * reset it with the request, response, content node and accessor factories fetched fresh from the
 * Context. compact forwards to every pool. Pool creation failures surface as
 * NlsObjectInstantiationException and accessor lookup failures as IllegalStateException.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InformationProviderFactoryImpl implements InformationProviderFactory {
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(InformationProviderFactoryImpl.class);

   /**
    * Source of the pool factory, used once in the constructor, and of the accessor factories and
    * services read later on each provider request or object creation.
    */
   protected final Context iContext;
   /**
    * The instantiators read these pool fields only when newObject runs, not when they are built,
    * so they rely on the constructor having assigned all six before any object is created through
    * them.
    */
   protected final ObjectPool<ModifiablePlutoInformationProvider> plutoProviderCtrlPool;
   protected final ObjectPool<PortletActionProviderImpl> portletActionProviderPool;
   protected final ObjectPool<PlutoInformationProvider> plutoProviderReadOnlyPool;
   protected final ObjectPool<PortletURLProviderImpl> portletURLProviderPool;
   protected final ObjectPool<SimplePortletURLProvider> simpleURLProviderPool;
   protected final ObjectPool<PortletResourceURLProviderImpl> portletResourceURLProviderPool;

   /**
    * Creates all six pools up front and keeps the Context for the lookups that happen per call.
    */
   public InformationProviderFactoryImpl(Context iContext) {
      this.iContext = iContext;
      ObjectPoolFactory poolFactory = iContext.getPoolFactory();

      portletURLProviderPool = poolFactory.newPool(new PortletURLProviderInstantiator());
      portletResourceURLProviderPool = poolFactory.newPool(new PortletResourceURLProviderInstantiator());
      plutoProviderCtrlPool = poolFactory.newPool(new PlutoProviderCtrlInstantiator());
      plutoProviderReadOnlyPool = poolFactory.newPool(new PlutoProviderReadOnlyInstantiator());
      portletActionProviderPool = poolFactory.newPool(new PortletActionProviderInstantiator());
      simpleURLProviderPool = poolFactory.newPool(new SimplePortletURLProviderInstantiator());
   }

   /**
    * Asks each of the six pools to compact; what compacting frees depends on the pool
    * implementation.
    */
   @Override
   public void compact() {
      portletURLProviderPool.compact();
      portletResourceURLProviderPool.compact();
      plutoProviderCtrlPool.compact();
      plutoProviderReadOnlyPool.compact();
      portletActionProviderPool.compact();
      simpleURLProviderPool.compact();
   }

   /**
    * Takes a modifiable provider from its pool and resets it for this request. The trace labels
    * name newPlutoInformationProvider.
    */
   private DynamicInformationProvider internalNewModifiableInformationProvider(HttpServletRequest request,
      HttpServletResponse response, ContentNode currentNode) {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "newPlutoInformationProvider");
      }
      try {
         ModifiablePlutoInformationProvider provider = plutoProviderCtrlPool.get();

         // The six accessor factory getters are called on every request and each may throw the
         // accessor exceptions handled below, so a failing lookup aborts the call after the
         // provider was taken from the pool.
         provider.reset(request, response, iContext.getStateAccessorFactory(),
            iContext.getPortletAccessorFactory(), iContext.getPortletTargetAccessorFactory(),
            iContext.getSelectionAccessorFactory(), iContext.getURLAccessorFactoryEx(),
            iContext.getPortletURLAccessorFactory(), currentNode, iContext.getResourceURLCloneProvider());

         if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "newPlutoInformationProvider", provider);
         }
         return provider;
      } catch (ObjectInstantiationException e) {
         // A pool that cannot create an instance is reported through the NLS wrapper with the
         // original exception as its argument.
         throw new NlsObjectInstantiationException(e);
      } catch (CannotInstantiateAccessorException e) {
         // Accessor lookup failures become unchecked, carrying only the message text of the
         // original exception.
         throw new IllegalStateException(e.getMessage());
      } catch (UnknownAccessorTypeException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Same steps as the modifiable variant but on the read-only pool; it catches StateException as
    * a whole rather than the two accessor exceptions listed separately above.
    */
   private DynamicInformationProvider internalNewInformationProvider(HttpServletRequest request,
      HttpServletResponse response, ContentNode currentNode) {
      if (LOGGER.isLogging(112)) {
         LOGGER.entry(112, "newReadOnlyPlutoInformationProvider");
      }
      try {
         PlutoInformationProvider provider = plutoProviderReadOnlyPool.get();

         provider.reset(request, response, iContext.getStateAccessorFactory(),
            iContext.getPortletAccessorFactory(), iContext.getPortletTargetAccessorFactory(),
            iContext.getSelectionAccessorFactory(), iContext.getURLAccessorFactoryEx(),
            iContext.getPortletURLAccessorFactory(), currentNode, iContext.getResourceURLCloneProvider());

         if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "newReadOnlyPlutoInformationProvider", provider);
         }
         return provider;
      } catch (ObjectInstantiationException e) {
         throw new NlsObjectInstantiationException(e);
      } catch (StateException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Public entry for the read-only kind; all work happens in the private helper.
    */
   @Override
   public DynamicInformationProvider newInformationProvider(HttpServletRequest request,
      HttpServletResponse response, ContentNode currentNode) {
      return internalNewInformationProvider(request, response, currentNode);
   }

   /**
    * Public entry for the modifiable kind, which adds action provider and redirect handling.
    */
   @Override
   public DynamicInformationProvider newModifiableInformationProvider(HttpServletRequest request,
      HttpServletResponse response, ContentNode currentNode) {
      return internalNewModifiableInformationProvider(request, response, currentNode);
   }

   /**
    * New action providers get only a reference to their own pool.
    */
   protected class PortletActionProviderInstantiator extends InstantiatorAdapter<PortletActionProviderImpl>
   {
      @Override
      public PortletActionProviderImpl newObject() throws IllegalAccessException, InstantiationException,
         ExceptionInInitializerError, SecurityException {
         return new PortletActionProviderImpl(portletActionProviderPool);
      }
   }

   /**
    * New modifiable providers get their own pool, the URL, simple URL, resource URL and action
    * provider pools, and four services read from the Context at creation time, so a service is
    * bound to an instance for as long as it stays in the pool.
    */
   protected class PlutoProviderCtrlInstantiator extends
      InstantiatorAdapter<ModifiablePlutoInformationProvider>
   {
      @Override
      public ModifiablePlutoInformationProvider newObject() throws IllegalAccessException,
         InstantiationException, ExceptionInInitializerError, SecurityException {
         return new ModifiablePlutoInformationProvider(plutoProviderCtrlPool, portletURLProviderPool,
            simpleURLProviderPool, portletResourceURLProviderPool, portletActionProviderPool, iContext
               .getIdentificationService(), iContext.getProfileFactory(), iContext.getConfigService(),
            iContext.getSharedStateMapperHome());
      }
   }

   /**
    * Like the modifiable instantiator but without the action provider pool.
    */
   protected class PlutoProviderReadOnlyInstantiator extends InstantiatorAdapter<PlutoInformationProvider>
   {
      @Override
      public PlutoInformationProvider newObject() throws IllegalAccessException, InstantiationException,
         ExceptionInInitializerError, SecurityException {
         return new PlutoInformationProvider(plutoProviderReadOnlyPool, portletURLProviderPool,
            simpleURLProviderPool, portletResourceURLProviderPool, iContext.getIdentificationService(),
            iContext.getProfileFactory(), iContext.getConfigService(), iContext.getSharedStateMapperHome());
      }
   }

   /**
    * New URL providers get their pool, the profile factory and the fragment selection service.
    */
   protected class PortletURLProviderInstantiator extends InstantiatorAdapter<PortletURLProviderImpl>
   {
      @Override
      public PortletURLProviderImpl newObject() throws IllegalAccessException, InstantiationException,
         ExceptionInInitializerError, SecurityException {
         return new PortletURLProviderImpl(portletURLProviderPool, iContext.getProfileFactory(), iContext
            .getFragmentSelectionService());
      }
   }

   /**
    * New simple URL providers get only their own pool.
    */
   protected class SimplePortletURLProviderInstantiator extends
      InstantiatorAdapter<SimplePortletURLProvider>
   {
      @Override
      public SimplePortletURLProvider newObject() throws IllegalAccessException, InstantiationException,
         ExceptionInInitializerError, SecurityException {
         return new SimplePortletURLProvider(simpleURLProviderPool);
      }
   }

   /**
    * New resource URL providers get their pool and the profile factory.
    */
   protected class PortletResourceURLProviderInstantiator extends
      InstantiatorAdapter<PortletResourceURLProviderImpl>
   {
      @Override
      public PortletResourceURLProviderImpl newObject() throws IllegalAccessException,
         InstantiationException, ExceptionInInitializerError, SecurityException {
         return new PortletResourceURLProviderImpl(portletResourceURLProviderPool, iContext
            .getProfileFactory());
      }
   }

   /**
    * Everything the factory needs from its environment; only the six accessor factory getters
    * declare the lookup exceptions that the provider methods translate.
    */
   public interface Context {
      ObjectPoolFactory getPoolFactory();

      StateAccessorFactory getStateAccessorFactory() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      PortletAccessorFactory getPortletAccessorFactory() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      PortletTargetAccessorFactory getPortletTargetAccessorFactory() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      SelectionAccessorFactory getSelectionAccessorFactory() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      URLAccessorFactoryEx getURLAccessorFactoryEx() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      PortletURLAccessorFactory getPortletURLAccessorFactory() throws UnknownAccessorTypeException,
         CannotInstantiateAccessorException;

      Identification getIdentificationService();

      ProfileFactory getProfileFactory();

      ResourceURLCloneProvider getResourceURLCloneProvider();

      FragmentSelectionService getFragmentSelectionService();

      ConfigService getConfigService();

      PortalSharedStateMapperHome getSharedStateMapperHome();
   }
}
