/*
 * Handles the add button for queues. It reads every node name from the configuration model and
 * opens an empty WASQueueDialog with those names. When the user confirms, it runs an
 * AddJMSDestinationCommand with the dialog's destination through the page's command manager.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJMSDestinationCommand;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$24 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final int val$wasLevel;
	private final JMSProvider val$provider;

	WebsphereJMSProviderEditorPage$24(WebsphereJMSProviderEditorPage this$0, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}

	public void widgetSelected(SelectionEvent e) {
		List names = this$0.config.getConfigModel().getAllNodeNames();
		// The array is sized to the list, so toArray fills it in place. For example, three node
		// names give a length-3 array, and an empty list gives a zero-length array.
		String[] nodeNames = new String[names.size()];
		names.toArray(nodeNames);
		
		WASQueueDialog dialog = new WASQueueDialog(this$0.getEditorSite().getShell(), null, nodeNames);
		dialog.open();
		// Cancelling, or a page with no command manager, adds nothing. The cast below requires
		// config to be a WPServerConfigurationWorkingCopy.
		if (dialog.getReturnCode() == Dialog.OK && this$0.commandManager != null) {
			this$0.commandManager.executeCommand(new AddJMSDestinationCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, dialog.getDestination()));
		}
	}
}
