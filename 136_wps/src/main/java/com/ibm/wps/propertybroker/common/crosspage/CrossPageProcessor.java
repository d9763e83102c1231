package com.ibm.wps.propertybroker.common.crosspage;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.propertybroker.common.propertyholder.ActionHolder;
import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.common.propertyholder.ActionInvocationDataImpl;
import com.ibm.wps.propertybroker.common.propertyholder.PropertyValueHolder;
import com.ibm.wps.propertybroker.common.utils.state.StateHelper;
import com.ibm.wps.propertybroker.common.wire.WireConversionUtils;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.IntFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Responsible for supporting cross page communication, where a portlet on one page
 * activates an action of a portlet on a different page.<br>
 * 
 * During the event phase the cross page data is collected on the servlet request. At the end
 * of the event phase it is moved into a registry keyed by global session id and target page id,
 * and optionally a redirect to the target page is sent.<br>
 * 
 * This class does not deliver the cross page data itself; it keeps track of it and provides
 * the ActionInvocationData objects for a given target page. It also cleans up the stored data.
 */
public class CrossPageProcessor implements CrossPageSupport {

    /**
     * Request attribute names, removed again at the end of each local event phase.
     */
    private static final String FIRST_ACTION_INVOCATION_DATA = "com.ibm.portal.propertybroker.crosspage.FIRST_ACTION_INVOCATION_DATA";
    private static final String ACTION_INVOCATION_DATA_LIST = "com.ibm.portal.propertybroker.crosspage.ACTION_INVOCATION_DATA_LIST";
    private static final String ACTIVATE_COUNTER = "com.ibm.portal.propertybroker.crosspage.ACTIVATE_COUNTER";
    private static final String REDIRECT_PROCESSED = "com.ibm.portal.propertybroker.crosspage.REDIRECT_PROCESSED";
    private static final String SESSION_LISTENER_NAME_PREFIX = "com.ibm.portal.propertybroker.xp.sl";
    private static final String SEPARATOR = ":";
    
    /**
     * Property read by init; the value "false" disables automatic redirects.
     */
    public static final String REDIRECT_PARAM = "com.ibm.wps.propertybroker.common.crosspage.CrossPageProcessor.redirect";
    
    private static CrossPageProcessor instance;
    private static final Logger log = 
        LogManager.getLogManager().getLogger( CrossPageProcessor.class );
    
    /**
     * Maps SessionPageKey to ActionInvocationData[] in activation order. An entry leaves only
     * through clearCrossPageData: at the end of an event phase on that page, or when its session
     * listener is unbound.
     */
    private HashMap crossPageActionMap = new HashMap();
    
    private PortletEventPhaseEventListener eventPhaseListener;  
    private boolean shouldRedirect = true;
    
    private ContentModelProvider cContentModelProvider = null;

    /**
     * 
     * Constructor is private.
     * 
     */
    private CrossPageProcessor() {
        this.eventPhaseListener = new EventPhaseListenerImpl();
        EventBroker.addListener (eventPhaseListener);
    }
    
    /**
     * Get the CrossPageProcessor instance.
     * 
     * @return the CrossPageProcessor instance.
     * 
     */ 
    public static synchronized CrossPageProcessor getInstance() {
        // Synchronized lazy creation, so the constructor and its EventBroker registration run once
        // for the static instance.
        if (instance == null) {
            if ( log.isLogging(111) ) {
                log.text( 111,  "getInstance", "Creating CrossPageProcessor instance" );
            }
            instance = new CrossPageProcessor();
        }
        return instance;
    }
    
    /**
     * Responsible for Initialization 
     */
    public synchronized void init( Map props ) 
    {       
        if ( log.isLogging(111) ) {
            log.entry( 111, "init" );
        }
        
        String redirect = (String) props.get( REDIRECT_PARAM );
        // Only "false", ignoring case and surrounding blanks, turns redirection off. Any other
        // value or no value leaves it on, and a later init never turns it back on. props must not
        // be null.
        if (redirect != null && redirect.trim().equalsIgnoreCase("false")) {
            
            shouldRedirect = false;
            
            if ( log.isLogging(112) ) {
                log.text(112, "init", "Automatic redirection is turned off.");
            }
        }
        
        if ( log.isLogging(111) ) {
            log.exit( 111, "init" );
        }
    }
    
    /**
     * Private implementation of the EventPhaseListener.
     */
    private class EventPhaseListenerImpl implements PortletEventPhaseEventListener {


        public void beginEventPhase (HttpServletRequest request,
                                     HttpServletResponse response)
        {
            // Only local invocations are handled. For them the activation counter restarts at 0 in
            // every event phase.
            boolean isLogging = log.isLogging( 111 );
            if ( isLogging ) {
                log.entry ( 111, "beginEventPhase" );
            }
            // check for null request
            if ( isRequestValidLocalInvocation( request ) ) {
                
                // initialize ACTIVATE_COUNTER
                request.setAttribute (ACTIVATE_COUNTER, IntFactory.SINGLETON.get( 0 ));
                
                // check if redirect has already been processed
                // (e.g. this is a new request on the target page as a result of 
                // a redirect)
                ActionInvocationData[] aids = (ActionInvocationData[])getCrossPageDataCommon( request );
                if( aids != null )
                {
                    // Data already waiting for this page means this request is on a target page.
                    // The flag makes activateLegacyCrossPageWire ignore further activations until
                    // endEventPhase removes it.
                    request.setAttribute( REDIRECT_PROCESSED, "true" );
                }
            }
            if ( isLogging ) {
                log.exit( 111, "beginEventPhase" );
            }
        }
        
        public void endEventPhase (HttpServletRequest request,
                HttpServletResponse response)
        {
            boolean isLogging = log.isLogging( 112 );
            if ( isLogging ) {
                log.entry ( 112, "endEventPhase" );
            }

            // check for null request
            if ( isRequestValidLocalInvocation( request ) ) {
                // clear any existing cross page data for the current page
                clearCrossPageData(request);
                
                // check if there is a linked AID
                ActionInvocationData aid = (ActionInvocationData)
                    request.getAttribute (FIRST_ACTION_INVOCATION_DATA);
                // The current page's entry was cleared just above, so data delivered to this page
                // lasts for one event phase only. The target page always differs from the current
                // page here, because the activation required the current page to be the wire's
                // source and source and target to differ.
                if (aid != null) {
                    // get the global session id
                    Object globalSessionId = PortletUtils.getSessionID( request );
                    
                    // get the target page id
                    Object targetPageId = aid.getWire().getTargetContainerId();
                    
                    // if either the global session id or the target page id are null, do nothing
                    if ( globalSessionId != null && targetPageId != null )
                    {
                        if ( isLogging ) {
                            log.text(112, "endEventPhase", 
                                "targetPageId = " + targetPageId );
                        }

                        // Add this global session id and target page id to the http
                        // session, so that we will be notified when the listener is unbound.
                        request.getSession().setAttribute( computeSessionListenerName( targetPageId ), 
                            new SessionListener( globalSessionId, targetPageId) );
                        
                        // compute the map key
                        SessionPageKey key = 
                            new SessionPageKey ( globalSessionId, targetPageId );

                        if ( isLogging ) {
                            log.text(112, "endEventPhase", 
                                    "adding first ActionInvocationData to map");
                        }
                        // Added only after the listener above is stored. Storing a listener under
                        // a name already in use unbinds the old one, and its valueUnbound clears
                        // the entry for this same session and page. Done the other way round, that
                        // would wipe the entry just added.
                        addToCrossPageActionMap (key, aid);
                        
                        // see if there are other aids that match both the page id of the sessionlistener
                        // and the page id of the first aid (the one with the redirect)
                        ArrayList aidsOnRequest = (ArrayList)request.getAttribute (ACTION_INVOCATION_DATA_LIST);
                        if ( (aidsOnRequest!=null) && (aidsOnRequest.size() > 0) ) {
                            for ( int i=0;i<aidsOnRequest.size();i++ ) {
                                ActionInvocationData actionInvocationData = 
                                    (ActionInvocationData)aidsOnRequest.get (i);
                                // Entries aimed at any other page are dropped. Only the first
                                // activation's target page gets data and a redirect. Kept entries
                                // follow the first one in activation order.
                                if ( targetPageId.equals(actionInvocationData.getWire().getTargetContainerId())) {
                                    if ( isLogging ) {
                                        log.text(112, "endEventPhase", 
                                                "adding ActionInvocationData entry from list to map");   
                                    }
                                    addToCrossPageActionMap(key, actionInvocationData);
                                }
                            }
                        }
                        
                        // send a redirect, unless configured not to do so
                        // or the wire is not marked as an immediate switch
                        if (shouldRedirect) {
                            // Redirects only when init left redirection on and the first
                            // activation's wire is an immediate switch. Otherwise the data waits
                            // in the map until the target page runs its event phase.
                            if (aid.getWire().isImmediateSwitch()) {
                                
                                if ( isLogging ) {
                                    log.text ( 112, "endEventPhase", 
                                            "Building url and calling redirect...." );
                                }
                                
                                StateHelper.sendRedirect(request, response,
                                        StateHelper.constructPageURL(request, (ObjectID)targetPageId));
                            }
                        }
                    }
                    else
                    {
                        if ( isLogging ) {
                            log.text ( 112, "endEventPhase", 
                                    "one of the ids was null when trying to compute map key");
                        }
                    }
                }
                else
                {
                    if ( isLogging ) {
                        log.text ( 112, "endEventPhase", 
                                "no AID found [always true for std xp processing]" );
                    }
                }
                // clear any properties that we set on the request so they don't get picked up multiple times
                request.removeAttribute(FIRST_ACTION_INVOCATION_DATA);
                // Removing these stops activations from this phase from being picked up again if
                // the request runs another event phase.
                request.removeAttribute(ACTION_INVOCATION_DATA_LIST);
                request.removeAttribute(ACTIVATE_COUNTER);
                request.removeAttribute(REDIRECT_PROCESSED);
            }
            if ( isLogging ) {
                log.exit ( 112, "endEventPhase" );
            }
        }
        
        /**
         * Check to see if the request is non-null and is for a local invocation
         * @param request
         * @return true if the request is non-null and is for a local invocation
         */
        private boolean isRequestValidLocalInvocation( HttpServletRequest request )
        {
            boolean DEBUG = log.isLogging( 112 );
            if ( DEBUG ) {
                log.entry ( 112, "isRequestValidLocalInvocation" );
            }
            boolean valid = false;
            // check for null request
            if ( request != null && PortletUtils.isInvocationLocal( request ) )
            {
                valid = true;
            }
            if ( DEBUG ) {
                log.exit ( 112, "isRequestValidLocalInvocation", valid );
            }
            return valid;
        }
    }
    
    /** 
     * Adds a ActionInvocationData to the map
     * 
     * @param key the map key
     * @param actionInvocationData the ActionInvocationData to add
     */
    private void addToCrossPageActionMap( SessionPageKey key, ActionInvocationData actionInvocationData )
    {
        boolean isLogging = log.isLogging( 112);
        if ( isLogging ) {
            log.entry( 112, "addToCrossPageActionMap" );
        }
        // Every map access, reads included, synchronizes on the map itself, so the remove and put
        // below look like one step to other threads.
        synchronized (crossPageActionMap)
        {
            // get the array of existing ActionInvocationData for this key
            ActionInvocationData[] existingAids = 
                (ActionInvocationData[]) crossPageActionMap.remove (key);
            
            ActionInvocationData[] newAids;
            
            // if no existing ActionInvocationData's for this key, create a 1 element array
            if (existingAids == null) {
                if ( isLogging ) {
                    log.text(112, "addToCrossPageActionMap", 
                        "array was null so creating a new 1 element array" );
                }
                newAids = new ActionInvocationData[1];
                newAids[0] = actionInvocationData;
            // otherwise create a new array with an extra slot and add the new AID to it
            } else {
                if ( isLogging ) {
                    log.text(112, "addToCrossPageActionMap", 
                        "adding new element to existing array" );
                }
                ArrayList list = new ArrayList( existingAids.length + 1 );
                for (int i = 0; i < existingAids.length; i++) {
                    list.add (existingAids[i]);
                }
                list.add (actionInvocationData);
                // Arrays in the map are replaced, never changed in place, so an array already
                // handed out does not change afterwards. Example: an existing array of 2 becomes a
                // new array of 3 with the new entry last.
                newAids = (ActionInvocationData[]) list.toArray(new ActionInvocationData[0]);
            }
            crossPageActionMap.put (key, newAids);
        }
        if ( isLogging ) {
            log.exit( 112, "addToCrossPageActionMap" );
        }
    }
    
    
    /**
     * This method will store the cross page PropertyValue on the servlet request. At the 
     * end of the event phase the stored data is moved to the cross page map.
     */
    @Override
    public void activateLegacyCrossPageWire( 
    		HttpServletRequest request,
    		Wire wire,
    		PropertyValue crossPageProperty,
    		Action action ) {

        // A null argument, or a redirect already processed in this request, makes the whole call
        // do nothing.
        boolean isLogging = log.isLogging( 111 );
        boolean DEBUG_MAX = log.isLogging( 112 );

        if ( isLogging ) {
        	log.entry( 111, "activateLegacyCrossPageWire" );
        }

        // No actions are performed if a redirect to the target page
        // has already been processed (REDIRECT_PROCESSED)
        if (    request != null && 
                wire != null &&
                crossPageProperty != null && 
                action != null && 
                request.getAttribute(REDIRECT_PROCESSED) == null )
        {
            if ( DEBUG_MAX ) {
                log.text( 112, "activateLegacyCrossPageWire", "incoming wire is "+wire );
                log.text( 112, "activateLegacyCrossPageWire", "incoming value is "+crossPageProperty );
            }

            // Throws ClassCastException for any Wire that is not a WireImpl, since the page and
            // portlet ids are read from WireImpl.
            WireImpl wireImpl = (WireImpl)wire;

            ObjectID sourcePageId = (ObjectID) wireImpl.getSourcePageId();
            ObjectID targetPageId = (ObjectID) wireImpl.getTargetPageId();

            // Wires with a missing page id, or with the same source and target page, are not
            // handled here.
            if ( 
                    sourcePageId != null &&
                    targetPageId != null &&
                    !sourcePageId.equals( targetPageId ) )
            {
                // check that the current pageid is the source pageid of the wire
                // if not then it might not be a cross page wire
                ObjectID currentPageId = PortletUtils.getPageId( request );
                if ( currentPageId != null  &&
                    currentPageId.equals( sourcePageId ) )
                {
                    // check that the current user has view permissions on the target portlet.  If they do not
                    // then do not deliver this wire across pages
                    if ( ACUtils.isAllowedToViewPortlet( 
                        PortletUtils.getUser( request ), 
                        targetPageId, 
                        (ObjectID)wireImpl.getTargetPortletId(), 
                        wireImpl.getTargetCpid() ) )
                    {
                        // activation counter, used to keep track of nested activations
                        int activationCounter  = 0;
                        // get value of the ACTIVATE_COUNTER attribute
                        if ( request.getAttribute(ACTIVATE_COUNTER) != null )
                        {
                            
                            // beginEventPhase resets the counter to 0 for local requests, so the
                            // first activation in a request gets 1 and the next gets 2. Without
                            // the attribute the count also starts at 1.
                            activationCounter = 
                                ((Integer) request.getAttribute(ACTIVATE_COUNTER)).intValue();
                            
                        } else if (DEBUG_MAX) {
                            log.text ( 112, "activateLegacyCrossPageWire", 
                                  "could not find ACTIVATE_COUNTER attribute on servlet request " 
                                  +"- may be first access in request");
                            
                        }
                        
                        // increment the activation count
                        activationCounter++;
                        
                        // create and ActionInvocationData that wraps the wire and the value
                        ActionInvocationData actionInvocationData =
                            createLegacyActionInvocationData(
                            		wire, 
                                action,
                                crossPageProperty, 
                                activationCounter);
                        
                        // update the ACTIVATE_COUNTER attribute on the request
                        request.setAttribute (ACTIVATE_COUNTER, 
                                IntFactory.SINGLETON.get(activationCounter));
                        
                        // The first activation of the request is kept separately, because its wire
                        // decides the target page and whether to redirect. Later ones go to the
                        // list and are stored only if they share its target page.
                        if ( request.getAttribute(FIRST_ACTION_INVOCATION_DATA) == null )
                        {
                            // set this ActionInvocationData as the FIRST_ACTION_INVOCATION_DATA attribute
                            // on the request
                            request.setAttribute(FIRST_ACTION_INVOCATION_DATA, actionInvocationData);
                            if ( DEBUG_MAX ) {
                                log.text(112, 
                                        "activateLegacyCrossPageWire", 
                                        "setting FIRST_ACTION_INVOCATION_DATA attribute on servlet request" );
                            }
                            
                        } else {
                            // retrieve the ACTION_INVOCATION_DATA_LIST attribute from the request
                            ArrayList actionInvocationDataList = 
                                (ArrayList)request.getAttribute(ACTION_INVOCATION_DATA_LIST);
                            if ( actionInvocationDataList == null )
                            {
                                // if not found, create an arraylist
                                actionInvocationDataList = new ArrayList();
                                // add to the request
                                request.setAttribute (ACTION_INVOCATION_DATA_LIST, actionInvocationDataList);
                                if ( DEBUG_MAX ) {
                                    log.text(112, "activateLegacyCrossPageWire", 
                                        "setting ACTION_INVOCATION_DATA_LIST attribute on servlet request" );
                                }
                            }
                            if ( DEBUG_MAX ) {
                                log.text(112, "activateLegacyCrossPageWire", 
                                    "adding wire to ACTION_INVOCATION_DATA_LIST");
                            }
                            // add this actionInvocationData to the list
                            actionInvocationDataList.add (actionInvocationData);
                        }
                    } else if ( DEBUG_MAX ) {
                        log.text( 112, "activateLegacyCrossPageWire", "the user does not have view permission for the target portlet");
                    }
                } else if ( DEBUG_MAX ) {
                    log.text( 112, "activateLegacyCrossPageWire", "the source page id of the wire does not match the current page id");
                }
            } else if ( DEBUG_MAX ) {
                log.text( 112, "activateLegacyCrossPageWire", "this does not appear to be a cross page wire");
            }
        }
        if ( log.isLogging( 111 ) ){
            log.exit(  111, "activateLegacyCrossPageWire" );
        }
    }
    
    /**
     * creates a new ActionInvocationData using the supplied wire, action and
     * property value
     * 
     * @param wire the wire to use
     * @param action the action to use
     * @param pValue the property value to use
     * @param activationCount the activation count to use
     * @return the ActionInvocationData
     */
    private ActionInvocationData createLegacyActionInvocationData(Wire wire, 
            Action action, PropertyValue pValue, int activationCount) {
        
        ContentModelProvider cmodelProvider = null;
        ObjectID targetPortletId = (ObjectID)wire.getTargetPortletId();

        ActionHolder actionHolder = null;
        
        // Exactly one action, addressed to the wire's target portlet.
        actionHolder = new ActionHolder(targetPortletId, action);
        ActionHolder[] actions = new ActionHolder[1];
        actions[0] = actionHolder;
      
        PropertyValueHolder pValueHolder = new PropertyValueHolder (pValue);
        
        com.ibm.wps.propertybroker.core.wire.Wire standardWire =
            WireConversionUtils.convertToStandardWire(cmodelProvider, wire);
        
        ActionInvocationDataImpl aid = new ActionInvocationDataImpl(pValueHolder, actions, standardWire);
        // 1 for the first activation in a request, higher for later ones.
        aid.setActivationCount(activationCount);
        return aid;
    }
    
    /**
     * retrieves the cross page data stored for the global session and
     * the current page of the servlet request
     * 
     * @param request the servlet request
     * @return the data.
     */
    @Override
    public ActionInvocationData[] getCrossPageDataCommon(HttpServletRequest request)
    {
        boolean isLogging = log.isLogging( 111 );
        if ( isLogging ) {
            log.entry( 111,"getCrossPageDataCommon", request );
        }
        ActionInvocationData[] databean = null;
        
        // Returns null for a null or non-local request, a missing session or page id, or no stored
        // entry. It never returns an empty array, because entries are created with at least one
        // element.
        if( request != null && PortletUtils.isInvocationLocal( request ) )
        {
            ObjectID pageId = PortletUtils.getPageId( request );
            Object globalSessionId = PortletUtils.getSessionID (request);
            
            if ( isLogging ) {
                log.text( 111, "getCrossPageDataCommon", "page id = "+pageId+", global session id = "+globalSessionId );
            }
                
            // if no global session id, return null
            if (globalSessionId == null)
            {
                if ( isLogging ) {
                    log.text( 111, "getCrossPageDataCommon", "Global session id is null" );
                    log.exit(  111, "getCrossPageDataCommon", null ); 
                }
                return null;
            }
            
            // if no page id, return null
            if (pageId == null)
            {
                if ( isLogging ) {
                    log.text( 100, "getCrossPageDataCommon", "Page id is null" );
                    log.exit(  111, "getCrossPageDataCommon", null ); 
                }
                return null;
            }
            
            SessionPageKey key = new SessionPageKey( globalSessionId, pageId );
            
            synchronized (crossPageActionMap)
            {
                // Hands out the stored array itself. addToCrossPageActionMap replaces arrays
                // instead of modifying them.
                databean = (ActionInvocationData[]) crossPageActionMap.get (key);
                
            }
        }
                
        if ( isLogging ) {
            log.exit( 111, "getCrossPageDataCommon", databean );
        }
        return databean;
    }
    
    /**
     * method to clear the cross page data stored for the global session
     * and the current page of the request
     * @param request the servlet request
     */
    public void clearCrossPageData(HttpServletRequest request)
    {
        // Does nothing for a null or non-local request.
        if( request != null && PortletUtils.isInvocationLocal( request ) )
        {
            clearCrossPageData(PortletUtils.getSessionID( request ),PortletUtils.getPageId( request ));
        }
    }
    
    /**
     * method to clear the cross page data from the map
     * @param globalSessionId the global session id used in the key lookup
     * @param targetPageId the page id used in the key lookup
     */
    private void clearCrossPageData(Object globalSessionId, Object targetPageId)
    {
        if( log.isLogging( 112 ) ) {
            log.text(112, "clearCrossPageData", "global session id = "
                + globalSessionId + ", target page id = " + targetPageId);
        }
        // With either id null no entry can exist, because SessionPageKey rejects nulls.
        if (globalSessionId != null & targetPageId != null)
        {
            SessionPageKey key = new SessionPageKey (globalSessionId, targetPageId);
            
            synchronized(crossPageActionMap)
            {
                crossPageActionMap.remove(key);
            }
        }
    }
    
    /**
     * computes the name used to store a SessionListener
     * 
     * @param targetPageId the target page id
     * @return the name
     */
    private String computeSessionListenerName(Object targetPageId) {
        boolean isLogging = log.isLogging( 112 );
        String name = null;
        // One name per target page: the prefix, a colon, then the serialized page id. Activations
        // for the same target page in one HTTP session therefore reuse one attribute, and a new
        // listener replaces the old one.
        if ( targetPageId instanceof ObjectID ) {
            try {
                String targetPageIdStr = IdentificationMgr.getIdentification().serialize( (ObjectID)targetPageId );
                name = SESSION_LISTENER_NAME_PREFIX+SEPARATOR+targetPageIdStr;   
            }
            catch ( SerializationException e )
            {
                log.message(  100, 
                              "computeSessionListenerName", 
                              PropertyBrokerMessages.ILLEGAL_STATE_0, e );
                // Falls back to the id's string form, so a listener is still stored when
                // serialization fails.
                name = SESSION_LISTENER_NAME_PREFIX+SEPARATOR+targetPageId;
            }
        } else {
            if ( isLogging ) {
                log.text( 112, "computeSessionListenerName", "pageID " + targetPageId + " is not of type ObjectID" );
            }
            name = SESSION_LISTENER_NAME_PREFIX+SEPARATOR+targetPageId;
        }
        if ( isLogging ) {
            log.text(112, "computeSessionListenerName", "name = "+name );
        }
        return name;
    }
    
    /**
     * Inner class used as a map key that consists of a 
     * session id and a page id
     */
    private class SessionPageKey
    {
        private Object sessionId;
        private Object pageId;
        private boolean computedHashVal = false;
        private int hashVal = 0;
        
        private SessionPageKey(Object sessionId, Object pageId)
        {
            // Rejecting nulls here lets equals call equals on both fields directly.
            if ((sessionId == null) || (pageId == null))
            {
                throw new IllegalArgumentException ("A required argument is null");
            }
            
            this.sessionId = sessionId;
            this.pageId = pageId;
        }
        
        @Override
        public int hashCode()
        {
            // Computed once and cached. This holds because sessionId and pageId are set only in
            // the constructor. Example: session hash 5 and page hash 3 give 5 + 17 * 3 = 56.
            if (computedHashVal == false) {
                synchronized (this) {
                    if (computedHashVal == false) {
                        hashVal = 0;
                        hashVal += (sessionId == null) ? (0) : (sessionId.hashCode());
                        hashVal += (pageId == null) ? (0) : (17 * pageId.hashCode());
                        computedHashVal = true;
                    }
                }
            }
        	return hashVal;
        }
        
        @Override
        public boolean equals(Object o)
        {
            if ((o == null) || (o instanceof SessionPageKey == false)) {
                return false;
            }
            SessionPageKey key = (SessionPageKey) o;
        	// Different hashes rule out equality before the field comparison, since equal keys
        	// always hash alike.
        	if (key.hashCode() != this.hashCode()) {
        		return false;
        	}
        	if (sessionId.equals(key.sessionId) &&
                pageId.equals(key.pageId)) 
            {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * inner class which clears the cross page data
     * when it is unbound from the http session
     */
    private static class SessionListener implements HttpSessionBindingListener, 
                    Serializable {

        /**
         * Holds only the two ids and is Serializable, so it can be stored as an HTTP session
         * attribute alongside other session state.
         */
        Object globalSessionId;
        Object pageId;
        private static final long serialVersionUID = 1L;
        
        public SessionListener(Object globalSessionId, Object pageId) {
            if (log.isLogging(112))
            {
                log.text( 112, "SessionListener","global session id = "
                    + globalSessionId + ", page id = " + pageId);
            }
            this.globalSessionId = globalSessionId;
            this.pageId = pageId;
        }
        
        public void valueBound(HttpSessionBindingEvent event) {
            if (log.isLogging(112))
            {
                log.text( 112, "valueBound","global session id = "
                        + globalSessionId + ", page id = " + pageId);
                log.text( 112, "valueBound","http session id = " + event.getSession().getId()
                    + ", name = " + event.getName());
            }
        }
        
        public void valueUnbound(HttpSessionBindingEvent event) {
            if (log.isLogging(112))
            {
                log.text( 112, "valueUnbound","global session id = "
                        + globalSessionId + ", page id = " + pageId);
                log.text( 112, "valueUnbound","http session id = " + event.getSession().getId()
                    + ", name = " + event.getName());
            }
            // Runs when the attribute is removed or replaced, or the HTTP session ends, and drops
            // the map entry for this session and page. getInstance creates the processor if none
            // exists yet.
            getInstance().clearCrossPageData(globalSessionId, pageId);
        }
    }
    
    public boolean isShouldRedirect() {
        return shouldRedirect;
    }
}
