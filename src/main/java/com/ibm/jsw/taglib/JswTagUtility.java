package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Contains static members that are used by JswTag members. JswTagUtility is an object used
 * to provide a simple means of internationalizing output and error messages.
 */
public class JswTagUtility implements JswTagConstants {

	private final static String copyright =
		"Licensed Materials - Property of Example Vendor\n" + "\n" + "5724-B88\n" + "\n" + "\u00A9 Copyright Example Vendor  2001, 2002";

	private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog(JswTagUtility.class);

	/** Key value used to pass the value of a servlet instance Id on the nextUrl. */
	public static final String JSW_INSTANCE_ID_KEY = "jsw_iid";

	/**
	 * Private constructor, called by getInstance method
	 *
	 * @param aLocale
	 *            locale for which to retrieve resource strings
	 */
	private JswTagUtility(Locale aLocale) {
		setResourceBundle(aLocale);
	}

	/**
	 * Get the application context path followed by a slash.
	 *
	 * @return the context path of the request with a trailing "/"
	 * @param pageContext
	 *            the pageContext of the page we are on
	 */
	public static String getContextPath(PageContext pageContext) {
		// The root context path is "", so the root application gets just "/".
		return ((HttpServletRequest) pageContext.getRequest()).getContextPath() + "/";

	}

	/**
	 * No trailing slash, unlike getContextPath: context "/app" and servlet "/a/b/c.jsp" give
	 * "/app/a/b/c.jsp".
	 */
	public static String getFullServletPath(PageContext pageContext) {
		return ((HttpServletRequest) pageContext.getRequest()).getContextPath()
			+ ((HttpServletRequest) pageContext.getRequest()).getServletPath();

	}

	/**
	 * get the path relative to host:port/application from the full path (e.g.
	 * /portal/vmportal.jsp to /portal/)
	 *
	 * @param fullPath
	 * @return relative path
	 */
	public static String getPathFromFullyQualifiedName(String fullPath) {
		// A null path or one with no slash maps to the root "/".
		if (fullPath == null || fullPath.indexOf("/") == -1) {
			return "/";
		}
		int lastSlashIndex = fullPath.lastIndexOf("/");
		// The trailing slash is kept: "/portal/vmportal.jsp" has its last slash at 7, so
		// substring(0, 8) gives "/portal/".
		return fullPath.substring(0, lastSlashIndex + 1);
	}

	/**
	 * Get a relative src path from the supplied path. current servlet path. If current servlet path
	 * is /a/b/c.jsp, then supplied src values of a/d/e.gif will become /a/b/a/d/e.gif, and /a/d/e.gif
	 * will be left alone.
	 *
	 * @param pageContext
	 *            pageContext of the page we are on
	 * @param src
	 *            the original source value
	 * @return String the source value prefixed with the servlet path, if it's a relative path
	 */
	public static String getRelativeSrc(PageContext pageContext, String src) {
		if (src == null) {
			// Null yields an empty string, not null, so callers can concatenate the result.
			return new String();
		}
		// Trimming comes before the prefix checks, so leading blanks do not hide an absolute path.
		src = src.trim();
		if (src.startsWith("/")) {
			return src;
		}
		// Only "/", "http:" and "https:" count as absolute here; anything else gets the servlet
		// directory prefixed.
		if (src.startsWith("http:") || src.startsWith("https:")) {
			return src;
		}
		// Context "/app", servlet "/a/b/c.jsp" and src "d/e.gif" give "/app/a/b/d/e.gif".
		return getPathFromFullyQualifiedName(getFullServletPath(pageContext)) + src;

	}

	/**
	 * Get a relative src path from the supplied path. current servlet path. If current servlet path
	 * is /a/b/c.jsp, then supplied src values of a/d/e.gif will become /a/b/a/d/e.gif, and /a/d/e.gif
	 * will be left alone. The instance id parameter is appended to the result.
	 *
	 * @param pageContext
	 *            pageContext of the page we are on
	 * @param src
	 *            the original source value
	 * @return String the source value prefixed with the servlet path, if it's a relative path
	 */
	public static String getRelativeSrcWithInstance(PageContext pageContext, String src) {
		// A null src still gets the id parameter ("?jsw_iid=..."), but an empty src after trimming
		// returns "" with no parameter.
		String tSrc = null;
		if (src == null) {
			tSrc = new String();
		}
		else {
			src = src.trim();
			if (src.startsWith("/")) {
				tSrc = src;
			}
			else if (src.startsWith("http:") || src.startsWith("https:")) {
				tSrc = src;
			}
			else if (src.length() == 0) {
				return src;
			}
			else {
				tSrc = getPathFromFullyQualifiedName(getFullServletPath(pageContext)) + src;
			}
		}
		// Any "?" means a query string already exists, so the id is joined with "&" instead of
		// "?".
		if (tSrc.lastIndexOf("?") != -1)
			return tSrc + "&" + getInstanceIdParameter(pageContext);
		else
			return tSrc + "?" + getInstanceIdParameter(pageContext);
	}

	/**
	 * Obtains the JswTagUtility JBean instance. If it has not yet been created, creates it and places
	 * it in the Session.
	 */
	public static JswTagUtility getInstance(PageContext pageContext) {
		// One instance per session under "jswTagUtility". Its bundles use the locale of the
		// request that created it, so a later locale change in the same session does not reload
		// them.
		HttpSession session = pageContext.getSession();
		JswTagUtility c = (JswTagUtility) session.getAttribute("jswTagUtility");
		if (c == null) {

			if (log.isDebugEnabled()) {
				log.debug("getInstance", "created JswTagUtility");
			}

			// Session attributes such as browserType and localePath are written only when the
			// instance is first created.
			setupSession(pageContext);
			c = new JswTagUtility(pageContext.getRequest().getLocale());
			session.setAttribute("jswTagUtility", c);
		}
		return c;
	}

	/**
	 * Obtain the servlet instance id. The instance Id identifies the servlet instance that generated
	 * the current page (as opposed to the servlet instance to which the current page is to be sent).
	 */
	public static String getInstanceIdFromRequest(HttpServletRequest request) {
		// A request parameter wins over a request attribute. A non-String attribute is ignored,
		// and a missing id yields "".
		String instanceId = request.getParameter(JSW_INSTANCE_ID_KEY);
		if (instanceId == null) {
			Object oid = request.getAttribute(JSW_INSTANCE_ID_KEY);
			if (oid instanceof String) {
				instanceId = (String) oid;
			}
		}
		if (instanceId == null)
			instanceId = "";
		return instanceId;
	}

	/**
	 * Obtain the servlet instance id. The instance Id identifies the servlet instance that generated
	 * the current page (as opposed to the servlet instance to which the current page is to be sent).
	 */
	public static String getInstanceIdFromPage(PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// The page must hold an IncludeTag under "jswIncludeTag" in page scope; the id comes from
		// that tag.
		IncludeTag itag = (IncludeTag) pageContext.getAttribute("jswIncludeTag");
		return itag.getInstanceId();
	}

	/**
	 * Obtain the servlet instance id. The instance Id identifies the servlet instance that generated
	 * the current page (as opposed to the servlet instance to which the current page is to be sent).
	 */
	public static String getInstanceIdFromPageContext(PageContext pageContext) {
		String instanceId = (String) pageContext.getAttribute(JSW_INSTANCE_ID_KEY);
		if (instanceId == null)
			instanceId = "";
		return instanceId;
	}

	/**
	 * Obtain the name-value pair which represents the instance Id, suitable for later use as a URL
	 * parameter.
	 */
	public static String getInstanceIdParameter(PageContext pageContext) {
		// Gives a URL parameter such as "jsw_iid=abc".
		return JSW_INSTANCE_ID_KEY + "=" + JswTagUtility.getInstanceIdFromPage(pageContext);
	}

	/**
	 * Obtain the Object Cache that was in effect when the current page was generated.
	 */
	public static ObjectCache getObjectCache(PageContext pageContext) {
		// The cache key includes the instance id, so each servlet instance in one session has its
		// own cache.
		return getObjectCache(pageContext.getSession(), JswTagUtility.getInstanceIdFromPage(pageContext));
	}

	public static ObjectCache getObjectCache(HttpSession session, String instanceId) {
		return (ObjectCache) session.getAttribute(getObjectCacheKey(instanceId));
	}

	/**
	 * Save a default object cache (HttpSession-based) so we can recover the models.
	 * @param pageContext The current page context
	 */
	public static void setDefaultObjectCache(PageContext pageContext) {
		// Replaces any cache already stored under this instance's key.
		pageContext.getSession().setAttribute(
			getObjectCacheKey(JswTagUtility.getInstanceIdFromPage(pageContext)),
			new HttpSessionObjectCache(pageContext.getSession()));
	}

	public static String getObjectCacheKey(String instanceId) {
		// Instance id "p1" gives the key "jswObjectCache_p1".
		return "jswObjectCache_" + instanceId;
	}

	/**
	 * Create and set up session attributes that are used by the JswTag code.
	 */
	public static Locale setupSession(PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpSession session = pageContext.getSession();

		String browserType;
		// A missing User-Agent header is treated as empty, since every browser test below calls
		// indexOf on it.
		String userAgent = request.getHeader("user-agent");
		if (userAgent == null) {
			userAgent = "";
		}

		// Netscape is always last resort, since IE and NS6+ both return Mozilla in user
		// agent for backwards compatibility.
		browserType = "Unknown";
		boolean linuxOrAix = false;

		if (userAgent.indexOf("MSIE", 0) >= 0) {
			browserType = "IE";
		}
		else {
			// Tested before the plain "Mozilla" check, which these user agents also match.
			if (userAgent.indexOf("Netscape6", 0) >= 0 || userAgent.indexOf("Netscape/7", 0) >= 0) {
				browserType = "NS6p";
			}
			else {
				if (userAgent.indexOf("Mozilla", 0) >= 0) {
					browserType = "NS";
				}
			}
		}

		linuxOrAix = (userAgent.indexOf("AIX", 0) >= 0);

		Locale requestLocale = request.getLocale();

		// Only the language is kept: "fr_CA" gives "_fr". For Chinese, "zh_TW" gives "_zh_TW" and
		// every other zh locale gives "_zh_CN".
		String localePath = "_" + requestLocale.getLanguage();
		if (requestLocale.getLanguage().equals("zh")) {
			if (requestLocale.getCountry().equals("TW")) {
				localePath = "_zh_TW";
			}
			else {
				localePath = "_zh_CN";
			}
		}

		String shortCharacterEncoding = "UTF-8";
		session.setAttribute("browserType", browserType);
		session.setAttribute("localePath", localePath);
		session.setAttribute("requestLocale", requestLocale);
		session.setAttribute("shortCharacterEncoding", shortCharacterEncoding);
		// This attribute holds a full content type, "text/html;charset=UTF-8", not just the
		// charset name.
		session.setAttribute("characterEncoding", "text/html;charset=" + shortCharacterEncoding);

		return requestLocale;
	}

	/** Storage for current resource bundle **/
	public ResourceBundle currentResourceBundle = null;
	/** Storage for current constants resource bundle **/
	public ResourceBundle currentConstantsResourceBundle = null;

	/**
	 * Obtain and set the current resource bundle for the given Locale
	 *
	 * @param aLocal
	 *            Locale for which to retrieve resource strings
	 * @return 0 if the resource bundle was found, 1 otherwise
	 */
	protected int setResourceBundle(Locale aLocal) {
		// getBundle throws MissingResourceException instead of returning null. That exception
		// passes out of the constructor and getInstance, and a normal return is always 0.
		currentResourceBundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings", aLocal);
		currentConstantsResourceBundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStringsConstants", aLocal);
		return (currentResourceBundle != null ? 0 : 1);
	}

	/**
	 * Obtain the current resource bundle for the given Locale
	 *
	 * @return ResourceBundle strings for current Locale
	 */
	public ResourceBundle getResourceBundle() {
		return currentResourceBundle;
	}

	/**
	 * Returns the current ResourceBundle constants file for the given Locale
	 *
	 * @return ResourceBundle constants file of current Locale
	 */
	public ResourceBundle getConstantsResourceBundle() {
		return currentConstantsResourceBundle;
	}

	/**
	 * Get simple string used when no value found in resource bundle for the key specified
	 *
	 * @param key
	 * @return String simple string to return
	 */
	public String getDefaultString(String key) {
		// Key "foo" gives "[?:foo]".
		return "[?:" + key + "]";
	}

	/**
	 * Obtain the resource bundle string associated with the specified key for the current locale
	 *
	 * @param key
	 *            Key for which to obtain string
	 * @return value of specified key, between square brackets if not found
	 */
	public String getString(String key) {
		String rtn = "";
		ResourceBundle rb = null;
		ResourceBundle rbConstants = null;

		try {
			rb = getResourceBundle();
			rbConstants = getConstantsResourceBundle();
		}
		catch (Exception e) {
			// assure no exception from resource bundle causes failure here
			return getDefaultString(key);
		}

		// first look in the constants bundle
		if (rbConstants != null) {
			// The constants bundle is checked first, so a key found there overrides the strings
			// bundle.
			try {
				rtn = rbConstants.getString(key);
			}
			catch (MissingResourceException mre) {}
		}

		// An empty value in the constants bundle counts as missing and falls through to the
		// strings bundle.
		if (rtn == null || rtn.length() == 0) { // then if not there try the original string resources
			if (rb != null) {
				try {
					rtn = rb.getString(key);
				}
				// if not in original either return default
				catch (MissingResourceException mre) {
					return getDefaultString(key);
				}
			}
		}
		if (rtn == null || rtn.length() == 0) { // in case there's a null string in there
			return getDefaultString(key);
		}
		return rtn;
	}

	/**
	 * Obtain the resource bundle string associated with the specified key for the current locale after
	 * replacing parameter placeholders with the supplied strings.
	 *
	 * @param key
	 *            the property key
	 * @param strings
	 *            array of strings used to replace placeholders in the obtained string value
	 */
	public String getString(String key, Object[] strings) {
		String str = getString(key);
		if (str != null) {
			// Every value goes through MessageFormat, including the "[?:key]" fallback. A single
			// quote must be doubled to appear, and an unmatched brace throws
			// IllegalArgumentException.
			str = MessageFormat.format(str, strings);
		}
		return str;
	}

	/**
	 * Obtain the resource bundle string associated with the specified key for the current locale after
	 * replacing parameter placeholders with the supplied strings.
	 *
	 * @param key
	 *            the resourcebundle key
	 * @param parm
	 *            string used to replace placeholder in the obtained string value
	 */
	public String getString(String key, String parm) {
		// The value fills placeholder {0}.
		String[] parms = new String[1];
		parms[0] = parm;
		return getString(key, parms);
	}

	/**
	 * Obtain the resource bundle string associated with the specified key for the current locale after
	 * replacing parameter placeholders with the supplied strings.
	 *
	 * @param key
	 *            the resourcebundle key
	 * @param parm1, parm2
	 *            strings used to replace placeholder in the obtained string value
	 */
	public String getString(String key, String parm1, String parm2) {
		// The values fill placeholders {0} and {1}, in that order.
		String[] parms = new String[2];
		parms[0] = parm1;
		parms[1] = parm2;
		return getString(key, parms);
	}

	/**
	 * Get the bidi directional value for the locale
	 * @param locale
	 * @return bidi direction string
	 */
	public static String getBidiDir(Locale locale) {
		// An Arabic or Hebrew locale gives "rtl"; most others give "ltr".
		return isLeftToRight(locale) ? "ltr" : "rtl";

	}

	/**
	 * answers whether this locale is left-to-right or right-to-left.
	 * @param locale
	 * @return true if left to right, false if right to left
	 */
	public static boolean isLeftToRight(Locale locale) {
		// Uses the AWT ComponentOrientation table, which needs only the locale and no display.
		return java.awt.ComponentOrientation.getOrientation(locale).isLeftToRight();
	}

	public static String encode2(String value, String encoding) {
		try {
			// URL form encoding, so a space becomes "+". For an unsupported encoding, the error is
			// logged and the value is returned unencoded.
			return java.net.URLEncoder.encode(value, encoding);
		}
		catch (java.io.UnsupportedEncodingException e) {
			log.error(JswTagUtility.class.getName(), "encode2", "error encoding", e);
		}
		return value;
	}

	/**
	 * Convert the character encoding from one encoding standard to another.
	 *
	 *
	 * @param inputString
	 * @param originalEncoding
	 * @param currentEncoding
	 * @return
	 */
	public static String convertEncoding(String inputString, String originalEncoding, String currentEncoding) {

		// If either encoding is null or blank, the input is returned unchanged, including a null
		// input.
		if (originalEncoding == null
			|| originalEncoding.trim().length() <= 0
			|| (currentEncoding == null || currentEncoding.trim().length() <= 0)) {
			return inputString;
		}

		try {
			String retStr = "";
			if (inputString != null) {
				// The characters are turned back into bytes with the first encoding and decoded
				// with the second. Text stored as UTF-8 but read as ISO-8859-1 is recovered with
				// ("ISO-8859-1", "UTF-8"). A null input with valid encodings yields "", not null.
				retStr = new String(inputString.getBytes(originalEncoding), currentEncoding);
			}
			return retStr;
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return inputString;
	}
}
