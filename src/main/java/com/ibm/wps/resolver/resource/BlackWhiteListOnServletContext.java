package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Applies the black and white patterns only below an optional resource root. The root is read from
 * the servlet context init parameter KEY_RESOURCE_ROOT. Paths outside the root are refused before
 * any pattern is tried.
 */
public class BlackWhiteListOnServletContext
    extends BlackWhitelist
    implements DebugParser
{

    protected static final String COPYRIGHT
        = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 "
            + "- All Rights reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * <code>DEFAULT_RESOURCE_ROOT</code> is the empty resource root.
     */
    public static final String DEFAULT_RESOURCE_ROOT = "";

    /**
     * The name of the blacklist context parameter is
     * <code>"com.ibm.portal.resource.blacklist"</code>.
     * @see #KEY_RESOURCE_ROOT
     * @see #KEY_WHITELIST
     */
    public static final String KEY_BLACKLIST
        = "com.ibm.portal.resource.blacklist";

    /**
     * The name of the resource root context parameter is
     * <code>"com.ibm.portal.resource.resourceroot"</code>. Resource root may,
     * if present, be used to trim the path used for whitelist
     * matching. A leading slash of the resource root is ignored and a
     * trailing slash is added if missing. For example
     * <ul>
     *   <li>resource root == "/portal/resource/" - matches with
     *   "portal/resource/123.jpeg", NOT with "/portal/resource/123.jpeg"</li>
     *   <li>resource root == "portal/resource" - matches with
     *   "portal/resource/123.jpeg", NOT with "/portal/resource/123.jpeg"</li>
     *   <li>resource root == "/" - equivalent to no resource root</li>
     * </ul>
     * @see #KEY_BLACKLIST
     * @see #KEY_WHITELIST
     */ 
    public static final String KEY_RESOURCE_ROOT
        = "com.ibm.portal.resource.resourceroot";

    /**
     * The name of the whitelist context parameter is
     * <code>"com.ibm.portal.resource.whitelist"</code>.
     * @see #KEY_RESOURCE_ROOT
     * @see #KEY_BLACKLIST
     */  
    public static final String KEY_WHITELIST
        = "com.ibm.portal.resource.whitelist";

    /**
     * <code>LOG_CLASS</code> is used for logging.
     */
    private static final String LOG_CLASS
        = BlackWhiteListOnServletContext.class.getName();

    /**
     * <code>LOG_LEVEL</code> is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * <code>LOGGER</code> is used for logging.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * <code>PATH_SEPARATOR</code> is used to remove the leading slash and to
     * add the trailing slash of the resource root on construction.
     */
    private static final char PATH_SEPARATOR = '/';

    /**
     * The internal state, cached {@link #hashCode() hashCode()} value.
     */
    private int hashCode;

    /**
     * The internal state, the resolved resource root used for matching against
     * the path to be served.
     * @see #resourceRootLen
     */
    private final String resourceRoot;

    /**
     * The internal state, preresolved {@link #resourceRoot resourceRoot}
     * length. Always non-negative.
     * @see #resourceRoot
     */ 
    private final int resourceRootLen;

    /**
     * <code>boxResourceRoot()</code> converts the supplied raw resource root
     * not to have a leading slash and to have a trailing slash ('/' = {@link
     * #PATH_SEPARATOR}).
     * @param aRoot the raw resource root.
     * @return the resource root in form of relative path NOT starting and
     * ALWAYS ended with '/', or the empty string. Never <code>null</code>.
     */
    private static final String boxResourceRoot(final String aRoot)
    {
        // Maps every input to either "" or a relative path ending in '/'. For example, null, ""
        // and "/" give ""; "/portal/resource", "/portal/resource/" and "portal/resource" all give
        // "portal/resource/".
        String result;
        if (StringUtils.isStringNonEmpty(aRoot))
        {
            if (CharacterUtils.startswith(aRoot, PATH_SEPARATOR))
            {
                // A lone slash means the whole context, so it is treated the same as having no
                // resource root.
                if (aRoot.length() == 1)
                {
                    /* Slash = the whole "resource root" case. Replace with an
                     * empty string. */
                    result = "";
                }
                else if (CharacterUtils.endswith(aRoot, PATH_SEPARATOR))
                {
                    /* /portal/resource/ resource root. A single slash was
                     * processed in first "if" case; from here, resource root
                     * is at least two characters long. */
                    result = aRoot.substring(1);
                }
                else
                {
                    // /portal/resource case
                    result = aRoot.substring(1) + PATH_SEPARATOR;
                }
            }
            else
            {
                if (CharacterUtils.endswith(aRoot, PATH_SEPARATOR))
                {
                    // portal/resource/ case
                    result = aRoot;
                }
                else
                {
                    // portal/resource case
                    result = aRoot + PATH_SEPARATOR;
                }
            }
        }
        else
        {
            // A null or empty parameter means no resource root, and matches() then tests the whole
            // path.
            result = "";
        }
        return result;
    }


    /**
     * <code>BlackWhiteListOnServletContext()</code> constructs as given.
     * @param aKey the cache key to be used.
     * @param aCache the direct access cache to use for regexes.
     * @param aContext the servlet context to construct black/white list from.
     */
    public BlackWhiteListOnServletContext(final BlackWhitelistCacheKey aKey,
            final Cache<Object, Object> aCache, final ServletContext aContext)
    {
        // The cache key passed here carries the patterns and the default access; this class adds
        // only the resource root.
        super(aKey, aCache);
        assert aContext != null;
        String LOG_METHOD = "BlackWhiteListOnServletContext(aKey, aCache, "
                + "aContext)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS,
                    LOG_METHOD,
                    new Object [] { aKey, toString(aContext) });
        }
        // An absent init parameter yields null from getInitParameter, which boxResourceRoot turns
        // into "".
        resourceRoot = boxResourceRoot(
            aContext.getInitParameter(KEY_RESOURCE_ROOT));
        // Computed once so matches() can test for "no root" and cut the prefix without calling
        // length() on every request.
        resourceRootLen = resourceRoot.length();
        // This invariant is what makes the prefix cut in matches() correct: the root never starts
        // with '/' and always ends with '/' unless it is empty.
        assert resourceRootLen == 0 ||
            (!CharacterUtils.startswith(resourceRoot, PATH_SEPARATOR) &&
            CharacterUtils.endswith(resourceRoot, PATH_SEPARATOR));
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, resourceRoot);
        }
    }

    /**
     * <code>BlackWhiteListOnServletContext()</code> constructs using the black
     * and whitelist properties, resource root introduced into the passed
     * servlet context init parameters.
     * @param aCache the direct access cache to use for regexes.
     * @param aContext the servlet context to construct black/white list from.
     * @param aDefault the behaviour when patterns does not match. Use
     * <code>true</code> to grant access.
     * @see #KEY_BLACKLIST
     * @see #KEY_RESOURCE_ROOT
     * @see #KEY_WHITELIST
     */
    public BlackWhiteListOnServletContext(
        final Cache<Object, Object> aCache,
        final ServletContext aContext,
        final boolean aDefault) {
            // A missing whitelist or blacklist parameter reaches the cache key as null. The
            // resource root is read later, in the delegated constructor.
            this(
                new BlackWhitelistCacheKey(
                    aContext.getInitParameter(KEY_WHITELIST),
                    aContext.getInitParameter(KEY_BLACKLIST),
                    aDefault), aCache, aContext);
    }

    /* (non-Java-doc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object o) {
        // Two instances with the same patterns but different resource roots are not equal, because
        // they accept different paths.
        if (o == this) {
            return true;
        } else if (o instanceof BlackWhiteListOnServletContext) {
            BlackWhiteListOnServletContext other =
                (BlackWhiteListOnServletContext) o;
            return
                Algorithm.equal(resourceRoot, other.resourceRoot) &&
                super.equals(other);
        }
        return false;
    }

    /* (non-Java-doc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
     */
    @Override
    public XMLReader getDumpReader(Map duplicates) {
        // Chains the superclass dump reader so the inherited state is dumped along with
        // resourceRoot.
        return new DebugParserBase(this, duplicates,
            super.getDumpReader(duplicates)) {
            public void dump(final Object obj)
                throws SAXException, IOException {
                dumpObject("resourceRoot", resourceRoot);
            }
        };
    }
    /* (non-Java-doc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Zero marks "not yet computed", so a hash that really is 0 is recomputed on every call.
        // The field is not volatile; a concurrent caller may compute the value again.
        if (hashCode == 0) {
            hashCode = Hash.hash(super.hashCode(), resourceRoot);
        }
        return hashCode;
    }

    /**
     * Attempts to match the supplied path against the white/black
     * lists this one encapsulates returning <code>true</code> only if this one
     * supports access to the supplied path. If resource root was declared,
     * trims the supplied path according to the
     * given resource root.
     * @param aPath the path relative to the servlet context to match. Can not
     * be <code>null</code>.
     * @return <code>true</code> iff the path supplied is supported by this
     * white/black list.
     * @see com.ibm.wps.resolver.resource.BlackWhitelist
     *                  #matches(java.lang.String)
     */
    @Override
    public boolean matches(final String aPath)
    {
        assert aPath != null;
        String LOG_METHOD = "matches(aPath)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, aPath);
        }
        final boolean bResult;
        // Without a resource root, the path is matched exactly as supplied.
        if (resourceRootLen == 0)
        {
            final String relPath = aPath;
            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Testing against the relating path [{0}].",
                    relPath);
            }
            bResult = super.matches(relPath);
        }
        else if (aPath.startsWith(resourceRoot))
        {
            // For example, with the root "portal/resource/" the path "portal/resource/img/a.jpeg"
            // is matched as "img/a.jpeg". The path "/portal/resource/img/a.jpeg" does not start
            // with the root and goes to the else branch.
            final String relPath = aPath.substring(resourceRootLen);
            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Testing against the relating path [{0}].",
                    relPath);
            }
            bResult = super.matches(relPath);
        } else {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Path [{0}] does not start with the resource root [{1}], " +
                        "rejecting ...",
                    new Object [] { aPath, resourceRoot });
            }
            // A path outside the root is refused whatever default access the cache key holds.
            bResult = false;
        }
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS,
                LOG_METHOD,
                Boolean.valueOf(bResult));
        }
        return bResult;
    }

    /**
     * The internal service method.
     * @param aContext the servlet context.
     * @return the identification string for the servlet context.
     */
    private final String toString(final ServletContext aContext)
    {
        // Tolerates null because it is only used to build the log entry in the constructor.
        return aContext != null ? aContext.getContextPath() : null;
    }
}
