package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefDBItem;

/**
 * Type referenced in the cache, that is stored with the base object.  The time of its last access is stored
 * to help determine which entries are candidates for removal.
 */

public class PrefCacheElement 
{
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	/**
	 * Set on insert and on every hit; trimCache's LRU order and useCached's notion of the current
	 * time both come from it.
	 */
	public long m_lLastAccess; /**< last time entry was accessed */
	/**
	 * Never null for an entry in the cache, because add rejects null items.
	 */
	public PrefDBItem m_obj; /**< object as it is stored in the cache */
}
