/*
 * Supplies a viewer's rows from a List input; any other input, including null, becomes an empty
 * array, so the viewer shows no rows instead of failing.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;

import java.util.List;

class WebsphereJMSProviderEditorPage$3 extends BaseContentProvider {
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$3(WebsphereJMSProviderEditorPage editorPage) {
        page = editorPage;
    }

    public Object[] getElements(Object obj) {
        if(obj != null && (obj instanceof List))
            return ((List)obj).toArray();
        else
            return new Object[0];
    }
}
