package com.ibm.wps.services.loader;

import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>
 * This <code>Service</code> is responsible for loading eXtensible objects
 * into the runtime environment based on logical names.  An example of an
 * eXtensible object can be a Theme, a Skin or a Command.
 * </p>
 */
public class LoaderServiceImpl extends LoaderService
{
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The path separator used in the configuration properties.
     */
    private static final String PATH_SEPARATOR = ",;:";

    /**
     * The key for the package paths to load commands from.
     */
    private static final String KEY_COMMAND_PATH = "command.path";

    /**
     * The key for the package paths to load screens from.
     */
    private static final String KEY_SCREEN_PATH = "screen.path";

    /**
     * The key for the package paths to load skins from.
     */
    private static final String KEY_SKIN_PATH = "skin.path";

    /**
     * The key for the package paths to load themes from.
     */
    private static final String KEY_THEME_PATH = "theme.path";

    /**
     * The key for indicating the mappings of command names.
     */
    private static final String KEY_COMMAND_MAPPING = "command.mapping.";

    /**
     * The key for indicating the mappings of screen names.
     */
    private static final String KEY_SCREEN_MAPPING = "screen.mapping.";

    /**
     * The key for indicating the mappings of skin names.
     */
    private static final String KEY_SKIN_MAPPING = "skin.mapping.";

    /**
     * The key for indicating the mappings of theme names.
     */
    private static final String KEY_THEME_MAPPING = "theme.mapping.";

    /**
     * The Logger used by this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
		    LoaderServiceImpl.loaderServiceImplClass == null ? (LoaderServiceImpl.loaderServiceImplClass =
						    classForName("com.ibm.wps.services.loader.LoaderServiceImpl"))
		    : LoaderServiceImpl.loaderServiceImplClass);
    
    /**
     * The NULL object used to put in the caches to signal NULL.
     */
    private static final Object NULL = "NULL";
    
    /**
     * The loader service path.
     */
    private String iCommandPath;

    /**
     * The loader service path.
     */
    private String iScreenPath;

    /**
     * The loader service path.
     */
    private String iSkinPath;

    /**
     * The loader service path.
     */
    private String iThemePath;

    /**
     * A cache of commands to avoid repetitive loading from the class loader.
     */
    private SafeHashMap iCommandCache = new SafeHashMap(257);

    /**
     * A cache of screen templates to avoid repetitive loading from the class
     * loader.
     */
    private SafeHashMap iScreenCache = new SafeHashMap(257);

    /**
     * A cache of skin templates to avoid repetitive loading from the class
     * loader.
     */
    private SafeHashMap iSkinCache = new SafeHashMap(257);

    /**
     * A cache of theme templates to avoid repetitive loading from the class
     * loader.
     */
    private SafeHashMap iThemeCache = new SafeHashMap(257);

    /**
     * Stores a mapping of "full name" -> "abbreviated name" for all commands.
     */
    private Map iCommandAbbreviations = new HashMap();

    /**
     * Stores a mapping from logical command names to their correct class names.
     */
    private Map iCommandMappings = new HashMap();

    /**
     * Stores a mapping from logical screen names to their correct class names.
     */
    private Map iScreenMappings = new HashMap();

    /**
     * Stores a mapping from logical skin names to their correct class names.
     */
    private Map iSkinMappings = new HashMap();

    /**
     * Stores a mapping from logical theme names to their correct class names.
     */
    private Map iThemeMappings = new HashMap();

    /**
     * A flag whether to use the cache or not - for debugging only, normally
     * true.
     */
    private boolean iUseCache = true;

    /**
     * Initializes the Loader service.
     * 
     * @param aProperties
     *            The configuration properties for the Loader service.
     * @exception Exception if
     *                there is an error during initialization.
     */
    public void init(Properties aProperties) throws Exception
    {
        // The trace level is read once and reused for both entry and exit tracing.
        boolean tracing = logger.isLogging(110);
	if (tracing) { logger.entry(110, "init", new Object[] {aProperties}); }

        // Each path is a list of package names split on ',', ';' or ':' at load time. For example,
        // "a.b; c.d" yields packages a.b and c.d.
        iCommandPath = aProperties.getString(KEY_COMMAND_PATH);
        iScreenPath = aProperties.getString(KEY_SCREEN_PATH);
        iSkinPath = aProperties.getString(KEY_SKIN_PATH);
        iThemePath = aProperties.getString(KEY_THEME_PATH);

        // All four paths are required. A missing one aborts init before any mapping is read.
        if (iCommandPath == null) { throw new IllegalArgumentException(
                "LoaderService: The command path is not set"); }

        if (iScreenPath == null) { throw new IllegalArgumentException(
                "LoaderService: The screen path is not set"); }

        if (iSkinPath == null) { throw new IllegalArgumentException(
                "LoaderService: The skin path is not set"); }

        if (iThemePath == null) { throw new IllegalArgumentException(
                "LoaderService: The theme path is not set"); }

        // Create each of the four mappings: command, screen, skin, and theme

        // Command mappings
        for (Iterator iter = aProperties.names(); iter.hasNext();)
        {
            String name = (String) iter.next();

            // The rest of the key is the short name. "command.mapping.pg=X" maps pg to X and X
            // back to pg.
            if (name.startsWith(KEY_COMMAND_MAPPING))
            {
                // For example "command.mapping.pg=com.ibm.wps.engine.commands.page.Page",
                // where "pg" is the abbreviated command name
                String name2 = name.substring(KEY_COMMAND_MAPPING.length());
                String value = aProperties.getString(name);

                iCommandMappings.put(name2, value);
                // If two short names map to the same class, the reverse map keeps whichever the
                // iteration visits last.
                iCommandAbbreviations.put(value, name2);
            }
        }

        // Screen mappings
        for (Iterator iter = aProperties.names(); iter.hasNext();)
        {
            String name = (String) iter.next();

            if (name.startsWith(KEY_SCREEN_MAPPING))
            {
                // Screen, skin and theme mappings have no reverse map. Only commands can be
                // abbreviated.
                iScreenMappings.put(name.substring(KEY_SCREEN_MAPPING.length()),
                        aProperties.getString(name));
            }
        }

        // Skin mappings
        for (Iterator iter = aProperties.names(); iter.hasNext();)
        {
            String name = (String) iter.next();

            if (name.startsWith(KEY_SKIN_MAPPING))
            {
                iSkinMappings.put(name.substring(KEY_SKIN_MAPPING.length()), aProperties
                        .getString(name));
            }
        }

        // Theme mappings
        for (Iterator iter = aProperties.names(); iter.hasNext();)
        {
            String name = (String) iter.next();

            if (name.startsWith(KEY_THEME_MAPPING))
            {
                iThemeMappings.put(name.substring(KEY_THEME_MAPPING.length()), aProperties
                        .getString(name));
            }
        }

	if (tracing) 
	{
            logger.text(110, "init", "Command abbreviations found -> " 
			+ iCommandAbbreviations);
            logger.text(110, "init", "Command mappings found -> " + iCommandMappings);
            logger.text(110, "init", "Screen mappings found -> " + iScreenMappings);
            logger.text(110, "init", "Skin mappings found -> " + iSkinMappings);
            logger.text(110, "init", "Theme mappings found -> " + iThemeMappings);
        }

	if (tracing) { logger.exit(110, "init"); }
    }

    /**
     * Destroys the service (clears caches, etc.).
     */
    public void destroy()
    {
        // Only loaded instances and cached failures are dropped. Paths and mappings stay, so later
        // loads repopulate the caches.
        iCommandCache.clear();
        iScreenCache.clear();
        iSkinCache.clear();
        iThemeCache.clear();
    }

    /**
     * Inspects the service (mainly for debugging/admin purposes).
     * 
     * @param aFormatter
     *            The Formatter to delegate the formatting to.
     */
    public void inspect(Formatter aFormatter)
    {
        aFormatter.beginItems();

        // Mappings
        aFormatter.addItem("Command abbreviations", iCommandAbbreviations.toString());
        aFormatter.addItem("Command mappings", iCommandMappings.toString());
        aFormatter.addItem("Screen mappings", iScreenMappings.toString());
        aFormatter.addItem("Skin mappings", iSkinMappings.toString());
        aFormatter.addItem("Theme mappings", iThemeMappings.toString());

        // Cache
        aFormatter.addItem(null, null);
        aFormatter.addItem("Command cache", iCommandCache.toString());
        aFormatter.addItem("Screen cache", iScreenCache.toString());
        aFormatter.addItem("Skin cache", iSkinCache.toString());
        aFormatter.addItem("Theme cache", iThemeCache.toString());

        aFormatter.endItems();
    }

    /**
     * Abbreviates the given command name.
     * <p>
     * For example, the following (fully-qualified command name is abbreviated,
     * <p><b><code>
     * abbreviateCommand("com.ibm.wps.engine.commands.page.Page")
     * </code></b></p><p>
     * would be abbreviated as
     * </p><p><b><code>
     * pg
     * </code></b></p><p>
     * based on entries in a loader configuration file.
     * 
     * @param aTemplate
     *            The name of the command (fully-qualified).
     * @return The abbreviated name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public String abbreviateCommand(String aTemplate)
    {
        // Uses the reverse map built in init. Unknown names come back unchanged.
        String result = (String) iCommandAbbreviations.get(aTemplate);
        if (result == null)
        {
            result = aTemplate;
        }
        return result;
    }

    /**
     * De-abbreviates the given command name.
     * <p>
     * For example, the following (abbreviated command name is de-abbreviated,
     * <p><b><code>
     * debreviateCommand("pg")
     * </code></b></p><p>
     * would be de-abbreviated as
     * </p><p><b><code>
     * com.ibm.wps.engine.commands.page.Page
     * </code></b></p><p>
     * based on entries in a loader configuration file.
     * 
     * @param aAbbreviation
     *            The abbreviated name of the command.
     * @return The full command name or the same name passed in, if no
     *         abbreviation mapping (command.mapping.xxx) exists.
     */
    public String debreviateCommand(String aAbbreviation)
    {
        String result = aAbbreviation;
        // A mapping key "*" is also found here, but only for the literal abbreviation "*".
        Object name = iCommandMappings.get(aAbbreviation);

        if (name != null)
        {
            result = (String) name;
        }

        return result;
    }

    /**
     * Loads a command.
     * 
     * @param aName
     *            The name of the command to load.
     * @return The new command instance.
     * @exception Exception if
     *                there is an error loading the command.
     */
    public Command loadCommand(String aName) throws Exception
    {
        // Commands have no prefix, so they all share the sub-cache stored under "*".
        return (Command) getInstance(iCommandMappings, iCommandCache, iCommandPath, null, aName);
    }

    /**
     * Loads a template for a Screen.
     * 
     * @param aTemplate
     *            The template to load.
     * @return The screen template.
     * @exception Exception if
     *                there is an error loading the template.
     */
    public ScreenTemplate loadScreenTemplate(String aTemplate) throws Exception
    {
        return (ScreenTemplate) getInstance(iScreenMappings, iScreenCache, iScreenPath, null, aTemplate);
    }

    /**
     * Loads a template for a specific skin.
     * 
     * @param aSkinName
     *            The skin to load a template for.
     * @param aTemplate
     *            The template to load.
     * @exception Exception
     *                if there is an error loading the template.
     * @return The skin template.
     */
    public SkinTemplate loadSkinTemplate(String aSkinName, String aTemplate) throws Exception
    {
        // The skin name is the prefix. A class in the skin's sub-package wins over the shared one.
        return (SkinTemplate) getInstance(iSkinMappings, iSkinCache, iSkinPath, aSkinName, aTemplate);
    }

    /**
     * Loads a template for a specific theme.
     * 
     * @param aThemeName
     *            The theme to load a template for.
     * @param aTemplate
     *            The template to load.
     * @return The theme template.
     * @exception Exception
     *                if there is an error loading the template.
     */
    public ThemeTemplate loadThemeTemplate(String aThemeName, String aTemplate) throws Exception
    {
        return (ThemeTemplate) getInstance(iThemeMappings, iThemeCache, iThemePath, aThemeName,
                aTemplate);
    }

    /**
     * Loads a eXtensible object from the Java Class Loader.
     * 
     * @param aMappings
     *            The mapping of names in which to pull the file name from.
     * @param aCache
     *            The cache of already loaded objects.
     * @param aPath
     *            The path in which to find the objects on the classpath.
     * @param aPrefix
     *            The prefix, if present in the path, of the object.
     * @param aName
     *            The name of the object to load.
     * @return The instance of the object loaded.
     * @exception Exception if
     *                there is an error loading the object.
     */
    private Object getInstance(Map aMappings, SafeHashMap aCache, String aPath, String aPrefix,
            String aName) throws Exception
    {
        boolean tracing = logger.isLogging(110);
	if (tracing) { logger.entry(110, "getInstance", new Object[] {aMappings, aCache, aPath, aName}); }

        // Check for mapped name
        String name = (String) aMappings.get(aName);

        if (name != null)
        {
            if (tracing) { logger.text(110, "getInstance", "Mapping found for \"" + aName + "\": " + name); }
        }
        else
        {
            // Unmapped names are used directly as class names relative to the path.
            name = aName;
        }

        Object result = null;
        SafeHashMap subCache = null;

        // With caching off, subCache stays null and every call searches the class loader again.
        if (iUseCache)
        {
            // Check caches
            String prefix = aPrefix;

            if (prefix == null)
            {
                // A null prefix is stored under "*". A real prefix named "*" would share this
                // sub-cache.
                prefix = "*";
            }

            // One sub-map per prefix, keyed by the resolved class name, not by the name the caller
            // passed.
            subCache = (SafeHashMap) aCache.get(prefix);

            // Create subcache if necessary
            if (subCache == null) 
            {
               // A new sub-cache is empty, so the lookup is skipped and the object is always
               // loaded.
               aCache.put(prefix, subCache = new SafeHashMap(101));
            }
            else  // Is the object cached?
            {    		
	        // A hit may be the NULL marker, which skips loading and yields null below.
	        result = subCache.get(name);
            }
        }
 
        // Search order: prefix plus name, name alone, prefix plus default, default alone, where
        // default is the class mapped to "*". E.g. prefix "A", name "T", path "p" tries p.A.T,
        // then p.T, then the same with the "*" mapping.
        if (result == null)  // Not found in the cache
        {
            // Try to load the object
            result = loadInstance(aPath, aPrefix, name);

            // Try to load the object without the prefix
            if (result == null)
            {
                result = loadInstance(aPath, null, name);

                // Look for the default instance object
                if (result == null)
                {
                    // Without a "*" mapping, the name is null and loadInstance returns null
                    // without trying.
                    result = loadInstance(aPath, aPrefix, (String) aMappings.get("*"));

                    if (result == null)
                    {
                        result = loadInstance(aPath, null, (String) aMappings.get("*"));
                    }
                }
            }

            if (iUseCache)
            {
                // Add to cache
                if (result != null) 
                {
	            // This one instance is returned for every later request with the same prefix and
	            // name, so loaded objects are shared across callers.
	            subCache.put(name, result);
                } else 
                {
                    // Failures are cached as NULL, so a missing class is not searched for again
                    // until destroy clears the caches.
                    subCache.put(name, NULL);
                }
            }
        }
        
        // Compared by reference to the marker, which is turned back into null for the caller.
        if (result == NULL)
        {
            result = null;
        }

	if (tracing) 
        {
            if (result != null)
            {
                logger.text(110, "getInstance", "Name \"" + aName + "\" resolved to \"" +
                        result.getClass().getName());
            }
            logger.exit(110, "getInstance", result);
        }

        return result;
    }

    /**
     * Loads the object from the Class Loader.
     * 
     * @param aPath
     *            The path to search for the object.
     * @param aPrefix
     *            The prefix, if present in the path, of the object.
     * @param aTemplate
     *            The lookup name of the object.
     * @return The loaded object, or null, if loading failed.
     */
    private Object loadInstance(String aPath, String aPrefix, String aTemplate)
    {
        Object result = null;

        boolean tracing = logger.isLogging(110);

        if (tracing)
        {
		logger.entry(110, "loadInstance", new Object[] {aPath, aPrefix, aTemplate});
            if (aPrefix == null)
            {
                logger.text(110, "loadInstance", "Trying to load \""
                        + aTemplate + "\" from [" + aPath + "].");
            }
            else
            {
                logger.text(110, "loadInstance", "Trying to load \""
                        + aPrefix + "/" + aTemplate + "\" from [" + aPath + "].");
            }
        }

        // Cannot load a null class name
        if (aTemplate != null)
        {
            // Tokenize the path
            StringTokenizer tokenizer = new StringTokenizer(aPath, PATH_SEPARATOR);

            // Packages are tried in configured order. The first that yields an instance wins.
            while ((result == null) && (tokenizer.hasMoreTokens()))
            {
                // Tokens are trimmed, so spaces after separators are allowed.
                String path = tokenizer.nextToken().trim();
                String className = null;

                if (aPrefix == null)
                {
                    className =  path + "." + aTemplate;
                }
                else
                {
                    // E.g. path "p", prefix "A", template "T" gives class p.A.T.
                    className = path + "." + aPrefix + "." + aTemplate;
                }

                try
                {
                    // Needs an accessible no-argument constructor. Class.forName also initializes
                    // the class.
                    Class clazz = Class.forName(className);
                    result = clazz.newInstance();
                }
                catch (Throwable aThrowable)
                {
                    // Every Throwable, including errors from class initialization, is logged, and
                    // the next package is tried. Nothing reaches the caller.
                    logger.text(110, "loadInstance",
                                " Could not load \"" 
                                + aTemplate + "\" as \""  
                                + className , aThrowable);
                }
            }
        }

        if (tracing)
        {
            logger.exit(110, "loadInstance", result);
        }

        return result;
    }
    
    /**
     * Must keep no initializer, because the logger initializer assigns it before this declaration
     * is reached.
     */
    static Class loaderServiceImplClass;
    /**
     * Turns a missing class into NoClassDefFoundError for use in static initializers.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
