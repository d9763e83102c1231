package com.ibm.wps.services.localizer;

import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.LanguageRegistry;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * <p>
 * Implementation of service to localizer service that sets the default
 * locale and keeps a list of bidi languages.
 * </p>
 */
public class LocalizerServiceImpl extends LocalizerService
{
  // CLASS DATA

  // make sure a Copyright statement is in the class
  private static final String COPYRIGHT
  	= "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
  	+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
  	+ "US Government Users Restricted Rights - "
  	+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
  	+ "Contract with Example Corp.";


  /**
   * The default language configuration parameter.
   */
  private final static String KEY_DEFAULT_LANGUAGE = "locale.default.language";

  /**
   * The default country configuration parameter.
   */
  private final static String KEY_DEFAULT_COUNTRY = "locale.default.country";

  /**
   * The default variant configuration parameter.
   */
  private final static String KEY_DEFAULT_VARIANT = "locale.default.variant";
  
  /**
   * The configuration parameter that makes init() install xx_XX as the
   * Java default locale.
   */
  private final static String KEY_DEFAULT_DESTROY = "locale.default.destroy";


  /**
   * The configuration parameter for bidirectional locales (languages).
   */
  private final static String KEY_BIDI = "locales.bidi";


  // The logger
  private static final Logger logger =
    LogManager.getLogManager().getLogger(LocalizerServiceImpl.class);


  /**
   * The Home for the catalog of available language descriptors. It is obtained
   * lazily, only when needed.
   */
  private static LanguageDescriptorHome iLanguageDescriptorHome = null;

  /**
   * Get the LanguageDescriptorHome.
   *
   * @return      The home
   */
  private static LanguageDescriptorHome getLanguageDescriptorHome() {    
    // The home is looked up on the first call and kept in the static field, so later calls from
    // any instance reuse it.
    if (iLanguageDescriptorHome == null) {
      iLanguageDescriptorHome =
        (LanguageDescriptorHome) ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class, null);
    }
    return iLanguageDescriptorHome;
  }
  
  
  // INSTANCE DATA

  /**
   * This is the internal default Locale.
   */
  private Locale iDefault = null;


  /**
   * This is the system's default Locale.
   */
  private Locale iSystemDefault = null;

  
  /**
   * This is the set of bidirectional languages.
   */
  private Set iBidis = new HashSet();



  // CONSTRUCTORS

  /**
   * Construct the LocalizerService instance.
   */
  public LocalizerServiceImpl() {
    super();
  }



  // INITIALIZATION

  /**
   * Initialize the service.
   *
   * <p>
   * Set the default locale, using the following precedence:
   * </p>
   * <ul>
   * <li>from the configuration (recommended)</li>
   * <li>from the {@link java.util.Locale#getDefault() System}</li>
   * </ul>
   * 
   * <p>
   * The default locale is also installed into
   * the {@link java.util.Locale#setDefault(Locale) Java Locale}, since this should
   * affect Java's behavior. There is one exception: the <b>locale.default.destroy</b>
   * flag is true, in which case the Java default is set to xx_XX.
   * </p>
   *
   * @param aProperties   The initialization parameters
   */
  public void init(Properties aProperties) throws Exception {
    final boolean tracing = logger.isLogging( 110 );
    if (tracing) logger.entry( 110, "init", new Object[] {aProperties} );

    // Captured before Locale.setDefault below replaces it, so getSystemDefault keeps returning the
    // JVM locale from before init.
    iSystemDefault = Locale.getDefault();

    String language = aProperties.getString(KEY_DEFAULT_LANGUAGE);
    // Country falls back to "" so the Locale constructors never get a null country. Country and
    // variant only count when a language is configured.
    String country = aProperties.getString(KEY_DEFAULT_COUNTRY, "");
    String variant = aProperties.getString(KEY_DEFAULT_VARIANT);

    // No configured language means the system default is used and the country and variant settings
    // are ignored.
    if (language == null) {
      iDefault = iSystemDefault;
    } else if (variant == null) {
      iDefault = new Locale(language, country);
    } else {
      iDefault = new Locale(language, country, variant);
      
    }

    String bidis = aProperties.getString(KEY_BIDI);
    if (bidis != null) {
      // Entries are split on commas or semicolons, and only the language of each parsed locale is
      // kept. For example, "ar_EG,he;ar" yields {ar, he}, since the set drops the repeated "ar".
      StringTokenizer tokenizer = new StringTokenizer(bidis, ",;");
      while (tokenizer.hasMoreTokens()) {
        Locale l = LocaleUtils.parseLocale(tokenizer.nextToken());
        iBidis.add(l.getLanguage());
      }
    }
    
    if (tracing) logger.text( 110, "init", "Default locale is " + iDefault );
    
    boolean destroy = aProperties.getBoolean(KEY_DEFAULT_DESTROY, false);
    // With the flag set, only the Java default becomes xx_XX. getDefault still returns the
    // configured locale.
    if (destroy) {
      Locale.setDefault(new Locale("xx", "XX"));
    } else {
      Locale.setDefault(iDefault);
    }

    if (tracing) logger.exit( 110, "init" );
  }



  // ACTIVITY: LocalizerService

  /**
   * Get the global default locale.
   *
   * @return    The default locale
   */
  public Locale getDefault() {
    return iDefault;
  }

  /**
   * Get the system's default locale.
   *
   * @return    The system's default locale
   */
  public Locale getSystemDefault() {
    return iSystemDefault;
  }

  /**
   * Get the set of bidirectional languages.
   *
   * @return    A set of languages. The {@link java.util.Locale#getLanguage() language code}
   *             is used.
   */
  public Set getBidi() {
    // Returns the field itself, so callers see the same set that init filled.
    return iBidis;
  }

  /**
   * Try to find a supported locale that matches the parameter.
   */
  public Locale getSupportedLocale(Locale aLocale) {
    // First check if there is a Language Descriptor for the exact locale.
    Locale resultLocale = null;
    // An exact descriptor wins. Otherwise the closest match's own locale is returned, and null is
    // returned when neither exists.
    if (LanguageRegistry.getEntry(aLocale) != null) {
      resultLocale = aLocale;
    } else {
      LanguageDescriptor langDesc = LanguageRegistry.getMatchingEntry(aLocale);
      if (langDesc != null) {
        resultLocale = langDesc.getLocale();
      }
    }
    return resultLocale;
  }
  

  /**
   * The first of the given locales that the portal supports, else the default locale.
   */
  public Locale getBundleLocale(Enumeration<Locale> reqLocales) {
    while (reqLocales.hasMoreElements()) {
      Locale supported = getSupportedLocale(reqLocales.nextElement());
      if (supported != null) {
        return supported;
      }
    }
    return getDefault();
  }

  /**
   * No locale has a special fallback here: null, and LocaleUtils takes its built-in chain.
   */
  public Locale getSpecialFallback(Locale aLocale) {
    return null;
  }
}
