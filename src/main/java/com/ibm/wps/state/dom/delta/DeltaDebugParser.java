/*
 * Delta parser whose events pass through an InputMediatorImpl into an XmlDocumentModel, which
 * relays them to the handler the caller set. setContentHandler must run before parse, because it
 * resets the model, attaches the caller's handler and points the mediator at the model.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.InputMediatorImpl;
import com.ibm.wps.state.dom.delta.exceptions.DeltaInputException;
import com.ibm.wps.state.dom.xml.XmlDocumentModel;
import com.ibm.wps.state.parsers.DeltaParser;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This class allows forwarding of incoming XML events through the provided internal DocumentModel
 * and DocumentInputMediator instances.
 */
public class DeltaDebugParser extends DeltaParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager()
    .getLogger(DeltaDebugParser.class);

    protected final XmlDocumentModel doc = new XmlDocumentModel();

    protected final DocumentInputMediator proxy =
        new InputMediatorImpl((ObjectPool)null);

    public DeltaDebugParser(Context aContext)
    {
        super(aContext);
    }

    protected void parse(Reader pReader)
    throws DeltaInputException,
    IOException,
    SAXException
    {
        // The model's document events enclose the whole inherited parse, and endDocument is sent
        // only when that parse returns normally.
        doc.startDocument();
        try
        {
            super.parse(pReader);
            doc.endDocument();
        }
        finally
        {
            // The mediator is disposed after every parse, whether it succeeded or threw.
            proxy.dispose();
        }
    }

    public void setContentHandler(ContentHandler pHandler)
    throws ClassCastException
    {
        doc.reset();
        doc.setContentHandler(pHandler);

        proxy.setDocument(doc);
        super.setContentHandler(proxy);
    }
}
