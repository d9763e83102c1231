package com.ibm.wps.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * WindowStateConverter provides a service for converting or translating between a provided
 * port.getWindow().getState() and a set of Integer ID value's which are used to
 * uniquely identify each one. The Integer Id values are bit patterns which when ORd
 * together can present a series of PortletWindowStates and used to define which 
 * PortletWindowState's are supported by a Port or a Theme.
 * 
 * @see org.apache.jetspeed.portlet.PortletWindow.State 
 * @see org.apache.jetspeed.portlet.PortletWindow.State for a window state description.
 */
public class WindowStateConverter 
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    //Bit Pattern values that can be ORd to combine window state pattern strings
    public static final int NORMAL_ID = PortletWindow.State.NORMAL.getId();
    /**
     * A pattern is 1 shifted left by the state's id, so an id of 3 gives 8. Ids must be distinct
     * and within 0..30: a shift by 31 gives a negative int, which the > 0 tests never accept.
     */
    public static final int NORMAL_BIT_PATTERN = 1 << PortletWindow.State.NORMAL.getId();
    public static final String NORMAL_STRING = PortletWindow.State.NORMAL.toString();

    public static final int MAXIMIZED_ID = PortletWindow.State.MAXIMIZED.getId();
    public static final int MAXIMIZED_BIT_PATTERN = 1 << PortletWindow.State.MAXIMIZED.getId();
    public static final String MAXIMIZED_STRING = PortletWindow.State.MAXIMIZED.toString();

    public static final int MINIMIZED_ID = PortletWindow.State.MINIMIZED.getId();
    public static final int MINIMIZED_BIT_PATTERN = 1 << PortletWindow.State.MINIMIZED.getId();
    public static final String MINIMIZED_STRING = PortletWindow.State.MINIMIZED.toString();

    public static final int DETACHED_ID = PortletWindow.State.DETACHED.getId();
    public static final int DETACHED_BIT_PATTERN = 1 << PortletWindow.State.DETACHED.getId();
    public static final String DETACHED_STRING = PortletWindow.State.DETACHED.toString();

    public static final int MOVING_ID = PortletWindow.State.MOVING.getId();
    public static final int MOVING_BIT_PATTERN = 1 << PortletWindow.State.MOVING.getId();
    public static final String MOVING_STRING = PortletWindow.State.MOVING.toString();

    public static final int RESIZING_ID = PortletWindow.State.RESIZING.getId();
    public static final int RESIZING_BIT_PATTERN = 1 << PortletWindow.State.RESIZING.getId();
    public static final String RESIZING_STRING = PortletWindow.State.RESIZING.toString();

    public static final int CLOSED_ID = PortletWindow.State.CLOSED.getId();
    public static final int CLOSED_BIT_PATTERN = 1 << PortletWindow.State.CLOSED.getId();
    public static final String CLOSED_STRING = PortletWindow.State.CLOSED.toString();

    /**
     * Returns the window states whose bits are set in the given bit pattern.
     * @param stateIDs which is combination of IDs
     * @return enumeration of the matching PortletWindow.State values
     */
    public static Enumeration getWindowStateByBitPattern(int stateIDs)
    {
    	Vector states = new Vector();
		// Testing > 0 is valid only because every pattern is positive. States come out in this
		// fixed order whatever the bit order; a pattern of 0 yields an empty enumeration.
		if ((stateIDs & NORMAL_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.NORMAL);
		}    		   
		if ((stateIDs & MAXIMIZED_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.MAXIMIZED);
		}    		   
		if ((stateIDs & MINIMIZED_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.MINIMIZED);
		}    		   
		if ((stateIDs & DETACHED_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.DETACHED);
		}    		   
		if ((stateIDs & MOVING_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.MOVING);
		}    		   
		if ((stateIDs & RESIZING_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.RESIZING);
		}    		   
		if ((stateIDs & CLOSED_BIT_PATTERN) > 0)
		{
		  states.add(PortletWindow.State.CLOSED);
		}    		   
        return(states.elements());
    }
	
    /**
     *   getBitPatternByDescription - a static service that returns a bit pattern for a given window state
     * @param stateString which is the state name as returned by PortletWindow.State.toString()
     * @return int which is the bit pattern of the described window state string, or 0 if unknown.
     */
    public static int getBitPatternByDescription(String stateString)
    {
    	int i = 0;
    	// Matching ignores case, unlike the scope parsing in RemoteCacheInfo. stateString must not
    	// be null.
    	if ( stateString.equalsIgnoreCase(NORMAL_STRING))
    	{
    		i = NORMAL_ID;
    	}
    	else if ( stateString.equalsIgnoreCase(MAXIMIZED_STRING))
    	{
    		i = MAXIMIZED_ID;    		
    	}
    	else if ( stateString.equalsIgnoreCase(MINIMIZED_STRING))
    	{
    		i = MINIMIZED_ID;    		
    	}
    	else if ( stateString.equalsIgnoreCase(DETACHED_STRING))
    	{
    		i = DETACHED_ID;    		
    	}
    	else if ( stateString.equalsIgnoreCase(MOVING_STRING))
    	{
    		i = MOVING_ID;    		
    	}
    	else if ( stateString.equalsIgnoreCase(RESIZING_STRING))
    	{
    		i = RESIZING_ID;    		
    	}
    	else if ( stateString.equalsIgnoreCase(CLOSED_STRING))
    	{
    		i = CLOSED_ID;    		
    	}
        else 
        {
            // 0 is never a valid single-state pattern, so callers can test for it as unknown.
            return 0;
        }
    	// Same value as the matching *_BIT_PATTERN constant.
    	return (1 << i);
    }
    
    /**
     *   getBitPatternByWindowState - a static service that returns a bit pattern for a given window state
     * @param state
     * @return int which is the bit pattern of the described window state
     */
    public static int getBitPatternByWindowState(PortletWindow.State state)
    {
    	// Recognition goes through toString, so a state is found only if its name equals one of
    	// the seven known strings.
    	String stateString = state.toString();
       return getBitPatternByDescription(stateString);
    }
    
    
	/**
	 * Filled once during class initialization and never changed afterwards.
	 */
	private static Map states;

    static {
    	states = new HashMap();
    	states.put(PortletWindow.State.NORMAL, new Integer(NORMAL_BIT_PATTERN));
    	states.put(PortletWindow.State.MAXIMIZED, new Integer(MAXIMIZED_BIT_PATTERN));
    	states.put(PortletWindow.State.MINIMIZED, new Integer(MINIMIZED_BIT_PATTERN));
    	states.put(PortletWindow.State.DETACHED, new Integer(DETACHED_BIT_PATTERN));
    	states.put(PortletWindow.State.MOVING, new Integer(MOVING_BIT_PATTERN));
    	states.put(PortletWindow.State.RESIZING, new Integer(RESIZING_BIT_PATTERN));
    	states.put(PortletWindow.State.CLOSED, new Integer(CLOSED_BIT_PATTERN));
    }
    
    public static boolean supportsWindowState(int stateIDs, PortletWindow.State state) {
    	
    	Integer i = (Integer) states.get(state);
    	// A null or unknown state returns false instead of throwing, since HashMap.get returns
    	// null for both.
    	if(i == null) return false;
    	
		if ((stateIDs & i.intValue()) > 0) {
			return true;
		} else {
			return false;
		}    		   

    }


}
