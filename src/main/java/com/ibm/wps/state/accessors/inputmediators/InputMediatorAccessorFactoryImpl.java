package com.ibm.wps.state.accessors.inputmediators;

import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.inputmediators.CombinedInputMediator;
import com.ibm.wps.state.inputmediators.NullInputMediator;
import com.ibm.wps.state.inputmediators.TeeInputMediator;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateAccessorException;

/**
 * This is an InputMediatorAccessorFactory, which provides an
 * InputMediator. This implementation always returns a
 * {@link TeeInputMediator}, which feeds a {@link CombinedInputMediator}
 * and a {@link NullInputMediator}. <br>
 *
 */
public class InputMediatorAccessorFactoryImpl implements InputMediatorAccessorFactory,
                CombinedInputMediator.Context
{
    /** A copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A context for the {@link InputMediatorAccessorFactoryImpl}.
     */
    public interface Context
    {
        /**
         * Gets the codec mapper, which will be used.
         *
         * @return the codec mapper.
         */
        public CodecMapper getCodecMapper();

        /**
         * Gets the configuration service
         *
         * @return the configuration service
         */
        public ConfigService getConfigService();

        /**
         * Gets the document model factory to be used
         *
         * @return a DocumentModelFactory instance
         *
         * @see DocumentModelFactory
         */
        public DocumentModelFactory getDocumentModelFactory();

        /**
         * Gets the ID mapper, which will be used.
         *
         * @return the ID mapper.
         */
        public ObjectIDMapper getIDMapper();

        /**
         * Gets the key manager factory.
         *
         * @return the key manager factory.
         */
        public KeyManagerFactory getKeyManagerFactory();

        /**
         * Gets the Mapping URL tree model
         *
         * @return the model
         */
        public MappingURLTreeModel getMappingURLTreeModel();

        /**
         * Gets the project identification service
         *
         * @return a project identification service.
         *
         * @see ProjectIdentificationService
         */
        public ProjectIdentificationService getProjectIdentificationService();

        /**
         * Gets the virtual portal identification service
         *
         * @return a virtual portal identification service.
         *
         * @see VirtualPortalIdentificationService
         */
        public VirtualPortalIdentificationService getVirtualPortalIdentificationService();
    }

    /** The factory's context. */
    protected final Context ctx;

    /**
     * Constructs an InputMediatorAccessorFactoryImpl instance.
     *
     * @param ctx the context for the new instance.
     */
    public InputMediatorAccessorFactoryImpl(final Context ctx)
    {
        // The context is kept as given and never replaced. Every getter below asks it again on
        // each call, so a context that returns different objects over time changes what later
        // mediators see.
        this.ctx = ctx;
    }

    /**
     * {@inheritDoc}
     */
    public void compact()
    {
    }

    /**
     * {@inheritDoc}
     */
    public CodecMapper getCodecMapper()
    {
        // These getters implement CombinedInputMediator.Context by delegating to ctx. That is what
        // lets newInputMediator() hand this factory itself to CombinedInputMediator.
        return ctx.getCodecMapper();
    }

    /**
     * {@inheritDoc}
     */
    public ConfigService getConfigService()
    {
        return ctx.getConfigService();
    }

    /**
     * {@inheritDoc}
     */
    public ObjectIDMapper getIDMapper()
    {
        return ctx.getIDMapper();
    }

    /**
     * {@inheritDoc}
     */
    public KeyManagerFactory getKeyManagerFactory()
    {
        return ctx.getKeyManagerFactory();
    }

    /**
     * The name under which {@link CombinedInputMediator.Context} asks for the key manager factory.
     */
    public KeyManagerFactory getKeyManagerFacory()
    {
        return ctx.getKeyManagerFactory();
    }

    /**
     * {@inheritDoc}
     */
    public MappingURLTreeModel getMappingURLTreeModel()
    {
        return ctx.getMappingURLTreeModel();
    }

    /**
     * {@inheritDoc}
     */
    public ProjectIdentificationService getProjectIdentificationService()
    {
        return ctx.getProjectIdentificationService();
    }

    /**
     * {@inheritDoc}
     */
    public VirtualPortalIdentificationService getVirtualPortalIdentificationService()
    {
        return ctx.getVirtualPortalIdentificationService();
    }

    /**
     * {@inheritDoc}
     */
    public DocumentInputMediator newDocumentInputMediator()
    {
        // A new document mediator is requested from the context's factory on every call; nothing
        // is cached here.
        return ctx.getDocumentModelFactory().newInputMediator();
    }

    /**
     * {@inheritDoc}
     */
    public InputMediator newInputMediator() throws CannotInstantiateAccessorException
    {
        try
        {
            // A new tee is built on each call, so no mediator is shared between callers. The
            // combined side reads the codec mapper, ID mapper, key manager factory and the
            // services through this factory's delegating getters.
            return new TeeInputMediator(new CombinedInputMediator(this), new NullInputMediator());
        }
        catch (final InvalidStringRepresentationException e)
        {
            // A mapping failure while building the combined mediator is rethrown as the declared
            // accessor exception, with CombinedInputMediator named as the class that could not be
            // created.
            throw new NlsCannotInstantiateAccessorException(CombinedInputMediator.class, e);
        }
    }
}
