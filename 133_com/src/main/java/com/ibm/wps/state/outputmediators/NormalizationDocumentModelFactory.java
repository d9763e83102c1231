package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.TransformerOutputMediator;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamSource;

/**
 * A DocumentModelFactory that delegates to another factory and wraps its output mediators
 * with an XSL transformation.
 */
public class NormalizationDocumentModelFactory 
    implements DocumentModelFactory {

    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
            + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    protected final DocumentModelFactory iDelegate;
    protected final Templates iTemplates;

    /**
     * Constructs a new NormalizationDocumentModelFactory.
     *
     * @param delegate a DocumentModelFactory. Must not be null.
     * @param name name of the XSL file. This name is relative to the current package.
     * 
     * @throws TransformerConfigurationException 
     *              if the XSL file cannot be parsed.
     * @throws TransformerFactoryConfigurationError
     *              if the Transformer factory cannot be created.
     */
    public NormalizationDocumentModelFactory(DocumentModelFactory delegate, String name) 
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        // Class.getResourceAsStream resolves the name against this class's package unless it
        // starts with "/".
        this(delegate, newTemplates(name));
    }

    /**
     * Constructs a new NormalizationDocumentModelFactory.
     *
     * @param delegate a DocumentModelFactory. Must not be null.
     * @param xsl the XSL file used for the conversion. Must not be null.
     *
     * @throws TransformerConfigurationException 
     *              if the XSL file cannot be parsed.
     * @throws TransformerFactoryConfigurationError
     *              if the Transformer factory cannot be created.
     */
    public NormalizationDocumentModelFactory(DocumentModelFactory delegate, Source xsl) 
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        // The stylesheet is compiled once into Templates. One Templates can create a transformer
        // for every output mediator without parsing the XSL again.
        this(delegate, TransformerFactory.newInstance().newTemplates(xsl));
    }

    /**
     * Constructs a new NormalizationDocumentModelFactory.
     *
     * @param delegate a DocumentModelFactory. Must not be null.
     * @param t a Templates. Must not be null.
     *
     * @throws TransformerConfigurationException 
     *              if the XSL file cannot be parsed.
     * @throws TransformerFactoryConfigurationError
     *              if the Transformer factory cannot be created.
     */
    public NormalizationDocumentModelFactory(DocumentModelFactory delegate, Templates t) 
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        // Only output mediators are changed. Cloning, new documents and input mediators go to the
        // delegate unchanged.
        iDelegate = delegate;
        iTemplates = t;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModelFactory#cloneDocument(com.ibm.portal.state.dom.DocumentModel, boolean)
     */
    public DocumentController cloneDocument(DocumentModel model, boolean delta)
            throws CannotCreateDocumentException, CannotCloneDocumentModelException {
        return iDelegate.cloneDocument(model, delta);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModelFactory#newDocument()
     */
    public DocumentController newDocument() throws CannotCreateDocumentException {
        return iDelegate.newDocument();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.state.dom.DocumentModelFactory#newInputMediator()
     */
    public DocumentInputMediator newInputMediator() {
        return iDelegate.newInputMediator();
    }

    /**
     * Returns a newly created DocumentOutputMediator.
     * 
     * @return a DocumentOutputMediator. Never returns null.
     */
    public DocumentOutputMediator newOutputMediator() {
        try {
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "newOutputMediator", "Delegate = " + iDelegate);
            
            // Each call wraps a fresh delegate output mediator with a transformer from the shared
            // Templates.
            TransformerOutputMediator tomediator =
                new TransformerOutputMediator(iTemplates, iDelegate.newOutputMediator());

            if (LOGGER.isLogging(112)){
                LOGGER.exit(112, "newOutputMediator", "DocumentOutputMediator = " +
                    tomediator);
            }
            return tomediator;
        } catch (TransformerConfigurationException e) {
            // The interface method declares no checked exception, so the failure becomes
            // unchecked, with the original exception attached as its cause.
            RuntimeException ex = new IllegalStateException("Could not parse XSL file.");
            ex.initCause(e);
            throw ex;
        }
    }

    private static Templates newTemplates(String name)
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        InputStream in = NormalizationDocumentModelFactory.class.getResourceAsStream(name);
        try {
            return TransformerFactory.newInstance().newTemplates(new StreamSource(in));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NormalizationDocumentModelFactory.class);
}
