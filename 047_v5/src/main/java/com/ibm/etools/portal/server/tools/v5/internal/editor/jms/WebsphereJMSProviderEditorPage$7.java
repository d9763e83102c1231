/*
 * Removes the queue name selected in the page's queue table from the captured JMSServerInfo and
 * refreshes the table from the updated names. It then writes the info back to the captured
 * JMSServer with an EditJMSServerCommand.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSServerCommand;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.messagingserver.JMSServer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$7 extends SelectionAdapter {
    private final JMSServerInfo val$info;
    private final JMSServer val$jmsServer;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$7(WebsphereJMSProviderEditorPage editorPage, JMSServerInfo jmsserverinfo, JMSServer jmsserver) {
        page = editorPage;
        val$info = jmsserverinfo;
        val$jmsServer = jmsserver;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        Object obj = ((IStructuredSelection)page.queueNameViewer.getSelection()).getFirstElement();
        // Queue rows are plain strings, and removal matches by equals. An empty selection gives
        // null, so nothing is removed, and with several rows selected only the first goes.
        if(obj instanceof String) {
            val$info.getQueueNames().remove(obj);
            page.queueNameViewer.refresh(val$info.getQueueNames());
            if(page.commandManager != null)
                page.commandManager.executeCommand(new EditJMSServerCommand((WPServerConfigurationWorkingCopy)page.config, val$jmsServer, val$info));
        }
    }
}
