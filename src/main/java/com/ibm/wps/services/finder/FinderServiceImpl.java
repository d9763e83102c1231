package com.ibm.wps.services.finder;

import com.ibm.portal.admin.Client;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.ProfileImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Constants;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Resolves screen, skin and theme files below a configured root. Every answer, a miss included, is
 * cached by context, root, markup name, markup version, locale and path, then by file name.
 */
public class FinderServiceImpl extends FinderService implements Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    private static final Logger cLogger = LogManager.getLogManager()
        .getLogger(FinderServiceImpl.class);

    // ServletContext
    private ServletContext iContext = null;

    /**
     * Cache used:
     * 
     * - Context
     * - Root
     * - MarkupName
     * - MarkUpVersion
     * - Locale
     * - Path
     * 
     * Structure:
     * 
     * - Value
     */
    private Map<Object, Map<Object, Map<Object, Map<Object, Map<Object, Map<Object, Map>>>>>> iCacheByContext =
        new ConcurrentHashMap<Object, Map<Object, Map<Object, Map<Object, Map<Object, Map<Object, Map>>>>>>(
            1001);

    // The cache flag
    private boolean iUseCache = true;

    // The roots
    private String iScreensRoot = null;

    private String iSkinsRoot = null;

    private String iThemesRoot = null;

    // The defaults
    private String iDefaultExtension = null;

    /**
     * Used in place of a null skin argument; read from skin.default in init.
     */
    private String iDefaultSkin = null;

    /**
     * Used in place of a null theme argument; read from theme.default in init.
     */
    private String iDefaultTheme = null;

    // The mappings
    private Map<String, String> iScreenMappings = new HashMap<String, String>();

    private Map<String, String> iSkinMappings = new HashMap<String, String>();

    private Map<String, String> iThemeMappings = new HashMap<String, String>();

    /**
     * Reads the finder configuration.
     * 
     * @param aContext
     * @param aProperties
     */
    public final void init(ServletContext aContext, Properties aProperties)
        throws Exception {
        // The trace flag is read once, so the entry and exit records are written as a pair.
        boolean traceEnabled = cLogger.isLogging(110);
        if (traceEnabled) {
            cLogger.entry(110, "init", new Object[] { aContext, aProperties });
        }
        // Kept for the find overloads that take no context.
        iContext = aContext;

        // Get the cache flag
        iUseCache = aProperties.getBoolean("templates.cache", true);

        // Get the root
        String root = aProperties.getString("templates.root", "/");
        // Normalizes the root to a leading slash and no trailing slash. Example: "wps/" becomes
        // "/wps", so screens live under "/wps/screens". The default "/" becomes "", giving
        // "/screens".
        if (!root.startsWith("/")) {
            root = "/" + root;
        }
        if (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }

        // Build our helpers
        iScreensRoot = root + "/screens";
        iSkinsRoot = root + "/skins";
        iThemesRoot = root + "/themes";

        // Get the extension
        iDefaultExtension = aProperties.getString("templates.extension", ".jsp");
        // Accepts the extension with or without its dot, so "jsp" becomes ".jsp".
        if (!iDefaultExtension.startsWith(".")) {
            iDefaultExtension = '.' + iDefaultExtension;
        }

        // Get the mappings
        for (Iterator itr = aProperties.names(); itr.hasNext();) {
            String key = (String) itr.next();
            if (key.startsWith("screen.mapping.")) {
                iScreenMappings.put(key.substring("screen.mapping.".length()),
                        aProperties.getString(key));
            }
        }
        for (Iterator itr = aProperties.names(); itr.hasNext();) {
            String key = (String) itr.next();
            if (key.startsWith("skin.mapping.")) {
                iSkinMappings.put(key.substring("skin.mapping.".length()), aProperties
                    .getString(key));
            }
        }
        for (Iterator itr = aProperties.names(); itr.hasNext();) {
            String key = (String) itr.next();
            if (key.startsWith("theme.mapping.")) {
                iThemeMappings.put(key.substring("theme.mapping.".length()), aProperties
                    .getString(key));
            }
        }

        // Get the defaults
        iDefaultSkin = aProperties.getString("skin.default");
        iDefaultTheme = aProperties.getString("theme.default");

        if (traceEnabled) {
            cLogger.exit(110, "init");
        }
    }

    /**
     * Clears the cache and the mappings.
     */
    public void destroy() {
        // Afterwards the mappings stay empty until init runs again, and every path is looked up on
        // disk again.
        iCacheByContext.clear();
        iScreenMappings.clear();
        iSkinMappings.clear();
        iThemeMappings.clear();
    }

    /**
     * Returns some information about the Finder.
     * 
     * @param aFormatter
     *            a formatter
     **/
    public void inspect(Formatter aFormatter) {
        // The cache dump prints every nested level, so its size grows with the number of distinct
        // lookups.
        aFormatter.beginItems();
        {
            // Add the screen and theme mappings
            aFormatter.addItem("Screen mappings", iScreenMappings.toString());
            aFormatter.addItem("Skin mappings", iSkinMappings.toString());
            aFormatter.addItem("Theme mappings", iThemeMappings.toString());
            // Dump the cache
            aFormatter.addItem("Cache", iCacheByContext.toString());
        }
        aFormatter.endItems();
    }

    /**
     * Find handler.
     * 
     * @param aRoot
     * @param aPath
     * @param aFileName
     * @return the path or null if the file was not found
     */
    public String find(String aRoot, String aPath, String aFileName) {
        // Check the argument(s)
        if (aPath == null) {
            throw new IllegalArgumentException(
                    "FinderService: The file path cannot be null");
        }
        if (aFileName == null) {
            throw new IllegalArgumentException(
                    "FinderService: The file name cannot be null");
        }

        // Sanitize the root
        if (!aRoot.endsWith("/")) {
            // Makes the root end in a slash, so "/skins" becomes "/skins/". aRoot is used before
            // any check and must not be null.
            aRoot = aRoot + '/';
        }

        // Declare our variables
        String path = null;
        // First, check if we have a match in our cache
        path = cacheLookup(iContext, aRoot, null, null, aPath, aFileName);

        // Same cache protocol as the profile-based find: a null result triggers the scan, but the
        // "NULL" marker for a cached miss does not.
        if (null == path) {
            // Second, scan our directories
            PathDispenser dispenser = new DynamicPathDispenser(aRoot, null, null, aPath,
                    aFileName);
            path = lookup(iContext, dispenser);

            // Third, update the cache
            cacheInsert(iContext, aRoot, null, null, aPath, aFileName, path);
        }
        // Return the path
        if (path == "NULL")
            path = null;
        return path;
    }

    /**
     * Find handler.
     * 
     * @param aRoot
     * @param aProfile
     * @param aLocale
     * @param aPath
     * @param aFileName
     * @return the path or null if the file wasn't found
     */
    public String find(String aRoot, Profile aProfile, Locale aLocale, String aPath,
            String aFileName) {
        // Uses the context stored by init.
        return find(iContext, aRoot, aProfile, aLocale, aPath, aFileName);
    }

    /**
     * Find handler.
     * 
     * @param aContext
     * @param aRoot
     * @param aProfile
     * @param aLocale
     * @param aPath
     * @param aFileName
     * @return the path or null if the file wasn't found
     */
    public String find(ServletContext aContext, String aRoot, Profile aProfile,
            Locale aLocale, String aPath, String aFileName) {

        // URL-encoded form of the path, used for the directory scan
        String encodedPath = null;

        // Check the argument(s)
        if (aContext == null) {
            throw new IllegalArgumentException(
                    "FinderService: The servlet context cannot be null");
        }
        if (aRoot == null) {
            throw new IllegalArgumentException(
                    "FinderService: The root path cannot be null");
        }
        if (aProfile == null) {
            throw new IllegalArgumentException(
                    "FinderService: The profile cannot be null");
        }
        if (aLocale == null) {
            throw new IllegalArgumentException("FinderService: The locale cannot be null");
        }
        if (aFileName == null) {
            throw new IllegalArgumentException(
                    "FinderService: The file name cannot be null");
        }

        // Declare our variables
        String path = null;

        // First, check if we have a match in our cache
        path = cacheLookup(aContext, aRoot, aProfile, aLocale, aPath, aFileName);
        // A null from cacheLookup means the entry is not cached yet or caching is off. A cached
        // miss comes back as the non-null "NULL" marker and skips the disk scan.
        if (null == path) {
            // Second, scan our directories
            if (aPath != null) {
                // The option is URL-encoded for the scan, and exists decodes each candidate before
                // resolving it. Example: "my skin" is scanned as "my+skin" and resolved as "my
                // skin". The cache still keys on the raw aPath.
                encodedPath = URLEncoder.encode(aPath);
            }
            PathDispenser dispenser = new DynamicPathDispenser(aRoot, aProfile, aLocale,
                    encodedPath, aFileName);
            path = lookup(aContext, dispenser);

            // Third, update the cache
            cacheInsert(aContext, aRoot, aProfile, aLocale, aPath, aFileName, path);
        }

        //  because put doesn't accept null     
        if (path == "NULL") {
            // The identity test relies on cacheInsert storing this same literal, which the JVM
            // interns.
            path = null;
        }

        // Return the path
        return path;
    }

    /**
     * Find a screen template
     * 
     * @param aContext
     * @param aProfile
     * @param aLocale
     * @param aScreenClass
     * @return the path or null if the file wasn't found
     */
    public String findScreenTemplate(ServletContext aContext, Profile aProfile,
            Locale aLocale, String aScreenClass) {
        // Screen templates take no option, so their cache entry and scan use a null path.
        return findTemplate(aContext, iScreenMappings, iScreensRoot, aProfile, aLocale,
                null, aScreenClass);
    }

    /**
     * Find a skin resource
     * 
     * @param aContext
     * @param aProfile
     * @param aLocale
     * @param aSkin
     * @param aResource
     * @return the path or null if the file wasn't found
     */
    public String findSkinResource(ServletContext aContext, Profile aProfile,
            Locale aLocale, String aSkin, String aResource) {
        // Do we have a default?
        if (aSkin == null) {
            // The default may be null as well. A null path is then cached under the "NULL" key and
            // not encoded.
            aSkin = iDefaultSkin;
        }
        return find(aContext, iSkinsRoot, aProfile, aLocale, aSkin, aResource);
    }

    /**
     * Find a skin template
     * 
     * @param aContext
     * @param aProfile
     * @param aLocale
     * @param aSkin
     * @param aScreenClass
     * @return the path or null if the file wasn't found
     */
    public String findSkinTemplate(ServletContext aContext, Profile aProfile,
            Locale aLocale, String aSkin, String aScreenClass) {
        // Do we have a default?
        if (aSkin == null) {
            aSkin = iDefaultSkin;
        }
        return findTemplate(aContext, iSkinMappings, iSkinsRoot, aProfile, aLocale,
                aSkin, aScreenClass);
    }

    /**
     * Find a theme resource
     * 
     * @param aContext
     * @param aProfile
     * @param aLocale
     * @param aTheme
     * @param aResource
     * @return the path or null if the file wasn't found
     */
    public String findThemeResource(ServletContext aContext, Profile aProfile,
            Locale aLocale, String aTheme, String aResource) {
        // Check the argument(s)
        if (aTheme == null) {
            // Do we have a default?
            aTheme = iDefaultTheme;
        }
        if (aResource == null) {
            throw new IllegalArgumentException(
                    "The parameter \"aResource\" must not be null.");
        }

        // Pass 1
        return find(aContext, iThemesRoot, aProfile, aLocale, aTheme, aResource);
    }

    /**
     * Find a theme template
     * 
     * @param aContext
     * @param aProfile
     * @param aLocale
     * @param aTheme
     * @param aScreenClass
     * @return the path or null if the file wasn't found
     */
    public String findThemeTemplate(ServletContext aContext, Profile aProfile,
            Locale aLocale, String aTheme, String aScreenClass) {
        // Do we have a default?
        if (aTheme == null) {
            aTheme = iDefaultTheme;
        }
        return findTemplate(aContext, iThemeMappings, iThemesRoot, aProfile, aLocale,
                aTheme, aScreenClass);
    }

    /**
     * Helper method to find a template
     * 
     * @param aContext
     * @param aMappings
     * @param aRoot
     * @param aProfile
     * @param aLocale
     * @param aOption
     * @param aScreenClass
     * @return the path or null if the file wasn't found
     */
    private final String findTemplate(ServletContext aContext,
            Map<String, String> aMappings, String aRoot, Profile aProfile, Locale aLocale,
            String aOption, String aScreenClass) {

        boolean traceEnabled = cLogger.isLogging(110);
        if (traceEnabled) {
            cLogger.entry(110, "findTemplate", new Object[] { aMappings,
                    aContext, aRoot, aProfile, aLocale, aOption, aScreenClass });
        }
        // Sanitize
        String key = aScreenClass == null ? "*" : aScreenClass;

        // Look up a mapping for the screen class, otherwise use the key itself
        String file = aMappings.get(key);
        if (file != null) {
            if (traceEnabled) {
                cLogger.text(110, "findTemplate",
                        "FinderService: Mapping found for \"" + key + "\": " + file);
            }
        } else {
            // Without a mapping the screen class itself is the file name, before the extension is
            // appended.
            file = key;
        }

        // Declare our variables
        String path = null;
        // First, check if we have a match in our cache
        path = cacheLookup(aContext, aRoot, aProfile, aLocale, aOption, file);
        // Cache entries use the file name without the extension, and only the scan appends
        // iDefaultExtension. Example: mapping "HomeScreen" with ".jsp" is scanned as
        // "HomeScreen.jsp" but cached under "HomeScreen".
        if (null == path) {
            // Second, scan our directories
            PathDispenser dispenser = new DynamicPathDispenser(aRoot, aProfile, aLocale,
                    aOption, file + iDefaultExtension);
            path = lookup(aContext, dispenser);

            // Third, update the cache
            cacheInsert(aContext, aRoot, aProfile, aLocale, aOption, file, path);
        }

        // If we haven't found a template because
        // of the default
        // of the mappings or if the mapping pointed to a non-existent
        // template
        if ((path == null || path == "NULL") && aMappings.get("*") != null) {
            // Check if a mapping for * was defined
            file = aMappings.get("*");
            // Second, check if we have a match in our cache
            path = cacheLookup(aContext, aRoot, aProfile, aLocale, aOption, file);
            // The second pass retries with the file mapped to "*" and goes through the same cache,
            // so a known miss is not scanned twice. If the key was already "*", this repeats the
            // first lookup and returns its cached result.
            if (null == path) {
                // Second, scan our directories
                PathDispenser dispenser = new DynamicPathDispenser(aRoot, aProfile,
                        aLocale, aOption, file + iDefaultExtension);
                path = lookup(aContext, dispenser);

                // Third, update the cache
                cacheInsert(aContext, aRoot, aProfile, aLocale, aOption, file, path);
            }
        }
        //  because put doesn't accept null     
        if (path == "NULL") {
            path = null;
        }

        if (traceEnabled) {
            cLogger.exit(110, "findTemplate", path);
        }
        // Return the path
        return path;
    }

    /**
     * It won't be problematic if we don't put any lock when checking the maps. It may be
     * that the request may take some time to go into the system
     */
    private String cacheLookup(ServletContext aContext, String aRoot, Profile aProfile,
            Locale aLocale, String aPath, String aFileName) {
        // Returns null both when caching is off and when the entry is absent. cacheFind creates
        // empty levels on the way, so a lookup also grows the cache.
        String path = null;
        // Check if the cache is enabled
        if (iUseCache) {
            // Look for the value
            path = (String) cacheFind(aContext, aRoot, extractAttribute(aProfile,
                    "MarkupName"), extractAttribute(aProfile, "MarkupVersion"), aLocale,
                    aPath).get(aFileName);
        }
        return path;
    }

    /**
     * A miss is stored as the "NULL" marker because ConcurrentHashMap rejects null values. find
     * and findTemplate turn the marker back into null.
     */
    private void cacheInsert(ServletContext aContext, String aRoot, Profile aProfile,
            Locale aLocale, String aPath, String aFileName, String aPathTemplate) {
        // Check if the cache is enabled
        if (iUseCache) {
            // Walk to the next level
            Map map = cacheFind(aContext, aRoot, extractAttribute(aProfile, "MarkupName"),
                    extractAttribute(aProfile, "MarkupVersion"), aLocale, aPath);

            // Cannot put null in the map
            if (aPathTemplate == null) {
                map.put(aFileName, "NULL");
            } else {
                map.put(aFileName, aPathTemplate);
            }
        }
    }

    /**
     * @param aContext
     * @param aRoot
     * @param aMarkupName
     * @param aMarkupVersion
     * @param aLocale
     * @param aPath
     * @return a map
     */
    private Map cacheFind(Object aContext, Object aRoot, Object aMarkupName,
            Object aMarkupVersion, Object aLocale, Object aPath) {
        boolean traceEnabled = cLogger.isLogging(110);
        if (traceEnabled) {
            cLogger.entry(110, "cacheFind()", new Object[] { aContext,
                    aRoot, aMarkupVersion, aMarkupName, aLocale, aPath });
        }

        // Walks six nested maps and creates each missing level. A null key at any level becomes
        // "NULL" because ConcurrentHashMap rejects null keys, so a null value and the literal
        // "NULL" share one entry. Returns null only when caching is off, and the callers check
        // iUseCache first.
        Map map = null;
        if (iUseCache) {
            // Check the map
            if (aContext == null) {
                aContext = "NULL";
            }
            Map map1 = (Map) iCacheByContext.get(aContext);
            if (map1 == null) {
                iCacheByContext.put(aContext,
                    map1 = new ConcurrentHashMap(101));
            }

            if (aRoot == null) {
                aRoot = "NULL";
            }
            Map map2 = (Map) map1.get(aRoot);
            if (map2 == null) {
                map1.put(aRoot,
                    map2 = new ConcurrentHashMap(11));
            }

            // Markup name and version come from the profile, so profiles that agree on both share
            // cached paths whatever their other attributes.
            if (aMarkupName == null) {
                aMarkupName = "NULL";
            }
            Map map3 = (Map) map2.get(aMarkupName);
            if (map3 == null) {
                map2.put(aMarkupName,
                    map3 = new ConcurrentHashMap(101));
            }

            if (aMarkupVersion == null) {
                aMarkupVersion = "NULL";
            }
            Map map4 = (Map) map3.get(aMarkupVersion);
            if (map4 == null) {
                map3.put(aMarkupVersion, map4 = new ConcurrentHashMap(19));
            }

            if (aLocale == null) {
                aLocale = "NULL";
            }
            Map map5 = (Map) map4.get(aLocale);
            if (map5 == null) {
                map4.put(aLocale,
                    map5 = new ConcurrentHashMap(101));
            }

            if (aPath == null) {
                aPath = "NULL";
            }
            Map map6 = (Map) map5.get(aPath);
            if (map6 == null) {
                map5.put(aPath,
                    map6 = new ConcurrentHashMap(101));
            }

            map = map6;
        }

        if (traceEnabled) {
            cLogger.exit(110, "cacheFind()", map);
        }
        // Return
        return map;
    }

    /**
     * Returns the first path from the dispenser whose file really exists.
     * 
     * @param aContext
     * @param aPathDispenser
     * @return the path or null if none of the files exists
     */
    private String lookup(ServletContext aContext, PathDispenser aPathDispenser) {
        boolean traceEnabled = cLogger.isLogging(110);

        // Declare our variables
        String path = null;
        if (traceEnabled) {
            cLogger.text(110, "lookup(ServletContext,PathDispenser)",
                    "Lookup running for " + aPathDispenser.toString());
        }
        // The first candidate that exists wins, so the dispenser's order sets the precedence. An
        // empty dispenser yields null.
        while (aPathDispenser.hasNext()) {
            // Try the next path
            path = aPathDispenser.next().toString();
            if (traceEnabled) {
                cLogger.text(110, "lookup(ServletContext,PathDispenser)",
                        "Looking for " + path);
            }
            if (exists(aContext, path)) {
                break;
            }
            path = null;
        }
        return path;
    }

    private boolean exists(ServletContext aContext, String aPath) {
        boolean found = false;
        // The candidate is URL-decoded before getRealPath, which undoes the encoding of the
        // option. getRealPath returns null when the container cannot map the path to the file
        // system, and that counts as not found.
        String realPath = aContext.getRealPath(URLDecoder.decode(aPath));
        if (realPath != null) {
            try {
                File file = new File(realPath);
                // Directories do not count. Any exception while probing also reads as not found.
                if (file.exists() && file.isFile())
                    found = true;
            } catch (Exception ioe) {
                found = false;
            }
        }
        return found;
    }

    /**
     * Extract the specified Attribute value from the profile. Returns null if the Profile
     * object is null or the Attribute object is null.
     * 
     * @param aProfile
     * @param aAttributeName
     * @return the attribute value or null
     */
    private String extractAttribute(Profile aProfile, String aAttributeName) {
        String value = null;
        if (aProfile != null) {
            Attribute attributeObject = aProfile.getAttribute(aAttributeName);
            if (null != attributeObject) {
                // A non-String attribute value fails this cast with ClassCastException.
                value = (String) attributeObject.getValue();
            }
        }
        return value;
    }

    // additional portlet-specific calls
    public String findScreenTemplate(PortletRequest aRequest, String aScreenClass) {
        RunData runData = RunData.from(aRequest);
        // The client profile may be absent from the request. The resource calls then fail in find
        // with IllegalArgumentException.
        Profile clientProfile = (Profile) aRequest
            .getAttribute("com.ibm.portal.portlet.request-client-profile");
        return findScreenTemplate(runData.getContext(), clientProfile, aRequest
            .getLocale(), aScreenClass);
    }

    public String findSkinResource(PortletRequest aRequest, String aSkin, String aResource) {
        RunData runData = RunData.from(aRequest);
        Profile clientProfile = (Profile) aRequest
            .getAttribute("com.ibm.portal.portlet.request-client-profile");
        String res = findSkinResource(runData.getContext(), clientProfile, aRequest
            .getLocale(), aSkin, aResource);
        if (res != null) {
            // Resource paths get the URI context path prepended for use as URLs. Template paths
            // are returned context-relative.
            return Config.URI_CONTEXT_PATH + res;
        } else {
            return null;
        }
    }

    public String findSkinTemplate(PortletRequest aRequest, String aSkin,
            String aScreenClass) {
        RunData runData = RunData.from(aRequest);
        Profile clientProfile = (Profile) aRequest
            .getAttribute("com.ibm.portal.portlet.request-client-profile");
        return findSkinTemplate(runData.getContext(), clientProfile, aRequest.getLocale(),
                aSkin, aScreenClass);
    }

    public String findThemeResource(PortletRequest aRequest, String aTheme,
            String aResource) {
        RunData runData = RunData.from(aRequest);
        Profile clientProfile = (Profile) aRequest
            .getAttribute("com.ibm.portal.portlet.request-client-profile");
        String res = findThemeResource(runData.getContext(), clientProfile, aRequest
            .getLocale(), aTheme, aResource);
        if (res != null) {
            return Config.URI_CONTEXT_PATH + res;
        } else {
            return null;
        }
    }

    public String findThemeTemplate(PortletRequest aRequest, String aTheme,
            String aScreenClass) {
        RunData runData = RunData.from(aRequest);
        Profile clientProfile = (Profile) aRequest
            .getAttribute("com.ibm.portal.portlet.request-client-profile");
        return findThemeTemplate(runData.getContext(), clientProfile, aRequest.getLocale(),
                aTheme, aScreenClass);
    }

    public String find(ServletContext aContext, String aRoot, Client client,
            Locale aLocale, String aPath, String aFileName) {
        // Wraps the client in a new ProfileImpl on each call, so the cache keys come from that
        // profile's MarkupName and MarkupVersion attributes.
        return find(aContext, aRoot, new ProfileImpl(client), aLocale, aPath, aFileName);
    }

    public String find(String aRoot, Client client, Locale aLocale, String aPath,
            String aFileName) {
        return find(aRoot, new ProfileImpl(client), aLocale, aPath, aFileName);
    }

    public String findScreenTemplate(ServletContext aContext, Client client,
            Locale aLocale, String aScreenClass) {
        return findScreenTemplate(aContext, new ProfileImpl(client), aLocale, aScreenClass);
    }

    public String findSkinResource(ServletContext aContext, Client client,
            Locale aLocale, String aSkin, String aResource) {
        return findSkinResource(aContext, new ProfileImpl(client), aLocale, aSkin,
                aResource);
    }

    public String findSkinTemplate(ServletContext aContext, Client client,
            Locale aLocale, String aSkin, String aScreenClass) {
        return findSkinTemplate(aContext, new ProfileImpl(client), aLocale, aSkin,
                aScreenClass);
    }

    public String findThemeResource(ServletContext aContext, Client client,
            Locale aLocale, String aTheme, String aResource) {
        return findThemeResource(aContext, new ProfileImpl(client), aLocale, aTheme,
                aResource);
    }

    public String findThemeTemplate(ServletContext aContext, Client client,
            Locale aLocale, String aTheme, String aScreenClass) {
        return findThemeTemplate(aContext, new ProfileImpl(client), aLocale, aTheme,
                aScreenClass);
    }
}
