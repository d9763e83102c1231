/*
 * Pairs an Action with a localized title and description.
 */
package com.ibm.wps.ac.internal;

import com.ibm.wps.ac.Action;

public interface LocalizedAction {

    Action getAction();
	
    String getLocalizedTitle();
	
    String getLocalizedDescription();
	
}
