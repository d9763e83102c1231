/*
 * Builds a key from a servlet context, root path, the client's markup name and version, a locale,
 * a file path and a file name, for use in hash-based maps. Null string inputs are replaced by the
 * shared NULL sentinel, so equals can compare them by reference first and by value next. The hash
 * is computed once in the constructor by XORing the component hashes. hashCode returns it, and
 * equals uses it as a first check. The context takes part in equals only, by identity, and is left
 * out of the hash.
 */
package com.ibm.wps.services.finder;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;

import java.util.Locale;

import javax.servlet.ServletContext;

/**
 * Composite key for identifying resources
 */
class FinderCompositeKey {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    /**
     * Sentinel stored for absent string parts. The constructor compares against this exact
     * instance with == and !=, so a different string whose text is null counts as a real value in
     * the hash.
     */
    private static final String NULL = "null";
    private ServletContext context;
    private String rootPath;
    private String clientMarkupName;
    private String clientMarkupVersion;
    private Locale locale;
    private String filePath;
    private String fileName;
    private int hash;

    /**
     * aFileName must be non-null, because its hashCode is taken unconditionally at the end of this
     * constructor.
     */
    protected FinderCompositeKey(ServletContext aContext, String aRootPath, Client aClient, Locale aLocale, String aFilePath, String aFileName) {
        context = aContext;
        rootPath = (aRootPath == null) ?
                NULL
                : aRootPath;
        if (aClient == null) {
            clientMarkupName = NULL;
            clientMarkupVersion = NULL;
        } else {
            // The client must also implement the Jetspeed portlet Client interface to supply its
            // markup name; otherwise the cast throws ClassCastException out of the constructor.
            clientMarkupName = ((org.apache.jetspeed.portlet.Client)aClient).getMarkupName();
            // If reading the version throws ModelException, the version stays null and becomes
            // NULL below, so such a client keys like one with no version.
            try {
                clientMarkupVersion = aClient.getMarkupVersion();
            } catch(ModelException e) {}
            if (clientMarkupName == null)
                clientMarkupName = NULL;
            if (clientMarkupVersion == null)
                clientMarkupVersion = NULL;
        }
        // Locale and file name are stored as given, without the sentinel, so equals tests a null
        // locale separately.
        locale = aLocale;
        filePath = (aFilePath == null) ?
                NULL
                : aFilePath;
        fileName = aFileName;
        // Sentinel parts are skipped, so a missing part adds nothing to the hash. Example: root
        // path /skins, no client, no locale, no file path and file a.gif give hash =
        // "/skins".hashCode() ^ "a.gif".hashCode().
        if (rootPath == NULL)
            hash = 0;
        else
            hash = rootPath.hashCode();
        if (clientMarkupName != NULL)
            hash ^= clientMarkupName.hashCode();
        if (clientMarkupVersion != NULL)
            hash ^= clientMarkupVersion.hashCode();
        if (locale != null)
            hash ^= locale.hashCode();
        if (filePath != NULL)
            hash ^= filePath.hashCode();

        hash ^= fileName.hashCode();
    }

    public int hashCode() {
        return hash;
    }

    public boolean equals(Object o) {
        try {
            if (o == null)
                return false;
            // Compare the cached hash first, then each component
            FinderCompositeKey key = (FinderCompositeKey)o;
            // Differing cached hashes prove inequality cheaply; equal hashes still need the
            // component checks below.
            if (key.hash != hash)
                return false;
            // Contexts match only when they are the same instance.
            if (key.context != context)
                return false;
            if (rootPath != key.rootPath) {
                if ((rootPath == null) && (key.rootPath != null))
                    return false;
                if ((rootPath != null) && (key.rootPath == null))
                    return false;
                if (rootPath != null && !rootPath.equals(key.rootPath))
                    return false;
            }
            // Neither markup field is ever null after construction, so calling equals here cannot
            // fail; the identity test settles the sentinel-to-sentinel case first.
            if ((clientMarkupName != key.clientMarkupName) && !clientMarkupName.equals(key.clientMarkupName)) {
                return false;
            }
            if ((clientMarkupVersion != key.clientMarkupVersion) && !clientMarkupVersion.equals(key.clientMarkupVersion)) {
                return false;
            }
            if ((locale == null) && (key.locale != null))
                return false;
            if ((locale != null) && (key.locale == null)) {
                return false;
            }
            if (locale != null && !locale.equals(key.locale))
                return false;
            if (filePath != key.filePath) {
                if ((filePath == null) && (key.filePath != null))
                    return false;
                if ((filePath != null) && (key.filePath == null))
                    return false;
                if (filePath != null && !filePath.equals(key.filePath))
                    return false;
            }
            if (!fileName.equals(key.fileName)) {
                return false;
            }
            return true;
        } catch(ClassCastException e) {
            return false;
        }
    }

    public String toString() {
        StringBuffer result = new StringBuffer(200);
        if (context != null) {
            result.append("context=");
            result.append(context.toString());
        }
        // The root path, markup fields and file path are never null after construction, so absent
        // ones print as the text null; only the context and locale can be left out.
        if (rootPath != null) {
            result.append(" rootPath=");
            result.append(rootPath);
        }
        if (clientMarkupName != null) {
            result.append(" markup name=");
            result.append(clientMarkupName);
        }
        if (clientMarkupVersion != null) {
            result.append(" markup version=");
            result.append(clientMarkupVersion);
        }
        if (locale != null) {
            result.append(" locale=");
            result.append(locale);
        }
        if (filePath != null) {
            result.append(" path=");
            result.append(filePath);
        }
        if (fileName != null) {
            result.append(" filename=");
            result.append(fileName);
        }
        return result.toString();
    }
}
