/*
 * Gathers the services that the content location registry data source factory needs. The
 * constructor pulls the Puma home, the Atom reader factory and the CorPocServiceHome from the
 * registry's dependency lookup. It also builds an access control enforcement factory around this
 * object and compiles serviceHandlers.xsl into pooled templates once. The getters then hand out
 * these fields or process-wide singletons.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactoryImpl;
import com.ibm.wps.resolver.impl.logging.xslt.XsltDataSource;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.stream.StreamSource;

public class ContentLocationRegistryDataSourceFactoryDependencies implements ContentLocationRegistryDataSourceFactory.Dependencies,
    AccessControlEnforcementFactoryImpl.Parameters {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private final AccessControlEnforcementFactory acFct;
  private final AtomXMLReaderFactory atomXMLReaderFactory;
  private final CorPocServiceHome corPocServiceHome;
  private final PooledTemplates serviceHandlerTemplates;
  private final PumaHome pumaHome;

  public ContentLocationRegistryDataSourceFactoryDependencies(ContentOperationsRegistryDependencies dependencies)
      throws TransformerConfigurationException {
    this.pumaHome = dependencies.getDependency(PumaHome.class, null);
    // This object is passed as the factory's Parameters while it is still being constructed. Only
    // pumaHome is set at that point; the other final fields are still null.
    this.acFct = new AccessControlEnforcementFactoryImpl(this);
    this.atomXMLReaderFactory = dependencies.getDependency(AtomXMLReaderFactory.class, null);
    this.corPocServiceHome = dependencies.getDependency(CorPocServiceHome.class, null);
    // Needs corPocServiceHome from the line above. The stylesheet is read from the package of
    // XsltDataSource; if it is absent, getResourceAsStream returns null, and a compile failure
    // surfaces as TransformerConfigurationException.
    this.serviceHandlerTemplates = this.corPocServiceHome.newPooledTemplates(new StreamSource(XsltDataSource.class
        .getResourceAsStream("serviceHandlers.xsl")));
  }

  @Override
  public AccessControl getAccessControl() {
    // Looked up on every call rather than stored. getPermissionFactory returns the result of the
    // same ACManager call.
    return ACManager.getAccessControl();
  }

  @Override
  public AccessControlEnforcementFactory getAccessControlEnforcementFactory() {
    return acFct;
  }

  @Override
  public AtomXMLReaderFactory getAtomXMLReaderFactory() {
    return atomXMLReaderFactory;
  }

  @Override
  public CorPocServiceHome getCorPocServiceHome() {
    return corPocServiceHome;
  }

  @Override
  public PooledTemplates getIdentityTemplates() {
    // These return shared singletons, not objects owned by this instance.
    return PooledIdentityTemplates.SINGLETON;
  }

  @Override
  public ObjectPoolFactory getObjectPoolFactory() {
    return DefaultObjectPoolFactory.SINGLETON;
  }

  @Override
  public PermissionFactory getPermissionFactory() {
    return ACManager.getAccessControl();
  }

  @Override
  public PumaHome getPumaHome() {
    return pumaHome;
  }

  @Override
  public PooledTemplates getServiceHandlerTemplates() {
    return serviceHandlerTemplates;
  }
}
