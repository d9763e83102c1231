// Stand-in for the transcoding server's HTML parser (com.ibm.transform.textengine.CommonHtmlParser):
// parses the page text with the SGML HTML parser and hands on its document and the parser.
package com.ibm.transform.textengine;

import com.ibm.dharma.sgml.html.HTMLParser;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Document;

public class CommonHtmlParser {
    private final HTMLParser parser = new HTMLParser();

    public Document generateDOM(String html) throws Exception {
        parser.parse(new ByteArrayInputStream(html.getBytes("UTF-8")));
        return parser.getDocument();
    }

    public HTMLParser getParser() {
        return parser;
    }
}
