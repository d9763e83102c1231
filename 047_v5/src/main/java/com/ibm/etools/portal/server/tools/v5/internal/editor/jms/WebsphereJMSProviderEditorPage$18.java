/*
 * Handles the edit button for the topic connection factory table. It takes the selected factory
 * and opens a WASTopicConnectionFactoryDialog on it. When the user confirms, it runs an
 * EditJMSConnectionFactoryCommand that carries both the old factory and the one the dialog
 * returns. The command goes through the page's command manager.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSConnectionFactoryCommand;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$18 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final TableViewer val$topicConnectionFactoryViewer;
	private final int val$wasLevel;
	private final JMSProvider val$provider;

	WebsphereJMSProviderEditorPage$18(WebsphereJMSProviderEditorPage this$0, TableViewer val$topicConnectionFactoryViewer, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$topicConnectionFactoryViewer = val$topicConnectionFactoryViewer;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}
	public void widgetSelected(SelectionEvent e) {
		// Only the first selected row is used. An empty selection gives null, which fails the
		// instanceof test below, so the press does nothing.
		Object sel = ((IStructuredSelection)val$topicConnectionFactoryViewer.getSelection()).getFirstElement();
		if (sel instanceof WASTopicConnectionFactory) {
			WASTopicConnectionFactory existingTCF = (WASTopicConnectionFactory) sel;
			// The selected factory is passed in so the dialog works on the existing entry rather
			// than a new one.
			WASTopicConnectionFactoryDialog dialog = new WASTopicConnectionFactoryDialog(this$0.getEditorSite().getShell(), existingTCF, this$0.config.getConfigModel());
			dialog.open();
			if (dialog.getReturnCode() == Dialog.OK && this$0.commandManager != null) {
				// The original object is handed over along with the dialog result, so the command
				// has both the entry being replaced and its replacement.
				this$0.commandManager.executeCommand(new  EditJMSConnectionFactoryCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, existingTCF, dialog.getFactory()));
			}
		}
	}
}
