/*
 * Errors are rethrown, so Xml2App.Convert's SAXParseException handler ends the parse and returns
 * null. Warnings are only reported through Message, and parsing goes on.
 */
package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.util.Message;

class XmlErrHandler extends org.xml.sax.HandlerBase
{
    public void error(org.xml.sax.SAXParseException e)
        throws org.xml.sax.SAXParseException
    {
        throw e;
    }
    
    public void warning(org.xml.sax.SAXParseException e)
        throws org.xml.sax.SAXParseException
    {
        String msg = "** Warning, line " + e.getLineNumber() + ", uri " + e.getSystemId();
        (new Message(0, "Xml2App", msg)).send();
    }
}
