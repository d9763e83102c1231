/*
 * In-memory User for preview. Name fields and language codes are plain setter-backed values, and
 * arbitrary properties live in a HashMap. Nothing is delegated to a user store, so every value is
 * whatever was set on this instance.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple User interface for the Personalization preview capability.
 *
 * @ibm-api 
 */

public class PreviewUserImpl implements User {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(PreviewUserImpl.class);
	private String id = null;
    private String name = null;
    private String familyName = null;
    private String fullName = null;
    private String nickName = null;
    private String[] preferredLanguageCodes = null;
	private String[] _groupIds = null;
	private Group[] _groups = null;
	/**
	 * Backs get, put, keys and remove; created by the no-argument constructor, which the id
	 * constructor also calls.
	 */
	private Map _propMap = null;
	

	public PreviewUserImpl() {
		_propMap = new HashMap ();
	}

    /**
     * The ID can only be given here; there is no setter, and the no-argument form leaves it null.
     */
    public PreviewUserImpl(String id) {
    	this();
    	this.id = id;
    }

	public String getFamilyName() {
		return familyName;
	}
	
	public String getFullName() {
		return fullName;
	}
	
    public String getId()  {
		return id;

    }

	public String getName() {
		return name;
	}
	
	public String getNickName() {
		return nickName;
	}

	public String[] getPreferredLanguageCodes() {
        return preferredLanguageCodes;
	}
	
	public void setFamilyName(String theFamilyName) {
		familyName = theFamilyName;
	}
	
	public void setFullName(String theFullName) {
		fullName = theFullName;
	}

	public void setName(String theName) {
		name = theName;
	}
	
	public void setNickName(String theNickName) {
		nickName = theNickName;
	}
	
	/**
	 * Stores the caller's array reference, so later changes to that array show through
	 * getPreferredLanguageCodes.
	 */
	public void setPreferredLanguageCodes(String[] theLocaleStringArr) {
		preferredLanguageCodes = theLocaleStringArr;
	}

    /**
     * Returns null for a missing key; HashMap also accepts null keys and values.
     */
    public Object get(String key) {
    	return _propMap.get(key);
    }

    /**
     * Enumerates the live key set; putting or removing while enumerating can make the enumeration
     * throw ConcurrentModificationException.
     */
    public Enumeration keys() {
    	return Collections.enumeration( _propMap.keySet() );
    }

	public void put(String key, Object value) {
		_propMap.put(key, value);
	}

    public void remove(String key) {
    	_propMap.remove(key);
    }

}
