// Stand-in for the SGML parser's HTML document (com.ibm.dharma.sgml.html.SHDocument): an HTML
// DOM document (Xerces) of SGMLElements with upper case names, as HTML DOMs name them; its text
// nodes' text form is their HTML text. Its document element and body are the page's own.
package com.ibm.dharma.sgml.html;

import com.ibm.dharma.sgml.SGMLElement;

import java.util.Locale;

import org.apache.html.dom.HTMLDocumentImpl;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLElement;

public class SHDocument extends HTMLDocumentImpl {
    public Element createElement(String name) {
        return new SGMLElement(this, name.toUpperCase(Locale.ENGLISH));
    }

    public synchronized Element getDocumentElement() {
        return docElement;
    }

    public synchronized HTMLElement getBody() {
        return (HTMLElement) getElementsByTagName("BODY").item(0);
    }

    public Text createTextNode(String data) {
        return new TextImpl(this, data) {
            public String toString() {
                return getData().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            }
        };
    }
}
