/*
 * Renders a MarkupList as an HTML bullet list, writing one item per markup with its name, object
 * ID, active flag, MIME type, default charset and last-modified value. write drives the iteration
 * and builds each item in one reused buffer, while escapeHtml makes the text fields HTML-safe
 * before they are appended.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.serializers.HTMLMarkupModelSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

public class HTMLMarkupModelSerializerImpl implements HTMLMarkupModelSerializer
{
    private static Logger cLogger =
        LogManager.getLogManager().getLogger(HTMLMarkupModelSerializerImpl.class);


    public void write(MarkupList aList, Writer aWriter) throws IOException
    {
        try
        {
            // One buffer serves every item; it is emptied at the top of each pass, so no text from
            // the previous markup leaks into the next item.
            StringBuffer buf = new StringBuffer();
            aWriter.write("<ul>");
            for (Iterator i = aList.iterator(); i.hasNext();)
            {
                Markup markup = (Markup)i.next();
                buf.setLength(0);
                // The name is escaped, but the object ID is appended through its own string form
                // without escaping.
                buf.append("<li>").append(escapeHtml(markup.getName())).append(' ').append(markup.getObjectID());
                buf.append(" isActive=").append(markup.isActive());
                buf.append(" mimeType=").append(escapeHtml(markup.getMimeType()))
                    .append(" defaultCharset=").append(escapeHtml(markup.getDefaultCharset()));
                buf.append(" lastModified=").append(markup.getLastModified()).append("\n");
                aWriter.write(buf.toString());
            }
            aWriter.write("</ul>");

        }
        catch (ModelException e)
        {
            // If iterating or reading a markup throws ModelException, it is logged and write
            // returns; output already written stays, and the closing list tag is not written.
            cLogger.message(100, "write()", ModelMessages.LOGEXCP_0, e);
        }
    }

    private static String escapeHtml(Object value)
    {
        // A null value becomes the text "null", so escaping never fails on null fields.
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Five characters are replaced, so Tom's <b> becomes Tom&#39;s &lt;b&gt; and every
            // other character is copied unchanged.
            switch (c)
            {
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '&': out.append("&amp;"); break;
            case '"': out.append("&quot;"); break;
            case '\'': out.append("&#39;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }
}
