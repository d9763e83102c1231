/*
 * Orders J2EEResourceFactory elements of a viewer by name, placing factories that are null or have
 * no name first. Both arguments are cast without a type check, so the viewer must hold only
 * J2EEResourceFactory objects.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class WebsphereJMSProviderEditorPage$29 extends ViewerSorter {
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$29(WebsphereJMSProviderEditorPage editorPage) {
        page = editorPage;
    }

    public int compare(Viewer viewer, Object obj, Object obj1) {
        J2EEResourceFactory j2eeresourcefactory = (J2EEResourceFactory)obj;
        J2EEResourceFactory j2eeresourcefactory1 = (J2EEResourceFactory)obj1;
        // Two nameless entries compare equal, so the sort decides their relative order. For
        // example, a null entry against a factory named "Q1" falls through to the next check and
        // returns -1.
        if((j2eeresourcefactory == null || j2eeresourcefactory.getName() == null) && (j2eeresourcefactory1 == null || j2eeresourcefactory1.getName() == null))
            return 0;
        if(j2eeresourcefactory == null || j2eeresourcefactory.getName() == null)
            return -1;
        if(j2eeresourcefactory1 == null || j2eeresourcefactory1.getName() == null)
            return 1;
        else
            return super.compare(viewer, j2eeresourcefactory.getName(), j2eeresourcefactory1.getName());
    }
}
