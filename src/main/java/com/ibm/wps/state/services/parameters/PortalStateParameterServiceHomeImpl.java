/*
 * Creates the StateParameterService for a servlet request. Each call collects the state manager
 * service from the state manager home, a state holder, the content model and the shared state
 * mapper. It passes them, with the parameter controller, to
 * PortletStateParameterServiceHomeImpl.createStateParameterService. One overload uses the
 * request's current state and the other a caller-supplied state holder. The mapper comes from a
 * PortalSharedStateMapperProviderImpl built over the same content model providers, so it is cached
 * in the request attributes and shared with other users of that request. Checked failures are
 * rethrown as NlsStateParameterException, which carries the generic unexpected-exception message
 * and the original cause.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.exceptions.NlsStateParameterException;
import com.ibm.wps.state.utils.StateHelper;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Home of the portal state parameter service. It creates the {@link StateParameterService} for a servlet request
 * from the state manager service, the current state, the content model and the shared state mapper.
 */
public class PortalStateParameterServiceHomeImpl
    implements PortalStateParameterServiceHome, Constants {
  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().
          getLogger(PortalStateParameterServiceHomeImpl.class);

  /**
   * The fields are protected so that subclasses overriding getContentModel or
   * getStateManagerService can still reach the underlying services.
   */
  protected final BaseParameterController controller;
  protected final ContentModelProvider cmProvider;
  protected final PortalStateManagerServiceHome portalStateMgrSvcHome;
  protected final ContentMetaDataModelProvider cmmProvider;
  /**
   * Both constructors build this from cmProvider and cmmProvider; neither constructor accepts a
   * mapper provider.
   */
  protected final PortalSharedStateMapperHome sharedStateMapperProvider;

  /**
   * Default public constructor which gets the relavant services from JNDI.
   * 
   * @throws NamingException - if the JNDI lookups for the services fail
   */
  public PortalStateParameterServiceHomeImpl()
      throws NamingException {
    this.controller = BaseParameterController.INSTANCE;
    // Every JNDI lookup happens here, once. Later requests reuse the resolved providers and home,
    // and a NamingException aborts construction.
    final Context jndiCtx = new InitialContext();

    ContentModelHome cvh = (ContentModelHome) (jndiCtx.lookup("portal:service/model/ContentModel"));
    this.cmProvider = cvh.getContentModelProvider();

    ContentMetaDataModelHome cmmh = (ContentMetaDataModelHome) (jndiCtx.lookup("portal:service/model/ContentModel"));
    this.cmmProvider = cmmh.getContentMetaDataModelProvider();

    // A per-request state manager service is obtained from this home in getStateManagerService.
    this.portalStateMgrSvcHome = (PortalStateManagerServiceHome)
        jndiCtx.lookup("portal:service/state/PortalStateManager");
    // Passing in the providers that are already resolved avoids the JNDI lookups that the
    // provider's no-argument constructor would make.
    this.sharedStateMapperProvider = new PortalSharedStateMapperProviderImpl(this.cmProvider, this.cmmProvider);
  }

  /**
   * Constructor with explicitly given services.
   * 
   * @param controller of type BaseParameterController
   * @param cmProvider of type ContentModelProvider
   * @param portalStateMgrSvcHome of type PortalStateManagerServiceHome
   * @param cmmProvider of type ContentMetaDataModelProvider
   */
  public PortalStateParameterServiceHomeImpl(final BaseParameterController controller,
                                             final ContentModelProvider cmProvider,
                                             final PortalStateManagerServiceHome portalStateMgrSvcHome,
                                             final ContentMetaDataModelProvider cmmProvider) {
    // Arguments are stored without null checks, so a null service fails only when a request first
    // uses it.
    this.controller = controller;

    this.cmProvider = cmProvider;

    this.portalStateMgrSvcHome = portalStateMgrSvcHome;

    this.cmmProvider = cmmProvider;

    this.sharedStateMapperProvider = new PortalSharedStateMapperProviderImpl(this.cmProvider, this.cmmProvider);

  }

  /**
   * @return the {@link ContentModel} for the given request. Subclasses may override this.
   */
  protected ContentModel getContentModel(HttpServletRequest request, HttpServletResponse response)
      throws ModelException {

    // Both getStateParameterService overloads call this hook. An override changes the model given
    // to the parameter service but not the one the shared state mapper is built from, which still
    // comes from cmProvider.
    return this.cmProvider.getContentModel(request, response);
  }

  /**
   * @return the {@link StateManagerService} service. Subclasses may override this.
   */
  protected StateManagerService getStateManagerService(HttpServletRequest request, HttpServletResponse response)
      throws NamingException,
             StateManagerException {
    // The service is resolved per request from the home, and an override supplies its service to
    // both overloads.
    return this.portalStateMgrSvcHome.getPortalStateManagerService(request, response);
  }

  /**
   * {@inheritDoc}.
   */
  @Override
  public StateParameterService
      getStateParameterService(final HttpServletRequest request,
                               final HttpServletResponse response) throws StateParameterException, StateNotInRequestException
  {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "getStateParameterService");
    }


    try {
      // The four inputs are gathered in this order. If one fails, the later ones are not fetched,
      // so no mapper is created or cached when the state manager or content model cannot be
      // obtained.
      StateManagerService smSvc = getStateManagerService(request, response);
      StateHolder requestStateHolder = StateHelper.getCurrentState(request);
      ContentModel cm = getContentModel(request, response);
      // Returns the mapper already cached on the request if there is one, and otherwise builds and
      // caches one. Its failures arrive as IllegalStateException and pass through the catches
      // below unchanged.
      SharedStateMapper helper = this.sharedStateMapperProvider.getSharedStateMapper(request, response);

      StateParameterService result =
          PortletStateParameterServiceHomeImpl.createStateParameterService(
            smSvc,
            requestStateHolder,
            this.controller,
            cm,
            helper);

      if (logging)
      {
        cLogger.exit(112,
            "getStateParameterService", result);
      }
      return result;

    } catch (NamingException ne) {
      // All five catches wrap with the same message, so callers can tell the causes apart only
      // through the wrapped exception.
      throw new NlsStateParameterException(
          EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
          ne);
    } catch (StateManagerException sme) {
      throw new NlsStateParameterException(
          EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
          sme);
    } catch (UnknownAccessorTypeException uate) {
      throw new NlsStateParameterException(
          EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
          uate);
    } catch (CannotInstantiateAccessorException ciae) {
      throw new NlsStateParameterException(
          EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
          ciae);
    } catch (ModelException e) {
      throw new NlsStateParameterException(
          EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
          e);
    }
  }

  /**
   * {@inheritDoc}. The request's services over the given state.
   */
  @Override
  public StateParameterService getStateParameterService(final StateHolder stateHolder,
                                                        final HttpServletRequest request,
                                                        final HttpServletResponse response) throws StateParameterException
  {
    // Same assembly for a caller-supplied state holder, without trace logging. Java evaluates the
    // arguments left to right, so the state manager service and the content model are obtained
    // before the mapper.
    try {
      return PortletStateParameterServiceHomeImpl.createStateParameterService(getStateManagerService(request, response),
          stateHolder, this.controller, getContentModel(request, response),
          this.sharedStateMapperProvider.getSharedStateMapper(request, response));
    } catch (NamingException ne) {
      // Same wrapping as in the other overload.
      throw new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ne);
    } catch (StateManagerException sme) {
      throw new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, sme);
    } catch (ModelException e) {
      throw new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
    }
  }
}
