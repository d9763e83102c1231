package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.portlets.struts.plugins.CommandManagerFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Provides concrete method implementations of the 
 * CommandManagerFactory class; stores representations 
 * of a view command in a map. 
 */
public class MapCommandManagerFactory extends CommandManagerFactory  {
    private final static String COPYRIGHT="Licensed Materials - Property of Example Corp, 5724-B88, " + 
        "(C) Copyright Example Corp. 2002 - All Rights reserved.";
    /**
     * Compared with the whole seconds since a user map was last accessed. A map idle for more than
     * 3600 s is dropped at the next sweep.
     */
    private static int USER_TIMEOUT = 3600; // 1 hour (in seconds) 
    /**
     * The counter must exceed this value, so a sweep runs on every sixth getCommand call (counter
     * 1..6, sweep at 6, then back to 0).
     */
    private static int CHECK_TIME_STAMPS = 5; // time stamps are checked once more than this many commands were looked up 
    /**
     * This is static, so all instances share it, and each new instance resets it to 0.
     */
    private static int m_counter;
    /**
     * Keys are user keys (session ids). Values are TimeStampedUserMap objects, each holding that
     * user's map from command key to IViewCommand.
     */
    private HashMap m_map;
    static private WpsStrutsTraceLogger s_traceLogger = 
        new WpsStrutsTraceLogger(MapCommandManagerFactory.class);

    /**
     * Create a new MapCommandManagerFactory.
     */ 
    public MapCommandManagerFactory() {
        super();
        m_counter = 0;
        // The initial capacity is 100 user entries, and the map grows beyond that as needed.
        m_map = new HashMap(100); 
    }

    /**
     * Return a view command based on the request.
     * @param request The portletRequest based on which we want to find the 
     * view command.
     * @param response The portleResponse.
     * @return The view command associated with the request.
     * @exception PortletException In case of error.
     */ 
    public IViewCommand getCommand(PortletRequest request, PortletResponse response
       ) throws PortletException  {
        final String methodName="getCommand";
        // The prefix comes from the request, so this form and setCommand(request, response,
        // command) build the same key.
        return getCommand(request, response, WpsStrutsUtil.getCommandsPrefix(request));
    } 

    /**
     * Return a view command based on the request and a commands prefix.
     * @param request The portletRequest based on which we want to find the view 
     * command.
     * @param response The portleResponse.
     * @param commandsPrefix the prefix that has to be used to find the command
     * @return The view command associated with the request and prefix.
     * @exception PortletException In case of error.
     */ 
    public IViewCommand getCommand(PortletRequest request, PortletResponse response, String commandsPrefix) 
        throws PortletException  {
        final String methodName="getCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
        // getUserMap creates an empty user map on first use and refreshes its time stamp
        // otherwise, so a lookup alone keeps a user's commands alive. The result is null when
        // nothing is stored under the key.
        IViewCommand command = (IViewCommand)getUserMap(request).get(getKey(request, commandsPrefix));
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
	// The sweep runs after the lookup, so the map just touched is never expired by it. Only
	// getCommand advances the sweep counter; setCommand and removeCommand do not.
	checkTimeStamps();
        return command;
    }

    /**
     * Saves the view command associated with the request.
     * @param request The request that's being processed. 
     * @param response The response.
     * @param command The view command to save.
     * @exception PortletException In case of exception.
     */
    public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command) 
        throws PortletException   {
        final String methodName="setCommand";
        setCommand(request, response, command, WpsStrutsUtil.getCommandsPrefix(request));
    }

    /**
     * Saves the view command associated with the request and the commands prefix.
     * @param request The request that's being processed. 
     * @param response The response.
     * @param command The view command to save.
     * @param commandsPrefix the prefix that has to be used to store the command
     * @exception PortletException In case of exception.
     */
    public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String commandsPrefix) 
        throws PortletException   {
        final String methodName="setCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
        String key = getKey(request, commandsPrefix);
    	// Uses the same key as getCommand. A later put for the same prefix replaces the earlier
    	// command.
    	getUserMap(request).put(key, command);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
    }

    /**
     * Removes any references to the command that has the given commandsPrefix.
     *
     * @param request The request that's being processed. 
     * @param response The response.
     * @param commandsPrefix the prefix that has to be used to find the command
     * @exception PortletException In case of exception.
     */
    public void removeCommand(PortletRequest request, PortletResponse response, String commandsPrefix) 
        throws PortletException {
        final String methodName="removeCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
        String key = getKey(request, commandsPrefix);
    	// Removing an absent key does nothing, but the user map is still created or touched.
    	getUserMap(request).remove(key);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
    }

    /**
     * Returns the key to identify where the command is stored in the user-specific section of the map
     * @param request The request that's being processed. 
     * @param commandsPrefix the prefix that has to be used to find the command
     * @return the key associated with this request and prefix
     */
    protected String getKey(PortletRequest request, String commandsPrefix) {
        final String methodName="getKey";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);

        // The key depends only on the request and the prefix. Separation between users comes from
        // the outer map keyed by session id, not from this key.
        String key = WpsStrutsUtil.encodeName(request, commandsPrefix);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "Keys is " + key + " and portlet name is ");

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);

        return key;
    }

    /**
     * Returns the user key to be used for this session
     * @param session the session associated with this portlet
     * @return the key for this user
     */
    protected String getUserKey(PortletSession session) { return session.getId(); }

    /**
     * Returns the user key to be used for this session if one is available
     * @param request the request associated with this portlet
     * @return the key for this user, or null if no information is available.
     */
    protected String getUserKey(PortletRequest request) {
        final String methodName="getUserKey";
        // Stays null when the request has no portlet session. HashMap accepts null as a key.
        String uniqueID = null;
        PortletSession session = request.getPortletSession();
        if (session != null) {
            uniqueID = session.getId();

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "unique id is " + uniqueID);
        }

        return uniqueID;
    } 

    /**
     * Method login.
     * Resets any information associated with this user, performed upon login
     * @param request the PortletRequest
     */
    public synchronized void login(PortletRequest request) { 
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,"login");
      // Dropping the old entry and then calling getUserMap leaves a fresh, empty, newly stamped
      // map. Commands stored before login are discarded.
      m_map.remove(getUserKey(request));
      getUserMap(request);
    }

    /**
     * Method logout.  
     * Removes any information associated with this user, performed upon logout
     * @param session the PortletSession
     */
    public synchronized void logout(PortletSession session) { 
      final String methodName="MapCommandManagerFactory.logout";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
      // Each dump reads every user map directly, without refreshing its time stamp.
      // Dumping therefore does not postpone expiry for any user.
      dumpMap();
      // The entry is removed whether or not one existed.
      m_map.remove(getUserKey(session)); 
      dumpMap();
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
    }

    /**
     * Method dumpUserMap.  Iterates through a given user's map
     * and prints out a trace message for each element in it
     * @param session The session.
     */
    protected void dumpUserMap(PortletSession session) {
      final String methodName="MapCommandManagerFactory.dumpUserMap";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);

      // For a session with no map, an empty one is created and stamped.
      HashMap userMap = getUserMap(session);
      Set keys = userMap.keySet();
      Iterator i = keys.iterator();
      while (i.hasNext()) {
        String key = (String)i.next();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "found command with prefix " + key);
      } 
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);

    }


    /**
     * Method dumpUsers.  Iterates through all users' maps
     * and prints out a trace message for each
     */
    protected synchronized void dumpUsers() {
      final String methodName="MapCommandManagerFactory.dumpUsers";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);

      Set keys = m_map.keySet();
      Iterator i = keys.iterator();
      while (i.hasNext()) {
        String key = (String)i.next();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "found user ( session id ) " + key);
      } 
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);

    } 

    /**
     * Method dumpMap.  Iterates through the map
     * and prints out a trace message for each session and command prefix
     */
    protected synchronized void dumpMap() {
      final String methodName="MapCommandManagerFactory.dumpMap";
      s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
      // Lines are collected into one string so the whole map goes out as a single trace entry.
      String msg = "";
      Set userKeys = m_map.keySet();
      Iterator i = userKeys.iterator();
      while (i.hasNext()) {
        String userKey = (String)i.next();
        msg += "found map for user session id = " + userKey + "\n";
        // This reads the entry without touching it, so its idle time is kept.
        HashMap map = ((TimeStampedUserMap)m_map.get(userKey)).getMap();
        Set keys = map.keySet();
        Iterator j = keys.iterator();
        while (j.hasNext()) {
          String key = (String)j.next();
          msg += "    found user map key " + key + "\n";
          
        } 
      } 
      s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, msg);
      s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
    } 

    /**
     * Returns the map relative to a specific user/session
     * @param request The request.
     * @return the user map 
     */
    protected HashMap getUserMap(PortletRequest request) {
        return getUserMap(request.getPortletSession());
    } 

    /**
     * Every read and write ends here. Each creates the entry on a miss or refreshes its stamp
     * on a hit, and that is what counts as activity for the timeout.
     */
    protected synchronized HashMap getUserMap(String userKey) {
        TimeStampedUserMap tsUserMap = (TimeStampedUserMap)m_map.get(userKey);
        if (tsUserMap == null) {
            tsUserMap = new TimeStampedUserMap();
            m_map.put(userKey, tsUserMap);
        } else {
            tsUserMap.touch();
        }
        // The live inner map is returned, so callers' put and remove change stored state directly.
        return tsUserMap.getMap();
    } 

    protected HashMap getUserMap(PortletSession session) {
       return getUserMap(getUserKey(session));
    } 

    /**
     * Pairs a user's command map with the time of its last access. It is an inner class so it can
     * reach the outer class's s_traceLogger.
     */
    private class TimeStampedUserMap {
       private Date m_date = null;
       private HashMap m_map = null;
       public TimeStampedUserMap() {
         m_date = new Date();
         m_map = new HashMap();
       }
       public Date getDate() { return m_date; }
       public HashMap getMap() { return m_map; }
       public void touch() { m_date = new Date(); }
       public boolean exceedsTimeout(Date now, int timeout) { 
         final String methodName="exceedsTimeout";
         s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
         boolean retval = false;
         // seconds elapsed since the last access
         int diff = (int) ((now.getTime() - m_date.getTime()) / 1000);
         s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName, "Diff is " + diff + " and timeout is "+ timeout);
         // The comparison is strictly greater. With a 3600 s timeout, 3601 s expires and 3600 s is
         // kept. Integer division truncates, so 3600.9 s counts as 3600.
         if (diff > timeout) { 
           retval = true;
         } 
         s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
         return retval;
       } 
    }
    
    protected synchronized void checkTimeStamps()
    {
    	m_counter++;
    	if (m_counter > CHECK_TIME_STAMPS) {
    		m_counter = 0;
    		Iterator iter = m_map.keySet().iterator();
    		// One instant is used for the whole sweep, so every entry is judged against the same
    		// time.
    		Date  now = new Date();
    		while (iter.hasNext()) {
    			String key = (String) iter.next();
    			TimeStampedUserMap tsUserMap = (TimeStampedUserMap)m_map.get(key);
    			// Removing through the iterator avoids ConcurrentModificationException while
    			// walking m_map's key set.
    			if (tsUserMap.exceedsTimeout(now, USER_TIMEOUT)) 
    				iter.remove();
    		} 
    	} 
    } 
    

}
