// Stand-in for the SGML parser's HTML parser (com.ibm.dharma.sgml.html.HTMLParser): parses the
// page with jsoup into an SHDocument (elements, attributes and text; comments are left out),
// noting the elements that jsoup implied.
package com.ibm.dharma.sgml.html;

import com.ibm.dharma.sgml.ParseException;
import com.ibm.dharma.sgml.SGMLElement;
import com.ibm.dharma.sgml.SGMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.parser.Tag;
import org.xml.sax.SAXException;

public class HTMLParser extends SGMLParser {
    public void parse(InputStream in) throws ParseException, SAXException, IOException {
        org.jsoup.nodes.Document page = Jsoup.parse(in, null, "", Parser.htmlParser().setTrackPosition(true));
        generated.clear();
        SHDocument doc = new SHDocument();
        for (Node n : page.childNodes()) {
            if (n instanceof Element) {
                doc.appendChild(copy(doc, n));
            }
        }
        document = doc;
    }

    private org.w3c.dom.Node copy(SHDocument doc, Node n) {
        if (n instanceof TextNode) {
            return doc.createTextNode(((TextNode) n).getWholeText());
        }
        if (n instanceof DataNode) {
            return doc.createTextNode(((DataNode) n).getWholeData());
        }
        if (!(n instanceof Element)) {
            return null;
        }
        org.w3c.dom.Element e = doc.createElement(((Element) n).tagName());
        for (Attribute a : n.attributes()) {
            e.setAttribute(a.getKey(), a.getValue());
        }
        if (!n.sourceRange().isTracked()) {
            generated.add(e);
        }
        for (Node child : n.childNodes()) {
            org.w3c.dom.Node c = copy(doc, child);
            if (c != null) {
                e.appendChild(c);
            }
        }
        return e;
    }

    public boolean hasEndTag(SGMLElement element) {
        return !Tag.valueOf(element.getNodeName().toLowerCase(Locale.ENGLISH)).isEmpty();
    }
}
