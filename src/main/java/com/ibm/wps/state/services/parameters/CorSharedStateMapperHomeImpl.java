package com.ibm.wps.state.services.parameters;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <p/>
 * <b>NOTE:</b><br/> This service acts as a facade that selects the appropriate shared state mapper provider
 * depending on the type of Context passed in as a parameter.
 * <p/>
 * </p>
 * 
 * @see CorSharedStateMapperHome
 */
public class CorSharedStateMapperHomeImpl
  implements CorSharedStateMapperHome
{
  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().
          getLogger(CorSharedStateMapperHomeImpl.class);

  private final PortalSharedStateMapperHome portalMapperProvider;
  private final PortletSharedStateMapperProvider portletMapperProvider;
  private final LegacyPortletSharedStateMapperHome legacyMapperProvider;

  /**
   * Default constructor.
   */
  public CorSharedStateMapperHomeImpl() {
    // Each default provider looks up its dependencies when it is constructed and throws
    // IllegalStateException if that fails, so this constructor fails the same way.
    this(defaultPortalMapperProvider(),
         defaultPortletMapperProvider(),
         defaultLegacyPortletMapperProvider());
  }

  /**
   * Construct a <code>CorSharedStateMapperHomeImpl</code> using mappers from the
   * given provider to construct the parameter services.
   * 
   * @param provider the PortalSharedStateMapperHome provider to use when creating parameter services
   */
  /* package */CorSharedStateMapperHomeImpl(PortalSharedStateMapperHome provider) {
    // Used where the caller already holds a portal provider, so this facade and the caller share
    // one instance. The portlet and legacy providers are created fresh.
    this(provider,
         defaultPortletMapperProvider(),
         defaultLegacyPortletMapperProvider());
  }

  /**
   * Construct a <code>CorSharedStateMapperHomeImpl</code> using mappers from the given providers to construct the
   * parameter services.
   * 
   * @param portalMapperProvider the PortalSharedStateMapperHome provider to use when creating parameter services
   * @param portletMapperProvider the PortletSharedStateMapperProvider provider to use when creating parameter services
   * @param legacyMapperProvider the LegacyPortletSharedStateMapperHome provider to use when creating parameter
   *        services
   */
  public CorSharedStateMapperHomeImpl(PortalSharedStateMapperHome portalMapperProvider,
                                      PortletSharedStateMapperProvider portletMapperProvider,
                                      LegacyPortletSharedStateMapperHome legacyMapperProvider) {
    this.portalMapperProvider = portalMapperProvider;
    this.portletMapperProvider = portletMapperProvider;
    this.legacyMapperProvider = legacyMapperProvider;
  }

  /**
   * {@inheritDoc}
   */
  public SharedStateMapper getSharedStateMapper(final Context base) {
    // Read once so that entry and exit tracing stay paired within one call.
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "getSharedStateMapper", base);
    }

    SharedStateMapper mapper = null;
    // Checked in this order, so a context that is both a ServletContext and a PortletContext goes
    // to the portal provider. Reordering the branches changes which provider serves such a
    // context.
    if (base instanceof ServletContext) { // or any of the derived instances
      ServletContext mcBase = (ServletContext) base;
      mapper = portalMapperProvider.getSharedStateMapper( mcBase.getRequest(), mcBase.getResponse());
    } else if (base instanceof PortletContext) { // or any of the derived instances
      PortletContext mcBase = (PortletContext) base;
      mapper = portletMapperProvider.getSharedStateMapper( mcBase.getRequest(), mcBase.getResponse());
    } else if (base instanceof com.ibm.wps.resolver.PortletContext) { // a legacy portlet context
      com.ibm.wps.resolver.PortletContext mcBase = (com.ibm.wps.resolver.PortletContext) base;
      mapper = legacyMapperProvider.getSharedStateMapper( mcBase.getRequest(), mcBase.getResponse() );        
    }
    
    // When base matches none of the three types, mapper is still null here. The assert stops this
    // only when assertions are enabled; otherwise null is returned to the caller.
    assert mapper != null; // we should never be returning null here!

    if (logging)
    {
      cLogger.exit(112, "getSharedStateMapper", mapper);
    }
    return mapper;
  }

  /**
   * @return an instance of {@link LegacyPortletSharedStateMapperHome}
   */
  protected static LegacyPortletSharedStateMapperHome defaultLegacyPortletMapperProvider() {
    return new LegacyPortletSharedStateMapperProviderImpl();
  }

  /**
   * @return an instance of {@link PortletSharedStateMapperProvider}
   */
  protected static PortletSharedStateMapperProvider defaultPortletMapperProvider() {
    return new PortletSharedStateMapperProviderImpl();
  }
  
  /**
   * @return an instance of {@link PortalSharedStateMapperHome}
   */
  protected static PortalSharedStateMapperHome defaultPortalMapperProvider() {
    return new PortalSharedStateMapperProviderImpl();
  }
}
