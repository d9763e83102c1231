/*
 * Keeps view commands in memory in a two-level map: m_map goes from a portlet session id to a
 * timestamped per-user HashMap, which goes from a key built by WpsStrutsUtil.encodeName to an
 * IViewCommand. getCommand, setCommand and removeCommand each resolve the user map through
 * getUserMap, which creates it on first use and refreshes its timestamp afterwards. getCommand
 * also counts calls in a static counter and on every sixth call sweeps out user maps idle longer
 * than USER_TIMEOUT seconds. The variants without a prefix take it from
 * WpsStrutsUtil.getCommandsPrefix.
 */
package com.ibm.wps.standard.struts.command;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.portal.struts.plugins.CommandManagerFactory;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;

public class MapCommandManagerFactory extends CommandManagerFactory 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    /**
     * Idle limit in seconds for a user map; 3600 is one hour since its last getUserMap access.
     */
    private static int USER_TIMEOUT = 3600;
    /**
     * The sweep runs once the counter exceeds this value, that is, on every sixth getCommand call
     * after a reset.
     */
    private static int CHECK_TIME_STAMPS = 5;
    /**
     * Static, so the count is shared by all factory instances, and each new instance resets it to
     * zero.
     */
    private static int m_counter;
    
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(MapCommandManagerFactory.class);
    
    
    /**
     * Per-session holder pairing the command map with the time it was created or last touched,
     * which the sweep compares against USER_TIMEOUT.
     */
    private class TimeStampedUserMap
    {
        private Date m_date;
        private HashMap m_map;
        
        public TimeStampedUserMap()
        {
            m_date = new Date();
            m_map = new HashMap();   
        }
        
        public Date getDate()
        {
            return m_date;
        }
        
        public HashMap getMap()
        {
            return m_map;

        }
        
        /**
         * Called on every lookup of an existing user map, so any get, set or remove postpones
         * expiry.
         */
        public void touch()
        {
            m_date = new Date();
        }
        
        public boolean exceedsTimeout(Date current, int timeout)
        {
            String methodName;
                    
            methodName = "exceedsTimeout";
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            boolean result;
            result = false;
            int diff;
            // seconds since the last access
            diff = (int) ((current.getTime() - m_date.getTime()) / 1000);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Diff is " + diff + " and timeout is " + timeout);
            // Whole seconds are compared strictly: a map touched 3601 s ago gives diff 3601 > 3600
            // and expires, while one touched exactly 3600 s ago does not.
            if (diff > timeout)
            {
                result = true;
            }
            
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
            return result;

        }
    }
        
    /**
     * Outer map from session id to TimeStampedUserMap. It belongs to this instance and is accessed
     * under this instance's lock in getUserMap, dumpUsers, dumpMap and checkTimeStamps.
     */
    private HashMap m_map = new HashMap(100);

    /**
     * Resets the shared static counter, so creating another factory restarts the sweep count for
     * all instances.
     */
    public MapCommandManagerFactory() 
    {        
        m_counter = 0; 
    }

    public IViewCommand getCommand(PortletRequest request, PortletResponse response) throws PortletException
    {
        String methodName;
        methodName = "getCommand";
        return getCommand(request, response, WpsStrutsUtil.getCommandsPrefix(request));
    }

    /**
     * The lookup creates an empty user map if this session has none, so even a miss registers the
     * session. It returns null when no command sits under the key.
     */
    public IViewCommand getCommand(PortletRequest request, PortletResponse response, String prefix) throws PortletException 
    {
        String methodName;

        methodName = "getCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        
        Map userMap;
        String key; 
        
        userMap = getUserMap(request);
        key = getKey(request, prefix);
        IViewCommand value; 
        value = (IViewCommand) userMap.get(key);
        
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        
        // The sweep runs after the lookup, so the map just touched has a near-zero age and is not
        // expired in this call.
        checkTimeStamps();
        return value;
    }

    public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command) throws PortletException 
    {
        String methodName;

        methodName = "setCommand";
        setCommand(request, response, command, WpsStrutsUtil.getCommandsPrefix(request));
    }

    public void setCommand(PortletRequest request, PortletResponse response, IViewCommand command, String prefix) throws PortletException {
        String methodName;
        methodName = "setCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        String key;
        Map mapUser;
        key = getKey(request, prefix);
        mapUser = getUserMap(request);
        // Replaces any earlier command under the same key.
        mapUser.put(key, command);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Removes only the given prefix's command; the user map itself stays in m_map until the sweep
     * drops it.
     */
    public void removeCommand(PortletRequest request,
            PortletResponse response, String prefix) throws PortletException {
        String methodName;
        methodName = "removeCommand";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        String key;
        Map mapUser;
    
        key = getKey(request, prefix);
        mapUser = getUserMap(request);
        mapUser.remove(key);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    protected String getKey(PortletRequest request, String prefix) {
        String methodName;
        String key;

        methodName = "getKey";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);        
        // The key depends on both the request and the prefix through WpsStrutsUtil.encodeName, so
        // set and get must pass the same prefix to meet.
        key = WpsStrutsUtil.encodeName(request, prefix);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Keys is " + key + " and portlet name is ");
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return key;
    }

    
    /**
     * The session id is the outer-map key; getUserMap(PortletSession) uses this overload.
     */
    protected String getUserKey(PortletSession session) {
        return session.getId();
    }
    
    protected String getUserKey(PortletRequest request) {

        String methodName;
        String id, result;

        methodName = "getUserKey";
        result = null;  
        PortletSession session;
        session = request.getPortletSession();
        // Returns null only if the request yields no session; the id is traced when present.
        if (session != null) {
            id = session.getId();
            result = id;
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "unique id is " + id);
        }
        return result;

    }

    /**
     * Tracing aid that reads the map through getUserMap, so it creates or touches the session's
     * entry like any other access.
     */
    protected void dumpUserMap(PortletSession session) {

        String methodName;
        methodName = "MapCommandManagerFactory.dumpUserMap";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        HashMap map;
        map = getUserMap(session);
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            String key;
            key = (String) i.next();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found command with prefix " + key);
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    protected synchronized void dumpUsers() {
        String methodName;

        methodName = "MapCommandManagerFactory.dumpUsers";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        for (Iterator i = m_map.keySet().iterator(); i.hasNext();) {
            String key;
            key = (String) i.next();
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "found user ( session id ) " + key);
        }
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Builds one multi-line trace string listing each session id and the keys of its commands.
     */
    protected synchronized void dumpMap() 
    {
        String methodName, result;
        methodName = "MapCommandManagerFactory.dumpMap";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        result = "";
        String key;
        HashMap mapUser;
        for (Iterator i = m_map.keySet().iterator(); i.hasNext();) 
        {
            key = (String) i.next();
            result = result + "found map for user session id = " + key
                    + "\n";
            // The key comes from m_map, so this only touches the existing entry and never adds one
            // while the keys are iterated. It also refreshes every user's timestamp.
            mapUser = getUserMap(key);
            String subkey;
            for (Iterator j = mapUser.keySet().iterator(); j.hasNext();) 
            {
                subkey = (String) j.next();
                result = result + "    found user map key " + subkey + "\n";
            }

        }
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, result);
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    protected HashMap getUserMap(PortletRequest request)
    {
        // getPortletSession() creates a session when none exists, so every request-based caller
        // gets a user map.
        return getUserMap(request.getPortletSession());
    }
    
    /**
     * Central access point: it creates an empty timestamped map on first use of a key and
     * otherwise touches it. Either way it returns the inner HashMap, which callers then use
     * outside this lock.
     */
    protected synchronized HashMap getUserMap(String key)
    {
        TimeStampedUserMap obj;
        HashMap map;
        obj = (TimeStampedUserMap ) m_map.get(key);
        if (obj == null)
        {
            obj = new TimeStampedUserMap();
            m_map.put(key, obj);               
        }
        else
        {
            obj.touch();   
        }
        map = obj.getMap();
        return map;
        
    }
    
    protected HashMap getUserMap(PortletSession session) {
        HashMap map;
        String key;
        key = getUserKey(session);
        map = getUserMap(key);
       return map;

    }
    
    // every few calls, drop the user maps that have not been used for USER_TIMEOUT seconds
    protected synchronized void checkTimeStamps()
    {
        // m_counter is static, so the class lock guards it across instances, while the method's
        // own lock guards this instance's m_map.
        synchronized (MapCommandManagerFactory.class)
        {
        m_counter = m_counter + 1;
        // Example: starting from 0, calls one to five raise the counter to 5 with no sweep; the
        // sixth makes it 6 > 5, resets it and scans.
        if (m_counter > CHECK_TIME_STAMPS)
        {
            m_counter = 0;
            Iterator iter;
            iter = m_map.keySet().iterator();
            Date date;
            // One timestamp for the whole sweep, so every entry is judged against the same moment.
            date = new Date();
            while (iter.hasNext())
            {
                String key;
                key = (String) iter.next();
                TimeStampedUserMap value;
                value = (TimeStampedUserMap) m_map.get(key);
                if (value.exceedsTimeout(date, USER_TIMEOUT))
                {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking the key set.
                    iter.remove();   
                }
            }
        }
        }
    }
    
}
