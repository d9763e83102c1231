/*
 * Decorates another DocumentModelFactory. Cloning, new documents and input mediators go straight
 * to the delegate. Each output mediator it hands out is the delegate's mediator wrapped in a
 * TransformerOutputMediator built with one shared Templates object. The templates come from a
 * constructor: compiled from a class resource path, compiled from a Source, or taken ready-made,
 * and then reused for every mediator.
 */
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
 * Document model factory delegating to another factory.  Each time an output mediator
 * is requested, it transforms a directly generated document using a
 * normalization XSLT file.
 */
public class NormalizationDocumentModelFactory implements DocumentModelFactory
{
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(NormalizationDocumentModelFactory.class);

    public NormalizationDocumentModelFactory(DocumentModelFactory delegate, String file)
        throws TransformerConfigurationException, TransformerFactoryConfigurationError
    {
        // The file is opened with Class.getResourceAsStream, so a name without a leading slash is
        // looked up relative to this class's package.
        this(delegate, newTemplates(file));
    }

    private static Templates newTemplates(String file)
        throws TransformerConfigurationException, TransformerFactoryConfigurationError
    {
        InputStream in = NormalizationDocumentModelFactory.class.getResourceAsStream(file);
        try
        {
            return TransformerFactory.newInstance().newTemplates(new StreamSource(in));
        } finally
        {
            // The stream is closed whether or not compiling succeeds; a close failure is ignored,
            // so it cannot replace the compile result or its exception.
            if (in != null)
            {
                try
                {
                    in.close();
                } catch (IOException e)
                {
                    // ignore
                }
            }
        }
    }
    
    public NormalizationDocumentModelFactory(DocumentModelFactory delegate, Source source)
        throws TransformerConfigurationException, TransformerFactoryConfigurationError
    {
        // A fresh TransformerFactory compiles the given source, so a
        // TransformerConfigurationException from a bad stylesheet surfaces here rather than when
        // mediators are created.
        this(delegate, TransformerFactory.newInstance().newTemplates(source));
    }

    public NormalizationDocumentModelFactory(DocumentModelFactory iDelegate,
            Templates iTemplate) throws TransformerConfigurationException,
            TransformerFactoryConfigurationError
    {
        super();
        this.iDelegate = iDelegate;
        this.iTemplates = iTemplate;
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModelFactory#cloneDocument(com.ibm.portal.state.dom.DocumentModel, boolean)
     */
    public DocumentController cloneDocument(DocumentModel model,
            boolean copyValues) throws CannotCreateDocumentException,
            CannotCloneDocumentModelException
    {
        return iDelegate.cloneDocument(model, copyValues);
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModelFactory#newDocument()
     */
    public DocumentController newDocument()
            throws CannotCreateDocumentException
    {
        return iDelegate.newDocument();
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModelFactory#newInputMediator()
     */
    public DocumentInputMediator newInputMediator()
    {
        return iDelegate.newInputMediator();
    }

    /**
     * @see com.ibm.portal.state.dom.DocumentModelFactory#newOutputMediator()
     */
    public DocumentOutputMediator newOutputMediator()
    {
        // The interface method declares no checked exceptions, so a
        // TransformerConfigurationException from building the transformer mediator is rethrown as
        // an unchecked IllegalStateException with the original set as its cause.
        try
        {
            if (LOGGER.isLogging(112))
            {
                LOGGER.text(112, "newOutputMediator", "Delegate = " + iDelegate);
            }
            // Every call builds a new TransformerOutputMediator around a new delegate mediator,
            // while the Templates object stays the one shared instance.
            DocumentOutputMediator result =
                new TransformerOutputMediator(
                    iTemplates,
                    iDelegate.newOutputMediator());
            if (LOGGER.isLogging(112))
            {
                LOGGER.exit(112, "newOutputMediator", "DocumentOutputMediator = " + result);
            }
            return result;
        } catch (TransformerConfigurationException e)
        {
            RuntimeException exception =
                new IllegalStateException("Could not parse XSL file.");
        
            exception.initCause(e);
        
            throw exception;
        }
    }
    
    /**
     * Both fields are set once by the last constructor, which the other two chain to.
     */
    protected final DocumentModelFactory iDelegate;
    protected final Templates iTemplates;
}
