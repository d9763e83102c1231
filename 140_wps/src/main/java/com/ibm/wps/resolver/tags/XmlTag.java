package com.ibm.wps.resolver.tags;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;
import javax.xml.transform.URIResolver;

/**
 * <P>
 * Base class for tags that write XML into the containing page. When the tag
 * starts, a &lt;pre&gt; element is opened in the page writer and the output is
 * XML-escaped, so that tags like 'div' show up as text in the containing page.
 * The &lt;pre&gt; element is closed when the tag ends.
 * <P>
 * 
 */
abstract public class XmlTag extends AbstractXmlTag
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1L;
    
    /** The escape writer into which the tags or beans write. */
    protected final ResettableWriter escapeWriter;

    /**
     * Creates the escape writer.
     */
    public XmlTag()
    {
        super();

        // Created once around a LeafWriter. doStartTag resets it onto the page writer each time.
        escapeWriter = new ResettableXmlEscapeWriter(new LeafWriter());
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException
    {
        try
        {
            // The parent end tag runs first, so all content passes through the escape writer
            // before it is closed.
            final int result = super.doEndTag();
            
            // The closing element is written straight to the page writer after the escape writer
            // is closed, so "</pre>" itself is not escaped.
            escapeWriter.close();
            ((Writer)pageContext.getOut()).write("</pre>");
            
            return result;
        }
        catch (final IOException e)
        {
            // Tag methods may throw only JspException, so I/O failures are wrapped.
            throw new JspException(e);
        }
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        try
        {
            final Writer out = pageContext.getOut();
            
            // The opening element goes to the page writer before the escape writer is attached, so
            // it is not escaped.
            out.write("<pre width='120'>");
            escapeWriter.reset(out);
            return super.doStartTag();
        }
        catch (final IOException e)
        {
            throw new JspException(e);
        }
    }

    /**
     * @see com.ibm.wps.resolver.tags.AbstractXmlTag#getURIResolver()
     */
    protected abstract URIResolver getURIResolver();

    /**
     * Returns the escaping writer that the output goes to.
     */
    protected Writer getWriter()
    {
        return escapeWriter;
    }
}
