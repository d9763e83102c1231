package com.ibm.wps.vwat.servlet.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.SortedSet;

public class ReverseProxyUtils 
{	
    private static final String COPYRIGHT 						= "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/* Create the log instance */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( ReverseProxyUtils.class );
	
	/* Check whether info logging is enabled or not */
	private static final boolean isInfoEnabled = LOGGER.isLogging( 102 );
	
	/* Check whether warn logging is enabled or not */
	private static final boolean isWarnEnabled = LOGGER.isLogging(101);
	
	private static final boolean isErrorEnabled = LOGGER.isLogging(100);
	
	/* Check whether debug logging is enabled or not */
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);
	
	/**
	 * Verifies any authentication information for the request to the target URL and returns
	 * true if all required cookies from target systems are available.
	 * @param targetUri the target URL
	 * @param requiredSSOCookies names of the cookies that must be present
	 * @param cookieManager the cookie manager holding the received cookies
	 * @return true if every required cookie is present
	 */
	public static boolean checkAuthenticationResult(URI targetUri, String[] requiredSSOCookies, CookieManager cookieManager)
	{
		// A null or empty list of required cookies gives false, not true.
		if (requiredSSOCookies == null || requiredSSOCookies.length == 0 || cookieManager == null) return false;

		// Cookies are taken from the whole cookie store.
		List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();
		if (cookies == null || cookies.size() == 0) return false;

		for (int i = 0; i < requiredSSOCookies.length; i++)
		{
			boolean found = false;
			for (HttpCookie cookie : cookies)
			{
				// Names are compared ignoring case. Each required name needs at least one matching
				// cookie, and any missing name gives false.
				if (cookie.getName().equalsIgnoreCase(requiredSSOCookies[i]))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * In allow mode (allow config selected), everything passes except names in its except set.
	 * Otherwise block mode applies, and only names in the block config's except set pass.
	 * blockSelectConfig must then be non-null. A null value always gives false.
	 */
	public static boolean isAllowed(SelectConfig allowSelectConfig, SelectConfig blockSelectConfig, String value, boolean caseSensitive)
	{
		if (isDebugEnabled) LOGGER.entry(112, "isAllowed", new Object[] {allowSelectConfig, blockSelectConfig, value } );
		
		boolean isAllowed = false;
		
		if (value == null)
			return isAllowed;
		
		/* if allow tag is used */
		if (allowSelectConfig != null && allowSelectConfig.isSelected())
		{
			isAllowed = true;
			SortedSet<String> exceptSet = allowSelectConfig.getExcept();
			if (exceptSet != null && exceptSet.isEmpty() == false)
			{
				for (String filterName : exceptSet)
				{
					// null entries in an except set are skipped.
					if (filterName != null)
					{
						if (caseSensitive)
						{
							if (filterName.equals(value))
							{
								isAllowed = false;
								break;
							}
						}
						else
						{
							if (filterName.equalsIgnoreCase(value))
							{
								isAllowed = false;
								break;
							}
						}
					}
				}
			}
		}
		/* 
		 * if block filter is used
		 * isAllowed will be true only if the requested name is listed under the block's except
		 */
		else
		{
			SortedSet<String> exceptSet = blockSelectConfig.getExcept();
			if (exceptSet != null && exceptSet.isEmpty() == false)
			{
				for (String filterName : exceptSet)
				{
					if (filterName != null)
					{
						if (caseSensitive)
						{
							if (filterName.equals(value))
							{
								isAllowed = true;
								break;
							}
						}
						else
						{
							if (filterName.equalsIgnoreCase(value))
							{
								isAllowed = true;
								break;
							}
						}
					}
				}
			}
		}

		if (isDebugEnabled) LOGGER.exit(112, "isAllowed", isAllowed);
		return isAllowed;
	}
}
