/*
 * Keeps the JMS server's initial state in step with the page's disable check button. Each click
 * writes STOP or START into the captured JMSServerInfo and pushes the whole info to the captured
 * JMSServer through an EditJMSServerCommand. The page's shared updating flag guards the work.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSServerCommand;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.messagingserver.JMSServer;
import com.ibm.websphere.models.config.process.ExecutionState;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$35 extends SelectionAdapter {
    private final JMSServerInfo val$info;
    private final JMSServer val$jmsServer;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$35(WebsphereJMSProviderEditorPage editorPage, JMSServerInfo jmsserverinfo, JMSServer jmsserver) {
        page = editorPage;
        val$info = jmsserverinfo;
        val$jmsServer = jmsserver;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // The simulator and embedded-provider handlers also set this flag. While it is set this
        // handler returns at once, so a selection event raised during another update does not
        // issue a second command.
        if(page.updating)
            return;
        page.updating = true;
        // A checked button means disabled, so the server is set to start stopped; unchecked sets
        // it to start.
        if(page.mqDisableButton.getSelection()) {
            val$info.setInitialState(ExecutionState.STOP_LITERAL);
            if(page.commandManager != null) {
                page.commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy)page.config, val$jmsServer, val$info));
            }
        } else {
            val$info.setInitialState(ExecutionState.START_LITERAL);
            if(page.commandManager != null) {
                page.commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy)page.config, val$jmsServer, val$info));
            }
        }
        page.updating = false;
    }
}
