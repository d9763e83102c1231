package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * PrefDBItem provides a parent class for Items, Users and Transaction Items.
 * The goal of this class is to abstract properties common to DB items.
 */
public abstract class PrefDBItem {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Indicates that the item is locked. */
	static final int DB_ITEM_LOCKED = 0x01;
	/** Indicates that the item is loaded. */
	static final int DB_ITEM_LOADED = 0x02;
	/** Indicates that the item is dirty. */
	static final int DB_ITEM_DIRTY = 0x04;
	/** Indicates that the item must be reloaded. */
	static final int DB_ITEM_RELOAD = 0x10; // reload needed - force load
	/** Indicates that the item may be deleted from the temp pool if it has not been referenced recently. */
	static final int DB_ITEM_PURGE = 0x20;
	/** Indicates that the item should not be persisted to the LM DB. Used for 'temp' and 'toolkit' items / users */
	static final int DB_ITEM_TEMPORARY = 0x40;
	/** Indicates that a profile related to the item has been changed. */
	static final int DB_ITEM_PROFILE_UPDATED = 0x80;

	/**
	 * The item ID; -1 until it is set.
	 */
	int m_lDBItemID;
	/** The PrefDB to which this item belongs */
	PrefDB m_pDB;
	/** The state of this item. */
	int m_lState;
	/** The last update time of this item */
	long m_timeStamp;
	/**  The last time at which this item was loaded from the DB or flushed to the DB */
	long m_loadTime; // last load time from DB or last flush to DB	
	

	/**
	 * Initializes internal data for this item
	 */
	public void init() {
		// Every constructor runs this first: the ID is -1, there is no DB, and no state bits are
		// set. Fields assigned after this call override these defaults.
		m_lDBItemID = -1;
		m_pDB = null;
		m_lState = 0;
		m_timeStamp = 0;
		m_loadTime = 0;
	}

	/**
	 * Creates an item descriptor with the given ID value and the
	 * format given by the PrefDB object.
	 * 
	 * @param rDB The PrefDB that describes the DB schema for this object
	 * @param lDBItemID The ID for this object
	 */
	public PrefDBItem( PrefDB rDB,
					   int lDBItemID ) {
		init();
		m_lDBItemID = lDBItemID;
		m_pDB = rDB;
	}

	/**
	 * Creates an item descriptor with the format given by the PrefDB object.
	 * The ID field will be set to -1.
	 * 
	 * @param rDB The PrefDB that describes the DB schema for this object
	 */
	public PrefDBItem( PrefDB rDB ) {
		init();
		m_pDB = rDB;
	}

	/**
	 * Creates an item descriptor without a PrefDB
	 */
	public PrefDBItem() {
		init();
	}

	/**
	 * Gets the ID for this DB object.
	 * 
	 * @return the ID.
	 */
	public int getID() {
		return m_lDBItemID;
	}

	/**
	 * Gets the PrefDB representation for this DB item.
	 * 
	 * @return the PrefDB
	 */
	public PrefDB getDB() {
		return m_pDB;
	}

	/**
	 * Sets the PrefDB representation for this item.
	 * @param pDB the PrefDB for this item
	 */
	public void setDB( PrefDB pDB ) {
		m_pDB = pDB;
		return;
	}

	/**
	 * Gets the last error for this item
	 * @return the last error for this item
	 */
	public int getLastError() {
		// Always returns 0, and setLastError discards its argument.
		return 0;
	}

	/**
	 * Sets the last error for this item
	 * @param lLastError the last error for this item
	 */
	public void setLastError( int lLastError ) {
		return;
	}

	/**
	 * Checks to see if the item has an updated profile that needs to be
	 * persisted.
	 *
	 * @return	TRUE if the item has an updated profile, FALSE if not
	 */
	public boolean hasNewProfile() {
		return ( 0 != ( m_lState & DB_ITEM_PROFILE_UPDATED ) ) ? true : false;
	}

	/**
	 * Checks to see if this DB item has been loaded
	 * @return true if this item has been loaded
	 */
	public boolean isLoaded() {
		boolean boolRet = false;
		// Temporary items count as loaded without any DB load, so callers that check isLoaded
		// accept them.
		if ( 0 != ( m_lState & DB_ITEM_LOADED ) ||
				0 != ( m_lState & DB_ITEM_TEMPORARY ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Checks to see if this DB item has been locked
	 * @return TRUE if this item has been locked
	 */
	public boolean isLocked() {
		boolean boolRet = false;
		if ( 0 != ( m_lState & DB_ITEM_LOCKED ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Checks to see if this DB item is dirty
	 * return TRUE if this item is dirty
	 */
	public boolean isDirty() {
		boolean boolRet = false;
		if ( 0 != ( m_lState & DB_ITEM_DIRTY ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Checks to see if this DB item is temporary
	 * return TRUE if this item is temporary
	 */
	public boolean isTemporary() {
		boolean boolRet = false;
		if ( 0 != ( m_lState & DB_ITEM_TEMPORARY ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Checks to see if this DB item should be reloaded
	 * @return TRUE if this item should be reloaded
	 */
	public boolean doReload() {
		boolean boolRet = false;
		if ( 0 != ( m_lState & DB_ITEM_RELOAD ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Checks to see if this DB item should be purged because it is in the
	 * temp pool and has not been referenced recently.
	 * @return TRUE if this item may be purged, FALSE If not.
	 */
	public boolean isPurgeable() {
		boolean boolRet = false;
		if ( 0 != ( m_lState & DB_ITEM_PURGE ) ) {
			boolRet = true;
		}
		return boolRet;
	}

	/**
	 * Sets the DBitem ID for this item; marks the item dirty if the ID changes
	 * @param lDBItemID The PrefDB item ID for this item
	 * @return always TRUE
	 */
	public boolean setID( int lDBItemID ) {
		// The item is marked dirty only when the ID actually changes; setting the same ID leaves
		// the state alone.
		if( m_lDBItemID != lDBItemID ) {
			m_lDBItemID = lDBItemID;
			setDirty();
		}
		return true;
	}

	/**
	 * Sets this item to DB_ITEM_TEMPORARY This may occur if a DB item
	 * does not exist in the DB.
	 * <P>
	 * <B>Note </B>: Use with discretion.<br>
	 */
	public void setTemporary() {
		m_lState |= DB_ITEM_TEMPORARY;
		return;
	}
	
	/**
	 * Sets this item to DB_ITEM_DIRTY
	 */
	public void setDirty() {
		m_lState |= DB_ITEM_DIRTY;
		return;
	}

	/**
	 * Sets this item to a clean state; turn off DB_ITEM_DIRTY, DB_ITEM_PROFILE_UPDATED
	 */
	public void setClean() {
		// Only DIRTY and PROFILE_UPDATED are cleared. For example, state 0x47 (locked, loaded,
		// dirty, temporary) becomes 0x43. Nothing in this class clears LOADED, RELOAD, PURGE or
		// TEMPORARY.
		m_lState &= ~( DB_ITEM_DIRTY|DB_ITEM_PROFILE_UPDATED );
		return;
	}

	/**
	 * Sets this item to DB_ITEM_LOADED
	 */
	public void setLoaded() {
		m_lState |= DB_ITEM_LOADED;
		return;
	}

	/**
	 * Sets a flag that that this DB item be reloaded from the DB.
	 */
	public void setReload() {
		m_lState |= DB_ITEM_RELOAD;
		return;
	}

	/**
	 * Sets a flag indicating that this item can be purged from the temp pool.
	 */
	public void setPurge() {
		m_lState |= DB_ITEM_PURGE;
		return;
	}

	/**
	 * Sets this DB item's profile to updated.<br>
	 * DB_ITEM_PROFILE_UPDATED and DB_ITEM_DIRTY can co-exist as the item can have
	 * other updates as well.
	 */
	public void setProfileChange() {
		// This sets only the profile bit, not DIRTY; isDirty stays false unless something else
		// marks the item.
		m_lState |= DB_ITEM_PROFILE_UPDATED;
		return;
	}

	/**
	 * Logs a message to the Log for the server associated with this class
	 * @param strMessage The message to be logged
	 * @return TRUE if the message was successfully logged, FALSE if not
	 */
	public boolean logMessage( String strMessage ) {
		PrefDB pDB = getDB();
		if ( null != pDB ) {
			return pDB.logMessage( strMessage );
		}
		return false;
	}

	/**
	 * Gets the value of a field from this item
	 * @param strName The name of the field for which the value is to be retrieved
	 * @param fld A reference to a PrefField that receives the field value
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean getField( String strName,
									  PrefField fld );

	/**
	 * Sets a value for a field
	 * @param strName The name of the field for which the value is to be set
	 * @param fld The new value for this field
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean setField( String strName,
									  PrefField fld );

	/**
	 * Commits any change in state to the DB Server
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean commit();

	/**
	 * Retrieves contents of this item from the DB
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean load();

	/**
	 * Unlocks this item
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean unlock();

	/**
	 * Removes this item from the DB
	 * @return TRUE on success, FALSE on failure
	 */
	public abstract boolean remove();

	/**
	 * Compares the values of this dbItm with another dbItem.
	 * @param dbItem2 The other Pref DB item.
	 * @return TRUE If the items have the same IDs, PrefDB and state, FALSE if not.
	 */
	public boolean equals( PrefDBItem dbItem2 ) {
		// This overloads rather than overrides Object.equals, so code calling equals(Object), such
		// as hash collections, does not reach it. Items with the same ID and DB but different
		// state bits compare unequal. A null argument throws NullPointerException.
		return m_lDBItemID == dbItem2.m_lDBItemID && m_pDB == dbItem2.m_pDB &&
				m_lState == dbItem2.m_lState;
	}

	/**
	 * Gets the type of a field
	 * @param strName The name of the field for which the type is to be retrieved
	 * @return The type for the given field
	 */
	public abstract int getFieldType( String strName );

	public long getLoadTime() {
		return m_loadTime;
	}

	public long getTimeStamp() {
		return m_timeStamp;
	}

	public long getLastUpdateTime() {
		return m_timeStamp;
	}

	public void updateTimeStamp() {
		// Sets the timestamp to now, which marks the item dirty if it changed, then aligns the
		// load time with the new value.
		setLastUpdateTime(System.currentTimeMillis());
		m_loadTime = m_timeStamp;
	}

	public void setLastUpdateTime(long timeStamp) {
		// The item is marked dirty only when the value differs from the current one.
		if (m_timeStamp != timeStamp ) {
			m_timeStamp = timeStamp;
			setDirty();
		}
	}

	public void setLoadTime( long loadTime ) {
		m_loadTime = loadTime;
	}
}
