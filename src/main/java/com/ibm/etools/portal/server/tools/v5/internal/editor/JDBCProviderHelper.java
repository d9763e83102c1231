/*
 * Loads JDBC provider templates once from the system templates directory of a compatible runtime
 * and serves them through one lazily created shared instance. The constructor resolves the
 * template root, builds a file-based loader on it and calls getResourceProviders, which finds
 * template files by name and passes their paths to loadDocuments for EMF parsing. Callers then
 * read the whole provider array, a subset filtered by implementation class, or de-duplicated lists
 * of implementation and data source helper class names. Load failures are logged, and the provider
 * array falls back to empty rather than null.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.ResourcesPackage;
import com.ibm.ejs.models.base.resources.j2c.J2cPackage;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.v5.common.internal.wasconfig.DocumentLoader;
import com.ibm.etools.websphere.tools.v5.internal.util.EmfUtil;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.FileBasedDocumentLoader;
import com.ibm.wtp.server.ui.internal.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class JDBCProviderHelper {

  /**
   * Reads template documents relative to root; it is created in the constructor before
   * getResourceProviders uses it.
   */
  private DocumentLoader docLoader;

  private static final String NAME = "jdbc-resource-provider-templates.xml"; //$NON-NLS-1$
  private static final String USER_DS = "com.{???}ConnectionPoolDataSource"; //$NON-NLS-1$
  String root = null;

  /**
   * Caches filled on the first call of the matching getter and returned as is afterwards, so later
   * calls do not rescan the providers.
   */
  private static String[] implClassNames;
  private static String[] helperClassNames;

  /**
   * Not null once the constructor finishes: a failed load leaves an empty array.
   */
  private JDBCProvider[] jdbcProviders;

  private static JDBCProviderHelper instance;

  private JDBCProviderHelper() {
    try{
      // The second lookup runs only when the first finds no runtime; if both find none, append
      // throws, the exception is logged below and the provider array ends up empty.
      IPath wasLocation = WASRuntimeLocator.getCompatibleRuntimeLocation((byte) 2);
      if( wasLocation == null ){
        wasLocation =  WASRuntimeLocator.getCompatibleRuntimeLocation((byte) 8);
      }
      root = wasLocation.append("config").append("templates").append("system").toOSString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      docLoader = new FileBasedDocumentLoader(root);
      jdbcProviders = getResourceProviders();
    } catch(Exception e) {
      Logger.println(2,this,"JDBCProviderHelper()","Error reading template from "+root,e); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if( jdbcProviders == null ){
      jdbcProviders = new JDBCProvider[0];
    }
  }

  /**
   * Creates the instance on first use; every later call returns that same instance, so the
   * templates are read only once.
   */
  public static JDBCProviderHelper getInstance(){
    if( instance == null ){
      instance = new JDBCProviderHelper();
    }
    return instance;
  }

  /**
   * Collects implementation class names in provider order and skips repeats with a linear contains
   * check; for example, providers with classes A, B, A give {A, B}.
   */
  public String[] getImplementationClassNames(){
    if( implClassNames != null ){
      return implClassNames;
    }

    List all = new ArrayList();

    int count = jdbcProviders.length;
    for( int i=0; i<count; ++i ){
      JDBCProvider jdbc = jdbcProviders[i];
      if( !all.contains(jdbc.getImplementationClassName())){
        all.add(jdbc.getImplementationClassName());
      }
    }

    implClassNames = new String[all.size()];
    all.toArray(implClassNames);
    return implClassNames;
  }

  /**
   * Walks every factory of every provider, keeps only DataSource entries with a non-empty helper
   * class name, and drops repeats while keeping first-seen order.
   */
  public String[] getHelperClassNames(){
    if( helperClassNames!= null ){
      return helperClassNames;
    }

    List all = new ArrayList();

    int count = jdbcProviders.length;
    for( int i = 0; i < count; ++i ){
      JDBCProvider provider = jdbcProviders[i];
      List ds = provider.getFactories();

      for( Iterator it = ds.iterator(); it.hasNext(); ) {
        Object o = it.next();
        if( o instanceof DataSource ){
          DataSource source = (DataSource)o;
          String className = source.getDatasourceHelperClassname();
          if( className != null && className.length() > 0 ){
            if( !all.contains(className)){
              all.add(className);
            }
          }
        }
      }
    }

    helperClassNames = new String[all.size()];
    all.toArray(helperClassNames);

    return helperClassNames;
  }

  public static JDBCProvider[] getJDBCProviders(){
    if( instance == null ){
      instance = new JDBCProviderHelper();
    }
    return instance.jdbcProviders;
  }

  /**
   * Gets list of jdbc providers with implementation class <code>implClass</code>
   * or with implementation class <code>com.{???}ConnectionPoolDataSource</code>
   * The <code>implClass</code> might point to the null, so that to avoid NPE
   *
   * @param implClass
   * @return array of matching jdbc providers, or null if <code>implClass</code> is null
   */
  public static JDBCProvider[] getJDBCProviders(String implClass){
    if( implClass == null ){
      return null;
    }
    if( instance == null ){
      instance = new JDBCProviderHelper();
    }

    List list = new ArrayList();
    for( int i=0,n=instance.jdbcProviders.length; i<n; ++i ){
      JDBCProvider prov = instance.jdbcProviders[i];
      // A provider is kept when its class equals implClass or equals USER_DS, so USER_DS providers
      // appear in every filtered result; each provider is added at most once because both tests
      // share one condition.
      if(implClass.equals(prov.getImplementationClassName()) ||USER_DS.equals(prov.getImplementationClassName())){
        list.add(prov);
      }
    }
    JDBCProvider[] r = new JDBCProvider[list.size()];
    list.toArray(r);

    return r;
  }

  /**
   * Traces the j2c resource adapters found in the resources.xml templates and
   * gets the list of jdbc providers defined in the provider template file
   *
   * @return array of jdbc providers, or null if the template file cannot be loaded
   */
  protected JDBCProvider[] getResourceProviders() {
    JDBCProvider[] p = null;
    try{
      // This first pass only traces the resource adapters it finds; a failure here is logged and
      // does not stop the provider load below.
      String[] uris = docLoader.getUrisByFileName("", "resources.xml"); //$NON-NLS-1$ //$NON-NLS-2$

      //add root pathto it
      if( uris != null ){
        // The loader's URIs are joined to root by plain string concatenation to form the paths
        // given to loadDocuments.
        for( int i=0; i < uris.length; ++i ){
          uris[i] = root+uris[i];
        }
      }

      List list = loadDocuments(uris,J2cPackage.eINSTANCE.getJ2CResourceAdapter());

      for( Iterator it = list.iterator(); it.hasNext(); ) {
        Object obj = it.next();
        Trace.trace("j2c: "+obj); //$NON-NLS-1$
      }
    }
    catch(Exception e){
      Logger.println(1,this,"getResourceProviders()","Cannot load the resource.xml file",e); //$NON-NLS-1$ //$NON-NLS-2$
    }

    try{
      String[] uris = docLoader.getUrisByFileName("", NAME); //$NON-NLS-1$

      //add root pathto it
      if( uris != null ){
        for( int i=0; i < uris.length; ++i ){
          uris[i] = root+uris[i];
        }
      }

      List l = loadDocuments(uris,ResourcesPackage.eINSTANCE.getJ2EEResourceProvider());
      // If loadDocuments returned null because there were no URIs, l.size() throws; toArray also
      // throws if any loaded provider is not a JDBCProvider. In either case the error is logged
      // and p stays null.
      p = new JDBCProvider[l.size()];
      l.toArray(p);
    }
    catch(Exception e){
      Logger.println(1,this,"getResourceProviders()","Cannot load the file: "+NAME,e); //$NON-NLS-1$ //$NON-NLS-2$
    }

    return p;
  }

  /**
   * Parses each URI into its own fresh ResourceSet and gathers all contents of the given EMF type
   * into one list, in URI order. It returns null when uris is null; a document that fails to load
   * is traced and skipped, so the rest still load.
   */
  private List loadDocuments(String []uris, EClassifier classifier) {
    List l = null;
    if( uris != null ){
      l = new ArrayList(uris.length);

      Thread        thread = null;
      ClassLoader   cl     = null;

      try{
        thread = Thread.currentThread();
        cl = thread.getContextClassLoader();
        // EMF loading runs with this class's class loader as the thread context loader; the
        // finally block puts the previous loader back.
        thread.setContextClassLoader(getClass().getClassLoader());

        for( int i=0; i < uris.length; ++i ){
          try{
            ResourceSet rs = new ResourceSetImpl();
            rs.setURIConverter(new URIConverterImpl());
            Resource r = EmfUtil.getExistingMofResource(rs, uris[i]);

            Collection objs = EcoreUtil.getObjectsByType(r.getContents(), classifier);
            if( objs != null ){
              l.addAll(objs);
            }
          }
          catch(Exception e){
            Trace.trace("Error loading document: "+uris[i],e); //$NON-NLS-1$
          }
        }
      }
      catch( Exception e ){
        Trace.trace("Error loading document",e); //$NON-NLS-1$
      }
      finally{
        if( thread != null && cl != null ){
          try{
            thread.setContextClassLoader(cl);
          }
          catch( Exception e2 ){
            //no-op
          }
        }
      }
    }
    return l;
  }
}
