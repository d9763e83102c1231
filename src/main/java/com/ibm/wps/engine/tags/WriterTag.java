package com.ibm.wps.engine.tags;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.escape.ResettableEscapeWriter;
import com.ibm.wps.state.streams.StreamUtils;
import com.ibm.wps.state.streams.escape.ResettableEscapeWriterPool;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/** 
 * Provides simple text content insertion into the response JSP stream.
 * 
 * This tag accepts any Java object.
 * 
 * Note: this class uses a pooled escape writer for its output.
 *
 */
public class WriterTag implements
	javax.servlet.jsp.tagext.Tag {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    public static final ResettableEscapeWriter.FORMAT DEFAULT_FORMAT = ResettableEscapeWriter.FORMAT.XML;
    
    private static final String LOG_CLASS = WriterTag.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Refreshed in setPageContext, so a change of log level takes effect at the next page use of
     * this instance.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Kept across doStartTag/doEndTag cycles and handed back to the pool only in release.
     */
    private ResettableEscapeWriter<? super Writer> cachedEscapeWriter;
    private ResettableEscapeWriter.FORMAT escapeFormat = DEFAULT_FORMAT;
    private Writer escapeWriter;
    private final ObjectPool<ResettableEscapeWriter<? super Writer>> escapeWriterPool = (ObjectPool) ResettableEscapeWriterPool.SINGLETON;
    private JspWriter oldWriter;

    protected PageContext pageContext;
    private Tag parentTag;

    private Object value;

    /**
     * Tag's handler of this event.
     * 
     * Pops a pushed body, closes the escape writer and resets the tag.
     */
    public int doEndTag() throws JspException {

	// doEndTag is only valid after a doStartTag that got as far as setting escapeWriter.
	assert escapeWriter != null;
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "doEndTag()");
	}

	try {
	    // oldWriter is set only when doStartTag pushed a body, so this pop pairs with that push.
	    // Without it, the page's out would stay the escape writer.
	    if (oldWriter != null) {
		JspWriter popped = pageContext.popBody();
		assert popped == oldWriter;
	    }
	    escapeWriter.close();
	} catch (IOException e) {
	    throw new JspException(e);
	} finally {
	    // Runs even when closing fails, so the next doStartTag finds escapeWriter and oldWriter
	    // null, as its asserts require. The cached pooled writer is kept.
	    init();
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "doEndTag()", EVAL_PAGE);
	}

	return EVAL_PAGE;
    }

    /**
     * Tag's handler of this event.
     * 
     * The configuration of the the escape writer will configure its output to be the
     * WriterTag.pageContext.out. If the value can be written directly, it is written to that
     * output, which avoids pushing the top-level JspWriter.
     */
    public int doStartTag() throws JspException
    {
	// Both fields are cleared by init. A non-null value means the previous use did not finish with
	// doEndTag.
	assert escapeWriter == null;
	assert oldWriter == null;

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "doStartTag()");
	}

	int nextAction;
	try {
	    final ResettableWriter<? super Writer> escapeWriter = getEscapeWriter();
	    assert escapeWriter != null;

	    JspWriter oldWriter = pageContext.getOut();
	    // Points the escape writer at the current out before anything is written through it.
	    escapeWriter.reset(oldWriter);
	    this.escapeWriter = escapeWriter;

	    // Where the value can be written directly at this tag, no scope has to be pushed
	    // in the JSP engine.
	    if (writeValue(escapeWriter)) {
		// The value has been written through the escape writer, so the body is skipped and nothing
		// is pushed.
		nextAction = Tag.SKIP_BODY;
	    } else {
		// The value was not fully written, so the body is evaluated with out replaced by the
		// escape writer. oldWriter records the push for doEndTag.
		this.oldWriter = oldWriter;
		JspWriter newWriter = pageContext.pushBody(escapeWriter);
		assert newWriter == pageContext.getOut();
		nextAction = Tag.EVAL_BODY_INCLUDE;
	    }
	} catch (Exception e) {
	    throw new JspException(e);
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "doStartTag()", nextAction);
	}

	return nextAction;
    }

    @SuppressWarnings("unchecked")
    private final ResettableWriter<? super Writer> getEscapeWriter()
	    throws ObjectInstantiationException
    {
	return getEscapeWriter(escapeFormat);
    }

    @SuppressWarnings("unchecked")
    private final ResettableWriter<? super Writer> getEscapeWriter(ResettableEscapeWriter.FORMAT aFormat)
	    throws ObjectInstantiationException {

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "getEscapeWriter(aFormat)",
		    new Object[] { aFormat });
	}

	if (cachedEscapeWriter == null) {
	    cachedEscapeWriter = escapeWriterPool
		    .get();

	    if (bIsLogging) {
		LOGGER.log(LOG_LEVEL, "Fetching a writer from the pool ...");
	    }
	}
	// Set on every fetch because the cached writer keeps whatever format its previous use gave it.
	cachedEscapeWriter.setFormat(aFormat);

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "getEscapeWriter(aFormat)");
	}

	return cachedEscapeWriter;
    }

    public Tag getParent() {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "getParent()");
	}

	final Tag ret = parentTag;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "getParent()", ret);
	}

	return ret;
    }

    private final void init() {

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "init()");
	}

	escapeFormat = DEFAULT_FORMAT;
	value = null;
	escapeWriter = null;
	oldWriter = null;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "init()");
	}
    }

    public void release() {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "release()");
	}

	// init leaves the cached writer alone. Only this call returns it to the pool, and only once,
	// since the field is then cleared.
	init();
	returnEscapeWriter();
	parentTag = null;
	pageContext = null;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "release()");
	}
    }

    private final void returnEscapeWriter() {
	if (cachedEscapeWriter != null) {
	    escapeWriterPool.put(cachedEscapeWriter);
	    cachedEscapeWriter = null;
	}
    }

    public void setEscape(String aEscape) {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "setEscape(aEscape)",
		    new Object[] { aEscape });
	}

	// The format applies to the current use only, since init resets it to XML.
	escapeFormat = ResettableEscapeWriter.valueOf(aEscape);

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "setEscape(aEscape)", escapeFormat);
	}
    }

    public void setPageContext(PageContext aPageContext) {
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)",
		    new Object[] { aPageContext });
	}

	init();
	pageContext = aPageContext;
	parentTag = null;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)");
	}
    }

    public void setParent(Tag aParent) {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "setParent(aParent)",
		    new Object[] { aParent });
	}

	parentTag = aParent;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "setParent(aParent)");
	}
    }

    public void setValue(Object aValue) {
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "setValue(aValue)",
		    new Object[] { aValue });
	}

	value = aValue;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "setValue(aValue)");
	}
    }

    /**
     * Writes value directly into the output writer if escaping is not required. This avoids the
     * overhead of buffered escape writer that would otherwise be escaping nothing.
     * 
     * @param aOut the writer to write the value to
     * @return <code>true</code> if the value has been written
     */
    protected boolean writeValue(final Writer aOut) throws IOException {
	assert aOut != null;

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "writeValue(aOut)",
		    new Object[] { aOut });
	}

	// The result decides in doStartTag whether the body is skipped or pushed. Subclasses override
	// this to change that choice.
	boolean escaped = StreamUtils.write(aOut, value);

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "writeValue(aOut)", escaped);
	}

	return escaped;
    }
    
    /** Holder for external dependencies. */
    public interface Dependencies {
	
	/** Gets a portal resolver service controller. */
	public PortalPocServiceHome getPocServiceHome();
	
    }

}
