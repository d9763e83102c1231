package com.ibm.wps.util;

import java.lang.reflect.Method;
import com.ibm.wps.portlet.event.EventPhaseListener;
import com.ibm.wps.portlet.menu.MenuProvider;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributesListener;
import org.apache.jetspeed.portlet.event.WindowListener;

/**
 * Convenience class that provides an API for testing the type of a particular
 * listener.
 * <p>
 * The integer return types for the "get" methods are to be treated as bit
 * patterns. For this reason this class is marked as internal.
 * 
 */
public class ListenerConverter 

{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /**
     * Each flag is a distinct power of two, so flags combine with | and are tested with &.
     * Example: a class implementing PortletTitleListener and ActionListener gets 8 | 16 = 24. Bit
     * 1 is unused.
     */
    public static final int PORTLET_PAGE_LISTENER = 2;
    public static final int PORTLET_SESSION_LISTENER = 4;
    public static final int PORTLET_TITLE_LISTENER = 8;
    public static final int ACTION_LISTENER = 16;
    public static final int MESSAGE_LISTENER = 32;
    public static final int WINDOW_LISTENER = 64;
    public static final int PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER = 128;
    public static final int PORTLET_SETTINGS_ATTRIBUTES_LISTENER = 256;
    /**
     * getBitPattern never sets this bit, IGNORE_MODE_TO_STORE_DATA or PORTLET_ACTION_REDIRECT;
     * these can only be tested here.
     */
    public static final int SHARED_APPLICATION_INSTANCE = 512;
    public static final int IGNORE_MODE_TO_STORE_DATA = 1024;
    public static final int IBM_EXT_EVENTPHASE_LISTENER = 2048;
    public static final int MENU_PROVIDER = 4096;

    /**
     * A new flag must take an unused power of two, such as 1 or 16384, or the tests below would
     * overlap.
     */
    public static final int PORTLET_ACTION_REDIRECT = 8192;

    /**
     * These classes are used to control the Introspection that is used to
     * detect the session listener.
     */
    private static final String[] sessionListenerStopClasses =
    { "org.apache.jetspeed.portlet.PortletAdapter", "org.apache.jetspeed.portlet.Portlet" };

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a portlet page listener otherwise false is returned.
     * 
     * @hide
     * @return boolean --- return value
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see PortletPageListener
     */
    public static boolean isPortletPageListener(int iBitPattern)
    {
        // Other bits in the pattern are ignored; a pattern of 0 is false for every test.
        return (iBitPattern & PORTLET_PAGE_LISTENER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a portlet session listener otherwise false is returned.
     * 
     * @hide
     * @return boolean --- return value
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see PortletSessionListener
     */
    public static boolean isPortletSessionListener(int iBitPattern)
    {
        return (iBitPattern & PORTLET_SESSION_LISTENER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a portlet title listener otherwise false is returned.
     * 
     * @hide
     * @return boolean --- return value
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see PortletTitleListener
     */
    public static boolean isPortletTitleListener(int iBitPattern)
    {
        return (iBitPattern & PORTLET_TITLE_LISTENER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is an action listener otherwise false is returned.
     * 
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see ActionListener
     */
    public static boolean isActionListener(int iBitPattern)
    {
        return (iBitPattern & ACTION_LISTENER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a message listener otherwise false is returned.
     * 
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see MessageListener
     */
    public static boolean isMessageListener(int iBitPattern)
    {
        return (iBitPattern & MESSAGE_LISTENER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a menu provider portlet, otherwise false is returned.
     * 
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see {@link com.ibm.wps.portlet.menu.MenuProvider}
     */
    public static boolean isMenuProvider(int iBitPattern)
    {
        return (iBitPattern & MENU_PROVIDER) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed indicates that the
     * listener is a window listener otherwise false is returned.
     * 
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see WindowListener
     */
    public static boolean isWindowListener(int iBitPattern)
    {
        return (iBitPattern & WINDOW_LISTENER) != 0;
    }

    /**
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see PortletApplicationSettingsAttributesListener
     */
    public static boolean isPortletApplicationSettingsAttributesListener(int iBitPattern)
    {
        return (iBitPattern & PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER) != 0;
    }

    /**
     * @return boolean --- return value
     * @hide
     * @param iBitPattern int --- query
     * @see #getBitPattern
     * @see PortletSettingsAttributesListener
     */
    public static boolean isPortletSettingsAttributesListener(int iBitPattern)
    {
        return (iBitPattern & PORTLET_SETTINGS_ATTRIBUTES_LISTENER) != 0;
    }

    /**
     * @hide
     * @param iBitPattern
     *            int
     * @see #getBitPattern
     * @see EventPhaseListener
     * @return boolean
     */
    public static boolean isEventPhaseListener(int iBitPattern)
    {
        return (iBitPattern & IBM_EXT_EVENTPHASE_LISTENER) != 0;
    }

    /**
     * @hide
     * @param iBitPattern
     *            int
     * @see #getBitPattern
     * @return boolean
     */
    public static boolean isSharedApplicationInstance(int iBitPattern)
    {
        return (iBitPattern & SHARED_APPLICATION_INSTANCE) != 0;
    }

    /**
     * Returns true if the bit pattern in the int passed has the
     * "ignore mode to store data" flag set, otherwise false is returned.
     * 
     * @hide
     * @param iBitPattern
     *            int
     * @return boolean
     * @see #getBitPattern
     */
    public static boolean isIgnoreModeToStoreData(int iBitPattern)
    {
        return (iBitPattern & IGNORE_MODE_TO_STORE_DATA) != 0;
    }

    /**
     * @hide
     * @param iBitPattern
     *            int
     * @return boolean
     */
    public static boolean isPortletActionRedirect(int iBitPattern)
    {
        return (iBitPattern & PORTLET_ACTION_REDIRECT) != 0;
    }

    /**
     * This method is used to control how the method below called
     * isReallySessionListener() works.
     * 
     * @param c
     *            Class
     * @return boolean
     */
    private static boolean isSessionListenerStopClass(Class c)
    {
        // null means the walk went past Object, so the search ends there.
        if (null == c)
            return true;

        String classname = c.getName();

        for (int i = 0; i < sessionListenerStopClasses.length; i++)
        {
            // Exact name match only, so subclasses of these classes are still searched. Methods
            // declared in these classes themselves are never counted.
            if (classname.equals(sessionListenerStopClasses[i]))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Portlet listener classes can show 'implements' PortletSessionListener
     * when in fact they do not. Therefore the class hierarchy is searched for
     * the methods login(PortletRequest) and logout(PortletSession).
     * 
     * @see PortletSessionListener
     * @param listener
     *            Class
     * @return boolean
     */
    private static boolean isReallySessionListener(Class listener)
    {
        // A class that does not implement PortletSessionListener is rejected before any
        // reflection.
        if (!PortletSessionListener.class.isAssignableFrom(listener))
        {
            return false;
        }
        else
        {
            // getDeclaredMethods only sees a class's own methods, so the loop climbs the
            // superclasses itself; interfaces are not searched.
            for (Class current = listener; !isSessionListenerStopClass(current); current = current.getSuperclass())
            {
                Method[] methods = current.getDeclaredMethods();

                for (int i = 0; i < methods.length; i++)
                {
                    Method currentMethod = methods[i];
                    String methodName = currentMethod.getName();

                    // Either login(PortletRequest) or logout(PortletSession) with exactly one
                    // parameter is enough. Types are compared by name, so a class with the same
                    // name from another loader also matches.
                    if (methodName.equals("login") || methodName.equals("logout"))
                    {
                        Class[] params = currentMethod.getParameterTypes();
                        if (params.length == 1)
                        {
                            Class parameter = params[0];
                            if (methodName.equals("login") && parameter.getName().equals("org.apache.jetspeed.portlet.PortletRequest"))
                            {
                                return true;
                            }

                            if (methodName.equals("logout") && parameter.getName().equals("org.apache.jetspeed.portlet.PortletSession"))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Note: this method ignores session listeners which may be falsely
     * claiming to be implementing.
     * 
     * @param listener
     *            Class
     * @return int
     */
    public static int getBitPattern(Class listener)
    {
        int pattern = 0;

        // listener must not be null, or isAssignableFrom throws NullPointerException.
        if (PortletPageListener.class.isAssignableFrom(listener))
        {
            pattern |= PORTLET_PAGE_LISTENER;
        }
        // Unlike the other flags, the session flag needs the method search as well as the
        // interface.
        if (isReallySessionListener(listener))
        {
            pattern |= PORTLET_SESSION_LISTENER;
        }
        if (PortletTitleListener.class.isAssignableFrom(listener))
        {
            pattern |= PORTLET_TITLE_LISTENER;
        }
        if (ActionListener.class.isAssignableFrom(listener))
        {
            pattern |= ACTION_LISTENER;
        }
        if (MessageListener.class.isAssignableFrom(listener))
        {
            pattern |= MESSAGE_LISTENER;
        }
        if (MenuProvider.class.isAssignableFrom(listener))
        {
            pattern |= MENU_PROVIDER;
        }
        if (WindowListener.class.isAssignableFrom(listener))
        {
            pattern |= WINDOW_LISTENER;
        }
        if (PortletApplicationSettingsAttributesListener.class.isAssignableFrom(listener))
        {
            pattern |= PORTLET_APPLICATION_SETTINGS_ATTRIBUTES_LISTENER;
        }
        if (PortletSettingsAttributesListener.class.isAssignableFrom(listener))
        {
            pattern |= PORTLET_SETTINGS_ATTRIBUTES_LISTENER;
        }
        if (EventPhaseListener.class.isAssignableFrom(listener))
        {
            pattern |= IBM_EXT_EVENTPHASE_LISTENER;
        }

        // Returns 0 when the class implements none of the listener types.
        return pattern;
    }
}
