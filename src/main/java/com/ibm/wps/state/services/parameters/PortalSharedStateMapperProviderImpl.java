package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of {@link PortalSharedStateMapperHome} for servlet requests. The created
 * {@link SharedStateMapper} is cached in the request attributes.
 */
public class PortalSharedStateMapperProviderImpl
    implements PortalSharedStateMapperHome, Constants {
  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().
          getLogger(PortalSharedStateMapperProviderImpl.class);

  private final ContentModelProvider cmProvider;
  private final ContentMetaDataModelProvider cmmProvider;

  /**
   * Construct this instance based on the the specified content model and metadata model default jndi objects.
   */
  public PortalSharedStateMapperProviderImpl() {
    // Both homes are looked up in JNDI at construction. If either lookup fails, an
    // IllegalStateException is thrown.
    try {
      this.cmProvider = defaultContentModelHome().getContentModelProvider();
      this.cmmProvider = defaultContentMetaDataModelHome().getContentMetaDataModelProvider();
    } catch (NamingException e) {
      throw new IllegalStateException("Cannot load Home object");
    }
  }

  /**
   * Construct this provider.
   * 
   * @param cmHome the ContentModelHome to use for this provider
   * @param cmmHome the ContentMetaDataModelHome to use for this provider
   */
  public PortalSharedStateMapperProviderImpl(final ContentModelHome cmHome,
                                             final ContentMetaDataModelHome cmmHome) {
    // Only the providers are kept; the homes are not referenced after construction.
    this.cmProvider = cmHome.getContentModelProvider();
    this.cmmProvider = cmmHome.getContentMetaDataModelProvider();
  }

  /**
   * Construct this provider.
   * 
   * @param cmProvider the ContentModelProvider to use for this provider
   * @param cmmProvider the ContentMetaDataModelProvider to use for this provider
   */
  public PortalSharedStateMapperProviderImpl(final ContentModelProvider cmProvider,
                                             final ContentMetaDataModelProvider cmmProvider) {
    this.cmProvider = cmProvider;
    this.cmmProvider = cmmProvider;
  }

  /**
   * Creates a new InitialContext on each call and is used only by the no-argument constructor.
   */
  private static ContentModelHome defaultContentModelHome()
      throws NamingException {

    InitialContext ctx = new InitialContext();

    return (ContentModelHome) ctx.lookup("portal:service/model/ContentModel");
  }

  private static ContentMetaDataModelHome defaultContentMetaDataModelHome()
      throws NamingException {
    return (ContentMetaDataModelHome) new InitialContext().lookup("portal:service/model/ContentMetaDataModel");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SharedStateMapper getSharedStateMapper(final HttpServletRequest request,
                                                final HttpServletResponse response) {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "from");
    }

    // cache this on a request context so that multiple
    // invocations result in the same object being returned
    SharedStateMapper helper = (SharedStateMapper) request.getAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper");
    // The attribute name is shared with the portlet and legacy providers. A mapper cached by any
    // of them for this servlet request is returned here too, and one created here is seen by them.
    if (helper == null) {
      // Both models are read for the current request before the mapper is built. A ModelException
      // leaves nothing cached, so the next call retries.
      try {
        ContentModel cm = cmProvider.getContentModel(request, response);
        ContentMetaDataModel cmm = cmmProvider.getContentMetaDataModel(request, response);
        helper = new SharedStateMapperImpl(cm, cmm);
      } catch (ModelException e) {
        throw new IllegalStateException("Cannot retrieve page metadata",
            e);
      }
      if (logging)
      {
        cLogger.text(112,
            "from",
            "creating new SharedStateMapper for " + request);
      }
      // Later calls for the same request get this instance instead of building new models.
      request.setAttribute("com.ibm.wps.state.services.parameters.SharedStateMapper", helper);
    }
    if (logging)
    {
      cLogger.exit(112, "from", helper);
    }
    return helper;
  }
}
