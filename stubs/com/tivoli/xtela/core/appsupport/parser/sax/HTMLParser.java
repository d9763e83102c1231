// Stand-in for the web crawler's SAX (1) HTML parser (com.tivoli.xtela.core.appsupport.parser.sax.HTMLParser):
// the page is parsed by jsoup and its nodes are reported in page order; an end tag's name carries
// its slash ("/a"), a tag written closed ("<br/>") has the attribute "/", and comments, doctypes,
// text and script data are reported as characters in their HTML form. Elements that the page does
// not write (an implied HTML, HEAD or BODY around a fragment) are not reported, their content is.
package com.tivoli.xtela.core.appsupport.parser.sax;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.DocumentType;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

public class HTMLParser implements Parser {
    private DocumentHandler handler;

    public void setDocumentHandler(DocumentHandler handler) {
        this.handler = handler;
    }

    public void parse(InputSource source) throws SAXException, IOException {
        Reader in = source.getCharacterStream();
        if (in == null) {
            in = new InputStreamReader(source.getByteStream(), source.getEncoding() == null ? "ISO-8859-1" : source.getEncoding());
        }
        StringWriter page = new StringWriter();
        char[] buf = new char[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            page.write(buf, 0, n);
        }
        org.jsoup.nodes.Document doc = Jsoup.parse(page.toString(), source.getSystemId() == null ? "" : source.getSystemId(),
            org.jsoup.parser.Parser.htmlParser().setTrackPosition(true));
        doc.outputSettings().prettyPrint(false);
        final SAXException[] failure = new SAXException[1];
        handler.startDocument();
        NodeTraversor.traverse(new NodeVisitor() {
            public void head(Node node, int depth) {
                try {
                    if (node instanceof Element && ((Element) node).sourceRange().isTracked()) {
                        Element e = (Element) node;
                        AttributeListImpl atts = new AttributeListImpl();
                        for (Attribute a : e.attributes()) {
                            atts.addAttribute(a.getKey(), "CDATA", a.getValue());
                        }
                        if (e.tag().isSelfClosing() && !e.tag().isEmpty()) {
                            atts.addAttribute("/", "CDATA", "");
                        }
                        handler.startElement(e.tagName(), atts);
                    } else if (node instanceof TextNode) {
                        characters(((TextNode) node).outerHtml());
                    } else if (node instanceof DataNode) {
                        characters(((DataNode) node).getWholeData());
                    } else if (node instanceof Comment) {
                        characters("<!--" + ((Comment) node).getData() + "-->");
                    } else if (node instanceof DocumentType) {
                        characters(node.outerHtml());
                    }
                } catch (SAXException ex) {
                    if (failure[0] == null) failure[0] = ex;
                }
            }

            public void tail(Node node, int depth) {
                if (node instanceof Element && ((Element) node).sourceRange().isTracked()
                    && !((Element) node).tag().isEmpty() && !((Element) node).tag().isSelfClosing()) {
                    try {
                        handler.endElement("/" + ((Element) node).tagName());
                    } catch (SAXException ex) {
                        if (failure[0] == null) failure[0] = ex;
                    }
                }
            }

            private void characters(String text) throws SAXException {
                handler.characters(text.toCharArray(), 0, text.length());
            }
        }, doc);
        if (failure[0] != null) {
            throw failure[0];
        }
        handler.endDocument();
    }

    public void parse(String systemId) throws SAXException, IOException {
        parse(new InputSource(new java.net.URL(systemId).openStream()));
    }

    public void setLocale(Locale locale) {
    }

    public void setEntityResolver(EntityResolver resolver) {
    }

    public void setDTDHandler(DTDHandler handler) {
    }

    public void setErrorHandler(ErrorHandler handler) {
    }
}
