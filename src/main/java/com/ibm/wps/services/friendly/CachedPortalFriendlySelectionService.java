package com.ibm.wps.services.friendly;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.cache.CacheOnRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class facilitates caching a single instance of the Portal Friendly Selection
 * Service on each request.
 * 
 */
public class CachedPortalFriendlySelectionService
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// internal
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CachedPortalFriendlySelectionService.class);
	/**
	 * The class object serves as the key in the per-request map, so only this class's own lookups
	 * can match the entry.
	 */
	private static final Object KEY = CachedPortalFriendlySelectionService.class;
	protected static final int LOG_LEVEL = 111;

	/**
	 * Retrieve an instance of a Portal Friendly Selection Service.
	 * 
	 * @param req
	 *            an HTTP Servlet Request (may not be <code>null</code>)
	 * @param resp
	 *            an HTTP Servlet Response (may not be <code>null</code>)
	 * @return an instance of a Portal Friendly Selection Service (may be <code>null</code> because it
	 *         was not previously cached)
	 */
	public static PortalFriendlySelectionService get(HttpServletRequest req, HttpServletResponse resp)
	{
		assert (req != null);
		assert (resp != null);
		// This only reads the map. It returns null unless the three-argument get already ran
		// earlier in the same request.
		return ((PortalFriendlySelectionService) (CacheOnRequest.get(req, resp).get(KEY)));
	}

	/**
	 * Retrieve an instance of a Portal Friendly Selection Service.
	 * 
	 * @param req
	 *            an HTTP Servlet Request (may not be <code>null</code>)
	 * @param resp
	 *            an HTTP Servlet Response (may not be <code>null</code>)
	 * @param svcHome
	 *            the factory for this service (may not be <code>null</code>)
	 * @throws ModelException
	 *             if the service cannot be created
	 * @throws StateException
	 *             if an error occurs while trying to retrieve state information
	 * @return an instance of a Portal Friendly Selection Service
	 */
	public static PortalFriendlySelectionService get(HttpServletRequest req,
												 	 HttpServletResponse resp,
													 PortalFriendlySelectionServiceHome svcHome)
		throws ModelException
		 , StateException
	{
		assert (req != null);
		assert (resp != null);
		assert (svcHome != null);
		// The level is read once, so the entry, creation and exit traces for one call appear
		// together or not at all.
		boolean anIsDebugging = LOGGER.isLogging(LOG_LEVEL);
		if (anIsDebugging)
		{
			LOGGER.entry(LOG_LEVEL, "get(req, resp, svcHome)");
		}
		PortalFriendlySelectionService aService = null;
		Map aMap = CacheOnRequest.get(req, resp);
		assert (aMap != null);
		aService = (PortalFriendlySelectionService) aMap.get(KEY);
		// The first call in a request asks svcHome and stores the result, and later calls in the
		// same request reuse it. If the home returns null, null is stored and the next call asks
		// the home again.
		if (aService == null)
		{
			aService = svcHome.getPortalFriendlySelectionService(req, resp);
			aMap.put(KEY, aService);
			if (anIsDebugging)
			{
				LOGGER.text(LOG_LEVEL, "get(req, resp, svcHome)", "Creating a new instance of [{0}].", new Object[] { PortalFriendlySelectionService.class });
			}
		}
		assert (aService != null);
		if (anIsDebugging)
		{
			LOGGER.exit(LOG_LEVEL, "get(req, resp, svcHome)");
		}
		return aService;
	}
}
