package com.ibm.wps.state.outputmediators;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.xml.DeltaFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * The class has the UrlOutputMediatorBase as a base class. 
 * It delegates the id retrieval to the parser context it is 
 * created together with. This makes the mediator suitable for handling 
 * the preselected cases, as the id generation method can be shared 
 * with accessing the object state through data holders and in the 
 * case of serialization into an URL.
 */
public class PreselectedUrlOutputMediator extends UrlOutputMediatorBase
		implements UrlOutputFactory, Identifiable, DeltaOutputMediator,
		Constants {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
     PreselectedUrlOutputMediator.class);

    /**
     * The delta context.
     */
	public class DeltaContext implements DeltaOutputMediatorProxy.Context {
        
		/**
         * @see com.ibm.wps.state.outputmediators.DeltaOutputMediatorProxy.Context#getCodecMapper()
         */
		public CodecMapper getCodecMapper() {
			return PreselectedUrlOutputMediator.this.ctx.getCodecMapper();
		}
        
		/**
		 * @see com.ibm.wps.state.outputmediators.DeltaOutputMediatorProxy.Context#getFactory()
		 */
		public DeltaFactory getFactory() {
			// The client context's delta factory must be a DeltaFactory, or this cast throws
			// ClassCastException.
			return (DeltaFactory) PreselectedUrlOutputMediator.this.ctx.getDeltaFactory();
		}

	
		/**
		 * @see com.ibm.wps.state.outputmediators.DeltaOutputMediatorProxy.Context#getDeltaObjectID()
		 */
		public ObjectID getDeltaObjectID() {
			return PreselectedUrlOutputMediator.this.ctx.getDeltaObjectID();
		}
	}

	/**
	 * The client context.
	 */
	public interface Context {

        /**
         * Return the codec mapper.
         * 
         * @return the codec mapper
         */
		CodecMapper getCodecMapper();
        
        /**
         * Returns the delta factory.
         * 
         * @return the delta factory
         */
		Factory getDeltaFactory();
        
        /**
         * Returns the document model factory.
         * 
         * @return the document model factory
         */
		DocumentModelFactory getDocumentModelFactory();
        
        /**
         * Returns the parser factory.
         * 
         * @return the parser factory
         */
		Factory getFactory();

		ObjectID getDeltaObjectID();
        
		KeyManagerFactory getKeyManagerFactory();
        
	}
	

	/** The id. */
	protected final ObjectID objectID;
	
	/** The client context. */
	protected final Context ctx;
	
	/** The delta client context. */
	protected final DeltaOutputMediatorProxy.Context deltaCtx;
	
	/** The delta output mediator. */
	protected final OutputMediator deltaProxy;
	/** The parser stack to use. */
	protected final XMLWriter xmlWriter;    
	

	/**
	 * Creates an output mediator working in scenarios where the id is
	 * preselected.
	 * 
	 * @param context
	 *            the client context
	 * @throws IOException
	 *             if the parser could not be created
	 * @throws StateManagerException
	 *             if creation of the mediator failed
	 */
	public PreselectedUrlOutputMediator(
            final Context context)
			throws IOException, StateManagerException {
		// ctx must be assigned before the delta proxy is built, because DeltaContext reads it
		// through the outer instance.
		super(context.getDocumentModelFactory());
		ctx = context;
        deltaCtx = new DeltaContext();

		try {
			if (LOGGER.isLogging(110))
				LOGGER.text(110, "PreselectedUrlOutputMediator",
						"Instantiating ...");
            
            // Do not instantiate Delta mediator if no delta codec factory present
			deltaProxy = hasDeltaCodec(context) ? new DeltaOutputMediatorProxy(
					deltaCtx) : null;
            
			// The writer, its output writer and the object id come from the parser factory, not
			// the delta factory.
			Factory factory = ctx.getFactory();
			xmlWriter = factory.newXMLWriter();        
            xmlWriter.setWriter(factory.newWriter());
			objectID = factory.getObjectID();

		} catch (InvalidStringRepresentationException e) {
			// A failure resolving the object id is reported as a StateManagerException.
			throw new NlsStateManagerException(e);
		}
	}

	/**
	 * Returns true if DeltaFactory is present, false otherwise
	 * 
	 * @param context
	 *            the client context
	 */
	protected final boolean hasDeltaCodec(
            final Context context) {

		// Evaluated once in the constructor; it decides for the instance's lifetime whether
		// deltaProxy exists.
		return (context.getDeltaFactory() != null);
	}
    
	/**
	 * @see com.ibm.wps.state.outputmediators.UrlOutputMediatorBase#init(com.ibm.wps.state.xml.XMLWriter)
	 */
	protected void init(final XMLWriter xmlWriter) 
    {
        // Nothing to do here.
	}

	/**
	 * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#getDeltaObjectID()
	 */
	public ObjectID getDeltaObjectID() {
		// Requires a delta factory at construction, since deltaProxy is null otherwise. The same
		// holds for writeDelta.
		return deltaProxy.getObjectID();
	}

	/**
	 * @see com.ibm.wps.state.outputmediators.UrlOutputMediatorBase#getFactory()
	 */
	protected UrlOutputFactory getFactory() {
		// This mediator serves as its own UrlOutputFactory.
		return this;
	}

	/**
	 * @see com.ibm.portal.Identifiable#getObjectID()
	 */
	public ObjectID getObjectID() {
		return objectID;
	}

	/**
	 * @see com.ibm.wps.state.outputmediators.UrlOutputFactory#getWriter()
	 */
	public XMLWriter getWriter() throws IOException {
		// Every call returns the single writer created in the constructor, so all writes through
		// this instance share it.
		return xmlWriter;
	}

	/**
	 * @see com.ibm.wps.state.outputmediators.DeltaOutputMediator#writeDelta(com.ibm.portal.state.StateHolder,
	 *      java.io.Writer)
	 */
	public Writer writeDelta(final StateHolder stateHolder, final Writer writer)
			throws IOException, OutputMediatorException {
		return deltaProxy.write(stateHolder, writer);
	}
}
