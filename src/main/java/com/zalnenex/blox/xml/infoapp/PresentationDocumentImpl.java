package com.zalnenex.blox.xml.infoapp;

import org.apache.xerces.dom.DocumentImpl;

/**
 * The DOM document that a new presentation (presentation InfoAppData) is built in.
 */
public class PresentationDocumentImpl extends DocumentImpl
{
}
