/*
 * Gives a state holder view over a StateHolderController delegate, exposing the delegate's
 * document through a DocumentModelProxy. New states are made by copying that proxied model through
 * StateHolderControllerImpl.newState into a controller taken from the pool. reset must be called
 * before getModel, newState or dispose, since the delegate and model are unset until then.
 */
package com.ibm.wps.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.state.dom.DocumentModelProxy;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Represents proxy for StateHolder instance.
 */
public class StateHolderProxy implements StateHolder, DebugParser
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Set only by reset; until then dispose fails with a NullPointerException.
	 */
	protected StateHolderController delegate;
	protected final DocumentModelFactory factory;
	protected DocumentModel model;
	protected final ObjectPool pool;
	protected final PathSelectorFactory pathSelectorFactory;

	/**
	 * Creates new instance.
	 * @param pool The object pool.
	 * @param factory The object model factory.
	 * @param pathSelectorFactory The path selector factory.
	 */
	public StateHolderProxy(ObjectPool pool, DocumentModelFactory factory, PathSelectorFactory pathSelectorFactory)
	{
		this.factory = factory;
		this.pool = pool;
		this.pathSelectorFactory = pathSelectorFactory;
	}

	// -- Begin StateHolder implementation
	public void dispose()
	{
		// The delegate owns the document, so disposal is forwarded to it; the proxy only drops its
		// wrapper afterwards.
		delegate.dispose();
		this.model = null;
	}

	/**
	 * @see DebugParser#getDumpReader
	 */
	public XMLReader getDumpReader(Map configuration)
	{
		return new DebugParserBase(this, configuration)
		{
			public void dump(Object context) throws SAXException, IOException
			{
				dumpObject("delegate", StateHolderProxy.this.delegate);
				dumpObject("model", StateHolderProxy.this.model);
			}
		};
	}

	/**
	 * Returns model.
	 */
	public DocumentModel getModel()
	{
		return this.model;
	}

	public StateHolderController newState(com.ibm.portal.state.Constants.Clone clone) throws InvalidConstantException, CannotCloneDocumentModelException, CannotCreateDocumentException
	{
		try
		{
			// The pool must hand out StateHolderControllerImpl instances, or this cast throws
			// ClassCastException.
			StateHolderControllerImpl stateHolderController  = (StateHolderControllerImpl)pool.get();
			// The copy is built from the proxied model with this proxy's factory; a null clone
			// falls through to a smart copy in newCopy.
			stateHolderController.reset(StateHolderControllerImpl.newState(this.factory, getModel(), clone, this.pathSelectorFactory), this.factory);
			return stateHolderController;
		}
		catch (ObjectInstantiationException e)
		{
			// A pool instantiation failure is rethrown unchecked, so callers see only the declared
			// copy exceptions as checked.
			throw new NlsStateRuntimeException(e, e);
		}
	}
	// -- End StateHolder implementation

	/**
	 * Initializes internal state with new data.
	 * @param delegate The StateHolderController StateHolder controller delegate
	 */
	public void reset(StateHolderController delegate)
	{
		this.delegate = delegate;
		// getModel hands out this wrapper rather than the delegate's controller itself.
		this.model = new DocumentModelProxy(this.delegate.getModelController());
	}

	public String toString()
	{
		return Helper.toString(getClass().getName(), this);
	}
}
