/*
 * Base URL stream handler that, for HTTPS connections, installs an SSL socket factory built from
 * key and trust managers shared by every instance. Static setters record keystore and truststore
 * location, password and format, along with extra trust managers. setSSLSocketFactory reads these
 * settings only while the cached managers are still null, so in practice they are read on the
 * first HTTPS connection. A store that fails to load has its URL cleared, so later builds fall
 * back to provider defaults. A failed SSL context clears both caches so they are rebuilt on the
 * next call.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.net.ssl.HttpsURLConnection;
import com.ibm.net.ssl.KeyManager;
import com.ibm.net.ssl.KeyManagerFactory;
import com.ibm.net.ssl.SSLContext;
import com.ibm.net.ssl.TrustManager;
import com.ibm.net.ssl.TrustManagerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public abstract class AbstractURLStreamHandler extends URLStreamHandler {

    /**
     * The logger is looked up by this class, not by the runtime subclass; the Class object is
     * cached in a static field on first use.
     */
    private Logger logger = LogManager.getLogManager().
                                    getLogger(abstractURLStreamHandlerClass == null
                                    ? (abstractURLStreamHandlerClass = classForName("com.ibm.wps.pe.pc.legacy.service.proxysupport.AbstractURLStreamHandler"))
                                    : abstractURLStreamHandlerClass);


    /**
     * Level 112 is this class's entry and trace level; callers test it before building messages,
     * so no string work happens when it is off.
     */
    protected boolean isDebugOn() {
      return logger.isLogging(112);
    }

    protected void trace(String method, String message) {
      logger.text(112, method, message);
    }

    /**
     * Receives the factory from the shared SSL context and the target URL; whatever it returns is
     * the factory installed on the connection, either unchanged or wrapped.
     */
    protected abstract SSLSocketFactory createSSLSocketFactory(SSLSocketFactory factory, URL url);

  protected URLConnection getDefaultURLConnection(URL u)
    throws MalformedURLException, IOException
  {
    if (isDebugOn())
      logger.entry(112, "getDefaultURLConnection", u);

    /* Recreate the url from its string form before opening the connection. */
    URL url = new URL(u.toString());
    // Because the URL was rebuilt from a string, the JDK's handler lookup for its protocol serves
    // this openConnection, not necessarily the handler attached to u.
    return url.openConnection();
  }



  /**
   * Key managers used for establishing SSL connections.
   */
  private static KeyManager[] km = null;

    /**
     * Cached trust managers. Null means not yet built, and the next HTTPS connection builds them.
     */
    private static TrustManager[] tm = null;

  /**
   * The keystore URL, password, and format.
   */
  private static URL ksURL = null;
  /**
   * The keystore itself is loaded with a null password; this value is used only to unlock keys in
   * KeyManagerFactory.init.
   */
  private static String ksPwd = null;
  /**
   * Passed to KeyStore.getInstance; it defaults to JKS unless setKsFMT changes it.
   */
  private static String ksFMT = "JKS";

  /**
   * The truststore URL, password, and format.
   */
  private static URL tsURL = null;
  private static String tsPwd = null;
  private static String tsFMT = "JKS";

    /**
     * Extra trust managers appended after the provider's own by getTrustManagers; static, so
     * shared by all handlers. The 3 is only the initial capacity.
     */
    private static List trustManagers = new ArrayList(3);

  protected void setSSLSocketFactory(URLConnection conn, URL url)
  {
    String methodName = "setSSLSocketFactory";

    if (isDebugOn()) {
      trace(methodName, new StringBuffer().append("entry: ").append(conn).toString());
    }

    // if not an HTTPS URLConnection, then just return
    if (!(conn instanceof HttpsURLConnection)) {
      if (isDebugOn())
        trace(methodName, "URLConnection is not an HttpsURLConnection.  Returning.");
      return;
    }

    HttpsURLConnection httpsUC = (HttpsURLConnection)conn;

    // create the key managers
    try {
      // With a keystore URL set, its keys are used; otherwise the factory is initialised with a
      // null keystore, giving the provider's default key managers. Either way the result is kept
      // in km for later connections.
      if (km == null && ksURL != null) {
        KeyStore ks = KeyStore.getInstance(ksFMT);
        InputStream ksIn = ksURL.openStream();
        try {
          ks.load(ksIn, null);
        } finally {
          ksIn.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
        kmf.init(ks, ksPwd.toCharArray());
        km = kmf.getKeyManagers();
      } else if (km == null) {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
        kmf.init(null, null);
        km = kmf.getKeyManagers();
      }
    } catch (NoSuchAlgorithmException nsae) {
      // On any failure km stays null and ksURL is cleared, so the next call takes the default
      // branch instead of retrying the same store.
      if (isDebugOn())                                     
        logger.text(110, methodName, new StringBuffer().append("GeneralSecurityException while creating key store ").append(ksURL).toString(), nsae);
      // log this error and disable keystore
      ksURL = null;
    } catch (GeneralSecurityException gse) {
      if (isDebugOn())                                     
        logger.text(110, methodName, new StringBuffer().append("GeneralSecurityException while creating key store ").append(ksURL).toString(), gse);
      // log this error and disable keystore
      ksURL = null;
    } catch (IOException ioe) {
      if (isDebugOn())
        logger.text(110, methodName, new StringBuffer().append("IOException while creating key store ").append(ksURL).toString(), ioe);
      // log this error and disable keystore
      ksURL = null;
    }

    // create the trust managers
    try {
      // Same pattern as the key managers, but routed through getTrustManagers so that custom trust
      // managers are appended.
      if (tm == null && tsURL != null) {
        KeyStore ts = KeyStore.getInstance(tsFMT);
        InputStream tsIn = tsURL.openStream();
        try {
          ts.load(tsIn, null);
        } finally {
          tsIn.close();
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
        tmf.init(ts);
        tm = getTrustManagers(tmf);
      } else if (tm == null) {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
        tmf.init((KeyStore)null);
        tm = getTrustManagers(tmf);
      }
    } catch (GeneralSecurityException gse) {                                                                                     
      // Clearing tsURL while tm stays null makes the next call build default trust managers rather
      // than reload this store.
      if (isDebugOn())                                     
        logger.text(110, methodName, new StringBuffer().append("GeneralSecurityException while creating trust store ").append(tsURL).toString(), gse);
      // log this error and disable truststore
      tsURL = null;
    } catch (IOException ioe) {
      if (isDebugOn())
        logger.text(110, methodName, new StringBuffer().append("IOException while creating trust store ").append(tsURL).toString(), ioe);
      // log this error and disable truststore
      tsURL = null;
    }

    // create the SSL Socket Factory
    SSLContext sslContext;
    try {
      sslContext = SSLContext.getInstance("SSL");
      sslContext.init(km, tm, null);
      // The subclass hook decides the final factory. If an exception is thrown, the connection
      // keeps whatever factory it already had.
      httpsUC.setSSLSocketFactory(createSSLSocketFactory(sslContext.getSocketFactory(), url));
    } catch (GeneralSecurityException gse) {       
      // do not set the SSL Socket Factory
      if (isDebugOn())
        logger.text(110, methodName, MessageFormat.format("GeneralSecurityException while creating socket factory from key store {0} and trust store {1}", new Object[] {ksURL, tsURL}), gse);
      // reset both key managers and trust managers
      km = null;
      // Resetting both caches forces a rebuild on the next HTTPS connection, which picks up any
      // changed store settings or newly added trust managers.
      tm = null;
    }
  }

  /**
   * Set the keystore URL.
   */
  public static void setKsURL(URL url)
  {
    // Store settings take effect only when km or tm is next built, which means before the first
    // HTTPS connection or after a failed context reset.
    ksURL = url;
  }

  /**
   * Set the truststore URL.
   */
  public static void setTsURL(URL url)
  {
    tsURL = url;
  }

  /**
   * Set the keystore password.
   */
  public static void setKsPwd(String string)
  {
    ksPwd = string;
  }

  /**
   * Set the truststore password.
   */
  public static void setTsPwd(String string)
  {
    tsPwd = string;
  }

  /**
   * Set the keystore format.
   */
  public static void setKsFMT(String string)
  {
    ksFMT = string;
  }

  /**
   * Set the truststore format.
   */
  public static void setTsFMT(String string)
  {
    tsFMT = string;
  }

    public static void addTrustManager(TrustManager tm) {
        // Affects only trust manager arrays built after this call; an already cached tm is not
        // updated.
        trustManagers.add(tm);
    }

    
   /**
    * This method rolls all the trust manager configuration
    * into one central place.
    */ 
   protected TrustManager[] getTrustManagers(TrustManagerFactory tmf) {
        // Combines the factory's trust managers with the static custom list into one array.
        final String METHOD_NAME = "getTrustManagers";

        final boolean isLoggingHigh = logger.isLogging(112);
        final boolean isLoggingMedium = logger.isLogging(111);        
        logger.isLogging(110);
        logger.isLogging(101);
        logger.isLogging(100);

        if (isLoggingHigh)
            logger.entry(112, "getTrustManagers");

        // build the trust manager list
        List list = new ArrayList();
        
        // add the provider trust managers
        TrustManager[] provider_tm = tmf.getTrustManagers();
        if ( isLoggingMedium) {
            logger.text(111, "getTrustManagers", "Collection trust managers...");
        }

        // The provider may return null or an empty array; both simply add nothing.
        if (provider_tm != null && provider_tm.length > 0) {
            if (isLoggingMedium) {
                logger.text(111, "getTrustManagers",new StringBuffer().append("Adding \"").append(provider_tm.length).append("\" trust managers from the provider implementation...").toString());
            }
            list.addAll(Arrays.asList(provider_tm));
        }
        
        // add the custom trust managers
        if ( isLoggingMedium)
            logger.text(111, "getTrustManagers", new StringBuffer().append("Adding \"").append(trustManagers.size()).append("\" custom trust managers...").toString());
        // Custom managers go after the provider's, in insertion order, and duplicates are kept.
        // For example, 1 provider manager plus 2 custom ones gives a 3-element array with the
        // provider's first.
        list.addAll(trustManagers);
        
        // update the TrustManager[] with the final list
        if (isLoggingMedium)
            logger.text(111, "getTrustManagers", new StringBuffer().append("Creating final trust manager list with \"").append(list.size()).append("\" providers...").toString());
        
        TrustManager[] tm = new TrustManager[list.size()];
        // The array is pre-sized to the list, so toArray fills and returns this same array.
        tm = (TrustManager[])list.toArray(tm);

        if (isLoggingHigh)
            logger.exit(112, "getTrustManagers");

        return tm;
   }

    
    
    /**
     * Shared by all handlers and null until setDefaultUserAgent is called.
     */
    protected static String userAgentString;
    
    public static void setDefaultUserAgent(String s) {
        userAgentString = s;
    }
    
    public static String getDefaultUserAgent() {
        return userAgentString;
    }
    /**
     * Null until the logger field is first initialised, then reused by later instances.
     */
    static Class abstractURLStreamHandlerClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so the lookup can sit inside a field
			// initializer expression.
			throw new NoClassDefFoundError(e.getMessage());    			
		}
	}

}
