package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.state.exceptions.CannotCreateMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorController;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.services.exceptions.CannotGetSourceException;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The default implementation has the following characteristics:
 * 
 * - registers for user session events on the event broker service
 * 
 * - writes the serialized states kept in the session to the suspend sink
 *  when the session ends and resumes them when a session starts.
 * 
 * - uses the "MarkupName" device markup as a key for state resumption.
 * 
 */
public abstract class SessionSuspendResumeServiceImpl extends
			SessionSuspendResumeService implements Constants,
			com.ibm.wps.state.inputmediators.Constants {

    protected static final Charset CHARSET = Charsets.UTF8;

    protected static final boolean DEBUG_POOL = false;

    /**
     * Defines the event listener for user session events. Session end events save and
     * session start events resume the corresponding state.
     */
    class UserSessionListener implements UserSessionEventListener {
        /**
         * getSession() without an argument returns the current session or creates one if none
         * exists.
         */
        public void end(HttpServletRequest request) {
            onSessionEnd(request.getSession());
        }

        /**
         * A failed login neither suspends nor resumes state.
         */
        public void loginFailed(HttpServletRequest request, int errorCode) {
        }

        public void start(HttpServletRequest request) {
            onSessionStart(request);
        }

        /**
         * A timeout carries no request, so the session is passed directly and ends the same way as
         * a logout.
         */
        public void timedOut(HttpSession session) {
            onSessionEnd(session);
        }
    }
    
    /** internal logger */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionSuspendResumeServiceImpl.class);
    /** the object id of the state codec */
    protected String codecObjectId;
    /** the event broker instance */
    private EventBrokerService eventBroker;
    /** the event listener registration object */
    private EventListener sessionHandle;

    /** the listener for login/logout events */
    private final UserSessionEventListener sessionListener = new UserSessionListener();

	/**
	 * Gets the URI request-id indicator 
	 * @return true if the States apis should work with a URI request-id as state holder key
	 */
	private static boolean isRequestIdModeEnabled() {
		// The flag is read on every call rather than cached here.
		return Tracker.URI_REQUEST_ID;
	}

    /**
     * Removes the event listener registration.
     *
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#
     *      destroy()
     */
    protected void destroy() throws Exception {
        // A second destroy call finds eventBroker null and does nothing.
        if (eventBroker != null) {
            if (sessionHandle != null) {
               eventBroker.removeListener(sessionHandle);
               sessionHandle = null;
            }
            eventBroker = null;
        }
    }

    /**
     * Gets the codec controller for serializing/deserializing state.
     * @return the codec controller.
     */
    protected abstract CodecController getCodecController()
            throws StateManagerException;

    /**
     * Gets the request-id currently associated to the request.
     * 
     * A <code>null</code> returned value indicates that no request-id could or should be
     * associated to the current state generated for the given request.
     * 
     * @param request the servlet request
     * @param manager the state manager
     * @return The current request id string, if any
     * @throws StateException
     */
    protected String getCurrentRequestId(HttpServletRequest request, StateManager manager, StateHolder state) throws StateException 
    {
    		String current_request_id = null;
            // getSession(false) never creates a session. Without one no request-id is produced and
            // null is returned.
            HttpSession httpSession = request.getSession(false);
            if (httpSession != null) {
                Map statePartitionMap = StateHelper.getStatePartitionMap(state, manager, httpSession);
             	// The request-id is generated from the state partition map derived from the state
             	// and the session.
             	current_request_id = getIdHandler(manager).generateActionID(statePartitionMap);
            }
    		return current_request_id;
    }
    
    /**
     * Gets the action id handler from the state manager.
     * @param manager the state manager
     * @return the action id handler 
     */
    private ActionIdHandler getIdHandler(StateManager manager) {
        // Requires the StateManagerImpl implementation; any other StateManager fails here with a
        // ClassCastException.
        StateManagerImpl mgr = (StateManagerImpl) manager;
        return mgr.getActionManagerContextFactory()
        						 .getActionActionIdHandler(true);
    }
    

    /**
     * Gets the document input mediator for document serialization.
     * 
     * @return the document input mediator
     *
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#
     *      getInputMediator()
     */
    protected abstract DocumentInputMediator getInputMediator()
            throws StateManagerException;

    /**
     * Gets the document output mediator for document serialization.
     * @return the document output mediator for document serialization
     */
    protected abstract DocumentOutputMediator getOutputMediator()
    		throws StateManagerException, CannotCreateMediatorException;
    
    /**
     * Gets the state manager for state handling.
     * 
     * @return the implementation of state manager for state handling.
     *
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#
     *      getStateManager()
     */
    protected abstract StateManager getStateManager()
            throws StateManagerException;

    /**
     * Gets the suspend resume factory for saving and
     * resuming state
     * 
     * @return the factory providing the mediators, sources and sinks
     *       used to suspend and resume state.
     * 
     * @throws InvalidStringRepresentationException 
     * @throws StateManagerException 
     * @throws UnknownCodecException 
     *
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#
     *     getSuspendResumeFactory()
     */
    protected abstract SuspendResumeFactory getSuspendResumeFactory(

            ) throws UnknownCodecException,
                     InvalidStringRepresentationException,
                     StateManagerException;

    /**
     * Generate the key string based on the user's device characteristic 
     * to save and resume state for logout and login processing.
     *
     * @param aRequest
     *            the servlet request.
     * @return key string or <code>null</code>.
     */
    protected String getSuspendResumeKey(HttpServletRequest aRequest) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getSuspendResumeKey()", aRequest);
        }

        String key = null;
        ProfileFactory profFac = ProfileFactory.getInstance();

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "getSuspendResumeKey()",
                    "retrieving Profilefactory: " + profFac);
        }

        if (profFac != null) {
            Profile prof = profFac.newProfile(aRequest);

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "getSuspendResumeKey()",
                        "retrieving Profile: " + prof);
            }

            // The value of the "MarkupName" attribute is used as the key and is expected to be a
            // String.
            Attribute markupName = prof.getAttribute("MarkupName");

            if (markupName != null) {
                key = (String) markupName.getValue();
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "getSuspendResumeKey()", key);
        }

        return key;
    }

    /**
     * Gets the XML factory for XML processing on serialization and
     * deserialization.
     * @return the XML factory for XML processing on serialization and
     * deserialization.
     * 
     * @throws InvalidStringRepresentationException
     *     if invalid string representation of codec is being used
     * @throws UnknownCodecException
     *     if an unknown codec is being used.
     * @throws StateManagerException
     *     in case of error in the State Manager
     */
    public Factory getXmlFactory() throws StateManagerException, UnknownCodecException, InvalidStringRepresentationException {
        return getXmlFactory(codecObjectId);
    }

    /**
     * Gets the XML factory for XML processing on serialization and
     * deserialization.
     *
     * @param codecObjectId object id of codec to use
     * @return the XML factory for XML processing on serialization and
     * deserialization.
     * 
     * @throws InvalidStringRepresentationException
     *     if invalid string representation of codec is being used
     * @throws UnknownCodecException
     *     if an unknown codec is being used.
     * @throws StateManagerException
     *     in case of error in the State Manager
     */
    protected abstract Factory getXmlFactory(String codecObjectId)
            throws StateManagerException, UnknownCodecException, InvalidStringRepresentationException;

    /**
     * Initializes this service and registers the session listener.
     *
     * @param aEventBroker the broker service.
     *
     * @param aCodecObjectId codec to use
     */
    protected void init(EventBrokerService aEventBroker, String aCodecObjectId) {
        this.codecObjectId = aCodecObjectId;
        this.eventBroker = aEventBroker;
        // init is meant to run once before destroy. A second call overwrites sessionHandle, and
        // destroy then removes only the last registration.
        sessionHandle = eventBroker.addListener(sessionListener);
    }

    /**
     * Checks if state resumption is enabled for the given request.
     *
     * @param req the request causing the state resumption
     * @return <code>true</code> if state resumption is enabled; else <code>false</code>
     */
    protected abstract boolean isResumeEnabled(HttpServletRequest req);
    
    /**
     * Handles session end events. Saves the states stored in the session.
     * @param aSession the finished session
     */
    protected void onSessionEnd(HttpSession aSession) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "onSessionEnd()",
                new Object[] {aSession});
        }

        // When database updates at login and logout are switched off, no state is suspended at
        // all.
        if (!Authentication.getService().updateDBLoginLogout()) {
	          if (LOGGER.isLogging(112)) {
	              LOGGER.text(112, "onSessionEnd()",
	                    "database update during login and logout was deactivated");
	              LOGGER.exit(112, "onSessionEnd()");
	          }
	
	          return;
        }
              
        if (aSession == null) {
          if (LOGGER.isLogging(112)) {
              LOGGER.text(112, "onSessionEnd()",
                          "session == null");
              LOGGER.exit(112, "onSessionEnd()");
          }

          LOGGER.message(100,
                   "onSessionEnd()",
                   StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,
                   new Object[] { aSession });
          return;
        }

        // Without the session user there is no object id to address a sink, so nothing is written.
        User user = (User) aSession.getAttribute(
                        "com.ibm.wps.util.session_user");

        if (user == null) {
          if (LOGGER.isLogging(112)) {
              LOGGER.text(112, "onSessionEnd()", "user == null");
              LOGGER.exit(112, "onSessionEnd()");
          }

          LOGGER.message(100,
                   "onSessionEnd()",
                   StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,
                   new Object[] { user });
          return;
        }

        // No state map means storeStateInSession never stored anything for this session, so there
        // is nothing to suspend.
        Map stateHolderMap = (Map) aSession.getAttribute(STATE_MAP);

        if (stateHolderMap == null) {
           if (LOGGER.isLogging(112)) {
               LOGGER.text(112, "onSessionEnd()",
                           "stateHolderMap == null");
               LOGGER.exit(112, "onSessionEnd()");
           }

           return;
        }

        // A StateException stops the loop; keys written before it stay written and the rest are
        // skipped.
        try {
            // write each serialized state of the session to the user's sink
            Set keys = stateHolderMap.keySet();

            SuspendResumeFactory facSusResMed = getSuspendResumeFactory();
            SuspendMediator.Sink sink;

            for (Iterator it = keys.iterator(); it.hasNext();) {
                String key = (String) it.next();

                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "onSessionEnd()",
                                "Key: " + key + " Value: " +
                                (String) stateHolderMap.get(key));
                }

                // The sink is fetched for every key, but always for the same user, so all markup
                // keys of the session go to that user's sink.
                sink = facSusResMed.getSink(user.getObjectID());
                // Values are the serialized state strings put into the map by storeStateInSession,
                // keyed by markup name.
                sink.write(key, (String) stateHolderMap.get(key));
            }
        } catch (StateException e) {
            LOGGER.message(100,
                    "onSessionEnd()",
                    StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,
                    new Object[] { e });

            return;
        } finally {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "onSessionEnd()");
            }
        }
    }

    /**
     * Handles session start events. Gets the current state for the session
     * and resumes it.
     * @param aRequest the new http request
     */
    protected void onSessionStart(HttpServletRequest aRequest) {
        try {
            StateManager stateManager = getStateManager();
	
			   // The factory class is loaded on first use and cached in a static field; later
			   // calls reuse the cached Class.
			   StateAccessorFactory accFct = (StateAccessorFactory) 
					  stateManager.getAccessorFactory(stateAccessorFactoryClass == null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass);
			  
			   StateAccessorController stateAcc = accFct.getStateController();

            StateHolderController stateHolder = null;

            try {
               // get the current state holder of the request
               stateHolder = stateAcc.getStateHolderController(aRequest);
               
               if (LOGGER.isLogging(112)) {
                   LOGGER.text(112, "onSessionStart()",
                               "StateHolder before session start" +
                               StateHelper.writeState(stateHolder));
               }

            } catch (StateNotInRequestException e) {
            	   // No state in the request: a fresh state is created and still resumed below.
            	   LOGGER.message(
            		   100,
                   "onSessionStart()",
                   StateHandlingMessages.FWST_SUSPEND_WITH_NEW_STATE_0);
            	  // no state in the request, so a new state is created; in request-id
            	  // mode it gets the request-id of the current request
            	  	stateHolder = stateManager.newState();
            	   	
            	  	if ( isRequestIdModeEnabled() ) {
            	  		RequestIdAccessorFactory requestIdFac = (RequestIdAccessorFactory) 
            									stateManager.getAccessorFactory(requestIdAccessorFactoryClass == null ? (requestIdAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory")) : requestIdAccessorFactoryClass);
            	  		
            	  		RequestIdAccessorController requestIdCtrl = requestIdFac.getRequestIdController(stateHolder);
            	  		
            	  		// set the request-id if none is set yet
            	  		if ( requestIdCtrl.getRequestId() == null ) {
            	  			String current_request_id = getCurrentRequestId(aRequest, stateManager, stateHolder);
	            	  		if ( current_request_id != null ) { 
	            	  			requestIdCtrl.setRequestId(current_request_id);
	            	  		}
            	  		}
            	  		
            	  		requestIdCtrl.dispose();
            	  	} 
            } finally {
               // dispose the accessor 
               stateAcc.dispose();
            }
            
         // do the resumption            
            resume(aRequest, stateHolder, getSuspendResumeFactory());
        } catch (StateException e) {
          LOGGER.message(100,
                         "onSessionStart()",
                         StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                         new Object[] { e });
        }
    }

    /**
     * Resumes the specified state. Below resume level 3 all children of the model
     * root are removed first. If resumption is enabled, the suspended state for the
     * user's markup is then parsed into the state holder.
     * 
     * @param aRequest The current request.
     *
     * @param stateHolder the state holder for this session.
     *
     * @param facSusResMed the suspend resume mediator factory
     */
    private void resume(HttpServletRequest aRequest, StateHolderController stateHolder, SuspendResumeFactory facSusResMed) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "resume()", new Object[] { aRequest, stateHolder, facSusResMed });
        }

        // Below resume level 3 the existing model is emptied (all children of the root removed)
        // before anything is resumed. At level 3 or above the current state is kept and the
        // suspended state is parsed on top of it.
        if (Tracker.RESUME_LEVEL < 3) {
	        try {
	        	StateManager stateManager = getStateManager();
				
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "resume", "State holder before session resume: " +
                    StateHelper.writeState(stateHolder));
				}
				
				DocumentController docCtrl = stateHolder.getModelController();
				
				List children = docCtrl.getChildren(docCtrl.getRoot());
				
				if (children != null) {
				   // create a modifiable copy of the children list
					List copy = new ArrayList(children);
					
					// Removal works on a copy because removing nodes through the document
					// controller may change the live children list that getChildren returned. The
					// index runs from the last child down to 0.
					for (int i = copy.size()-1; i>=0; i--) {
					   Node child = (Node) copy.get(i);
					   docCtrl.remove(child);
					}
				}
				
				// The root's children were just removed, so the request-id is checked again and
				// set only if none is present. A null request-id (no session) leaves it unset.
				if ( isRequestIdModeEnabled() ) {
					RequestIdAccessorFactory requestIdFac = (RequestIdAccessorFactory) 
										stateManager.getAccessorFactory(requestIdAccessorFactoryClass == null ? (requestIdAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory")) : requestIdAccessorFactoryClass);
					
					RequestIdAccessorController requestIdCtrl = requestIdFac.getRequestIdController(stateHolder);
					
					// set the request-id if none is set yet
					if ( requestIdCtrl.getRequestId() == null ) {
						String current_request_id = getCurrentRequestId(aRequest, stateManager, stateHolder);
	      	  			if ( current_request_id != null ) { 
	      	  				requestIdCtrl.setRequestId(current_request_id);
	      	  			}
					}
					
					requestIdCtrl.dispose();
				} 
	
	        } catch (StateException e) {
	            LOGGER.message(100,
	                "resume()", 
	                StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
	                new Object[] { e });
	        }
        }

        // only resume if enabled
        if (!isResumeEnabled(aRequest)) {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "resume()",
                        "isResumeEnabled returns false");
            }

            return;
        }

        // The user is taken from a request attribute here. onSessionEnd uses a session attribute
        // instead. Without a user no source can be addressed, so resumption stops.
        User user = (User) aRequest.getAttribute(
                "com.ibm.portal.puma.request-user");

        if (user == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "resume()",
                        "user == null");
                LOGGER.exit(112, "resume()");
            }

            LOGGER.message(100,
                    "resume()",
                    StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                    new Object[] { "user == null" });

            return;
        }

        try {
            StateManager stateManager = getStateManager();

            DocumentInputMediator inMediator = getInputMediator();
            inMediator.setDocument(stateHolder.getModelController());
            ResumeMediator resume = facSusResMed.getResumeMediator();
            resume.setContentHandler(inMediator);

            // The source is per user. When called from resumeStateFromSession the wrapper ignores
            // the user id and reads from the session's state map.
            ResumeMediator.Source source = facSusResMed.getSource(user.getObjectID());

            String key = getSuspendResumeKey(aRequest);

            // The key is the device's MarkupName. It is null when there is no ProfileFactory or
            // the profile lacks that attribute; then nothing is parsed and only a message is
            // logged.
            if (key != null) {
              // parse the suspended state into the state holder
              resume.parse(resume.getInputSource(key, source));

               ScreenTemplateAccessorFactory screenAccFac = (ScreenTemplateAccessorFactory)
					  stateManager.getAccessorFactory(screenTemplateAccessorFactoryClass == null ? (screenTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory")) : screenTemplateAccessorFactoryClass);
					   				
				   ScreenTemplateAccessorController screenContr =
                    screenAccFac.getScreenTemplateAccessorController(stateHolder);
    
                // set the screen template to "Home"
               screenContr.setScreenTemplate("Home");
                screenContr.dispose();

                StatePartitionAccessorFactory statePartitionAccFac = (StatePartitionAccessorFactory)
					  stateManager.getAccessorFactory(statePartitionAccessorFactoryClass == null ? (statePartitionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory")) : statePartitionAccessorFactoryClass);

                StatePartitionAccessor statePartitionAcc = statePartitionAccFac.getStatePartitionAccessor(stateHolder);


                // delete the statePartitionId-element
                if (statePartitionAcc.getStatePartitionId() != null) {
                	
                	// Only accessors that expose their DOM node can have it removed. For any other
                	// accessor the state partition node stays in the state.
                	if (statePartitionAcc instanceof DocumentNodeProvider) {
                		// remove the state partition node from the state
                		Node node = ((DocumentNodeProvider) statePartitionAcc).getNode();
            			stateHolder.getModelController().remove(node);                    
                	}
                	
                    // The theme template is examined only when a state partition id was present.
                    // Only a "Plain" theme node is removed.
                    ThemeTemplateAccessorFactory themeAccFac = (ThemeTemplateAccessorFactory)
				  stateManager.getAccessorFactory(themeTemplateAccessorFactoryClass == null ? (themeTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory")) : themeTemplateAccessorFactoryClass);
					
					
                    ThemeTemplateAccessor themeAcc = themeAccFac.getThemeTemplateAccessor(stateHolder);

                    if (themeAcc.getThemeTemplate().equals("Plain")) {
	                	if (themeAcc instanceof DocumentNodeProvider) {
	                		// remove the theme node from the state
	                		Node node = ((DocumentNodeProvider) themeAcc).getNode();
	            			stateHolder.getModelController().remove(node);                    
	                	}
                    }

                    themeAcc.dispose();
                }

                // dispose the state partition accessor
                statePartitionAcc.dispose();
            } else {
              LOGGER.message(100,
                             "resume()",
                             StateHandlingMessages.FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0);                             
            }

            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "resume()",
                            "StateHolder after session start" +
                            StateHelper.writeState(stateHolder));
            }
        } catch (StateException e) {
            LOGGER.message(100,
                "resume()",
                StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                new Object[] { e });
        } catch (SAXException e) {
            LOGGER.message(100,
                "resume()",
                StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                new Object[] { e });
        } catch (IOException e) {
            LOGGER.message(100,
                "resume()",
                StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                new Object[] { e });

        } finally {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "resume()");
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#storeStateInSession(javax.servlet.http.HttpServletRequest)
     */
    public void storeStateInSession(HttpServletRequest aRequest) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "storeStateInSession()",
                         new Object[] { aRequest });
        }

        HttpSession session = aRequest.getSession(false);

        if (session == null) {
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "storeStateInSession()",
                            "session == null");
                LOGGER.exit(112, "storeStateInSession()");
            }

            return;
        }

        try {
            // get the state of the request
        	StateManager stateManager = getStateManager();

        	StateAccessorFactory stateFct = (StateAccessorFactory)
					  stateManager.getAccessorFactory(stateAccessorFactoryClass == null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass);
			
            
            // The accessor is disposed right after the holder is obtained; the holder itself stays
            // in use below.
            StateAccessor stateAcc = stateFct.getState();
            StateHolder state = stateAcc.getStateHolder(aRequest);
            stateAcc.dispose();
            
                                               
            ServerContext serverContext = (ServerContext)
                aRequest.getAttribute(Constants.SERVER_CONTEXT_ATTRIBUTE);

            
            UrlEncodingContext mainEncodingContext =
                (UrlEncodingContext)
                    aRequest.getAttribute("com.ibm.portal.URLEncodingContext");
            
            // determine the codec used for the URL encoding of the state
            OutputMediator med = mainEncodingContext.newUrlEncoding(
            		state.getModel(), null).getOutputMediator(null);
            
            // The mediator's object id is mapped to a codec name through the codec controller;
            // only the exact name "wml" selects the second branch.
            String codecID = getCodecController().getMapper().get(med.getObjectID());

            StringWriter strWrt = new StringWriter();

   		    String serState;
   		    
            // for the "wml" codec the state is serialized again, otherwise the pre-serialized document is used
            if (!("wml".equals(codecID))) {
      		 	
              if (LOGGER.isLogging(112)) {
                  LOGGER.text(112, "storeStateInSession",
                              "Storing pre-serialized state in session.");
              }            	            	                    

              UrlEncodingStrategyAccessorFactory urlAccFct = (UrlEncodingStrategyAccessorFactory)
					  stateManager.getAccessorFactory(urlEncodingStrategyAccessorFactoryClass == null ? (urlEncodingStrategyAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory")) : urlEncodingStrategyAccessorFactoryClass);
				
              UrlEncodingAccessor urlAcc = urlAccFct.getUrlEncodingAccessor(aRequest);

              SerializationController serCtrl = urlAcc.getSerializationController();

              SerializedDocument doc = serCtrl.add(state, Boolean.FALSE);

              serState = doc.write(strWrt).toString();
            } else {
              if (LOGGER.isLogging(112)) {
                  LOGGER.text(112, "storeStateInSession",
                              "Cannot use the pre-serialized state document. Serializing again.");
              }

              DocumentOutputMediator docMed = getOutputMediator();

              Factory xmlFactory = getXmlFactory();
              XMLWriter xmlWriter = xmlFactory.newXMLWriter();
              // The writer is set up before reset directs output to strWrt. The content handler
              // must be in place before parse, or the parsed events reach no writer.
              xmlWriter.setWriter(xmlFactory.newWriter());
              xmlWriter.reset(strWrt);
              docMed.setContentHandler(xmlWriter);
              InputSource source = docMed.getInputSource(state.getModel());
              docMed.parse(source);

              // strWrt holds the full document only after parse has returned.
              serState = strWrt.toString();
            }

            // now save it into the session, creating the state map if needed

            Map stateMap = (Map) session.getAttribute(STATE_MAP);

            // The map is created and registered in the session on first store; later stores add to
            // the same instance read back from the session.
            if (stateMap == null) {
                stateMap = new HashMap();
                session.setAttribute(STATE_MAP,
                                     stateMap);
            }

            // One entry is kept per markup key, so a later store for the same device markup
            // replaces the earlier one. A null key is possible when no MarkupName is found, and
            // HashMap accepts it.
            stateMap.put(getSuspendResumeKey(aRequest), serState);

            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, "storeStateInSession()",
                            "Serialized state: " + serState);
            }
        } catch (StateException e) {
            LOGGER.message(100,
                           "storeStateInSession()",
                           StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1,
                           new Object[] { e });
        } catch (IOException e) {
            LOGGER.message(100,
                    "storeStateInSession()",
                    StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1,
                    new Object[] { e });
        } catch (SAXException e) {
            LOGGER.message(100,
                           "storeStateInSession()",
                           StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1,
                           new Object[] { e });
        } finally {
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "storeStateInSession()");
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.services.SessionSuspendResumeService#resumeStateFromSession(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void resumeStateFromSession(HttpServletRequest request,
        StateHolderController stateHolder) {
    	try {
			if (LOGGER.isLogging(111)) {
				LOGGER.entry(111, "resumeStateFromSession()",
						request, stateHolder);
			}

			HttpSession session = request.getSession(false);

			// No session means nothing was stored, so there is nothing to resume.
			if (session == null)
				return;

			Map stateHolderMap = (Map) session.getAttribute(STATE_MAP);

			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, "resumeStateFromSession()",
						"State Map from session: " + stateHolderMap);
			}

			// No state map means nothing was stored in this session, so there is nothing to resume.
			if (stateHolderMap == null)
				return;

			// The wrapper reads serialized states from the session's map instead of the persistent
			// source. Mediators, sinks and the resume type are delegated unchanged.
			resume(request, stateHolder, new SuspendResumeFactoryWrapper(
					getSuspendResumeFactory(), stateHolderMap));

			if (LOGGER.isLogging(111)) {
				LOGGER.exit(111, "resumeStateFromSession()");
			}
    	} catch (StateException e) {
            LOGGER.message(100,
                "resumeStateFromSession()",
                StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,
                new Object[] { e });
        }
    }

    /**
     * Delegates to the given factory, except that the source
     * reads the serialized states from the given Map.
     */
    private static class SuspendResumeFactoryWrapper implements SuspendResumeFactory {

    	final SuspendResumeFactory factory;
		final Map sourceMap;

		SuspendResumeFactoryWrapper(SuspendResumeFactory factory, Map sourceMap) {
			this.factory = factory;
			this.sourceMap = sourceMap;
		}

		public ResumeMediator.Source getSource(ObjectID userId) throws CannotGetSourceException {
			return new ResumeMediator.Source() {
				public String read(String key) {
					// Returns null for a key that has no entry in the map.
					return (String) sourceMap.get(key);
				}
			};
		}

		public ResumeMediator getResumeMediator() throws IOException {
			return factory.getResumeMediator();
		}

		public SuspendMediator.Sink getSink(ObjectID userId) throws CannotGetSinkException {
			return factory.getSink(userId);
		}

		public SuspendMediator getSuspendMediator() throws IOException {
			return factory.getSuspendMediator();
		}

		public void setResumeType(int resumeType, String xslFile) {
			factory.setResumeType(resumeType, xslFile);
		}
	}

    // Class loading helpers
    
    static Class stateAccessorFactoryClass;
    static Class requestIdAccessorFactoryClass;
    static Class screenTemplateAccessorFactoryClass;
    static Class statePartitionAccessorFactoryClass;
    static Class themeTemplateAccessorFactoryClass;
    static Class urlEncodingStrategyAccessorFactoryClass;

    /**
     * Loads an accessor factory class by name for the lazily filled static caches below. The cache
     * fields are assigned without synchronization; concurrent first calls may each load the class,
     * but both store the Class returned for the same name.
     */
    static Class loadClass(String className) {
        try { 
            return Class.forName(className); 
        } catch (ClassNotFoundException exc) { 
            // A missing accessor factory class becomes a NoClassDefFoundError with the original
            // exception as cause, so callers need no checked exception handling.
            throw (NoClassDefFoundError)  new NoClassDefFoundError().initCause(exc);
        } catch (RuntimeException exc) {
        	throw exc;
        } catch (Error er) { 
        	throw er;
        } catch (Throwable exc) {
        	// Only checked throwables other than ClassNotFoundException get here; they are
        	// rethrown unchanged rather than wrapped.
        	throw rethrow(exc);
        }
    }
    
	@SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ball) throws T { 
		// Sneaky rethrow: the cast to T is unchecked and erased, so any Throwable, checked ones
		// included, leaves here without being declared. The RuntimeException return type only lets
		// callers write "throw rethrow(exc)"; this method never returns normally.
		throw (T) ball; 
	}

}
