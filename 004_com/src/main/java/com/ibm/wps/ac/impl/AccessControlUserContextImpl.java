/*
 * Caches access-control data for one principal so that repeated checks can reuse results:
 * effective entitlements per resource type, explicit entitlements per resource type and then per
 * principal, and the groups enclosing the principal. The package-private getters return null on a
 * miss, so the caller computes the value and stores it through the matching put or set method.
 * AccessControlImpl creates one per principal, casts contexts back to this type for the engine,
 * and reads the principal through getPrincipal.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Entitlements;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-user cache of entitlements and enclosing groups for one principal.
 */
public class AccessControlUserContextImpl implements AccessControlUserContext {

	private ACPrincipal principal = null;
	// Map of caches of entitlements by resource type.
	private Map resourceType2entitlements;
	// Cache of groups (principals) directly enclosing the principal.
	private Collection enclosingGroups = null;

	// Cache of explicit entitlements, keyed by resource type and then by principal.
	private Map resourceType2principal2explicitEntitlements = null;

	/**
	 * Rejecting null here means getPrincipal never returns null.
	 */
	AccessControlUserContextImpl(ACPrincipal principal)
	{
		if (principal == null)
			throw new IllegalArgumentException("principal must not be null");

		this.principal = principal;
		resourceType2entitlements = new HashMap(12);
		resourceType2principal2explicitEntitlements = new HashMap(12);
	}

	void putEntitlements(Entitlements ents)
	{
		// Keyed by the entitlements' own resource type, so a later put for the same type replaces
		// the earlier one.
		resourceType2entitlements.put(ents.getResourceType(), ents);
	}

	Entitlements getEntitlements(ResourceType resourceType)
	{
		return (Entitlements)resourceType2entitlements.get(resourceType);
	}

	void putExplicitEntitlements(ACPrincipal principal,
								ResourceType resourceType,
								Entitlements entitlements)
	{
		Map principal2entitlements = (Map)resourceType2principal2explicitEntitlements.get(resourceType);
		// The inner map is created on the first put for a resource type; until then
		// getExplicitEntitlements reports a miss.
		if (principal2entitlements == null)
		{
			principal2entitlements = new HashMap(16);
			resourceType2principal2explicitEntitlements.put(resourceType, principal2entitlements);
		}
		principal2entitlements.put(principal, entitlements);
	}

	Entitlements getExplicitEntitlements(ACPrincipal principal,
										 ResourceType resourceType)
	{
		Map principal2entitlements = (Map)resourceType2principal2explicitEntitlements.get(resourceType);
		if (principal2entitlements == null)
			return null;
		else
			return (Entitlements)principal2entitlements.get(principal);
	}

	Collection getEnclosingGroups()
	{
		// Null until setEnclosingGroups is called, which keeps "not cached yet" apart from an
		// empty group collection.
		return enclosingGroups;
	}

	void setEnclosingGroups(Collection enclosingGroups)
	{
		this.enclosingGroups = enclosingGroups;
	}

	ACPrincipal getPrincipal()
	{
		return principal;
	}

	public String toString()
	{
		// Shows only which resource types have cached entitlements, not the entitlements
		// themselves.
		return "AccessControlUserContext: principal:" + principal +
			"\nenclosing groups:" + enclosingGroups +
			"\nents: " + resourceType2entitlements.keySet();
	}
}
