/*
 * Does the same as the simulator handler, but for the embedded provider. When its radio button
 * becomes selected and the server is not already on that provider, it runs a SetJMSProviderCommand
 * under the page's updating flag. On failure it resets the buttons and reports the exception.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetJMSProviderCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

class WebsphereJMSProviderEditorPage$37 extends SelectionAdapter {
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$37(WebsphereJMSProviderEditorPage editorPage) {
        page = editorPage;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // Skips the deselect event of the radio group and any event raised while another update
        // holds the flag.
        if(page.updating || !page.mqEnabledButton.getSelection())
            return;
        if(page.server.getJmsProvider().equals("com.ibm.ws.messaging.JMSEmbeddedProviderImpl"))
            return;
        page.updating = true;
        try {
            if(page.commandManager != null)
                page.commandManager.executeCommand(new SetJMSProviderCommand((WPTestServerWorkingCopy)page.server, "com.ibm.ws.messaging.JMSEmbeddedProviderImpl"));
        }
        catch(Exception exception) {
            // The buttons are reset from the server's reported provider before the message box
            // opens, so the dialog appears over a page that matches the server.
            page.setJmsProviderButtonToGUI(page.server.getJmsProvider());
            MessageBox messageBox = new MessageBox(page.mqEnabledButton.getShell(), SWT.ICON_ERROR | SWT.OK);
            messageBox.setMessage(exception.toString());
            messageBox.open();
        }
        page.updating = false;
    }
}
