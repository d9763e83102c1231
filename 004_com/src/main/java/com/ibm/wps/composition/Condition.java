package com.ibm.wps.composition;

import com.ibm.wps.engine.RequestData;

import java.util.Map;

/**
 *	A Condition is introduced to one or more selectable items and its entire 
 *  parent Component objects inside a Composition. A Condition may be accepted 
 *  or not. If a Condition is accepted, the underlying object is added to the 
 *  selectable content. Otherwise, it is not. We use Condition as the predicate 
 *  of all selectable items.
 */
public interface Condition {
	
    /**
     * Interface fields are implicitly public, static and final, so this constant is public even
     * without a modifier.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 *	Returns true if the Condition is accepted; otherwise false.
	 *  @param aRequestData one instance of RequestData class.
	 *  @param aCompositionMap a Map of the composition.
	 *  @return true if the Condition is accepted; otherwise false.
	 */
	boolean accept(RequestData aRequestData, Map aCompositionMap);
}
