package com.ibm.wps.services.finder;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.services.view.ComponentViewContextImpl;

import java.util.Locale;

/**
 * A class to identify a path that is being checked.  The string representation of this
 * object is built from the root path, markup, path, markup version, locale and file name.
 */
public class FinderPath extends ComponentViewContextImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    protected String rootPath;
    /** relative path */
    protected String path;
    protected String fileName;
    String text = null;

    /**
     * Constructor 
     * @param aRootPath Path under Transformer to start looking for files
     * @param aClient The client that path dispensation is desired for 
     * @param aLocale The locale that path dispensation is desired for
     * @param aMarkup The markup to use for path dispensation
     * @param aPath Additional path segment, may be null
     * @param aFileName The name of the file being searched for
     */
    public FinderPath(String aRootPath, Client aClient, Locale aLocale, Markup aMarkup, String aPath, String aFileName) {
        super(aClient, aLocale, aMarkup);
        rootPath = aRootPath;
        path = aPath;
        fileName = aFileName;
    }
    
    public String getPath() {
        return path;
    }

    /**
     * @return details of path search
     */
    public String toString() {
        // Built once and cached in text, so later changes, such as a different markup version
        // reported by the client, are not reflected. Root, markup, path, client markup version,
        // locale and file name follow in that order, each followed by '/' only when present. For
        // example, root "/themes", path "Default", locale de_CH and file "a.jsp", with no markup
        // or client, give "/themes/Default/de_CH/a.jsp". A null root appears as "null".
        if (text == null) {
            StringBuffer result = new StringBuffer();
            result.append(rootPath);
            result.append('/');
            if (markup != null) {
                result.append(markup.toString());
                result.append('/');
            }
            if (path != null) {
                result.append(path);
                result.append('/');
            }
            if (client != null) {
                try {
                    String version = client.getMarkupVersion();
                    if (version != null) {
                        result.append(version);
                        result.append('/');
                    }
                } catch(ModelException me) {}
            }
            if (locale != null) {
                result.append(locale.toString());
                result.append('/');
            }
            result.append(fileName);
            text = result.toString();
        }
        return text;
    }

    /**
     * @return file name component of this path
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return root path
     */
    public String getRootPath() {
        return rootPath;
    }

}
