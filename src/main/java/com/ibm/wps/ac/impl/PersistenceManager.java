/*
 * Provides protected helpers shared by subclasses: two turn a collection of Identifiable objects
 * into their object IDs, and the rest look up persistence home objects from ResourceHomeFactory by
 * interface class, always passing null as the second argument. No state is kept, so each getter
 * asks the factory again on every call. Three getters request the public home interface but cast
 * the result to its internal counterpart, so the factory's object must implement both.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;
import com.ibm.wps.datastore.ac.LinkResourceTypeToActionSetHome;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceHome;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceTypeHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptorHome;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome;
import com.ibm.wps.datastore.ac.internal.ActionSetDescriptorInternalHome;
import com.ibm.wps.datastore.ac.internal.ProtectedResourceTypeDescriptorInternalHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PersistenceManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
			+ "(C) Copyright Example Corp. - All Rights reserved.";


	/**
	 * Keeps iteration order and duplicate IDs. Every element must be an Identifiable or a
	 * ClassCastException is thrown, and a null collection fails at size(). The list is presized to
	 * the collection's size, so it never grows while filling.
	 */
	protected List getObjectIDList(Collection collectionOfIdentifiables) {
		ArrayList result = new ArrayList(collectionOfIdentifiables.size());

		for (Iterator i = collectionOfIdentifiables.iterator(); i.hasNext();) {
			result.add(((Identifiable) i.next()).getObjectID());
		}
		return result;
	}

	/**
	 * Doubling the size keeps the set below HashSet's default 0.75 load factor: for 10 items the
	 * capacity is 20 and the resize threshold 15, so filling it never rehashes. Duplicate IDs
	 * collapse, so the set may hold fewer entries than the input.
	 */
	protected Set getObjectIDSet(Collection collectionOfIdentifiables) {
		Set result = new HashSet(collectionOfIdentifiables.size() * 2);

		for (Iterator i = collectionOfIdentifiables.iterator(); i.hasNext();) {
			result.add(((Identifiable) i.next()).getObjectID());
		}
		return result;
	}

	protected ProtectedResourceHome getProtectedResourceHome() {
		return (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(
				ProtectedResourceHome.class,
				null);
	}

	protected RoleInstanceHome getRoleInstanceHome() {
		return (RoleInstanceHome) ResourceHomeFactory.getResourceHome(
				RoleInstanceHome.class,
				null);
	}

	/**
	 * The lookup key is ActionSetDescriptorHome, but the cast is to the internal home; a factory
	 * object lacking that type throws ClassCastException here.
	 */
	protected ActionSetDescriptorInternalHome getActionSetHome() {
		return (ActionSetDescriptorInternalHome) ResourceHomeFactory.getResourceHome(
				ActionSetDescriptorHome.class,
				null);
	}

	protected LinkUserToRoleHome getLinkUserToRoleHome() {
		return (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(
				LinkUserToRoleHome.class,
				null);
	}

	protected PrincipalDescriptorHome getUserDescriptorHome() {
		return (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(
				PrincipalDescriptorHome.class,
				null);
	}

	/**
	 * Same pattern as the action-set home: looked up by the public ActionDescriptorHome, cast to
	 * the internal type.
	 */
	protected ActionDescriptorInternalHome getActionHome() {
		return (ActionDescriptorInternalHome) ResourceHomeFactory.getResourceHome(
				ActionDescriptorHome.class,
				null);
	}

	/**
	 * Looked up by ProtectedResourceTypeDescriptorHome and cast to its internal subtype, with the
	 * same ClassCastException risk.
	 */
	protected ProtectedResourceTypeDescriptorInternalHome getResourceTypeHome() {
		return (ProtectedResourceTypeDescriptorInternalHome) ResourceHomeFactory.getResourceHome(
				ProtectedResourceTypeDescriptorHome.class,
				null);
	}

	protected LinkResourceTypeToResourceTypeHome getLinkResourceTypeToResourceTypeHome() {
		return (LinkResourceTypeToResourceTypeHome) ResourceHomeFactory.getResourceHome(
				LinkResourceTypeToResourceTypeHome.class,
				null);
	}

	protected LinkResourceTypeToActionSetHome getLinkActionSetToResourceTypeHome() {
		return (LinkResourceTypeToActionSetHome) ResourceHomeFactory.getResourceHome(
				LinkResourceTypeToActionSetHome.class,
				null);
	}

	protected LinkResourceTypeToResourceHome getLinkResourceToResourceTypeHome() {
		return (LinkResourceTypeToResourceHome) ResourceHomeFactory.getResourceHome(
				LinkResourceTypeToResourceHome.class,
				null);
	}
}
