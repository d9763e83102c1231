package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;
import com.ibm.wps.puma.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The implementation class of the userInfoProvider.
 * Can be associated to a user request and gives user specific information.
 */

public class UserInformationProviderImpl implements UserInformationProvider {
    
    private static final Logger logger = LogManager.getLogManager().getLogger(UserInformationProviderImpl.class);

    /** The puma User itself **/
    private User user = null;

    /** Stores user information for user currently associated **/
    private HashMap userMap = null;

    /**
     * The constructor for the class.
     * 
     * @param request The HttpServletRequest.
     * @throws IllegalArgumentException if the request is null
     */
    public UserInformationProviderImpl(HttpServletRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("Argument \"request\" cannot be null");
        }
        // The user is fixed at construction. This provider therefore always answers for the user
        // of the request it was created with.
        RunData rd = RunData.from(request);
        this.user = rd.getUser();
    }

    /**
     * Returns an unmodifiable <code>Map</code> containing all information
     * available about the real user of the session.
     * 
     * @return <code>Map</code> with attributes of the real user.
     */
    public Map getUserInfo() {
        // The map is built once on first use and then shared by all three getUserInfo methods. Its
        // entries may hold null where getAttribute returned null.
        if (this.userMap == null) {
            initUserMap();
        }
        // This returns a read-only view of the cached map, not a copy.
        return Collections.unmodifiableMap(this.userMap);
    }

    /**
     * Returns an unmodifiable <code>Map</code> containing all information
     * fields desired from the Portlet described by the window.
     * It only contains fields which are both requested and available.
     * Returns an empty <code>Map</code> if there is no intersection of
     * fields requested and available.
     * 
     * @param portletWindow
     * @return Unmodifiable <code>Map</code> with needed <code>Objects</code>
     * @throws IllegalArgumentException if the portletWindow is null
     */
    public Map getUserInfo(PortletWindow portletWindow) {

        if (portletWindow == null) {
            throw new IllegalArgumentException("Argument \"portletWindow\" cannot be null");
        }

        if (this.userMap == null) {
            initUserMap();
        }

        HashMap windowMap = new HashMap();

        WebApplicationDefinition webAppDef = (WebApplicationDefinition) portletWindow
                .getPortletEntity()
                .getPortletDefinition()
                .getServletDefinition()
                .getWebApplicationDefinition();
        Iterator attributes = webAppDef.getUserAttributeSet().iterator();
        while (attributes.hasNext()) {
            UserAttribute attribute = (UserAttribute) attributes.next();
            String aname = attribute.getName();
            String value = (String) this.userMap.get(aname);
            // Null values are dropped, so an attribute declared with no value is left out rather
            // than mapped to null. Declared names outside the mapper's 19 keys are left out too.
            if (value != null) {
                windowMap.put(aname, value);
            }
        }

        return Collections.unmodifiableMap(windowMap);
    }

    /**
     * Returns information requested as a string.
     * If the specified information attribute name is not recognized null is returned.
     * 
     * @param extension
     * @return <code>String</code> informatin
     */
    public String getUserInfo(String extension) {
        if (this.userMap == null) {
            initUserMap();
        }
        // This returns null for an unknown key, for any spec-list key, and for a filled key whose
        // directory value is absent.
        return (String) this.userMap.get(extension);
    }

    /**
     * Initializes the user property map of the current protlet
     * using the UserInformationMapper
     */
    private void initUserMap() {
        UserInformationMapper userInfoMapper = new UserInformationMapper(this);
        this.userMap = new HashMap();
        // The cast holds because getUserInformationMap always returns a HashMap.
        this.userMap = (HashMap) userInfoMapper.getUserInformationMap();
    }

    /**
     * Gets the desired property information
     * 
     * @param prop
     * @return property information as a string
     */
    public String getAttribute(String prop) {
        // A non-String attribute value throws ClassCastException here, which the mapper catches.
        return (String) this.user.getAttribute(prop);
    }

}
