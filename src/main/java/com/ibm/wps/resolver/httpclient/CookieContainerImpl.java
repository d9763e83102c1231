/*
 * Keeps HTTP cookies in a TreeMap keyed by name, domain and path, and accepts them either as
 * Cookie objects or as raw Set-Cookie header text. CookieParser splits the header into one list of
 * name/value pairs per cookie. setCookie fills in defaults, applies the path and domain rejection
 * rules and the optional validator, then replaces any entry with the same key. Retrieval chains
 * ExpirationIterator, which drops expired cookies from the map as it passes them, with
 * CookieIterator, which filters by secure flag, domain and path. The state can be written and read
 * through DataOutput/DataInput or Java serialization, and the reusable lookup key cacheKey is
 * shared by setCookie and deleteCookie.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.portal.resolver.http.cookies.CookieContainer;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.iterator.AbstractFilteredIterator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Container that owns the sorted cookie map; all instance fields are transient, so writeObject and
 * readObject carry the state by hand.
 */
public class CookieContainerImpl implements DebugParser, CookieContainer, Serializable
{
    /**
     * Mutable cookie used both as map key and value; its key fields (name, domain, path) must not
     * change while it sits in the TreeMap, which is why setCookie removes an entry before rekeying
     * it.
     */
    private static final class CookieImpl implements Comparable, DebugParser, Cookie, Serializable
    {
        /**
         * Computes nHash * 31 + nNextHash, since (nHash << 5) - nHash equals 31 * nHash; for
         * example combine(2, 3) gives 62 + 3 = 65. Overflow simply wraps in int arithmetic.
         */
        public static final int combine(int nHash, int nNextHash)
        {
            return (nHash << 5) - nHash + nNextHash;
        }

        private String       comment;

        private String       domain;

        private Date         expiration;

        private String       name;

        private String       path;

        /**
         * Cached result of calcString, cleared by invalidate whenever a key or value field
         * changes.
         */
        private String       strg;

        private String       value;

        private int          version;

        /**
         * Hash cached when the key is set, so hashCode and equals need not recompute it on every
         * map operation.
         */
        private int          hashCode;

        private boolean      bSecure;
        
        /**
         * Folds name, then domain, then path into one hash using combine; the asserts require all
         * three key parts to be set first.
         */
        private int calcHashCode()
        {
            assert (name != null);
            assert (domain != null);
            assert (path != null);
            return combine(name.hashCode(), combine(domain.hashCode(), path.hashCode()));
        }

        /**
         * Builds a header-style string from name, path and domain, e.g. name "a", value "1", path
         * "/p", domain ".y.z" gives a=1;$Path=/p;$Domain=.y.z. Pairs with a null or empty value
         * are left out by append.
         */
        private String calcString()
        {
            StringBuffer bufff = new StringBuffer();
            append(bufff, name, value, true);
            append(bufff, COOKIE_PATH, path, false);
            append(bufff, COOKIE_DOMAIN, domain, false);
            return bufff.toString();
        }

        /**
         * Orders longer paths first, because the difference is the other path's length minus this
         * one's; equal lengths fall back to path text, then domain, then name. The TreeMap uses
         * this ordering to decide key identity and iteration order, so more specific paths come
         * out first.
         */
        public int compareTo(Object o)
        {
            Cookie that = (Cookie) o;
            String sThatPath = that.getPath();
            String sThis = getPath();
            // A path of length 5 against one of length 2 yields 2 - 5 = -3, putting the longer
            // path before the shorter.
            int nResult = sThatPath.length() - sThis.length();
            if (nResult == 0)
            {
                nResult = sThis.compareTo(sThatPath);
                if (nResult == 0)
                {
                    nResult = getDomain().compareTo(that.getDomain());
                    if (nResult == 0)
                    {
                        nResult = getName().compareTo(that.getName());
                    }
                }
            }
            return nResult;
        }

        /**
         * Two CookieImpl instances are equal when name, domain and path match; the cached hash is
         * compared first as a cheap early exit.
         */
        public boolean equals(Object o)
        {
            if (o == this)
            {
                return true;
            }
            if (o instanceof CookieImpl)
            {
                if (hashCode() != o.hashCode())
                {
                    return false;
                }
                CookieImpl that = (CookieImpl) o;
                return getName().equals(that.getName()) && getDomain().equals(that.getDomain()) && getPath().equals(that.getPath());
            }
            return false;
        }

        public String getComment()
        {
            return comment;
        }

        public String getDomain()
        {
            return domain;
        }
        
        /**
         * Hands the cookie's fields to the debug dump reader; the secure flag is not part of the
         * dump.
         */
        public XMLReader getDumpReader(Map disclosureLevel)
        {
            return new DebugParserBase(this, disclosureLevel)
            {
                public void dump(Object rootElem) throws SAXException, IOException
                {
                    dumpString("name", name);
                    dumpString("value", value);
                    dumpString("domain", domain);
                    dumpString("path", path);
                    dumpString("comment", comment);
                    dumpObject("expiration", expiration);
                    dumpInt("version", version);
                }
            };
        }

        public Date getExpiration()
        {
            return expiration;
        }

        public String getName()
        {
            return name;
        }

        public String getPath()
        {
            return path;
        }

        public String getValue()
        {
            return value;
        }

        public int getVersion()
        {
            return version;
        }

        public int hashCode()
        {
            return hashCode;
        }

        private void invalidate()
        {
            strg = null;
        }

        public boolean isSecure()
        {
            return bSecure;
        }

        /**
         * Copies the key fields and the already computed hash from another cookie, which setCookie
         * uses to move cacheKey's key into the stored instance.
         */
        public void setKey(Cookie that)
        {
            this.name = that.getName();
            this.domain = that.getDomain();
            this.path = that.getPath();
            this.hashCode = that.hashCode();
            invalidate();
        }

        /**
         * Sets the key and recomputes the hash; callers pass the domain already lower-cased, so
         * lookups match regardless of host letter case.
         */
        public void setKey(String name, String domain, String path)
        {
            this.name = name;
            this.domain = domain;
            this.path = path;
            this.hashCode = calcHashCode();
            invalidate();
        }

        /**
         * Replaces only the non-key fields, so it can be called on a cookie that is still in the
         * map without disturbing its position.
         */
        public void setValue(String value, String comment, Date expiration, boolean bSecure, int version)
        {
            this.value = value;
            this.comment = comment;
            this.expiration = expiration;
            this.bSecure = bSecure;
            this.version = version;
            invalidate();
        }

        /**
         * Builds the string lazily and keeps it until the next setKey or setValue.
         */
        public String toString()
        {
            if (strg == null)
            {
                strg = calcString();
            }
            return strg;
        }

        private static final long serialVersionUID = 1L;
    }

    /**
     * Filters cookies that come from the expiration iterator down to those that may be sent to the
     * given host and path.
     */
    private static final class CookieIterator extends AbstractFilteredIterator<Cookie>
    {
        public CookieIterator(String requestHost, String sRequestPath, boolean bSecure, Iterator<Cookie> it)
        {
            super(it);
            this.requestHost = requestHost;
            this.requestPath = sRequestPath;
            this.bSecure = bSecure;
            // Called only after the three filter fields are set, since accept reads them.
            initToNext();
        }

        /**
         * A cookie passes only if its secure flag fits the connection, its domain domain-matches
         * the request host, and its path is a plain string prefix of the request path; for example
         * path "/a" passes for "/a/b" and also for "/ab".
         */
        protected boolean accept(Cookie cookie)
        {
            if (!bSecure && cookie.isSecure())
            {
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "accept(cookie)", "discarding cookie [{0}] because it requires to be sent over a secure connection but the current connection is not secure.",
                            new Object[]
                            { cookie });
                }
                return false;
            }
            if (!domainMatches(requestHost, cookie.getDomain()))
            {
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "accept(cookie)", "discarding cookie [{0}] because its domain [{1}] does not domain-match the request-host [{2}].", new Object[]
                    { cookie, cookie.getDomain(), requestHost });
                }
                return false;
            }
            if (!this.requestPath.startsWith(cookie.getPath()))
            {
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "accept(cookie)", "discarding cookie [{0}] because its path [{1}] is not a prefix of the request-path [{2}].", new Object[]
                    { cookie, cookie.getPath(), requestPath });
                }
                return false;
            }
            return true;
        }

        private final String requestHost;

        private final String requestPath;

        private final boolean bSecure;

        /**
         * Checked once per iterator so each filtered cookie does not query the logger level again.
         */
        private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Tokenizer for Set-Cookie header text; one instance is created per setCookie call and keeps
     * the current token in a field between helper calls.
     */
    private static final class CookieParser
    {
        /**
         * Keys stop at '=', ',' or ';', while values stop only at ',' or ';', so a value may
         * itself contain '='.
         */
        private static final String     KEY_DELIMITERS   = "=,;";

        private final static char       ASSIGNMENT       = '=';

        private static final char       QUOTE            = '\"';

        private static final String     VALUE_DELIMITERS = ",;";

        private static final boolean isWhitespace(char c)
        {
            return Character.isWhitespace(c);
        }

        /**
         * Result buffer, cleared at the start of each parse, so the returned list is overwritten
         * by the next parse on the same parser.
         */
        private final List<List<Map.Entry<String, String>>> values = Collections.newList();

        /**
         * Output slot of the decode methods: each one sets token and returns the position where
         * scanning stopped.
         */
        private String token;

        /**
         * Reads a quoted string starting just after the opening quote, up to the closing quote; a
         * backslash makes the next character literal, and a trailing lone backslash is kept.
         * Returns the position after the closing quote, or nLength if none is found; for input
         * a\"b" it yields token a"b.
         */
        private int decodeEscapedToken(String s, int offset, int nLength, char cQuote)
        {
            token = null;
            StringBuffer bufff = new StringBuffer();
            int pos = offset;
            while (pos < nLength)
            {
                char c = s.charAt(pos++);
                if (c == '\\')
                {
                    if (pos < nLength)
                    {
                        c = s.charAt(pos++);
                        bufff.append(c);
                    }
                    else
                    {
                        bufff.append(c);
                    }
                }
                else if (c == cQuote)
                {
                    break;
                }
                else
                {
                    bufff.append(c);
                }
            }
            token = bufff.toString();
            return pos;
        }

        /**
         * Expires values need their own path because a date holds a comma, which would otherwise
         * split the cookie list.
         */
        private int decodeExpiresToken(String s, int offset, int nLength, char cQuote, String dlims)
        {
            char c = s.charAt(offset);
            if (c == cQuote)
            {
                return skipWS(s, decodeEscapedToken(s, offset + 1, nLength, cQuote), nLength);
            }
            return decodeUnescapedExpiresToken(s, offset, nLength, dlims);
        }

        /**
         * At the end of input the token becomes the empty string rather than null; quoted tokens
         * are decoded and trailing whitespace skipped, others are read up to the next delimiter.
         */
        private int decodeToken(String s, int offset, int nLength, char cQuote, String dlims)
        {
            if (offset >= nLength)
            {
                token = "";
                return nLength;
            }
            char c = s.charAt(offset);
            if (c == cQuote)
            {
                return skipWS(s, decodeEscapedToken(s, offset + 1, nLength, cQuote), nLength);
            }
            return decodeUnescapedToken(s, offset, nLength, dlims);
        }

        /**
         * Starts the delimiter scan four characters in, so a three-letter weekday and its comma
         * stay inside the token; a shorter value is simply taken up to nLength.
         */
        private int decodeUnescapedExpiresToken(String s, int offset, int nLength, String dlims)
        {
            // the weekday part of a date ("Wed, ") contains a delimiter, so skip past it
            int pos = Math.min(nLength, offset + 4);
            while (pos < nLength && dlims.indexOf(s.charAt(pos)) < 0)
            {
                pos++;
            }
            token = s.substring(offset, pos);
            return pos;
        }

        /**
         * Scans to the first delimiter without consuming it, so the caller can inspect which
         * delimiter ended the token.
         */
        private int decodeUnescapedToken(String s, int offset, int nLength, String dlims)
        {
            int pos = offset;
            while (pos < nLength && dlims.indexOf(s.charAt(pos)) < 0)
            {
                pos++;
            }
            token = s.substring(offset, pos);
            return pos;
        }

        /**
         * Returns one pair list per comma-separated cookie. Called here with offset 0, so end
         * equals endIndex. For "a=1; Path=/, b=2" it yields [[a=1, Path=/], [b=2]].
         */
        public List<List<Map.Entry<String, String>>> parse(String s, int offset, int endIndex)
        {
            int pos = offset;
            values.clear();
            List<Map.Entry<String, String>> pairs = Collections.newList();
            int end = offset + endIndex;
            while (pos < endIndex)
            {
                pos = processToken(pairs, s, pos, end);
                // processToken returns one past the delimiter, so pos - 1 is the delimiter just
                // consumed; a comma there closes the current cookie and starts a new pair list.
                if (pos <= endIndex && s.charAt(pos - 1) == ',')
                {
                    values.add(pairs);
                    pairs = Collections.newList();
                }
            }
            // The last cookie has no closing comma, so its list is added after the loop; an empty
            // header still yields one list.
            values.add(pairs);
            return values;
        }

        /**
         * Reads one key and, if an '=' follows, its value; a key without '=' becomes a pair with a
         * null value, which setCookie treats as a flag such as Secure.
         */
        private int processToken(List<Map.Entry<String, String>> pairs, String s, int offset, int nLength)
        {
            Map.Entry<String, String> nvp = null;
            int pos = skipWS(s, offset, nLength);
            pos = decodeToken(s, pos, nLength, QUOTE, KEY_DELIMITERS);
            // Stays 0 at the end of input, so the '=' test fails and the key is stored without a
            // value.
            char c = 0;
            if (pos < nLength)
            {
                c = s.charAt(pos);
            }
            if (c == ASSIGNMENT)
            {
                String key = token;
                pos = skipWS(s, pos + 1, nLength);
                if (SET_COOKIE_EXPIRES.equalsIgnoreCase(key))
                {
                    pos = decodeExpiresToken(s, pos, nLength, QUOTE, VALUE_DELIMITERS);
                }
                else
                {
                    pos = decodeToken(s, pos, nLength, QUOTE, VALUE_DELIMITERS);
                }
                String value = token;
                nvp = new Pair(key, value);
            }
            else
            {
                nvp = new Pair(token, null);
            }
            pairs.add(nvp);
            // Steps over the delimiter that ended the token; at end of input this gives nLength +
            // 1, which ends the parse loop.
            return pos + 1;
        }

        private int skipWS(String s, int start, int nLength)
        {
            int pos = start;
            while (pos < nLength && isWhitespace(s.charAt(pos)))
            {
                pos++;
            }
            return pos;
        }

        /**
         * Immutable name/value pair; setValue always throws.
         */
        private static final class Pair implements Map.Entry<String, String>, DebugParser
        {
            private final String key;

            private final String value;

            public Pair(String key, String value)
            {
                this.key = key;
                this.value = value;
            }

            public XMLReader getDumpReader(Map disclosureLevel)
            {
                return new DebugParserBase(this, disclosureLevel)
                {
                    public void dump(Object rootElem) throws SAXException, IOException
                    {
                        dumpString("key", key);
                        dumpString("value", value);
                    }
                };
            }

            public String getKey()
            {
                return key;
            }
            public String getValue()
            {
                return value;
            }

            public String setValue(String newValue)
            {
                throw new IllegalStateException();
            }

            public String toString()
            {
                return com.ibm.wps.state.logging.Helper.toString(this);
            }
        }
    }

    /**
     * Lookahead iterator that skips expired cookies and removes each one from the underlying map
     * through the delegate, so iterating also purges the container.
     */
    private static final class ExpirationIterator implements Iterator<Cookie>
    {
        private final Iterator<Cookie> delegate;

        private Cookie            nextCookie;

        private final Date        referenceDate;

        private final boolean     bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        /**
         * Fetches the first live cookie at once, so hasNext needs only a null check.
         */
        public ExpirationIterator(Date now, Iterator<Cookie> delegate)
        {
            this.referenceDate = now;
            this.delegate = delegate;
            nextCookie = getNext();
        }

        /**
         * Expired cookies are deleted with delegate.remove right after delegate.next, which is the
         * only moment the delegate allows that call.
         */
        private Cookie getNext()
        {
            while (delegate.hasNext())
            {
                Cookie el = delegate.next();
                if (!isExpired(referenceDate, el.getExpiration()))
                {
                    return el;
                }
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getNext()", "Expiring cookie [{0}], because its expiration time is [{1}] and now it''s [{2}].",
                            new Object[]
                            { el, el.getExpiration(), referenceDate });
                }
                delegate.remove();
            }
            return null;
        }

        public boolean hasNext()
        {
            return nextCookie != null;
        }

        /**
         * Returns the prefetched cookie and advances the lookahead before returning; when none is
         * left it throws NoSuchElementException.
         */
        public Cookie next()
        {
            if (nextCookie != null)
            {
                Cookie result = nextCookie;
                nextCookie = getNext();
                return result;
            }
            throw new NoSuchElementException();
        }

        public void remove()
        {
            delegate.remove();
        }
    }

    /**
     * Set by enable and kept through both persistence formats; the shown storage and lookup
     * methods do not check it.
     */
    private transient boolean           bEnabled = true;

    /**
     * Reusable key for map lookups, rewritten on each setCookie and deleteCookie call, so those
     * calls share its state.
     */
    private transient CookieImpl        cacheKey = new CookieImpl();

    /**
     * Maps each cookie to itself, ordered by CookieImpl.compareTo; key identity is name, domain
     * and path.
     */
    private transient SortedMap<Cookie, Cookie> cookies = new TreeMap<Cookie, Cookie>();

    protected static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private transient CookieValidator validator;

    private static final String         COOKIE_DOMAIN    = "$Domain";

    private static final String         COOKIE_PATH      = "$Path";

    public static final int             DEFAULT_VERSION  = 1;

    /**
     * A null expiration marks a session cookie: it never counts as expired and cleanup removes it.
     */
    private static final Date           EXPIRE_WHEN_EXITING = null;

    /**
     * Bit flags for the DataOutput format; each marks that an optional field follows the flags
     * byte.
     */
    private static final int            FLAG_COMMENT     = 1;

    private static final int            FLAG_DOMAIN      = 2;

    private static final int            FLAG_EXPIRATION  = 4;

    private static final int            FLAG_NAME        = 8;

    private static final int            FLAG_PATH        = 16;

    private static final int            FLAG_SECURE      = 32;

    private static final int            FLAG_VALUE       = 64;

    private static final int            FLAG_VERSION     = 128;

    private static final String         HTTP_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";

    private static final String         LOG_CLASS        = CookieContainerImpl.class.getName();

    private static final Level          LOG_LEVEL        = Level.FINER;

    private static final Logger         LOGGER           = Logger.getLogger(LOG_CLASS);

    /**
     * Parsed years below this are treated as two-digit years and moved into the reference date's
     * century.
     */
    private static final int            MIN_YEAR         = 100;

    private static final String         NETSCAPE_DATE_PATTERN = "EEE, dd-MMM-yyyy HH:mm:ss z";

    /**
     * Characters that force a cookie value to be quoted when it is rendered by toString.
     */
    private static final String         RFC2109_TOKENS    = ",;\"\t =";

    private static final long           serialVersionUID  = 1l;

    /**
     * Appends name=value, prefixed with ';' unless bFirst, and quotes the value when needed;
     * nothing is written when either part is null or empty.
     */
    private static final StringBuffer append(StringBuffer bufff, String name, String value, boolean bFirst)
    {
        if (isString(name) && isString(value))
        {
            if (!bFirst)
            {
                bufff.append(";");
            }
            bufff.append(name);
            bufff.append("=");
            bufff.append(quote(value));
        }
        return bufff;
    }

    /**
     * Requires a dot after index 1 that is neither the last character nor right after another dot;
     * ".y.z" passes (first dot after index 1 at 2), while ".z" and "..z" fail.
     */
    private static final boolean containsEmbeddedDot(String domain)
    {
        int len = domain.length();
        if (len <= 1)
        {
            return false;
        }
        int nFirstDot = domain.indexOf('.', 1);
        if (nFirstDot <= 1)
        {
            return false;
        }
        if (nFirstDot >= len - 1)
        {
            return false;
        }
        if (domain.charAt(nFirstDot - 1) == '.')
        {
            return false;
        }
        return true;
    }

    /**
     * A cookie without a Domain attribute defaults to the request host.
     */
    private static final String defaultDomain(String requestHost, String domain)
    {
        return domain != null ? domain : requestHost;
    }

    private static final Date defaultExpiry(Date expiry)
    {
        return expiry != null ? expiry : EXPIRE_WHEN_EXITING;
    }

    /**
     * Without a Path attribute the default is the request path up to its last slash, e.g. "/a/b/c"
     * gives "/a/b" and "/x" gives the empty string; a path with no slash is used whole.
     */
    private static final String defaultPath(String requestPath, String path)
    {
        if (path != null)
        {
            return path;
        }
        int nIndex = requestPath.lastIndexOf('/');
        if (nIndex >= 0)
        {
            return requestPath.substring(0, nIndex);
        }
        return requestPath;
    }

    private static final boolean defaultSecure(Boolean secureBool)
    {
        return secureBool != null ? secureBool.booleanValue() : false;
    }

    /**
     * Negative versions, including the -1 that the header parser uses for a missing Version,
     * become 0.
     */
    private static final int defaultVersion(int version)
    {
        return version >= 0 ? version : 0;
    }

    /**
     * True when host and domain are equal, or the host is longer, ends with the domain, and the
     * match starts at a dot. Host "x.y.z" matches ".y.z" and "y.z", but host "xy.z" does not match
     * "y.z".
     */
    private static final boolean domainMatches(String requestHost, String domain)
    {
        if (requestHost.equals(domain))
        {
            return true;
        }
        int lenDiff = requestHost.length() - domain.length();
        if (lenDiff < 1)
        {
            return false;
        }
        if (!requestHost.endsWith(domain))
        {
            return false;
        }
        return domain.startsWith(".") || requestHost.charAt(lenDiff - 1) == '.';
    }

    /**
     * Parse a date which is generated using either of the following patterns:
     * <ul>
     * <li>{@value #HTTP_DATE_PATTERN}</li>
     * <li>{@value #NETSCAPE_DATE_PATTERN}</li>
     * </ul>
     * 
     * @param obValue
     *            the value to convert into a date
     * @param referenceDate
     *            <p>
     *            the reference date
     * @return the date in absolute notation
     * @throws ParseException
     */
    private static final Date getDate(String obValue, Date referenceDate, DateFormat[] formats) throws ParseException
    {
        // Tries formats[0] first and then formats[1]; only a failure of both becomes a
        // ParseException carrying the second failure as its cause.
        assert (obValue != null);
        assert (referenceDate != null);
        try
        {
            Date result = formats[0].parse(obValue);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(referenceDate);
            int nowYear = nowCal.get(Calendar.YEAR);
            Calendar resCal = nowCal;
            resCal.setTime(result);
            int resYear = resCal.get(Calendar.YEAR);
            // The yyyy field reads a two-digit year literally, so such a year is shifted:
            // (reference year / 100) * 100 gives the start of the reference century, and parsed
            // year 7 becomes that value plus 7.
            if (resYear < MIN_YEAR)
            {
                resCal.set(Calendar.YEAR, resYear + (nowYear / MIN_YEAR) * MIN_YEAR);
                result = resCal.getTime();
            }
            return result;
        }
        catch (java.text.ParseException e)
        {
            // ignore
        }
        try
        {
            return formats[1].parse(obValue);
        }
        catch (java.text.ParseException e)
        {
            ParseException newExc = new ParseException(e.getLocalizedMessage());
            newExc.initCause(e);
            throw newExc;
        }
    }

    /**
     * Wraps a NumberFormatException in the mail ParseException type that setCookie declares, so a
     * bad Version or Max-Age surfaces as a parse error.
     */
    private static final int getInt(String obValue) throws ParseException
    {
        try
        {
            return Integer.parseInt(obValue);
        }
        catch (NumberFormatException e)
        {
            ParseException newExc = new ParseException(e.getLocalizedMessage());
            Helper.assertCause(newExc, e);
            throw newExc;
        }
    }

    private static final boolean hasExpiration(Date expiration)
    {
        return expiration != EXPIRE_WHEN_EXITING;
    }

    /**
     * Returns true if the cookie must be refused. The path must be a prefix of the request path;
     * an explicit domain must start with a dot and contain an embedded dot (or be exactly
     * "localhost"), must domain-match the host, and may cover only one host label beyond the
     * domain.
     */
    private static final boolean isCookieRejected(String requestHost, String requestPath, String domain, String path)
    {
        assert (requestPath != null); // ensured already in setCookie
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (!requestPath.startsWith(path))
        {
            if (isLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCookieRejected(requestHost, requestPath, domain, path)",
                        "rejecting cookie, because the path [{0}] is not a prefix of [{1}].", new Object[]
                        { path, requestPath });
            }
            return true;
        }
        // if the domain starts with a dot and it contains an embedded dot the
        // domain is valid
        if (domain != null)
        {
            if (!(startsWithDot(domain) && containsEmbeddedDot(domain)) && !domain.equals("localhost"))
            {
                // either the domain does not contain an embedded dot or it does
                // not start with a dot.
                if (isLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCookieRejected(requestHost, requestPath, domain, path)",
                            "rejecting cookie, because the domain [{0}] contains no embedded dots or does not start with a dot.", new Object[]
                            { domain });
                }
                return true;
            }
            if (!domainMatches(requestHost, domain))
            {
                // the domain does not match the host information
                if (isLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCookieRejected(requestHost, requestPath, domain, path)",
                            "rejecting cookie, because the request-URI [{0}] does not domain-match the domain [{1}].", new Object[]
                            { requestHost, domain });
                }
                return true;
            }
            if (!domain.equals("localhost") && !isValidDomainPrefix(requestHost, domain))
            {
                // the remainder of the domain name is implicitly corresponding
                // to the subdomains of the actual domain.
                if (isLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCookieRejected(requestHost, requestPath, domain, path)",
                            "rejecting cookie, because the request-URI [{0}] extends more than one subdomain of domain [{1}].", new Object[]
                            { requestHost, domain });
                }
                return true;
            }
        }
        return false;
    }

    private static final boolean isExpired(Date referenceDate, Date expiration)
    {
        assert (referenceDate != null);
        // A session cookie (null expiration) is never expired; otherwise it expires strictly
        // before the reference date.
        return expiration != EXPIRE_WHEN_EXITING && expiration.before(referenceDate);
    }

    private static final boolean isString(String s)
    {
        return s != null && s.length() > 0;
    }

    /**
     * The host's first dot must sit exactly where the domain begins. Host "x.y.z" (length 5) with
     * ".y.z" (length 4) gives 1, the first dot index, so it passes; "w.x.y.z" with ".y.z" gives 3
     * against 1 and fails.
     */
    private static final boolean isValidDomainPrefix(String requestHost, String domain)
    {
        return requestHost.indexOf('.') == requestHost.length() - domain.length();
    }

    /**
     * Lower-cases with the English locale so domain comparison does not depend on the default
     * locale; null stays null.
     */
    private static final String normalize(String obValue)
    {
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, "normalize(String)", obValue);
        }
        String result = null;
        if (obValue != null)
        {
            result = obValue.toLowerCase(Locale.ENGLISH);
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, "normalize(String)", result);
        }
        return result;
    }

    private static final String quote(String value)
    {
        return MimeUtility.quote(value, RFC2109_TOKENS);
    }

    private static final boolean startsWithDot(String domain)
    {
        return domain.startsWith(".") ? true : false;
    }

    private static final String SET_COOKIE_COMMENT = "Comment";

    private static final String SET_COOKIE_DOMAIN = "Domain";

    private static final String SET_COOKIE_EXPIRES = "Expires";

    private static final String SET_COOKIE_MAX_AGE = "Max-Age";

    private static final String SET_COOKIE_PATH   = "Path";

    private static final String SET_COOKIE_SECURE = "Secure";

    private static final String SET_COOKIE_VERSION = "Version";

    private static final String SET_COOKIE_HTTP_ONLY = "HttpOnly";

    /**
     * Removes every session cookie, i.e. those whose expiration is null, while keeping persistent
     * ones.
     */
    public void cleanup()
    {
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, "cleanup()", new Object[0]);
        }
        // Removal goes through the key-set iterator so the map can be changed during the loop.
        for (Iterator maIter = cookies.keySet().iterator(); maIter.hasNext();)
        {
            Cookie cookie = (Cookie) maIter.next();
            if (!hasExpiration(cookie.getExpiration()))
            {
                if (isLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "cleanup()", "Removing cookie [{0}] because it does not specify an expiration.", new Object[]
                    { cookie });
                }
                maIter.remove();
            }
        }
        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, "cleanup()");
        }
    }

    public void clear()
    {
        cookies.clear();
    }

    /**
     * Returns all live cookies in map order; walking the iterator deletes expired ones as a side
     * effect.
     */
    public Iterator<Cookie> cookies(Date now)
    {
        if (cookies.isEmpty())
        {
            return Collections.emptyIterator();
        }
        return new ExpirationIterator(now, cookies.keySet().iterator());
    }

    public Iterator<Cookie> cookies(String requestHost, String requestPath, boolean bSecure, Date referenceDate)
    {
        if (cookies.isEmpty())
        {
            return Collections.emptyIterator();
        }
        // Expired cookies are removed first, then the rest are filtered for the request; the host
        // is lower-cased to match the stored domains.
        return new CookieIterator(normalize(requestHost), requestPath, bSecure, new ExpirationIterator(referenceDate, cookies.keySet().iterator()));
    }

    public boolean deleteCookie(String requestHost, String requestPath, Cookie cookie)
    {
        return deleteCookie(requestHost, requestPath, cookie.getName(), cookie.getDomain(), cookie.getPath());
    }

    /**
     * Applies the same domain and path defaults as setCookie so the lookup key matches what was
     * stored; returns true only if a cookie was removed.
     */
    public boolean deleteCookie(String requestHost, String requestPath, String name, String domain, String path)
    {
        domain = defaultDomain(requestHost, domain);
        domain = normalize(domain);
        path = defaultPath(requestPath, path);
        cacheKey.setKey(name, domain, path);
        Object obValue = cookies.remove(cacheKey);
        return obValue != null;
    }

    /**
     * Returns the flag just passed in, not the earlier setting.
     */
    public boolean enable(boolean bEnable)
    {
        boolean result = bEnable;
        bEnabled = bEnable;
        return result;
    }

    public CookieValidator getCookieValidator()
    {
        return validator;
    }

    public XMLReader getDumpReader(Map disclosureLevel)
    {
        return new DebugParserBase(this, disclosureLevel)
        {
            public void dump(Object rootElem) throws SAXException, IOException
            {
                dumpList("cookies", cookies.values());
                dumpObject("enabled", bEnabled);
                dumpObject("validator", validator);
            }
        };
    }

    private boolean isAccepted(String  name,
                               String  value,
                               String  comment,
                               String  domain,
                               Date    expiry,
                               String  path,
                               Boolean secure,
                               int     version)
    {
        // With no validator every cookie that passed the rejection rules is accepted.
        return validator == null || validator.accept(name, value, comment, domain, expiry, path, secure, version);
    }

    /**
     * Reads the format produced by write: enabled flag, count, then per cookie a flags byte
     * followed by the flagged fields in a fixed order. Absent strings come back null and an absent
     * version as 0; existing cookies are discarded first and the validator is left unchanged.
     */
    public void read(DataInput in) throws IOException
    {
        bEnabled = in.readBoolean();
        int count = in.readInt();
        cookies.clear();
        for (int i = 0; i < count; i++)
        {
            byte flags = in.readByte();
            String name = (flags & FLAG_NAME) != 0 ? in.readUTF() : null;
            String domain = (flags & FLAG_DOMAIN) != 0 ? in.readUTF() : null;
            String path = (flags & FLAG_PATH) != 0 ? in.readUTF() : null;
            String value = (flags & FLAG_VALUE) != 0 ? in.readUTF() : null;
            String comment = (flags & FLAG_COMMENT) != 0 ? in.readUTF() : null;
            Date expiration = (flags & FLAG_EXPIRATION) != 0 ? new Date(in.readLong()) : null;
            int version = (flags & FLAG_VERSION) != 0 ? in.readInt() : 0;
            boolean secure = (flags & FLAG_SECURE) != 0;
            CookieImpl impl = new CookieImpl();
            impl.setKey(name, domain, path);
            impl.setValue(value, comment, expiration, secure, version);
            cookies.put(impl, impl);
        }
    }

    /**
     * Rebuilds the map and the lookup key before reading, since transient fields are not restored
     * by default deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // All fields are transient; allocate them here and read the cookies
        // written explicitly by writeObject.
        cookies = new TreeMap<Cookie, Cookie>();
        cacheKey = new CookieImpl();
        bEnabled = in.readBoolean();
        // The validator is written as an object, so if one is set it must itself be serializable
        // for writeObject to succeed.
        validator = (CookieValidator) in.readObject();
        int count = in.readInt();
        for (int i = 0; i < count; i++)
        {
            String name = (String) in.readObject();
            String domain = (String) in.readObject();
            String path = (String) in.readObject();
            String value = (String) in.readObject();
            String comment = (String) in.readObject();
            Date expiration = (Date) in.readObject();
            boolean secure = in.readBoolean();
            int version = in.readInt();
            CookieImpl impl = new CookieImpl();
            impl.setKey(name, domain, path);
            impl.setValue(value, comment, expiration, secure, version);
            cookies.put(impl, impl);
        }
    }

    /**
     * Unpacks a cookie object and runs it through the same defaults, rules and validator as header
     * input.
     */
    public boolean setCookie(String requestHost, String requestPath, Cookie cookie) throws ParseException
    {
        return setCookie(
                         requestHost,
                         requestPath,
                         cookie.getName(),
                         cookie.getValue(),
                         cookie.getComment(),
                         cookie.getDomain(),
                         cookie.getExpiration(),
                         cookie.getPath(),
                         Boolean.valueOf(cookie.isSecure()),
                         cookie.getVersion() );
    }

    /**
     * Parses a Set-Cookie header value that may hold several comma-separated cookies and stores or
     * deletes each; returns true if any cookie was stored or deleted.
     */
    public boolean setCookie(String  requestHost,
                             String  requestPath,
                             Date    now,
                             String  cookieHeaderValue)
    throws ParseException
    {
        assert (requestPath != null);
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, "setCookie(requestHost, requestPath, cookieHeaderValue)", new Object[]
            { requestHost, requestPath, now, cookieHeaderValue });
        }
        boolean result = false;
        CookieParser parser = new CookieParser();
        // Formats are created per call because SimpleDateFormat instances keep mutable parse
        // state; index 0 is the dashed date form, index 1 the spaced one.
        DateFormat[] formats = new DateFormat[]
        {
                new SimpleDateFormat(NETSCAPE_DATE_PATTERN, Locale.US),
                new SimpleDateFormat(HTTP_DATE_PATTERN, Locale.US) };
        for (Iterator it = parser.parse(cookieHeaderValue, 0, cookieHeaderValue.length()).iterator(); it.hasNext();)
        {
            List nvpairs = (List) it.next();
            int nPairsCount = nvpairs.size();
            int nIndex = 0;
            // The first pair of each cookie is its name and value; the remaining pairs are
            // attributes.
            Map.Entry nvp = (Map.Entry) nvpairs.get(nIndex++);
            String name = (String) nvp.getKey();
            String value = (String) nvp.getValue();
            String comment = null;
            String domain = null;
            String path = null;
            Boolean secure = null;
            // -1 marks a missing Version; defaultVersion turns it into 0.
            int version = -1;
            Date expiration = null;
            boolean bDelete = false;
            while (nIndex < nPairsCount)
            {
                nvp = (Map.Entry) nvpairs.get(nIndex++);
                String obValue = (String) nvp.getValue();
                if (obValue != null)
                {
                    String key = (String) nvp.getKey();
                    if (SET_COOKIE_DOMAIN.equalsIgnoreCase(key))
                    {
                        domain = obValue;
                    }
                    else if (SET_COOKIE_COMMENT.equalsIgnoreCase(key))
                    {
                        comment = obValue;
                    }
                    else if (SET_COOKIE_PATH.equalsIgnoreCase(key))
                    {
                        path = obValue;
                    }
                    else if (SET_COOKIE_VERSION.equalsIgnoreCase(key))
                    {
                        version = getInt(obValue);
                    }
                    else if (SET_COOKIE_MAX_AGE.equalsIgnoreCase(key))
                    {
                        // Max-Age 0 deletes the cookie; other values count seconds from now, e.g.
                        // 3600 gives now + 3,600,000 ms. Multiplying by 1000L keeps the product in
                        // long range.
                        int maxAge = getInt(obValue);
                        if (maxAge == 0)
                        {
                            bDelete = true;
                        }
                        else
                        {
                            expiration = new Date(now.getTime() + maxAge * 1000L);
                        }
                    }
                    else if (SET_COOKIE_EXPIRES.equalsIgnoreCase(key))
                    {
                        // A later Expires or Max-Age attribute replaces an earlier one, since both
                        // write the same variable.
                        expiration = getDate(obValue, now, formats);
                    }
                    else if (SET_COOKIE_HTTP_ONLY.equalsIgnoreCase(key))
                    {
                        // currently ignored
                    }
                    else
                    {
                        // An unknown attribute with a value aborts the whole header with an
                        // unchecked exception, so cookies parsed before it stay stored.
                        throw new IllegalStateException(key);
                    }
                }
                else
                {
                    String key = (String) nvp.getKey();
                    // Among attributes without a value only Secure is accepted.
                    if (SET_COOKIE_SECURE.equalsIgnoreCase(key))
                    {
                        secure = Boolean.TRUE;
                    }
                    else
                    {
                        throw new IllegalStateException(key);
                    }
                }
            }
            // Uses |= so the result reports whether any cookie in the header took effect, not only
            // the last.
            result |= bDelete 
                        ? deleteCookie(requestHost, requestPath, name, domain, path)
                        : setCookie(requestHost, requestPath, name, value, comment, domain, expiration, path, secure, version);
        }

        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setCookie(requestHost, requestPath, cookieHeaderValue)", Boolean.valueOf(result));
        }

        return result;
    }

    /**
     * Stores a cookie after defaulting domain, path, version, expiry and secure flag. Invalid
     * names throw; path or domain rule failures and validator refusal return false. An existing
     * cookie with the same key is replaced.
     */
    public boolean setCookie(String  requestHost, 
                             String  requestPath,
                             String  name,
                             String  value,
                             String  comment,
                             String  decodeDomain,
                             Date    expiry,
                             String  decodePath,
                             Boolean secure,
                             int     version)
    throws ParseException
    {
        assert (requestPath != null);
        
        boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        String domain = normalize(defaultDomain(requestHost, decodeDomain));
        String path = defaultPath(requestPath, decodePath);
        int    nVersion = defaultVersion(version);
        Date   aExpiry = defaultExpiry(expiry);
        boolean bSecure = defaultSecure(secure);
        
        // Names that are empty or start with '$' are refused with a ParseException instead of a
        // false result.
        if (name.length() <= 0 || name.startsWith("$"))
        {
            throw new ParseException("Invalid cookie name: " + name);
        }
        
        // Uses the raw Domain attribute, not the defaulted one, so a cookie without a Domain
        // attribute is checked only on its path.
        if (isCookieRejected(normalize(requestHost), requestPath, normalize(decodeDomain), path))
        {
            if (isLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setCookie(requestHost, requestPath, name, value, comment, aDomain, aExpiry, aPath, aSecure, aVersion)",
                        "Rejecting cookie [{0}].", new Object[]
                        { name });
            }
            return false;
        }
        
        // The validator sees the original secure Boolean, which may be null, while the stored flag
        // uses defaultSecure.
        if (isAccepted(name, value, comment, domain, aExpiry, path, secure, nVersion))
        {
            cacheKey.setKey(name, domain, path);
            // Removed before changing fields because a key in the TreeMap must not change while it
            // is in the map; the same instance is then reinserted.
            Cookie containedCookie = cookies.remove(cacheKey);
            Cookie obValue = containedCookie != null ? containedCookie : new CookieImpl();
            CookieImpl  cookie = null;
            // Stored values are CookieImpl in the shown code, yet the map type allows any Cookie,
            // so another type is replaced by a fresh CookieImpl.
            if (obValue instanceof CookieImpl)
            {
                cookie = (CookieImpl) obValue;
            }
            else
            {
                cookie = new CookieImpl();
            }
            // Copies the key and hash from cacheKey, which was set just above with the normalized
            // domain and the defaulted path.
            cookie.setKey(cacheKey);
            cookie.setValue(value, comment, aExpiry, bSecure, nVersion);
            cookies.put(cookie, cookie);
            return true;
        }
        
        if (isLogging)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "setCookie(requestHost, requestPath, name, value, comment, aDomain, aExpiry, aPath, aSecure, aVersion)",
                        "Rejecting cookie [{0}] because the cookie validator [{1}] actively rejected it.", new Object[]
                    { name, validator });
        }
        return false;
    }

    /**
     * Returns the validator that was replaced, or null if none was set.
     */
    public CookieValidator setCookieValidator(CookieValidator validator)
    {
        CookieValidator result = this.validator;
        this.validator = validator;
        return result;
    }

    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toString(this);
    }

    /**
     * Writes the compact form read by read. Empty strings, null expiration, false secure and
     * version 0 or less set no flag and write no bytes, so they come back as null, false or 0. The
     * validator is not included.
     */
    public void write(DataOutput out) throws IOException
    {
        out.writeBoolean(bEnabled);
        out.writeInt(cookies.size());
        for (Iterator it = cookies.keySet().iterator(); it.hasNext();)
        {
            Cookie el = (Cookie) it.next();
            String name = el.getName();
            String domain = el.getDomain();
            String path = el.getPath();
            String value = el.getValue();
            String comment = el.getComment();
            Date expiration = el.getExpiration();
            boolean secure = el.isSecure();
            int version = el.getVersion();
            int flags = 0;
            // The flag order and the field write order below must stay in step with read, which
            // reads name, domain, path, value, comment, expiration and version in that order.
            if (StringUtils.isStringNonEmpty(name))
            {
                flags |= FLAG_NAME;
            }
            if (StringUtils.isStringNonEmpty(domain))
            {
                flags |= FLAG_DOMAIN;
            }
            if (StringUtils.isStringNonEmpty(path))
            {
                flags |= FLAG_PATH;
            }
            if (StringUtils.isStringNonEmpty(value))
            {
                flags |= FLAG_VALUE;
            }
            if (StringUtils.isStringNonEmpty(comment))
            {
                flags |= FLAG_COMMENT;
            }
            if (expiration != null)
            {
                flags |= FLAG_EXPIRATION;
            }
            if (secure)
            {
                flags |= FLAG_SECURE;
            }
            if (version > 0)
            {
                flags |= FLAG_VERSION;
            }
            // writeByte keeps the low eight bits, which hold all eight flags.
            out.writeByte(flags);
            if ((flags & FLAG_NAME) != 0)
            {
                out.writeUTF(name);
            }
            if ((flags & FLAG_DOMAIN) != 0)
            {
                out.writeUTF(domain);
            }
            if ((flags & FLAG_PATH) != 0)
            {
                out.writeUTF(path);
            }
            if ((flags & FLAG_VALUE) != 0)
            {
                out.writeUTF(value);
            }
            if ((flags & FLAG_COMMENT) != 0)
            {
                out.writeUTF(comment);
            }
            if ((flags & FLAG_EXPIRATION) != 0)
            {
                out.writeLong(expiration.getTime());
            }
            if ((flags & FLAG_VERSION) != 0)
            {
                out.writeInt(version);
            }
        }
    }

    /**
     * Writes each cookie field by field instead of the map, matching the order readObject reads
     * them; null fields are written as null objects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // All fields are transient; write the state and each cookie explicitly.
        out.writeBoolean(bEnabled);
        out.writeObject(validator);
        out.writeInt(cookies.size());
        for (Iterator it = cookies.keySet().iterator(); it.hasNext();)
        {
            Cookie el = (Cookie) it.next();
            out.writeObject(el.getName());
            out.writeObject(el.getDomain());
            out.writeObject(el.getPath());
            out.writeObject(el.getValue());
            out.writeObject(el.getComment());
            out.writeObject(el.getExpiration());
            out.writeBoolean(el.isSecure());
            out.writeInt(el.getVersion());
        }
    }
}
