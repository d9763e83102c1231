/*
 * A URL context for theme resources that writes a prefix of the theme's context root plus a
 * separator and adds no suffix. reset must be called with a theme before writePrefix, because
 * reset is the only place contextRoot is set. Both the protected and secure flags are always
 * reported as false, and the flags passed to writePrefix are ignored.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

public class ThemeUrlContext implements UrlContext, Constants {

    /**
     * The standard copyright statement.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Exemplar Systems 2001, 2008 - "
            + "All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Exemplar Systems";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ThemeUrlContext.class);

    protected static final int LOG_LEVEL = 111;

    private Theme theme;
    
    private String contextRoot;
    

    /*
     * @see com.ibm.wps.state.accessors.url.UrlContext#getProtected()
     */
    public boolean getProtected() {
        return false;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.UrlContext#getSecure()
     */
    public boolean getSecure() {
        return false;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.UrlContext#writePrefix(java.io.Writer,java.lang.Boolean,java.lang.Boolean)
     */
    public UrlContextConstant writePrefix(Writer aWriter, Boolean isProtected, Boolean isSecure) throws IOException {
        // If reset has not run, contextRoot is null and Writer.write(String) throws
        // NullPointerException.
        aWriter.write(contextRoot);
        // Writes the first CONTEXT_SEP_LEN characters of a one-character string, so this call
        // requires the constant to be at most one.
        aWriter.write("/", 0, CONTEXT_SEP_LEN);
        return SERVER_RELATIVE_URL;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.UrlContext#writeSuffix(java.io.Writer,com.ibm.wps.state.accessors.url.QueryParameters,java.lang.String)
     */
    public Writer writeSuffix(Writer aWriter, QueryParameters parameters, String fragment) throws IOException {
        // Nothing is written: parameters and fragment are ignored and the writer is returned as
        // given.
        return aWriter;
    }

    /*
     * @see com.ibm.wps.state.accessors.url.UrlContext#dispose()
     */
    public void dispose() {
        // Only the theme is released; contextRoot keeps its last value until the next reset.
        theme = null;
    }

    /**
     * Resets this context for the given theme.
     * 
     * @param aTheme
     *            the new theme, null not allowed.
     * 
     * @throws ModelException
     *             if the context root cannot be retrieved from the theme.
     */
    public void reset(Theme aTheme) throws ModelException {
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) {
            LOGGER.entry(LOG_LEVEL, "reset(aTheme)", new Object[] { aTheme });
        }

        theme = aTheme;
        // The context root is read once and cached here, so later changes to the theme are seen
        // only after reset is called again; getContextRoot may throw ModelException.
        contextRoot = theme.getContextRoot();

        if (log) {
            LOGGER.exit(LOG_LEVEL, "reset(aTheme)");
        }
    }

}
