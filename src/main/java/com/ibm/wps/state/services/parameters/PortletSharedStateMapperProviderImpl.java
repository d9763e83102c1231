/*
 * Supplies the shared state mapper for standard javax.portlet requests and creates it at most once
 * per underlying servlet request. The content model and metadata model providers are either passed
 * in or resolved from JNDI portlet service homes. getSharedStateMapper loads both models only when
 * the request holds no mapper yet. It builds a SharedStateMapperImpl from them and stores it under
 * the attribute name that the portal and legacy providers also use. Lookup and model failures are
 * rethrown as IllegalStateException.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider;
import com.ibm.portal.portlet.service.model.ContentModelProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of PortletSharedStateMapperProvider The implementation caches the state mappers in the request block in
 * order to expedite repeated look-ups in the same request
 * 
 */
public class PortletSharedStateMapperProviderImpl
    implements PortletSharedStateMapperProvider, Constants {

  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().
          getLogger(PortletSharedStateMapperProviderImpl.class);

  /**
   * Both providers are set once by a constructor and read only on a cache miss.
   */
  private final ContentModelProvider cmProvider;
  private final ContentMetaDataModelProvider cmmProvider;

  /**
   * Construct this provider.
   * 
   * @param cmProvider the ContentModelProvider to use for this provider
   * @param cmmProvider the ContentMetaDataModelProvider to use for this provider
   */
  public PortletSharedStateMapperProviderImpl(final ContentModelProvider cmProvider,
                                              final ContentMetaDataModelProvider cmmProvider) {
    // Stored without null checks, so a null provider fails on the first request that has no cached
    // mapper.
    this.cmProvider = cmProvider;
    this.cmmProvider = cmmProvider;
  }

  /**
   * Construct a provider based on the the content model and metadata model portlet services from JNDI.
   */
  public PortletSharedStateMapperProviderImpl() {
    // Both checked lookup failures are wrapped, so this constructor declares no exceptions, and an
    // unavailable service stops construction.
    try {
      this.cmProvider = defaultContentModelProvider();
      this.cmmProvider = defaultContentMetaDataModelProvider();
    } catch (PortletServiceUnavailableException e) {
      throw new IllegalStateException(e);
    } catch (NamingException e) {
      throw new IllegalStateException(e);
    }
  }

  private static ContentModelProvider defaultContentModelProvider()
      throws NamingException, PortletServiceUnavailableException {
    // The JNDI name is the provider interface's fully qualified name under portletservice/, and
    // the home is then asked for the service by that same interface.
    PortletServiceHome home = (PortletServiceHome)new InitialContext().
        lookup("portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider");
    return (ContentModelProvider)
        home.getPortletService(ContentModelProvider.class);
  }

  private static ContentMetaDataModelProvider defaultContentMetaDataModelProvider()
      throws NamingException, PortletServiceUnavailableException {
    // Same pattern for the metadata model provider, with a new InitialContext for each lookup.
    PortletServiceHome home = (PortletServiceHome)new InitialContext().
        lookup("portletservice/com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider");
    return (ContentMetaDataModelProvider)
        home.getPortletService(ContentMetaDataModelProvider.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SharedStateMapper getSharedStateMapper(PortletRequest request,
                                                PortletResponse response) {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "getSharedStateMapper");
    }

    // cache this on a request context so that multiple
    // invocations result in the same object being returned
    HttpServletRequest internalRequest = PortletUtils.getInternalRequest(request).getHttpServletRequest();
    // The cache lives on the internal servlet request that PortletUtils derives from the portlet
    // request, under the name shared with the other mapper providers.
    SharedStateMapper helper = (SharedStateMapper) internalRequest
        .getAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper");
    if (helper == null) {
      try {
        // Both models are loaded through the portlet request and response before the mapper
        // exists. If either throws, nothing is cached and the next call tries again.
        ContentModel cm = cmProvider.getContentModel(request, response);
        ContentMetaDataModel cmm = cmmProvider
            .getContentMetaDataModel(request, response);

        helper = new SharedStateMapperImpl(cm, cmm);
      } catch (ModelException e) {
        throw new IllegalStateException("Cannot retrieve page metadata",
            e);
      }
      if (logging)
      {
        cLogger.text(112,
            "getSharedStateMapper",
            "creating new SharedStateMapper for " + request);
      }
      // Storing the mapper after it is built makes later calls in this request return the same
      // instance.
      internalRequest.setAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper", helper);
    }
    if (logging)
    {
      cLogger.exit(112, "from", helper);
    }
    return helper;
  }

}
