/*
 * Turns a selector string into a PathCreator by feeding it as a character stream through a
 * SelectorReader whose content handler is a CreatorHandler. Both are created once and reused on
 * every call, and the handler's result is returned once the parse completes.
 */
package com.ibm.wps.state.dom.creators.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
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
 * Creates a new path creator.
 * 
 * This class is not thread safe! 
 */
public class CreatorParser implements PathCreatorFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager()
    .getLogger(CreatorParser.class);

    protected final CreatorHandler handler = new CreatorHandler();

    protected final XMLReader reader = new SelectorReader();

    public CreatorParser()
    {}

    public PathCreator getPathCreator(String pPath)
    throws SelectorException
    {
        try
        {
            // The handler is set again on each call, so the reader always reports to this parser's
            // handler.
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(pPath)));

            return handler.getCreator();
        }
        catch (SAXSelectorException e)
        {
            // Selector errors raised inside the handler arrive wrapped in SAX exceptions and are
            // unwrapped here, so callers see the original SelectorException.
            throw e.getRoot();
        }
        catch (SAXException e)
        {
            // Any other parse or read failure is reported with the offending path attached.
            throw new NlsSelectorException(pPath,
                e);
        }
        catch (IOException ioe)
        {
            throw new NlsSelectorException(pPath,
                ioe);
        }
    }
}
