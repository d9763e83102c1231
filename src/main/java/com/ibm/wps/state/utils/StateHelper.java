/*
 * Static helpers around the portal state manager. The state manager service is looked up on first
 * use and cached in a static field until reset clears it. State holders, holder controllers and
 * state partition maps are obtained through accessor factories from that manager, and each
 * accessor is disposed in a finally block. A document model is rendered to an XML string through
 * an XSLT template that is compiled once and cached. A resource-serving selection is set, read and
 * removed as a request attribute.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.phases.ResourceServingConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.accessors.statepartition.StatePartitionMapFactory;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.dom.TransformerOutputMediator;
import com.ibm.wps.state.services.DefaultStateManagerService;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.xml.utils.XMLUtil;
import com.ibm.wps.util.BasicMap;

import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The private constructor prevents instantiation, so every member is used statically.
 */
public final class StateHelper
implements com.ibm.wps.state.services.Constants
{
	private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Null means the service has not been looked up yet. getStateManager fills it, and reset sets
	 * it back to null so the next call repeats the lookup.
	 */
	protected static StateManagerService stateService = null;


	private  static final Logger LOGGER = LogManager.getLogManager().getLogger( StateHelper.class );
	private StateHelper(){
		// Prevent instantiation.
	}



	/**
	 * Write the Document Model State in XML format.
	 */
	public static String writeState ( DocumentModel documentModel )
	{
		// TransformerConfigurationException is a subclass of TransformerException, so a failure
		// while compiling the stylesheet is caught here too and also ends in a null result.
		try
		{
			// The compiled stylesheet is built on the first call and kept in a static field for
			// all later calls.
			if ( transformationTemplates == null )
			{
			   transformationTemplates = getTransformationTemplates();
			}
			StringWriter writer = new StringWriter();
			DocumentOutputMediator mediator = new TransformerOutputMediator(transformationTemplates, new OutputMediatorImpl());
			// The identity transformer only serializes. SAX events come from the mediator, which
			// reads the model and passes it through the stylesheet's templates, and the text
			// collects in the string writer.
			XMLUtil.getIdentity( true ).transform( new SAXSource( mediator, mediator.getInputSource( documentModel ) ), new StreamResult(writer) ) ;
			return writer.toString();
		}
		catch ( TransformerException e )
		{
			// Just return null if the transformation fails.
			LOGGER.text ( 112, "writeState(DocumentModel)", "Could not write the given state document to the destination stream." , e);
		}
		// Reached only after a transformation or template failure has been logged, so callers must
		// handle null.
		return null;
	}

	/**
	 * Write the Document Model State in XMl format.
	 */
	public static String writeState ( StateHolder stateHolder )
	{
		// A null holder throws NullPointerException here, before any transformation starts.
		return writeState( stateHolder.getModel() );
	}

	public static StateManager getStateManager() throws StateManagerException
	{
		// The service lookup happens once per cache lifetime. Every later call reuses the cached
		// service to return its state manager.
		if ( stateService == null )
		    stateService = (StateManagerService) ServiceManager.getService( StateManagerService.class, true );

		return stateService.getStateManager();
	}

	public static StateHolder getCurrentState( HttpServletRequest req )
		throws UnknownAccessorTypeException,
			   CannotInstantiateAccessorException,
			   StateManagerException,
			   StateNotInRequestException
	{
		// A fresh accessor is obtained on each call. The finally block disposes it whether
		// getStateHolder returns or throws.
		StateAccessor stateAccessor = getStateManager().getAccessorFactory( StateAccessorFactory.class).getStateAccessor();
		try
		{
			return stateAccessor.getStateHolder( req );
		}
		finally
		{
	  		stateAccessor.dispose();
		}
	}

	public static StateHolderController getCurrentStateController( HttpServletRequest req )
		throws UnknownAccessorTypeException,
			   CannotInstantiateAccessorException,
			   StateManagerException,
			   StateNotWriteableException,
			   StateNotInRequestException{

		// Same pattern as getCurrentState, but through the controller accessor, which can also
		// throw StateNotWriteableException.
		StateAccessorController stateAccessorController =  getStateManager().getAccessorFactory( StateAccessorFactory.class).getStateAccessorController();
		try
		{
			return stateAccessorController.getStateHolderController( req );
		}
		finally
		{
			stateAccessorController.dispose();
		}
	}

	public static BasicMap getStatePartitionMap ( StateHolder stateHolder, StateManager stateManager, HttpSession httpSession ) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
	{
		StatePartitionAccessorFactory spaf = stateManager.getAccessorFactory( StatePartitionAccessorFactory.class );
		// The partition accessor is needed only to read the holder's partition id. That id and the
		// session select the map from the map factory.
		StatePartitionAccessor spa = spaf.getStatePartitionAccessor( stateHolder );

		StatePartitionMapFactory spmf = stateManager.getAccessorFactory( StatePartitionMapFactory.class );
		try
		{
			return spmf.getStatePartitionMap( spa.getStatePartitionId(), httpSession );
		}
		finally
		{
			  // The accessor is disposed after the map lookup, even if the lookup throws. An
			  // exception from either factory call before the try leaves nothing to dispose.
			  spa.dispose();
		}
	}

	public static void reset() {
		// Only the cached service is dropped. The compiled stylesheet templates stay cached.
		stateService = null;
	}

	private static Templates transformationTemplates = null;

	private static Templates getTransformationTemplates() throws TransformerConfigurationException
	{
		TransformerFactory tf = TransformerFactory.newInstance();
		// The stylesheet resource is resolved relative to the package of
		// DefaultStateManagerService, not of this class.
		return tf.newTemplates( new StreamSource( DefaultStateManagerService.class.getResourceAsStream( "StateLogging.xsl" ) ) );
	}

	public static boolean isResourceTarget ( HttpServletRequest req )
	{
		// Returns true for any non-null attribute value, which is normally one stored by
		// setResourceTarget.
		return req.getAttribute ( ResourceServingConstants.RESOURCE_SELECTION ) != null;
	}

	public static void setResourceTarget ( HttpServletRequest req, LayoutNode selection )
	{
		// Under the servlet API, passing null here has the same effect as removing the attribute.
		req.setAttribute( ResourceServingConstants.RESOURCE_SELECTION, selection );

	}

	public static LayoutNode getResourceTarget ( HttpServletRequest req )
	{
		return (LayoutNode) req.getAttribute ( ResourceServingConstants.RESOURCE_SELECTION );
	}

	public static LayoutNode removeResourceTarget ( HttpServletRequest req )
	{
		LayoutNode result = (LayoutNode) req.getAttribute ( ResourceServingConstants.RESOURCE_SELECTION );
		// Clearing the attribute makes a later isResourceTarget on the same request return false.
		// When nothing was set, the request is left untouched and null is returned.
		if ( result != null  )
			req.removeAttribute( ResourceServingConstants.RESOURCE_SELECTION );
		return result;
	}

}
