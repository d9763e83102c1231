package com.zalnenex.blox.xml.infoapp;

import org.apache.xerces.dom.DocumentImpl;

/**
 * The DOM document that a new spreadsheet (spreadsheet InfoAppData) is built in.
 */
public class SpreadsheetDocumentImpl extends DocumentImpl
{
}
