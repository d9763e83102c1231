/*
 * Writes a MetaData collection as inline text of the form MetaData {key=value, ...}, using one
 * shared instance from getInstance. Keys and values are HTML-escaped, and null values appear as an
 * italic null. A null MetaData writes nothing, and a ModelException replaces the rest of the
 * output with a short message. The layout serializer calls it for controls that carry metadata.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class HTMLMetaDataSerializerImpl {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Example Corp.";
    
    /**
     * Created once when the class loads. The class holds no fields besides constants, so the
     * single instance can be handed to any caller.
     */
    private final static HTMLMetaDataSerializerImpl cInstance = new HTMLMetaDataSerializerImpl();

    public static HTMLMetaDataSerializerImpl getInstance() {
        return cInstance;
    }

    private HTMLMetaDataSerializerImpl() {
    }

    /**
     * Writes the entries of the given meta data as "key=value" pairs.
     * 
     * @param md
     *            the meta data, may be null
     * @param writer
     *            output
     * @throws IOException
     *             any exception
     */
    public void write(MetaData md, Writer writer) throws IOException {
        if (md != null) {
            try {
                Iterator iter = md.iterator();
                writer.write("MetaData {");
                // The loop reads an entry before checking hasNext, so md must have at least one
                // entry; a separator is written only when another entry follows. Example: entries
                // a=1 and b with a null value produce MetaData {a=1, b=<i>null</i>}.
                for (;;) {
                    Map.Entry me = (Map.Entry)iter.next();
                    writer.write(escapeHTML(me.getKey().toString()));
                    writer.write("=");
                    Object value = me.getValue();
                    if (value != null) {
                        writer.write(escapeHTML(value.toString()));
                    } else {
                        writer.write("<i>null</i>");
                    }
                    if (iter.hasNext()) {
                        writer.write(", ");
                    } else {
                        break;
                    }
                }
                writer.write("}");
            } catch (ModelException mex) {
                // If the error comes after MetaData { was written, this message follows the
                // partial text and no closing brace is written.
                writer.write("MetaData cannot be obtained.");
            }
        }
    }

    private static String escapeHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
