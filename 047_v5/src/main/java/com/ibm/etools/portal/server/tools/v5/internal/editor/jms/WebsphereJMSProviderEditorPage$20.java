/*
 * Orders JMS resource factories in a table viewer by name, passing the two factory names to the
 * inherited ViewerSorter comparison.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class WebsphereJMSProviderEditorPage$20 extends ViewerSorter {
	private final WebsphereJMSProviderEditorPage this$0;
	
	WebsphereJMSProviderEditorPage$20(WebsphereJMSProviderEditorPage this$0) {
		this.this$0 = this$0;
	}

	public int compare(Viewer viewer, java.lang.Object e1, java.lang.Object e2) {
		J2EEResourceFactory f1 = (J2EEResourceFactory) e1;
		J2EEResourceFactory f2 = (J2EEResourceFactory) e2;
		// A first element that is null or has no name returns -1 whatever the second is, and a
		// named first element against a null or nameless second returns 1.
		if (f1 != null && f1.getName() != null) {
			if (f2 != null && f2.getName() != null) {
				return super.compare(viewer, f1.getName(), f2.getName());
			} else {
				return 1;
			}
		}
		return -1;
	}
}
