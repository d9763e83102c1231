package com.ibm.wps.util;

import java.lang.reflect.Method;

/** 
 * This class is used to provide access to class implementation of 
 * portlet listeners supported by the portal.
 * The bitpattern retrieved from getBitPattern uses the constants in
 * this class to indicate what listeners that the particular class supports.
 */
public class ListenerConverter 
{
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/** Bitpattern representing portlet page listener */
	public static final int PORTLET_PAGE_LISTENER = 2;

	/** Bitpattern representing portlet session listener */
	public static final int PORTLET_SESSION_LISTENER = 4;

	/** Bitpattern representing portlet title listener */
	public static final int PORTLET_TITLE_LISTENER = 8;

	/** Bitpattern representing portlet action listener */
	public static final int ACTION_LISTENER = 16;

	/** Bitpattern representing portlet message listener */
	public static final int MESSAGE_LISTENER = 32;
    
	/** Bitpattern representing menu provider  */
	public static final int MENU_PROVIDER = 4096;

	/** Bitpattern representing portlet window listener  */
	public static final int WINDOW_LISTENER = 64; 
    
	/** Bitpattern representing portlet application settings attributes listener  */
	public static final int PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER = 128;
    
	/** Bitpattern representing portlet settings attributes listener  */
	public static final int PORTLET_SETTINGS_ATTRIBUTES_LISTENER = 256;
    
	/** Bitpattern representing shared application instance handling */
	public static final int SHARED_APPLICATION_INSTANCE = 512;
    
	/** Bitpattern representing settings ignore mode to store data */
	public static final int IGNORE_MODE_TO_STORE_DATA = 1024;

	/** Bitpattern representing portlet event phase callback listener  */
	public static final int IBM_EXT_EVENTPHASE_LISTENER = 2048;

	/** Bitpattern representing portlet action redirect */
	public static final int PORTLET_ACTION_REDIRECT = 8192;
    
	/** List with classnames of portlet base classes (cannot be session listeners). */
	private static final String[] sessionListenerStopClasses = {
		"org.apache.jetspeed.portlet.PortletAdapter",
		"org.apache.jetspeed.portlet.Portlet" };    
    
    /**
     * Listener interfaces resolved on first use and cached. The null check is unsynchronized, so
     * concurrent first calls may both resolve a name; each gets the same Class.
     */
    static Class portletSessionListenerClass;
    static Class portletPageListenerClass;
    static Class portletTitleListenerClass;
    static Class actionListenerClass;
    static Class messageListenerClass;
    static Class menuProviderClass;
    static Class windowListenerClass;
    static Class portletApplicationSettingsAttributesListenerClass;
    static Class portletSettingsAttributesListenerClass;
    static Class eventPhaseListenerClass;

	/**
	 * Returns true if bitpattern includes a portlet page listener.
	 * @param bitPattern
	 * @return boolean result
	 */
	public static boolean isPortletPageListener (int bitPattern) {
		// Example: a class implementing PortletPageListener and ActionListener gets 2 | 16 = 18
		// from getBitPattern; isPortletPageListener(18) is true and isMessageListener(18) is
		// false.
		return ((bitPattern & PORTLET_PAGE_LISTENER) != 0);
	}
	    
	/**
	 * Returns true if bitpattern includes a portlet session listener.
	 * @param bitPattern
	 * @return boolean result
	 */
	public static boolean isPortletSessionListener (int bitPattern) {
		return ((bitPattern & PORTLET_SESSION_LISTENER) != 0);
	}
	    
	/**
	 * Returns true if bitpattern includes a portlet title listener.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isPortletTitleListener (int bitPattern) {
		return ((bitPattern & PORTLET_TITLE_LISTENER) != 0);
	}

	/**
	 * Returns true if bitpattern includes an portlet action listener.
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isActionListener (int bitPattern) {
		return ((bitPattern & ACTION_LISTENER) != 0);
	}
    
	/**
	 * Returns true if bitpattern includes a portlet message listener.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isMessageListener (int bitPattern) {
		return ((bitPattern & MESSAGE_LISTENER) != 0);
	}

	/**
	 * Returns true if bitpattern includes a menu provider.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isMenuProvider (int bitPattern) {
		return ((bitPattern & MENU_PROVIDER) != 0);
	}
	
	/**
	 * Returns true if bitpattern includes a portlet window listener.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isWindowListener (int bitPattern) {
		return ((bitPattern & WINDOW_LISTENER) != 0);
	}
    
	/**
	 * Returns true if bitpattern includes a portlet application settings attribute listener.
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isPortletApplicationSettingsAttributesListener (int bitPattern) {
		return ((bitPattern & PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER) != 0);
	}

	/**
	 * Returns true if bitpattern includes a portlet settings attribute listener.
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isPortletSettingsAttributesListener (int bitPattern) {
		return ((bitPattern & PORTLET_SETTINGS_ATTRIBUTES_LISTENER) != 0);
	}

	/**
	 * Returns true if bitpattern includes an eventphase listener.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isEventPhaseListener (int bitPattern) {
		return ((bitPattern & IBM_EXT_EVENTPHASE_LISTENER) != 0);
	}

	/**
	 * Returns true if bitpattern includes a shared application instance specification.  
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isSharedApplicationInstance (int bitPattern) {
		// getBitPattern never sets this bit, IGNORE_MODE_TO_STORE_DATA or PORTLET_ACTION_REDIRECT;
		// they must be ORed in by the caller.
		return ((bitPattern & SHARED_APPLICATION_INSTANCE) != 0);
	}
	
	/**
	 * Returns true if bitpattern includes a specification to ignore the mode to
     * store data.
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isIgnoreModeToStoreData (int bitPattern) {
		return ((bitPattern & IGNORE_MODE_TO_STORE_DATA) != 0);
	}

		/**
	 * Returns true if bitpattern includes a specification to indicate that
     * the portlet also supports actionRedirect().
     * @param bitPattern
     * @return boolean result
	 */
	public static boolean isPortletActionRedirect (int bitPattern) {
		return ((bitPattern & PORTLET_ACTION_REDIRECT) != 0);
	}

	
    /**
     * @param c class to check
     * @return boolean True if the class is null or one of the portlet base classes
     */
    private static boolean isSessionListenerStopClass(Class c )
    {
        // Null ends the superclass walk at the top of any hierarchy, since Object and interfaces
        // have a null superclass.
        if(null == c )
        {
            return true;
        }
        String classname = (c).getName();
        for(int i =0; i < sessionListenerStopClasses.length; i++)
        {
            // Names must match exactly, so subclasses are still searched; the walk stops on
            // reaching the base class itself, and its own login/logout never count.
            if(classname.equals(sessionListenerStopClasses[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * In some portlets the class org.apache.jetspeed.portlet.PortletSessionListener is present
     * but the session stuff is not implemented.
     * @param listener represents a portlet which may or may not be a session listener
     * @return true if the portlet reallly implements the methods login() and logout()
     */
    private static boolean isReallySessionListener(Class listener)
    {
        // Implementing the interface is required but not enough; a matching declared method must
        // also exist below the portlet base classes.
        if(!((portletSessionListenerClass == null ? (portletSessionListenerClass = classForName("org.apache.jetspeed.portlet.PortletSessionListener")) : portletSessionListenerClass).isAssignableFrom(listener)))
        {
            return false;
        }
        
        // Only getDeclaredMethods of each class up to a stop class is inspected, so methods merely
        // inherited from the base classes are ignored.
        for(Class current = listener;!isSessionListenerStopClass(current);current = current.getSuperclass())
        {
            Method[] portletClassMethods = current.getDeclaredMethods();
            for(int i = 0;i < portletClassMethods.length;i++)
            {
                Method currentMethod = portletClassMethods[i];
                String methodName = currentMethod.getName();
                // Either login or logout alone makes the class a session listener. Parameter types
                // are matched by name, not Class identity, and the return type is not checked.
                if(methodName.equals("login") || methodName.equals("logout"))
                {
                    Class[] params = currentMethod.getParameterTypes();
                    if(params.length == 1)
                    {
                        Class parameter = params[0];
                        if(methodName.equals("login") && parameter.getName().equals("org.apache.jetspeed.portlet.PortletRequest"))
                        {
                            return true;
                        }
                        if(methodName.equals("logout") && parameter.getName().equals("org.apache.jetspeed.portlet.PortletSession"))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

	/**
     * Get a bit pattern of the listeners supported by the provided portlet
     * @param listener Portlet to check for support of listeners
     * @return Bit pattern representing the listeners provided by the parameter portlet
     */
    public static int getBitPattern(Class listener) 
    {
        int bitPattern = 0;
        // isAssignableFrom also accepts interfaces inherited through superclasses or
        // superinterfaces. listener must not be null.
        if((portletPageListenerClass == null ? (portletPageListenerClass = classForName("org.apache.jetspeed.portlet.PortletPageListener")) : portletPageListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  PORTLET_PAGE_LISTENER ;
        }
        // The session bit uses the stricter method check rather than plain interface
        // assignability.
        if(isReallySessionListener(listener))
        {
        	bitPattern |=  PORTLET_SESSION_LISTENER ;
        }
        if((portletTitleListenerClass == null ? (portletTitleListenerClass = classForName("org.apache.jetspeed.portlet.PortletTitleListener")) : portletTitleListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  PORTLET_TITLE_LISTENER ;
        }
        if((actionListenerClass == null ? (actionListenerClass = classForName("org.apache.jetspeed.portlet.event.ActionListener")) : actionListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  ACTION_LISTENER ;
        }
        if((messageListenerClass == null ? (messageListenerClass = classForName("org.apache.jetspeed.portlet.event.MessageListener")) : messageListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  MESSAGE_LISTENER ;
        }
        if((menuProviderClass == null ? (menuProviderClass = classForName("com.ibm.wps.portlet.menu.MenuProvider")) : menuProviderClass).isAssignableFrom(listener))
        {
            bitPattern |=  MENU_PROVIDER;
        }
        if((windowListenerClass == null ? (windowListenerClass = classForName("org.apache.jetspeed.portlet.event.WindowListener")) : windowListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  WINDOW_LISTENER ;
        }
        if((portletApplicationSettingsAttributesListenerClass == null ? (portletApplicationSettingsAttributesListenerClass = classForName("org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributesListener")) : portletApplicationSettingsAttributesListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER ;
        }
        if((portletSettingsAttributesListenerClass == null ? (portletSettingsAttributesListenerClass = classForName("org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener")) : portletSettingsAttributesListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  PORTLET_SETTINGS_ATTRIBUTES_LISTENER ;
        }
        if((eventPhaseListenerClass == null ? (eventPhaseListenerClass = classForName("com.ibm.wps.portlet.event.EventPhaseListener")) : eventPhaseListenerClass).isAssignableFrom(listener))
        {
            bitPattern |=  IBM_EXT_EVENTPHASE_LISTENER ;
        }
        
        return bitPattern;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so the lookups can be used inline. The
            // cache field stays null, so a later call retries the lookup.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
