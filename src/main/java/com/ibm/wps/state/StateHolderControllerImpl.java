package com.ibm.wps.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.state.accessors.url.StateCloneProvider;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsCannotCloneDocumentModelException;
import com.ibm.wps.state.nls.exceptions.NlsCannotCreateDocumentException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidConstantException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.resourceserving.Filter;
import com.ibm.wps.state.resourceserving.FilterChainXmlReader;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.xml.utils.XMLUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Represents controller for StateHolder instance.
 */
public class StateHolderControllerImpl implements StateHolderController, Constants, DebugParser
{
	/**
	 * Not referenced anywhere in this class.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	public static final StateHolderController NULL  = null;

	protected DocumentModelFactory factory;
	protected DocumentController model;
	protected final ObjectPool pool;
	protected final PathSelectorFactory pathSelectorFactory;

	/**
	 * Creates new copy of state based on provided object model using specified copy strategy.
	 */
	private static DocumentController newCopy(DocumentModelFactory factory, DocumentModel model, com.ibm.portal.state.Constants.Clone clone, PathSelectorFactory pathSelectorFactory) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		// Identity checks on the constants run before the instanceof checks; a null clone takes
		// the smart-copy path, and any other unknown value ends in NlsInvalidConstantException.
		if (clone == DEEP_COPY)
			return newDeepCopy(factory, model);
		else if (clone == SMART_COPY || clone == null)
			return newSmartCopy(factory, model);
		else if (clone == TARGETLESS_DEEP_COPY)
			return newTargetlessDeepCopy(factory, model, pathSelectorFactory);
		else if (clone == TARGETLESS_SMART_COPY)
			return newTargetlessSmartCopy(factory, model, pathSelectorFactory);
		else if (clone == EMPTY_COPY)
			return newEmptyCopy(factory);
		else if (clone instanceof StateCloneProvider.TransformationClone)
			return newNormalizedCopy(factory, model, (StateCloneProvider.TransformationClone)clone);
		else if (clone instanceof ResourceURLCloneProvider.ResourceURLClone)
			return newResourceURLCopy(factory, model, (ResourceURLCloneProvider.ResourceURLClone)clone, newEmptyCopy(factory));
		// Only reached when no strategy above matched.
		throw new NlsInvalidConstantException(clone);
	}

	/**
	 * Creates new copy of state based on provided object model using deep cloning strategy.
	 */
	private static DocumentController newDeepCopy(DocumentModelFactory factory, DocumentModel model) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		return factory.cloneDocument(model, true);
	}

	/**
	 * Creates new empty copy of state.
	 */
	private static DocumentController newEmptyCopy(DocumentModelFactory factory) throws CannotCreateDocumentException
	{
		return factory.newDocument();
	}

	/**
	 * Creates new copy of state based on provided object model using smart cloning strategy.
	 */
	private static DocumentController newSmartCopy(DocumentModelFactory factory, DocumentModel model) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		return factory.cloneDocument(model, false);
	}

	/**
	 * Creates new copy of state based on provided object model using normalized cloning strategy.
	 */
	private static DocumentController newNormalizedCopy(DocumentModelFactory factory, DocumentModel model, StateCloneProvider.TransformationClone clone) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		DocumentController controller = factory.newDocument();
		try
		{
			DocumentInputMediator inputMediator = factory.newInputMediator();
			DocumentOutputMediator outputMediator = factory.newOutputMediator();
			inputMediator.setDocument(controller);

			// The input mediator must point at the new document before the transform runs, because
			// the SAX events read from the source model are written into that document.
			clone.getTransformation().newTransformer().transform(
				new SAXSource(outputMediator, outputMediator.getInputSource(model)),
				new SAXResult(inputMediator));
			return controller;
		}
		catch (TransformerConfigurationException e)
		{
			controller.dispose();
			throw new NlsCannotCloneDocumentModelException(model, clone, e);
		}
		catch (TransformerException e)
		{
			controller.dispose();
			throw new NlsCannotCloneDocumentModelException(model, clone, e);
		}
	}
	
	/**
	 * Creates new copy of state based on provided object model using filtered cloning strategy.
	 */
	private static DocumentController newResourceURLCopy(DocumentModelFactory factory, DocumentModel model, ResourceURLCloneProvider.ResourceURLClone clone, DocumentController controller) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		try
		{
			Filter filterChain = clone.getFilterChain();
			DocumentOutputMediator outputMediator = factory.newOutputMediator();
			// The filter chain wraps the output mediator as the XMLReader, so filtered events, not
			// raw ones, reach the target document.
			FilterChainXmlReader reader = new FilterChainXmlReader(outputMediator, filterChain);
			
            DocumentInputMediator inputMediator = factory.newInputMediator();
            inputMediator.setDocument(controller);
            // An identity transform copies the filtered event stream unchanged into the
            // caller-supplied controller, which newCopy creates empty.
            XMLUtil.getIdentity(true).transform(
                     new SAXSource(reader, outputMediator.getInputSource(model)),
                     new SAXResult(inputMediator));
			return controller;
		}
		catch (TransformerConfigurationException e)
		{
			controller.dispose();
			throw new NlsCannotCloneDocumentModelException(model, clone, e);
		}
		catch (TransformerException e)
		{
			controller.dispose();
			throw new NlsCannotCloneDocumentModelException(model, clone, e);
		}
	}	

	/**
	 * Creates new copy of state based on provided object model using targetless deep cloning strategy.
	 */
	private static DocumentController newTargetlessDeepCopy(DocumentModelFactory factory, DocumentModel model, PathSelectorFactory pathSelectorFactory) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		DocumentController controller = factory.cloneDocument(model, true);
		// The result of removeNode is ignored, so a model without /root/target is returned as a
		// plain deep copy.
		removeNode(controller, "/root/target", pathSelectorFactory);
		return controller;
	}

	/**
	 * Creates new copy of state based on provided object model using targetless smart cloning strategy.
	 */
	private static DocumentController newTargetlessSmartCopy(DocumentModelFactory factory, DocumentModel model, PathSelectorFactory pathSelectorFactory) throws CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		DocumentController controller = factory.cloneDocument(model, false);
		// The result of removeNode is ignored, so a model without /root/target is returned as a
		// plain smart copy.
		removeNode(controller, "/root/target", pathSelectorFactory);
		return controller;
	}
	 
	/**
	 * Removes node identified by path from model using provided path selector factory.
	 * @return true if node was successfully removed and false if node wasn't found.
	 */
	private static boolean removeNode(DocumentController controller, String path, PathSelectorFactory pathSelectorFactory) throws CannotCreateDocumentException
	{
		try
		{
			// The path is resolved from the document root; a null result means nothing matched and
			// leaves the document untouched.
			Node node = pathSelectorFactory.getPathSelector(path).getNode(controller.getRoot(), controller);
			if (node == null)
				return false;
			controller.remove(node);
			return true;
		}	
		catch (SelectorException e)
		{
			// Selector failures surface as a document-creation failure, the only checked exception
			// callers of this helper declare.
			throw new NlsCannotCreateDocumentException(e);
		}
	}

	/**
	 * Creates new state based on provided object model using specified copy strategy.
	 */
	public static DocumentController newState(DocumentModelFactory factory, DocumentModel model, com.ibm.portal.state.Constants.Clone clone, PathSelectorFactory pathSelectorFactory) throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException
	{
		// Public entry point that lets callers such as StateHolderProxy copy a model without going
		// through a pooled instance.
		return newCopy(factory, model, clone, pathSelectorFactory);
	}



	/**
	 * Creates new instance.
	 * @param pool The object pool
	 * @param pathSelectorFactory The path selector factory
	 */
	public StateHolderControllerImpl(ObjectPool pool, PathSelectorFactory pathSelectorFactory)
	{
		// factory and model stay null until reset is called, so the other methods only work after
		// a reset.
		this.pool = pool;
		this.pathSelectorFactory = pathSelectorFactory;
	}

	// -- Begin StateHolderController implementation
	public void dispose()
	{
		// The model is disposed and both references cleared before the instance goes back to the
		// pool, so a reused instance never holds a stale document. This requires a prior reset,
		// because model must be non-null here.
		this.model.dispose();
		this.model = null;
		this.factory = null;
		pool.put(this);
	}
	// -- End StateHolderController implementation
	

	/**
	 * @see DebugParser#getDumpReader
	 */
	public XMLReader getDumpReader(Map configuration)
	{
		return new DebugParserBase(this, configuration)
		{
			public void dump(Object context) throws SAXException, IOException
			{
				dumpObject("model", StateHolderControllerImpl.this.model);
			}
		};
	}

	/**
	 * Returns factory.
	 * @return The DocumentModelFactory factory used by this state holder.
	 */
	public DocumentModelFactory getFactory()
	{
		return this.factory;
	}

	/**
	 * Returns pool.
	 * @return The ObjectPool pool.
	 */
	public ObjectPool getObjectPool()
	{
		return this.pool;
	}

	/**
	 * Returns path selector factory.
	 * @return The PathSelectorFactory pathSelectorFactory used by this state holder.
	 */
	public PathSelectorFactory getPathSelectorFactory()
	{
		return this.pathSelectorFactory;
	}

	/**
	 * Returns model.
	 * @return The DocumentModel resided by this state holder.
	 */
	public DocumentModel getModel()
	{
		return this.model;
	}

	/**
	 * Returns model controller.
	 */
	public DocumentController getModelController()
	{
		// Returns the same object as getModel, typed for callers that need to modify it.
		return this.model;
	}

	/**
	 * Creates new state based on current state using specified copy strategy.
	 */
	public StateHolderController newState(com.ibm.portal.state.Constants.Clone clone) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		try
		{
			// The pool must create StateHolderControllerImpl instances or this cast fails.
			StateHolderControllerImpl stateHolderController = (StateHolderControllerImpl)pool.get();
			// The copy shares this holder's factory.
			stateHolderController.reset(newCopy(this.factory, this.model, clone, this.pathSelectorFactory), this.factory);
			return stateHolderController;
		}
		catch (ObjectInstantiationException e)
		{
			// A pool failure is rethrown unchecked, because the method only declares state
			// exceptions.
			throw new NlsStateRuntimeException(e, e);
		}
	}

	/**
	 * Resets internal state to represented document.
	 * @param model The document to reset.
	 * @param factory The document model factory.
	 */
	public void reset(DocumentController model, DocumentModelFactory factory)
	{
		// The previous model is replaced without being disposed; releasing it is left to dispose.
		this.model = model;
		this.factory = factory;
	}

	public String toString()
	{
		return Helper.toString(getClass().getName(), this);
	}
}
