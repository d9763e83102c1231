package com.ibm.wps.pe.pc.std.information;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.PortletMode;

/**
 * Interface to generically access and check Portlet- and WSRP-mode as well as their
 * preferences.
 */
public interface ModePreferenceHandler
{
    /**
     * These values do not follow declaration order: SAVE_PERSONALIZED is 3 and
     * SAVE_AS_COPY_RELEASE is 4. Compare against the named constants, never by range or ordering.
     */
    static final int SAVE_ALLOWED = 0; // preferences may be saved
    static final int SAVE_NOT_ALLOWED = 1; // preferences may not be saved
    static final int SAVE_AS_COPY_COMMUNITY = 2; // preferences may be saved on copy scope (community)
    /**
     * Because both names equal 2, a switch cannot list both, and a returned 2 cannot tell
     * community copy from plain copy.
     */
    static final int SAVE_AS_COPY = 2; // same value as SAVE_AS_COPY_COMMUNITY
    static final int SAVE_AS_COPY_RELEASE = 4; // preferences may be saved on copy scope (release)
    static final int SAVE_PERSONALIZED = 3; // preferences may be saved on the user's own scope (not copy)

    /**
     * Returns the real portlet-mode of the given window.
     * @param window the portlet window
     * @return mapped portlet-mode
     */
    PortletMode getRealPortletMode(PortletWindow window);   

    
    /** Returns value which describes which kind of preferences-set will be used for
     *  preferences persistence of the given window.
     * 
     *  Possible returned values:
     *  <ul>
     *  <li><tt>SAVE_ALLOWED</tt>
     *  <li><tt>SAVE_NOT_ALLOWED</tt>
     *  <li><tt>SAVE_AS_COPY_COMMUNITY</tt>
     *  <li><tt>SAVE_AS_COPY_RELEASE</tt>
     *  <li><tt>SAVE_PERSONALIZED</tt>
     *  </ul>
     *
     * @return value which preferences scope is allowed.
     **/
    int canSavePreferences(PortletWindow window);
    
    /**
     * Return the current preferences scope
     * @return the current preferences scope
     */
    ObjectID getPreferencesScope();
}
