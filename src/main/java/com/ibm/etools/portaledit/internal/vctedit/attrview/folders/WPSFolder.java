/*
 * Specializes HTMLFolder so that each page it creates comes from WPSAttributesViewFactory rather
 * than the inherited page construction; the folder subclasses in this package inherit that
 * override without change.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.folders;

import com.ibm.etools.portaledit.internal.vctedit.attrview.WPSAttributesViewFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class WPSFolder extends HTMLFolder{
	
	/* (non JavaDoc)
	 * @see HTMLFolder#createPage(HTMLPageDescriptor)
	 */
	protected HTMLPage createPage(HTMLPageDescriptor descriptor) {
		return WPSAttributesViewFactory.createPage(descriptor);
	}
}
