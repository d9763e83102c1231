/*
 * Adapts a legacy com.ibm.wps.puma.User to the Personalization User interface, delegating
 * properties, names, languages and groups to it. get, put and getGroups turn failures into
 * IllegalStateException with the cause attached. The name and language getters wrap any exception
 * in RuntimeException. getId, keys and remove delegate without wrapping.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.WpsException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a legacy puma User as a Personalization User.
 *
 * @ibm-api
 */
public class LegacyUserImpl implements User {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private com.ibm.wps.puma.User user;

    /**
     * Leaves the wrapped user null; the delegating methods dereference it, so they fail on an
     * instance built this way.
     */
    public LegacyUserImpl() {
    }

    public LegacyUserImpl(com.ibm.wps.puma.User u) {
        this.user = u;
    }
    
    protected com.ibm.wps.puma.User getUser() {
    	return user;
    }

    /**
     * The keys groups and ibmpzn_group return the user's group names lowercased, e.g. group Admins
     * gives admins. Any other key, including null, goes to the wrapped user's get.
     */
    public Object get(String key) {
    	Object ret = null;
        try {
			if (key != null && (key.equals("groups") || key.equals("ibmpzn_group")))
			{
				List groups = user.getGroups();
				String[] groupNames = new String[groups.size()];
				int x = 0;
				for (Iterator i = groups.iterator(); i.hasNext();) {
					com.ibm.portal.puma.Group g = (com.ibm.portal.puma.Group)i.next();	
					groupNames[x++] = g.getName().toLowerCase();
				}
				return groupNames;
			}
			else
				ret = user.get(key);
		} catch (Exception ex) {
			IllegalStateException ise = new IllegalStateException();
			ise.initCause(ex);
			throw ise;
		}
        return ret;
    }

    public String getId() {
        return user.getId();
    }

    public Enumeration keys() {
        return user.keys();
    }

    public void put(String key, Object value) {
    	try {
    		// A WpsException is rethrown as an IllegalStateException with the original as cause.
    		user.put(key, value);
    	} catch (WpsException e) {
    		IllegalStateException ise = new IllegalStateException();
    		ise.initCause(e);
    		throw ise;
    	}
    }

    public void remove(String key) {
        user.remove(key);
    }

    /**
     * Get the preferred language of the user.
     */
    public Locale[] getPreferredLanguage() {
        // Any exception, checked or not, is rethrown wrapped in RuntimeException; the name getters
        // below follow the same pattern.
        Locale[] l = null;
        try {
            l = user.getPreferredLanguage();
        } catch ( Exception e ) {
        	throw new RuntimeException(e);
        }
        return l;
    }

    /**
     * Get the language codes for the preferred language of the user.
     */

    public String[] getPreferredLanguageCodes() {
        // Maps each Locale to its language code, e.g. en_US gives en. Returns null, not an empty
        // array, when getPreferredLanguage returns null.
        Locale[] l = getPreferredLanguage();
        String[] s = null;
        if ( l != null ) {
            s = new String[l.length];
            for ( int i = 0; i < l.length; ++i ) {
                s[i] = l[i].getLanguage();
            }
        }
        return s;
    }

    /**
     * Get the family name (last name) of the user.
     */
    public String getFamilyName() {
        String s = null;
        try {
            s = user.getFamilyName();
        } catch ( Exception e ) {
        	throw new RuntimeException(e);
        }
        return s;
    }

    /**
     * Get the full name of the user.
     */
    public String getFullName() {
        String s = null;
        try {
            s = user.getFullName();
        } catch ( Exception e ) {
        	throw new RuntimeException(e);
        }
        return s;
    }

    /**
     * Get the nick name of the user.
     */
    public String getNickName() {
        String s = null;
        try {
            s = user.getNickName();
        } catch ( Exception e ) {
        	throw new RuntimeException(e);
        }
        return s;
    }

    /**
     * Get the name of the user.
     */
    public String getName() {
        String s = null;
        try {
            s = user.getName();
        } catch ( Exception e ) {
        	throw new RuntimeException(e);
        }
        return s;
    }

    /**
     * Wraps each group in a GroupImpl, keeping the order returned by getGroups; any failure
     * becomes an IllegalStateException.
     */
    protected Group[] getGroups() {
        try {
			List groups = user.getGroups();
			Group[] groupWrappersArray = new Group[groups.size()];
			int x = 0;
			for (Iterator i = groups.iterator(); i.hasNext();) {
				com.ibm.portal.puma.Group g = (com.ibm.portal.puma.Group)i.next();
				groupWrappersArray[x++] = (Group) new GroupImpl(g);
			}
			return groupWrappersArray;
        } catch (Exception e) {
        	IllegalStateException ise = new IllegalStateException();
			ise.initCause(e);
			throw ise;
        } 
    }

}
