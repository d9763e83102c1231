/*
 * Keeps an in-memory registry that maps cookie IDs to group sessions, each of which holds portlet
 * sessions, and offers create, add, lookup, search and destroy operations over it. One instance is
 * built lazily by the static create method and then shared, and every instance method works on the
 * single synchronized WeakHashMap made in the constructor. createGroupSession marks the current
 * HTTP session with an attribute, and isCookieValid later tests for that attribute, so the check
 * passes once a group session has been created in the same HTTP session. Portlet session IDs come
 * from a handle generator. Searches by handle or ID walk every group session while holding the
 * map's lock.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.producer.provider.GroupSession;
import com.ibm.wps.wsrp.producer.provider.PortletSession;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.SessionHandler;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.HandleGenerator;
import com.ibm.wps.wsrp.util.HandleGeneratorFactoryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.http.HttpSession;

/**
 * Internal Provider class which controls access to the SessionStorage
 */

public class SessionHandlerImpl implements SessionHandler
{
    private final static String                 COPYRIGHT                    = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    /**
     * Holds the shared instance; it is set once by create under the class lock and is not reset
     * anywhere here.
     */
    private static SessionHandlerImpl sessionHandler               = null;
    private final static Logger                 logger                       =
        LogManager.getLogManager().getLogger(SessionHandlerImpl.class);
    /**
     * Keys are cookie ID strings and values are GroupSession objects. Because the backing map is a
     * WeakHashMap, an entry can be dropped once its key string is no longer strongly reachable
     * elsewhere, so every lookup here must tolerate null.
     */
    private Map                  groupSessionMap        = null; 
    private Provider             provider               = null;
    private HandleGeneratorFactoryImpl genFactory = null;
    /**
     * Produces the session IDs for portlet sessions made in createPortletSession; it is obtained
     * once from the factory in the constructor.
     */
    private HandleGenerator generator = null;
    
    /**
     * Attribute name set on the HTTP session by createGroupSession and tested by isCookieValid;
     * the stored value is the name itself, and only its presence matters.
     */
    private static final String HTTP_SESSION_INITIALIZED = "wsrp.session.initialized";
    
    /**
     * Method names passed to the logger's entry and exit calls so trace output shows which
     * operation ran.
     */
    private static final String CONSTRUCTOR                   = "Constructor";
    private static final String CREATE                        = "create";
    private static final String IS_COOKIE_VALID               = "isCookieValid";
    private static final String ADD_GROUPSESSION              = "addGroupSession";
    private static final String CREATE_GROUPSESSION           = "createGroupSession";
    private static final String ADD_PORTLETSESSION            = "addPortletSession";
    private static final String CREATE_PORTLETSESSION         = "createPortletSession";
    private static final String GET_PORTLETSESSION            = "getPortletSession";
    private static final String GET_ALL_PORTLETSESSIONS       = "getAllPortletSessions";
    private static final String GET_PORTLETSESSIONS           = "getPortletSessions";
    private static final String DESTROY_GROUPSESSION          = "destroyGroupSession";
    private static final String DESTROY_PORTLETSESSION        = "destroyPortletSession";
    private static final String DESTROY_PORTLETSESSIONS       = "destroyPortletSessions";
    private static final String DESTROY_ALL_PORTLETSESSIONS   = "destroyAllPortletSessions";
    private static final String CONTAINS_PORTLETSESSION       = "containsPortletSession";   
    
    
    /**
     * Evaluated once when the instance is built, so a later change of log level does not change
     * whether this instance traces.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);    

    
    /**
     * Private Constructor.  This is a singleton class.
     */
    private SessionHandlerImpl(Provider provider)
    {  
        if (trace_high)
            logger.entry(112,CONSTRUCTOR);
        // The wrapper locks each single get, put and remove. Methods that iterate the values or do
        // check-then-put still lock the map object explicitly, since iterators over the wrapped
        // map are not locked by it.
        groupSessionMap        = Collections.synchronizedMap( new WeakHashMap() );
        genFactory = new HandleGeneratorFactoryImpl();
        generator = genFactory.getHandleGenerator();
        this.provider = provider;
        if (trace_high)
            logger.exit(112,CONSTRUCTOR);
    }
    
    /**
    *
    * @param provider
    * @return a SessionHandlerImpl object
    */
    static synchronized public SessionHandler create(Provider provider)
    {
        // A static method cannot read the instance trace flags, so it asks the logger directly.
        if (logger.isLogging(112))
            logger.entry(112,CREATE);
        // The provider argument is used only on the first call; later calls return the existing
        // instance and ignore whatever provider they pass.
        if (sessionHandler == null)
            sessionHandler = new SessionHandlerImpl(provider);
        if (logger.isLogging(112))    
            logger.exit(112,CREATE);
        return sessionHandler;
    }

    /**
     * Determines whether the cookie is valid
     * @return boolean 
     */
    public boolean isCookieValid()
    {
        if (trace_high)
            logger.entry(112,IS_COOKIE_VALID);
        boolean retVal = false;
        
        // getSession() with no argument creates an HTTP session if none exists, so a request
        // without one gets a fresh session that lacks the attribute and yields false.
        HttpSession httpSession = ServletAccess.getServletRequest().getSession();
        if (httpSession.getAttribute(HTTP_SESSION_INITIALIZED) != null )
            retVal = true;    
        else
            retVal = false;
            
        if (trace_high)
            logger.exit(112,IS_COOKIE_VALID);
        
        return retVal;    
    }

    /**
    * Get the GroupSession from the backing storage
     * @param cookieID  
     * @return a GroupSession or null if the cookieID is not found
     */
    public GroupSession getGroupSession(String cookieID)
    {
        // Returns null for an unknown cookie ID; unlike the other accessors, this one does no
        // trace logging.
        return (GroupSession)groupSessionMap.get(cookieID);
    }

    /**
     * Get the PortletSession from a server-generated sessionID
     * @param cookieID  
     * @param sessionID
     * @return a PortletSession or null if the sessionID or cookieID is not found
     */
    public PortletSession getPortletSession(String cookieID, String sessionID)
    { 
        if (trace_high)
            logger.entry(112,GET_PORTLETSESSION);
        
        PortletSession portletSession = null;
        GroupSession groupSession     = null;
        // An unknown cookie ID leaves portletSession null rather than failing.
        groupSession = (GroupSession) groupSessionMap.get(cookieID);
        
        if (groupSession != null)
            portletSession = groupSession.getPortletSession(sessionID);
        
        if (trace_high)
            logger.exit(112,GET_PORTLETSESSION);     
        
        return portletSession;
    }
    
    public GroupSession addGroupSession(String cookieID, 
        GroupSession groupSession)
    {
        if (trace_high)
            logger.entry(112,ADD_GROUPSESSION);
        
        GroupSession gs = null;
        // A null cookie ID or group session gives null without touching the map.
        if (cookieID != null && groupSession != null)
        {
            // Locking makes containsKey and put one step, so two callers with the same cookie ID
            // cannot both insert; the second gets null, and an existing entry is never replaced.
            synchronized (groupSessionMap)
            {
                if (!groupSessionMap.containsKey(cookieID))
                {
                    groupSessionMap.put(cookieID, groupSession);
                    gs = groupSession;
                }    
            }
        }
        
        if (trace_high)
            logger.exit(112,ADD_GROUPSESSION);
            
        return gs;    
    }
    
    public GroupSession createGroupSession(String cookieID)
    {
        if (trace_high)
            logger.entry(112,CREATE_GROUPSESSION);
        
        // getSession(true) creates the HTTP session if needed; marking it here is what lets
        // isCookieValid return true on later requests in that session.
        HttpSession httpSession = ServletAccess.getServletRequest().getSession(true);
        httpSession.setAttribute(HTTP_SESSION_INITIALIZED, HTTP_SESSION_INITIALIZED); 
        
        GroupSession groupSession     = null;

        // Get-or-create under the lock: if the cookie ID is already present, that group session is
        // returned unchanged, so repeated calls with one cookie ID yield the same object.
        synchronized (groupSessionMap)
        {
            if (( groupSession = (GroupSession) groupSessionMap.get(cookieID))
                   == null)
            {    
                groupSession = new GroupSessionImpl(null);
                groupSessionMap.put(cookieID, groupSession);
            }   
        }
         
        if (trace_high)
            logger.exit(112,CREATE_GROUPSESSION);    
            
        return groupSession;  
    }
    public PortletSession addPortletSession(String cookieID, 
        PortletSession portletSession)
    {
        if (trace_high)
            logger.entry(112,ADD_PORTLETSESSION);
          
        PortletSession es = null;
        if (cookieID != null && portletSession != null)
        { 
            // A cookie ID with no group session gives null; this method does not create one,
            // unlike createPortletSession.
            GroupSession groupSession = (GroupSession) groupSessionMap.get(cookieID);
            if(groupSession != null)
            {
               
               // The ID is checked across all group sessions, not only this cookie's, so an ID
               // already in use under any cookie blocks the add and null is returned.
               if (!containsPortletSession(portletSession.getSessionID() ))
               {
                    groupSession.addPortletSession(portletSession);
                    es = portletSession;
               }
            }
        }
        
        if (trace_high)
            logger.exit(112,ADD_PORTLETSESSION);
        
        return es;
    }
    
    public PortletSession createPortletSession(String cookieID, 
        String handle, long timeout)
    {
        if (trace_high)
            logger.entry(112,CREATE_PORTLETSESSION);
        
        PortletSession portletSession  = null;
        GroupSession groupSession      = null;
        
        // Falls back to createGroupSession, which also marks the HTTP session; the map lookup and
        // that call are separate steps, and createGroupSession returns any entry already present.
        groupSession = (GroupSession) groupSessionMap.get(cookieID);
        
        if (groupSession == null)
           groupSession = this.createGroupSession(cookieID);
           
        // The new session's ID comes from the generator rather than from the caller, so callers
        // learn it through getSessionID on the returned object.
        String sessionID = generator.generateHandle();   
        
        portletSession = new PortletSessionImpl();
        portletSession.setPortletHandle(handle); 
        portletSession.setSessionID(sessionID);
        portletSession.setExpiration(timeout);

        // Added directly, without the cross-group duplicate-ID check that addPortletSession
        // performs.
        groupSession.addPortletSession(portletSession);
         
        if (trace_high)
            logger.exit(112,CREATE_PORTLETSESSION);
        
        return portletSession;
    }
    
    /**
     * Get all of the PortletSessions associated with a cookieID
     * @param cookieID
     * @return an iterator of PortletSessions, empty if the cookieID is not found
     */
    public Iterator getAllPortletSessions(String cookieID)
    {  
        if (trace_high)
            logger.entry(112,GET_ALL_PORTLETSESSIONS);
        
        Iterator iterator         = null;
        // Results are copied into this new list so the returned iterator is independent of the
        // group session's own collection; a null or unknown cookie ID yields an empty iterator,
        // never null.
        ArrayList list = new ArrayList();

        if (cookieID != null )
        {
              GroupSession groupSession = (GroupSession) groupSessionMap.get(cookieID);
              if (groupSession != null)
              {
                iterator = groupSession.getAllPortletSessions();
                while (iterator.hasNext())
                {
                    PortletSession p = (PortletSession)iterator.next();
                    list.add(p);
                    
                }    
                     
              } 
        }
                
        if (trace_high)
            logger.exit(112,GET_ALL_PORTLETSESSIONS);   
        
        return (list.iterator());
        
    }
    
    /**
     * Get all of the PortletSessions associated with a portlet
     * @param portletHandle
     * @return an iterator of PortletSessions, empty if none match the portletHandle
     */
    public Iterator getPortletSessions(String portletHandle)
    {
        if (trace_high)
            logger.entry(112,GET_PORTLETSESSIONS);
        
        Iterator iterGroupSessions         = null;
        Iterator iterPortletSessions         = null;
        GroupSession groupSession = null;
        PortletSession portletSession = null;
        ArrayList list = new ArrayList(); 

        if (portletHandle != null)
        {
            // The lock is held for the whole walk over every group session, so the synchronized
            // map's values iterator is never used unlocked; the cost grows with the total number
            // of portlet sessions across all cookies.
            synchronized (groupSessionMap )
            {
                iterGroupSessions = groupSessionMap.values().iterator();
                
                while (iterGroupSessions.hasNext())
                {
                    groupSession = (GroupSession)iterGroupSessions.next();
                    iterPortletSessions = groupSession.getAllPortletSessions();
                    while (iterPortletSessions.hasNext())
                    {
                        portletSession = (PortletSession)iterPortletSessions.next();
                        // Exact, case-sensitive string match of the stored portlet handle against
                        // the argument; matches from all group sessions are gathered into one
                        // list.
                        if ( portletSession.getPortletHandle().equals(portletHandle))
                            list.add(portletSession);    
                    }    
                }    
            } 
        }
                
        if (trace_high)
            logger.exit(112,GET_PORTLETSESSIONS);   
        
        return (list.iterator());
        
    }
    
    /**
     * Removes the GroupSession from the backing storage
     * @param cookieID the GroupSession id
     */
    public void destroyGroupSession(String cookieID)
    {
        if (trace_high)
            logger.entry(112,DESTROY_GROUPSESSION);
        
        GroupSession groupSession = null; 
        
        if (cookieID != null)
        {
          groupSession = (GroupSession) groupSessionMap.get(cookieID);
          if (groupSession != null)
          {  
             // The group session is told to remove all its portlet sessions before its map entry
             // is dropped, so any other holder of this GroupSession object no longer sees them
             // through it.
             groupSession.removeAllPortletSessions();
             groupSessionMap.remove( cookieID );
          }   
        }
        
        if (trace_high)
            logger.exit(112,DESTROY_GROUPSESSION);
        
    }
    
    /**
     * Removes the PortletSession from the backing storage
     * @param cookieID
     * @param sessionID the PortletSession id
     */
    public void destroyPortletSession(String cookieID, String sessionID)
    {
        if (trace_high)
            logger.entry(112,DESTROY_PORTLETSESSION);
        
        GroupSession groupSession = null;
        // Both IDs must be non-null; an unknown cookie ID is ignored without error.
        if (cookieID != null && sessionID != null)
        {
           groupSession = (GroupSession) groupSessionMap.get(cookieID);
           if (groupSession != null)
           {     
                groupSession.removePortletSession(sessionID); 
           } 
        }
        
        if (trace_high)
            logger.exit(112,DESTROY_PORTLETSESSION);
        
    }
        
    /**
     * Removes PortletSessions from the backing storage
     * @param cookieID 
     * @param sessionIDs
     */
    public void destroyPortletSessions(String cookieID, String [] sessionIDs)
    {   
        if (trace_high)
            logger.entry(112,DESTROY_PORTLETSESSIONS);
        
        GroupSession groupSession = null;
        
        if (cookieID != null && sessionIDs != null)
        {
            groupSession = (GroupSession) groupSessionMap.get(cookieID);
            if (groupSession != null)
            {  
                // Each ID is passed to the group session in turn; how an ID it does not hold is
                // handled is left to removePortletSession.
                for (int x = 0; x < sessionIDs.length; x++)
                {   
                    groupSession.removePortletSession(sessionIDs[x]);
                }   
            } 
        }
        
        if (trace_high)
            logger.exit(112,DESTROY_PORTLETSESSIONS);
        
    }
    
    /**
     * Removes PortletSessions from the backing storage.  They may be
     * associated with more than one portlet.
     * @param sessionIDs
     */
    public void destroyPortletSessions(String [] sessionIDs)
    {   
        if (trace_high)
            logger.entry(112,DESTROY_PORTLETSESSIONS);
        
        Iterator iterGroupSessions         = null;
        Iterator iterPortletSessions         = null;
        GroupSession groupSession = null;
        PortletSession portletSession = null;

        if (sessionIDs != null)
        {
            // Scans every group session, so no cookie ID is needed; each stored session is
            // compared against the whole array, for example with IDs {"a","b"} a session whose ID
            // is "b" matches on the second comparison and is removed.
            synchronized (groupSessionMap )
            {
                iterGroupSessions = groupSessionMap.values().iterator();
                
                while (iterGroupSessions.hasNext())
                {
                    groupSession = (GroupSession)iterGroupSessions.next();
                    iterPortletSessions = groupSession.getAllPortletSessions();
                    while (iterPortletSessions.hasNext())
                    {
                        portletSession = (PortletSession)iterPortletSessions.next();
                        for (int x = 0; x < sessionIDs.length; x++)
                        {
                            if ( portletSession.getSessionID().equals(sessionIDs[x]))
                            {
                                // Removal goes through the iterator the group session returned, so
                                // it depends on that iterator supporting remove; break stops
                                // comparing the removed session against the rest of the array.
                                iterPortletSessions.remove();    
                                break;
                            }
                        }
                    }    
                }    
            } 
        }
        
        if (trace_high)
            logger.exit(112,DESTROY_PORTLETSESSIONS);
        
    }
    
    /**
     * Removes PortletSessions from the backing storage by portlet handle
     * @param portletHandle
     */
    public void destroyAllPortletSessions(String portletHandle)
    {   
        if (trace_high)
            logger.entry(112,DESTROY_ALL_PORTLETSESSIONS);
        
        Iterator iterGroupSessions         = null;
        Iterator iterPortletSessions         = null;
        GroupSession groupSession = null;
        PortletSession portletSession = null;

        // A null handle does nothing; otherwise every portlet session in every group whose handle
        // equals it is removed through the group's own iterator while the map lock is held.
        if (portletHandle != null)
        {
            synchronized (groupSessionMap )
            {
                iterGroupSessions = groupSessionMap.values().iterator();
                
                while (iterGroupSessions.hasNext())
                {
                    groupSession = (GroupSession)iterGroupSessions.next();
                    iterPortletSessions = groupSession.getAllPortletSessions();
                    while (iterPortletSessions.hasNext())
                    {
                        portletSession = (PortletSession)iterPortletSessions.next();
                        if ( portletSession.getPortletHandle().equals(portletHandle))
                            iterPortletSessions.remove();    
                    }    
                }    
            } 
        }
        
        if (trace_high)
            logger.exit(112,DESTROY_ALL_PORTLETSESSIONS);            
    }    
    
    /**
     * Checks whether any group session already contains a portlet session
     * with the given id.
     * @param sessionID
    */
    private boolean containsPortletSession(String sessionID)
    {
        if (trace_high)
            logger.entry(112,CONTAINS_PORTLETSESSION);
        
        Iterator iterGroupSessions              = null;
        Iterator iterPortletSessions            = null;
        GroupSession groupSession               = null;
        PortletSession portletSession           = null;
        boolean bRetVal                         = false;
        
        if(sessionID != null)
        {
            // The scan does not stop at the first match; it visits every portlet session and only
            // sets the flag, so the result is true if any session in any group has this ID.
            synchronized (groupSessionMap )
            {
                iterGroupSessions = groupSessionMap.values().iterator();

                while (iterGroupSessions.hasNext())
                {
                    groupSession = (GroupSession)iterGroupSessions.next();
                    iterPortletSessions = groupSession.getAllPortletSessions();
                    while (iterPortletSessions.hasNext())
                    {
                        portletSession = (PortletSession)iterPortletSessions.next();
                        if ( portletSession.getSessionID().equals(sessionID))
                            bRetVal = true;    
                    }    
                }    
            }
    
        }    
            
        if (trace_high)
            logger.exit(112,CONTAINS_PORTLETSESSION);
            
        // False for a null ID or when no stored portlet session has the given ID.
        return bRetVal;    

    } 
}
