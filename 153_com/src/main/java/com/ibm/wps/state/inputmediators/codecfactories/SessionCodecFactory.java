/*
 * Creates SessionCodec instances that all share one Dependencies object. The constructor builds an
 * XMLFactory proxy through LazyServiceProxy. It then wraps the proxy in an anonymous Dependencies
 * whose getXMLFactory returns it. Each newCodec call passes that object, with the given id, to a
 * new SessionCodec.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.services.LazyServiceProxy;

public class SessionCodecFactory
	extends DefaultCodecFactory implements Initializable
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private final Dependencies dependencies;
	
	public interface Dependencies extends SessionCodec.Dependencies
	{
	}
	
	private final XMLFactory xmlFactory;
	
	public SessionCodecFactory(CodecFactory.Context context)
	{
		super(context);
		// This runs once per factory, so every codec it creates gets the same proxy instance.
		xmlFactory = (XMLFactory)LazyServiceProxy.createServiceProxy(
  				XMLFactory.class,
  				"com.ibm.portal.resolver.xml.XMLFactory",
  				"com.ibm.wps.resolver.XMLFactory",
  				"class"
  		        				);
		dependencies = new Dependencies()
		{

			@Override
			public XMLFactory getXMLFactory()
			{
				return xmlFactory;
			}
		};
	}

	@Override
	public SessionCodec newCodec(ObjectID codecId)
	{
		// A new codec is returned on each call, and its Dependencies instance is the one built in
		// the constructor.
		return new SessionCodec(codecId, dependencies);
	}
}
