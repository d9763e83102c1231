/*
 * Two static checks used by the reverse proxy. checkAuthenticationResult reports whether the
 * cookie manager holds, for a target URI, a cookie for every required name, matching names without
 * regard to case. isAllowed decides whether a name passes an allow or block filter: with a
 * selected allow filter everything passes except the names it lists, and otherwise only the names
 * listed in the block filter pass.
 */
package com.ibm.wps.vwat.servlet.utils;

import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;

import java.net.URI;
import java.util.List;
import java.util.SortedSet;

public class ReverseProxyUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyUtils.class);
    private final static boolean isInfoEnabled = LOGGER.isLogging(102);
    private final static boolean isWarnEnabled = LOGGER.isLogging(101);
    private final static boolean isErrorEnabled = LOGGER.isLogging(100);
    private final static boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * Example: required names {"A","B"} with only a cookie named "a" stored for the URI returns
     * false, since "B" is missing.
     */
    public static boolean checkAuthenticationResult(URI targetURI, String authenticatedCookies[], HttpCookieManager httpCookieManager){
        // An empty list of required names counts as not authenticated, not as trivially satisfied.
        if((authenticatedCookies == null) || (authenticatedCookies.length == 0) || (httpCookieManager == null)){
            return false;
        }
        List<HttpCookie> httpCookieList = httpCookieManager.getCookies(targetURI);
        if((httpCookieList == null) || (httpCookieList.size() == 0)){
            return false;
        }
        for(int i=0;i<authenticatedCookies.length;i++){
            boolean bFound = false;
            // Every stored cookie is compared, even after a match is found; only whether a match
            // exists matters.
            for(HttpCookie httpCookie: httpCookieList){
                if(httpCookie.getName().equalsIgnoreCase(authenticatedCookies[i])){
                    bFound = true;
                }
            }
            if(!bFound){
                return false;
            }
        }
        return true;
    }

	/**
	 * blockSelectConfig is read whenever allowSelectConfig is null or not selected, so callers
	 * must supply it in that case.
	 */
	public static boolean isAllowed(SelectConfig allowSelectConfig, SelectConfig blockSelectConfig, String value, boolean caseSensitive)
	{
		if (isDebugEnabled) LOGGER.entry(112, "isAllowed", new Object[] {allowSelectConfig, blockSelectConfig, value } );
		
		boolean isAllowed = false;
		
		// A null value is always refused, whatever the filters say.
		if (value == null)
			return isAllowed;
		
		/* if allow tag is used */
		if (allowSelectConfig != null && allowSelectConfig.isSelected())
		{
			// Example: allow selected with except {"Cookie"} and caseSensitive false refuses
			// "cookie" and allows "Other".
			isAllowed = true;
			SortedSet<String> exceptSet = allowSelectConfig.getExcept();
			// Null entries in an except set are skipped, so they neither allow nor refuse any
			// value.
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
			// Here the default is refusal, and only a listed name is allowed; an empty or null
			// except set refuses everything.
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
