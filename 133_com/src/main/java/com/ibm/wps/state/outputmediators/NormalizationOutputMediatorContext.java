package com.ibm.wps.state.outputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.xml.Factory;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

/**
 * A context used by OutputMediatorFactory.newOutputMediator. This implementation implements
 * a normalization context on top of a preselected request context and a given normalization 
 * stylesheet. A normalization context simply adds a normalization document factory.
 */
public class NormalizationOutputMediatorContext implements PreselectedUrlOutputMediator.Context {

    /**
     * Holds copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
            + "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Built once in the constructor. It wraps the delegate's document model factory, so output
     * goes through the stylesheet.
     */
    protected final DocumentModelFactory iDomFactory;
    /**
     * Every lookup except the document model factory is forwarded here.
     */
    protected final PreselectedUrlOutputMediator.Context iDelegate;

    /**
     * Constructs a new NormalizationOutputMediatorContext.
     * 
     * @param ctx a PreselectedUrlOutputMediator.Context. Must not be null.
     * @param xslName the name of the stylesheet. This name is relative to the current package.
     * 
     * @throws TransformerConfigurationException
     *              if the stylesheet cannot be parsed.
     * @throws TransformerFactoryConfigurationError
     *              if the Transformer factory cannot be created.
     */
    public NormalizationOutputMediatorContext(PreselectedUrlOutputMediator.Context ctx, String xslName) 
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        iDelegate = ctx;
        // iDelegate must be assigned first, because the new factory wraps the document model
        // factory it returns.
        iDomFactory = new NormalizationDocumentModelFactory(iDelegate.getDocumentModelFactory(), xslName);
    }

    /**
     * Constructs a new NormalizationOutputMediatorContext.
     * 
     * @param ctx a PreselectedUrlOutputMediator.Context. Must not be null.
     * @param t a compiled stylesheet. Must not be null.
     * 
     * @throws TransformerConfigurationException
     *              if the stylesheet cannot be parsed.
     * @throws TransformerFactoryConfigurationError
     *              if the Transformer factory cannot be created.
     */
    public NormalizationOutputMediatorContext(PreselectedUrlOutputMediator.Context ctx, Templates t) 
            throws TransformerConfigurationException, TransformerFactoryConfigurationError {
        iDelegate = ctx;
        // Takes an already compiled stylesheet, so one Templates can be shared by many contexts
        // without parsing it again.
        iDomFactory = new NormalizationDocumentModelFactory(iDelegate.getDocumentModelFactory(), t);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDeltaFactory()
     */
    public Factory getDeltaFactory() {
        return iDelegate.getDeltaFactory();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getFactory()
     */
    public Factory getFactory() {
        return iDelegate.getFactory();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDocumentModelFactory()
     */
    public DocumentModelFactory getDocumentModelFactory() {
        // This is the only value that differs from the delegate's, and it is what brings the
        // normalization into effect.
        return iDomFactory;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getCodecMapper()
     */
    public CodecMapper getCodecMapper() {
        return iDelegate.getCodecMapper();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getDeltaObjectID()
     */
    public ObjectID getDeltaObjectID() {
        // Forwarded unchanged, even for contexts used by mediators without delta support.
        return iDelegate.getDeltaObjectID();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.outputmediators.PreselectedUrlOutputMediator.Context#getKeyManagerFactory()
     */
    public KeyManagerFactory getKeyManagerFactory() {
        return iDelegate.getKeyManagerFactory();
    }    
}
