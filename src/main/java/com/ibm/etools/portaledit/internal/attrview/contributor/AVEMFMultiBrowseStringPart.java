/*
 * A text field made read-only, so its content changes only through the browse button. That button
 * opens a SelectExternalPortletDialog. On OK, the chosen project name, web app uid, portlet app
 * uid and portlet name are stored, and the portlet name is shown. The getters return null until a
 * dialog has been confirmed.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVMenuProvider;
import com.ibm.etools.attrview.sdk.AVMultiBrowseStringPart;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class AVEMFMultiBrowseStringPart extends AVMultiBrowseStringPart {

    protected String portletProjectName;

    protected String webAppUid;

    protected String portletAppUid;

    protected String portletName;

    public AVEMFMultiBrowseStringPart(AVData dataComp, Composite parent, String dispText, AVMenuProvider provider) {
        super(dataComp, parent, dispText, provider);
        getText().setEditable(false);
    }

    /**
     * Events from any widget other than the browse button are ignored, and the superclass handler
     * is not called.
     */
    public void widgetSelected(SelectionEvent event) {
        if (event.widget == getBrowseButton()) {
         
			SelectExternalPortletDialog dialog = new SelectExternalPortletDialog(event.widget.getDisplay().getActiveShell());
			// Cancelling keeps the values from the previous confirmed choice.
			if (dialog.open() == Window.OK) {
				this.portletProjectName = dialog.getSelectedProjectName();
				this.webAppUid = dialog.getSelectedPortletWebAppUid();
				this.portletAppUid = dialog.getSelectedPortletPortletAppUid();
				this.portletName = dialog.getSelectedPortletName();
				getText().setText(this.portletName);
			}
        }
    }

    public String getPortletAppUid() {
        return portletAppUid;
    }

    public String getPortletName() {
        return portletName;
    }

    public String getPortletProjectName() {
        return portletProjectName;
    }

    public String getWebAppUid() {
        return webAppUid;
    }

}
