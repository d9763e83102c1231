package com.ibm.wps.state.xml;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.OutputMediatorImpl;

import javax.xml.transform.sax.SAXSource;

/**
 * <B>StateSource</B> is the XML source for a {@link StateHolder} or a 
 * {@link DocumentModel}.
 * 
 */
public class StateSource 
extends    SAXSource
{

	public static final java.lang.String COPYRIGHT = 
  "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
  "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. "+
  "US Government Users Restricted Rights - Use, duplication or "+
  "disclosure restricted by GSA ADP Schedule Contract with "+
  "Acme Ltd.";
  
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StateSource.class);
	
	protected static final int LOG_LEVEL = 111;
	
    /**
	 * Create an new StateSource based on the state.
	 * @param stateHolder The state.
	 */
	public StateSource(
		final StateHolder stateHolder)
    {
        // stateHolder must be non-null. Its model is read once, here, and later changes to the
        // holder are not seen.
        this(stateHolder.getModel());
    }

    /**
	 * Create an new StateSource based on the model.
	 * @param documentModel The model.
	 */
	public StateSource(
		final DocumentModel documentModel)
    {
        // Each source gets its own new mediator.
        this(documentModel, new OutputMediatorImpl());
    }

    /**
	 * Create an new StateSource based on the model and the mediator.
	 * @param documentModel The model.
	 * @param documentOutputMediator The output mediator.
	 */
    protected StateSource(
    	final DocumentModel documentModel,
		final DocumentOutputMediator documentOutputMediator)
    {
        // The mediator serves as both the XMLReader and the provider of the InputSource. A
        // transformer parsing this source therefore makes the mediator emit the model as SAX
        // events.
        super(documentOutputMediator, documentOutputMediator.getInputSource(documentModel));
    }
	
}
