package com.zalnenex.blox.xml.infoapp;

import org.w3c.dom.Document;

/**
 * A DOM document that holds a spreadsheet (BLOX with a SPREADSHEET element).
 */
public interface SpreadsheetDocument extends Document
{
    /** The document's SPREADSHEET element. */
    SpreadsheetElement getSpreadsheetElement();
}
