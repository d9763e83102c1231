/*
 * Decorates a PreselectedUrlOutputMediator.Context so that only its document model factory
 * changes. getDocumentModelFactory returns a NormalizationDocumentModelFactory built around the
 * delegate's factory, while every other getter forwards to the delegate. The normalizing factory
 * is created once in the constructor, from an XSLT resource path or from a compiled Templates
 * object, so all later calls share it.
 */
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
 * Implements a {@link PreselectedUrlOutputMediator.Context} using
 * {@link com.ibm.portal.state.dom.DocumentModelFactory} as provided
 * by {@link PreselectedUrlOutputMediator.Context} and applying an
 * XSLT file prior to writing to the output writer
 */
public class NormalizationOutputMediatorContext implements
        PreselectedUrlOutputMediator.Context
{
    protected final DocumentModelFactory iDomFactory;
    protected final PreselectedUrlOutputMediator.Context iDelegate;

    public NormalizationOutputMediatorContext(
            PreselectedUrlOutputMediator.Context delegate, String file)
            throws TransformerConfigurationException,
            TransformerFactoryConfigurationError
    {
        super();
        iDelegate = delegate;
        // The delegate's factory is read here, once; a different factory the delegate returns
        // later is not picked up.
        iDomFactory = new NormalizationDocumentModelFactory(delegate
                .getDocumentModelFactory(), file);
    }
    
    public NormalizationOutputMediatorContext(
            PreselectedUrlOutputMediator.Context delegate, Templates templates)
            throws TransformerConfigurationException,
            TransformerFactoryConfigurationError
    {
        super();
        iDelegate = delegate;
        // DPROutputMediatorFactory calls this form with an already compiled Templates object, so
        // no stylesheet is parsed here.
        iDomFactory = new NormalizationDocumentModelFactory(delegate
                .getDocumentModelFactory(), templates);
    }

    public KeyManagerFactory getKeyManagerFactory()
    {
        return iDelegate.getKeyManagerFactory();
    }

    public CodecMapper getCodecMapper()
    {
        return iDelegate.getCodecMapper();
    }

    public Factory getDeltaFactory()
    {
        return iDelegate.getDeltaFactory();
    }

    public DocumentModelFactory getDocumentModelFactory()
    {
        return iDomFactory;
    }

    public Factory getFactory()
    {
        return iDelegate.getFactory();
    }

    public ObjectID getDeltaObjectID()
    {
        return iDelegate.getDeltaObjectID();
    }
}
