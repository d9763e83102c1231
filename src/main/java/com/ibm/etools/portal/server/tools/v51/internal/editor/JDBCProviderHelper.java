/*
 * Loads JDBC provider templates once from a runtime's system templates folder and answers queries
 * over them. The private constructor resolves that folder and builds a file-based document loader
 * on it. It then reads the providers through getResourceProviders and loadDocuments, which parse
 * each file with EMF and keep the objects of one type. Whichever static accessor runs first
 * creates the single instance, and its provider array serves every later query. Both class-name
 * lists are built from that array on first request and cached in static fields, so later calls
 * return the same arrays.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.ResourcesPackage;
import com.ibm.ejs.models.base.resources.j2c.J2cPackage;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.websphere.tools.v5.common.internal.wasconfig.DocumentLoader;
import com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.FileBasedDocumentLoader;
import com.ibm.wtp.server.ui.internal.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class JDBCProviderHelper {
  
  /**
   * Resolves files relative to root; only getResourceProviders uses it.
   */
  private DocumentLoader docLoader;
  private static final String NAME="jdbc-resource-provider-templates.xml";
  private static final String USER_DS = "com.{???}ConnectionPoolDataSource";
	
  private static String[] implClassNames = null;
  private static String[] helperClassNames = null;
  private JDBCProvider[] jdbcProviders;
  /**
   * Absolute OS path of the system templates folder, prepended to every URI the loader returns.
   */
  String root = null;

  /**
   * Created by the first of getInstance or either getJDBCProviders to run; only that call's
   * runtimePath is ever used.
   */
  private static JDBCProviderHelper instance;

  private JDBCProviderHelper(IPath runtimePath) {
    try {
	    // For a runtime at R this gives R/config/templates/system in the platform's separator
	    // form.
	    root = runtimePath.append("config").append("templates").append("system").toOSString();
		  docLoader = new FileBasedDocumentLoader(root);

      jdbcProviders = getResourceProviders();		

		} catch (Exception ex) {
		  Logger.println(2, this,"JDBCProviderHelper()",
							 "Error reading template from "+root,ex);
		}			
    // Any failure above leaves the array null, and getResourceProviders itself can return null. An
    // empty array lets every method below read length without a null check.
    if (jdbcProviders == null) {
      jdbcProviders = new JDBCProvider[0];
    }
  }
  
  public static JDBCProviderHelper getInstance(IPath runtimePath) {
    if (instance == null)
      instance = new JDBCProviderHelper(runtimePath);
		
    return instance;	
  }

  /**
   * Lists each distinct implementation class name once, in first-seen order; for example,
   * providers with names A, B, A give {A, B}. The result is stored in a static field and is not
   * rebuilt.
   */
  public String[] getImplementationClassNames() {
    if (implClassNames != null) {
      return implClassNames;
    }
    List names = new ArrayList();
    int cnt = jdbcProviders.length;
    JDBCProvider p;
    for (int i=0; i<cnt; i++) {		
      p = jdbcProviders[i];
      if (names.contains(p.getImplementationClassName()) == false) {
        names.add(p.getImplementationClassName());
      }
    }
    implClassNames = new String[names.size()];
    names.toArray(implClassNames);
    return implClassNames;
  }
	
  /**
   * Collects distinct, non-empty data source helper class names from every provider's factories,
   * skipping factories that are not DataSource. It is cached like implClassNames.
   */
  public String[] getHelperClassNames() {
    if (helperClassNames != null) {
      return helperClassNames;
    }
    List names = new ArrayList();
    int cnt = jdbcProviders.length;
    List factories;
    DataSource ds;
    String clz;
    Iterator it;
    for (int i=0; i<cnt; i++) {
      factories = jdbcProviders[i].getFactories();
      it = factories.iterator();
      while (it.hasNext()) {
        Object next = it.next();
        if (next instanceof DataSource) {
          ds = (DataSource)next;
          clz = ds.getDatasourceHelperClassname();
          if (clz != null && clz.length()>0 && names.contains(clz)==false) {
            names.add(clz);
          }						
        }
      }
    }
    helperClassNames = new String[names.size()];
    names.toArray(helperClassNames);
    return helperClassNames;
  }
	
  /**
   *  Find all the JDBC providers
   */
  public static JDBCProvider[] getJDBCProviders(IPath runtimePath) {
    if (instance == null) {
      instance = new JDBCProviderHelper(runtimePath);
    }
    // Returns the instance's own array, which is not null after construction; an empty array means
    // loading found nothing or failed.
    return instance.jdbcProviders;
  }
  
  /**
   *  For a given implementation class, find all the matching JDBC providers for it.
   *  Providers whose implementation class is USER_DS are included as well.
   */
  public static JDBCProvider[] getJDBCProviders(String clzName, IPath runtimePath) {
    // A null class name gives null rather than an empty array, so callers must check.
    if (clzName == null) {
      return null;
    }
    if (instance == null) { 
      instance = new JDBCProviderHelper(runtimePath);
    }
    List providerSet = new ArrayList();
    JDBCProvider j2p;
    int cnt = instance.jdbcProviders.length;
    for (int i=0; i<cnt; i++) {
      j2p = instance.jdbcProviders[i];
      // Matches on exact equality and keeps template order; no match gives an empty array.
      if (clzName.equals(j2p.getImplementationClassName()) || USER_DS.equals(j2p.getImplementationClassName())) {
        providerSet.add(j2p);
      }
    }
		
    JDBCProvider[] ary = new JDBCProvider[providerSet.size()];
    providerSet.toArray(ary);
    return ary;
  }
	
  protected JDBCProvider[] getResourceProviders() {	
    JDBCProvider[] providers = null;
    String path = "";
    String[] fileUris = null;
    
    try {
      // The resources.xml files under root are read only for their J2C resource adapters, which
      // are written to the trace and not kept. A failure here is logged and does not stop the
      // template load below.
      fileUris = docLoader.getUrisByFileName(path, "resources.xml");            

      // Add the root path prefix for default resource
      for (int i=0; fileUris!=null && i<fileUris.length; i++) {
        // The loader's URIs are relative to root; prepending root gives full file paths for EMF to
        // open.
        fileUris[i]= root + fileUris[i];
      }
			
      Iterator it = loadDocuments(fileUris, J2cPackage.eINSTANCE.getJ2CResourceAdapter()).iterator();
      while (it.hasNext()) {					
        Trace.trace("j2c: " + it.next());
      }
    } catch (Exception ex) {
      Logger.println(1, this,"getResourceProviders()","Cannot load the resource.xml file", ex);
    }

    // Load the JDBC template file located in the templates directory under root
    try {     
      fileUris = docLoader.getUrisByFileName(path, NAME);
      // Add the root path prefix for default resource
      for (int i=0; fileUris!=null && i<fileUris.length; i++) {
        fileUris[i]= root + fileUris[i];
      }
      // Objects are picked by the J2EE resource provider type and then stored into a JDBCProvider
      // array. If fileUris is null, loadDocuments returns null, size() throws, the exception is
      // logged, and providers stays null.
      List providerList = loadDocuments(fileUris, ResourcesPackage.eINSTANCE.getJ2EEResourceProvider());
      providers = new JDBCProvider[providerList.size()];
      providerList.toArray(providers);
    } catch (Exception ex) {
      Logger.println(1, this,"getResourceProviders()","Cannot load the file: "+NAME, ex);
    }

    return providers;  
  }	

  /**
   * Loads the given documents, with this class's loader as context class loader,
   * and returns the contained objects of the given type.
   */
  private List loadDocuments(String[] uris, EClassifier type) {
    // Null uris give null; otherwise the result is a list, possibly empty.
    List items = null;
    if (uris != null) {
      items = new ArrayList(uris.length);
      Thread currThread = null;
      ClassLoader savedClassLoader = null;

      try {
        currThread = Thread.currentThread();
        savedClassLoader = currThread.getContextClassLoader();
        // While documents are parsed, the context class loader is switched to this class's loader,
        // so lookups through the context loader see classes visible to this class. The finally
        // block puts the saved loader back.
        currThread.setContextClassLoader(getClass().getClassLoader());

        for (int i = 0; i < uris.length; i++)
          try {
            // A fresh resource set per URI keeps documents apart; a failure on one URI is traced
            // and the loop goes on with the next.
            ResourceSet rset = new ResourceSetImpl();
            rset.setURIConverter(new URIConverterImpl());

            Collection objects = EcoreUtil.getObjectsByType(
              EmfUtil.getExistingMofResource(rset, uris[i]).getContents(), type);

            if (objects != null)
              items.addAll(objects);
          } catch (Exception ex) {
          	Trace.trace("Error loading document: " + uris[i], ex);
          }
      } catch (Exception ex) {
      	Trace.trace("Error loading document", ex);
      } finally {
        if (currThread != null && savedClassLoader != null)
          try {
            currThread.setContextClassLoader(savedClassLoader);
          } catch (Exception ex2) {
            // ignore, nothing more to restore
          }
      }
    }
    return items;
  }

}
