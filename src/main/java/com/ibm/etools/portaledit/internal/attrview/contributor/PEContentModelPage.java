package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVFolder;

/**
 * A PEContentModelPage is a page in the Attributes View 
 * which is based on an EMF object.
 */
public abstract class PEContentModelPage extends AVEMFPage {
	
	/**
	 * Package-private, so only this package can create pages.
	 */
	PEContentModelPage(AVFolder folder, String key) {
		super(folder, key);
	}	
}
