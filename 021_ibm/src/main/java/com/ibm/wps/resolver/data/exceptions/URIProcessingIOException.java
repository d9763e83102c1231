package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.MessageCodeIOException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.util.Locale;
import java.util.Map;

/**
 * An {@link URIProcessingIOException IO Exception} indicating an
 * error when processing the given {@link Addressable addressable} object.
 */
public class URIProcessingIOException extends MessageCodeIOException implements Addressable
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software Ltd.";

	private static final long serialVersionUID = 7L;

	/**
	 * The {@link URI} being processed.
	 */
	private final URI uri;

	/**
	 * the parameters of the addressable
	 */
	private final Map<String, String[]> params;

	/**
	 * the RBE message code
	 */
	private static final MessageCode MSG_CODE =  WpResolverImplMessages.WP_RESOLVER_IMPL_URI_3;



	/**
	 * Constructs an {@link URIProcessingIOException} for the given {@link URI} and parameters.
	 *
	 * @param aURI The {@link URI} being processed.
	 * @param aParams the parameters of the addressable.
	 */
	public URIProcessingIOException(URI aURI, Map<String, String[]> aParams)
	{
		uri = aURI;
		params = aParams;
	}



	/**
	 * Constructs an {@link URIProcessingIOException} for the given {@link URI}, parameters and cause.
	 *
	 * @param aURI The {@link URI} being processed.
	 * @param aParams The parameters
	 * @param aCause The cause of this exception.
	 */
	public URIProcessingIOException(URI aURI, Map<String, String[]> aParams, Exception aCause)
	{
		super(aCause);
		uri = aURI;
		params = aParams;
	}



	/**
	 * @return The {@link MessageCode} for this exception.
	 * @see com.ibm.portal.resolver.exceptions.MessageCodeIOException#getMessageCode()
	 */
	@Override
	protected MessageCode getMessageCode()
	{
		return MSG_CODE;
	}



	/**
	 * @return the message parameters
	 * @see com.ibm.portal.resolver.exceptions.MessageCodeIOException#getMessageParameters(java.util.Locale)
	 */
	@Override
	protected Object[] getMessageParameters(Locale aLocale)
	{
		return new Object[] {uri, ResolverUtil.toString(params), getDelegate().getTitle(aLocale)};
	}



	/**
	 * @see com.ibm.portal.resolver.data.Addressable#getParameters()
	 */
	@Override
	public Map<String, String[]> getParameters()
	{
		return params;
	}



	/**
	 * @see com.ibm.portal.resolver.data.Addressable#getURI()
	 */
	@Override
	public URI getURI()
	{
		return uri;
	}
}
