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
 * This class provides functionality for the loading of command, screen, skin
 * and theme instances. The loader can map/alias names, control its search
 * paths, and supply default implementations. With caching turned on,
 * instances are shared across requests and users.
 * 
 */
public class LoaderServiceImpl extends LoaderService
{
	/**
	 * Class copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Command path property key. */
	private static final String KEY_COMMAND_PATH = "command.path";

	/** Screen path property key. */
	private static final String KEY_SCREEN_PATH = "screen.path";

	/** Skin path property key. */
	private static final String KEY_SKIN_PATH = "skin.path";

	/** Theme path property key. */
	private static final String KEY_THEME_PATH = "theme.path";

	/** Command mapping prefix. */
	private static final String KEY_COMMAND_MAPPING = "command.mapping.";

	/** Screen mapping prefix. */
	private static final String KEY_SCREEN_MAPPING = "screen.mapping.";

	/** Skin mapping prefix. */
	private static final String KEY_SKIN_MAPPING = "skin.mapping.";

	/** Theme mapping prefix. */
	private static final String KEY_THEME_MAPPING = "theme.mapping.";

	/** Path separator characters. */
	private static final String PATH_SEPARATOR = ",;:";

	/** Logger. */
	private static final Logger logger = LogManager.getLogManager().getLogger(LoaderServiceImpl.class);

	/** Meant to be a wrapper for null. */
	private static final Object NULL = "NULL";

	/**
	 * The cmd paths where this loader searches for commands.
	 * These paths may NOT be null.
	 * @see #PATH_SEPARATOR
	 */
	private String iCommandPath;

	/**
	 * The screen paths where this loader searches for screens.
	 * These paths may NOT be null.
	 * @see #PATH_SEPARATOR
	 */
	private String iScreenPath;

	/**
	 * The skin paths where this loader searches for skins.
	 * These paths may NOT be null.
	 * @see #PATH_SEPARATOR
	 */
	private String iSkinPath;

	/**
	 * The theme paths where this loader searches for themes.
	 * These paths may NOT be null.
	 * @see #PATH_SEPARATOR
	 */
	private String iThemePath;

	/** Cache of cmd instances. */
	private SafeHashMap iCommandCache = new SafeHashMap(257);

	/** Cache of screen instances. */
	private SafeHashMap iScreenCache = new SafeHashMap(257);

	/** Cache of skin instances. */
	private SafeHashMap iSkinCache = new SafeHashMap(257);

	/** Cache of theme instances. */
	private SafeHashMap iThemeCache = new SafeHashMap(257);

	/** Abbreviation for cmd entries. */
	private Map iCommandAbbreviations = new HashMap();

	/** Mappings for cmd loading. */
	private Map iCommandMappings = new HashMap();

	/** Mappings for screen loading. */
	private Map iScreenMappings = new HashMap();

	/** Mappings for skin loading. */
	private Map iSkinMappings = new HashMap();

	/** Mappings for theme loading. */
	private Map iThemeMappings = new HashMap();

	/** 
	 * A flag controlling whether we should cache instances.
	 * By default it should be true.
	 */
	private boolean iUseCache = true;

	/**
	 * Initializes the loader server by loading the configuration properties
	 * from the passed properties. In particular, i get the cmd,
	 * screen, skin and theme paths as well as the name mappings.
	 * 
	 * @param aProperties the loader server properties.
	 */
	public void init(Properties aProperties) throws Exception
	{
		boolean anIsDebugging = logger.isLogging(110);
		if (anIsDebugging)
			logger.entry(110, "init", new Object[] { aProperties });

		iCommandPath = aProperties.getString(KEY_COMMAND_PATH);
		iScreenPath = aProperties.getString(KEY_SCREEN_PATH);
		iSkinPath = aProperties.getString(KEY_SKIN_PATH);
		iThemePath = aProperties.getString(KEY_THEME_PATH);

		// These are checked up front because loadInstance tokenizes the path strings. A null path
		// would otherwise fail only later, on the first load.
		if (iCommandPath == null)
			throw new IllegalArgumentException("LoaderService: The command path is not set");
		if (iScreenPath == null)
			throw new IllegalArgumentException("LoaderService: The screen path is not set");
		if (iSkinPath == null)
			throw new IllegalArgumentException("LoaderService: The skin path is not set");
		if (iThemePath == null)
			throw new IllegalArgumentException("LoaderService: The theme path is not set");

		Iterator it;

		// Command mappings
		for (it = aProperties.names(); it.hasNext();)
		{
			String aName = (String) it.next();
			if (aName.startsWith(KEY_COMMAND_MAPPING))
			{
				// A short name of "*", as in "theme.mapping.*", sets the default name that
				// getInstance falls back to in its steps 3 and 4.
				String aShortName = aName.substring(KEY_COMMAND_MAPPING.length());
				String aMappedName = aProperties.getString(aName);
				iCommandMappings.put(aShortName, aMappedName);
				iCommandAbbreviations.put(aMappedName, aShortName);
			}
		}

		// Screen mappings
		for (it = aProperties.names(); it.hasNext();)
		{
			String aName = (String) it.next();
			if (aName.startsWith(KEY_SCREEN_MAPPING))
			{
				String aShortName = aName.substring(KEY_SCREEN_MAPPING.length());
				String aMappedName = aProperties.getString(aName);
				iScreenMappings.put(aShortName, aMappedName);
			}
		}

		// Skin mappings
		for (it = aProperties.names(); it.hasNext();)
		{
			String aName = (String) it.next();
			if (aName.startsWith(KEY_SKIN_MAPPING))
			{
				String aShortName = aName.substring(KEY_SKIN_MAPPING.length());
				String aMappedName = aProperties.getString(aName);
				iSkinMappings.put(aShortName, aMappedName);
			}
		}

		// Theme mappings
		for (it = aProperties.names(); it.hasNext();)
		{
			String aName = (String) it.next();
			if (aName.startsWith(KEY_THEME_MAPPING))
			{
				String aShortName = aName.substring(KEY_THEME_MAPPING.length());
				String aMappedName = aProperties.getString(aName);
				iThemeMappings.put(aShortName, aMappedName);
			}
		}

		if (anIsDebugging)
		{
			logger.text(110, "init", "Command abbreviations found -> " + iCommandAbbreviations);
			logger.text(110, "init", "Command mappings found -> " + iCommandMappings);
			logger.text(110, "init", "Screen mappings found -> " + iScreenMappings);
			logger.text(110, "init", "Skin mappings found -> " + iSkinMappings);
			logger.text(110, "init", "Theme mappings found -> " + iThemeMappings);
		}

		if (anIsDebugging)
		{
			logger.exit(110, "init");
		}
	}

	/**
	 * Cleans up this loader by clearing all caches.
	 */
	public void destroy()
	{
		// This clears cached instances and cached misses alike. The name mappings read by init
		// stay in place.
		iCommandCache.clear();
		iScreenCache.clear();
		iSkinCache.clear();
		iThemeCache.clear();
	}

	/**
	 * Inspects this service and write a report.
	 * @param aFormatter an inspector (may not be null)
	 */
	public void inspect(Formatter aFormatter)
	{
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
	 * Returns an abbreviated name of the command whose action is specified.
	 * This method is used in the production of URLs. Using abbreviations
	 * allows command names to be, as much as possible, anonymous to the browser. 
	 * If no abbreviation exists, the full command action is returned.
	 * @param aAction the command action.
	 * @return the action's abbreviation.
	 */
	public String abbreviateCommand(String aAction)
	{
		// A null or unmapped action comes back unchanged.
		String anAbbr = (String) iCommandAbbreviations.get(aAction);
		if (anAbbr == null)
			anAbbr = aAction;
		return anAbbr;
	}

	/**
	 * Returns the fully name of the command whose action is specified. If
	 * we're dealing with a shortened name (ie. an abbreviation), the returned
	 * action will be the debreviated command. If no mapping exists, the
	 * command action is returned as is.
	 * @param aAction the command action.
	 * @return the action's full name.
	 */
	public String debreviateCommand(String aAction)
	{
		String anAction = aAction;
		Object aMapping = iCommandMappings.get(aAction);
		if (aMapping != null)
			anAction = (String) aMapping;
		return anAction;
	}

	/**
	 * Loads a command from the command path.
	 * @param aAction the command action whose command is needed.
	 * @return the desired command instance
	 * @throws Exception if anything goes wrong.
	 */
	public Command loadCommand(String aAction) throws Exception
	{
		return (Command) getInstance(iCommandMappings, iCommandCache, iCommandPath, null, aAction);
	}

	/**
	 * Loads a screen from the screen path.
	 * @param aName the name of the screen which is needed.
	 * @return the desired screen instance
	 * @throws Exception if anything goes wrong.
	 */
	public ScreenTemplate loadScreenTemplate(String aName) throws Exception
	{
		return (ScreenTemplate) getInstance(iScreenMappings, iScreenCache, iScreenPath, null, aName);
	}

	/**
	 * Loads a theme from the theme path.
	 * @param aScreen the name of the current screen.
	 * @param aName the name of the theme which is needed.
	 * @return the desired theme instance
	 * @throws Exception if anything goes wrong.
	 */
	public ThemeTemplate loadThemeTemplate(String aScreen, String aName) throws Exception
	{
		return (ThemeTemplate) getInstance(iThemeMappings, iThemeCache, iThemePath, aScreen, aName);
	}

	/**
	 * Loads a skin from the skin path.
	 * @param aScreen the name of the current screen.
	 * @param aName the name of the skin which is needed.
	 * @return the desired skin instance
	 * @throws Exception if anything goes wrong.
	 */
	public SkinTemplate loadSkinTemplate(String aScreen, String aName) throws Exception
	{
		return (SkinTemplate) getInstance(iSkinMappings, iSkinCache, iSkinPath, aScreen, aName);
	}

	/**
	 * Loads a particular instance, caching the result of the path search.
	 * @param aMappings a map of name mappings.
	 * @param aCache the instance cache.
	 * @param aPath the paths to be searched for instances.
	 * @param aScreen the screen which the cmd is generated for.
	 * @param aName the name of the cmd which must be loaded.
	 * @throws Exception if anything goes wrong.
	 */
	private Object getInstance(Map aMappings, SafeHashMap aCache, String aPath, String aScreen, String aName)
		throws Exception
	{
		boolean anIsDebugging = logger.isLogging(110);
		if (anIsDebugging)
		{
			logger.entry(110, "getInstance", new Object[] { aMappings, aCache, aPath, aName });
		}

		// Retrieve the mapped name of the instance.
		String aMappedName = (String) aMappings.get(aName);
		if (aMappedName != null)
		{
			if (anIsDebugging)
				logger.text(110, "getInstance", "Mapping found for \"" + aName + "\": " + aMappedName);
		}
		else
		{
			aMappedName = aName;
		}

		// Search the instance cache.

		Object anObject = null;

		// The cache has two levels: first the screen name, or "*" when there is none, then the
		// mapped name to the instance. Commands and screens always pass a null screen, so they
		// share the "*" bucket.
		SafeHashMap anInstanceCache = null;

		if (iUseCache)
		{
			String aCacheKey = aScreen;
			if (aCacheKey == null)
				aCacheKey = "*";

			anInstanceCache = (SafeHashMap) aCache.get(aCacheKey);
			// A new bucket is empty, so the lookup is skipped and the instance is loaded.
			if (anInstanceCache == null)
				aCache.put(aCacheKey, anInstanceCache = new SafeHashMap(101));
			else
				anObject = anInstanceCache.get(aMappedName);
		}

		// If the cache did not contain a mapping for the name, or caching is
		// turned off, we must load the instance.

		if (anObject == null)
		{
			// Try to load (1) a screen specific cmd, (2) a screen-independent
			// cmd and (3)
			// the default screen specific, and (4) the default screen-independent
			// cmd.

			// 1.	
			anObject = loadInstance(aPath, aScreen, aMappedName);

			// Screen-specific classes are tried before screen-independent ones, so a class in a
			// screen subpackage overrides the shared one. Steps 3 and 4 repeat the search with the
			// "*" default. Without that mapping they find nothing, because loadInstance returns
			// null for a null name.
			if (anObject == null)
			{
				// 2.
				anObject = loadInstance(aPath, null, aMappedName);
				if (anObject == null)
				{
					// 3.
					anObject = loadInstance(aPath, aScreen, (String) aMappings.get("*"));
					if (anObject == null)
					{
						// 4.
						anObject = loadInstance(aPath, null, (String) aMappings.get("*"));
					}
				}
			}

			// Add the mapped name of the instance to the instance cache,
			// regardless if it was found.

			if (iUseCache)
			{
				// Misses are cached as the NULL marker as well, so a name that failed is not
				// searched again with Class.forName. A class made available later stays unseen
				// until destroy clears the caches. Found instances are shared by all requests and
				// users of the same screen.
				if (anObject != null)
					anInstanceCache.put(aMappedName, anObject);
				else
					anInstanceCache.put(aMappedName, NULL);
			}
		}

		// If the instance is the NULL wrapper, we actually mean that
		// nothing could be found.

		if (anObject == NULL)
			anObject = null;

		if (anIsDebugging)
		{
			if (anObject != null)
				logger.text(110, "getInstance", "Name \"" + aName + "\" resolved to \"" + anObject.getClass().getName());
			logger.exit(110, "getInstance", anObject);
		}

		return anObject;
	}

	/** 
	 * Attempts to retrieve a particular instance by searching through the path.
	 */
	private Object loadInstance(String aPath, String aSegment, String aMappedName)
	{
		Object anObject = null;

		boolean anIsDebugging = logger.isLogging(110);
		if (anIsDebugging)
		{
			logger.entry(110, "loadInstance", new Object[] { aPath, aSegment, aMappedName });
			if (aSegment == null)
				logger.text(110, "loadInstance", "Trying to load \"" + aMappedName + "\" from [" + aPath + "].");
			else
				logger.text(110, "loadInstance", "Trying to load \"" + aSegment + "/" + aMappedName + "\" from [" + aPath + "].");
		}

		if (aMappedName != null)
		{
			// Any of ',', ';' or ':' separates path elements, and whitespace around each element
			// is trimmed. The first element whose class loads wins.
			StringTokenizer aTokenizer = new StringTokenizer(aPath, PATH_SEPARATOR);

			while (anObject == null && aTokenizer.hasMoreTokens())
			{
				String aPathElement = aTokenizer.nextToken();
				aPathElement = aPathElement.trim();
				String aClassName = null;
				if (aSegment == null)
				{
					aClassName = aPathElement + "." + aMappedName;
				}
				else
				{
					// For example, path "a.b; c.d" with screen "Home" and name "Nav" tries
					// a.b.Home.Nav, then c.d.Home.Nav.
					aClassName = aPathElement + "." + aSegment + "." + aMappedName;
				}

				try
				{
					// The class needs an accessible no-argument constructor. Any Throwable,
					// including a missing class or a failing constructor, is logged and the search
					// moves on to the next element.
					anObject = Class.forName(aClassName).newInstance();
				}
				catch (Throwable anError)
				{
					logger.text(110, "loadInstance", " Could not load \"" + aMappedName + "\" as \"" + aClassName, anError);
				}
			}
		}

		if (anIsDebugging)
			logger.exit(110, "loadInstance", anObject);

		return anObject;
	}
}
