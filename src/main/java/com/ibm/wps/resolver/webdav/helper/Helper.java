package com.ibm.wps.resolver.webdav.helper;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.commands.Constants;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.webdav.tree.AbstractWebdavTreeModelIfHandler;
import com.ibm.wps.resolver.webdav.tree.WebdavLockableTreeModelIfHandler;
import com.ibm.wps.resolver.webdav.tree.WebdavTreeModelIfHandler;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Collect helper operations, static methods, utility operations which 
 * are considered to be part of the implementation but not of the 
 * <tt>Webdav...Impl</tt> objects.
 */
public class Helper
    implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String LOG_CLASS = Helper.class.getName(); 

    private static final Level LOG_LEVEL = Level.FINER; 

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Public constant representing the slash.
     */
    public static final String SLASH = "/";

    /**
     * Check the data source once created. 
     * 
     * @param aLogger logger
     * @param aDataSource data source 
     * @throws URISyntaxException if some error occurred.
     * @throws IOException if some error occurred.
     */
    public static final void assertDataSource(Logger aLogger, DataSource aDataSource)
    throws URISyntaxException, IOException
    {
        // The whole check runs only when FINER is enabled on the passed logger. Otherwise nothing
        // is checked or logged, not even a null data source, and the method never throws for a bad
        // source.
        if (aLogger.isLoggable(LOG_LEVEL)) {
            if (aDataSource != null) {
                URI uri = aDataSource.getURI();
                if (uri == null) {
                    // A missing URI is only warned about; the data source is not rejected.
                    aLogger.logp(Level.WARNING, LOG_CLASS, "assertDataSource(logger, ds)", "WARNING: the data source [{0}] does not return a pocURI. This will break some WebDAV clients!", aDataSource.getClass());
                }
                // This detail line goes to this class's own logger, not to aLogger, so it appears
                // only if FINER is also enabled for Helper.
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertDataSource(logger, ds)", "URI [{0}], params [{1}].", new Object[] {uri, MapHelper.toString(aDataSource.getParameters())});
            } else {
                aLogger.logp(Level.WARNING, LOG_CLASS, "assertDataSource(logger, ds)", "The data source is null.");
            }
        }
    }


    /**
     * Create the QName for the name space and the local part of the name.
     *     
     * @param aNamespaceURI namespace part of the qname
     * @param aLocalPart local part of the qname
     * @param aQualifiedName qualified name whose prefix, if any, is used 
     *   for the qname. 
     * @return QName 
     */
    public static final QName createQName(String aNamespaceURI, String aLocalPart, String aQualifiedName)
    {
        assert (aNamespaceURI != null) : "The namespace URI is required.";
        assert (aLocalPart != null) : "The name of the name is required.";
        assert (aQualifiedName != null) : "The qualified name is required.";

        // Find the prefix e.g. w3:a --> "w3"
        int index = aQualifiedName.indexOf(':');

        // An index of -1 (no colon) or 0 (a leading colon such as ":a") gives a QName without
        // prefix. For example, "w3:a" gives the prefix "w3".
        if (index <= 0) {
            return new QName(aNamespaceURI, aLocalPart);
        }
        return new QName(aNamespaceURI, aLocalPart, aQualifiedName.substring(0, index));
    }


    /**
     * Compare two objects for equality. The two objects are allowed to 
     * be <code>null</code> as well for comparison.
     * 
     * @param aFirst used during comparison
     * @param aSecond used during comparison
     * @return whether the two objects are the same or not.
     */
    @Deprecated
    public static final boolean equals(Object aFirst, Object aSecond)
    {
        // Two nulls or the same reference count as equal; null against non-null is never equal.
        return aFirst == aSecond || (aFirst != null && aSecond != null && aFirst.equals(aSecond));
    }

    /**
     * Compare the two URIs. It compares the complete URI and if this 
     * is different, it compares only the scheme-specific parts, ignoring 
     * a trailing slash on either of them.
     *
     * @param aFirst first URI for comparision
     * @param aSecond second URI for comparision
     * @return whether the two URIs match or not
     */
    public static final boolean equals(URI aFirst, URI aSecond)
    {
        assert (aFirst != null) : "The first URI is required.";
        assert (aSecond != null) : "The second URI is required.";

        if (!aFirst.equals(aSecond)) {

            // If the check based on the fully qualified URI does not pass 
            // compare just the scheme-specific part.

            String scheme1 = aFirst.getSchemeSpecificPart();
            String scheme2 = aSecond.getSchemeSpecificPart();

            // At most one trailing slash is dropped from each side, so "//h/a//" and "//h/a/"
            // still differ.
            return CharacterUtils.strcmp(
                scheme1, 
                0, 
                scheme1.endsWith("/")? scheme1.length() - 1 : scheme1.length(),
                    scheme2, 
                    0, 
                    scheme2.endsWith("/")? scheme2.length() - 1 : scheme2.length());
        }
        return true;
    }


    /**
     * Return the helper for the lockable tree model.
     * 
     * @param <T> specification of the API type.
     * @param aTreeModel requesting the helper model for.
     * @return AbstractWebdavTreeModelIfHandler
     * @throws ModelException if this operation fails. 
     */
    public static <T> AbstractWebdavTreeModelIfHandler<T> getAbstractWebdavTreeModelIfHandler(WebdavTreeModel<T> aTreeModel)
    throws ModelException
    {
        // Lockable models get the lock-aware handler; any other model gets the plain handler.
        return (aTreeModel instanceof WebdavLockableTreeModel)?
            new WebdavLockableTreeModelIfHandler<T>((WebdavLockableTreeModel) aTreeModel) :
                new WebdavTreeModelIfHandler<T>(aTreeModel);
    }


    /**
     * Create the base URI for the data source. The data source represents a 
     * WebDAV collection if the name of URI ends with a slash.
     * The trailing slash is added or removed as needed.
     * 
     * @param aURI URI to adjust
     * @param aIsCollection flag whether this is the URI of a collection.
     * @return the URI as a name of a collection if necessary.
     * @throws URISyntaxException if some error occurred.
     */ 
    public static URI getBaseURI(URI aURI, boolean aIsCollection)
    throws URISyntaxException 
    {
        boolean logFiner = LOGGER.isLoggable(LOG_LEVEL); 
        if (logFiner) {
            LOGGER.entering(LOG_CLASS, "getBaseURI(uri, aIsCollection)", new Object[] {aURI, Boolean.valueOf(aIsCollection)});
        }

        URI uri;
        // The URI is rebuilt only when its current form differs from the requested one. Otherwise
        // the passed instance is returned unchanged.
        boolean isCollection = isCollection(aURI);

        if (isCollection == aIsCollection) {
            uri = aURI;
        } else {
            String str = aURI.toString();
            if (isCollection) {
                if (logFiner) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getBaseURI(uri, aIsCollection)", "Removing the slash from [{0}].", str);
                }
                // Exactly one slash is removed. For example, "dav:x/" with aIsCollection false
                // becomes "dav:x". Reparsing may throw URISyntaxException.
                uri = new URI(str.substring(0, str.length() - 1));
            } else {
                if (logFiner) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getBaseURI(uri, aIsCollection)", "Add the slash to [{0}].", str);
                }
                // For example, "dav:x" with aIsCollection true becomes "dav:x/".
                uri = new URI(str + "/");
            }
        }
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "getBaseURI(uri, aIsCollection)", uri);
        }
        return uri;
    }


    /**
     * Create the base URI for the passed URI and parameters. 
     * 
     * @param aURI requesting the base URI for.
     * @param aParams parameters 
     * @return URI base of the passed URI.
     * @throws URISyntaxException if some illegal URI format was entered.
     */
    public static URI getBaseURI(URI aURI, Map<String, String[]> aParams)
    throws URISyntaxException 
    {
        assert (aURI != null) : "The original URI must be specified.";

        // A non-empty "baseURI" parameter overrides the passed URI. A null map, a missing entry or
        // an empty value falls back to aURI.
        String uri = (aParams != null)? MapHelper.getParameter("baseURI", aParams) : null;
        if (StringUtils.isStringNonEmpty(uri)) {
            // The parameter value is parsed as given; a malformed value throws URISyntaxException.
            return new URI(uri);
        }
        return aURI;
    }


    /**
     * Return the name of the data source. Return the slice of the 
     * scheme-specific part after the last slash, ignoring a trailing slash.
     * 
     * @param aURI requesting the name for.
     * @return name of the URI.
     * @see #isCollection(CharSequence)
     */
    public static final String getName(URI aURI)
    {
        String scheme = aURI.getSchemeSpecificPart(); 
        // The offset excludes one trailing slash. For example, for "//h/a/b/" the search starts
        // before the last slash and the result is "b".
        int offset = scheme.endsWith(SLASH)? scheme.length() - 1 : scheme.length();
        int index = scheme.lastIndexOf('/', offset - 1);
        // A slash only at index 0 is treated as no slash, so "/b" returns "/b" with its slash
        // kept.
        if (index > 0) {
            return scheme.substring(index + 1, offset);
        }
        // some data sources may not have a '/' here.
        return scheme.substring(0, offset);
    }


    /**
     * Check if the passed <code>URI</code> refers to a collection. The URI is 
     * a collection if it ends with the forward slash.
     *
     * @param aURI requesting the flag whether this is a collection
     * @return flag whether the URI specifies a collection
     */
    public static boolean isCollection(CharSequence aURI)
    { 
        // If the path ends with the '/' then it should be treated as 
        // a collection.
        return aURI != null && aURI.length() > 0 && (aURI.charAt(aURI.length() -1) == '/');
    }

    /**
     * Check if the passed <code>String</code> refers to a collection. The URI is 
     * a collection if it ends with the forward slash.
     *
     * @see #isCollection(java.lang.CharSequence)
     */
    public static boolean isCollection(String aURI)
    { 
        // A String argument binds to this overload, not the CharSequence one; the rule is the
        // same.
        return StringUtils.isStringNonEmpty(aURI) && aURI.endsWith("/");
    }

    /**
     * Check if the passed <code>URI</code> refers to a collection. The URI is 
     * a collection if it ends with the forward slash.
     * @see #isCollection(CharSequence)
     */
    public static boolean isCollection(URI aURI)
    { 
        // Only the scheme-specific part is checked. A fragment does not hide the trailing slash,
        // but a query does, since it belongs to that part.
        return aURI != null && isCollection(aURI.getSchemeSpecificPart());
    }


    /**
     * Resolve the passed name against the passed destination.<br>
     * 1.&nbsp;If the name is empty, the destination is returned.<br>
     * 2.&nbsp;If the name starts with a "/", it replaces the 
     *    scheme-specific part of the destination.<br>
     * 3.&nbsp;If the destination is a collection, the name is appended 
     *    to it.<br>
     * 4.&nbsp;Otherwise the last element of the destination is replaced 
     *    by the name, or the name alone is used if the destination has 
     *    no slash.
     * 
     * @param aDestination where the resolution happens 
     * @param aName to be added
     * @return URI with the scheme of the destination
     * @throws URISyntaxException if some non-URI format was passed as an argument
     */
    @Deprecated
    public static URI resolve(URI aDestination, String aName)
    throws URISyntaxException
    {
        assert (aDestination != null) : "The destination is required.";

        URI uri;
        if (StringUtils.isStringNonEmpty(aName)) {

            String path;
            // An absolute name replaces the whole scheme-specific part, including any authority.
            if (aName.startsWith("/")) {
                path = aName; 
            } else {
                String scheme = aDestination.getSchemeSpecificPart();
                if (scheme.endsWith("/")) {
                    path = scheme + aName;
                } else {
                    // drop the last element.
                    int index = scheme.lastIndexOf("/");
                    // A slash only at index 0 counts as no slash, so "/b" with "c" gives just "c".
                    if (index > 0) {
                        path = scheme.substring(0, index + 1) + aName;
                    } else {
                        path = aName;
                    }
                }
            }
            // The three-argument constructor quotes characters that are illegal in a URI, so the
            // name may contain spaces. No fragment is set.
            uri = new URI(aDestination.getScheme(), path, null);
        } else {
            uri = aDestination;
        }            
        return uri;
    }

    /**
     * Operation to convert the string into the lower case. The target 
     * of the request of this implementation is not to depend on the 
     * locale when converting the string into the lower case string.
     * 
     * @param aString input string 
     * @return String in the lowercase characters
     * @throws NullPointerException if the string is passed as <code>null</code>.
     */
    public static final String toLowerCase(String aString)
    {
        // Locale.ENGLISH keeps the result independent of the default locale, for example the
        // Turkish dotless i. Null input throws NullPointerException.
        return aString.toLowerCase(Locale.ENGLISH);
    }
}
