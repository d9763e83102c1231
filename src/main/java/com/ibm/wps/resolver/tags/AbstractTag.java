/*
 * Base for JSP tag handlers that need a PocService bound to the current page. setPageContext
 * obtains a fresh service for each page context from the CorPocServiceHome supplied through
 * Dependencies. getContext reads that service's context, so setPageContext must run before it.
 * dispose drops the page and parent references but keeps the service, while release also disposes
 * the service.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provides an abstract base-class for tag handlers.
 */
public abstract class AbstractTag implements Tag, Disposable, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int  LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AbstractTag.class);

    private PageContext pageCtx;

    private Tag parent;

    private PocService pocService;

    /**
     * Injected once at construction and used on every setPageContext call to bind a service to the
     * page.
     */
    private final CorPocServiceHome corPocServiceHome;


    protected AbstractTag(final Dependencies deps)
    {
        this.corPocServiceHome = deps.getCorPocServiceHome();
    }


    /**
     * Returns the context of the associated {@link PocService}.
     *
     * @return The context instance.
     *
     * @deprecated Use {@link #getContext()}.
     */
    @Deprecated
    protected final Context createContext()
    {
        return getContext();
    }


    public void dispose()
    {
        parent = null;
        pageCtx = null;
    }


    /**
     * Returns the context of the associated {@link PocService}.
     *
     * @return The context instance.
     */
    protected final Context getContext()
    {
        // Valid only after setPageContext has stored a service; release sets it back to null.
        assert pocService != null;

        return pocService.getContext();
    }


    public XMLReader getDumpReader(final Map state)
    {
        return new DebugParserBase(this, state)
        {
            public void dump(final Object obj) throws SAXException, IOException
            {
                dumpObject("parent",  parent);
                dumpObject("pageCtx", pageCtx);
            }
        };
    }


    protected PageContext getPageContext()
    {
        return this.pageCtx;
    }


    /**
     * Same as {@link TagSupport#getParent()}.
     */
    public Tag getParent()
    {
        return parent;
    }


    /**
     * Returns the {@link PocService} instance associated with this tag.
     */
    public PocService getPocService()
    {
        return pocService;
    }


    /**
     * Same as {@link TagSupport#release()}.
     */
    public void release()
    {
        dispose();

        // After release the field is null, so a reused handler needs a new page context before
        // getContext is called again.
        pocService.dispose();
        pocService = null;
        pageCtx    = null;
        parent     = null;
    }


    /**
     * Same as {@link TagSupport#setPageContext(PageContext)}.
     */
    public void setPageContext(final PageContext pageCtx)
    {
        assert pageCtx != null;

        try
        {
            this.pageCtx = pageCtx;
            final PocService previous = this.pocService;
            // The new service is obtained before the old one is disposed. If the lookup throws,
            // the field still holds the old, undisposed service while pageCtx already holds the
            // new page.
            this.pocService = this.corPocServiceHome.getCorPocService(this.pageCtx);
            assert pocService != null;
            if (previous != null)
            {
                previous.dispose();
            }
        }
        catch (final StateException e)
        {
            // Tag.setPageContext declares no checked exceptions, so the StateException is wrapped
            // in an unchecked one.
            throw new RuntimeException(e);
        }
    }


    /**
     * Same as {@link TagSupport#setParent(Tag)}.
     */
    public void setParent(final Tag parent)
    {
        this.parent = parent;
    }


    public String toString()
    {
        return Helper.toString(this);
    }


    /**
     * Supplies what a subclass must pass to the constructor; only the service home is needed here.
     */
    public interface Dependencies
    {
        CorPocServiceHome getCorPocServiceHome();
    }
}
