package com.zalnenex.blox.xml.infoapp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A DOM document that holds a presentation (BLOX with a PRESENTATION element).
 */
public interface PresentationDocument extends Document
{
    /** The document's PRESENTATION element, or null when it has none yet. */
    Element getPresentationElement();
}
