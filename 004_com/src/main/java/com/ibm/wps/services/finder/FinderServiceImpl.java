package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * The default service implementation used to find resources.
 */
public class FinderServiceImpl extends FinderService
{
  /** Copyright */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  // ================ Private constants ================
  private static final String KEY_TEMPLATES_CACHE      = "templates.cache";
  private static final String KEY_TEMPLATES_ROOT       = "templates.root";
  private static final String KEY_TEMPLATES_EXTENSION  = "templates.extension";
  private static final String KEY_SCREEN_MAPPING       = "screen.mapping.";
  private static final String KEY_SKIN_MAPPING         = "skin.mapping.";
  private static final String KEY_THEME_MAPPING        = "theme.mapping.";
  private static final String KEY_SKIN_DEFAULT         = "skin.default";
  private static final String KEY_THEME_DEFAULT        = "theme.default";

  /**
   * When no path is found, we cache a "NULL" value in order to avoid to redo
   * a lookup that failed once.
   */
  private static final String NULL = "NULL";

  // ================ Private variables ================

  /** The logger for this class. */
  private static final Logger logger = LogManager.getLogManager().getLogger(FinderServiceImpl.finderServiceImplClass == null ? (FinderServiceImpl.finderServiceImplClass = classForName("com.ibm.wps.services.finder.FinderServiceImpl")) : FinderServiceImpl.finderServiceImplClass);

  /** The servlet context. */
  private ServletContext iContext = null;

  /** The cache of finder paths. */
  private SafeHashMap  iCache            = new SafeHashMap(1001);

  /** Should we use the cache? */
  private boolean iUseCache        = true;

  /** The root path for the screens. */
  private String  iScreensRoot     = null;

  /** The root path for the skins. */
  private String  iSkinsRoot       = null;

  /** The root path for the themes. */
  private String  iThemesRoot      = null;

  /** The default extension for templates. */
  private String  iDefaultExtension = null;

  /** Default skin name. */
  private String  iDefaultSkin      = null;

  /** Default theme name. */
  private String  iDefaultTheme     = null;

  /** A list of screen mappings. */
  private Map     iScreenMappings  = new HashMap();

  /** A list of skin mappings. */
  private Map     iSkinMappings    = new HashMap();

  /** A list of theme mappings. */
  private Map     iThemeMappings   = new HashMap();

  // ************************************************************************
  // Public methods
  // ************************************************************************

  /**
   * Initializes the finder.
   */
  public final void init( ServletContext aContext, Properties aProperties)
    throws Exception
  {
    // The tracing flag is read once so entry and exit are logged in matching pairs within one
    // call.
    boolean tracing = logger.isLogging(110);
    if( tracing ) logger.entry(110, "init", new Object[]{aContext, aProperties});

    iContext = aContext;

    // When the cache is off, buildCompositeKey() returns null keys. cacheLookup() and
    // cacheInsert() never touch the map, so every call searches again.
    iUseCache         = aProperties.getBoolean(KEY_TEMPLATES_CACHE,     true);

    // The root is normalized to a leading '/' and no trailing '/'. For example, "wps/" becomes
    // "/wps/" and then "/wps", giving "/wps/screens". The default "/" becomes "", giving
    // "/screens".
    String root       = aProperties.getString(KEY_TEMPLATES_ROOT,       "/");
    if( !root.startsWith("/") )
    {
      root = "/"+root;
    }
    if( root.endsWith("/") ) root = root.substring(0,root.length()-1);

    iScreensRoot      = root+"/screens";
    iSkinsRoot        = root+"/skins";
    iThemesRoot       = root+"/themes";
    iDefaultExtension = aProperties.getString(KEY_TEMPLATES_EXTENSION,  ".jsp");

    // Accepts both "jsp" and ".jsp". Either way the extension stored is ".jsp".
    if( !iDefaultExtension.startsWith(".") )
    {
      iDefaultExtension = '.'+iDefaultExtension;
    }

    // Each pass keeps only the names with its prefix and stores the rest of the name as the key.
    // For example, "skin.mapping.Home" maps key "Home".
    Iterator names = aProperties.names();
    while(names.hasNext())
    {
      String name = (String)names.next();
      if( name.startsWith(KEY_SCREEN_MAPPING) )
      {
        iScreenMappings.put(name.substring(KEY_SCREEN_MAPPING.length()), aProperties.getString(name));
      }
    }

    names = aProperties.names();
    while(names.hasNext())
    {
      String name = (String)names.next();
      if( name.startsWith(KEY_SKIN_MAPPING) )
      {
        iSkinMappings.put(name.substring(KEY_SKIN_MAPPING.length()), aProperties.getString(name));
      }
    }

    names = aProperties.names();
    while(names.hasNext())
    {
      String name = (String)names.next();
      if( name.startsWith(KEY_THEME_MAPPING) )
      {
        iThemeMappings.put(name.substring(KEY_THEME_MAPPING.length()), aProperties.getString(name));
      }
    }

    iDefaultSkin  = aProperties.getString(KEY_SKIN_DEFAULT);
    iDefaultTheme = aProperties.getString(KEY_THEME_DEFAULT);
    
    if( tracing ) logger.exit(110, "init");
  }

  /**
   * Release resources.
   */
  public void destroy()
  {
    // Clearing the cache also drops the cached NULL results, so earlier misses are searched again
    // after a new init().
    iCache.clear();
    iScreenMappings.clear();
    iSkinMappings.clear();
    iThemeMappings.clear();
  }

  /** Implements the inspect API. */
  public void inspect(Formatter aFormatter)
  {
    // Prints the mappings and the whole cache, including entries holding the NULL sentinel.
    aFormatter.beginItems();
    aFormatter.addItem("Screen mappings", iScreenMappings.toString());
    aFormatter.addItem("Skin mappings",   iSkinMappings.toString());
    aFormatter.addItem("Theme mappings",  iThemeMappings.toString());

    aFormatter.addItem("Cache", iCache.toString());
    aFormatter.endItems();
  }

  // ---------------------------------------------------- implementation ---

  /**
   * Find a path among the web application resources available
   * with the current context.
   * @param aRootPath   The root path where to starts searching
   * @param aFilePath   The file path
   * @param aFileName   The file name
   */
  public String find( String aRootPath, String aFilePath, String aFileName )
  {
    // Only the path and file name are checked. A null root fails on the next statement with
    // NullPointerException.
    if( aFilePath == null )
    {
      throw new IllegalArgumentException("FinderService: The file path cannot be null");
    }

    if( aFileName == null )
    {
      throw new IllegalArgumentException("FinderService: The file name cannot be null");
    }

    // aRootPath must be non-null. A trailing '/' is added, so "/a" and "/a/" share one cache key
    // and one search.
    if( !aRootPath.endsWith("/") )
    {
      aRootPath = aRootPath+'/';
    }

    String result = null;

    // Build the composite key used to store the result
    FinderCompositeKey key = buildCompositeKey(iContext, aRootPath, null, null, aFilePath, aFileName);
    result = cacheLookup(key);

    // If not found in the cache, do a lookup
    if( null == result )
    {
      // Build the list of search paths and find our resource
      PathDispenser dispenser = new DynamicPathDispenser(aRootPath,
                                                         null,
                                                         null,
                                                         null,
                                                         aFilePath,
                                                         aFileName);

      result = lookup(iContext, dispenser);

      // Save this result in the cache
      cacheInsert(key, result);
    }

    // The comparison is by identity, so only the NULL sentinel stored by cacheInsert() is turned
    // back into null. Every cache hit after a failed lookup returns null without searching again.
    if( result == NULL )
    {
      result = null;
    }

    return result;
  }

  /**
   * Find a path among the web application resources available
   * with the current context.
   * @param aRootPath   The root path where to starts searching
   * @param aClient     The client
   * @param aLocale     The client's locale
   * @param aPath       The path relative to the root path
   * @param aFileName   The file name
   */
  public String find( String aRootPath, Client aClient, Locale aLocale, String aPath, String aFileName )
  {
    return find(iContext, aRootPath, aClient, aLocale, aPath, aFileName);
  }

  /**
   * Find a path among the web application resources available
   * with the given context.
   * @param aContext    The context in which to do the lookup
   * @param aRootPath   The root path where to starts searching
   * @param aClient     The client
   * @param aLocale     The client's locale
   * @param aPath       The path relative to the root path
   * @param aFileName   The file name
   */
  public String find( ServletContext aContext, String aRootPath, Client aClient, Locale aLocale, String aPath, String aFileName )
  {
    String result = null;

    // Build the composite key used to store the result
    FinderCompositeKey key = buildCompositeKey(aContext, aRootPath, aClient, aLocale, aPath, aFileName);
    result = cacheLookup(key);

    // If not found in the cache, do a lookup
    if( null == result )
    {
      String tmpPath = null;
      if( aPath != null )
      {
        // The path is URL-encoded before it goes into the dispenser, and exists() decodes it again
        // before getRealPath(). For example, "my skin" travels as "my+skin". The cache key still
        // uses the raw aPath.
        tmpPath = URLEncoder.encode(aPath);
      }

      // Build the list of search paths and find our resource
      PathDispenser dispenser = new DynamicPathDispenser(aRootPath,
                                                         aClient,
                                                         aLocale,
                                                         null,
                                                         tmpPath,
                                                         aFileName);

      result = lookup(aContext, dispenser);

      // Save this result in the cache
      cacheInsert(key, result);
    }

    if( result == NULL )
    {
      result = null;
    }

    return result;
  }

  /**
   * Find a screen template.
   * @param aContext    The context in which to do the lookup
   * @param aClient     The client
   * @param aLocale     The client's locale
   * @param aTemplate   The template's name
   */
  public String findScreenTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aTemplate)
  {
    // Screens have no skin or theme name, so null is passed as the name.
    return findTemplate(aContext, iScreenMappings, iScreensRoot, aClient, aLocale, null, aTemplate);
  }

  /**
   * Find a skin resource.
   * @param aContext  The context in which to do the lookup
   * @param aClient   The client
   * @param aLocale   The client's locale
   * @param aSkinName The name of the skin
   * @param aResource The relative location of the resource
   */
  public String findSkinResource(ServletContext aContext, Client aClient, Locale aLocale, String aSkinName, String aResource)
  {
    // Fall back to the default skin
    if( aSkinName == null )
    {
      // If no default skin is configured either, the name stays null and is passed on as such.
      aSkinName = iDefaultSkin;
    }

    // Skin resources use the same cached find() as plain paths, under the skins root.
    return find(aContext, iSkinsRoot, aClient, aLocale, aSkinName, aResource);
  }

  /**
   * Find a skin template.
   * @param aContext  The context in which to do the lookup
   * @param aClient   The client
   * @param aLocale   The client's locale
   * @param aSkinName The name of the skin
   * @param aTemplate The template's name
   */
  public String findSkinTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aSkinName, String aTemplate)
  {
    // Fall back to the default skin
    if( aSkinName == null )
    {
      aSkinName = iDefaultSkin;
    }

    return findTemplate(aContext, iSkinMappings, iSkinsRoot, aClient, aLocale, aSkinName, aTemplate);
  }

  /**
   * Find a theme resource.
   * @param aContext   The context in which to do the lookup
   * @param aClient    The client
   * @param aLocale    The client's locale
   * @param aThemeName The name of the theme
   * @param aResource  The relative location of the resource
   */
  public String findThemeResource(ServletContext aContext, Client aClient, Locale aLocale, String aThemeName, String aResource)
  {
    // Fall back to the default theme
    if( aThemeName == null )
    {
      // If no default theme is configured either, the name stays null and is passed on as such.
      aThemeName = iDefaultTheme;
    }

    // Theme resources use the same cached find() as plain paths, under the themes root.
    return find(aContext, iThemesRoot, aClient, aLocale, aThemeName, aResource);
  }

  /**
   * Find a theme template.
   * @param aContext   The context in which to do the lookup
   * @param aClient    The client
   * @param aLocale    The client's locale
   * @param aThemeName The name of the theme
   * @param aTemplate  The template's name
   */
  public String findThemeTemplate(ServletContext aContext, Client aClient, Locale aLocale, String aThemeName, String aTemplate)
  {
    // Fall back to the default theme
    if( aThemeName == null )
    {
      aThemeName = iDefaultTheme;
    }

    return findTemplate(aContext, iThemeMappings, iThemesRoot, aClient, aLocale, aThemeName, aTemplate);
  }

  // ************************************************************************
  // Private methods
  // ************************************************************************

  /**
   * Find a template.
   * @param aContext     The context in which to do the lookup
   * @param aMappings    The mapping list to use
   * @param aRootPath    The root path where to starts searching
   * @param aClient      The client
   * @param aLocale      The client's locale
   * @param aName        The name of the skin or theme, if any
   * @param aTemplate    The template's name
   */
  private final String findTemplate(ServletContext aContext, Map aMappings, String aRootPath, Client aClient, Locale aLocale, String aName, String aTemplate)
  {
    boolean tracing = logger.isLogging(110);
    if( tracing ) logger.entry(110, "findTemplate", new Object[]{aContext, aMappings, aRootPath, aClient, aLocale, aName, aTemplate});

    // Use the default mapping when no template is given
    if( aTemplate == null )
    {
      // A null template name selects the "*" entry of the mapping table.
      aTemplate = "*";
    }

    // Do we have a template mapping?
    String result = null;
    // A mapped name replaces the requested one. An unmapped name is used as is. The extension is
    // appended to either.
    String template = (String)aMappings.get(aTemplate);
    if( template != null )
    {
      if( tracing ) logger.text(110, "findTemplate", "FinderService: Mapping found for \""+aTemplate+"\": "+template);
    }
    else
    {
      template = aTemplate;
    }

    // Add the default extension
    template = template+iDefaultExtension;

    // Build the composite key used to store the result
    FinderCompositeKey key = buildCompositeKey(aContext, aRootPath, aClient, aLocale, aName, template);
    result = cacheLookup(key);

    // If not found in the cache, do a lookup
    if( null == result )
    {
      // Build the list of search paths and find our resource
      PathDispenser firstDispenser = new DynamicPathDispenser(aRootPath,
                                                              aClient,
                                                              aLocale,
                                                              null,
                                                              aName,
                                                              template);

      result = lookup(aContext, firstDispenser);

      // Save this result in the cache
      cacheInsert(key, result);
    }

    // Nothing found for the requested template, so use the default mapping.
    if( result == null || result == NULL )
    {
      // If no "*" mapping exists, string concatenation gives "null" plus the extension, for
      // example "null.jsp", and that name is searched for.
      template = (String)aMappings.get("*");

      // Add the default extension
      template = template+iDefaultExtension;

      // Build the composite key used to store the result
      key = buildCompositeKey(aContext, aRootPath, aClient, aLocale, aName, template);
      result = cacheLookup(key);

      // If not found in the cache, do a lookup
      if( null == result )
      {
        // Build the list of search paths and find our resource
        PathDispenser fallbackDispenser = new DynamicPathDispenser(aRootPath,
                                                                   aClient,
                                                                   aLocale,
                                                                   null,
                                                                   aName,
                                                                   template);

        result = lookup(aContext, fallbackDispenser);

        // Save this result in the cache
        cacheInsert(key, result);
      }
    }

    if( result == NULL )
    {
      result = null;
    }

    if( tracing ) logger.exit(110, "findTemplate", result);

    return result;
  }

  /**
   * Build the composite key that will be used to store a specified result.
   * Returns null when the cache is disabled.
   * @param aContext     The context in which to do the lookup
   * @param aRootPath    The root path where to starts searching
   * @param aClient      The client
   * @param aLocale      The client's locale
   * @param aFilePath    The file path
   * @param aFileName    The file name
   */
  private FinderCompositeKey buildCompositeKey( ServletContext aContext,
                                                String         aRootPath,
                                                Client         aClient,
                                                Locale         aLocale,
                                                String         aFilePath,
                                                String         aFileName )
  {
    FinderCompositeKey result = null;

    // A null key is returned when caching is off. Callers rely on cacheLookup() and cacheInsert()
    // checking iUseCache before using it.
    if( iUseCache )
    {
      result = new FinderCompositeKey(aContext, aRootPath, aClient, aLocale, aFilePath, aFileName);
    }

    return result;
  }

  /**
   * Returns the value cached, if any, for a specified lookup.
   * @param key  The composite key that previously stored the
   *             result into the cache.
   */
  private String cacheLookup(FinderCompositeKey key)
  {
    String result = null;

    if( logger.isLogging(110) )
    {
      logger.text(110, "cacheLookup", "FinderService: Lookup running for "+key);
    }

    if( iUseCache )
    {
      // The value may be the NULL sentinel. Callers turn it into null.
      result = (String)iCache.get(key);

      if( result != null )
      {
        if( logger.isLogging(110) )
        {
          logger.text(110, "cacheLookup", "FinderService: Found in cache --> "+result);
        }
      }
    }

    return result;
  }

  /**
   * Saves the result of a lookup into the cache.
   * @param key     The composite key used to store the result
   * @param result  The result of the lookup, may be null
   */
  private void cacheInsert(FinderCompositeKey key, String result)
  {
    if( iUseCache )
    {
      if( result == null )
      {
        // A failed lookup is cached as the NULL sentinel rather than skipped. Later calls then
        // skip the search, so a file added after the first miss stays unfound until destroy()
        // clears the cache.
        iCache.put(key, NULL);
      }
      else
      {
        iCache.put(key, result);
      }
    }
  }

  /**
   * Do the lookup.
   * @param aContext     The context in which to do the lookup
   * @param aDispenser   The source of paths
   */
  private String lookup(ServletContext aContext, PathDispenser aDispenser)
  {
    String result = null;

    if( logger.isLogging(110) )
    {
      logger.text(110, "lookup", "Lookup running for "+aDispenser.toString());
    }

    // Loop until we find something or no path is left
    while(aDispenser.hasNext())
    {
      // next() is only called after hasNext() returned true.
      FinderPath path   = aDispenser.next();
      String     pathname = path.toString();

      if( logger.isLogging(110) )
      {
        logger.text(110, "lookup", "Looking for "+path);
      }

      // The first existing candidate wins, so the dispenser's order decides precedence. With no
      // candidates, or none existing, the result is null.
      if( exists(aContext, pathname) )
      {
        result = pathname;
        break;
      }
    }

    return result;
  }

  /**
   * Returns true if the file exists.
   * @param aContext The context in which to do the lookup
   * @param aPath    The path to check the existence of
   */
  private boolean exists(ServletContext aContext, String aPath)
  {
    boolean result = false;

    // Map into a real path
    String realPath = aContext.getRealPath( URLDecoder.decode(aPath) );

    // getRealPath() returns null when the resource cannot be mapped to the file system, and that
    // counts as not found.
    if( realPath != null )
    {
      try
      {
        File file = new File(realPath);

        // Is it a file?
        if( file.exists() && file.isFile() )
        {
          result  = true;
        }
      }
      catch ( Exception exc ){}
    }

    return result;
  }

    /**
     * Holds the Class for the logger initializer. Although this field is declared later, it is
     * null by default when that initializer runs, so classForName() fills it.
     */
    static Class finderServiceImplClass;

    /**
     * Loads a class by name.
     */
    static Class classForName(String name) {
      try {
        return Class.forName (name);
      } catch (ClassNotFoundException e) {
        // A missing class is rethrown as an Error, so static initialization of this class fails.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
