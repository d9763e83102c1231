package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.services.exceptions.CannotGetSourceException;
import com.ibm.wps.state.xml.Factory;

import java.io.IOException;

/**
 * The implementation of the {@link SuspendResumeFactory} leveraging the {@link Context} for
 * retrieval of the {@link com.ibm.wps.state.xml.Factory}.
 * <p>
 * Subclasses provide the source and sink for a given {@link com.ibm.portal.ObjectID}.
 * 
 *
 */
public abstract class SuspendResumeFactoryImpl implements SuspendResumeFactory 
    {

  // statics

	/**
	 * The logger for debugging purpose.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SuspendResumeFactoryImpl.class);
	
    private static final String COPYRIGHT 
    = "Licensed Materials - Property of Examplesoft, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Examplesoft Ltd. 2001, 2008 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - " +
          "Use, duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Examplesoft Ltd.";

    
    // statics: helper classes  
    
    /**
     * Context mediator that provides the xml factory.
     */
    public interface Context
    {
    
      /**
       * @return Retrieves the xml factory.
       * 
       * @throws StateManagerException in case the 
       * {@link com.ibm.wps.state.services.StateManagerService} is not available.
       * @throws UnknownCodecException in case no codec is available to 
       * handle a codec which is required for the factory.
       */
       Factory getXmlFactory() 
       throws StateManagerException, UnknownCodecException, InvalidStringRepresentationException;
       
    }
    
    // states
    
    /**
     * The context mediator.
     */
    protected final Context ctx;
    
    /**
     * Main constructor.
     */
    public SuspendResumeFactoryImpl(final Context ctx)
    {
    	super();
        // The context is kept, not the factory, so getXmlFactory runs again on each
        // getSuspendMediator call.
        this.ctx = ctx;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.SuspendResumeFactory#getSuspendMediator()
     */
    public SuspendMediator getSuspendMediator() 
    throws IOException
    {
        try 
        {
            // get xml factory from ctx 
            final Factory xmlFactory = this.ctx.getXmlFactory();
            
            // Each call builds a new mediator around a new XML writer, so mediators are not shared
            // between callers.
            final SuspendMediator suspendMediator 
                = new SuspendMediator(xmlFactory.newXMLWriter()); 
            
            // get writer and set it immediately:
            suspendMediator.setWriter(xmlFactory.newWriter());

            return suspendMediator;

        }
        catch (StateException e) {
          
          // The method may only throw IOException, so failures of the factory lookup or writer
          // creation become an IOException. The original is kept as cause, because this
          // constructor carries no message.
          final IOException ioExc = new IOException();
          ioExc.initCause(e);
          throw ioExc;
            
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.SuspendResumeFactory#getSink(com.ibm.portal.ObjectID)
     */
    public abstract SuspendMediator.Sink getSink(final ObjectID key) throws CannotGetSinkException;

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.SuspendResumeFactory#getSource(com.ibm.portal.ObjectID)
     */
    public abstract ResumeMediator.Source getSource(final ObjectID key) throws CannotGetSourceException;

}
