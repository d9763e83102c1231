/*
 * Stands in for a delegate domain class named in a resource bundle, loading it through a separate
 * class loader built from a runtime jar in the plugin install directory plus the user's classpath
 * entries. connect and testConnect build or reuse that loader, create the delegate, copy the
 * database name, user id and password into it, and forward the call. After the first run that is
 * not stopped by a linkage or class-lookup error, the loader and classpath are kept in statics and
 * reused by every later instance. Table, settings and disconnect calls all forward to the
 * delegate, so connect or testConnect must run first; until then the delegate field is null.
 */
package com.ibm.wcm.resource.wizards.model.eip;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;
import com.ibm.wcm.resource.wizards.plugin.DelegationURLClassLoader;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

public class EIPDomain implements IDomain {

  private static final String copyright =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";

  /**
   * Read once during class initialization; a missing bundle or key throws MissingResourceException
   * and the class cannot be initialized at all.
   */
  private static final ResourceBundle EIP_DOMAIN_DELEGATE_PROPERTIES =
    ResourceBundle.getBundle( "com.ibm.wcm.resource.wizards.model.eip.EIPDomainDelegateSettings" );
  /**
   * The loaded class must be assignable to EIPDomain, because connect and testConnect cast the new
   * instance to this type.
   */
  protected static final String EIP_DOMAIN_DELEGATE_CLASS =
    EIP_DOMAIN_DELEGATE_PROPERTIES.getString( "EIP_DOMAIN_DELEGATE_CLASS_NAME" );
  /**
   * Appended directly to the resolved plugin install URL string in getNewClasspathURLs to form the
   * first class path entry.
   */
  private static final String RUNTIME_EIP_JAR =
    EIP_DOMAIN_DELEGATE_PROPERTIES.getString( "EIP_DOMAIN_DELEGATE_JAR" );

  protected String databaseName;
  protected String userId;
  protected String password;
  private String eipClasspath;

  /**
   * Handed to each new DelegationURLClassLoader together with this class's own loader.
   */
  private ClassLoader db2DriverClassLoader;
  private DelegationURLClassLoader eipClassLoader;
  /**
   * Set by connect or testConnect; every forwarding method dereferences it.
   */
  private EIPDomain eipDomainDelegate;
  /**
   * Shared by all instances: once set, connect and testConnect reuse it and ignore the classpath
   * of the current instance.
   */
  private static DelegationURLClassLoader classLoader;
  /**
   * The classpath that was in effect when the shared loader was first stored.
   */
  private static String staticEIPClasspath;

  public static DelegationURLClassLoader getClassLoader() {
    return classLoader;
  }

  public static String getEIPClasspath() {
    return staticEIPClasspath;
  }

  /**
   * Used when the delegate is created by reflection; its credentials are then set through the
   * setters.
   */
  public EIPDomain() {
  }

  public EIPDomain( String databaseName, String userId, String password,
                    String classpath,
                    ClassLoader db2DriverClassLoader ) {
    this.databaseName = databaseName;
    this.userId = userId;
    this.password = password;
    this.eipClasspath = classpath;
    this.db2DriverClassLoader = db2DriverClassLoader;
  }

  /**
   * Method addDomainTable
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#addDomainTable(IResourceTable)
   */
  public void addDomainTable( IResourceTable domainTable ) {
    eipDomainDelegate.addDomainTable( domainTable );
  }

  /**
   * Method getDomainTables
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainTables()
   */
  public IResourceTable[] getDomainTables() {
    // Tables and views are the same list here, both taken from the delegate's getDomainTables.
    return getDomainViews();
  }

  /**
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainViews()
   */
  public IResourceTable[] getDomainViews() {
    return eipDomainDelegate.getDomainTables();
  }

  /**
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#getDomainBaseTables()
   */
  public IResourceTable[] getDomainBaseTables() {
    // Always empty: this domain reports no base tables.
    return new IResourceTable[0];
  }


  /**
   * Filled lazily by the trace calls so the class lookup happens only once.
   */
  private static Class eipDomainClass;

  /**
   * Method testConnect
   * 
   * @throws Exception
   * @throws ClassNotFoundException
   * @throws UnsatisfiedLinkError   
   * @throws NoClassDefFoundError
   */
  public void testConnect()
    throws Exception, UnsatisfiedLinkError,NoClassDefFoundError {
    // The conditional assigns and returns the cached Class on first use, so the trace calls need
    // no separate initialization step.
    WizardEnvironment.traceEntry( 
      eipDomainClass==null ? eipDomainClass=loadClass( "com.ibm.wcm.resource.wizards.model.eip.EIPDomain" ) : eipDomainClass,
      "testConnect" );
    // A stored shared loader takes precedence; a new one is built only when none has been stored
    // yet.
    eipClassLoader = getClassLoader();
    if ( eipClassLoader == null ) {
      eipClassLoader = new DelegationURLClassLoader(
          getNewClasspathURLs(),db2DriverClassLoader, getClass().getClassLoader() );
    }
    boolean bFailed = false;
    try {
      WizardEnvironment.trace( "creating domain delegate with class name="
          + EIP_DOMAIN_DELEGATE_CLASS + "; databaseName=" + databaseName
          + "; userId=" + userId, (short) 1 );

      // Initializing through eipClassLoader makes the delegate resolve its own dependencies from
      // the runtime jar and the user's classpath entries.
      eipDomainDelegate = (EIPDomain) Class.forName( EIP_DOMAIN_DELEGATE_CLASS,
        true, eipClassLoader ).newInstance();
      eipDomainDelegate.setDatabaseName( databaseName );
      eipDomainDelegate.setUserId( userId );
      eipDomainDelegate.setPassword( password );
      eipDomainDelegate.testConnect();
    } catch ( UnsatisfiedLinkError e ) {
      bFailed = true;
      throw e;
    } catch ( ClassNotFoundException e ) {
      bFailed = true;
      throw e;
    } catch ( NoClassDefFoundError e ) {
      bFailed = true;
      throw e;
    } finally {
      // bFailed is set only for the three caught error types, so any other exception, such as one
      // thrown by the delegate's testConnect, still lets the loader be stored.
      if ( !bFailed ) {
        // Only the first successful instance stores its loader; later instances keep the existing
        // one.
        if ( classLoader == null ) {
          classLoader = eipClassLoader;
          staticEIPClasspath = eipClasspath;
        }
      }
    }
    WizardEnvironment.traceExit(
      eipDomainClass==null?eipDomainClass=loadClass("com.ibm.wcm.resource.wizards.model.eip.EIPDomain"):eipDomainClass,
      "testConnect" );
  }

  /**
   * Method connect
   * 
   * @throws Exception
   * @throws ClassNotFoundException
   * @throws UnsatisfiedLinkError   
   * @throws NoClassDefFoundError
   */
  public void connect()
    throws Exception, UnsatisfiedLinkError,NoClassDefFoundError {
    WizardEnvironment.traceEntry( 
      eipDomainClass==null ? eipDomainClass=loadClass( "com.ibm.wcm.resource.wizards.model.eip.EIPDomain" ) : eipDomainClass,
      "connect" );
    // Same loader selection and caching steps as testConnect, but the delegate's connect is called
    // instead.
    eipClassLoader = getClassLoader();
    if ( eipClassLoader == null ) {
      eipClassLoader = new DelegationURLClassLoader( getNewClasspathURLs(),
          db2DriverClassLoader, getClass().getClassLoader() );
    }
    boolean bFailed = false;
    try {
      WizardEnvironment.trace( "creating domain delegate with class name="
          + EIP_DOMAIN_DELEGATE_CLASS + "; databaseName=" + databaseName
          + "; userId=" + userId, (short) 1 );

      eipDomainDelegate = (EIPDomain) Class.forName(
          EIP_DOMAIN_DELEGATE_CLASS, true, eipClassLoader ).newInstance();
      eipDomainDelegate.setDatabaseName( databaseName );
      eipDomainDelegate.setUserId( userId );
      eipDomainDelegate.setPassword( password );
      eipDomainDelegate.connect();
    } catch ( UnsatisfiedLinkError e ) {
      bFailed = true;
      throw e;
    } catch ( ClassNotFoundException e ) {
      bFailed = true;
      throw e;
    } catch ( NoClassDefFoundError e ) {
      bFailed = true;
      throw e;
    } finally {
      if ( !bFailed ) {
        if ( classLoader == null ) {
          classLoader = eipClassLoader;
          staticEIPClasspath = eipClasspath;
        }
      }
    }
    WizardEnvironment.traceExit(
      eipDomainClass==null?eipDomainClass=loadClass("com.ibm.wcm.resource.wizards.model.eip.EIPDomain"):eipDomainClass,
      "connect" );
  }

  /**
   * Method disconnect
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#disconnect()
   */
  public void disconnect() {
    // Throws NullPointerException if neither connect nor testConnect has run.
    eipDomainDelegate.disconnect();
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IDomain#createDomainSettings()
   */
  public IDomainSettings createDomainSettings() {
    return eipDomainDelegate.createDomainSettings();
  }

  /**
   * Sets the databaseName.
   * 
   * @param databaseName The databaseName to set
   */
  public void setDatabaseName( String databaseName ) {
    this.databaseName = databaseName;
  }

  /**
   * Sets the userId.
   * 
   * @param userId The userId to set
   */
  public void setUserId( String userId ) {
    this.userId = userId;
  }

  /**
   * Sets the password.
   * 
   * @param password The password to set
   */
  public void setPassword( String password ) {
    this.password = password;
  }

  // Return new ClassPath URLs to be used to create a new URLClassLoader
  private URL[] getNewClasspathURLs()
    throws MalformedURLException, IOException {
        WizardEnvironment.traceEntry( 
          eipDomainClass==null ? eipDomainClass=loadClass( "com.ibm.wcm.resource.wizards.model.eip.EIPDomain" ) : eipDomainClass,
          "getNewClasspathURLs" );

    URL url = null;
    // Entries are split on the platform path separator, which is ";" on Windows and ":" elsewhere.
    StringTokenizer st = new StringTokenizer( eipClasspath, File.pathSeparator );
    // One extra slot is reserved for the runtime jar; for example "C:\a.jar;C:\b.jar" gives three
    // URLs, and an empty classpath gives only the jar.
    URL[] classPathURLs = new URL[st.countTokens() + 1];

    // Platform.resolve turns the plugin install URL into a local URL so the jar can be read from
    // disk.
    url = new URL( Platform.resolve(WCMPlugin.getDefault().getDescriptor().getInstallURL()).toString()
            + RUNTIME_EIP_JAR );
    classPathURLs[0] = url;
    WizardEnvironment.trace( "\tEIP url[0]:" + classPathURLs[0], (short) 1 );

    for ( int i = 1; i < classPathURLs.length; i++ ) {
      String s = st.nextToken();
      url = new URL( "file:///" + s );
      classPathURLs[i] = url;
      WizardEnvironment.trace( "\tEIP url[" + i + "]:" + classPathURLs[i],
          (short) 1 );
    }
    WizardEnvironment.traceExit(
      eipDomainClass==null?eipDomainClass=loadClass("com.ibm.wcm.resource.wizards.model.eip.EIPDomain"):eipDomainClass,
      "getNewClasspathURLs" );
    return classPathURLs;
  } //getNewClasspathURLs

  /**
   * Method supportsSchemas
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#supportsSchemas()
   */
  public boolean supportsSchemas() {
    return false;
  }

  /**
   * Method getSchemas
   * 
   * @see com.ibm.wcm.resource.wizards.model.IDomain#getSchemas()
   */
  public ISchema[] getSchemas() {
    return new ISchema[0];
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IDomain#getProtocol()
   */
  public String getProtocol() {
    return EIPDomainSettings.PROTOCOL_ID;
  }
  
    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError so the lookup can sit inside the
     * trace call expressions without a checked exception.
     */
    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
    
}
