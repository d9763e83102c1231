/*
 * Builds, once in the constructor, the collaborators that the external-log-file data source
 * factory and the access control enforcement factory read through getters. It compiles the bundled
 * content.xslt stylesheet into Templates, looks up the CorPocServiceHome and PumaHome through
 * JNDI, and takes the product service, file type map, log file factory and pool factory from
 * static accessors and singletons. Most getters return these stored fields; getAccessControl,
 * getPermissionFactory, getAtomXMLReaderFactory and getAdminService fetch from static accessors on
 * every call instead. The AccessControlEnforcementFactoryImpl is created last and receives this
 * object as its parameters.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.um.PumaHome;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactoryImpl;
import com.ibm.wps.resolver.atom.AtomXMLReaderFactoryImpl;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.services.product.ProductService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.activation.FileTypeMap;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Serves as the parameters object for two factories and as a DebugParser, so one instance supplies
 * dependencies and can dump them for diagnostics.
 */
public class ExternalLogFileDataSourceFactoryDefaultParameters implements
    DebugParser,
    AccessControlEnforcementFactoryImpl.Parameters,
    ExternalLogFileDataSourceFactory.Parameters {
  /******************************************************************************
   * Constants
   ******************************************************************************/
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The log level
   */
  protected static final int LOG_LEVEL = 111;
  /**
   * The class for logging methods
   */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExternalLogFileDataSourceFactoryDefaultParameters.class);

  /******************************************************************************
   * Instance variables
   ******************************************************************************/
  private final AccessControlEnforcementFactory acFct;
  private final FileTypeMap fileTypeMap;
  private final ExternalLogFileFactory logFileFactory;
  private final CorPocServiceHome pocHome;
  private final ProductService productService;
  private final PumaHome pumaHome;
  /**
   * Compiled once and handed out as is; a JAXP Templates object is meant to be reused, and callers
   * create their own Transformer from it.
   */
  private final Templates templates;
  private final ObjectPoolFactory poolFct;

 /******************************************************************************
   * Methods
   ******************************************************************************/
  public ExternalLogFileDataSourceFactoryDefaultParameters(InitialContext ctx) throws TransformerConfigurationException, NamingException, IOException {
    final XMLFactory xmlFct = XMLFactoryImpl.SINGLETON;
    // Resolved relative to this class's package, so content.xslt must sit beside this class on the
    // class path.
    final URL url = ExternalLogFileDataSourceFactoryDefaultParameters.class.getResource("content.xslt");
    final StreamSource in = new StreamSource();
    // Setting the system id lets relative references inside the stylesheet, such as includes or
    // imports, resolve against the resource URL.
    in.setSystemId(url.toString());
    final InputStream stream = url.openStream();
    in.setInputStream(stream);
    // The stream is closed in finally whether compilation succeeds or throws; the compiled
    // Templates no longer needs the source.
    try {
      this.templates = xmlFct.createTemplates(in,Boolean.TRUE);
    } finally {
      stream.close();
    }
    assert this.templates != null;
    this.productService = (ProductService) ServiceManager.getService(ProductService.class);
    // Both lookups go through the caller's InitialContext, and a missing binding surfaces as the
    // declared NamingException.
    this.pocHome = (CorPocServiceHome) ctx.lookup("portal:service/resolver/CorPocServiceHome");
    this.pumaHome = (PumaHome) ctx.lookup("portal:service/usermanagement/Puma");
    // The default javax.activation map, which maps file names to MIME types.
    this.fileTypeMap = FileTypeMap.getDefaultFileTypeMap();
    this.logFileFactory = ExternalLogFileFactory.SINGLETON;
    this.poolFct = DefaultObjectPoolFactory.SINGLETON;
    // Created after every other field is assigned, since it is handed this instance as its
    // parameters.
    this.acFct =
      new AccessControlEnforcementFactoryImpl(this);
  }

  /**
   * @return the accessControl
   */
  public AccessControl getAccessControl() {
    // Not cached: the access control object is fetched anew on each call.
    return ACManager.getAccessControl();
  }

  public AccessControlEnforcementFactory getAccessControlEnforcementFactory() {
    return this.acFct;
  }

  public AtomXMLReaderFactory getAtomXMLReaderFactory() {
    return AtomXMLReaderFactoryImpl.SINGLETON;
  }

  /**
   * @return the contentTemplates
   */
  public Templates getContentTemplates() {
    return this.templates;
  }

  /**
   * @return the dump reader.
   */
  public XMLReader getDumpReader(final Map map) {
    // The anonymous parser's dump walks the getters of the enclosing instance, so every getter
    // here becomes part of the debug output.
    return new DebugParserBase(this, map) {
      public void dump(final Object arg) throws SAXException, IOException {
        this.dumpGetters(ExternalLogFileDataSourceFactoryDefaultParameters.this);
      }
    };
  }

  /**
   * @return the log file factory
   */
  public ExternalLogFileFactory getExternalLogFileFactory() {
    return this.logFileFactory;
  }

  /**
   * @return the pocHome
   */
  public CorPocServiceHome getCorPocServiceHome() {
    return this.pocHome;
  }

  /**
   * @return the fileTypeMap
   */
  public FileTypeMap getFileTypeMap() {
    return this.fileTypeMap;
  }

  public PumaHome getPumaHome() {
    return this.pumaHome;
  }

  public ProductService getProductService() {
    return this.productService;
  }

  public ObjectPoolFactory getObjectPoolFactory() {
    return this.poolFct;
  }

  public PermissionFactory getPermissionFactory() {
    // Returns the same object type as getAccessControl, used here through its PermissionFactory
    // view.
    return ACManager.getAccessControl();
  }

  public String toString() {
    return Helper.toString(this);
  }

  public AdminService getAdminService() {
    // Fetched on each call rather than held in a field.
    return AdminServiceFactory.getAdminService();
  }
}
