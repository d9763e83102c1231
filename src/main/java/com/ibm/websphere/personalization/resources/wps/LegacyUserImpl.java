/*
 * Adapts a com.ibm.wps.puma.User to the User interface by passing each call to the wrapped user.
 * It turns that user's exceptions into unchecked ones: get, put and getGroups throw
 * IllegalStateException with the original as cause, and the name and language getters throw
 * RuntimeException. Group membership is read from the wrapped user's group list, either as names
 * through get or as GroupImpl objects through getGroups. Each method needs the wrapped user to be
 * non-null.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.WpsException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LegacyUserImpl implements User {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private com.ibm.wps.puma.User user;

	public LegacyUserImpl() {
	}
	
	public LegacyUserImpl(com.ibm.wps.puma.User user) {
		this.user = user;
	}

	protected com.ibm.wps.puma.User getUser() {
		return this.user;
	}
	
	public Object get(String name) {
		Object value = null;
		try {
			// Both GROUP_NAMES_ATTRIBUTE_NAME and "groups" return the group names, in list order,
			// as a String array. For example, a user in groups A and B gives {"A", "B"}, and a
			// user in no groups gives an empty array.
			if(name!=null && (name.equals(GROUP_NAMES_ATTRIBUTE_NAME) || name.equals("groups"))) {
				List groupsList = user.getGroups();
				String[] groups = new String[groupsList.size()];
				Iterator groupsIterator = groupsList.iterator();
				int i = 0;
				while(groupsIterator.hasNext()) {
					// An element that is not a com.ibm.portal.puma.Group raises
					// ClassCastException, which the catch below wraps.
					com.ibm.portal.puma.Group group = (com.ibm.portal.puma.Group)groupsIterator.next();
					groups[i] = group.getName();
					i++;
				}
				value = groups;
			} else {
				// Any other name, including null, goes straight to the wrapped user.
				value = user.get(name);				
			}
		} catch (Exception e) {
			// Any exception is caught here, including a NullPointerException when the wrapped user
			// is null, and is kept as the cause.
			IllegalStateException illegalState = new IllegalStateException();
			illegalState.initCause(e);
			throw illegalState;
		}
		
		return value;
	}

	public String getId() {
		return this.user.getId();
	}

	public Enumeration keys() {
		return this.user.keys();
	}

	/**
	 * A WpsException is rethrown as an IllegalStateException with the original as cause.
	 */
	public void put(String name, Object value) {
		try {
			this.user.put(name, value);
		} catch (WpsException ex) {
			IllegalStateException ise = new IllegalStateException();
			ise.initCause(ex);
			throw ise;
		}
	}

	public void remove(String name) {
		this.user.remove(name);
	}

	public Locale[] getPreferredLanguage() {
		Locale[] locales = null;
		
		try {
			locales = this.user.getPreferredLanguage();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return locales;
	}
	
	public String[] getPreferredLanguageCodes() {
		String[] localeCodes = null;
		Locale[] locales = this.getPreferredLanguage();
		
		// A null locale array yields null codes, not an empty array.
		if(locales!=null) {
			localeCodes = new String[locales.length];
			for(int i=0;i<locales.length;i++) {
				// Only the language part is kept, so en_US and en_GB both give "en". Duplicates
				// are not removed.
				localeCodes[i] = locales[i].getLanguage();
			}
		}
		
		return localeCodes;
	}

	public String getFamilyName() {
		String familyName = null;
		
		try {
			familyName = this.user.getFamilyName();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return familyName;
	}

	public String getFullName() {
		String fullName = null;
		
		try {
			fullName = this.user.getFullName();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return fullName;
	}

	public String getNickName() {
		String nickName = null;
		
		try {
			nickName = this.user.getNickName();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return nickName;
	}

	public String getName() {
		String name = null;
		
		try {
			name = this.user.getName();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		
		return name;
	}
	
	protected Group[] getGroups() {
		try {
			List groupsList = user.getGroups();
			Group[] groups = new Group[groupsList.size()];
			Iterator groupsIterator = groupsList.iterator();
			int i = 0;
			while(groupsIterator.hasNext()) {
				com.ibm.portal.puma.Group group = (com.ibm.portal.puma.Group)groupsIterator.next();
				// Each element must also be a com.ibm.portal.um.Group for the GroupImpl
				// constructor; if the cast fails, the error is rethrown as IllegalStateException.
				groups[i] = new GroupImpl((com.ibm.portal.um.Group) group);
				i++;
			}
			return groups;
		} catch (Exception e) {
			IllegalStateException illegalState = new IllegalStateException();
			illegalState.initCause(e);
			throw illegalState;
		}
	}
}
