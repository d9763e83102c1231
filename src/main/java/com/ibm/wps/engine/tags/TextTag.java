/*
 * Writes a text looked up by key in a resource bundle, optionally run through MessageFormat with
 * collected parameters and through a pooled escaping writer. setPageContext resolves the
 * LocalizedContext from the injected home and must run before doStartTag, which loads the text
 * into iText through it. The container calls the attribute setters, then doEndTag formats, escapes
 * and prints the text and clears the per-use attributes. The escape writer is taken from the
 * shared pool on first need, kept across uses with its format set each time, and returned only in
 * release.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.escape.ResettableEscapeWriter;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.streams.escape.ResettableEscapeWriterPool;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
    Tag handler that writes a localized text looked up in a resource bundle. The text is
    optionally formatted with the given parameters and escaped for the configured format.

    This class is not thread-safe and is meant to be instantiated by a jsp container.
*/
public class TextTag extends TagSupport {
    /**
     * Supplies the context home to the constructor, and the no-argument constructor uses
     * EngineTagParameter.SINGLETON.
     */
    public interface Parameters {
        PortalLocalizedContextHome getPortalLocalizedContextHome();
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private static final String LOG_CLASS = TextTag.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS);

    private static final long serialVersionUID = 1L;

    /**
     * Set once per handler and used in every setPageContext call to derive locCtx.
     */
    private final PortalLocalizedContextHome PORTAL_CTX_HOME;

    // ******************************************************************************************************************
    // attributes
    // ******************************************************************************************************************

    private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

    /**
     * Pooled writer held between tag uses and handed back only by returnEscapeWriter, which
     * release calls.
     */
    private ResettableEscapeWriter<? super Writer> cachedEscapeWriter;

    /**
     * Null means the text is printed unescaped; setEscape and setEscapeXml both write this field,
     * and whichever the container calls last wins.
     */
    private ResettableEscapeWriter.FORMAT escapeFormat;

    private final ObjectPool<ResettableEscapeWriter<? super Writer>> escapeWriterPool
        = (ObjectPool)ResettableEscapeWriterPool.SINGLETON;

    private String iBundle = null;

    private String iKey = null;

    /**
     * Created on the first addParam call; null and empty both mean no MessageFormat pass.
     */
    private List<String> iParams = null;

    /**
     * Filled by doStartTag and read by doEndTag, and it stays null when the bundle or key is
     * missing, so nothing is printed.
     */
    private String iText = null;

    private LocalizedContext locCtx;

    public TextTag() {
        this( EngineTagParameter.SINGLETON);

        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering( LOG_CLASS, "TextTag()");
            LOGGER.exiting( LOG_CLASS, "TextTag()");
        }
    }

    public TextTag( final Parameters aParameters) {
        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering( LOG_CLASS, "TextTag(aParameters)", aParameters);
        }

        PORTAL_CTX_HOME = aParameters.getPortalLocalizedContextHome();

        if (bIsLogging) {
            LOGGER.exiting( LOG_CLASS, "TextTag(aParameters)", this);
        }
    }

    /**
     * Parameters keep their call order and map to the placeholders {0}, {1} and so on in the
     * looked-up text.
     */
    void addParam( String aParam) {
        if (iParams == null)
            iParams = new LinkedList<String>();

        iParams.add( aParam);
    }

    public int doEndTag() throws JspException {
        if (bIsLogging) LOGGER.entering( LOG_CLASS, "doEndTag()");

        try {
            try {
                // For example, text 'Hello {0}, {1} items' with parameters x and 3 becomes 'Hello
                // x, 3 items'. Without parameters the text is printed as is, so quotes and braces
                // are interpreted by MessageFormat only when at least one parameter exists.
                if (iText != null) {

                    // execute message formatter if there are parameters
                    if (iParams != null && iParams.size() > 0)
                        iText = MessageFormat.format( iText, iParams.toArray());

                    if (escapeFormat != null) {
                        final ResettableWriter escapeWriter = getEscapeWriter();
                        assert escapeWriter != null;

                        // The writer is reset with this page's current JspWriter before each write
                        // because the same instance is cached across tag uses.
                        escapeWriter.reset( this.pageContext.getOut());

                        try {
                            // print result through the escaping writer
                            if (bIsLogging) {
                                LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doEndTag()", "Escaping text [{0}] for format [{1}].", new Object[] { iText, escapeFormat });
                            }

                            escapeWriter.write( iText);

                        } finally {
                            // Closing does not give the writer back to the pool, since that
                            // happens only in release.
                            Utils.finallyClose( escapeWriter);

                        }

                    } else {
                        // print value
                        if (bIsLogging) {
                            LOGGER.logp( LOG_LEVEL, LOG_CLASS, "doEndTag()", "Writing text [{0}] without escaping.", iText);
                        }

                        this.pageContext.getOut().print( iText);

                    }
                }

            } catch (IOException e) {
                if (bIsLogging) LOGGER.log( Level.WARNING, "warning", e);

                // The warning is logged only when FINER is enabled, but the IOException is always
                // rethrown, and the outer finally still clears the attributes.
                throw new JspException( e);

            } catch (Throwable e) {
                // Any other failure, including a pattern error from MessageFormat, is logged and
                // swallowed, so the page continues with EVAL_PAGE.
                LOGGER.log( Level.SEVERE, "unexpected", e);

            }

            super.doEndTag();

        } finally {
            // Runs even when a JspException escapes, so attributes never carry over into the next
            // use of this handler.
            resetCustomAttributes();

        }

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doEndTag()");

        return EVAL_PAGE;
    }

    public int doStartTag() {
        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) LOGGER.entering( LOG_CLASS, "doStartTag()");

        // The body is included whenever the bundle resolves, even when no key is set; a missing
        // bundle or a failed lookup skips it.
        int returnValue = EVAL_BODY_INCLUDE;

        try {

            if (bIsLogging) LOGGER.log( LOG_LEVEL, "Looking for resource bundle [{0}].", iBundle);

            // locCtx comes from setPageContext, and if it is null, the NullPointerException falls
            // into the Throwable branch and the body is skipped.
            final ResourceBundle resourceBundle = locCtx.getResourceBundle(iBundle, Thread.currentThread().getContextClassLoader());

            if (resourceBundle != null) {

                if (iKey != null) {
                    // If this lookup throws MissingResourceException, the body is skipped and
                    // iText stays null.
                    iText = StringUtils.getString( iKey, resourceBundle);

                }

            } else {
                if (bIsLogging) LOGGER.log( LOG_LEVEL, "Resource bundle [{0}] not found.", iBundle);

                returnValue = SKIP_BODY;
            }

        } catch (MissingResourceException mre) {
            LOGGER.log( Level.SEVERE, "Resource not found.", mre);
            returnValue = SKIP_BODY;

        } catch (Throwable t) {
            LOGGER.log( Level.SEVERE, "unexpected", t);
            returnValue = SKIP_BODY;

        }

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doStartTag()");

        return returnValue;
    }

    private final ResettableWriter<? super Writer> getEscapeWriter() throws ObjectInstantiationException {
        return getEscapeWriter( this.escapeFormat);
    }

    /**
     * Reuses the cached writer if present, otherwise takes one from the pool, and always sets the
     * requested format because the cached writer may have served a different one.
     */
    private final ResettableWriter<? super Writer> getEscapeWriter( final ResettableEscapeWriter.FORMAT aFormat)
    throws ObjectInstantiationException {
        if (bIsLogging) LOGGER.entering( LOG_CLASS, "getEscapeWriter(aFormat)", aFormat);

        // Get an EscapeWriter from the pool of writers if previously none was available
        if (this.cachedEscapeWriter == null) {
            this.cachedEscapeWriter = this.escapeWriterPool.get();

            if (bIsLogging) LOGGER.log( LOG_LEVEL, "Fetching a writer from the pool ...");

        }

        this.cachedEscapeWriter.setFormat( aFormat);

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "getEscapeWriter(aFormat)");

        return this.cachedEscapeWriter;
    }

    /**
     * Clears the format, gives the pooled writer back and drops the context before TagSupport's
     * own release.
     */
    public void release() {
        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) LOGGER.entering( LOG_CLASS, "release()");

        this.escapeFormat = null;

        returnEscapeWriter();

        this.locCtx = null;

        super.release();

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "release()");
    }

    /**
     * Clears only the per-use attributes; the cached writer and locCtx remain until release or the
     * next setPageContext.
     */
    public void resetCustomAttributes() {

        this.iBundle = null;
        this.iKey = null;
        this.iText = null;
        this.iParams = null;
        this.escapeFormat = null;
    }

    /**
     * Nulling the field after put keeps a second call from returning the same writer to the pool
     * twice.
     */
    private final void returnEscapeWriter() {
        // Make sure the Writers are returned to the pool after this call.
        if (this.cachedEscapeWriter != null) {
            this.escapeWriterPool.put( this.cachedEscapeWriter);
            this.cachedEscapeWriter = null;
        }
    }

    // ******************************************************************************************************************
    // Custom attribute setters
    // Methods called when the jsp container passes the configuration specified in jsp page
    // ******************************************************************************************************************

    public void setBundle( final String aBundle) {
        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) LOGGER.entering( LOG_CLASS, "setBundle(aBundle)", new Object[] { aBundle });

        this.iBundle = aBundle;

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setBundle(aBundle)");
    }

    public void setEscape( final String aEscape) {
        if (bIsLogging) LOGGER.entering( LOG_CLASS, "setEscape(aEscape)", new Object[] { aEscape });

        // Replaces any format that setEscapeXml set earlier.
        this.escapeFormat = ResettableEscapeWriter.valueOf( aEscape);

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setEscape(aEscape)", this.escapeFormat);
    }

    // Switches XML escaping on or off
    public void setEscapeXml( final String aEscapeXML) {
        try {
            // Boolean.valueOf is true only for 'true' in any letter case, so null or any other
            // text turns escaping off, even a format chosen by setEscape.
            if (Boolean.valueOf( aEscapeXML).booleanValue()) {
                this.escapeFormat = ResettableEscapeWriter.FORMAT.XML;

            } else {
                this.escapeFormat = null;

            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable( e);

        }
    }

    public void setKey( final String aKey) {
        final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) LOGGER.entering( LOG_CLASS, "setKey(aKey)", new Object[] { aKey });

        this.iKey = aKey;

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setKey(aKey)");
    }

    public void setPageContext( final PageContext ctx) {
        // Refreshes the cached logging flag for each page, so logging changes apply to later uses
        // of this handler.
        this.bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

        if (bIsLogging) LOGGER.entering( LOG_CLASS, "setPageContext(ctx)");

        super.setPageContext( ctx);

        // Each page gets its own LocalizedContext, which doStartTag uses to pick the bundle.
        locCtx = PORTAL_CTX_HOME.getLocalizedContext( ctx);

        assert locCtx != null;

        if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setPageContext(ctx)");
    }
}
