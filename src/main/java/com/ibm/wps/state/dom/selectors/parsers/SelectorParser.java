/*
 * Parses a selector string into a PathSelector by feeding it through a SelectorReader into a
 * SelectorHandler that the instance keeps for its whole lifetime, then returns the selector the
 * handler built.
 */
package com.ibm.wps.state.dom.selectors.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.parsers.SelectorReader;
import com.ibm.wps.state.dom.parsers.exceptions.SAXSelectorException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.dom.selectors.exceptions.NlsSelectorException;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parses a String into a <code>PathSelector</code>.
 */
public class SelectorParser implements PathSelectorFactory {

    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectorParser.class);

    /**
     * The handler and the reader are reused across calls and hold parse state, which is why
     * getPathSelector is synchronized.
     */
    protected final SelectorHandler handler = new SelectorHandler();
    protected final XMLReader reader;

    public SelectorParser() {
        super();
        reader = new SelectorReader();
    }

    /**
     * @see com.ibm.wps.state.dom.PathSelectorFactory#getPathSelector(java.lang.String)
     */
    public synchronized PathSelector getPathSelector(String string) throws SelectorException {
        try {
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(string)));
            return handler.getSelector();
        }
        catch (SAXSelectorException e) {
            // A SAXSelectorException carries the SelectorException raised during the parse; it is
            // unwrapped so the caller gets that exception itself rather than a wrapper.
            throw e.getRoot();
        }
        catch (SAXException e) {
            // Any other SAX or I/O failure is wrapped together with the input string.
            throw new NlsSelectorException(string, e);
        }
        catch (IOException e) {
            throw new NlsSelectorException(string, e);
        }
    }
}
