package com.ibm.wps.struts.pluto.base;

import javax.portlet.RenderResponse;

/**
 * Factory for creating Buffered Response Wrapper objects. The factory itself is a
 * singleton; each call creates a new buffered response wrapper.
 */

public class BufferedResponseWrapperFactory 
{
	/**
	 * protected constructor to use Singleton with the factory
	 */
	protected BufferedResponseWrapperFactory(){}

	/**
	 * @param wrappedResponse - a response to wrap, hopefully the application will not attempt close the response on this object.
	 */
	public BufferedResponseWrapper createResponseWrapper(RenderResponse wrappedResponse)
	{
		// Each call wraps the given response in a new wrapper with its own buffer; wrappers are
		// never cached or shared between calls.
		return new BufferedResponseWrapperImpl(wrappedResponse);
	}

	/**
	 * Returns the instance of the factory
	 */
	public static BufferedResponseWrapperFactory getInstance()
	{
		// The factory is built on the first call and the same instance is returned on every later
		// call.
		if(instance == null)
		{
			instance = new BufferedResponseWrapperFactory();
		}
		return instance;
	}

	/** The current instance of the factory created, as we don't need more than one */
	private static BufferedResponseWrapperFactory instance = null;
}
