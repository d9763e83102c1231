// Stand-in for the SGML parser (com.ibm.dharma.sgml.SGMLParser): the document of the last parse,
// and whether an element's type has an end tag.
package com.ibm.dharma.sgml;

import org.w3c.dom.Document;

public abstract class SGMLParser {
    protected Document document;

    public Document getDocument() {
        return document;
    }

    public abstract boolean hasEndTag(SGMLElement element);
}
