package com.ibm.etools.portaledit.internal.attrview.editor;

import com.ibm.etools.attrview.AVEvent;

/**
 * Used internally to watch model changes.  
 * 
 *
 */

public interface ContentModelChangeListener {

	/**
	 * Receives an event for each watched model change.
	 */
	public void modelChanged(AVEvent event);

}
