/*
 * Forwards every HTMLEditorKit.ParserCallback callback, and flush, unchanged to a single delegate.
 * The delegate is set by setContentHandler and may be replaced between calls, which sends later
 * callbacks elsewhere.
 */
package com.ibm.wps.parser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HTMLEditorKitSwitch extends HTMLEditorKit.ParserCallback implements DebugParser 
{

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER;
    static
    {
        LOGGER = LogManager.getLogManager().getLogger(HTMLEditorKitSwitch.class);
    }
    /**
     * Null until setContentHandler is called. Any forwarded call made before then throws
     * NullPointerException.
     */
    private HTMLEditorKit.ParserCallback delegate;

    /**
     * Any BadLocationException comes from the delegate and passes through unchanged.
     */
    public void flush() throws BadLocationException 
    {
        delegate.flush();
    }

    /**
     * The debug dump shows only the current delegate, under the name delegate.
     */
    public XMLReader getDumpReader(final Map config) 
    {
        return new DebugParserBase(this, config) 
        {
            public void dump(Object object) throws SAXException,IOException 
            {
                dumpObject("delegate", HTMLEditorKitSwitch.this.delegate);
            }
        };
    }

    public void handleComment(char comment[], int pos) 
    {
        delegate.handleComment(comment, pos);
    }

    public void handleEndOfLineString(String endOfLineString) 
    {
        delegate.handleEndOfLineString(endOfLineString);
    }

    public void handleEndTag(HTML.Tag tag, int pos) 
    {
        delegate.handleEndTag(tag, pos);
    }

    public void handleError(String errorMessage, int pos) 
    {
        delegate.handleError(errorMessage, pos);
    }

    public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attrs, int pos) 
    {
        delegate.handleSimpleTag(tag, attrs, pos);
    }

    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attrs, int pos) 
    {
        delegate.handleStartTag(tag, attrs, pos);
    }

    public void handleText(char data[], int pos) 
    {
        delegate.handleText(data, pos);
    }

    /**
     * Takes effect from the next callback on. Nothing is flushed or replayed when the handler
     * changes, and null is accepted.
     */
    public void setContentHandler(HTMLEditorKit.ParserCallback contentHandler) 
    {
        delegate = contentHandler;
    }

    public String toString() 
    {
        return Helper.toString(this);
    }


}
