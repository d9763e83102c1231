/* Stand-in for the application server's serialization context
 * (com.ibm.ws.webservices.engine.encoding.SerializationContext): writes XML elements to a writer.
 * A value with a registered serializer is written by it, any other value as its text. */
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import javax.xml.namespace.QName;
import org.xml.sax.Attributes;

public class SerializationContext {
    private final Writer writer;
    private final Deque<String> open = new ArrayDeque<String>();
    private final Map<Class, Serializer> serializers = new HashMap<Class, Serializer>();
    private boolean sendXSIType;

    public SerializationContext(Writer writer) {
        this.writer = writer;
    }

    public void registerSerializer(Class javaType, Serializer serializer) {
        serializers.put(javaType, serializer);
    }

    public void setSendXSIType(boolean sendXSIType) {
        this.sendXSIType = sendXSIType;
    }

    public boolean shouldSendXSIType() {
        return sendXSIType;
    }

    /**
     * This stub ignores writeNS and never declares a namespace for the prefix, whereas the
     * server's context declares the prefix's namespace when writeNS is true.
     */
    public String qName2String(QName qName, boolean writeNS) {
        return qName.getPrefix().length() > 0 ? qName.getPrefix() + ":" + qName.getLocalPart() : qName.getLocalPart();
    }

    public String getValueAsString(Object value, QName xmlType) {
        return value == null ? null : value.toString();
    }

    public void startElement(QName qName, Attributes attributes) throws IOException {
        String name = qName2String(qName, true);
        writer.write('<');
        writer.write(name);
        if (qName.getNamespaceURI().length() > 0 && !qName.getNamespaceURI().equals(currentNamespace())) {
            writer.write(" xmlns=\"" + escape(qName.getNamespaceURI()) + "\"");
        }
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                writer.write(" " + attributes.getQName(i) + "=\"" + escape(attributes.getValue(i)) + "\"");
            }
        }
        writer.write('>');
        open.push(name + "|" + qName.getNamespaceURI());
    }

    private String currentNamespace() {
        String top = open.peek();
        return top == null ? "" : top.substring(top.indexOf('|') + 1);
    }

    public void endElement() throws IOException {
        String top = open.pop();
        writer.write("</" + top.substring(0, top.indexOf('|')) + ">");
    }

    public void simpleElement(QName qName, Attributes attributes, String value) throws IOException {
        startElement(qName, attributes);
        writer.write(escape(value));
        endElement();
    }

    /**
     * This stub ignores sendType and the sendXSIType flag, so it never writes an xsi:type
     * attribute, unlike the server's context, which can add one.
     */
    public void serialize(QName qName, Attributes attributes, Object value, QName xmlType, boolean sendNull, Boolean sendType)
            throws IOException {
        if (value == null) {
            if (sendNull) {
                startElement(qName, attributes);
                endElement();
            }
            return;
        }
        Serializer s = serializers.get(value.getClass());
        if (s != null) {
            s.serialize(qName, attributes, value, this);
        } else {
            simpleElement(qName, attributes, getValueAsString(value, xmlType));
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
