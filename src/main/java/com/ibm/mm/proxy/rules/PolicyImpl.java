/*
 * Holds the allow lists that a proxy checks for one URL before it forwards a request: HTTP
 * methods, request headers, response mime types, cookie names, users, and filter factories with
 * their metadata. A caller builds an instance and fills the lists through the live references the
 * getters return. It then calls init, which replaces each header and mime-type entry, in place,
 * with a case-insensitive Pattern built from its wildcard text. The check methods isMethodAllowed,
 * isHeaderAllowed, isValidMimeType and isValidCookie then read those lists, and the header and
 * mime-type checks only act on entries that init has compiled. A static default header list,
 * shared by all instances, fills in when a policy configures no headers.
 */
package com.ibm.mm.proxy.rules;

import com.ibm.mashups.proxy.configuration.CookieRule;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mm.proxy.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Encapsulation of proxy rules. These are the proxy rules that limit
 * the actions that are taken as requests are issued to other servers.
 */
public class PolicyImpl implements Policy, Constants {
        protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "(C) Copyright Example Corp. - All Rights reserved. "
            + "Use, duplication or disclosure "
            + "restricted by contract with Example Corp.";
    /**
     * Used as the source class name in every entering, exiting and log record here.
     */
    private static final String LOG_CLASS = 
        PolicyImpl.class.getName();
    /**
     * All tracing here uses FINER, and each method tests this level once at the start, so message
     * strings are never built while tracing is off.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    /**
     * Message keys passed to this logger are resolved against the named resource bundle.
     */
    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

    /**
     * Values the acf field may take; a new policy starts at "none". No shown method branches on
     * them; they are only stored and printed.
     */
    public static final String PAF_POL_ACF_NONE     = "none";
    public static final String PAF_POL_ACF_INBOUND  = "inbound";
    public static final String PAF_POL_ACF_OUTBOUND = "outbound";
    public static final String PAF_POL_ACF_BOTH     = "both";

    /** An array of the default headers allowed */
    private static final String[] DEFAULT_HEADERS_STRING = new String[] {
        "User-Agent", "Accept*", "Content*", "Pragma", "Cache-Control", "Cookie" };

    /** A list of the default headers allowed */
    private static final List DEFAULT_HEADERS_LIST = Collections.synchronizedList(new ArrayList());

    // Headers given special treatment
    private static final String HDR_COOKIE = "Cookie";
    /**
     * Compared ignoring case, and let through without consulting the header list only while
     * authSupport is true.
     */
    private static final String HDR_AUTHORIZATION = "Authorization";

    /** The url this Policy represents */
    private String url;

    /**
     * Holds one of the PAF_POL_ACF_* values, although setAcf stores any string unchecked.
     */
    private String acf;

    // Various white lists
    private List<String> actions;
    /**
     * Exact cookie names. isValidCookie lower-cases the request name before calling contains, so
     * only lower-case entries here can ever match.
     */
    private List<String> cookies;
    /**
     * Rules whose cookie names may carry a leading or trailing "*" wildcard; they are consulted
     * only when the exact cookies list misses.
     */
    private List<CookieRule> cookieRules;
    /**
     * Raw list whose entries are header-name strings until init replaces each slot with its
     * compiled Pattern.
     */
    private List headers;
    /**
     * Follows the same string-then-Pattern life cycle as headers; an empty list means every mime
     * type is accepted.
     */
    private List mimeTypes;
    private List<String> users;
    private Map<String, String> metaData;
    /**
     * Backs both authSupport() and basicAuthSupport(), so the two setter pairs overwrite each
     * other.
     */
    private boolean authSupport;

    /**
     * Listed by toString only; callers fill it through getFilterFactories.
     */
    private List<String> filterFactories;
    protected List<Map<String, String>> filterMetaData;

    /**
     * Constructor
     */
    public PolicyImpl() {
        // Empty URL and no metadata; the three-argument constructor does all the setup.
        this("", null);
    }

    /**
     * Constructor
     * @param url
     */
    public PolicyImpl(String url) {
        this(url, null);
    }

    /**
     * Constructor
     * @param url
     * @param metaData
     */
    public PolicyImpl(String url, Map<String, String> metaData) {

        // Sampled once so every trace call in the constructor is skipped by the same cheap test.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "Policy(url)", new Object[] { url });
        }

        // Every policy starts with no ACF mode until setAcf is called.
        this.acf = PAF_POL_ACF_NONE;
        this.url = url;

        if (isLoggable) {
            LOGGER.log(LOG_LEVEL, "Creating lists");
        }
        actions = new ArrayList<String>();
        cookies = new ArrayList<String>();
        headers = new ArrayList();
        mimeTypes = new ArrayList();
        users = new ArrayList<String>();
        // A supplied map is kept by reference, so later changes the caller makes show through
        // getMetaData and toString; null gives a fresh empty map.
        this.metaData = (metaData != null) ? metaData : new HashMap<String, String>();
        this.cookieRules = new ArrayList<CookieRule>();
        this.filterFactories = new ArrayList<String>();
        this.filterMetaData = new ArrayList<Map<String, String>>();

        if (isLoggable) {
            LOGGER.log(LOG_LEVEL, "Creating default headers");
        }
        // The shared default list is filled by the first constructor that finds it empty, so later
        // instances reuse the same six entries.
        if (DEFAULT_HEADERS_LIST.size() == 0) {
            for (int i = 0; i < DEFAULT_HEADERS_STRING.length; ++i) {
                DEFAULT_HEADERS_LIST.add(DEFAULT_HEADERS_STRING[i]);
            }
        }

        if (isLoggable) {
            LOGGER.log(LOG_LEVEL, "Running initialization");
        }
            
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "Policy(url)");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters / Setters

    public String getAcf() {
        return acf;
    }

    public void setAcf(String acf) {
        this.acf = acf;
    }

    public boolean basicAuthSupport() {
        return authSupport;
    }

    /**
     * @param basicAuthSupport
     */
    public void setBasicAuthSupport(boolean basicAuthSupport) {
        // Writes the same field as setAuthSupport.
        this.authSupport = basicAuthSupport;
    }

    public boolean authSupport() {
        return authSupport;
    }

    /**
     * @param authSupport
     */
    public void setAuthSupport(boolean authSupport) {
        this.authSupport = authSupport;
    }

    /**
     * Returns the live list; entries are added through it, since the class has no add methods.
     */
    public List getActions() {
        return actions;
    }

    public List getCookies() {
        return cookies;
    }

    public List<CookieRule> getCookieRules() {
        return cookieRules;
    }

    public List getHeaders() {
        return headers;
    }

    public List getMimeTypes() {
        return mimeTypes;
    }

    /**
     * The URL this policy is keyed to, empty for the no-argument constructor.
     */
    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public List getUsers() {
        return users;
    }

    ///////////////////////////////////////////////////////////////////////////

    /** {@inheritDoc} */
    public String toString() {
        // Prints the URL, ACF, actions, cookies, cookie rules, headers, users, filter factories
        // and metadata in that order; mime types are left out. Header entries print as plain names
        // before init and as their pattern text after it.
        final StringBuffer buf = new StringBuffer();
        buf.append("Policies for: " + this.url + "\n\n");

        buf.append("  ACF: " + this.acf + "\n");

        buf.append("  Actions:\n");
        for (final Iterator it = this.actions.iterator(); it.hasNext();) {
            final String str = (String) it.next();
            buf.append("    " + str + "\n");
        }

        buf.append("\n  Cookies:\n");
        for (final Iterator it = this.cookies.iterator(); it.hasNext();) {
            final String str = (String) it.next();
            buf.append("    " + str + "\n");
        }
        
        buf.append("\n  Cookie Rules:\n");
        // Each rule prints through its own toString.
        for (final Iterator it = this.getCookieRules().iterator(); it.hasNext();) {
            final CookieRule rule = (CookieRule) it.next();
            buf.append("    " + rule.toString() + "\n");
        }
        
        buf.append("\n  Headers:\n");
        for (final Iterator it = this.headers.iterator(); it.hasNext();) {
            final Object obj = it.next();
            buf.append("    " + obj + "\n");
        }

        buf.append("  Users:\n");
        for (final Iterator it = this.users.iterator(); it.hasNext();) {
            final String obj = (String) it.next();
            buf.append("    " + obj + "\n");
        }

        buf.append("  Filter Factories:\n");
        for (final Iterator it = this.filterFactories.iterator(); it.hasNext();) {
            final String obj = (String) it.next();
            buf.append("    " + obj + "\n");
        }

        buf.append("  Meta Data:\n");
        for (final Iterator<Map.Entry<String, String>> it = this.metaData.entrySet().iterator(); it.hasNext();) {
            final Map.Entry<String, String> entry = it.next();
            buf.append("    " + entry.getKey() + ": " + entry.getValue() + "\n");
        }

        return buf.toString();
    }

    /**
     * The initialization method used to create the headers and mime-type 
     * patterns.
     * @throws RuntimeException If a pattern is illegal
     */
    public void init() {
        // Must run once, after the header and mime-type lists are filled. A second call would cast
        // the stored Pattern entries back to String and fail with ClassCastException. Headers are
        // compiled first, so a bad mime-type entry still leaves the headers compiled.
        initHeaders();
        initMimeTypes();
    }

    /**
     * Create a pattern for each header.
     */
    private void initHeaders() {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "initHeaders()", new Object[] { });
        }

        if (isLoggable) {
            LOGGER.log(LOG_LEVEL, "Checking for headers");
        }
        // With no configured headers, the six default names are copied into this instance's list,
        // so they are compiled there and the shared list is left as strings.
        if (this.headers.size() == 0) {
            this.headers.addAll(DEFAULT_HEADERS_LIST);
        }
            
        // Create new patterns for each header
        for (int i = 0; i < this.headers.size(); ++i) {
            // For example "Accept*" becomes "Accept.*", which with CASE_INSENSITIVE matches the
            // whole name "accept-language".
            final String regex = reformatRegEx((String) this.headers.get(i));
            if (isLoggable) {
                LOGGER.log(LOG_LEVEL, "Creating new pattern for " + regex);
            }
            Pattern pattern;
            try {
                pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            } catch (PatternSyntaxException pse) {
                // A malformed entry aborts init with an unchecked exception; the slots before it
                // are already Patterns and the rest stay strings.
                throw new RuntimeException("A configuration problem occured", pse);
            }

            // Replace the regex with the pattern.
            this.headers.set(i, pattern);
        }
            
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "initHeaders()");
        }
    }

    /**
     * Create a pattern for each mime-type.
     * @throws RuntimeException If a pattern is illegal
     */
    private void initMimeTypes() {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "initMimeTypes()", new Object[] { });
        }

        // Create new patterns for each mime-type
        for (int i = 0; i < this.mimeTypes.size(); ++i) {
            final String regex = reformatRegEx((String) this.mimeTypes.get(i));
            if (isLoggable) {
                LOGGER.log(LOG_LEVEL, "Creating new pattern for " + regex);
            }
            Pattern pattern;
            try {
                pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            } catch (PatternSyntaxException pse) {
                throw new RuntimeException("A configuration problem occured", pse);
            }

            // Replace the regex with the pattern.
            this.mimeTypes.set(i, pattern);
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "initMimeTypes()");
        }
    }

    /** {@inheritDoc} */
    public boolean isMethodAllowed(String method) {
        // Exact, case-sensitive lookup, so "get" does not match a configured "GET"; an empty
        // actions list allows no method.
        return this.actions.contains(method);
    }

    /** {@inheritDoc} */
    public boolean isHeaderAllowed(String header) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "isValidHeaders(header)", new Object[] { header });
        }

        // Always allow the cookie header
        if (HDR_COOKIE.equalsIgnoreCase(header)) {
            // The Cookie header passes whatever the header list or authSupport hold.
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "isValidHeaders(header)", Boolean.valueOf(true));
            }
            return true;
        }
        
        // If authentication is supported, then never filter the authorization header
        if (HDR_AUTHORIZATION.equalsIgnoreCase(header) && this.authSupport) {
            // Authorization is admitted only with auth support on; otherwise it falls through to
            // the list check like any other header.
            if (isLoggable) {
                LOGGER.log(LOG_LEVEL, "Authentication Support is enabled, authorization header allowed");
            }
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "isValidHeaders(header)", Boolean.valueOf(true));
            }
            return true;
        }

        // The shared defaults are used only when this list is empty, which cannot happen after
        // init because initHeaders copies the defaults in. String entries are logged and skipped,
        // so only compiled patterns can admit a header.
        final List list = (this.headers.size() > 0) ? this.headers : DEFAULT_HEADERS_LIST;
        for (int ii = 0; ii < list.size(); ii++) {
            final Object obj = list.get(ii);
            if (obj instanceof String) {
                if (isLoggable) {
                    LOGGER.log(LOG_LEVEL, "Bad header pattern: {0}", obj);
                }
            } else {
                final Pattern pattern = (Pattern) obj;
                if (pattern.matcher(header).matches()) {
                    if (isLoggable) {
                        LOGGER.log(LOG_LEVEL, "Header matches an proxy-config entry, adding header");
                    }
                    if (isLoggable) {
                        LOGGER.exiting(LOG_CLASS, "isValidHeaders(header)", Boolean.valueOf(true));
                    }
                    return true;
                }
            }
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "isValidHeaders(header)", Boolean.valueOf(false));
        }
        return false;
    }

    /** {@inheritDoc} */
    public boolean isValidMimeType(String mimeType) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "isValidMimeType(mimeType)", new Object[] { mimeType });
        }

        final List mimes = this.mimeTypes;
        // Check if there is no mime type related restrictions
        if (mimes.size() == 0) {
            // This test runs on the raw list, so an empty list allows everything both before and
            // after init.
            if (isLoggable) {
                LOGGER.log(LOG_LEVEL, "No mime-types specified, allowing all");
            }
            if (isLoggable) {
                LOGGER.exiting(LOG_CLASS, "isValidMimeType(mimeType)", Boolean.valueOf(true));
            }
            return true;
        }
            
        if (isLoggable) {
            LOGGER.log(LOG_LEVEL, "mime-type count: " + mimes.size());
        }
        for (int i = 0; i < mimes.size(); ++i) {
            final Object obj = mimes.get(i);
            // A string here means init has not compiled the entry; it is skipped, and if no
            // pattern matches the result is false.
            if (obj instanceof String) {
                if (isLoggable) {
                    LOGGER.log(LOG_LEVEL, "Bad mime-type pattern: {0}", obj);
                }
            } else {
                final Pattern pattern = (Pattern) obj;
                if (isLoggable) {
                    LOGGER.log(LOG_LEVEL, "Reusing pattern for " + pattern.pattern());
                }
                if (pattern.matcher(mimeType).matches()) {
                    if (isLoggable) {
                        LOGGER.exiting(LOG_CLASS, "isValidMimeType(mimeType)", Boolean.valueOf(true));
                    }
                    return true;
                }
            }
        }

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "isValidMimeType(mimeType)", Boolean.valueOf(false));
        }
        return false;
    }

    /** {@inheritDoc} */
    public boolean isValidCookie(String cookieName) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "isValidCookie(cookieName)", new Object[] { cookieName });
        }
    
        // Check static names first
        boolean validCookie = false;
        // The name is lower-cased before both checks; a null name throws NullPointerException
        // here.
        cookieName = cookieName.toLowerCase();
        
        // Exact check against the plain cookies list; the rule loops run only when this misses and
        // at least one rule exists.
        validCookie = this.cookies.contains(cookieName);
        
        // If not found, check for wildcards
        if ( ! validCookie && ! getCookieRules().isEmpty()) {

            for (final Iterator ruleIter = getCookieRules().iterator(); ruleIter.hasNext();) {
                final CookieRule rule = (CookieRule) ruleIter.next();
                for (final Iterator cookieNameIter = rule.getCookies().iterator(); cookieNameIter.hasNext();) {
                    final String configuredCookieName = (String) cookieNameIter.next();
                    // A trailing star means a prefix match: "jsession*" gives the key "jsession",
                    // which "jsessionid" starts with. When a name has both stars, the trailing one
                    // wins.
                    if (configuredCookieName.endsWith("*")) {
                        final String searchKey = configuredCookieName.substring(0, configuredCookieName.length() - 1).toLowerCase();
                        validCookie = cookieName.startsWith(searchKey);
                    } else if (configuredCookieName.startsWith("*")) {
                        // A leading star means a suffix match: "*_token" gives the key "_token",
                        // so "csrf_token" passes.
                        final String searchKey = configuredCookieName.substring(1, configuredCookieName.length()).toLowerCase();
                        validCookie = cookieName.endsWith(searchKey);
                    } else {
                        // Plain rule names compare ignoring case, unlike the exact cookies list.
                        validCookie = configuredCookieName.equalsIgnoreCase(cookieName);
                    }

                    // validCookie is overwritten for each configured name, so breaking on the
                    // first true stops a later non-match from resetting it.
                    if (validCookie) { break; } // exit the inner loop quickly if cookie found
                }
                
                if (validCookie) { break; }  // exit the outer loop quickly if cookie found
            }
        }
            
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "isValidCookie(cookieName)", Boolean.valueOf(validCookie));
        }
        return validCookie;
    }

    /**
     * Will change all <code>*</code> wildcard characters to the regular expression
     * <code>.*</code> and escape <code>+</code> characters.
     * @param input
     * @return the regular expression
     */
    private String reformatRegEx(String input) {
        // Only "*" and "+" are rewritten, so "application/atom+xml" becomes
        // "application/atom[+]xml"; every other character reaches Pattern.compile unchanged.
        return input.replaceAll("\\*", ".*").replaceAll("[+]", "[+]");
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public List<String> getFilterFactories() {
        return filterFactories;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, as List.get does.
     */
    public Map<String, String> getFilterMetaData(int filterIndex) {
        return filterMetaData.get(filterIndex);
    }

    public List<Map<String, String>> getFilterMetaData() {
        return filterMetaData;
    }
}
