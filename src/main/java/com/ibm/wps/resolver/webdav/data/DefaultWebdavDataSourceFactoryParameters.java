/*
 * Gathers the services and helpers the WebDAV data source factories need and implements their
 * Dependencies interfaces and the Dojo converter's, so one object can be passed to any of them.
 * Two constructors fill the same final fields: one looks services up through JNDI, platform
 * extensions and the service manager, the other takes them from a supplied dependency provider.
 * Both use fixed singletons for the identity templates. The getters only return what construction
 * stored, except getDataSourceConverter, which returns a shared singleton instead of a field.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.data.convert.DojoDataSourceConverter;
import com.ibm.wps.resolver.data.convert.DojoDataSourceConverterImpl;
import com.ibm.wps.resolver.webdav.WebdavXMLReaderFactoryImpl;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 Default WebDAV data factory dependency parameters.
 */
public class DefaultWebdavDataSourceFactoryParameters
   implements PropFindDataSourceFactoryImpl.Dependencies, PropPatchDataSourceFactoryImpl.Dependencies, CreateDataSourceFactoryImpl.Dependencies, WebdavDataSourceFactoryImpl.Dependencies, DeleteDataSourceFactoryImpl.Dependencies, MkColDataSourceFactoryImpl.Dependencies, CopyDataSourceFactoryImpl.Dependencies, MoveDataSourceFactoryImpl.Dependencies, LockDataSourceFactoryImpl.Dependencies, UnlockDataSourceFactoryImpl.Dependencies, SearchDataSourceFactoryImpl.Dependencies, DojoDataSourceConverterImpl.Dependencies
{
   /** Extended authentication service. */
   private final ExtendedAuthenticationService authService;
   /** Converter for Dojo data sources. */
   @Deprecated
   private final DojoDataSourceConverter       dojoConverter;
   /** Pooled identity templates. */
   private final PooledTemplates               idTemplates;
   /** Time service. */
   private final TimeService                   timeService;
   /** Factory for creating WebDAV XMLReader objects. */
   private final WebdavXMLReaderFactory        webdavFct;
   /** Service home that serves as the POC URI factory. */
   private final CorPocServiceHome             corPocServiceHome;
 
   /**
      Creates an instance of this class, looking up its dependencies by name.
      @exception  IOException
                  if I/O problems occurred creating some of the resources
      @exception  NamingException
                  if problems occurred looking up a dependant object reference
    */
   public DefaultWebdavDataSourceFactoryParameters() throws IOException, NamingException
   {
      // A new naming context is made for each instance; a name that is not bound makes lookup
      // throw NamingException, which this constructor passes on.
      InitialContext context = new InitialContext();
      this.corPocServiceHome = (CorPocServiceHome) context.lookup("portal:service/resolver/CorPocServiceHome");

      this.idTemplates  = PooledIdentityTemplates.SINGLETON;
      // The created instance is cast to the expected interface, so an implementation of another
      // type fails here with ClassCastException rather than at first use.
      this.webdavFct    = (WebdavXMLReaderFactory) Platform.createInstance(WebdavXMLReaderFactory.class.getName(),
                                                                           "com.ibm.wps.resolver.webdav.WebdavXMLReaderFactory",
                                                                           "class");
      this.authService  = (ExtendedAuthenticationService) Platform.createInstance("com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
                                                                                  "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl",
                                                                                  "class");
      this.timeService  = (TimeService)ServiceManager.getService(TimeService.class, true);
      // Passes this before construction ends; every other field is already assigned at this point,
      // so getters called from the converter's constructor see set values.
      this.dojoConverter = new DojoDataSourceConverterImpl(this);

      // Assertions run only when enabled; they check the template pool and the XML reader factory,
      // not the authentication service, time service or JNDI result.
      assert this.idTemplates != null;
      assert this.webdavFct   != null;
    }

    /**
       Creates an instance of this class for use within a dynamic AEM environment.    
       @exception  IOException
                   if I/O problems occurred creating some of the resources
     */
   public DefaultWebdavDataSourceFactoryParameters(ContentOperationsRegistryDependencies theDependencies)
      throws IOException
   {
      this.idTemplates   = PooledIdentityTemplates.SINGLETON;
      // Uses a fixed singleton in place of a platform lookup, so the asserts below depend only on
      // these singletons being initialized.
      this.webdavFct     = WebdavXMLReaderFactoryImpl.SINGLETON;
      // Each dependency is fetched with null as the second argument and stored without a check.
      this.authService   = theDependencies.getDependency(ExtendedAuthenticationService.class, null);
      this.timeService   = theDependencies.getDependency(TimeService.class, null);
      this.dojoConverter = new DojoDataSourceConverterImpl(this);
      this.corPocServiceHome = theDependencies.getDependency(CorPocServiceHome.class, null);

      assert this.idTemplates != null;
      assert this.webdavFct != null;
   }

   public DataSourceConverter getDataSourceConverter()
   {
      // Returns a shared singleton rather than a per-instance field, so every parameters object
      // hands out the same converter.
      return DataSourceConverterImpl.SINGLETON;
   }

   @Deprecated
   public DojoDataSourceConverter getDojoDataSourceConverter() {
      return this.dojoConverter;
   }

   /**
    * Declares IOException yet only returns the service resolved at construction.
    */
   public ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException {
      return this.authService;
   }

   /**
    * The POC service home is handed out as a PocURIFactory, so callers see only that interface.
    */
   public PocURIFactory getPocURIFactory() {
      return this.corPocServiceHome;
   }

   public PooledTemplates getPooledIdentityTemplates() {
      return this.idTemplates;
   }

   public TimeService getTimeService() {
      return this.timeService;
   }

   public WebdavXMLReaderFactory getWebdavXMLReaderFactory() {
      return this.webdavFct;
   }

   private static final String COPYRIGHT = "(C) Copyright Example Vendor - All Rights reserved.";
}
