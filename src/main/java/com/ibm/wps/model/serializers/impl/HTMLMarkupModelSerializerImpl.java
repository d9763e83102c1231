/*
 * Writes a markup list as one HTML list, with one item per markup showing its name, object ID,
 * active flag, MIME type, default charset and last-modified value. Each item is built in a reused
 * buffer, and its text fields pass through escapeHtml. A ModelException is logged, and the output
 * stops where the failure occurred.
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

public class HTMLMarkupModelSerializerImpl implements HTMLMarkupModelSerializer {

    private static Logger cLogger = LogManager.getLogManager().getLogger(
            HTMLMarkupModelSerializerImpl.class);

    /*
     * @see com.ibm.wps.model.serializers.HTMLMarkupModelSerializer#write(com.ibm.portal.admin.MarkupList,
     *      java.io.Writer)
     */
    @Override
    public void write(MarkupList markupList, Writer writer)
            throws IOException {
        Markup markup;
        try {
            StringBuffer buffer = new StringBuffer();
            writer.write("<ul>");

            for (Iterator iter = markupList.iterator(); iter.hasNext();) {
                markup = (Markup) iter.next();
                // Reset so the buffer holds only the current markup's item.
                buffer.setLength(0);
                // Name, MIME type and charset are HTML-escaped. Null fields are appended as
                // the text "null".
                buffer.append("<li>").append(escapeHtml(markup.getName())).append(' ')
                        .append(markup.getObjectID());
                buffer.append(" isActive=").append(markup.isActive());
                buffer.append(" mimeType=").append(escapeHtml(markup.getMimeType()))
                        .append(" defaultCharset=").append(
                                escapeHtml(markup.getDefaultCharset()));
                buffer.append(" lastModified=").append(
                        markup.getLastModified()).append("\n");
                // Each item ends with the newline from the last append, so every markup lands on
                // its own source line.
                writer.write(buffer.toString());

            }

            writer.write("</ul>");
        } catch (ModelException me) {
            cLogger.message(100, "write()",
                    ModelMessages.LOGEXCP_0, me);
        }
    }

    /**
     * Accepts any object and converts it with String.valueOf, so unlike the String-based escapers
     * in the other serializers it never returns null. Example: charset="x" becomes
     * charset=&quot;x&quot;.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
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
