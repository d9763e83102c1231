package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.ServletContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * White/blacklist checker operation.
 */
public class BlackWhitelist
implements Functional.UnaryOperator<String,Boolean>, Functional.UnaryCompare<String>, DebugParser {  
    
    /** constant which holds the copyright */
    protected static final String COPYRIGHT                             = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";
    
    /** logging class. derived */
    private static final String LOG_CLASS = BlackWhitelist.class.getName();
    
    /** logging method level */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /** logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** compiles a pattern, <code>null</code> for a missing or blank value */
    private static final Pattern getPattern(final String value)
    throws PatternSyntaxException {
        final String LOG_METHOD = "getPattern(value)";
        
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, LOG_METHOD, value);
        
        Pattern result;
        
        // The value is trimmed both for the blank check and for compiling, so " a.* " compiles as
        // "a.*". Null or blank text gives null, which means that list is not set. Malformed text
        // throws PatternSyntaxException out of the constructor.
        if ((value != null) && StringUtils.isStringNonEmpty(value.trim()))
            result = Pattern.compile(value.trim());
        else
            result = null;
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
        
        return result;
    }
    
    /** returns the source of an eventual pattern, or <code>null</code> */
    private static final String getString(final Pattern pattern) {
        final String LOG_METHOD = "getString(pattern)";
        
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, LOG_METHOD, pattern);
        
        final String result;
        if (pattern != null)
            result = pattern.pattern();
        else
            result = null;
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
        
        return result;
    }
    
    /** 
     * white list
     * <p>
     *  If the pattern is <code>null</code>
     *  we select everything that is not a member of the blacklist
     * @see #blacklistPattern
     */
    private final Pattern whitelistPattern;
    
    /**
     * blacklist
     * <p>
     *  If the pattern is <code>null</code>
     *  we select what is in the white list. 
     *  @see #whitelistPattern
     */
    private final Pattern blacklistPattern;
    
    /** cache key */
    private final BlackWhitelistCacheKey key;
        
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKey the key containing the whitelist and blacklist patterns.
     * @throws IllegalArgumentException when one of the black and whitelist patterns is invalid.
     */
    public BlackWhitelist(final BlackWhitelistCacheKey aKey)
    throws PatternSyntaxException {
        super();
        // This assert only runs with assertions enabled. Without them, a null key fails with a
        // NullPointerException on the next line.
        assert aKey != null;
        
        // Both patterns are compiled once, here. Equality and hashing use only the key, never the
        // compiled patterns.
        whitelistPattern = getPattern(aKey.getWhitelistPattern());
        
        blacklistPattern = getPattern(aKey.getBlacklistPattern());
        
        key = aKey;
    }
    
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKeyWhitePattern the whitelist pattern.
     * @param aKeyBlackPattern the blacklist pattern.
     * @param aDefault default access when no pattern is specified.
     */
    public BlackWhitelist(final Pattern aKeyWhitePattern,
                          final Pattern aKeyBlackPattern,
                          final boolean aDefault) {
        super();
        
        whitelistPattern = aKeyWhitePattern;
        
        blacklistPattern = aKeyBlackPattern;
        
        // The key is rebuilt from the pattern sources so that equals and hashCode work as for the
        // other constructors. The given patterns are used as they are, without trimming, and a
        // pattern is never turned into null.
        key =
            new BlackWhitelistCacheKey(getString(aKeyWhitePattern),
                                       getString(aKeyBlackPattern),
                                       aDefault);
    }
    
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKeyWhitePattern the whitelist pattern.
     * @param aKeyBlackPattern the blacklist pattern.
     * @param aDefault default access when no pattern is specified.
     * @throws IllegalArgumentException when one of the black and whitelist patterns is invalid.
     */
    public BlackWhitelist(final String aKeyWhitePattern,
                          final String aKeyBlackPattern,
                          final boolean aDefault)
    throws PatternSyntaxException {
        this(new BlackWhitelistCacheKey(aKeyWhitePattern, aKeyBlackPattern, aDefault));
    }
    
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKeyWhiteList the whitelist initial parameter name.
     * @param aKeyBlackList the blacklist initial parameter name.
     * @param aConfig Portal configuration of initial parameter values.
     * @param aDefault default access when no pattern is specified.
     * @throws IllegalArgumentException when one of the black and whitelist patterns is invalid.
     */
    public BlackWhitelist(final String aKeyWhiteList,
                          final String aKeyBlackList,
                          final NameValuePairs aConfig,
                          final boolean aDefault)
    {
        this(aConfig.getString(aKeyWhiteList), aConfig.getString(aKeyBlackList),aDefault);
    }
    
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKeyWhiteList the whitelist initial parameter name.
     * @param aKeyBlackList the blacklist initial parameter name.
     * @param aContext servlet context holding the initial parameter values.
     * @param aDefault default access when no pattern is specified.
     * @throws IllegalArgumentException when one of the black and whitelist patterns is invalid.
     */
    public BlackWhitelist(final String aKeyWhiteList,
                          final String aKeyBlackList,
                          final ServletContext aContext,
                          final boolean aDefault)
    {
        // The servlet API returns null for a missing init parameter, so a missing name leaves that
        // list unset.
        this(aContext.getInitParameter(aKeyWhiteList), aContext.getInitParameter(aKeyBlackList), aDefault);
    }
    
    /**
     * &#160;Creates a {@linkplain BlackWhitelist}.
     * @param aKeyWhiteList the whitelist initial parameter name.
     * @param aKeyBlackList the blacklist initial parameter name.
     * @param aOperator operator to get parameter values.
     * @param aDefault default access when no pattern is specified.
     * @throws IllegalArgumentException when one of the black and whitelist patterns is invalid.
     */
    public BlackWhitelist(final String aKeyWhiteList,
                          final String aKeyBlackList,
                          final Functional.UnaryOperator<? super String, ? extends String> aOperator,
                          final boolean aDefault)
    {
        this(aOperator.unFct(aKeyWhiteList), aOperator.unFct(aKeyBlackList),aDefault);
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        boolean res;

        // Identity comes only from the key. Instances built by different constructors are equal
        // when their keys are equal, which keeps this consistent with hashCode.
        if (o == this)
            res = true;
       else if (o instanceof BlackWhitelist) {
           final BlackWhitelist other = (BlackWhitelist)o;
           res = this.key.equals(other.key);
       }
       else
           res = false;
        
        return res;
    }
    
    /** returns the cache key */
    public final BlackWhitelistCacheKey getCacheKey() {
        return key;
    }
    
    /** {@inheritDoc} */
    public XMLReader getDumpReader(final Map duplicates) {
        // The debug dump writes both compiled patterns and the key. A null pattern is dumped as it
        // stands.
        return new DebugParserBase(this,duplicates) {
            public void dump(final Object object) throws SAXException,IOException {
                dumpObject("whitelist", BlackWhitelist.this.whitelistPattern);
                dumpObject("blacklist", BlackWhitelist.this.blacklistPattern);
                dumpObject("key", BlackWhitelist.this.key);
            }
        };
    }    
    
    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // This must stay consistent with equals, which compares only the key.
        return key.hashCode();
    }
        
    /**
     * &#160;Checks whether a path matches the white and black list 
     * @param aPath to be checked
     * @return <code>true</code> when the path matches
     */
    public boolean matches(final String aPath) {
        final String LOG_METHOD = "matches(path)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aPath,whitelistPattern, blacklistPattern});
        
        boolean result;
        
        // The default is used only when neither list is set. Once either pattern exists, the
        // default is ignored.
        if ((whitelistPattern == null) && (blacklistPattern == null)) {
            if (bIsLogging)
                LOGGER.log(LOG_LEVEL, "No pattern specified, default access is [{0}].", key.isDefault());
            result = key.isDefault();
        }
        else {
            // Start by permitting the path. The whitelist must match the whole path, because
            // matches() is used rather than find(), so "a" does not accept "abc".
            result = true;
            
            if (whitelistPattern != null) {
                // A null path fails here whenever a pattern is set.
                final Matcher cmp = whitelistPattern.matcher(aPath);
                
                if (!cmp.matches()) {
                    if (bIsLogging)
                        LOGGER.log(LOG_LEVEL, "The whitelist pattern [{0}] does not match [{1}].", new Object[]{whitelistPattern, aPath});
                    result = false;
                }
            }
            // The blacklist is checked only after the whitelist passes, and it wins on overlap.
            // With whitelist ".*\.html" and blacklist "secret.*", "index.html" is accepted, while
            // "secret.html" and "a.css" are rejected.
            if (result && (blacklistPattern != null)) {
                final Matcher cmp = blacklistPattern.matcher(aPath);
                
                if (cmp.matches()) {
                    if (bIsLogging)
                        LOGGER.log(LOG_LEVEL, "The blacklist pattern [{0}] matches [{1}].", new Object[]{blacklistPattern, aPath});
                    result = false;
                }
            }
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
        
        return result;
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString() {
        return com.ibm.wps.state.logging.Helper.toDebugString(this);
    }
        
    /** {@inheritDoc} */
    @Override
    public final boolean unCmp(final String aPath) {
        // Both functional forms give the same result as matches.
        return matches(aPath);
    }

    /** {@inheritDoc} */
    @Override
    public final Boolean unFct(final String aPath) throws StlException {
        // The boolean is autoboxed, so this never returns null.
        return matches(aPath);
    }
}
