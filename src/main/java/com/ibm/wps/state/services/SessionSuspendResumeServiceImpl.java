package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.RenderInfoHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.state.exceptions.CannotCreateMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.services.exceptions.CannotGetSourceException;
import com.ibm.wps.state.strategy.UrlEncodingContext;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.pool.ObjectPoolWithHysteresisFactory;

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

import org.xml.sax.SAXException;

/** 
 * Abstract Base class for SessionSuspendResumeService.
 * Contains all logic that is the same for xml-codecs as well as html-codecs. 
 */
public abstract class SessionSuspendResumeServiceImpl extends SessionSuspendResumeService implements Constants, com.ibm.wps.state.inputmediators.Constants {
	
	/**
	 * CHARSET
	 */
	protected static final Charset CHARSET = Charsets.UTF8;

	/**
	 * COPYRIGHT
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp.";

	/**
	 * LOGGER
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionSuspendResumeServiceImpl.class);

	/**
	 * LOG_LEVEL
	 */
	protected static final int LOG_LEVEL = 111;

    /**
     * DEBUG_POOL
     */
    protected static final boolean DEBUG_POOL = ObjectPoolWithHysteresisFactory.DEBUG;
    
	/**
	 * Object ID of the codec.
	 */	
	protected String codecObjectId;
	/**
	 * eventBroker
	 */
	private EventBrokerService eventBroker;
	/**
	 * sessionHandle
	 */
	private EventListener sessionHandle;

	/**
	 * sessionListener
	 */
	private final UserSessionEventListener sessionListener = new UserSessionListener();
	
	/**
	 * Removes the session listener from the event broker.
	 * 
	 * @throws Exception
	 */
	protected void destroy() throws Exception {
		// Both fields are checked and then set to null, so calling destroy twice, or before init,
		// does nothing. The handle from addListener is what removeListener needs, so it is kept
		// until here.
		if (eventBroker != null) {
			if (sessionHandle != null) {
				eventBroker.removeListener(sessionHandle);
				sessionHandle = null;
			}
			eventBroker = null;
		}
	}

	/**
	 * Utility method to give the codec controller.
	 * @return CodecController
	 */
	protected abstract CodecController getCodecController()
		throws StateManagerException;

	/**
	 * Utility method to give the correct input mediator
	 * @return InputMediator, the saved istance
	 * @throws StateManagerException
	 */
	protected abstract DocumentInputMediator getInputMediator()
		throws StateManagerException;

	/**
	 * Utility method to give the correct output mediator
	 * @return OutputMediator
	 */
	protected abstract DocumentOutputMediator getOutputMediator()
		throws StateManagerException, CannotCreateMediatorException;

	/**
	 * Utility method to give StateManager.
	 * @return StateManager, the saved istance
	 */
	protected abstract StateManager getStateManager() throws StateManagerException;

	/**
	 * Get the factory implementation for suspend resume of the user´s state
	 * @return SuspendResumeFactory that can be used
	 * 
	 */
	protected abstract SuspendResumeFactory getSuspendResumeFactory()
		throws UnknownCodecException, InvalidStringRepresentationException, StateManagerException;
		
    /**
     * Looks for the markup name attribute of the request's profile and, if it finds it,
     * uses its value as the key.  Otherwise, it returns null.
     * 
     * @param aRequest
     * used to look for a profile
     * @return
     * a key for session suspend and resume
     */
    protected String getSuspendResumeKey(HttpServletRequest aRequest){
		// The key is the value of the request profile's "MarkupName" attribute.
		// storeStateInSession stores under this key and resume reads under it, so both must see
		// the same profile for a request.
		if(LOGGER.isLogging(112)) { LOGGER.entry(112, "getSuspendResumeKey()", aRequest); }
		String result = null;
    	ProfileFactory profileFactory = ProfileFactory.getInstance();
		if (LOGGER.isLogging(112)) { LOGGER.text(112,"getSuspendResumeKey()","retrieving Profilefactory: "+profileFactory);}
        // Without a ProfileFactory, or without the attribute, the result stays null.
        if(profileFactory != null) {
            Profile profile = profileFactory.newProfile(aRequest);
			if (LOGGER.isLogging(112)) { LOGGER.text(112,"getSuspendResumeKey()","retrieving Profile: "+profile);}
            Attribute attribute = profile.getAttribute("MarkupName");
            if(attribute != null)
                result = (String)attribute.getValue();
        }
		if(LOGGER.isLogging(112)) { LOGGER.exit(112, "getSuspendResumeKey()", result); }
        return result;
    }

	/**
	 * Creates and configures a new Factory instance.
	 * @return the new factory instance
	 * @throws StateManagerException creating the factory failed
	 * @throws InvalidStringRepresentationException
	 * @throws UnknownCodecException
	 */
	public Factory getXmlFactory()
		throws StateManagerException, UnknownCodecException, InvalidStringRepresentationException {

		// Uses the codec id set by init, which is null before init has run.
		return getXmlFactory(codecObjectId);
	}

	/**
	 * Provides a new XML factory, instance.
	 * @return xml factory.
	 * @param codecId CodecId
	 * @throws StateManagerException
	 * @throws UnknownCodecException
	 * @throws InvalidStringRepresentationException
	 */
	protected abstract Factory getXmlFactory(String codecId) 
		throws StateManagerException, UnknownCodecException, InvalidStringRepresentationException;


	/**
	 * Initializes the service and registers the session listener.
	 */
	protected void init(EventBrokerService aEventBroker, String codecId) {
		// The codec id is set before the listener is registered. Session-end callbacks can arrive
		// as soon as addListener returns.
		this.codecObjectId = codecId;
		eventBroker = aEventBroker;
		// aEventBroker must not be null. The returned handle is the only way destroy can
		// unregister the listener.
		sessionHandle = eventBroker.addListener(sessionListener);
	}

	/**
	 * Evaluates if the given aRequest is valid for suspend and resume.
	 * If true it tries to restore the client state.
	 *
	 * @param aRequest Http request on which suspend-resume should be checked.
	 * @return true only if resume is available
	 */
	protected abstract boolean isResumeEnabled(HttpServletRequest aRequest);

	/**
	 * Writes the states stored in the ending session to the persistent sink of its user.
	 *
	 * @param aSession the session that ended.
	 */
	protected void onSessionEnd(HttpSession aSession) {
		if(LOGGER.isLogging(112)) { LOGGER.entry(112, "onSessionEnd()", new Object[] { aSession }); }

		// When database updates at login and logout are switched off, nothing is suspended, not
		// even a check of the session.
		if (!Authentication.getService().updateDBLoginLogout()) {
			if(LOGGER.isLogging(112)) { 
				LOGGER.text(112,"onSessionEnd()", 
					"database update during login and logout was deactivated");
				LOGGER.exit(112, "onSessionEnd()");
			}
			return;
		}

		if (aSession == null) {
			if(LOGGER.isLogging(112)) {  
				LOGGER.text(112,"onSessionEnd()","session == null");
				LOGGER.exit(112, "onSessionEnd()");
			}
			LOGGER.message(100,"onSessionEnd()",StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,new Object[]{ aSession });
			return;
		}

		// The user is read from the session, not the request, because a timed-out session has no
		// request. Without a user there is no ObjectID to write for.
		User user = (User) aSession.getAttribute("com.ibm.wps.util.session_user");
		if (user == null) {
			if(LOGGER.isLogging(112)) {  
				LOGGER.text(112,"onSessionEnd()","user == null");
				LOGGER.exit(112, "onSessionEnd()");
			}
			LOGGER.message(100,"onSessionEnd()",StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,new Object[]{ user });
			return;
		}
		
		// try to start the suspend
		Map stateMap = (Map) aSession.getAttribute(STATE_MAP);
		// No map means storeStateInSession never stored state in this session. This is the normal
		// case, so no message is logged.
		if (stateMap == null) {
			if(LOGGER.isLogging(112)) {  
				LOGGER.text(112,"onSessionEnd()","stateHolderMap == null");
				LOGGER.exit(112, "onSessionEnd()");
			}
            return;
		}
		
		try {
			
			// Every map entry is written to a sink for the same user, one write per key. A key can
			// be null when it was stored for a request without a markup name.
			SuspendResumeFactory aFactory = getSuspendResumeFactory();
			Set keys = stateMap.keySet();
			
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				String key = (String)iter.next();
				if(LOGGER.isLogging(112)) {
					LOGGER.text(112,"onSessionEnd()", "Key: " + key + " Value: " + (String)stateMap.get(key));
				}

				aFactory.getSink(user.getObjectID()).write(key, (String) stateMap.get(key));
			}
		} catch (StateException e) {
			LOGGER.message(100,"onSessionEnd()",StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_1,new Object[]{ e });
			return;
		} finally {
			if(LOGGER.isLogging(112)) { LOGGER.exit(112, "onSessionEnd()"); }
		}
	}


	/**
	 * Resumes the state from a persisted store for the user of <code>aRequest</code>.<br>
	 * This method will be invoked by state manger at the appropriate phase of request processing.
	 * @param aRequest the request that will be processed.
	 * @param aController the StateHolderController in which the state shall be restored.
	 */
	public void resumeStateFromPersisted(HttpServletRequest aRequest, StateHolderController aController) {
		
		// Failures in getting the factory or resuming are logged and never thrown to the caller.
		// The stack trace is attached only when level 112 is on.
		try {
			resume(aRequest, aController, getSuspendResumeFactory());
		} catch(StateException se) {
			if(LOGGER.isLogging(112)) { 
				LOGGER.message( 100, "resumeStateFromPersisted",
								StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }, se); 
			} else {
				LOGGER.message( 100, "resumeStateFromPersisted",
								StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }); 
			}
		}
	}
	
	
	/**
	 * Resume the state from the supplied factory for the user of <code>aRequest</code>.
	 * @param aRequest the request that will be processed.
	 * @param aController the StateHolderController in which the state shall be restored.
	 * @param aFactory the factory that will be used to create the source from which the state is resumed
	 */
	private void resume(HttpServletRequest aRequest, StateHolderController aController, SuspendResumeFactory aFactory) {
		
		if(LOGGER.isLogging(112)) { LOGGER.entry(112, "resume()", new Object[]{aRequest, aController, aFactory}); }
		
		// in case session resume is turned on:
		// give the user a section with a clean state in case resume fails somehow
		if (Config.SESSION_RESUME_LEVEL < 3) {
			// clean the complete document
			if(LOGGER.isLogging(112)) {  LOGGER.text(112, "resume", "State holder before session resume: " + StateHelper.writeState(aController)); }
			DocumentController dc = aController.getModelController();
			List l = dc.getChildren(dc.getRoot());
			if (l != null) {
				// The children are copied so that removals by dc.remove cannot change the list
				// being walked. Nodes are removed from last to first.
				l = new ArrayList(l);
				for (int i=l.size()-1; i>=0; --i) {
					dc.remove((Node)l.get(i));
				}
			}
		}
		
		// This check comes after the clearing, so a request with resume disabled still gets the
		// emptied document below level 3.
		if (!isResumeEnabled(aRequest)) {
			if(LOGGER.isLogging(112)) {  LOGGER.exit(112, "resume()","isResumeEnabled returns false"); }
		    return;
		}

		// Here the user comes from the request attribute, unlike onSessionEnd, which reads the
		// session.
		User user = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");
		if (user == null) {
			if(LOGGER.isLogging(112)) {  
				LOGGER.text(112, "resume()","user == null");
				LOGGER.exit(112, "resume()");
			}
			LOGGER.message(100,"resume()",StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1,new Object[]{ "user == null" });
			return;
	    }
		try {
			// The returned manager is not used. A StateManagerException from it ends the resume
			// before any parsing.
			getStateManager();
			DocumentInputMediator inputMediator = getInputMediator();
			// The input mediator writes into the controller's model, so the parse below fills
			// aController directly.
			inputMediator.setDocument(aController.getModelController());
			
			ResumeMediator xmlResumeMediator = aFactory.getResumeMediator();
			xmlResumeMediator.setContentHandler(inputMediator);
		
			ResumeMediator.Source source = aFactory.getSource(user.getObjectID());
				
			// Without a markup-name key nothing is parsed. The model stays as it is, which is
			// emptied below level 3.
			String aKey = getSuspendResumeKey(aRequest);
			if (aKey != null) {
				xmlResumeMediator.parse(xmlResumeMediator.getInputSource(aKey, source));
			} else {
				
				LOGGER.message(100,"resume()",StateHandlingMessages.FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0);
			}
			if(LOGGER.isLogging(112)) {  LOGGER.text(112, "resume()", "StateHolder after session start" + StateHelper.writeState(aController)); }
			
		} catch(StateException se) {
			if(LOGGER.isLogging(112)) { 
				LOGGER.message( 100,
								"resume()",
								StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }, se); 
			} else {
				LOGGER.message( 100,
								"resume()",
								StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }); }
		} catch(SAXException se) {
			if(LOGGER.isLogging(112)) { 
				LOGGER.message( 100, 
							"resume()",
							StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }, se); 
			} else {
				LOGGER.message( 100, 
							"resume()",
							StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }); }
		} catch(IOException ioe) {
			if(LOGGER.isLogging(112)) { 
				LOGGER.message( 100, 
							"resume()",
							StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ ioe }, ioe); 
			} else {
				LOGGER.message( 100, 
							"resume()",
							StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ ioe }); }
		} finally {
			if(LOGGER.isLogging(112)) { LOGGER.exit(112,"resume()"); }
		}
	}

	/**
	 * Saves the information needed to resume state in the session.
	 * This method will be invoked by state manger at the appropriate phase of request processing.
	 *
	 * @param aRequest for which the saving is done.
	 */
	public void storeStateInSession(HttpServletRequest aRequest) {

		// The level is read once, so the entry and exit logs stay paired for the whole call.
		final boolean debug_isLogging_Debug_1 = LOGGER.isLogging(LOG_LEVEL);
		if (debug_isLogging_Debug_1) {
			LOGGER.entry(LOG_LEVEL, "storeStateInSession(aRequest)", new Object[]{aRequest.getClass()});
		}

		try {
			// getSession(false) creates no session. Without one there is nowhere to keep the
			// state, so nothing is stored.
			HttpSession httpSession = aRequest.getSession(false); // the session is used by resume

			if (httpSession == null) {
				if(LOGGER.isLogging(112)) {  
					LOGGER.text(112,"storeStateInSession()","session == null");
					LOGGER.exit(112, "storeStateInSession()"); 
				}
				return;
			}
			
			StateManager manager;
			try {
				manager = getStateManager();
							
				// Getting the state holder of the request
				StateAccessorFactory stateAccessorFactory = manager.getAccessorFactory(StateAccessorFactory.class);
				StateAccessor stateAccessor = stateAccessorFactory.getStateAccessor();
				StateHolder holder = stateAccessor.getStateHolder(aRequest);
				// The accessor is disposed right after use. Only the holder it returned is used
				// from here on.
				stateAccessor.dispose();
			
				
				//should State be stored?
				if (storeState(manager, holder)) {
					//retrieve current encoding
					UrlEncodingContext ctx = (UrlEncodingContext)aRequest.getAttribute("com.ibm.portal.URLEncodingContext");
					OutputMediator outputMediator = ctx.newUrlEncoding(holder.getModel(), null).getOutputMediator(null);

					// The codec name is looked up from the output mediator's object id and decides
					// the serialization path below.
					String codecId = getCodecController().getMapper().get(outputMediator.getObjectID());
					
					// wml and c3 cannot use the pre-serialized state document
					if(debug_isLogging_Debug_1) { LOGGER.text(LOG_LEVEL, "storeStateInSession(aRequest)", "CodecID: [{0}], codecObjectId: [{1}].", new Object[]{codecId, codecObjectId });}
					StringWriter writer = new StringWriter();
					String state;
					if ("wml".equals(codecId) || "c3".equals(codecId)) { 
						//get documentoutputmediator and parse state document
						if (LOGGER.isLogging(112)) {  LOGGER.text(112, "storeStateInSession", "Cannot use the pre-serialized state document. Serializing again."); }
						DocumentOutputMediator documentMediator = getOutputMediator();
					
						//prepare xml writer
						Factory factory = getXmlFactory();
						// The XML writer writes into the local StringWriter through reset(writer),
						// so the parse output ends up in 'writer'.
						XMLWriter xmlWriter = factory.newXMLWriter();
						xmlWriter.setWriter(factory.newWriter());
						xmlWriter.reset(writer);
						//parse the document
						documentMediator.setContentHandler(xmlWriter);
						documentMediator.parse(documentMediator.getInputSource(holder.getModel()));
						state = writer.toString();
					} else { //otherwise just get the pre-serialized state document
						if (LOGGER.isLogging(112)) {  LOGGER.text(112, "storeStateInSession", "Storing pre-serialized state in session."); }
						UrlEncodingStrategyAccessorFactory urlEncodingStrategyAccessorFactory = manager.getAccessorFactory(UrlEncodingStrategyAccessorFactory.class);
						state = urlEncodingStrategyAccessorFactory.getUrlEncodingAccessor(aRequest).getSerializationController()
								.add(holder, Boolean.FALSE).write(writer).toString();
					}
	
					//save the state in session
					Map stateMap = (Map)httpSession.getAttribute(STATE_MAP);
					// The map is created once and put into the session. Later calls change the
					// same HashMap in place.
					if (stateMap == null) {
						stateMap = new HashMap();
						httpSession.setAttribute(STATE_MAP, stateMap);
					}
					// Subclasses can transform the state here before it is stored. The default
					// returns it unchanged.
					String sessionState = getState(state);
					
					// There is one entry per markup name, and a later request with the same markup
					// name overwrites it. A request without a markup name stores under the null
					// key.
					stateMap.put(getSuspendResumeKey(aRequest), sessionState); 
					
					if(debug_isLogging_Debug_1) {LOGGER.text(LOG_LEVEL, "storeStateInSession(aRequest)", "Serialized state: [{0}], original state: [{1}].", new Object[]{sessionState, state });}
				} 

			} catch(StateException ex) {
				 if (debug_isLogging_Debug_1) {
				 	LOGGER.message( 100, "storeStateInSession()", 
				 					StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}, ex);
				 } else {
					LOGGER.message( 100, "storeStateInSession()", 
									StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}); 
				}
			} catch (IOException ex) {
				if (debug_isLogging_Debug_1) {
				 	LOGGER.message( 100, "storeStateInSession()", 
				 					StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}, ex);
				 } else {
					LOGGER.message( 100, "storeStateInSession()", 
									StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}); 
				}
			} catch (SAXException ex) {
				if (debug_isLogging_Debug_1) {
				 	LOGGER.message( 100, "storeStateInSession()", 
				 					StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}, ex);
				 } else {
					LOGGER.message( 100, "storeStateInSession()", 
									StateHandlingMessages.FWST_CANNOT_STORE_STATE_IN_SESSION_1, new Object[]{ex}); 
				}
			}
		} finally {
			if(debug_isLogging_Debug_1) { LOGGER.exit(LOG_LEVEL, "storeStateInSession(aRequest)"); }
		}
	}

	/**
	 * Return wether the state should be stored. For fragment requests the state is not stored.
	 */
	protected boolean storeState(StateManager manager, StateHolder holder) throws StateException {
	    // Returns false for fragment requests, so only full requests are stored.
	    RenderInfoHelper renderInfoHelper = RenderInfoHelper.getInstance();
		return (!renderInfoHelper.isFragmentRequest(manager, holder));
	}
	
	/**
	 * Return the state that should be stored in session.  Subclasses can overwrite this method, 
	 * if the state should be modified before storing it in the session. By
	 * default the state is returned unmodified.
	 * 
	 * @param aState the state as document in a xml-String
	 * @return the state as xml-String that should be stored in session
	 */
	protected String getState(String aState) {
		// Default hook: returns the state unchanged.
		return aState;
	}
	
	/**
	 * Resumes the state from a previously saved state from session for the user of <code>aRequest</code>.<br>
	 * This method will be invoked by state manger at the appropriate phase of request processing.
	 * @param aRequest the request that will be processed.
	 * @param aController the StateHolderController in which the state shall be restored.
	 */
	public void resumeStateFromSession(HttpServletRequest aRequest, StateHolderController aController) {
		try {
			if(LOGGER.isLogging(LOG_LEVEL)) { LOGGER.entry(LOG_LEVEL, "resumeStateFromSession()", aRequest, aController); }

			// Without a session nothing is resumed, and the model is not cleared either.
			HttpSession session = aRequest.getSession(false);
			if (session == null){
				return;
			}
			
			// get the state map saved in session
			Map stateMap = (Map) session.getAttribute(STATE_MAP);
			if(LOGGER.isLogging(LOG_LEVEL)) { LOGGER.text(LOG_LEVEL, "resumeStateFromSession()", "State Map from session: " + stateMap); }
			// No state map means nothing was stored in this session, so there is nothing to resume.
			if (stateMap == null){
				return;
			}
			
			// use a special implementation of ResumeFactory, that resumes the state from the map located in session
			SuspendResumeFactory factory = new SuspendResumeFactoryWrapper(getSuspendResumeFactory(), stateMap);
			resume(aRequest, aController, factory);
			if(LOGGER.isLogging(LOG_LEVEL)) { LOGGER.exit(LOG_LEVEL, "resumeStateFromSession()"); }

		} catch(StateException se) {
			LOGGER.message( 100, "resumeStateFromSession()", 
							StateHandlingMessages.FWST_CANNOT_RESUME_USER_SESSION_1, new Object[]{ se }); 
		}
	}
	
	/**
	 * This class provides a wrapper around a given <code>SuspendResumeFactory</code> and overwrites the getSource() method. 
	 * That method will not be delegated to the specified factory, but return a ResumeMediator.Source instance that
	 * resumes a state stored in a map.
	 */
	private static class SuspendResumeFactoryWrapper implements SuspendResumeFactory {
		
		final SuspendResumeFactory factory;
		final Map sourceMap;
		
		SuspendResumeFactoryWrapper(SuspendResumeFactory factory, Map sourceMap) {
			this.factory = factory;
			this.sourceMap = sourceMap;
		}
		
		/**
		 * Get a resume source instance that reads from the wrapped map.
		 * 
		 * @param userId A user´s resume source destination (not used)
		 * @return Returns the ResumeMediator.Source instance. This method never returns null.
		 */
		public ResumeMediator.Source getSource(ObjectID userId) throws CannotGetSourceException {
			// userId is ignored. read returns null for any key not in the map.
			return new ResumeMediator.Source() {
				public String read(String key) {
					return (String)sourceMap.get(key);
				}
			};
		}

		/**
		 * Get an deserializer based on the actual configruated SuspendResumeType.
		 * 
		 * @return Returns the ResumeMediator instance.
		 * @throws IOException In case there is a problem providing an instance.
		 */
		public ResumeMediator getResumeMediator() throws IOException {
			return factory.getResumeMediator();
		}

		/**
		 * Get a output instance for a given user identifier.
		 * 
		 * @param userId A user´s resume source destination. 
		 * @return Returns the SuspendMediator.Sink instance.
		 */
		public SuspendMediator.Sink getSink(ObjectID userId) throws CannotGetSinkException {
			return factory.getSink(userId);
		}

		/**
		 * Get an serializer based on the actual configruated SuspendResumeType.
		 * 
		 * @return Returns the SuspendMediator instance.
		 * @throws IOException In case there is a problem providing an instance.
		 */
		public SuspendMediator getSuspendMediator() throws IOException {
			return factory.getSuspendMediator();
		}

		/**
		 * Sets the specified resumeType and specified codec as the resume type.
		 * 
		 * @param resumeType One of those defined in the Constants interface in
		 *            this package.
		 * @param spec String specifying the codec to use
		 */
		public void setResumeType(int resumeType, final String spec) {
			factory.setResumeType(resumeType, spec);
		}
	}
	
	/**
	 * SessionListener.
	 */
	class UserSessionListener implements UserSessionEventListener {
		/**
		 * start and loginFailed are ignored. Only a timed-out or ended session triggers the
		 * suspend.
		 */
		public void start(HttpServletRequest request) { 
			// do nothing
		}
		public void timedOut(HttpSession session) {
			onSessionEnd(session);
		}
		public void loginFailed(HttpServletRequest request, int reason) { 
			// do nothing
		}
		public void end(HttpServletRequest request) {
			// getSession() without an argument creates a session when the request has none. Such a
			// session has no user, so onSessionEnd logs and returns.
			onSessionEnd(request.getSession());
		}
	}
}
