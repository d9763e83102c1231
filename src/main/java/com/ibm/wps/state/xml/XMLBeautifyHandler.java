package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that renders the parsed document as styled HTML.
 */
public class XMLBeautifyHandler
    extends DefaultHandler
    implements XMLWriter, LexicalHandler
{
    /**
     * Copyright notice
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /** Log level */
    protected static final int LOG_LEVEL = 111;

    /** Logger */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(XMLBeautifyHandler.class);

    /** Escaping writer that forwards to the delegate */
    private final ResettableWriter escape;

    /** Writer delegate */
    private ResettableWriter delegate;

    /** Mappings (prefixes to namespaces)*/
    private final Map<String, String> mappings = Collections.newHashMap();

    /** Per nesting level, indicates whether a list layer has been opened */
    private final Stack<Boolean> stack = new Stack<>();

    /** Is in a comment */
    private boolean bIsInComment;

    /** Is an open start tag */
    private boolean bIsOpenStartTag;

    /**
     * Outputs the beautify styles used.
     *
     * @param writer writer
     * @throws IOException IOException
     */
    public static void writeDefaultStyles(final Writer writer)
        throws IOException
    {
        // These class names match the spans the handler writes; the 'attribute', 'namespace' and
        // 'instruction' spans get no rule here, so they inherit the .document styles.
        writer.write(".document {font-family: monospace; font-weight: normal; color: black;}");
        writer.write(".document li {list-style-type: none;}");
        writer.write(".document ul {margin-left: 0; padding-left: 2em;}");
        writer.write(".document .name {font-weight: bold;}");
        writer.write(".document .value {color: DarkGreen;}");
        writer.write(".document .tag {color: DarkOrange;}");
        writer.write(".document .comment {color: DarkGray;}");
        writer.write(".document .target {color: DarkViolet;}");
    }

    /**
     * Starts a comment.
     *
     * @throws IOException IOException
     */
    protected void startComment()
        throws IOException
    {
        // Consecutive comment() calls with nothing in between share one <li> and span. The comment
        // is closed only by the next non-comment event or by endDocument.
        if (!bIsInComment)
        {
            // The comment is a child item of the current level, so the level's <ul> must be opened
            // before its <li>.
            startLayer();

            delegate.write("<li><span class='comment'>&lt;!-- ");

            bIsInComment = true;
        }
    }

    /**
     * Closes a comment.
     *
     * @throws IOException IOException
     */
    protected void closeComment()
        throws IOException
    {
        if (bIsInComment)
        {
            delegate.write("--&gt;</span></li>");

            bIsInComment = false;
        }
    }

    /**
     * Closes the open start tag
     *
     * @param b true if it is an empty element
     * @return returns true if there was an open start tag.
     * @throws IOException IOException
     */
    protected boolean closeOpenStartTag(final boolean b)
        throws IOException
    {
        if (bIsOpenStartTag)
        {
            if (b)
            {
                delegate.write("<span class='tag'>/&gt;</span>");
            }
            else
            {
                delegate.write("<span class='tag'>&gt;</span>");
            }

            bIsOpenStartTag = false;

            return true;
        }

        return false;
    }

    /**
     * Creates a new beautify handler
     *
     * @param writer delegate writer
     * @throws IOException IOException
     */
    public XMLBeautifyHandler(final ResettableWriter writer)
        throws IOException
    {
        assert writer != null;

        // Markup goes straight to the delegate, while names, values and text go through this
        // escaping writer. reset points the escaping writer at the same delegate.
        escape = new ResettableXmlEscapeWriter(new LeafWriter());

        delegate = writer;
        escape.reset(delegate);
    }

    /**
     * {@inheritDoc}
     *
     * @param ch {@inheritDoc}
     * @param start {@inheritDoc}
     * @param length {@inheritDoc}
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void characters(final char[] ch, final int start, final int length)
        throws SAXException
    {
        try
        {
            // Text counts as content, so a pending start tag gets its '>' and any open comment is
            // closed first. Text is written escaped and is not wrapped in an <li>.
            closeOpenStartTag(false);

            closeComment();

            escape.write(ch, start, length);
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * Clears the handler.
     */
    private void clear()
    {
        stack.clear();

        mappings.clear();

        bIsInComment = false;
        bIsOpenStartTag = false;
    }

    /**
     * {@inheritDoc}
     *
     * @param ch {@inheritDoc}
     * @param start {@inheritDoc}
     * @param length {@inheritDoc}
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void comment(final char[] ch, final int start, final int length)
        throws SAXException
    {
        try
        {
            closeOpenStartTag(false);

            startComment();

            escape.write(ch, start, length);
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @throws SAXException SAXException
     */
    @Override
    public void endCDATA()
        throws SAXException
    {
    }

    /**
     * {@inheritDoc}
     *
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void endDocument()
        throws SAXException
    {
        try
        {
            closeComment();

            // Peek rather than pop, because clear() below empties the stack anyway. A TRUE flag
            // means a top-level <ul> was opened and must be closed before </div>.
            if (stack.peek())
            {
                delegate.write("</ul>");
            }

            delegate.write("</div>");

            clear();
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @throws SAXException SAXException
     */
    @Override
    public void endDTD()
        throws SAXException
    {
    }

    /**
     * {@inheritDoc}
     *
     * @param uri {@inheritDoc}
     * @param localName {@inheritDoc}
     * @param qName {@inheritDoc}
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void endElement(final String uri, final String localName,
                           final String qName)
        throws SAXException
    {
        try
        {
            // A still-open start tag means no child event came after it, since every child event
            // closes it first. So no <ul> was opened for this element, and the popped flag is
            // always FALSE.
            if (closeOpenStartTag(true))
            {
                stack.pop();

                delegate.write("</li>");
            }
            else
            {
                closeComment();

                // Pops this element's level. TRUE means its children were written inside a <ul>,
                // which must close before the end tag.
                if (stack.pop())
                {
                    delegate.write("</ul>");
                }

                delegate.write("<span class='tag'>&lt;/<span class='name'>");

                escape.write(qName);

                delegate.write("</span>&gt;</span></li>");
            }
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param name {@inheritDoc}
     * @throws SAXException SAXException
     */
    @Override
    public void endEntity(final String name)
        throws SAXException
    {
    }

    /**
     * {@inheritDoc}
     *
     * @param target {@inheritDoc}
     * @param data {@inheritDoc}
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void processingInstruction(final String target, final String data)
        throws SAXException
    {
        assert target != null;
        assert data != null;

        try
        {
            closeOpenStartTag(false);

            closeComment();

            // Each processing instruction is its own list item at the current level.
            startLayer();

            delegate.write(
                "<li><span class='instruction'><span class='target'>&lt;?");
            escape.write(target);
            delegate.write("</span> ");
            escape.write(data);
            delegate.write("</span><span class='target'>?&gt;</span></li>");
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param writer {@inheritDoc}
     * @return {@inheritDoc}
     * @throws IOException {@inheritDoc}
     */
    @Override
    public Writer reset(final Writer writer)
        throws IOException
    {
        assert delegate != null;
        // Only the delegate's target changes. escape still forwards to the same delegate object,
        // so it needs no rebinding here.
        return delegate.reset(writer);
    }

    /**
     * {@inheritDoc}
     *
     * @param writer {@inheritDoc}
     * @return {@inheritDoc}
     * @throws IOException {@inheritDoc}
     */
    @Override
    public ResettableWriter setWriter(final ResettableWriter writer)
        throws IOException
    {
        ResettableWriter old = delegate;
        delegate = writer;
        // Rebinding keeps escaped text and raw markup going to the same writer. Without it they
        // would be split between the old and new targets.
        escape.reset(delegate);
        return old;
    }

    /**
     * {@inheritDoc}
     * @throws SAXException SAXException
     */
    @Override
    public void startCDATA()
        throws SAXException
    {
    }

    /**
     * {@inheritDoc}
     *
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void startDocument()
        throws SAXException
    {
        try
        {
            // Drops any state left from an earlier document, including one whose parse stopped
            // midway.
            clear();

            delegate.write("<div class='document'>");

            // Entry for the document level. Its flag records whether a top-level <ul> was opened
            // and is checked in endDocument.
            stack.push(Boolean.FALSE);
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param name {@inheritDoc}
     * @param publicId {@inheritDoc}
     * @param systemId {@inheritDoc}
     * @throws SAXException SAXException
     */
    @Override
    public void startDTD(final String name, final String publicId,
                         final String systemId)
        throws SAXException
    {
    }

    /**
     * {@inheritDoc}
     *
     * @param uri {@inheritDoc}
     * @param localName {@inheritDoc}
     * @param qName {@inheritDoc}
     * @param attributes {@inheritDoc}
     * @throws SAXException NlsSAXIOException
     */
    @Override
    public void startElement(final String uri, final String localName,
                             final String qName, final Attributes attributes)
        throws SAXException
    {
        try
        {
            closeOpenStartTag(false);

            closeComment();

            // Opens the parent's <ul> only for its first child. This must run before the push
            // below, so that the parent's flag is the one checked and set.
            startLayer();

            // This element's own level, starting FALSE. startLayer flips it when the first child
            // item arrives, and endElement pops it to decide whether to write </ul>.
            stack.push(Boolean.FALSE);

            delegate.write("<li><span class='tag'>&lt;<span class='name'");

            // When the element has a namespace URI, it becomes a tooltip on the name rather than
            // visible text.
            if (StringUtils.isStringNonEmpty(uri))
            {
                delegate.write(" title='");
                escape.write(uri);
                delegate.write("'");
            }

            delegate.write(">");

            escape.write(qName);

            delegate.write("</span></span>");

            writeAttributes(attributes);

            writeMappings();

            // The closing '>' is held back until the next event shows whether the element has
            // content. An element with no content is then closed as '/>' in endElement.
            bIsOpenStartTag = true;

            // SAX reports prefix mappings before their startElement, so the collected declarations
            // belong to this element. They are cleared once written so they don't reappear on the
            // next element.
            mappings.clear();
        }
        catch (IOException ioe)
        {
            throw new NlsSAXIOException(ioe);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param name {@inheritDoc}
     * @throws SAXException SAXException
     */
    @Override
    public void startEntity(final String name)
        throws SAXException
    {
    }

    /**
     * Writes the start of a layer.
     *
     * @throws IOException IOException
     */
    protected void startLayer()
        throws IOException
    {
        // The top flag tells whether the current level already has a <ul>. Replacing it with TRUE
        // makes later siblings reuse that list, and the matching </ul> is written when the level
        // is popped.
        if (!stack.peek())
        {
            stack.replace(Boolean.TRUE);

            delegate.write("<ul>");
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param prefix {@inheritDoc}
     * @param uri {@inheritDoc}
     * @throws SAXException SAXException
     */
    @Override
    public void startPrefixMapping(final String prefix, final String uri)
        throws SAXException
    {
        assert prefix != null;
        assert uri != null;

        mappings.put(prefix, uri);
    }

    /**
     * Writes a single attribute.
     *
     * @param uri namespace uri
     * @param localName local name
     * @param qName qualified name
     * @param value value
     * @throws IOException IOException
     */
    protected void writeAttribute(final String uri, final String localName,
                                  final String qName, final String value)
        throws IOException
    {
        assert uri != null;
        assert localName != null;
        assert qName != null;
        assert value != null;

        // An attribute with an empty local name produces no output at all.
        if (StringUtils.isStringNonEmpty(localName))
        {
            delegate.write(" <span class='attribute'><span class='name'");

            if (StringUtils.isStringNonEmpty(uri))
            {
                delegate.write(" title='");
                escape.write(uri);
                delegate.write("'");
            }

            delegate.write(">");
            escape.write(qName);
            delegate.write("</span>=<span class='value'>&quot;");
            escape.write(value);
            delegate.write("&quot;</span></span>");
        }
    }

    /**
     * Writes the attributes.
     *
     * @param attributes attributes
     * @throws IOException IOException
     */
    protected void writeAttributes(final Attributes attributes)
        throws IOException
    {
        assert attributes != null;

        final int length = attributes.getLength();

        for (int x = 0; x < length; x++)
        {
            writeAttribute(attributes.getURI(x), attributes.getLocalName(x),
                           attributes.getQName(x), attributes.getValue(x));
        }
    }

    /**
     * Writes a single mapping.
     *
     * @param prefix prefix name
     * @param uri namespace uri
     * @throws IOException IOException
     */
    protected void writeMapping(final String prefix, final String uri)
        throws IOException
    {
        assert uri != null;
        assert prefix != null;

        delegate.write(" <span class='namespace'><span class='name'>xmlns");
        if (StringUtils.isStringNonEmpty(prefix))
        {
            delegate.write(":");
            escape.write(prefix);
        }
        delegate.write("</span>=<span class='value'>&quot;");
        escape.write(uri);
        delegate.write("&quot;</span></span>");
    }

    /**
     * Writes the mappings.
     *
     * @throws IOException IOException
     */
    protected void writeMappings()
        throws IOException
    {
        // Declarations are written after the attributes, inside the same start tag.
        if (!mappings.isEmpty())
        {
            for (final Iterator<Map.Entry<String, String>> iterator = mappings.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry<String, String> mapping =
                    iterator.next();

                writeMapping(mapping.getKey(), mapping.getValue());
            }
        }
    }
}
