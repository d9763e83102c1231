package com.ibm.wps.state.services;

import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;

import javax.servlet.http.HttpServletRequest;

/**
 * Service for suspending the states into the session and resuming them
 * from the session or from the persisted storage.
 */
public abstract class SessionSuspendResumeService extends Service {
   /**
    * Storing needs only the request, since the session is reached through it. Both resume paths
    * also take the controller of the state holder they fill, one reading from the session and the
    * other from persisted storage.
    */
   private static final Logger LOGGER =
	     LogManager.getLogManager().getLogger(SessionSuspendResumeService.class);

   private static final String COPYRIGHT =
		   "Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";
   /**
    * Initialize the service
    * 
    * @throws Exception
    * @see com.ibm.wps.services.Service#init()
    */
   public abstract void init() throws Exception;

   /**
    * Stores the state into the session.
    * 
    * @param req
    *           the request of the page just processed
    */
   public abstract void storeStateInSession( HttpServletRequest req );

   /**
    * Resumes the state from the session.
    * 
    * @param req
    *           the request of the page just processed
    * @param holderController
    *           controller of the state holder to resume into
    */
   public abstract void resumeStateFromSession( HttpServletRequest req,
	 StateHolderController holderController );

   /**
    * Resumes the state from the persisted storage.
    * 
    * @param req
    *           the request of the page just processed
    * @param holderController
    *           controller of the state holder to resume into
    */
   public abstract void resumeStateFromPersisted( HttpServletRequest req,
	 StateHolderController holderController );
}
