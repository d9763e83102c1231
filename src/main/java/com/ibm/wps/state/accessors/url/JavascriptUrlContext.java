/*
 * Wraps a URL in a javascript: call whose first two arguments are the requested secure and
 * protected flags as quoted strings and whose third is the URL itself. writePrefix opens the call,
 * the caller writes the URL body, and writeSuffix closes the quote and parenthesis, so the two
 * must be used as a pair. The secure flag belongs to each instance and is set by reset; instances
 * are pooled.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

/**
 * The Javascript context writes out EN's in the Javascript link form.<BR>
 * e.g.<BR>
 * javascript:
 */
public class JavascriptUrlContext extends UrlContextBase {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(JavascriptUrlContext.class);

    protected final ObjectPool pool;

    /**
     * This context's own secure flag, set by reset and reported by isSecure().
     */
    protected boolean isSecure;

    public JavascriptUrlContext(ObjectPool sysPool) {
        pool = sysPool;
    }

    /**
     * The URL body is written between this prefix and writeSuffix. For secure=true,
     * protected=false the whole result reads javascript:function('true', 'false', '<url>').
     */
    public UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean _protected) throws IOException {
        writer.write("javascript:");
        writer.write("function(");
        writer.write("\'");
        writer.write(String.valueOf(isSecure(secure)));
        writer.write("\', \'");
        writer.write(String.valueOf(isProtected(_protected)));
        writer.write("\', \'");

        // RELATIVE_URL tells the caller that no scheme or server part was written.
        return RELATIVE_URL;
    }

    /**
     * Only closes the string and the call; the query parameters and the fragment are not written.
     */
    public Writer writeSuffix(Writer writer, QueryParameters parameters, String aFragment) throws IOException {
        writer.write("\')");

        return writer;
    }

    @Override
    protected boolean isSecure() {
        return isSecure;
    }

    public void reset(boolean _isSecure, boolean _isProtected, UrlEncoder encoder) {
        super.reset(_isProtected, encoder);
        isSecure = _isSecure;
    }

    /**
     * Returns the instance to its pool when one was given.
     */
    @Override
    public void dispose() {
        if (pool != null)
            pool.put(this);
    }
}
