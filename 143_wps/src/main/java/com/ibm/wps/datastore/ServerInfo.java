package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Resource describing a server endpoint: type, protocol, host, port, path, security and
 * authentication settings, plus free parameters and localized texts.
 */
public interface ServerInfo extends Resource, CountableIterableLocalized {

    /**
     * Bounds of the component federation range. Every server type code below lies above the
     * maximum.
     */
    public static final int COMPONENT_FEDERATION_MIN_VALUE = 0;
    public static final int COMPONENT_FEDERATION_MAX_VALUE = 99999;
    /**
     * Each portal version code is 100000 plus the four version digits from its name, for example
     * V6011 is 106011. The codes are not contiguous: V6001 is followed by V6010.
     */
    public static final int TYPE_WEBSPHERE_PORTAL_V5100 = 105100;
    public static final int TYPE_WEBSPHERE_PORTAL_V5101 = 105101;
    public static final int TYPE_WEBSPHERE_PORTAL_V5102 = 105102;
    public static final int TYPE_WEBSPHERE_PORTAL_V5103 = 105103;
    public static final int TYPE_WEBSPHERE_PORTAL_V5104 = 105104;
    public static final int TYPE_WEBSPHERE_PORTAL_V5105 = 105105;
    public static final int TYPE_WEBSPHERE_PORTAL_V6000 = 106000;
    public static final int TYPE_WEBSPHERE_PORTAL_V6001 = 106001;
    public static final int TYPE_WEBSPHERE_PORTAL_V6010 = 106010;
    public static final int TYPE_WEBSPHERE_PORTAL_V6011 = 106011;
    public static final int TYPE_WEBSPHERE_PORTAL_V6100 = 106100;
    /**
     * Types that are not portal versions start their own blocks at 200000 and 300000, with the two
     * iWidget types adjacent.
     */
    public static final int TYPE_LOCAL_VIRTUAL_PORTAL = 200000;
    public static final int TYPE_IWIDGET_WEBMODUL = 300000;
    public static final int TYPE_IWIDGET_REFERENCE = 300001;

    public static final String DUMMY = "-";

    /**
    * Type of the Server: TYPE_WEBSPHERE_PORTAL_V5100, TYPE_LOCAL_VIRTUAL_PORTAL .... 
    * Types will be defined subject to the products
    */
    public int getServerType();

    /**
    * Type of the Server: TYPE_WEBSPHERE_PORTAL_V5100, TYPE_LOCAL_VIRTUAL_PORTAL .... 
    * Types will be defined subject to the products
    */
    public void setServerType(int type);

    /**
    * Protocol to communicate with webapplication, e.g. "HTTP"
    */
    public String getProtocol();

    /**
    * Protocol to communicate with webapplication, e.g. "HTTP"
    */
    public void setProtocol(String protocol);

    /**
    * Hostname, e.g. "localhost"
    */
    public String getHost();

    /**
    * Hostname, e.g. "localhost"
    */
    public void setHost(String host);

    /**
    * Port
    */
    public int getPort();

    /**
    * Port
    */
    public void setPort(int port);

    /**
    * Path
    */
    public String getPath();

    /**
    * Path
    */
    public void setPath(String path);

    /**
    * Flag indicates if the communication should be secured, 
    * e.g. SSL connection
    */
    public boolean usesSecureCommunication();

    /**
    * Flag indicates if the communication should be secured, 
    * e.g. SSL connection
    */
    public void setSecureCommunication(boolean secure);

    /**
    * methodical principle of authentification 
    */
    public String getAuthentificationMethod();

    /**
    * methodical principle of authentification 
    */
    public void setAuthentificationMethod(String method);

    /**
    * vault resource
    */
    public String getVaultResource();

    /**
    * vault resource
    */
    public void setVaultResource(String resource);

    /**
     * referenced vp context
     */
    public String getReferencedVPContext();

    /**
     * referenced vp context
     */
    public void setReferencedVPContext(String referencedVPContext);

    /**
     * Parameters are name/value strings; getParameterNames enumerates the names accepted here.
     */
    public String getParameter(String name);

    public void setParameter(String name, String value);
    
    public Enumeration<String> getParameterNames();

    public void removeParameter(String name);

    public void removeParameters();
    
    public String getTitle(Locale locale);
  
    public void setTitle(Locale locale, String title);
    
    public String getDescription(Locale locale);
    
    public void setDescription(Locale locale, String description);
    
    /**
    * Adds an other Locale to the current object. An Exception will be
    * thrown, if the Locale already exists.
    * @param locale
    * @param title The title.
    * @param description
    */    
    public void addLocale(Locale locale,
                          String title,
                          String description);
    
    
    /**
    * Adds an other Locale to the current object. An Exception will be
    * thrown, if the Locale already exists.
    * @param locale
    */    
    public void addLocale(Locale locale);
    /**
    * Returns all supported locales.
    */ 
    public CountableIterableListModel<Locale> getLocales();
    
    
    public boolean supportsLocale(Locale locale);

    /**
    * Removes the locale and the matching title and description.
    * @param locale The locale, that should be removed.
    */ 
    public void removeLocale(Locale locale);

    /**
    * Removes all locales and corresponding title/description pairs.
    */ 
    public void removeLocales();

    
}
