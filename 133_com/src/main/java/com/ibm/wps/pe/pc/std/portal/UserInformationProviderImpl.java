/*
 * Gives portlets the logged-in user's profile attributes as a map that reads user data only when a
 * key is looked up. The constructor reads the user object and the remote login id from the servlet
 * request once. getUserInformation returns an inner map tied to those two fields and to the
 * caller's set of allowed attribute names. Each lookup checks the key against that set. The
 * login-id key is answered from the stored remote user; any other name is mapped through
 * UserInformationMapper, read from the user object and turned into a string.
 */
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
 * <p>UserInformationProviderImpl.java
 * 
 * Default implementation of the {@link UserInformationProvider}.
 * The returned map delays access to the user data until an
 * attribute is requested.
 * 
 */
public class UserInformationProviderImpl implements UserInformationProvider {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor"
        + " 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    // Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(UserInformationProviderImpl.class);
    
    // Puma user
    private final User user;
    // String representation of the login id
    private final String loginId;
    
    /**
     * Construct a UserInformationProviderImpl object.
     * 
     * @param servletRequest request providing the user information data.
     *  The {@link com.ibm.portal.puma.User} object that represents the user is expected to
     *  be stored as an attribute with the name "com.ibm.portal.puma.request-user"
     */
    public UserInformationProviderImpl(HttpServletRequest servletRequest) {

        // A null request is rejected when the object is built, not later when an attribute is
        // read.
        if (servletRequest == null) {
            throw new IllegalArgumentException("Argument \"request\" cannot be null");
        }
        
        // retrieve user from the request attribute
        this.user = (User)servletRequest.getAttribute("com.ibm.portal.puma.request-user");
        // The login id comes from the container's authenticated user name, not from the user
        // object, and is used only for the login-id key.
        this.loginId = servletRequest.getRemoteUser();
    }
    
    /**
     * {@inheritDoc}
     */
    public Map getUserInformation(Set requestedAttributes) {
        // With no user attribute on the request, callers get null instead of an empty map, so they
        // must check for null before reading.
        if (this.user == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "getUserInfo", "no user logged in -- returning null");
            }
            return null;
        }
        if (logger.isLogging(111)) {
            logger.text(111, "getUserInfo", "creating new UserInfo for " + this.user.getId() + " with requested attributes "
                    + requestedAttributes);
        }
        // The requested set is stored in the map as is, not copied, and read on every lookup, so
        // later changes to it change which keys are allowed.
        return new UserInfoMap(requestedAttributes);
    }
    
    // --------------------------------------------------------------------------------------------
    // UserInfoMap class
    //

    /**
     * User information for the user.
     */
    private class UserInfoMap extends LazyMap {
        private Set attributes;
        
        public UserInfoMap(Set attributes) {
            // These checks run only when assertions are enabled; getUserInformation already makes
            // sure the user is non-null before building the map.
            assert (UserInformationProviderImpl.this.user != null);
            assert (attributes != null);
            this.attributes = attributes;
        }
        
        /*
         * @see java.util.Map#get(Object)
         */
        @Override
        public Object get(Object oKey) {
            boolean bDoTrace = logger.isLogging(112);
            if (bDoTrace) {
                logger.entry(112, "get", oKey);
            }
            // Keys that are not Strings return null straight away, with no trace exit.
            if (!(oKey instanceof String)) {
                return null;
            }
            
            // check if attribue is allowed
            if (!attributes.contains(oKey)) {
                // An undeclared name gives null, the same result as an attribute the user lacks,
                // so callers cannot tell the two apart.
                if (bDoTrace) {
                    logger.text(112, "get", "Attribute was not declared in portlet.xml");
                    logger.exit(112, "get", null);
                }
                return null;
            }
            
            Object result = null;
            // The login-id key skips the attribute mapper and the user object entirely.
            if (PortletRequest.P3PUserInfos.USER_LOGIN_ID.toString().equals(oKey)) {
                result = UserInformationProviderImpl.this.loginId;
            } else {
                String attrName = (String) oKey;
                attrName = UserInformationMapper.getPumaAttribute(attrName);
                if (bDoTrace) {
                    logger.text(112, "get", "Attribute is mapped to " + attrName);
                }
                try {
                    result = UserInformationProviderImpl.this.user.get(attrName);
                    if (result != null) {
                        // A multi-valued attribute becomes one string, so {"a","b"} becomes "[a,
                        // b]"; any other value becomes its toString().
                        if (result instanceof Object[]) { 
                            result = Arrays.deepToString((Object[])result);
                        } else {
                            result = result.toString();
                        }
                    }
                } catch (Throwable e) {
                    // Any Throwable raised while reading the user is logged and leaves the result
                    // null, so a failing attribute does not reach the portlet as an exception.
                    if (logger.isLogging(110)) {
                        logger.text(110, "get", "Exception when acessing user", e);
                    }
                }
            }
            if (bDoTrace) {
                logger.exit(112, "get", result);
            }
            return result;
        }
        
        /*
         * @see com.ibm.wps.util.LazyMap#getKeys()
         */
        @SuppressWarnings("unchecked")
        protected Collection getKeys() {
            // Returns the allowed set itself, not a copy, so the keys on offer and the names get
            // accepts come from the same set.
            return attributes;
        }
    }
}
