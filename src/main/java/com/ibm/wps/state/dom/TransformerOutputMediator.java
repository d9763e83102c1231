/*
 * Wraps an upstream output mediator and runs its SAX events through an XSLT stylesheet before
 * passing them to the content handler set on this reader. A constructor compiles the stylesheet
 * once into Templates, either from a Source or from a file path. On the first parse a Transformer
 * is created from the Templates, and later parses reuse it. getInputSource hands requests straight
 * to the parent. parse uses the parent as the XMLReader of a SAXSource, so the parent produces the
 * events and the transformer rewrites them.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TransformerOutputMediator extends XMLReaderBase implements DocumentOutputMediator {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(TransformerOutputMediator.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The upstream mediator supplies input sources and also acts as the XMLReader the transformer
     * pulls its events from.
     */
    protected final DocumentOutputMediator parent;
    protected final Templates templates;
    /**
     * Stays null until getTransformer first runs, then is created once and reused by every later
     * parse on this instance.
     */
    protected Transformer trfrm;

    public TransformerOutputMediator(Source source, DocumentOutputMediator parent)
            throws TransformerConfigurationException {
        // Compiles with a new default TransformerFactory, so a stylesheet error surfaces here as
        // TransformerConfigurationException.
        this(TransformerFactory.newInstance().newTemplates(source), parent);
    }

    public TransformerOutputMediator(String systemId, DocumentOutputMediator parent)
            throws TransformerConfigurationException, FileNotFoundException {
        // The argument is opened as a local file path through FileInputStream, not resolved as a
        // URI, so a missing file fails with FileNotFoundException.
        this(compileTemplates(systemId), parent);
    }

    private static Templates compileTemplates(String systemId)
            throws TransformerConfigurationException, FileNotFoundException {
        // The stream is opened before the try, so a failed open throws directly and leaves nothing
        // to close.
        FileInputStream in = new FileInputStream(systemId);
        try {
            return TransformerFactory.newInstance().newTemplates(new StreamSource(in));
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // the templates are already compiled or the compile failure is reported instead
            }
        }
    }

    /**
     * The templates are stored without a null check, and nothing is compiled here; problems with
     * them first appear in getTransformer.
     */
    public TransformerOutputMediator(Templates templates, DocumentOutputMediator parent)
            throws TransformerConfigurationException {
        this.parent = parent;
        this.templates = templates;
    }

    public InputSource getInputSource(DocumentModel resourcemodel) {
        return parent.getInputSource(resourcemodel);
    }

    /**
     * Builds the transformer on first use. If the templates cannot make one, it logs the failure
     * and falls back to a default identity transformer, so events then pass through unchanged. If
     * that also fails, it throws an IllegalStateException that carries the inner stack trace but
     * no message or cause.
     */
    protected Transformer getTransformer() {
        if (trfrm == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getTransformer", (new StringBuilder("lazy init of transformer instance from "))
                        .append(templates).toString());
            }
            try {
                trfrm = templates.newTransformer();
            } catch (TransformerConfigurationException t) {
                LOGGER.message(100, "getTransformer", StateHandlingMessages.FWST_INSTANTIATION_1,
                               new Object[] { Transformer.class });
                try {
                    trfrm = TransformerFactory.newInstance().newTransformer();
                } catch (TransformerConfigurationException t1) {
                    IllegalStateException ise = new IllegalStateException();
                    ise.setStackTrace(t1.getStackTrace());
                    throw ise;
                }
            }
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getTransformer", (new StringBuilder("the transformer is: ")).append(trfrm).toString());
            }
        }
        return trfrm;
    }

    @Override
    public void parse(InputSource input) throws SAXException, IOException {
        try {
            // The input is parsed by the parent, transformed, and delivered into a SAXResult
            // around this reader's content handler. TransformerException is wrapped so the method
            // keeps the SAX parse signature.
            getTransformer().transform(new SAXSource(parent, input), new SAXResult(getContentHandler()));
        } catch (TransformerException e) {
            throw new SAXException(e);
        }
        return;
    }
}
