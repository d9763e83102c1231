package com.ibm.wps.pe.pc.std.portal;

import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;
import com.ibm.wps.util.LazyMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Supplies user attributes for the user bound to the request, limited to the attributes a portlet
 * declared.
 */
public class UserInformationProviderImpl implements UserInformationProvider {

    /** Copyright information. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    /** Class logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(UserInformationProviderImpl.class);
    
    private final User user;
    private final String loginId;
    
    

    /**
     * Creates a new UserInformationProviderImpl for the user associated with the given request.
     * @param request Current request. Must not be <code>null</code>.
     * @throws IllegalArgumentException request is <code>null</code>
     */
    public UserInformationProviderImpl(HttpServletRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("Argument \"request\" cannot be null"); 
        }
        // User and login id are captured once at construction; either may be null.
        this.user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        this.loginId = request.getRemoteUser();
    }

    /**
     * @see com.ibm.wps.pe.pc.std.information.UserInformationProvider#getUserInformation(java.util.Set)
     */
    @SuppressWarnings("unchecked")
    public Map getUserInformation(Set attributes) {
        // With no user this returns null, not an empty map.
        if (user == null) {
            if (logger.isLogging(111))
                logger.text(111, "getUserInfo", "no user logged in -- returning null");   //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
        if (logger.isLogging(111)) {
            logger.text(111, "getUserInfo", "creating new UserInfo for " + user.getId() + //$NON-NLS-1$ //$NON-NLS-2$
                " with requested attributes " + attributes); //$NON-NLS-1$
        }
        
        // A new view is built for each call, and attribute values are read from the user object on
        // each get.
        return new UserInfoMap(attributes);
    }

    /**
     * Map view whose keys are exactly the declared attribute set. Reading an undeclared key
     * returns null.
     */
    private class UserInfoMap extends LazyMap {

        private Set attributes;
        
        /**
         * Creates a new UserInfo object for the current user with the given set of attributes.
         * @param attributes The list of attributes that are supposed to be made visible to the portlet.
         * Can NOT be <code>null</code>.
         * @precondition user != null, attributes != null
         */
        public UserInfoMap(Set attributes) {
            assert UserInformationProviderImpl.this.user != null;
            assert attributes != null;
            this.attributes = attributes;
        }
        
        /**
         * @see java.util.Map#get(java.lang.Object)
         */
        public Object get(Object key) {
            boolean tracing = logger.isLogging(112);
            if (tracing) {
                logger.entry(112, "get", key); //$NON-NLS-1$
            }

            Object value = null;
            
            // Non-String keys can never be declared attributes.
            if (!(key instanceof String)) {
                return null;
            }
            
            if (!attributes.contains(key)) {
                if (tracing) {
                    logger.text(112, "get", "Attribute was not declared in portlet.xml"); //$NON-NLS-1$ //$NON-NLS-2$
                    logger.exit(112, "get", null); //$NON-NLS-1$
                }
                return null;
            }
            
            // The login id comes from getRemoteUser, not from the user object.
            if (PortletRequest.P3PUserInfos.USER_LOGIN_ID.toString().equals(key)) {
                // Local user id is special
                value = loginId;
            }
            else {
                String attributeID = UserInformationMapper.getPumaAttribute((String)key); 
                if (tracing) {
                    logger.text(112, "get", "Attribute is mapped to " + attributeID); //$NON-NLS-1$ //$NON-NLS-2$
                }
        
                // Obtain the attribute from the puma user object
                try {
                    // Array values become text via deepToString (values a and b give "[a, b]");
                    // others use toString. Any Throwable is logged at level 110 and yields null.
                    value = user.get(attributeID);
                    if (value != null) {
                        // Convert Object to String
                        if (value instanceof Object[]) {
                            value = Arrays.deepToString((Object[])value);
                        }
                        else {
                            value = value.toString();
                        }
                    }
                }
                catch (Throwable t) {
                    // Something went wrong accessing the attribute
                    if (logger.isLogging(110)) {
                        logger.text(110, "get", "Exception when acessing user", t); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
            
            if (tracing) {
                logger.exit(112, "get", value); //$NON-NLS-1$
            }

            return value;
        }
        
        @Override
        protected Collection getKeys() {
            // The key collection is the set given to the constructor, so changes to that set show
            // in this map.
            return attributes;
        }
    }
    
}
