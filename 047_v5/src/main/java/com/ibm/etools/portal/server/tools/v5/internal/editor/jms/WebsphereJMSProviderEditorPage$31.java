/*
 * Handles editing the selected topic. It reads the first element selected in the captured topic
 * table and opens WASTopicDialog filled from that topic. On OK it runs an
 * EditJMSDestinationCommand that hands over both the old topic and the dialog's destination for
 * the captured provider and level.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSDestinationCommand;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$31 extends SelectionAdapter {
    private final TableViewer val$topicViewer;
    private final int val$wasLevel;
    private final JMSProvider val$provider;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$31(WebsphereJMSProviderEditorPage editorPage, TableViewer tableviewer, int i, JMSProvider jmsprovider) {
        page = editorPage;
        val$topicViewer = tableviewer;
        val$wasLevel = i;
        val$provider = jmsprovider;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // Only the first selected row is edited. An empty selection yields null, which fails the
        // instanceof test, so nothing happens.
        Object obj = ((IStructuredSelection)val$topicViewer.getSelection()).getFirstElement();
        if(obj instanceof WASTopic) {
            WASTopic wastopic = (WASTopic)obj;
            WASTopicDialog wastopicdialog = new WASTopicDialog(page.getEditorSite().getShell(), wastopic);
            wastopicdialog.open();
            // Cancel (any nonzero return code) or a missing command manager discards what the user
            // entered in the dialog.
            if(wastopicdialog.getReturnCode() == 0 && page.commandManager != null) {
                WPServerConfigurationWorkingCopy configCopy = (WPServerConfigurationWorkingCopy)page.config;
                page.commandManager.executeCommand(new EditJMSDestinationCommand(configCopy, val$wasLevel, val$provider, wastopic, wastopicdialog.getDestination()));
            }
        }
    }
}
