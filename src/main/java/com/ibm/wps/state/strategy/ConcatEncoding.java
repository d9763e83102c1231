/*
 * Pooled URL encoding that writes a preserialized document followed by the output of another
 * mediator. reset(doc, urlCtx) stores the document and resolves the URL context. getOutputMediator
 * hands out the single inner ConcatenationMediator, which reads the document and an optional
 * override mediator from this object's fields each time it writes. Because the inner mediator
 * shares those fields, one instance serves one use at a time, and reset must come before any
 * write. dispose clears the document and the override, then returns the instance to its pool.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.outputmediators.ResettableOutputMediator;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.XMLReader;

/**
 * Url encoding that concatenates a preserialized document with the output
 * of a further mediator.
 */
public class ConcatEncoding
implements UrlEncoding, com.ibm.wps.state.accessors.url.Constants, com.ibm.wps.state.logging.DebugParser
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    private static final com.ibm.wps.logging.Logger LOGGER
        = com.ibm.wps.logging.LogManager.getLogManager()
                .getLogger (ConcatEncoding.class);

    /**
     * Declared as an inner class so it can read the enclosing encoding's fields. Every value it
     * returns is looked up on each call, so a change made by reset or dispose shows up in the next
     * write.
     */
    public class ConcatenationMediator
    extends ConcatMediator
    implements ResettableOutputMediator
    {
        ObjectIDMapper getMapper()
        {
            return ConcatEncoding.this.ctx.getMapper();
        }

        /**
         * An override set through reset takes precedence; otherwise the context's default mediator
         * is used. dispose clears the override, so a reused pooled instance falls back to the
         * default.
         */
        OutputMediator getOutputMediator()
        {
            if (outputMediator != null)
                return outputMediator;
            else
                return ConcatEncoding.this.ctx.getOutputMediator();
        }

        SerializedDocument getDocument()
        {
            return ConcatEncoding.this.serialized;
        }

        /**
         * Assigns the enclosing encoding's field rather than a field of this mediator, so the
         * override lasts until dispose or another reset. Passing null restores the context's
         * default mediator.
         */
        public void reset (final OutputMediator outputMediator)
        {
            ConcatEncoding.this.outputMediator = outputMediator;
        }
    }

    public interface Context
    {
        ObjectIDMapper      getMapper();
        OutputMediator      getOutputMediator();
        UrlContext          getAbsoluteContext();
        UrlContext          getServerRelativeContext();
    }

    /**
     * Created once per encoding and handed out for every constant, so all callers of one encoding
     * share this mediator and its state.
     */
    protected final OutputMediator  concatMediator = new ConcatenationMediator();
    protected final ObjectPool      pool;
    protected final Context         ctx;

    protected SerializedDocument    serialized;
    protected UrlContext            urlCtx;

    private OutputMediator          outputMediator;

    public ConcatEncoding(Context ctx, ObjectPool pool)
    {
        this.pool = pool;
        this.ctx  = ctx;
    }

    /**
     * Clears the document and the override before pooling, so a reused instance carries no earlier
     * output state. urlCtx is left as it is and is replaced by the next reset.
     */
    public void dispose()
    {
        serialized     = null;
        outputMediator = null;

        if (pool != null)
            pool.put (this);
    }

    public XMLReader getDumpReader(final Map attrs)
    {
        return new com.ibm.wps.state.logging.DebugParserBase(this, attrs)
        {
            public void dump (final Object out)
            throws org.xml.sax.SAXException, IOException
            {
            }
        };
    }

    /**
     * The constant is ignored, and the same shared mediator is returned every time.
     */
    public OutputMediator getOutputMediator (final UrlContextConstant constant)
    {
        return concatMediator;
    }

    public UrlContext getUrlContext()
    {
        return urlCtx;
    }

    /**
     * Null or a server-relative context maps to the server-relative context, and an absolute one
     * maps to the absolute context. A context that is neither yields null. Server-relative is
     * tested first, so a context reporting both is treated as server-relative.
     */
    protected UrlContext getUrlContext (final URLContext urlCtx)
    {
        if (urlCtx != null)
        {
            if (urlCtx.isServerRelative())
                return ctx.getServerRelativeContext();
            if (urlCtx.isAbsolute())
                return ctx.getAbsoluteContext();
            return null;
        }
        else
        {
            return ctx.getServerRelativeContext();
        }
    }

    /**
     * Must be called before the mediator writes, because the write reads the document stored here.
     * The URL context is resolved once, here, and getUrlContext returns it until the next reset.
     */
    public void reset (final SerializedDocument doc, final URLContext urlCtx)
    throws com.ibm.wps.state.strategy.exceptions.ContextDisallowsEncodingException
    {
        serialized = doc;
        this.urlCtx = getUrlContext (urlCtx);
    }

    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toString (this.getClass().getName(), this);
    }
}
