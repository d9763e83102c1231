/*
 * Converts resource references in portal skin and theme pages between workspace paths and portal
 * tag or scriptlet forms, in both directions. encodeResourceURL turns a path under the web root
 * into a <wps:urlFind…> tag that keeps only the file name, or into a wpsBaseURL scriptlet followed
 * by the rest of the path. decodeResourceURL does the reverse. For the find-in-skin and
 * find-in-theme tags it first works out a skin or theme name from the style sheet references, then
 * searches the locale and ie folders under that name with findFile. Skin and theme names that the
 * paths do not give come from the portal topology in the project's portal edit model, which
 * getPortalTopology opens for read and releases on each call. A reference that matches no form has
 * its percent escapes removed and is decoded once more.
 */
package com.ibm.etools.portaledit.internal.encode;

import com.ibm.etools.linkscollection.util.AbstractUrlEncoder;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationTree;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.Iterator;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class PortalUrlEncoder extends AbstractUrlEncoder {

	/**
	 * Prefixes recognised at the start of an encoded href. The two scriptlet forms differ only in
	 * the space after '<%='. URL_FIND_IN_SKIN and URL_FIND_IN_THEME both begin with URL_FIND, so a
	 * startsWith test on URL_FIND alone also matches them.
	 */
	protected static final String URL_BASE = "<wps:urlBase"; //$NON-NLS-1$
	protected static final String URL_BASE_SCRIPTLET_1 = "<%= wpsBaseURL"; //$NON-NLS-1$
	protected static final String URL_BASE_SCRIPTLET_2 = "<%=wpsBaseURL"; //$NON-NLS-1$
	protected static final String URL_FIND = "<wps:urlFind"; //$NON-NLS-1$
	protected static final String URL_FIND_IN_SKIN = "<wps:urlFindInSkin"; //$NON-NLS-1$
	protected static final String URL_FIND_IN_THEME = "<wps:urlFindInTheme"; //$NON-NLS-1$
	
	
	protected static final String TAG_END = "/>"; //$NON-NLS-1$
	protected static final String SCRIPTLET_END = "%>"; //$NON-NLS-1$

	protected static final String SCRIPTLET_START = "<%="; //$NON-NLS-1$

	protected static final char DOUBLE_QUOTE = '\"';
	protected static final char SINGLE_QUOTE = '\'';
	protected static final String FILE_EQUALS = "file="; //$NON-NLS-1$

	protected static final String HTML = "html"; //$NON-NLS-1$
	protected static final String SKINS = "skins"; //$NON-NLS-1$
	protected static final String THEMES = "themes"; //$NON-NLS-1$
	protected static final String SCREENS = "screens"; //$NON-NLS-1$
	protected static final String IE = "ie"; //$NON-NLS-1$
	
	protected static final String ENCODED_PREFIX = "<wps:"; //$NON-NLS-1$
	
	protected static final String UNDERSCORE = "_"; //$NON-NLS-1$

	protected static final String FILE_PROTOCOL = "file:///"; //$NON-NLS-1$

	protected static final String WPS_URL = "<wps:url"; //$NON-NLS-1$
	
	protected static final String BIDI_IMAGE_LEFT = "bidiImageLeft"; //$NON-NLS-1$
	protected static final String BIDI_IMAGE_RIGHT = "bidiImageRight";  //$NON-NLS-1$
	protected static final String BIDI_IMAGE_RTL = "bidiImageRTL"; //$NON-NLS-1$
	
	protected static final String LEFT = "Left"; //$NON-NLS-1$
	protected static final String RIGHT = "Right"; //$NON-NLS-1$
	protected static final String RTL = "_rtl"; //$NON-NLS-1$
	
	protected static final String HEX_RADIX = "0x"; //$NON-NLS-1$
	
	protected static final String ID_SKIN = "wps.skin"; //$NON-NLS-1$
	protected static final String ID_THEME = "wps.theme"; //$NON-NLS-1$
	protected static final String PARAM_NAME_DEFAULT = "default"; //$NON-NLS-1$
	protected static final String PARAM_VALUE_TRUE = "true"; //$NON-NLS-1$
	protected static final String PARAM_NAME_DEFAULTSKINREF = "defaultskinref"; //$NON-NLS-1$
	protected static final String PARAM_NAME_ALLOWEDSKIN = "allowed-skin"; //$NON-NLS-1$
	
	/**
	 * Tag and attribute pairs whose values needsEncoding leaves as written. Each row is {tag name,
	 * attribute name}.
	 */
	private static final String[][] excludedTagAttributePairs = {
		{"taglib","uri"}, //$NON-NLS-2$ //$NON-NLS-1$
		{"include","file"} //$NON-NLS-2$ //$NON-NLS-1$
	};

	/**
	 * Picks a decoder by prefix. A null result (no prefix matched, no usable file= in a find tag,
	 * or no file found) falls through to percent-decoding and a recursive retry. Each retry
	 * shortens the string, because a three-character escape becomes one character, so the
	 * recursion ends. The recursive call never returns null, so an escaped href that still matches
	 * no form comes back percent-decoded. For example, '%3Cwps:urlBase/%3E/a.gif' becomes
	 * '<wps:urlBase/>/a.gif' and then the document root plus 'a.gif'.
	 */
	public String decodeResourceURL(IProject project, String encodedURL, String styleSheetReference, String masterStyleSheetReference) {
		String decodedURL = null;

		if (encodedURL.startsWith(URL_BASE)) {
			decodedURL = decodeResourceURLBase(project, encodedURL);
		} else if (encodedURL.startsWith(URL_BASE_SCRIPTLET_1) || encodedURL.startsWith(URL_BASE_SCRIPTLET_2)) {
			decodedURL = decodeResourceURLBaseScriptlet(project, encodedURL);
		} else if (encodedURL.startsWith(URL_FIND_IN_SKIN)) {
			decodedURL = decodeResourceURLFindInSkin(project, encodedURL, styleSheetReference, masterStyleSheetReference);
		} else if (encodedURL.startsWith(URL_FIND_IN_THEME)) {
			decodedURL = decodeResourceURLFindInTheme(project, encodedURL, styleSheetReference, masterStyleSheetReference);
		}

		if (decodedURL != null) {
			return decodedURL;
		}

		String rawHref = removeEncodedChars(encodedURL);
		
		// An unchanged string means no escape was decoded, so retrying would only repeat this call
		// forever.
		if (rawHref.equals(encodedURL)) {
			return encodedURL;
		}
		
		decodedURL = decodeResourceURL(project, rawHref, styleSheetReference, masterStyleSheetReference);
		
		if (decodedURL != null) {
			return decodedURL;
		}
		
		return encodedURL;
	}
	
	/**
	 * Replaces each '%' followed by two hex digits with the character of that code. A '%' not
	 * followed by valid hex is copied as is. Returns the input string itself when nothing was
	 * decoded.
	 */
	private String removeEncodedChars(String encodedURL) {
		boolean encodedCharFound = false;
		StringBuffer rawHref = new StringBuffer(encodedURL.length());
		
		int i;
		// The bound stops the scan where fewer than three characters remain. A '%' in the last two
		// places is therefore never decoded, and substring(i + 1, i + 3) cannot run past the end.
		for (i = 0; i < encodedURL.length() - 2; i++) {
			char c = encodedURL.charAt(i);
			
			if (c == '%') {
				String possibleHex = encodedURL.substring(i + 1, i + 3);
				
				try {
					// Integer.decode with the 0x prefix reads the two characters as hex. A sign or
					// a non-hex character throws, and the '%' is kept, so '%zz' stays '%zz'.
					c = (char) Integer.decode(HEX_RADIX + possibleHex).intValue();
					encodedCharFound = true;
					// Skips the two hex digits; with the loop's own increment, the scan resumes
					// just after the escape.
					i += 2;
				} catch (NumberFormatException numberFormatException) {
					// ignore
				}
			}
			
			rawHref.append(c);
		}
			
		if (encodedCharFound) {
			
			// The characters the loop did not reach are appended; none of them belongs to an
			// escape already read. Example: "a%20bc" gives "a bc".
			rawHref.append(encodedURL.substring(i));
			
			return rawHref.toString();
		}
		
		return encodedURL;
	}

	/**
	 * Expects the tag form '<wps:urlBase/>/path', so '<wps:urlBase/>/images/a.gif' becomes the
	 * document root followed by 'images/a.gif'.
	 */
	protected String decodeResourceURLBase(IProject project, String encodedURL) {
		// skip the tag end and the following '/'
		return getDocumentRoot(project) + encodedURL.substring(encodedURL.indexOf(TAG_END) + TAG_END.length() + 1);
	}
	
	/**
	 * Reverses encodeResourceURLBase: '<%= wpsBaseURL %>/images/a.gif' becomes the document root
	 * followed by 'images/a.gif'.
	 */
	protected String decodeResourceURLBaseScriptlet(IProject project, String encodedURL) {
		// Everything after "%>" is kept, except a leading '/', since the document root ends with one.
		String path = encodedURL.substring(encodedURL.indexOf(SCRIPTLET_END) + SCRIPTLET_END.length());
		if (path.startsWith("/")) { //$NON-NLS-1$
			path = path.substring(1);
		}
		return getDocumentRoot(project) + path;
	}

	/**
	 * Searches from the most specific folder to the least and returns the first hit as a
	 * document-root path, or null. With a name, the order is html/<name>/ie/<lang>_<country>, then
	 * …/ie/<lang>, …/ie, …/<lang>_<country>, …/<lang>, and finally html/<name>. The same six steps
	 * then run without the name. Existence is tested on project-relative paths that start with the
	 * web root folder name, while the result is built from getDocumentRoot. For example, skins,
	 * 'Corner', en_US and 'a.css' first test <root>/skins/html/Corner/ie/en_US/a.css.
	 */
	protected String findFile(IProject project, String fileName, String uiType, String uiName) {
		String documentRoot = getDocumentRoot(project);
		String rootName = getDocumentRootName(project);
		// The plugin's UI locale picks the language folders. An empty language skips every locale
		// step, and a country is tried only together with a language.
		Locale locale = PortalEditPlugin.getDefault().getUILocale();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		
		// Find the file with a locale, web interface and skin or theme
		if (uiName != null) {
			if (!language.equals("")) {
				if (!country.equals("")) {
					if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName + '/' + IE + '/' + language + UNDERSCORE + country)) {
						return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + IE + '/' + language + UNDERSCORE + country + '/' + fileName;
					}
				}

				if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName + '/' + IE + '/' + language)) {
					return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + IE + '/' + language + '/' + fileName;
				}
			}

			// Find the file with a web interface and skin or theme
			if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName + '/' + IE)) {
				return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + IE + '/' + fileName;
			}

			// Find the file with a locale and skin or theme
			if (!language.equals("")) {
				if (!country.equals("")) {
					if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName + '/' + language + UNDERSCORE + country)) {
						return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + language + UNDERSCORE + country + '/' + fileName;
					}
				}

				if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName + '/' + language)) {
					return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + language + '/' + fileName;
				}
			}

			// Find the file with just a skin or theme
			if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + uiName)) {
				return documentRoot + uiType + '/' + HTML + '/' + uiName + '/' + fileName;
			}
		}

		// Find the file with a locale and web interface
		if (!language.equals("")) {
			if (!country.equals("")) {
				if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + IE + '/' + language + UNDERSCORE + country)) {
					return documentRoot + uiType + '/' + HTML + '/' + IE + '/' + language + UNDERSCORE + country + '/' + fileName;
				}
			}

			if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + IE + '/' + language)) {
				return documentRoot + uiType + '/' + HTML + '/' + IE + '/' + language + '/' + fileName;
			}
		}

		// Find the file with a web interface
		if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + IE)) {
			return documentRoot + uiType + '/' + HTML + '/' + IE + '/' + fileName;
		}
		
		// Find the file with a locale
		if (!language.equals("")) {
			if (!country.equals("")) {
				if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + language + UNDERSCORE + country)) {
					return documentRoot + uiType + '/' + HTML + '/' + language + UNDERSCORE + country + '/' + fileName;
				}
			}

			if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML + '/' + language)) {
				return documentRoot + uiType + '/' + HTML + '/' + language + '/' + fileName;
			}
		}
		
		// Find the file with just a name
		if (fileExists(fileName, project, rootName + '/' + uiType + '/' + HTML)) {
			return documentRoot + uiType + '/' + HTML + '/' + fileName;
		}

		return null;
	}

	/**
	 * Without a master style sheet reference, the tag is handed back unchanged. Because that is
	 * not null, decodeResourceURL returns it at once without percent-decoding. A tag with no
	 * usable file= value gives null, which makes the caller try percent-decoding.
	 */
	protected String decodeResourceURLFindInSkin(IProject project, String encodedURL, String styleSheetReference, String masterStyleSheetReference) {
		if (masterStyleSheetReference == null) {
			return encodedURL;
		}
		String fileName = getFileName(encodedURL);

		if (fileName == null) {
			return null;
		}

		// The skin may be null, in which case findFile searches only the folders without a skin
		// name.
		String skin = getSkinName(project, fileName, styleSheetReference, masterStyleSheetReference);

		return findFile(project, fileName, SKINS, skin);
	}

	
	/**
	 * Same steps as decodeResourceURLFindInSkin, but it resolves a theme name and searches under
	 * themes/html.
	 */
	protected String decodeResourceURLFindInTheme(IProject project, String encodedURL, String styleSheetReference, String masterStyleSheetReference) {
		if (masterStyleSheetReference == null) {
			return encodedURL;
		}
		String fileName = getFileName(encodedURL);

		if (fileName == null) {
			return null;
		}

		String theme = getThemeName(project, fileName, styleSheetReference, masterStyleSheetReference);

		return findFile(project, fileName, THEMES, theme);
	}

	/**
	 * Hrefs already in the <wps:url form, and values of excluded tag attributes, are left alone.
	 * The path is then matched against the html, skins/html and themes/html folders under the
	 * document root. Only the file name survives in those tag forms, since decoding finds the
	 * folder again by searching. Any other path gets the wpsBaseURL scriptlet form.
	 */
	public String encodeResourceURL(IProject project, String rawHref, String tagName, String attributeName) {
		if (rawHref.startsWith(WPS_URL) || !needsEncoding(tagName, attributeName)) {
			return rawHref;
		}

		if (rawHref.startsWith(FILE_PROTOCOL)) {
			rawHref = rawHref.substring(FILE_PROTOCOL.length());
		}

		String documentRoot = getDocumentRoot(project);
		String htmlPrefix = documentRoot + HTML;
		String skinPrefix = documentRoot + SKINS + '/' + HTML;
		String themePrefix = documentRoot + THEMES + '/' + HTML;

		// <wps:urlFind>
		if (rawHref.startsWith(htmlPrefix)) {
			return encodeResourceURLFind(project, rawHref, htmlPrefix);
		}

		// <wps:urlFindInSkin>
		if (rawHref.startsWith(skinPrefix)) {
			return encodeResourceURLFindInSkin(project, rawHref, skinPrefix);
		}

		// <wps:urlFindInTheme>
		if (rawHref.startsWith(themePrefix)) {
			return encodeResourceURLFindInTheme(project, rawHref, themePrefix);
		}

		// NOT in html, skins, or themes
		return encodeResourceURLBase(project, rawHref, documentRoot.substring(0, documentRoot.length() - 1));
	}

	/**
	 * Everything after the first occurrence of documentRootPrefix is kept, so rawHref is expected
	 * to contain that prefix.
	 */
	protected String encodeResourceURLBase(IProject project, String rawHref, String documentRootPrefix) {
		return SCRIPTLET_START + " wpsBaseURL %>" + rawHref.substring(rawHref.indexOf(documentRootPrefix) + documentRootPrefix.length()); //$NON-NLS-1$
	}

	/**
	 * Keeps only the text after the last '/': '.../html/ie/en/a.gif' becomes '<wps:urlFind
	 * file="a.gif"/>'. A href without any '/' is returned unchanged.
	 */
	protected String encodeResourceURLFind(IProject project, String rawHref, String prefix) {
		int index = rawHref.lastIndexOf('/');
		
		if (index == -1) {
			return rawHref;
		}
		
		String fileName = rawHref.substring(index + 1);
		
		return URL_FIND + ' ' + FILE_EQUALS + DOUBLE_QUOTE + fileName + DOUBLE_QUOTE + TAG_END;
	}

	/**
	 * Same as encodeResourceURLFind but emits the find-in-skin tag, which
	 * decodeResourceURLFindInSkin later resolves through a skin name.
	 */
	protected String encodeResourceURLFindInSkin(IProject project, String rawHref, String prefix) {
		int index = rawHref.lastIndexOf('/');
		
		if (index == -1) {
			return rawHref;
		}
		
		String fileName = rawHref.substring(index + 1);
		
		return URL_FIND_IN_SKIN + ' ' + FILE_EQUALS + DOUBLE_QUOTE + fileName + DOUBLE_QUOTE + TAG_END;
	}
	
	/**
	 * Same as encodeResourceURLFind but emits the find-in-theme tag, which
	 * decodeResourceURLFindInTheme later resolves through a theme name.
	 */
	protected String encodeResourceURLFindInTheme(IProject project, String rawHref, String prefix) {
		int index = rawHref.lastIndexOf('/');
		
		if (index == -1) {
			return rawHref;
		}
		
		String fileName = rawHref.substring(index + 1);
		
		return URL_FIND_IN_THEME + ' ' + FILE_EQUALS + DOUBLE_QUOTE + fileName + DOUBLE_QUOTE + TAG_END;
	}

	/**
	 * Name of the web module's server root folder, used as the first segment of the
	 * project-relative paths in findFile. Null when the project has no web nature runtime.
	 */
	protected String getDocumentRootName(IProject project) {
		String rootName = null;
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);

		if (runtime != null) {
			rootName = runtime.getModuleServerRoot().getName();
		}
		
		return rootName;
	}
	
	/**
	 * Treats whatever character follows file= as the quote and reads up to the next occurrence of
	 * that character. The other quote kind is passed on as the string delimiter inside a scriptlet
	 * value. For example, file="<%= 'arrow' + bidiImageLeft + '.gif' %>" hands the scriptlet text
	 * on with ' as the delimiter. Returns null if file= is missing, ends the text, or has no
	 * closing quote.
	 */
	protected String getFileName(String expression) {
		int index = expression.indexOf(FILE_EQUALS);
		
		if (index == -1) {
			return null;
		}
		
		int startIndex = index + FILE_EQUALS.length();
		
		if (startIndex >= expression.length()) {
			return null;
		}
		
		char quoteChar = expression.charAt(startIndex);
		char oppositeQuote = quoteChar == SINGLE_QUOTE ? DOUBLE_QUOTE : SINGLE_QUOTE;
		
		startIndex++;
		
		int endIndex = expression.indexOf(quoteChar, startIndex);
		
		if (endIndex < 1) {
			return null;
		}
		
		return parseFileName(expression.substring(startIndex, endIndex), oppositeQuote);
	}
	
	/**
	 * A plain value is returned as is. A '<%= … %>' value is evaluated in a limited way: text
	 * inside oppositeQuote strings is copied, whitespace and '+' are skipped, and other characters
	 * build an identifier. Any identifier other than the three bidi names is collected but never
	 * written out. For example, "<%= 'arrow' + bidiImageLeft + '.gif' %>" gives 'arrowLeft.gif',
	 * or 'arrowRight.gif' when isBiDi holds.
	 */
	private String parseFileName(String parsableExpression, char oppositeQuote) {
		Locale locale = PortalEditPlugin.getDefault().getUILocale();

		if (!parsableExpression.startsWith(SCRIPTLET_START)) {
			return parsableExpression;
		}
		
		StringBuffer result = new StringBuffer(parsableExpression.length());
		StringBuffer tempBuffer = new StringBuffer();
		int startIndex = SCRIPTLET_START.length();
		// The loop never reads the character just ahead of '%>', usually a space or a closing
		// quote. With no '%>' the bound is -2, so the result is empty.
		int lastIndex = parsableExpression.indexOf(SCRIPTLET_END) - 1;
		boolean inString = false;
		
		for (int i = startIndex; i < lastIndex; i++) {
			char c = parsableExpression.charAt(i);
			
			if (inString) {
				if (c == oppositeQuote) {
					inString = false;
				} else {
					result.append(c);
				}
				
				continue;
			}
			
			if (c == oppositeQuote) {
				inString = true;
				continue;
			}
			
			if (Character.isWhitespace(c) || c == '+') {
				continue;
			}
		
			tempBuffer.append(c);
			
			// Checked after every character, so a known name matches as soon as it is complete,
			// and the buffer is cleared for the next one. bidiImageRTL adds '_rtl' only for a BiDi
			// locale and nothing otherwise.
			if (tempBuffer.toString().equals(BIDI_IMAGE_LEFT)) {
				if (isBiDi(locale)) {
					result.append(RIGHT);
				} else {
					result.append(LEFT);
				}
				
				tempBuffer.setLength(0);
			} else if (tempBuffer.toString().equals(BIDI_IMAGE_RIGHT)) {
				if (isBiDi(locale)) {
					result.append(LEFT);
				} else {
					result.append(RIGHT);
				}
				
				tempBuffer.setLength(0);
			} else if (tempBuffer.toString().equals(BIDI_IMAGE_RTL)) {
				if (isBiDi(locale)) {
					result.append(RTL);
				}
				
				tempBuffer.setLength(0);
			}
		}
		
		return result.toString();
	}
	
	/**
	 * True for Hebrew or Arabic. The codes come from Locale objects rather than literals, so they
	 * compare in the same normalised form that getLanguage returns; older JDKs report Hebrew as
	 * 'iw'.
	 */
	protected boolean isBiDi(Locale locale) {
		return locale.getLanguage().equals(new Locale("he", "", "").getLanguage()) || //$NON-NLS-1$
			locale.getLanguage().equals(new Locale("ar", "", "").getLanguage()); //$NON-NLS-1$
	}

	/**
	 * Tries the folder after 'skins/html/' in the page's style sheet reference, then in the
	 * master's. It returns null if either held 'skins/html/' with no '/' after the name. Next it
	 * takes the defaultskinref of the theme named by a 'themes/html/<name>/' folder in either
	 * reference, and last the title of the portal's default skin. For example,
	 * '/WebContent/skins/html/Corner/styles.css' gives 'Corner'. styleSheetReference must not be
	 * null; fileName is not read.
	 */
	protected String getSkinName(IProject project, String fileName, String styleSheetReference, String masterStyleSheetReference) {
		
		String skinPrefix = SKINS + '/' + HTML + '/';
		int startIndex = styleSheetReference.indexOf(skinPrefix);
		int masterStartIndex = -1;
		int endIndex;
		String skin;
		
		if (startIndex != -1) {
			startIndex += skinPrefix.length();
			endIndex = styleSheetReference.indexOf('/', startIndex);
			
			if (endIndex != -1) {
				skin = styleSheetReference.substring(startIndex, endIndex);
				return skin;
			}
		}
		
		if (masterStyleSheetReference != null) {
			masterStartIndex = masterStyleSheetReference.indexOf(skinPrefix);
		
			if (masterStartIndex != -1) {
				masterStartIndex += skinPrefix.length();
				endIndex = masterStyleSheetReference.indexOf('/', masterStartIndex);
				
				if (endIndex != -1) {
					skin = masterStyleSheetReference.substring(masterStartIndex, endIndex);
					return skin;
				}
			}
		}
		
		// startIndex is either still -1 or already past the prefix, so this holds exactly when the
		// page reference contains 'skins/html/' with no '/' ending the folder name.
		if (startIndex != -1 && styleSheetReference.indexOf('/', startIndex) == -1) {
			return null;
		}
		
		if (masterStyleSheetReference != null && masterStartIndex != -1 && masterStyleSheetReference.indexOf('/', masterStartIndex) == -1) {
			return null;
		}
		
		String themePrefix = THEMES + '/' + HTML + '/';
		startIndex = styleSheetReference.indexOf(themePrefix);
		
		if (startIndex != -1) {
			startIndex += themePrefix.length();
			endIndex = styleSheetReference.indexOf('/', startIndex);
			
			if (endIndex != -1) {
				String theme = styleSheetReference.substring(startIndex, endIndex);
				String skinName = getThemeDefaultSkin(project, theme);
				if (skinName != null) {
					return skinName;
				}
			}
		}
		
		if (masterStyleSheetReference != null) {
			startIndex = masterStyleSheetReference.indexOf(themePrefix);
		
			if (startIndex != -1) {
				startIndex += themePrefix.length();
				endIndex = masterStyleSheetReference.indexOf('/', startIndex);
				
				if (endIndex != -1) {
					String theme = masterStyleSheetReference.substring(startIndex, endIndex);
					String skinName = getThemeDefaultSkin(project, theme);
					if (skinName != null) {
						return skinName;
					}
				}
			}
		}
		
		String defaultSkinName = getPortalDefaultSkin(project);
		if (defaultSkinName != null) {
			return defaultSkinName;
		}
		
		return null;
	}
	
	/**
	 * Mirrors getSkinName with themes and skins swapped. The difference is that a skin folder
	 * found in a reference is mapped to a theme: the portal's themes are scanned in topology order
	 * for one whose 'allowed-skin' parameter has that skin as its first value, and the first such
	 * theme's title is returned.
	 */
	protected String getThemeName(IProject project, String fileName, String styleSheetReference, String masterStyleSheetReference) {
		
		String themePrefix = THEMES + '/' + HTML + '/';
		int startIndex = styleSheetReference.indexOf(themePrefix);
		int masterStartIndex = -1;
		int endIndex;
		String theme;
		
		if (startIndex != -1) {
			startIndex += themePrefix.length();
			endIndex = styleSheetReference.indexOf('/', startIndex);
			
			if (endIndex != -1) {
				theme = styleSheetReference.substring(startIndex, endIndex);
				return theme;
			}
		}
		
		if (masterStyleSheetReference != null) {
			masterStartIndex = masterStyleSheetReference.indexOf(themePrefix);
		
			if (masterStartIndex != -1) {
				masterStartIndex += themePrefix.length();
				endIndex = masterStyleSheetReference.indexOf('/', masterStartIndex);
				
				if (endIndex != -1) {
					theme = masterStyleSheetReference.substring(masterStartIndex, endIndex);
					return theme;
				}
			}
		}
		
		if (startIndex != -1 && styleSheetReference.indexOf('/', startIndex) == -1) {
			return null;
		}
		
		if (masterStyleSheetReference != null && masterStartIndex != -1 && masterStyleSheetReference.indexOf('/', masterStartIndex) == -1) {
			return null;
		}
		
		String skinPrefix = SKINS + '/' + HTML + '/';
		
		startIndex = styleSheetReference.indexOf(skinPrefix);
		
		if (startIndex != -1) {
			startIndex += skinPrefix.length();
			endIndex = styleSheetReference.indexOf('/', startIndex);
			
			if (endIndex != -1) {
				String skin = styleSheetReference.substring(startIndex, endIndex);
				IbmPortalTopology ibmPortalTopology = getPortalTopology(project);
				ApplicationTree themes = getThemes(ibmPortalTopology);
				if (themes != null) {
					for (Iterator iter = themes.getApplicationElement().iterator(); iter.hasNext();) {
						ApplicationElement element = (ApplicationElement)iter.next();
						for (Iterator iterator = element.getParameter().iterator(); iterator.hasNext();) {
							Parameter parameter = (Parameter)iterator.next();
							// Only the first value of each allowed-skin parameter is compared with
							// the skin name.
							if (parameter.getName().equals(PARAM_NAME_ALLOWEDSKIN) && parameter.getValue().get(0).equals(skin)) {
								return getTitle(element);
							}
						}
					}
				}
			}
		}
		
		if (masterStyleSheetReference != null) {
			startIndex = masterStyleSheetReference.indexOf(skinPrefix);
		
			if (startIndex != -1) {
				startIndex += skinPrefix.length();
				endIndex = masterStyleSheetReference.indexOf('/', startIndex);
				
				if (endIndex != -1) {
					String skin = masterStyleSheetReference.substring(startIndex, endIndex);
					IbmPortalTopology ibmPortalTopology = getPortalTopology(project);
					ApplicationTree themes = getThemes(ibmPortalTopology);
					if (themes != null) {
						for (Iterator iter = themes.getApplicationElement().iterator(); iter.hasNext();) {
							ApplicationElement element = (ApplicationElement)iter.next();
							for (Iterator iterator = element.getParameter().iterator(); iterator.hasNext();) {
								Parameter parameter = (Parameter)iterator.next();
								if (parameter.getName().equals(PARAM_NAME_ALLOWEDSKIN) && parameter.getValue().get(0).equals(skin)) {
									return getTitle(element);
								}
							}
						}
					}
				}
			}
		}
		
		String defaultThemeName = getPortalDefaultTheme(project);
		if (defaultThemeName != null) {
			return defaultThemeName;
		}
		
		return null;
	}
	
	protected ApplicationTree getSkins(IbmPortalTopology ibmPortalTopology) {
		return getApplicationTree(ibmPortalTopology, ID_SKIN);
	}

	/**
	 * Looks only at the direct children of the topology's root application tree for the given
	 * unique name, such as 'wps.skin' or 'wps.theme'. Null when there is no topology or no match.
	 */
	protected ApplicationTree getApplicationTree(IbmPortalTopology ibmPortalTopology, String uniqueName) {
		if (ibmPortalTopology == null) {
			return null;
		}
		
		for (Iterator iterator = ibmPortalTopology.getApplicationTree().getApplicationTree().iterator(); iterator.hasNext();) {
			ApplicationTree applicationTree = (ApplicationTree)iterator.next();
			if (applicationTree.getUniqueName().equals(uniqueName)) {
				return applicationTree;
			}
		}
		return null;
	}

	protected ApplicationTree getThemes(IbmPortalTopology ibmPortalTopology) {
		return getApplicationTree(ibmPortalTopology, ID_THEME);
	}
	
	/**
	 * Title of the first skin, in topology order, that isPortalDefault accepts; null if none is
	 * marked or the skins tree is absent.
	 */
	protected String getPortalDefaultSkin(IProject project) {
		IbmPortalTopology ibmPortalTopology = getPortalTopology(project);
		ApplicationTree skins = getSkins(ibmPortalTopology);
		
		if (skins == null) {
			return null;
		}
		
		for (Iterator iter = skins.getApplicationElement().iterator(); iter.hasNext();) {
			ApplicationElement element = (ApplicationElement)iter.next();
			if (isPortalDefault (element)) {
				return getTitle(element);
			}
		}
		return null;
	}
	
	/**
	 * Finds the theme by unique name and returns the first defaultskinref parameter whose first
	 * value is a String. Parameters with any other first value are passed over.
	 */
	protected String getThemeDefaultSkin(IProject project, String theme) {
		ApplicationElement applicationElement = getTheme(project, theme);
		if (applicationElement == null) {
			return null;
		}
		
		for (Iterator iterator = applicationElement.getParameter().iterator(); iterator.hasNext();) {
			Parameter parameter = (Parameter)iterator.next();
			if (parameter.getName().equals(PARAM_NAME_DEFAULTSKINREF)) {
				Object value = parameter.getValue().get(0);
				if (value != null && value instanceof String) {
					return (String)value;
				}
			}
		}
		
		return null;
		
	}
	
	/**
	 * Matches on the element's unique name, which getSkinName takes from the folder name in a
	 * themes/html path.
	 */
	protected ApplicationElement getTheme(IProject project, String theme) {
		IbmPortalTopology ibmPortalTopology = getPortalTopology(project);
		ApplicationTree themes = getThemes(ibmPortalTopology);
		
		if (themes == null) {
			return null;
		}
		
		for (Iterator iter = themes.getApplicationElement().iterator(); iter.hasNext();) {
			ApplicationElement element = (ApplicationElement)iter.next();
			if (element.getUniqueName().equals(theme)) {
				return element;
			}
		}
		return null;
	}
	
	/**
	 * Title of the first theme, in topology order, that isPortalDefault accepts; null if none is
	 * marked or the themes tree is absent.
	 */
	protected String getPortalDefaultTheme(IProject project) {
		IbmPortalTopology ibmPortalTopology = getPortalTopology(project);
		ApplicationTree themes = getThemes(ibmPortalTopology);
		
		if (themes == null) {
			return null;
		}
		
		for (Iterator iter = themes.getApplicationElement().iterator(); iter.hasNext();) {
			ApplicationElement element = (ApplicationElement)iter.next();
			if (isPortalDefault (element)) {
				return getTitle(element);
			}
		}
		return null;
	}
	
	/**
	 * Opens the project's portal edit model for read with this encoder as the accessor. The
	 * finally block releases any model it opened, also when getIbmPortalTopology throws. Returns
	 * null when the project has no portal nature or no model. Each skin or theme lookup calls this
	 * again, so nothing is cached between calls.
	 */
	protected IbmPortalTopology getPortalTopology(IProject project) {
		PortalProjectNature portalProjectNature;
		PortalEditModel portalEditModel = null;
		try {
			portalProjectNature = PortalEditPlugin.getPortalProjectNature(project);
			if (portalProjectNature != null) {
				portalEditModel = portalProjectNature.getPortalEditModelForRead(this);
			}
			if (portalEditModel == null) {
				return null;
			}
			return portalEditModel.getIbmPortalTopology();
		} finally {
			if (portalEditModel != null) {
				portalEditModel.releaseAccess(this);
			}
		}
	}
	
	/**
	 * Value of the first localised title; an element with an empty title list makes get(0) throw.
	 */
	protected String getTitle(ApplicationElement element) {
		NlsString s = (NlsString) element.getTitle().getNlsString().get(0);
		return s.getValue();
	}

	/**
	 * True when some 'default' parameter has exactly "true" as its first value; the comparison is
	 * case-sensitive, so 'TRUE' does not count.
	 */
	protected boolean isPortalDefault(ApplicationElement element) {
		for (Iterator iter = element.getParameter().iterator(); iter.hasNext();) {
			Parameter parameter = (Parameter)iter.next();
			if (parameter.getName().equals(PARAM_NAME_DEFAULT) && parameter.getValue().get(0).equals(PARAM_VALUE_TRUE)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Asks the workspace, through IProject.getFile, whether relativePath/fileName exists as a file
	 * in the project.
	 */
	protected boolean fileExists(String fileName, IProject project, String relativePath) {
		return project.getFile(new Path(relativePath + '/' + fileName)).exists();
	}
	
	/**
	 * Exact, case-sensitive match against the excluded pairs. A null tag or attribute name never
	 * matches, so it counts as needing encoding.
	 */
	public boolean needsEncoding(String tagName, String attributeName) {
		for (int i = 0; i < excludedTagAttributePairs.length; i++) {
			if (excludedTagAttributePairs[i][0].equals(tagName) && excludedTagAttributePairs[i][1].equals(attributeName)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Any '<wps:' tag counts, including a plain <wps:urlFind, which has no decoding branch of its
	 * own in decodeResourceURL.
	 */
	public boolean needsDecoding(String href) {
		return href.startsWith(ENCODED_PREFIX) || href.startsWith(URL_BASE_SCRIPTLET_1) || href.startsWith(URL_BASE_SCRIPTLET_2);
	}
	
	public boolean shouldValidate(String href) {
		// <wps:url...> references are not validated
		if (href != null && href.startsWith(WPS_URL)) {
			return false;
		}
		return super.shouldValidate(href);
	}

}
