package com.ibm.utilities.net.uri;

import static com.ibm.utilities.collections.stl.Algorithm.equal;
import static com.ibm.wps.util.StringUtils.isStringNonEmpty;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.CORDataSourceFactoryEx;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.spa.data.SpaURI;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

// TODO normalize path (case, percent-encoding)

// TODO normalize query (case, percent-encoding)

/**
 * Utilities operating on URIs and their components.
 * 
 * Related specifications:
 * <ul>
 * <li>RFC 3986 - Uniform Resource Identifier (URI): Generic Syntax</li>
 * </ul>
 */
public class UriUtils {
	// CLASS FIELDS ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = UriUtils.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Any ':' in a URL marks it as absolute; a leading '/' marks it as server relative.
	 */
	private static final String HOST_SEP = ":";
	private static final String PORT_SEP = "/";

	/**
	 * This is one immutable empty map, shared by every data source request.
	 */
	private static final Map<String, String[]> EMPTY_PARAMS = Collections.emptyMap();

	private static final String DOT = ".";

	/**
	 * The default factory keeps no state, so one shared instance serves every call.
	 */
	private static final URIFactory URI_FACTORY_SINGLETON = new DefaultURIFactory();

	// CLASS METHODS //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a URI based on the specified URL, page ID, markup and identification.
	 * 
	 * @param aUrl
	 *            The URL. Cannot be <code>null</code>.
	 * @param aPageID
	 *            The page ID. Can be <code>null</code>.
	 * @param aMarkup
	 *            The markup. Usually <code>html</code> or <code>wml</code>. Can be <code>null</code>.
	 * @param aIdentification
	 *            The identification. Can be <code>null</code>.
	 * @param aFactory
	 *            The PoC URI factory. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If the URI cannot be created due syntactical errors.
	 * @throws IOException
	 *             If the URI cannot be created due some IO problem.
	 * @throws SerializationException
	 *             If the serialization fails.
	 * @return The created URI.
	 */
	public static final URI createURI(String aUrl, ObjectID aPageID, String aMarkup, Identification aIdentification, PocURIFactory aFactory) throws URISyntaxException, IOException, SerializationException {
		// The level is checked once, so the argument arrays are built only when tracing is
		// enabled.
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "createURI(aUrl, aPageID, aMarkup, aIdentification, aFactory)", new Object[] { aUrl, aPageID, aMarkup });
		}

		// Only when the URL is neither absolute nor server relative are the page ID, markup and
		// identification used; otherwise they are ignored.
		URI uri = createURI(aUrl, aFactory);
		if (uri == null) {
			uri = SpaURI.newInstance(aPageID, aMarkup, aUrl, aIdentification, aFactory);
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "createURI(aUrl, aPageID, aMarkup, aIdentification, aFactory)", uri);
		}
		return uri;
	}

	/**
	 * Creates an URI based on the specified URL.
	 * 
	 * @param aUrl
	 *            The URL. Must not be <code>null</code>.
	 * @param aFactory
	 *            The PoC URI factory. Must not be <code>null</code>.<br>
	 *            The resource URI factory will be used in case the specified URL is server relative.
	 * @throws URISyntaxException
	 *             If the URI cannot be created due syntactical errors.
	 * @throws IOException
	 *             If the URI cannot be created due some IO problem.
	 * @throws SerializationException
	 *             If the serialization fails.
	 * @return The created URI or null if the URL is neither absolute nor server relative.
	 */
	public static final URI createURI(String aUrl, PocURIFactory aFactory) throws URISyntaxException, IOException, SerializationException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "createURI(aUrl, aFactory)", new Object[] { aUrl });
		}

		// The absolute test comes first, so a path containing ':' goes to aFactory.createURI
		// rather than ResourceURI.
		URI uri;
		// if the path is absolute then return immediately the URI based on it,
		if (isAbsoluteURL(aUrl)) {
			uri = aFactory.createURI(aUrl);
		} else if (isServerRelativeURL(aUrl)) {
			uri = ResourceURI.newInstance(aUrl, aFactory);
		} else {
			// A null result tells the caller that the URL is neither absolute nor server relative.
			uri = null;
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "createURI(aUrl, aFactory)", uri);
		}
		return uri;
	}

	/**
	 * Returns the strongly linked portlet entity on the page based on the portlet entity from the specified layout control that is used in the other portlet window on
	 * the given model's page, with the temporary edit defaults on, used and available only for the purpose of rendering the preferences customization in the appropriate
	 * context.<br>
	 * Uses the entity of the parent portlet window if available, otherwise it uses the one associated with the portlet window specified by the given layout control.
	 * 
	 * @param aCtrl
	 *            The layout control from the base portlet window. Cannot be <code>null</code>.
	 * @param aModel
	 *            The portlet model. Cannot be <code>null</code>.
	 * @throws ModelException
	 *             If there are some problems retrieving the entity.
	 * @return The strongly linked portlet entity with the temporary edit defaults on. Cannot be <code>null</code>.
	 */
	public static final PortletEntity getEditDefaultsPortletEntity(LayoutControl aCtrl, PortletModel aModel) throws ModelException {
		assert aCtrl != null;

		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "getEditDefaultsPortletEntity(ctrl)", new Object[] { aCtrl });
		}

		// retrieve the portlet window associated with the specified portlet control,
		PortletWindow pw = aModel.getPortletWindow(aCtrl);
		assert pw != null;

		// once the window is available,
		// retrieve the entity used on that window,
		PortletEntity pe = aModel.getPortletEntity(pw);
		assert pe != null;

		PortletEntity result;
		// if the currently retrieved entity is the strong parent link copy,
		PortletEntity strongParentLinkEntity = aModel.getParentPortletEntity(pe);
		// The parent entity of a strong link takes precedence over the entity placed on the
		// window.
		if (strongParentLinkEntity != null) {
			// use it for the purpose of resolving the entity on the given page/portlet,
			result = strongParentLinkEntity;
			if (loggable) {
				LOGGER.log(LOG_LEVEL, "Using the parent entity [{0}] of entity [{1}] on the window [{2}].", new Object[] { strongParentLinkEntity, pe, pw });
			}
		} else {
			// otherwise, use the one from the window,
			result = pe;
			if (loggable) {
				LOGGER.log(LOG_LEVEL, "Using the entity [{0}] on the window [{1}].", new Object[] { pe, pw });
			}
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "getEditDefaultsPortletEntity(ctrl)", result);
		}
		return result;
	}

	/**
	 * Returns the default URI factory.
	 * 
	 * @return The default URI factory. Will not be <code>null</code>.
	 */
	public static final URIFactory getURIFactory() {
		return URI_FACTORY_SINGLETON;
	}

	/**
	 * Normalizes the specified URI components by removing the dot segments ([/.[/]] and /..) from the path.
	 * 
	 * @param aComponents
	 *            The URI components to be normalized. Cannot be <code>null</code>.
	 * @return The normalized URI components. Will not be <code>null</code>.
	 */
	private static final URIComponents internalNormalize(URIComponents aComponents) {
		assert aComponents != null;

		URIComponents result;
		// normalize path
		String path = aComponents.path;
		// A null or empty path needs no work, and the same instance is returned.
		if (!isStringNonEmpty(path)) {
			result = aComponents;
		} else {
			// remove_dot_segments may return null, so a normalized path can end up null. The other
			// four components are carried over as they are.
			result = new URIComponents(aComponents.scheme, aComponents.authority, remove_dot_segments(path), aComponents.query, aComponents.fragment);
		}

		return result;
	}

	/**
	 * Predicate. Returns true if specified URI has a scheme and a hostname.
	 * 
	 * @param aUrl
	 *            The URI of type URL to be checked. Can be <code>null</code>.
	 * @return Returns true if and only if the given URI isn't null, and that URL has a scheme and hostname.
	 */
	public static boolean isAbsolute(URL aUrl) {
		// Both protocol and host are required. For example, "file:/x" has an empty host and is not
		// absolute.
		return (aUrl != null) && (isStringNonEmpty(aUrl.getProtocol())) && (isStringNonEmpty(aUrl.getHost()));
	}

	/**
	 * Checks whether the specified URL is absolute i.e. it does contain the scheme separator.
	 * 
	 * @param aUrl
	 *            The URL. Cannot be <code>null</code>.
	 * @return Return <code>true</code> if the URL is absolute; <code>false</code> otherwise.
	 */
	public static final boolean isAbsoluteURL(String aUrl) {
		assert aUrl != null;

		// The colon may be anywhere. For example, "/a?t=1:2" counts as absolute, and since
		// createURI tests this first, it never reaches the server-relative branch.
		return aUrl.contains(HOST_SEP);
	}

	private static final boolean isAlpha(char aChar) {
		return ((aChar >= 'A') && (aChar <= 'Z')) || ((aChar >= 'a') && (aChar <= 'z'));
	}

	/**
	 * Checks whether the specified URL is server relative i.e. it does contain only the path (and query string).
	 * 
	 * @param aUrl
	 *            The URL. Cannot be <code>null</code>.
	 * @return Return <code>true</code> if the URL is relative; <code>false</code> otherwise.
	 */
	public static final boolean isServerRelativeURL(String aUrl) {
		assert aUrl != null;

		return aUrl.startsWith(PORT_SEP);
	}

	/**
	 * For example, base "/a/b/c" and path "d" give "/a/b/d". A base without any '/', or a null or
	 * empty base, gives the path unchanged.
	 */
	private static final String merge(String base, String path) {
		if (isStringNonEmpty(base)) {
			// 5.2.3 Merge Paths (RFC 3986)
			//
			// return a string consisting of the reference's path component appended to all but the last segment of the base URI's path (i.e., excluding any characters
			// after the right-most "/" in the base URI path, or excluding the entire base URI path if it does not contain any "/" characters).
			int lastSlash = base.lastIndexOf('/');
			if (lastSlash >= 0) {
				return base.substring(0, lastSlash + 1) + path;
			} else {
				return path;
			}
		} else {
			return path;
		}
	}

	/**
	 * Negative arguments mean "not found" (as indexOf returns them) and lose to any non-negative
	 * index. If both are negative, the result is negative.
	 */
	private static final int minIndex(int aIndex1, int aIndex2) {
		int result;

		if (aIndex1 < 0) {
			result = aIndex2;
		} else if (aIndex2 < 0) {
			result = aIndex1;
		} else if (aIndex1 < aIndex2) {
			result = aIndex1;
		} else {
			result = aIndex2;
		}

		return result;
	}

	/**
	 * Normalizes the given URI represented as a string.
	 * 
	 * @param aURI
	 *            The URI. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given string.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The normalized URI.
	 * @see #normalize(URI aURI, URIFactory aFactory)
	 */
	public static final URI normalize(String aURI) throws URISyntaxException, IOException {
		return normalize(aURI, getURIFactory());
	}

	/**
	 * Normalizes the given URI represented as a string with the URI factory to be used.
	 * 
	 * @param aURI
	 *            The URI. Cannot be <code>null</code>.
	 * @param aFactory
	 *            The URI factory. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given string.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The normalized URI.
	 * @see #normalize(URI aURI, URIFactory aFactory)
	 */
	public static final URI normalize(String aURI, URIFactory aFactory) throws URISyntaxException, IOException {
		URI result;
		// Strings with no "/." go straight to the factory without being parsed and rebuilt.
		if (requiresNormalization(aURI)) {
			result = toURI(internalNormalize(parse(aURI)), aFactory);
		} else {
			result = aFactory.createURI(aURI);
		}
		return result;
	}

	/**
	 * Normalizes the given URI.
	 * 
	 * @param aURI
	 *            The URI. Can be <code>null</code>.
	 * @throws URISyntaxException
	 *             If the normalized URI cannot be produced.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The normalized URI. Will not be null if the specified URI is not null.
	 * @see #normalize(URI aURI, URIFactory aFactory)
	 */
	public static final URI normalize(URI aURI) throws URISyntaxException, IOException {
		return normalize(aURI, getURIFactory());
	}

	/**
	 * Normalizes the given URI with the URI factory to be used.
	 * 
	 * @param aURI
	 *            The URI. Can be <code>null</code>.
	 * @param aFactory
	 *            The URI factory. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given string.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The normalized URI. Will not be null if the specified URI is not null.
	 */
	public static final URI normalize(URI aURI, URIFactory aFactory) throws URISyntaxException, IOException {
		URI result;
		// A null URI stays null, and a URI without "/." is returned as the same instance.
		if (requiresNormalization(aURI)) {
			result = toURI(internalNormalize(parse(aURI)), aFactory);
		} else {
			result = aURI;
		}
		return result;
	}

	/**
	 * Parses the specified URI string.
	 * 
	 * @param aURI
	 *            The URI.
	 * @return The parsed URI.
	 */
	public static final URIComponents parse(String aURI) {
		return new URIComponents(aURI);
	}

	/**
	 * Parses the specified URI.
	 * 
	 * @param aURI
	 *            The URI.
	 * @return The parsed URI.
	 */
	public static final URIComponents parse(URI aURI) {
		return new URIComponents(aURI);
	}

	/**
	 * Parses the specified URL.
	 * 
	 * @param aURL
	 *            The URL.
	 * @return The parsed URL.
	 */
	public static final URIComponents parse(URL aURL) {
		return new URIComponents(aURL);
	}

	/** Removes the dot segments from the path as described in RFC 3986, section 5.2.4. */
	private static final String remove_dot_segments(String aPath) {
		if (isStringNonEmpty(aPath)) {
			// A path that is only "." or ".." reduces to the empty path, which this method returns
			// as null.
			if ((aPath.equals(DOT)) || (aPath.equals("..")))
				return null;
			// Without "/." or "./" there can be no dot segment, so the same string is returned
			// unchanged.
			if (!(aPath.contains("/.") || aPath.contains("./")))
				return aPath;
			else {
				StringBuilder result = new StringBuilder();

				int i = 0;
				int n = aPath.length();

				// The leading slash is written once up front; later steps append segments without
				// their leading slash.
				if (aPath.charAt(0) == '/') {
					result.append('/');
				}

				// [A] cut off any ./ or ../ at the beginning of the input buffer
				while (true) {
					// Repeated "./" prefixes are all dropped, so "././a" continues at "a".
					if (aPath.regionMatches(i, "./", 0, 2)) {
						i += 2;
						continue;
					}
					if (aPath.regionMatches(i, "../", 0, 3)) {
						i += 3;
						continue;
					}
					break;
				}

				while (i < n) {
					// [[B]] if the input buffer begins with a prefix of "/./" or "/.", where "." is a
					// complete path segment, then replace that prefix with "/" in
					// the input buffer; otherwise,
					if (aPath.regionMatches(i, "/./", 0, 3) || (i + 2 == n && aPath.regionMatches(i, "/.", 0, 2))) {
						// Only "/." is consumed; the following '/' stays at i, so "/./" collapses
						// to one slash. The bare "/." form counts only at the very end, so "/.x"
						// is kept as an ordinary segment.
						i += 2;
						continue;
					}
					// [[C]] if the input buffer begins with a prefix of "/../" or "/..", where ".." is a
					// complete path segment, then replace that prefix with "/" in
					// the input buffer and remove the last segment and its
					// preceding "/" (if any) from the output buffer; otherwise,
					if (aPath.regionMatches(i, "/../", 0, 4) || (i + 3 == n && aPath.regionMatches(i, "/..", 0, 3))) {
						// Consumes "/.." and leaves the next '/' at i, as in step B.
						i += 3;
						// remove the last segment
						if (result.length() > 1) {
							// Searching from length - 2 skips the output's trailing slash. For
							// example, "/a/b/" finds the slash at index 2 and is cut to "/a/".
							int x = result.lastIndexOf("/", result.length() - 2);
							result.setLength((x >= 0) ? x + 1 : 0);
						} else {
							// an absolute path keeps its leading '/'
							result.setLength((aPath.charAt(0) == '/') ? 1 : 0);
						}
						continue;
					}
					// [[E]] move the first path segment in the input buffer to the
					// end of the output buffer, including the initial "/"
					// character (if any) and any subsequent characters up
					// to, but not including, the next "/" character or
					// the end of the input buffer.
					int pos = (aPath.charAt(i) == '/' ? i : i - 1);
					int ni = aPath.indexOf('/', pos + 1);
					if (ni >= 0) {
						// The segment is appended with its trailing '/', and i stays on that slash
						// so that steps B and C can test the next segment. For example,
						// "/a/b/../c": after "a/" and "b/" the output is "/a/b/"; "/../" then cuts
						// it back to "/a/", and "c" gives "/a/c".
						result.append(aPath, pos + 1, ni + 1);
						i = ni;
					} else {
						result.append(aPath, pos + 1, n);
						i = n;
					}
				}
				// An empty result is reported as null, like the other empty-path branches.
				// toString then writes no path.
				if (result.length() > 0) {
					return result.toString();
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}

	private static final boolean requiresNormalization(String aURI) {
		// This is a cheap substring test. A path such as "./a" without "/." is not normalized.
		return aURI != null && aURI.contains("/.");
	}

	private static final boolean requiresNormalization(URI aURI) {
		// The raw scheme-specific part also covers the authority and query. A "/." there triggers
		// the parse-and-rebuild path too, though only the path is rewritten.
		return aURI != null && aURI.getRawSchemeSpecificPart().contains("/.");
	}

	/**
	 * Resolves the given reference relatively to the specified URI string.
	 * 
	 * @param aBase
	 *            The URI string. Must not be <code>null</code>.
	 * @param aReference
	 *            The reference to be resolved against the base string. Must not be <code>null</code>.
	 * @return The resolved URI. Will not be <code>null</code>.
	 * @see #resolve(URIComponents base, URIComponents relative)
	 */
	public static final String resolve(String aBase, String aReference) {
		return resolve(parse(aBase), parse(aReference)).toString();
	}

	/**
	 * Resolves the given reference relatively to the specified URI.
	 * 
	 * @param aBase
	 *            The base URI to resolve the reference against. Can be <code>null</code>.
	 * @param aReference
	 *            The reference URI. Can be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given string.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The resolved URI.
	 * @see #resolve(URI aBase, String aReference, URIFactory aFactory)
	 */
	public static final URI resolve(URI aBase, String aReference) throws URISyntaxException, IOException {
		return resolve(aBase, aReference, getURIFactory());
	}

	/**
	 * Resolves the given reference relatively to the specified URI.
	 * 
	 * @param aBase
	 *            The base URI to resolve the reference against. Can be <code>null</code>.
	 * @param aReference
	 *            The reference URI. Can be <code>null</code>; the base URI is returned if the reference is empty or ".".
	 * @param aFactory
	 *            The URI factory.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given string.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The resolved URI.
	 */
	public static final URI resolve(URI aBase, String aReference, URIFactory aFactory) throws URISyntaxException, IOException {
		assert aFactory != null;
		URI result;
		// A null, empty or "." reference returns the base itself, which may be null.
		if ((aReference != null) && (!aReference.isEmpty()) && !DOT.equals(aReference)) {
			// Any ':' anywhere in the reference treats it as complete and passes it to the factory
			// unchanged, even inside a query. A null base takes the same route.
			boolean isOpaque = (aReference.indexOf(':') >= 0);
			if (isOpaque || (aBase == null)) {
				result = aFactory.createURI(aReference);
			} else {
				if (aReference.charAt(0) == '/') {
					String authority = aBase.getRawAuthority();
					String schemeSpecificPart;
					if (isStringNonEmpty(authority)) {
						// The authority is part of the scheme-specific part here, so it needs its
						// "//" prefix.
						schemeSpecificPart = "//" + authority + aReference;
						result = aFactory.createURI(aBase.getScheme(), schemeSpecificPart);
					} else {
						result = aFactory.createURI(aBase.getScheme(), aReference);
					}
				} else {
					// The reference replaces everything after the last '/' of the scheme-specific
					// part. For example, "//h/a/b" with "c" gives "//h/a/c". Dot segments in the
					// reference are not removed on this path.
					String ssp = aBase.getSchemeSpecificPart();
					if (ssp != null && !ssp.isEmpty()) {
						if (ssp.charAt(ssp.length() - 1) == '/')
							result = aFactory.createURI(aBase.getScheme(), ssp + aReference);
						else {
							int lastIndexOf = ssp.lastIndexOf('/');
							if (lastIndexOf >= 0)
								result = aFactory.createURI(aBase.getScheme(), ssp.substring(0, lastIndexOf + 1) + aReference);
							else
								result = aFactory.createURI(aBase.getScheme(), aReference);
						}
					} else
						result = aFactory.createURI(aBase.getScheme(), aReference);
				}
			}
		} else {
			result = aBase;
		}
		return result;
	}

	/**
	 * Resolves the given reference relatively to the specified URI components.
	 * 
	 * @param aBase
	 *            The base URI components to resolve relative reference against. Cannot be <code>null</code>.
	 * @param aReference
	 *            The reference URI components. Cannot be <code>null</code>.
	 * @return The resolved URI components. Will not be <code>null</code>.
	 */
	public static final URIComponents resolve(URIComponents aBase, URIComponents aReference) {
		// 5.2.2. Transform References
		String scheme = null;
		String authority;
		String path;
		String query = null;

		// An absolute reference replaces everything except the fragment rule below, and its path
		// still has its dot segments removed.
		if (isStringNonEmpty(aReference.scheme)) {
			scheme = aReference.scheme;
			authority = aReference.authority;
			path = remove_dot_segments(aReference.path);
			query = aReference.query;
		} else {
			if (isStringNonEmpty(aReference.authority)) {
				authority = aReference.authority;
				path = remove_dot_segments(aReference.path);
				query = aReference.query;
			} else {
				if (isStringNonEmpty(aReference.path)) {
					if (aReference.path.charAt(0) == '/') {
						path = remove_dot_segments(aReference.path);
					} else {
						path = remove_dot_segments(merge(aBase.path, aReference.path));
					}
					query = aReference.query;
				} else {
					// A reference without a path keeps the base path. It also keeps the base query
					// unless it brings its own.
					path = aBase.path;
					if (isStringNonEmpty(aReference.query)) {
						query = aReference.query;
					} else {
						query = aBase.query;
					}
				}
				authority = aBase.authority;
			}
			scheme = aBase.scheme;
		}

		// The fragment always comes from the reference, even when it is null, so the base fragment
		// is never inherited.
		String fragment = aReference.fragment;

		return new URIComponents(scheme, authority, path, query, fragment);
	}

	/**
	 * Returns the substring of the specified input string that starts at the given begin index to the specified end index excluded.
	 * 
	 * @param aInput
	 *            The input string. Cannot be <code>null</code>.
	 * @param aBegin
	 *            The begin index. Must be non-negative and less than the string length.
	 * @param aEnd
	 *            The end index (excluded). Must be non-negative and not greater than the string length.
	 * @return The substring of the specified input string that starts at the given begin index to the specified end index excluded. Will be <code>null</code> if the end
	 *         index is not greater than the begin index.
	 */
	private static final String substring(String aInput, int aBegin, int aEnd) {
		String result;

		// Empty ranges yield null rather than "". Parsed components are therefore never empty
		// strings.
		if (aEnd > aBegin) {
			result = aInput.substring(aBegin, aEnd);
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Transforms the specified URI components to the string representation.
	 * 
	 * @param aUri
	 *            The URI components. Cannot be <code>null</code>.
	 * @return The string representation of the given components. Will not be <code>null</code>.
	 */
	public static final String toString(URIComponents aUri) {
		// Null and empty components are both omitted. An empty query or fragment is therefore
		// written without its '?' or '#'.
		StringBuilder sb = new StringBuilder();

		if (isStringNonEmpty(aUri.scheme)) {
			sb.append(aUri.scheme).append(':');
		}
		if (isStringNonEmpty(aUri.authority)) {
			sb.append("//").append(aUri.authority);
		}
		if (isStringNonEmpty(aUri.path)) {
			sb.append(aUri.path);
		}
		if (isStringNonEmpty(aUri.query)) {
			sb.append('?').append(aUri.query);
		}
		if (isStringNonEmpty(aUri.fragment)) {
			sb.append('#').append(aUri.fragment);
		}

		return sb.toString();
	}

	/**
	 * Transforms the specified URI components into URI.
	 * 
	 * @param aUri
	 *            The URI components. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given URI components.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The URI created from the given URI components. Will not be <code>null</code>.
	 * @see #toURI(URIComponents aUri, URIFactory aFactory)
	 */
	public static final URI toURI(URIComponents aUri) throws URISyntaxException, IOException {
		return toURI(aUri, getURIFactory());
	}

	/**
	 * Transforms the specified URI components into URI.
	 * 
	 * @param aUri
	 *            The URI components. Cannot be <code>null</code>.
	 * @param aFactory
	 *            The URL factory to be used. Cannot be <code>null</code>.
	 * @throws URISyntaxException
	 *             If this URI cannot be produced from the given URI components.
	 * @throws IOException
	 *             If some IO problem occurs.
	 * @return The URI created from the given URI components. Will not be <code>null</code>.
	 * @see #toString(URIComponents aUri)
	 */
	public static final URI toURI(URIComponents aUri, URIFactory aFactory) throws URISyntaxException, IOException {
		// The components are serialized and then parsed again by the factory. Their text must
		// therefore already be valid URI syntax.
		return aFactory.createURI(toString(aUri));
	}

	/**
	 * Transforms the specified URI components into URL.
	 * 
	 * @param aUri
	 *            The URI components. Cannot be <code>null</code>.
	 * @throws MalformedURLException
	 *             If this URI cannot be produced from the given URI components.
	 * @return The URL created from the given URI components. Will not be <code>null</code>.
	 * @see #toString(URIComponents aUri)
	 */
	public static final URL toURL(URIComponents aUri) throws MalformedURLException {
		// java.net.URL requires a known protocol, so components without a scheme make this throw
		// MalformedURLException.
		return new URL(toString(aUri));
	}

	/**
	 * Tries to return a normalized URI for the specified URI. Normalized URI is obtained from data source resolved for the given URI and the given context.<br>
	 * If the operation fails, the given URI («aURI») is returned as the result.
	 * 
	 * @see DataSource#getURI()
	 * 
	 * @param aURI
	 *            The URI. Can be <code>null</code>.
	 * @param aContext
	 *            The context. Cannot be <code>null</code>.
	 * @return The URI of the specified data source.
	 */
	public static URI tryGetNormalizedURI(URI aURI, Context aContext) {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "tryGetNormalizedURI(uri, context)", new Object[] { aURI });
		}

		DataSource dataSource = null;
		// The input URI is the fallback result whenever no data source URI is obtained.
		URI result = aURI;
		try {
			dataSource = CORDataSourceFactoryEx.SINGLETON.newSource(aURI, "download", EMPTY_PARAMS, aContext);
			URI normalizedURI = dataSource.getURI();
			if (normalizedURI != null) {
				result = normalizedURI;
			}
		} catch (IOException e) {
			if (loggable) {
				LOGGER.log(LOG_LEVEL, "tryGetNormalizedURI(uri, context)", e);
			}
		} catch (URISyntaxException e) {
			if (loggable) {
				LOGGER.log(LOG_LEVEL, "tryGetNormalizedURI(uri, context)", e);
			}
		} finally {
			// The data source is disposed only if newSource returned one. Runtime exceptions still
			// pass through, after this cleanup.
			if (dataSource != null) {
				dataSource.dispose();
			}
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "tryGetNormalizedURI(uri, context)");
		}
		return result;
	}

	// INNER CLASSES //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Represents a URI as a set of components.
	 */
	public static final class URIComponents {
		// INSTANCE FIELDS ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		/** The authority URI component. May be <code>null</code>. */
		public final String authority;

		/** The fragment URI component. May be <code>null</code>. */
		public final String fragment;

		private int hashCode;

		/** The path URI component. May be <code>null</code>. */
		public final String path;

		/** The query URI component. May be <code>null</code>. */
		public final String query;

		/** The scheme URI component. May be <code>null</code>. */
		public final String scheme;

		// INSTANCE METHODS ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		/**
		 * Creates a new instance with the given URI string.
		 * 
		 * @param aURI
		 *            The URI string.
		 */
		public URIComponents(String aURI) {
			// A null or empty string gives all-null components, which toString turns back into "".
			if (isStringNonEmpty(aURI)) {
				int length = aURI.length();

				int i = 0;

				String s_scheme = null;
				String s_auth = null;

				// [REGEX-EQUIVALENT]: ^([a-zA-Z][a-zA-Z0-9+-.]*:)?(\/\/[^/?#]*)?([^?#]*)(\?[^#]*)?(#.*)?$

				// RFC 3986, section 3.1
				// scheme = ALPHA *( ALPHA / DIGIT / "+" / "-" / "." )
				if (isAlpha(aURI.charAt(0))) {
					i = aURI.indexOf(':');

					if (i >= 0) {
						s_scheme = aURI.substring(0, i);

						if ((i + 2 < length) && (aURI.charAt(i + 1) == '/' && aURI.charAt(i + 2) == '/')) {
							// [REGEX-EQUIVALENT]: (\/\/[^/?#]*)?
							int j = i + 3;
							// Indexes that were not found are negative and are skipped by
							// minIndex. The innermost fallback is length, so the authority ends at
							// the first '/', '?' or '#' after "//", or at the end of the string.
							i = (minIndex(aURI.indexOf('#', j), minIndex(aURI.indexOf('/', j), minIndex(aURI.indexOf('?', j), length))));
							s_auth = substring(aURI, j, i);
						} else {
							// no authority part
							i += 1;
						}
					} else {
						// no scheme part, no authority part
						i = 0;
					}
				} else {
					// no scheme part, no authority part
					i += 0;
				}

				// [REGEX-EQUIVALENT]: ([^?#]*)
				String s_path = null;
				String s_qs = null;
				String s_anchor = null;
				if (i < length) {
					int j = i;
					i = aURI.indexOf('?', i);
					if (i >= 0) {
						// [REGEX-EQUIVALENT]: (\?[^#]*)?
						s_path = substring(aURI, j, i);
						i += 1;
						j = i;
						i = aURI.indexOf('#', i);
						if (i > 0) {
							// [REGEX-EQUIVALENT]: (#.*)?$
							s_qs = substring(aURI, j, i);
							i += 1;
							s_anchor = substring(aURI, i, length);
						} else {
							// no anchor part
							s_qs = substring(aURI, j, length);
						}
					} else {
						// no query string part
						i = j;

						j = aURI.indexOf('#', i);
						if (j >= 0) {
							// [REGEX-EQUIVALENT]: (#.*)?$
							s_path = substring(aURI, i, j);
							i = j + 1;
							s_anchor = substring(aURI, i, length);
						} else {
							// no anchor part
							s_path = substring(aURI, i, length);
						}
					}
				} else {
					// no path part
				}

				// initialize the corresponding fields,
				scheme = s_scheme;
				authority = s_auth;
				path = s_path;
				query = s_qs;
				fragment = s_anchor;
			} else {
				scheme = null;
				authority = null;
				path = null;
				query = null;
				fragment = null;
			}
		}

		/**
		 * Creates a new instance with the given URI components.
		 * 
		 * @param aScheme
		 *            The <i>scheme</i> URI component. Can be <code>null</code>.
		 * @param anAuthority
		 *            The <i>authority</i> URI component. Can be <code>null</code>.<br>
		 *            This might consist of the port, the userInfo from the authority, or the hostname.
		 * @param aPath
		 *            The <i>path</i> URI component. Can be <code>null</code>.
		 * @param aQuery
		 *            The <i>query</i> URI component. Can be <code>null</code>.
		 * @param aFragment
		 *            The <i>fragment</i> URI component. Can be <code>null</code>.
		 */
		public URIComponents(String aScheme, String anAuthority, String aPath, String aQuery, String aFragment) {
			scheme = aScheme;
			authority = anAuthority;
			path = aPath;
			query = aQuery;
			fragment = aFragment;
		}

		/**
		 * Creates a new instance with the given URI.
		 * 
		 * @param aURI
		 *            The URI.
		 */
		public URIComponents(URI aURI) {
			// The raw forms keep percent-encoding, so toString rebuilds an encoded string that the
			// factory can parse again.
			this(aURI.getScheme(), aURI.getRawAuthority(), aURI.getRawPath(), aURI.getRawQuery(), aURI.getRawFragment());
		}

		/**
		 * Creates a new instance with the given URL.<br>
		 * This relies on {@link #toString()} method of the given URL.
		 * 
		 * @param aURL
		 *            The URL. Cannot be <code>null</code>.
		 * @see #toString()
		 */
		public URIComponents(URL aURL) {
			this(aURL.toString());
		}

		/**
		 * Two URI components are equal if they equal in each of the respective URI components.
		 * 
		 * @param other
		 *            The object to be compared with this instance. Can be <code>null</code>.
		 * @return <code>true</code> if the given object is equal to than instance; <code>false</code> otherwise.
		 */
		@Override
		public boolean equals(Object other) {
			boolean result;
			if (other == this) {
				result = true;
			} else if (other instanceof URIComponents) {
				URIComponents that = (URIComponents) other;
				// hashCode combines the same five components and must stay consistent with this
				// comparison.
				result = equal(scheme, that.scheme) && equal(authority, that.authority) && equal(path, that.path) && equal(query, that.query) && equal(fragment, that.fragment);
			} else {
				result = false;
			}

			return result;
		}

		@Override
		public int hashCode() {
			// Zero means "not computed yet". The fields are final, so every computation gives the
			// same value; a hash that happens to be 0 is simply recomputed on each call.
			if (hashCode == 0) {
				int result = Hash.hash();
				result = Hash.hash(result, scheme);
				result = Hash.hash(result, authority);
				result = Hash.hash(result, path);
				result = Hash.hash(result, query);
				result = Hash.hash(result, fragment);
				hashCode = result;

			}
			return hashCode;
		}

		/**
		 * Resolves the given relative reference against this instance URI components.
		 * 
		 * @param aReference
		 *            The relative reference. Cannot be <code>null</code>.
		 * @return The resolved reference. Will no be <code>null</code>.
		 */
		public String resolve(String aReference) {
			// Components missing from the reference are taken from this instance as in RFC 3986,
			// section 5.2.2.
			return UriUtils.resolve(this, new URIComponents(aReference)).toString();
		}

		/**
		 * Resolves the given relative reference against this instance URI components.
		 * 
		 * @param aReference
		 *            The relative reference. Cannot be <code>null</code>.
		 * @return The resolved reference. Will no be <code>null</code>.
		 */
		public URIComponents resolve(URIComponents aReference) {
			return UriUtils.resolve(this, aReference);
		}

		@Override
		public String toString() {
			return UriUtils.toString(this);
		}

		/**
		 * Creates a URI from this URI components.
		 * 
		 * @throws URISyntaxException
		 *             If the URI cannot be created from this URI components.
		 * @throws IOException
		 *             If the URI cannot be created due to some IO problem.
		 * @see {@link UriUtils#toURI(URIComponents aUri)}
		 * @return The URI created from this URI components. Will not be <code>null</code>.
		 */
		public URI toURI() throws URISyntaxException, IOException {
			return UriUtils.toURI(this);
		}

		public URL toURL() throws MalformedURLException {
			return UriUtils.toURL(this);
		}
	}

	private static final class DefaultURIFactory implements URIFactory {
		@Override
		public URI createURI(String aURI) throws URISyntaxException, IOException {
			return new URI(aURI);
		}

		@Override
		public URI createURI(String aScheme, String aSchemeSpecificPart) throws URISyntaxException {
			// The multi-argument URI constructor percent-encodes characters that are illegal in a
			// URI. The null fragment adds no '#'.
			return new URI(aScheme, aSchemeSpecificPart, null);
		}

		@Override
		public URI createURI(URI aURI) {
			// The given URI is returned as the same instance, unchanged.
			return aURI;
		}
	}
}
