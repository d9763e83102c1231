package com.ibm.wps.favorites;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * ProtoFavorite
 * <p>Collects the ID mappings and the page entity mappings of a
 * favorite while it is being built.
 */
public final class ProtoFavorite {
 
    private static final String COPYRIGHT
      = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProtoFavorite.class);
    private static final String MTHcns = "<constructor>";
    private static final String MTHsmp = "setMapping";
    private static final String MTHsem = "setEntityMapping";
    
    /** the ID of the favorite page */
    private final ObjectID favorite_page;
    
    /** the simple string representation of the ID */
    private final String simple_handle;
    
    /** a map of ObjectID to ObjectID */
    private final Map id_mapping;
    
    /** a map of ObjectID to ObjectID, for Page Entities */
    private final Map pe_mapping;
    
    /** whether the mapping/state is frozen */
    private boolean is_frozen;

    /**
     * Construct a collector
     *
     * @param origid the first original ID
     * @param favoid the first mapped ID
     */
    public ProtoFavorite(ObjectID origid, ObjectID favoid) {
	// record the entry point
	favorite_page = favoid;
	// favoid must not be null, since toString() is called on it here. The handle is computed once,
	// so getHandle() returns the same string for the life of this object.
	simple_handle = favoid.toString();
	if (LOGGER.isLogging (110))
	    LOGGER.text(110, MTHcns, "handle " + simple_handle);

	// create map and add the mapping
	id_mapping = new HashMap();
	// The entry pair is seeded at construction, so getMappedOID(origid) returns favoid before any
	// setMapping call.
	id_mapping.put (origid, favoid);
	pe_mapping = new HashMap();
	is_frozen = false;
    }

    /**
     * Get the ID of this favorite.
     *
     * @return the ID
     */
    public final String getHandle() {
	return simple_handle;
    }

    /**
     * Get the mapped ID.
     *
     * @param origid the original ID
     * @return the mapped ID
     *
     * @see #setMapping(ObjectID, ObjectID)
     */
    public final ObjectID getMappedOID (ObjectID origid) {
	// Returns null for an ID that was never mapped.
	return (ObjectID)id_mapping.get (origid);
    }

    /**
     * Get the mapped Page Entity.
     *
     * @param origid the original entity ID
     * @return the mapped entity ID
     *
     * @see #setEntityMapping(ObjectID, ObjectID)
     */
    public final ObjectID getMappedPE (ObjectID origid) {
	return (ObjectID)pe_mapping.get (origid);
    }

    /**
     * Set the mapped ID.
     *
     * @param origid the original ID
     * @param favoid the mapped ID
     *
     * @see #getMappedOID(ObjectID)
     */
    public final void setMapping(ObjectID origid, ObjectID favoid) {
	// A later call with the same origid replaces the earlier target.
	id_mapping.put (origid, favoid);
	if (LOGGER.isLogging (112))
	    LOGGER.text(112, MTHsmp,
			"mapping " + origid + " to " + favoid);
    }

    /**
     * Set the mapped Page Entity.
     *
     * @param origid the original entity ID
     * @param favoid the mapped ID
     *
     * @see #getMappedPE(ObjectID)
     */
    public final void setEntityMapping(ObjectID origid, ObjectID favoid) {
	// As with setMapping, a repeated origid replaces the earlier target.
	pe_mapping.put (origid, favoid);
	if (LOGGER.isLogging (112))
	    LOGGER.text(112, MTHsem,
			"mapping " + origid + " to " + favoid);
    }

    /**
     * Get an unmodifiable view of all entity mappings.
     *
     * @return an unmodifiable map of entity mappings
     */
    public final Map getEntityMappings() {
	// The view is read-only, but it tracks later setEntityMapping calls.
	return Collections.unmodifiableMap(pe_mapping);
    }

    /**
     * Determine if this favorite is frozen.
     *
     * @return <code>true</code> if frozen
     */
    public final boolean isFrozen() {
	return is_frozen;
    }

    /**
     * Freeze this favorite.
     */
    public final void freeze() {
	// One-way: no method here resets is_frozen to false.
	is_frozen = true;
    }

    /**
     * String representation
     */
    public final String toString() {
	StringBuffer sb = new StringBuffer();
	// Uses the page ID, not the handle. Example output: "com.ibm.wps.favorites.ProtoFavorite[id]
	// frozen".
	sb.append(getClass().getName()).append('[').append(favorite_page).append(']');
	if (is_frozen)
	    sb.append(" frozen");
	return sb.toString();
    }
}
