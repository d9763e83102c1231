/*
 * Translates Jetspeed PortletWindow.State values to and from an int bit set in which each state
 * occupies the bit 1 << getId(). A set of states is held as the OR of their patterns.
 * getWindowStateByBitPattern unpacks such a set into State objects, while
 * getBitPatternByDescription and getBitPatternByWindowState build one state's pattern from its
 * name. supportsWindowState tests membership through a map that the static block fills once.
 */
package com.ibm.wps.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletWindow;

/*
 * Implements utility methods to translate the window state
 * representation introduced by the Jetspeed Portlet API
 * to a binary form.
 *  
 */
public class WindowStateConverter 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - " + 
        "All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	public final static int NORMAL_ID = PortletWindow.State.NORMAL.getId();	
	/**
	 * Each pattern sets only the bit at the state's id, so an id of 2 gives 4; the > 0 tests in
	 * this class see only bits 0 to 30.
	 */
	public final static int NORMAL_BIT_PATTERN = 1 << PortletWindow.State.NORMAL.getId();	
	public final static String NORMAL_STRING = PortletWindow.State.NORMAL.toString();
	
	public final static int MAXIMIZED_ID = PortletWindow.State.MAXIMIZED.getId();	
	public final static int MAXIMIZED_BIT_PATTERN = 1 << PortletWindow.State.MAXIMIZED.getId();	
	public final static String MAXIMIZED_STRING = PortletWindow.State.MAXIMIZED.toString();	
	
	public final static int MINIMIZED_ID = PortletWindow.State.MINIMIZED.getId();	
	public final static int MINIMIZED_BIT_PATTERN = 1 << PortletWindow.State.MINIMIZED.getId();	
	public final static String MINIMIZED_STRING = PortletWindow.State.MINIMIZED.toString();	
	
	public final static int DETACHED_ID = PortletWindow.State.DETACHED.getId();	
	public final static int DETACHED_BIT_PATTERN = 1 << PortletWindow.State.DETACHED.getId();	
	public final static String DETACHED_STRING = PortletWindow.State.DETACHED.toString();	
	
	public final static int MOVING_ID = PortletWindow.State.MOVING.getId();	
	public final static int MOVING_BIT_PATTERN = 1 << PortletWindow.State.MOVING.getId();	
	public final static String MOVING_STRING = PortletWindow.State.MOVING.toString();	
	
	public final static int RESIZING_ID = PortletWindow.State.RESIZING.getId();	
	public final static int RESIZING_BIT_PATTERN = 1 << PortletWindow.State.RESIZING.getId();	
	public final static String RESIZING_STRING = PortletWindow.State.RESIZING.toString();	
	
	public final static int CLOSED_ID = PortletWindow.State.CLOSED.getId();	
	public final static int CLOSED_BIT_PATTERN = 1 << PortletWindow.State.CLOSED.getId();	
	public final static String CLOSED_STRING = PortletWindow.State.CLOSED.toString();

	
	
	/**
	 * Tests the patterns in a fixed order, so the result lists NORMAL, MAXIMIZED, MINIMIZED,
	 * DETACHED, MOVING, RESIZING, CLOSED in that order whatever the bit values are;
	 * NORMAL_BIT_PATTERN | CLOSED_BIT_PATTERN yields NORMAL then CLOSED. Zero yields an empty
	 * enumeration, and set bits that match no state are ignored.
	 */
	public static Enumeration getWindowStateByBitPattern(int stateIDs)
	{
		int i = 0;
		Vector states = new Vector();
		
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
		return states.elements();		
	}
	
	/*
	 * @return the bit pattern of the given state, or 0 if the state is unknown.
	 */
	public static int getBitPatternByDescription(String stateString)
	{
		int i;
		// Names match each state's toString() text ignoring case, so "Normal" matches
		// NORMAL_STRING; a null stateString throws NullPointerException at this first comparison.
		if (stateString.equalsIgnoreCase(NORMAL_STRING))
		{
			i = NORMAL_ID;
		}
		else if (stateString.equalsIgnoreCase(MAXIMIZED_STRING))
		{
			i = MAXIMIZED_ID;
		}
		else if (stateString.equalsIgnoreCase(MINIMIZED_STRING))
		{
			i = MINIMIZED_ID;
		}
		else if (stateString.equalsIgnoreCase(DETACHED_STRING))
		{
			i = DETACHED_ID;
		}
		else if (stateString.equalsIgnoreCase(MOVING_STRING))
		{
			i = MOVING_ID;
		}
		else if (stateString.equalsIgnoreCase(RESIZING_STRING))
		{
			i = RESIZING_ID;
		}		
		else if (stateString.equalsIgnoreCase(CLOSED_STRING))
		{
			i = CLOSED_ID;
		}
		else
		{
			// Returns 0 directly instead of shifting, so an unknown name maps to the empty bit
			// set.
			return 0;
		}
		
		// Shifting the matched id gives the same value as that state's *_BIT_PATTERN constant.
		return 1 << i;
	}
	
	
	public static int getBitPatternByWindowState(PortletWindow.State state)
	{
		// Goes through the state's name, so the state is matched by its toString() text rather
		// than by identity; an unrecognized name gives 0.
		String stateString = state.toString();
		return getBitPatternByDescription(stateString);
	}
	
	/**
	 * Maps each State object to its bit pattern. The static block below fills it once, and it must
	 * run after the pattern constants, which textual order of static initialization ensures.
	 */
	private static Map states = new HashMap();
	
	static
	{
		states.put(PortletWindow.State.NORMAL,new Integer(NORMAL_BIT_PATTERN));
		states.put(PortletWindow.State.MAXIMIZED,new Integer(MAXIMIZED_BIT_PATTERN));
		states.put(PortletWindow.State.MINIMIZED,new Integer(MINIMIZED_BIT_PATTERN));
		states.put(PortletWindow.State.DETACHED,new Integer(DETACHED_BIT_PATTERN));
		states.put(PortletWindow.State.MOVING,new Integer(MOVING_BIT_PATTERN));
		states.put(PortletWindow.State.RESIZING,new Integer(RESIZING_BIT_PATTERN));
		states.put(PortletWindow.State.CLOSED,new Integer(CLOSED_BIT_PATTERN));
	}
	
	/**
	 * 
	 * @return true when the given window state is contained in the bit pattern, otherwise false.
	 */
	public static boolean supportsWindowState(int stateIDs, PortletWindow.State state)
	{
		// A state with no entry in the map returns false here even if a bit is set in stateIDs.
		Integer i = (Integer)states.get(state);
		if (i == null)
		{
			return false;
		}
		else if ((stateIDs & i.intValue()) > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}			
}
