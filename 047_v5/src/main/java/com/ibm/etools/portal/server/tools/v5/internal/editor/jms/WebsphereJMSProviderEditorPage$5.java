/*
 * Adds a queue name to the captured JMS server. A queue-name dialog collects the name, which is
 * appended to the JMSServerInfo's queue names. The queue table is then refreshed from that
 * collection, and the whole info is written to the server through an EditJMSServerCommand.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSServerCommand;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.messagingserver.JMSServer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$5 extends SelectionAdapter {
    private final JMSServerInfo val$info;
    private final JMSServer val$jmsServer;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$5(WebsphereJMSProviderEditorPage editorPage, JMSServerInfo jmsserverinfo, JMSServer jmsserver) {
        page = editorPage;
        val$info = jmsserverinfo;
        val$jmsServer = jmsserver;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // The dialog receives this listener, not the page, as its first argument.
        WebsphereJMSProviderEditorPage$1QueueNameDialog queueNameDialog = new WebsphereJMSProviderEditorPage$1QueueNameDialog(this, page.getEditorSite().getShell());
        queueNameDialog.open();
        // Requires OK and a non-null name. No duplicate check is made here.
        if(queueNameDialog.getReturnCode() == 0 && queueNameDialog.getName() != null) {
            // The queue names change before the command runs, so the table shows the new name even
            // when there is no command manager.
            val$info.getQueueNames().add(queueNameDialog.getName());
            page.queueNameViewer.refresh(val$info.getQueueNames());
            if(page.commandManager != null)
                page.commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy)page.config, val$jmsServer, val$info));
        }
    }
}
