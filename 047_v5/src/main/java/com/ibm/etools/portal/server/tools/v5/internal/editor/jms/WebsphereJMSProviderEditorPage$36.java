/*
 * Switches the test server's JMS provider to the class named here when the simulator radio button
 * becomes selected. It shares the page's updating flag with the other handlers. If the command
 * throws, it resets the radio buttons from the server's current provider and shows the exception
 * text in an error box.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetJMSProviderCommand;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

class WebsphereJMSProviderEditorPage$36 extends SelectionAdapter {
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$36(WebsphereJMSProviderEditorPage editorPage) {
        page = editorPage;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // SWT radio groups also send an event to the button that loses selection, and the
        // getSelection test keeps only the button being turned on.
        if(page.updating || !page.mqSimulatorButton.getSelection())
            return;
        // The server already uses this provider, so no command is issued.
        if(page.server.getJmsProvider().equals("com.ibm.ws.messaging.JMSMQJDProviderImpl"))
            return;
        page.updating = true;
        WPTestServerWorkingCopy serverCopy = (WPTestServerWorkingCopy)page.server;
        SetJMSProviderCommand setjmsprovidercommand = new SetJMSProviderCommand(serverCopy, "com.ibm.ws.messaging.JMSMQJDProviderImpl");
        try {
            if(page.commandManager != null)
                page.commandManager.executeCommand(setjmsprovidercommand);
        }
        catch(Exception exception) {
            // Re-reads the provider from the server after the failure so the buttons show what the
            // server reports.
            page.setJmsProviderButtonToGUI(page.server.getJmsProvider());
            MessageBox messageBox = new MessageBox(page.mqSimulatorButton.getShell(), SWT.ICON_ERROR | SWT.OK);
            messageBox.setMessage(exception.toString());
            messageBox.open();
        }
        page.updating = false;
    }
}
