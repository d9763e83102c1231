package com.ibm.wps.propertybroker.common.broadcast;

import com.ibm.portal.ObjectID;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.utils.NlsRuntimeException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;

import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *  Broadcast support implementation.
 */
public final class BroadcastSupportImpl
implements BroadcastSupport 
{
	/** The copyright statement. */
    private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, " + 
        "5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or " + 
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/** The logger associated with this class. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BroadcastSupportImpl.class);

	
	/** A constant for the method name to be used by the logging and tracing methods. */
	private static final String MTHini = "init";
	
	/** A constant for the method name to be used by the logging and tracing methods. */
	private static final String MTHsbc = "storeBroadcast";

	/** A constant for the method name to be used by the logging and tracing methods. */
	private static final String MTHfbc = "fetchBroadcast";
	
	
	/** The initial size of internal maps. */
	private static final int INITIAL_MAP_SIZE = 1000;
	
	
	/** The name prefix for any broadcast. */
	public static final String ATTRIBUTE_NAME_PREFIX = BroadcastSupport.class.getName() + ",page=";

	
	/** The singleton instance. */
	private final static BroadcastSupportImpl singleton_instance = new BroadcastSupportImpl();

	
	/** The ObjectID to String mapper. */
	private ObjectIDMapper oid_mapper;
	
	
	/**
	 *  Construct an instance.
	 *  Not to be called from external code.
	 */
	private BroadcastSupportImpl()
	{
		// An empty configuration is passed, and init does not read it.
		init(Collections.EMPTY_MAP);
	}

	
	/**
	 *  Initializes this instance.
	 * 
	 *  @param config The configuration parameters.
	 */
	@SuppressWarnings("unchecked")
    private final void init(Map config)
	{
		oid_mapper = new ObjectIDMapperOnIdentification();
	}
	
	
	/**
	 *  Returns the singleton instance of this implementation.
	 * 
	 *  @return The singleton instance.
	 */
	public final static BroadcastSupport getSingleton()
	{
		// One shared instance, created when the class is loaded, serves all requests and sessions.
		return singleton_instance;
	}
	
	
	/**
	 *  Stores a broadcast in the session.
	 *  Only one broadcast per page may be pending at a time.
	 * 
	 *  @param req The current request.
	 *  @param page The broadcast target page.
	 *  @param msg The information about the broadcast.
	 *  @throws RuntimeException Processing error.
	 */
	public final void storeBroadcast(HttpServletRequest req, Object page, BroadcastDetails msg)
	throws RuntimeException
	{		
		// Both arguments are required. A null one raises a localized runtime exception that names
		// the argument.
		if (page == null)
		{
			throw new NlsRuntimeException(FavoritesMessages.BCAST_ARG_IS_NULL_1, new Object[] { "page" });
		}
		if (msg == null)
		{
			throw new NlsRuntimeException(FavoritesMessages.BCAST_ARG_IS_NULL_1, new Object[] { "msg" });
		}

		HttpSession session = getSession(req);
		if (session == null)
		{
			session = req.getSession(true);
		}
		String attribute = computeAttributeName(page);
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, MTHsbc, "storing " + msg + " for " + page + " in session");
		}
		
		// Only one broadcast per page may be pending in a session. A second store for the same
		// page throws and leaves the first one in place until it is fetched.
		Object old = session.getAttribute(attribute);
		if (old != null)
		{
			Object [] args = new Object[] { old, msg };
			RuntimeException rtx = new NlsRuntimeException(FavoritesMessages.BCAST_ONLY_ONE_2, args);
			if (LOGGER.isLogging(100))
			{
				LOGGER.message(100, MTHsbc, FavoritesMessages.BCAST_ONLY_ONE_2, args, rtx);
			}
			throw rtx;
		}
	
		session.setAttribute(attribute, msg);
	}
	
	
	/**
	 *  Fetches the broadcast targeted to a specific page and removes it
	 *  from the session.
	 * 
	 *  @param req The current request.
	 *  @param page The broadcast target page.
	 *  @return Broadcast information, or null if there is no page, session or broadcast.
	 *  @throws RuntimeException Processing error.
	 */
	public final BroadcastDetails[] fetchBroadcasts(HttpServletRequest req, Object page)
	throws RuntimeException
	{
		// Unlike storeBroadcast, this method does not treat a null page as an error. It just means
		// there is nothing to fetch.
		if (page == null)
		{
			return null;
		}
		
		HttpSession session = getSession(req);
		if (session == null)
		{
			return null;
		}
		
		String attribute = computeAttributeName(page);
		BroadcastDetails msg = (BroadcastDetails)session.getAttribute(attribute);
		if (msg == null)
		{
			return null;
		}
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, MTHfbc, "found " + msg + " for " + page + " in session");
		}
		
		// The broadcast is removed as it is read, so each stored broadcast is returned by at most
		// one fetch.
		session.removeAttribute(attribute);
		// When the result is not null, it always holds exactly one element.
		return new BroadcastDetails[] { msg };
	}
    
    
    

	//--------------------------------------------------------------------------
	// Private Methods of class BroadcastSupportImpl
	//--------------------------------------------------------------------------

	/**
     *  Returns the WPS internal session stored in the request or,
     *  if there is none, the existing session of the request.
     * 
     *  @param req the current request
     *  @return the session, or null if there is none
     */
    private final HttpSession getSession(HttpServletRequest req)
    {
        // The portal's internal session attribute takes precedence. The fallback passes false so
        // that no new session is created.
        HttpSession ses = ((HttpSession)req.getAttribute("com.ibm.wps.engine.internal.session"));
        if (ses == null) ses = req.getSession(false);
        
        return ses;
    }
    

	/**
	 *  Computes the attribute name.
	 * 
	 *  @param page Computes based on this page.
	 *  @return The attribute name.
	 */
	private final String computeAttributeName(Object page)
	{
		// The page must be an ObjectID, otherwise the cast throws ClassCastException. The name is
		// the shared prefix followed by the mapped ID string, which gives one attribute per page.
		return ATTRIBUTE_NAME_PREFIX + oid_mapper.get((ObjectID)page);
	}
}
