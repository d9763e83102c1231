// Stand-in for the SGML parser's HTML document (com.ibm.dharma.sgml.html.SHDocument): a DOM
// document (Xerces) of SGMLElements with upper case names, as HTML DOMs name them; its text
// nodes' text form is their HTML text.
package com.ibm.dharma.sgml.html;

import com.ibm.dharma.sgml.SGMLElement;

import java.util.Locale;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class SHDocument extends DocumentImpl {
    public Element createElement(String name) {
        return new SGMLElement(this, name.toUpperCase(Locale.ENGLISH));
    }

    public Text createTextNode(String data) {
        return new TextImpl(this, data) {
            public String toString() {
                return getData().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            }
        };
    }
}
