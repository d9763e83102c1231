/*
 * Sorts a viewer's elements with the inherited ViewerSorter comparison alone; the override passes
 * both elements through unchanged.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class WebsphereJMSProviderEditorPage$4 extends ViewerSorter {
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$4(WebsphereJMSProviderEditorPage editorPage) {
        page = editorPage;
    }

    public int compare(Viewer viewer, Object obj, Object obj1) {
        return super.compare(viewer, obj, obj1);
    }
}
