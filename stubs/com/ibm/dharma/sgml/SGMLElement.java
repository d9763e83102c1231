// Stand-in for the SGML parser's element (com.ibm.dharma.sgml.SGMLElement): an HTML DOM element
// (Xerces) whose text form is its start tag with its attributes.
package com.ibm.dharma.sgml;

import org.apache.html.dom.HTMLDocumentImpl;
import org.apache.html.dom.HTMLElementImpl;
import org.w3c.dom.NamedNodeMap;

public class SGMLElement extends HTMLElementImpl {
    public SGMLElement(HTMLDocumentImpl owner, String name) {
        super(owner, name);
    }

    public String toString() {
        StringBuffer tag = new StringBuffer("<").append(getNodeName());
        NamedNodeMap atts = getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            tag.append(' ').append(atts.item(i).getNodeName()).append("=\"")
               .append(atts.item(i).getNodeValue().replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        }
        return tag.append('>').toString();
    }
}
