/*
 * Handles the button that adds a topic. It opens an empty WASTopicDialog and, when the user
 * confirms, runs an AddJMSDestinationCommand on the page's command manager for the captured
 * provider with the dialog's destination.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJMSDestinationCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$30 extends SelectionAdapter {
    /**
     * Passed unchanged to the command and fixed when the listener is built.
     */
    private final int val$wasLevel;
    private final JMSProvider val$provider;
    private final WebsphereJMSProviderEditorPage page;

    WebsphereJMSProviderEditorPage$30(WebsphereJMSProviderEditorPage editorPage, int i, JMSProvider jmsprovider) {
        page = editorPage;
        val$wasLevel = i;
        val$provider = jmsprovider;
    }

    public void widgetSelected(SelectionEvent selectionevent) {
        // The null second argument means there is no existing topic, so the dialog starts blank.
        WASTopicDialog wastopicdialog = new WASTopicDialog(page.getEditorSite().getShell(), null);
        wastopicdialog.open();
        // Return code 0 is the JFace OK code, so a cancelled dialog or a page without a command
        // manager leaves the configuration untouched. config is cast to the working-copy type that
        // the command takes.
        if(wastopicdialog.getReturnCode() == 0 && page.commandManager != null) {
            WPServerConfigurationWorkingCopy configCopy = (WPServerConfigurationWorkingCopy)page.config;
            page.commandManager.executeCommand(new AddJMSDestinationCommand(configCopy, val$wasLevel, val$provider, wastopicdialog.getDestination()));
        }
    }
}
