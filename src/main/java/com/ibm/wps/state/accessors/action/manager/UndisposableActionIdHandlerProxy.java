package com.ibm.wps.state.accessors.action.manager;

import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotValidateActionIDException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A proxy to <code>ActionIdHandler</code> whose dispose method
 * is empty.  This class is useful when you want to be able to
 * use the same <code>ActionIdHandler</code> in multiple objects.  
 * If the <code>ActionIdHandler</code> were disposed, its
 * useful life would end, but by wrapping it in this class, you
 * can guarantee that it's not disposed. 
 */
public class UndisposableActionIdHandlerProxy implements ActionIdHandler, DebugParser
{

	/**
	 * The ActionIdHandler that's being represented by this proxy.
	 */
	protected final ActionIdHandler delegate;

	/**
	 * Produces a new proxy to the specified delegate.
	 * 
	 * @param delegate	The ActionIdHandler to represent in this proxy
	 */
	public UndisposableActionIdHandlerProxy( ActionIdHandler delegate )
	{

		// The delegate is stored unchecked, so a null delegate fails only on the first generate or
		// validate call.
		this.delegate = delegate;

	}

	/**
	 * Delegates its work to the <code>ActionIdHandler</code> represented
	 * by this proxy.
	 */
	public String generateActionID() throws CannotGenerateActionIdException
	{

		// Exceptions from the delegate pass through unchanged; the proxy adds no handling.
		return delegate.generateActionID();

	}

	/**
	 * Delegates its work to the <code>ActionIdHandler</code> represented
	 * by this proxy.
	 */
	public boolean validateActionID( String actionID ) throws CannotValidateActionIDException
	{

		return delegate.validateActionID( actionID );

	}

	/**
	 * Empty.
	 */
	public void dispose()
	{
	}

	/**
	 * Returns a dumper object which dumps the proxied ActionIdHandler
	 */
	public XMLReader getDumpReader( Map input )
	{

		// The anonymous dumper reads the delegate through the enclosing proxy, so the dump shows
		// the wrapped handler rather than the proxy.
		return new DebugParserBase( this, input )
		{

			public void dump( Object target ) throws SAXException, IOException
			{

				dumpObject( "delegate", UndisposableActionIdHandlerProxy.this.delegate );

			}

		};

	}

	/**
	 * Returns a string built by <code>Helper</code> from the class name
	 * and this object.
	 */
	public String toString()
	{

		return Helper.toString( getClass().getName(), this );

	}

}
