/*
 * Builds, once per request, the shared state mapper for legacy portlet requests that use the
 * org.apache.jetspeed.portlet API. A content model provider and a content metadata model provider,
 * taken either from the portlet service registry or from the caller, feed getSharedStateMapper.
 * That method creates a SharedStateMapperImpl only when none is stored on the underlying servlet
 * request, and then stores it there. Later calls in the same request therefore return the same
 * instance, while missing registry services and model failures surface as IllegalStateException.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider;
import com.ibm.portal.ibmportlet.service.model.ContentModelProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Implementation of {@link LegacyPortletSharedStateMapperHome}. 
 * 
 * <p>
 * IMPLEMENTATION NOTES
 * </p>
 * <p>
 * We construct, on demand, and cache a single instance of {@link SharedStateMapperImpl}
 * for the prescribed (request, response) pair.
 * <p/>
 * <b>NOTE:</b><br/> The mapper is stored in the attributes of the underlying servlet request.
 * <p/>
 * </p>
 */
public class LegacyPortletSharedStateMapperProviderImpl
    implements LegacyPortletSharedStateMapperHome, Constants{

  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().getLogger(LegacyPortletSharedStateMapperProviderImpl.class);

  /**
   * Registry key for the legacy content model provider service; it names the ibmportlet provider
   * type, not the com.ibm.portal.model type that servlet requests use.
   */
  private final static Class CONTENT_MODEL_CLASS =
      com.ibm.portal.ibmportlet.service.model.ContentModelProvider.class;

  private final static Class CONTENT_META_DATA_MODEL_CLASS =
      com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider.class;

  /**
   * Both providers are set once by a constructor and are read only when a request has no cached
   * mapper yet.
   */
  private final ContentModelProvider cmProvider;
  private final ContentMetaDataModelProvider cmmProvider;

  /**
   * Default constructor
   */
  public LegacyPortletSharedStateMapperProviderImpl() {
    // The registry is fetched once per instance, and both services are resolved from it right away
    // rather than on first use.
    final PortletServiceRegistryService registry = (PortletServiceRegistryService)
        ServiceManager.getService(PortletServiceRegistryService.class, true);

    // Both checked lookup failures are wrapped in IllegalStateException, so the constructor has no
    // throws clause and a failed lookup leaves no instance behind.
    try {
      this.cmProvider = defaultContentModelProvider(registry);
      this.cmmProvider = defaultContentMetaDataModelProvider(registry);
    } catch (PortletServiceNotFoundException e) {
      throw new IllegalStateException(e);
    } catch (PortletServiceUnavailableException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Construct this provider.
   * 
   * @param cmProvider the ContentModelProvider to use for this service
   * @param cmmProvider the ContentMetaDataModelProvider to use for this service
   */
  public LegacyPortletSharedStateMapperProviderImpl(final ContentModelProvider cmProvider,
                                                    final ContentMetaDataModelProvider cmmProvider) {
    // No null check is made, so a null provider fails only later, on the first call that misses
    // the request cache.
    this.cmProvider = cmProvider;
    this.cmmProvider = cmmProvider;
  }

  private static ContentModelProvider defaultContentModelProvider(PortletServiceRegistryService registry)
      throws PortletServiceNotFoundException, PortletServiceUnavailableException {

    return (ContentModelProvider) registry.getPortletService(CONTENT_MODEL_CLASS);
  }

  private static ContentMetaDataModelProvider defaultContentMetaDataModelProvider(
      PortletServiceRegistryService registry)
      throws PortletServiceNotFoundException, PortletServiceUnavailableException
  {
    return (ContentMetaDataModelProvider) registry.getPortletService(CONTENT_META_DATA_MODEL_CLASS);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SharedStateMapper getSharedStateMapper(final PortletRequest request,
                                                final PortletResponse response) {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "getSharedStateMapper");
    }

    // cache this on a request context so that multiple
    // invocations result in the same object being returned
    final HttpServletRequest internalRequest = PortletUtils.getInternalRequest(request).getHttpServletRequest();
    // The portal and portlet providers use the same attribute name, so a mapper that any of them
    // stored on this servlet request is found here.
    SharedStateMapper helper = (SharedStateMapper)
        internalRequest.getAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper");
    // Null means no mapper was built yet for this request; only then are the models loaded.
    if (helper == null)
    {
      try {
        // The models are read through the portlet request and response, while the cache lives on
        // the internal servlet request.
        ContentModel cm = cmProvider.getContentModel(request, response);
        ContentMetaDataModel cmm = cmmProvider.getContentMetaDataModel(request, response);
        helper = new SharedStateMapperImpl(cm, cmm);
      } catch (ModelException e) {
        // Nothing is stored when loading fails, so a later call in the same request tries again.
        throw new IllegalStateException("Cannot retrieve page metadata",
            e);
      }
      if (logging)
      {
        cLogger.text(112,
            "getSharedStateMapper",
            "creating new SharedStateMapper for " + request);
      }
      // The mapper is stored only after it is created, and it becomes the single instance returned
      // for the rest of the request.
      internalRequest.setAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper", helper);
    }
    if (logging)
    {
      cLogger.exit(112, "from", helper);
    }
    return helper;
  }
}
