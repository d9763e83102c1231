package com.ibm.wps.resolver.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Provides a base for body-less custom tags that take an optional uri attribute
 * and write a URL.
 */
public abstract class BaseUrlTag implements Tag, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(BaseUrlTag.class);


    /**
     * Null means the attribute was not set. This differs from an explicit false.
     */
    private Boolean bIsProtected;

    private Boolean bIsSecure;

    /**
     * The {@link javax.servlet.jsp.PageContext} instance.
     * Declared 'protected' since this may be useful for subclasses.
     */
    protected PageContext ctx;

    private ResettableWriter escapeWriter;

    private ResettableWriter leafWriter;

    /**
     * Parent tag instance, if any.
     * Declared 'protected' since this may be useful for subclasses.
     */
    protected Tag parent;

    private ResettableWriter resettableOut;

    private String uri;


    /**
     * Returns the XML escaping writer, shared through the page context.
     */
    protected ResettableWriter getEscapeWriter()
    {
        // Requires setPageContext first. The writer is stored in the page context under
        // KEY_WRITER, so every tag on the page reuses the first one created. That shared writer
        // wraps the leaf writer of the tag that created it.
        if (escapeWriter == null)
        {
            escapeWriter = (ResettableWriter) ctx.getAttribute(KEY_WRITER);

            if (escapeWriter == null)
            {
                escapeWriter = new ResettableXmlEscapeWriter(getLeafWriter());
                ctx.setAttribute(KEY_WRITER, escapeWriter);
            }
        }
        return escapeWriter;
    }


    /**
     * Created lazily and kept for the life of this tag instance.
     */
    protected ResettableWriter getLeafWriter()
    {
        if (leafWriter == null)
        {
            leafWriter = new LeafWriter();
        }
        return leafWriter;
    }


    public Tag getParent()
    {
        return parent;
    }


    public ResettableWriter getResettableOut()
    {
        // If escapeXml was never set, output defaults to the escaping writer because
        // DEFAULT_ESCAPE_XML is true.
        if (resettableOut == null)
        {
            setEscapeWriter();
        }
        return resettableOut;
    }


    protected String getUri()
    {
        return uri;
    }


    /**
     * @return The 'protected' flag.
     */
    public Boolean isProtected()
    {
        return bIsProtected;
    }


    /**
     * @return The 'secure' flag.
     */
    public Boolean isSecure()
    {
        return bIsSecure;
    }


    public void release()
    {
        // The cached escape and leaf writers and the protected and secure flags are kept across
        // release. Only resettableOut is recomputed on next use.
        uri    = null;
        ctx    = null;
        parent = null;
        resettableOut = null;
    }


    private ResettableWriter setEscapeWriter()
    {
        return setEscapeWriter(DEFAULT_ESCAPE_XML);
    }


    private ResettableWriter setEscapeWriter(final boolean bEscapeXml)
    {
        if (bEscapeXml)
            this.resettableOut = getEscapeWriter();
        else
            this.resettableOut = getLeafWriter();

        return resettableOut;
    }


    private ResettableWriter setEscapeWriter(final Boolean bEscapeXml)
    {
        // A null value falls back to DEFAULT_ESCAPE_XML.
        return bEscapeXml != null ? setEscapeWriter(bEscapeXml.booleanValue()) : setEscapeWriter ();
    }


    /***** Attribute-Based Mutators ('setXxx' Methods) ******/


    /**
     * @param escapeXml The String-based 'escapeXml' value.
     */
    public void setEscapeXml(String escapeXml)
    {
        setEscapeWriter(StringUtils.booleanOf(escapeXml));
    }


    public void setPageContext(final PageContext pageCtx)
    {
        this.ctx = pageCtx;
    }


    public void setParent(final Tag parent)
    {
        this.parent = parent;
    }


    /**
     * @param protectedRsrc The String-based 'protected' setting.
     */
    public void setProtected(String protectedRsrc)
    {
        bIsProtected = StringUtils.booleanOf(protectedRsrc);
    }


    /**
     * @param secure The String-based 'secure' value.
     */
    public void setSecure(String secure)
    {
        bIsSecure = StringUtils.booleanOf(secure);
    }


    /**
     * @param uri The URI to be processed by this tag.
     */
    public void setUri(String uri)
    {
        this.uri = uri;
    }

}
