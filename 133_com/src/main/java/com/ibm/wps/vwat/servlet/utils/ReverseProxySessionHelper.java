package com.ibm.wps.vwat.servlet.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.VWARequestProcessor;
import com.ibm.wps.wab.model.util.VWATEnumTypes;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class ReverseProxySessionHelper 
{
	
	private static final String		 COPYRIGHT		= "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger		LOGGER			= LogManager.getLogManager().getLogger( ReverseProxySessionHelper.class );
	private static final boolean	isDebugEnabled	= LOGGER.isLogging( 112 );

	/**
	 * Builds scheme + "://" + host + contextRoot + path, with "?query" appended when present.
	 * Scheme and host are lowercased. contextRoot and path are joined with no separator, so "/app"
	 * and "/x" give "/app/x".
	 */
	public static URI buildProxyRequestUrl(HttpServletRequest request, VWATEnumTypes.URISchemeType uriSchemeType, String host, String contextRoot, String path) throws URISyntaxException {


		if (isDebugEnabled) 
		{
			LOGGER.entry( 112, "buildProxyRequestUrl");
		}

		String modifiedPath = contextRoot + path;
		String query = VWARequestProcessor.replaceJSPInPath(request.getQueryString());

		if (query != null) 
		{
			// java.net.URI rejects '{', '}' and '^' in a query, so they are percent-encoded first.
			// For example, a={b} becomes a=%7Bb%7D.
			String processedQueryString = query.replaceAll("[{]", "%7B").replaceAll("[}]", "%7D").replaceAll("[\\^]", "%5E");
			if (isDebugEnabled) {
				LOGGER.entry( 112, "buildProxyRequestUrl", "Before fixing, the query is:: "+processedQueryString);
			}
			// The query is escaped before this server's own encoded base URL is stripped. The
			// lookup form holds none of the escaped characters, so the order does not change what
			// matches.
			query = fixQueryForAbsoluteURL(request, processedQueryString);
			if (isDebugEnabled) {
				LOGGER.entry( 112, "buildProxyRequestUrl", "After fixing, the query is:: "+query);
			}
		}
		
		String localHost = host.toLowerCase();

		if (isDebugEnabled) {
            LOGGER.text( 112, "buildProxyRequestUrl", "Building proxy request URL with host="+host+", contextRoot="+contextRoot+", path="+path+", and query="+query +", and scheme="+uriSchemeType);
        }

		try 
		{
			URI uri = null;

			String uriString = uriSchemeType.toString().toLowerCase() + "://" + localHost + modifiedPath; 
			if (query != null) 
			{
				try 
				{
					if (isDebugEnabled) {
						LOGGER.text( 112, "buildProxyRequestUrl", "Query String before parsing= "+query);
					}
					uri = new URI(uriString + "?" + query);
					if (isDebugEnabled) {
						LOGGER.text( 112, "buildProxyRequestUrl", "URI created in try as = "+uri);
					}
				}
				catch(java.net.URISyntaxException use) 
				{
					if (isDebugEnabled) 
						LOGGER.text( 112, "buildProxyRequestUrl", "Query String URI exception="+use+", and query="+query);
					
					// Retry with the double quotes escaped
					query = query.replaceAll("[\"]", "%22");
					if (isDebugEnabled)
						LOGGER.text( 112, "buildProxyRequestUrl", "Query String after quotes replace= "+query);
					
					try 
					{
						// Second attempt, with double quotes turned into %22. No other character
						// is retried.
						uri = new URI(uriString + "?" + query);
						if (isDebugEnabled)
							LOGGER.text( 112, "buildProxyRequestUrl", "URI created in catch as = "+uri);
					}
					catch (java.net.URISyntaxException use2)
					{
						// If the second attempt also fails, the exception is thrown, as it is
						// for a URI without a query.
						use2.printStackTrace();
						if (isDebugEnabled) 
						{
							LOGGER.text( 112, "buildProxyRequestUrl", "Exception occured in URI created = "+use2);
						}
						throw use2;
					}
				}
			}
			else
				uri = new URI(uriString);

			if (isDebugEnabled) {
				LOGGER.exit( 112, "buildProxyRequestUrl");
			}

			return uri;
		}
		catch (java.net.URISyntaxException e)
		{
			throw e;
		}
	}

	/**
	 * Removes encoded occurrences of this server's own base URL from the query string.
	 * @param request the current request
	 * @param query the query string to process
	 * @return the processed query string, or the original one if encoding fails
	 */
	private static String fixQueryForAbsoluteURL(HttpServletRequest request, String query) 
	{
		if (isDebugEnabled) 
		{
			LOGGER.entry( 112, "fixQueryForAbsoluteURL");
		}
		
		/* On following variable, We will search for occurence of following string lets say if string is http://localhost:9080, it will search for entries like: 
		 * "http%3A%2F%2Flocalhost%3A9080" (encoded form of " http://localhost:9080") in queryString and will remove such occurences as we want to make the url values as relative url
		 */
		String lookupString = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort();
		if (isDebugEnabled) 
		{
    		LOGGER.text( 112, "fixQueryForAbsoluteURL", "Lookup string string is >> "+lookupString);
    	}
		String encodedLookUpString = null;
		try 
		{
			encodedLookUpString = URLEncoder.encode(lookupString, "UTF-8");
			encodedLookUpString = encodedLookUpString.replaceAll("[.]", "%2E");
			if (isDebugEnabled)
			{
				LOGGER.text( 112, "fixQueryForAbsoluteURL", "Will search for occurence of: "+encodedLookUpString+" in  queryString: " +query+ " and will remove such occurences to make the url values as relative url");
			}
		
			String escapedEncodedLookUpString = encodedLookUpString;
			
			// The match is case-sensitive and always includes the port. Lowercase escapes such as
			// %3a, and URLs written without an explicit port, are left in place.
			String processedQueryString = query.replaceAll("(" +escapedEncodedLookUpString+")","");
			if (isDebugEnabled)
			{
				LOGGER.exit( 112, "fixQueryForAbsoluteURL", "Processed processed query string is -> "+processedQueryString);
			}
			return processedQueryString;
		}
		catch (UnsupportedEncodingException e)
		{
			if (isDebugEnabled) 
	    	{
				LOGGER.text( 112, "fixQueryForAbsoluteURL", "Encoding failed for url -> "+lookupString);
	    	}
			e.printStackTrace();
			/* In this case, as an option we'll return original query string */
			return query;
		}
	}
}
