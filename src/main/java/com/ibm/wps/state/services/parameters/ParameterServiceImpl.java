package com.ibm.wps.state.services.parameters;

import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

public class ParameterServiceImpl
    extends ParameterService
    implements Constants {

  /**
   * Copyright statement.
   */
  private final static String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private final static Logger cLogger =
      LogManager.getLogManager().
          getLogger(ParameterServiceImpl.class);

  /**
   * Unbinds the state parameter and shared state mapper services from JNDI.
   */
  @Override
  protected void destroy() throws Exception {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "destroy");
    }
    super.destroy();

    // These names must match the ones bound in init. super.destroy() runs before the unbinding.
    RootPortalJNDIContext.unbindObject("portal:service/state/PortalStateParameterService");
    RootPortalJNDIContext.unbindObject("portal:service/state/PortalSharedStateMapper");
    RootPortalJNDIContext.unbindObject("portal:service/state/CorSharedStateMapper");

    if (logging)
    {
      cLogger.exit(112, "destroy");
    }
  }

  /**
   * Binds the state parameter and shared state mapper services in JNDI.
   */
  @Override
  protected void init(Properties properties) throws Exception {
    final boolean logging = cLogger.isLogging(112);
    if (logging)
    {
      cLogger.entry(112, "init", new Object[]{properties});
    }
    // The base service is initialised first. The parameter service home bound next looks up the
    // content model and the state manager in JNDI in its constructor, so both must already be
    // bound or init throws.
    super.init(properties);
    // The parameter service home looks up the content model home in JNDI
    // and uses it to access the content model at run time.
    RootPortalJNDIContext.bindObject("portal:service/state/PortalStateParameterService",
        new PortalStateParameterServiceHomeImpl());

    // One portal provider backs both JNDI names, so the facade delegates to the same instance that
    // is bound under PortalSharedStateMapper.
    final PortalSharedStateMapperProviderImpl portal = new PortalSharedStateMapperProviderImpl();
    RootPortalJNDIContext.bindObject("portal:service/state/PortalSharedStateMapper", portal);
    RootPortalJNDIContext.bindObject("portal:service/state/CorSharedStateMapper", new CorSharedStateMapperHomeImpl(portal));

    if (logging)
    {
      cLogger.exit(112, "init");
    }
  }
}
