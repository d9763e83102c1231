/*
 * Handles the add button for topic connection factories. It opens an empty
 * WASTopicConnectionFactoryDialog over the editor's shell. When the user confirms, it runs an
 * AddJMSConnectionFactoryCommand through the page's command manager against the configuration.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJMSConnectionFactoryCommand;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$17 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final int val$wasLevel;
	private final JMSProvider val$provider;

	WebsphereJMSProviderEditorPage$17(WebsphereJMSProviderEditorPage this$0, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}
	public void widgetSelected(SelectionEvent e) {
		// Null as the existing factory marks this as a new entry; the configuration model also
		// goes to the dialog.
		WASTopicConnectionFactoryDialog dialog = new WASTopicConnectionFactoryDialog(this$0.getEditorSite().getShell(), null, this$0.config.getConfigModel());
		dialog.open();
		// Cancelling, or a page with no command manager, leaves the configuration untouched. The
		// cast below requires config to be a WPServerConfigurationWorkingCopy.
		if (dialog.getReturnCode() == Dialog.OK && this$0.commandManager != null) {
			this$0.commandManager.executeCommand(new AddJMSConnectionFactoryCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, dialog.getFactory()));
		}
	}
}
