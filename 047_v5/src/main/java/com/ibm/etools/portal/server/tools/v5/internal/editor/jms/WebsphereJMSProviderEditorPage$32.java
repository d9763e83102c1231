/*
 * Handles removing the selected topic from the captured provider. Unlike add and edit, it shows no
 * dialog or confirmation: the first selected WASTopic goes straight to a
 * RemoveJMSDestinationCommand on the page's command manager, together with the captured level.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJMSDestinationCommand;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$32 extends SelectionAdapter {
    private final TableViewer val$topicViewer;
    private final int val$wasLevel;
    private final JMSProvider val$provider;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$32(WebsphereJMSProviderEditorPage editorPage, TableViewer tableviewer, int i, JMSProvider jmsprovider) {
        page = editorPage;
        val$topicViewer = tableviewer;
        val$wasLevel = i;
        val$provider = jmsprovider;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // When several rows are selected only the first is removed, and an empty selection gives
        // null and does nothing.
        Object obj = ((IStructuredSelection)val$topicViewer.getSelection()).getFirstElement();
        if(obj instanceof WASTopic) {
            WASTopic wastopic = (WASTopic)obj;
            // Without a command manager the click is ignored, so the table and the model stay
            // unchanged.
            if(page.commandManager != null) {
                WPServerConfigurationWorkingCopy configCopy = (WPServerConfigurationWorkingCopy)page.config;
                page.commandManager.executeCommand(new RemoveJMSDestinationCommand(configCopy, val$wasLevel, val$provider, wastopic));
            }
        }
    }
}
