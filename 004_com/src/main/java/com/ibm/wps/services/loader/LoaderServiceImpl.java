/*
 * Resolves names of commands and of screen, skin and theme templates to instances of classes found
 * on configured package search paths. init reads the four paths and the per-kind name mappings
 * from the properties and must run before any load call, since the paths stay null until then.
 * Each load method hands its own mapping table, cache and path to getInstance, which maps the
 * name, checks a two-level cache and otherwise calls loadInstance through a fixed chain of
 * fallbacks. abbreviateCommand and debreviateCommand translate between full command names and the
 * short keys taken from the command mappings.
 */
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
 * Default implementation of service LoaderService.
 *
 */
public class LoaderServiceImpl extends LoaderService
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    /**
     * Each of these three characters separates entries in a search path on its own, so
     * "a.b,c.d;e.f" yields three packages.
     */
    private final static String PATH_SEPARATOR = ",;:";

    // Properties
    private static final String KEY_COMMAND_PATH = "command.path";
    private static final String KEY_SCREEN_PATH = "screen.path";
    private static final String KEY_SKIN_PATH = "skin.path";
    private static final String KEY_THEME_PATH = "theme.path";
    /**
     * For these prefixes the rest of the property name is the key, so screen.mapping.Home maps
     * Home to the property's value.
     */
    private static final String KEY_COMMAND_MAPPING = "command.mapping.";
    private static final String KEY_SCREEN_MAPPING = "screen.mapping.";
    private static final String KEY_SKIN_MAPPING = "skin.mapping.";
    private static final String KEY_THEME_MAPPING = "theme.mapping.";

    /**
     * Lazily filled holder for this class's Class object, resolved through classForName when the
     * logger below is created.
     */
    static Class loaderServiceImplClass;

    // Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(loaderServiceImplClass == null ? (loaderServiceImplClass = classForName("com.ibm.wps.services.loader.LoaderServiceImpl")) : loaderServiceImplClass);

    /**
     * Sentinel stored in a subcache for names that failed to load, so later requests skip the
     * class loading chain; getInstance turns it back into null before returning, comparing by
     * identity.
     */
    private static final Object NULL = "NULL";

    /**
     * Package lists separated by comma, semicolon or colon, read by init; each must be present or
     * init throws.
     */
    private String iCommandPath;
    private String iScreenPath;
    private String iSkinPath;
    private String iThemePath;

    /**
     * Outer caches keyed by skin or theme name, or by "*" when no prefix applies, each holding a
     * subcache from mapped name to instance or NULL.
     */
    private SafeHashMap iCommandCache = new SafeHashMap(257);
    private SafeHashMap iScreenCache = new SafeHashMap(257);
    private SafeHashMap iSkinCache = new SafeHashMap(257);
    private SafeHashMap iThemeCache = new SafeHashMap(257);

    /**
     * Reverse of iCommandMappings, from full command name to short key, read by abbreviateCommand.
     */
    private Map iCommandAbbreviations = new HashMap();
    /**
     * Name-to-replacement tables per kind, filled by init; a "*" entry, if present, names the
     * fallback class that getInstance tries last.
     */
    private Map iCommandMappings = new HashMap();
    private Map iScreenMappings = new HashMap();
    private Map iSkinMappings = new HashMap();
    private Map iThemeMappings = new HashMap();

    /**
     * Gates both cache reads and cache writes in getInstance; nothing in this class changes it.
     */
    private boolean iUseCache = true;

    /**
     * Reads the search paths and the name mappings from the given properties.
     */
    public void init(final Properties aProperties) throws Exception
    {
        // Computed once so the entry, text and exit trace calls below stay consistent within this
        // call.
        final boolean tracing = logger.isLogging(110);

        if (tracing)
        {
            logger.entry(110, "init", new Object[]{aProperties});
        }

        // Init paths.
        iCommandPath = aProperties.getString(KEY_COMMAND_PATH);
        iScreenPath = aProperties.getString(KEY_SCREEN_PATH);
        iSkinPath = aProperties.getString(KEY_SKIN_PATH);
        iThemePath = aProperties.getString(KEY_THEME_PATH);

        // The checks run after all four reads, so a missing path is reported in the order command,
        // screen, skin, theme.
        if (iCommandPath == null)
        {
            throw new IllegalArgumentException("LoaderService: The command path is not set");
        }

        if (iScreenPath == null)
        {
            throw new IllegalArgumentException("LoaderService: The screen path is not set");
        }

        if (iSkinPath == null)
        {
            throw new IllegalArgumentException("LoaderService: The skin path is not set");
        }

        if (iThemePath == null)
        {
            throw new IllegalArgumentException("LoaderService: The theme path is not set");
        }

        // Init given command mappings.
        for (Iterator iterator = aProperties.names(); iterator.hasNext();)
        {
            // Every property name is scanned; only those carrying the command mapping prefix are
            // used.
            final String name = (String) iterator.next();

            if (name.startsWith(KEY_COMMAND_MAPPING))
            {
                final String key = name.substring(KEY_COMMAND_MAPPING.length());
                final String value = aProperties.getString(name);

                // For command.mapping.ab=LongName this stores ab to LongName and LongName to ab;
                // if two keys share a value, the key iterated last owns the abbreviation.
                iCommandMappings.put(key, value);
                iCommandAbbreviations.put(value, key);
            }
        }

        // Init given screen mappings.
        for (Iterator iterator = aProperties.names(); iterator.hasNext();)
        {
            final String name = (String) iterator.next();

            if (name.startsWith(KEY_SCREEN_MAPPING))
            {
                // Screen, skin and theme mappings are one-way; unlike commands they get no reverse
                // table.
                iScreenMappings.put(name.substring(KEY_SCREEN_MAPPING.length()), aProperties.getString(name));
            }
        }

        // Init given skin mappings.
        for (Iterator iterator = aProperties.names(); iterator.hasNext();)
        {
            final String name = (String) iterator.next();

            if (name.startsWith(KEY_SKIN_MAPPING))
            {
                iSkinMappings.put(name.substring(KEY_SKIN_MAPPING.length()), aProperties.getString(name));
            }
        }

        // Init given theme mappings.
        for (Iterator iterator = aProperties.names(); iterator.hasNext();)
        {
            final String name = (String) iterator.next();

            if (name.startsWith(KEY_THEME_MAPPING))
            {
                iThemeMappings.put(name.substring(KEY_THEME_MAPPING.length()), aProperties.getString(name));
            }
        }

        if (tracing)
        {
            logger.text(110, "init", "Command abbreviations found -> " + iCommandAbbreviations);
        }

        if (tracing)
        {
            logger.text(110, "init", "Command mappings found -> " + iCommandMappings);
        }

        if (tracing)
        {
            logger.text(110, "init", "Screen mappings found -> " + iScreenMappings);
        }

        if (tracing)
        {
            logger.text(110, "init", "Skin mappings found -> " + iSkinMappings);
        }

        if (tracing)
        {
            logger.text(110, "init", "Theme mappings found -> " + iThemeMappings);
        }

        if (tracing)
        {
            logger.exit(110, "init");
        }
    }

    /**
     * Clears all caches.
     */
    public void destroy()
    {
        // Clear caches.
        iCommandCache.clear();
        // Clearing the outer maps drops every subcache, including NULL markers, so a later load
        // retries class loading for names that failed before.
        iScreenCache.clear();
        iSkinCache.clear();
        iThemeCache.clear();
    }

    /**
     * Writes the mappings and caches to the given formatter.
     */
    public void inspect(final Formatter aFormatter)
    {
        // Lists the mappings first, then an item with null label and value, then the caches
        // including any NULL markers.
        aFormatter.beginItems();
        aFormatter.addItem("Command abbreviations", iCommandAbbreviations.toString());
        aFormatter.addItem("Command mappings", iCommandMappings.toString());
        aFormatter.addItem("Screen mappings", iScreenMappings.toString());
        aFormatter.addItem("Skin mappings", iSkinMappings.toString());
        aFormatter.addItem("Theme mappings", iThemeMappings.toString());
        aFormatter.addItem(null, null);
        aFormatter.addItem("Command cache", iCommandCache.toString());
        aFormatter.addItem("Screen cache", iScreenCache.toString());
        aFormatter.addItem("Skin cache", iSkinCache.toString());
        aFormatter.addItem("Theme cache", iThemeCache.toString());
        aFormatter.endItems();
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#abbreviateCommand(java.lang.String)
     */
    public String abbreviateCommand(final String aTemplate)
    {
        // A name with no entry in the reverse table is returned unchanged.
        String result = (String) iCommandAbbreviations.get(aTemplate);

        if (result == null)
        {
            result = aTemplate;
        }

        return result;
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#debreviateCommand(java.lang.String)
     */
    public String debreviateCommand(final String aAbbreviation)
    {
        String result = aAbbreviation;
        // Inverse of abbreviateCommand: a known short key becomes the full name, anything else
        // passes through as given.
        final Object name = iCommandMappings.get(aAbbreviation);

        if (name != null)
        {
            result = (String) name;
        }

        return result;
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#loadCommand(java.lang.String)
     */
    public Command loadCommand(String aName) throws Exception
    {
        // A null prefix makes getInstance cache under "*" and search the path packages directly;
        // the mapping lookup lets an abbreviation load its command.
        return (Command) getInstance(iCommandMappings, iCommandCache, iCommandPath, null, aName);
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#loadScreenTemplate(java.lang.String)
     */
    public ScreenTemplate loadScreenTemplate(String aTemplate) throws Exception
    {
        return (ScreenTemplate) getInstance(iScreenMappings, iScreenCache, iScreenPath, null, aTemplate);
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#loadSkinTemplate(java.lang.String,java.lang.String)
     */
    public SkinTemplate loadSkinTemplate(String aSkinName, String aTemplate) throws Exception
    {
        // The skin name is both the subcache key and an extra package level, so with skin Foo and
        // path p the first class tried is p.Foo followed by the template name.
        return (SkinTemplate) getInstance(iSkinMappings, iSkinCache, iSkinPath, aSkinName, aTemplate);
    }

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.loader.LoaderService#loadThemeTemplate(java.lang.String,java.lang.String)
     */
    public ThemeTemplate loadThemeTemplate(String aThemeName, String aTemplate) throws Exception
    {
        return (ThemeTemplate) getInstance(iThemeMappings, iThemeCache, iThemePath, aThemeName, aTemplate);
    }

    /**
     * Internal loading logic.
     * <p>
     * Maps the name, looks it up in the cache and otherwise loads it, falling back to the unprefixed name and then to the "*" mapping. Failed lookups are cached as well.
     * </p>
     */
    private Object getInstance(final Map aMappings, final SafeHashMap aCache, final String aPath, final String aPrefix, final String aName) throws Exception
    {
        final boolean tracing = logger.isLogging(110);

        if (tracing)
        {
            logger.entry(110, "getInstance", new Object[]{aMappings, aCache, aPath, aName});
        }

        // Trying to map name to new name.
        String name = (String) aMappings.get(aName);

        // The cache key and the first class tried use the mapped name when one exists, so two
        // names mapped to the same target share one cache entry within a prefix.
        if (name != null)
        {
            if (tracing)
            {
                logger.text(110, "getInstance", "Mapping found for \"" + aName + "\": " + name);
            }
        }
        else
        {
            name = aName;
        }

        Object result = null;
        SafeHashMap subCache = null;

        if (iUseCache)
        {
            // Calculate the prefix. For Commands and ScreenTemplates map to *.
            String prefix = aPrefix;

            // Commands and screen templates pass no prefix, so all their instances sit in the
            // subcache keyed "*".
            if (prefix == null)
            {
                prefix = "*";
            }

            // Get the instance from the cache.
            subCache = (SafeHashMap) aCache.get(prefix);

            // A new subcache is empty, so the lookup is skipped and result stays null.
            if (subCache == null)
            {
                // No subcache found, create it.
                aCache.put(prefix, subCache = new SafeHashMap(101));
            }
            else
            {
                // Get instance from the subcache.
                result = subCache.get(name);
            }
        }

        // Also false when the cache holds NULL, which is how a remembered failure avoids
        // reloading.
        if (result == null)
        {
            // Fallback order for skin Foo, name Bar and a "*" mapping Def: p.Foo.Bar, p.Bar,
            // p.Foo.Def, p.Def, each step tried across all path packages before the next; without
            // a "*" mapping the last two steps get a null name and load nothing.
            if ((result = loadInstance(aPath, aPrefix, name)) == null)
            {
                if ((result = loadInstance(aPath, null, name)) == null)
                {
                    if ((result = loadInstance(aPath, aPrefix, (String) aMappings.get("*"))) == null)
                    {
                        result = loadInstance(aPath, null, (String) aMappings.get("*"));
                    }
                }
            }

            // subCache is non-null here because the same flag made the block above fetch or create
            // it.
            if (iUseCache)
            {
                // Add instance to cache.
                if (result != null)
                {
                    // Both outcomes are stored under the mapped name, not aName, and stay until
                    // destroy clears the caches.
                    subCache.put(name, result);
                }

                else
                {
                    subCache.put(name, NULL);
                }
            }
        }

        // Identity check against the sentinel, which can only come from the cache; callers get
        // null for names nothing could load.
        if (result == NULL)
        {
            result = null;
        }

        if (tracing)
        {
            if (result != null)
            {
                logger.text(110, "getInstance", "Name \"" + aName + "\" resolved to \"" + result.getClass().getName());
            }

            logger.exit(110, "getInstance", result);
        }

        return result;
    }

    /**
     * Tries to instantiate the template class from each package of the given path, returns null if none can be loaded.
     */
    private Object loadInstance(String aPath, String aPrefix, String aTemplate)
    {
        Object result = null;
        final boolean tracing = logger.isLogging(110);

        if (tracing)
        {
            logger.entry(110, "loadInstance", new Object[]{aPath, aPrefix, aTemplate});

            if (aPrefix == null)
            {
                logger.text(110, "loadInstance", "Trying to load \"" + aTemplate + "\" from [" + aPath + "].");
            }
            else
            {
                logger.text(110, "loadInstance", "Trying to load \"" + aPrefix + "/" + aTemplate + "\" from [" + aPath + "].");
            }
        }

        // Resolve class from the paths.
        if (aTemplate != null)
        {
            // A null template, as from a missing "*" mapping, skips the search and returns null;
            // tokens are trimmed, so "p.a, p.b" tries p.a.X and then p.b.X.
            final StringTokenizer tokenizer = new StringTokenizer(aPath, PATH_SEPARATOR);

            // Stops at the first package whose class both loads and instantiates; later packages
            // are not tried.
            while (result == null && tokenizer.hasMoreTokens())
            {
                String path = (tokenizer.nextToken()).trim();
                String className = null;

                if (aPrefix == null)
                {
                    className = path + "." + aTemplate;
                }
                else
                {
                    // A prefix adds one package level, so path p, prefix Foo and template Bar give
                    // p.Foo.Bar.
                    className = path + "." + aPrefix + "." + aTemplate;
                }

                try
                {
                    // Try loading the class.
                    Class clazz = Class.forName(className);

                    // newInstance needs an accessible no-argument constructor; the type is not
                    // checked here, so a mismatch surfaces as a ClassCastException in the caller's
                    // cast.
                    result = clazz.newInstance();
                }
                catch (Throwable aThrowable)
                {
                    // Any Throwable, whether a missing class, a failing constructor or a linkage
                    // error, only moves the search on to the next package.
                    if (tracing)
                    {
                        logger.text(110, "loadInstance", " Could not load \"" + aTemplate + "\" as \"" + className);
                    }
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
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the call can sit
     * inside a static field initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String aClassName)
    {
        try
        {
            return Class.forName(aClassName);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
