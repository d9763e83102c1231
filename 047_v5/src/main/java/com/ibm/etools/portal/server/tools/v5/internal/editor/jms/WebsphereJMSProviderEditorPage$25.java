/*
 * Handles the edit button for the queue table. It takes the first selected queue, collects the
 * configuration's node names, and opens a WASQueueDialog on that queue. When the user confirms, it
 * runs an EditJMSDestinationCommand with the old queue and the dialog's destination through the
 * page's command manager.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJMSDestinationCommand;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$25 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final TableViewer val$queueViewer;
	private final int val$wasLevel;
	private final JMSProvider val$provider;

	WebsphereJMSProviderEditorPage$25(WebsphereJMSProviderEditorPage this$0, TableViewer val$queueViewer, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$queueViewer = val$queueViewer;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}
	public void widgetSelected(SelectionEvent e) {
		// Only the first selected row is used. An empty selection gives null, which fails the
		// instanceof test, so the press does nothing.
		Object sel = ((IStructuredSelection)val$queueViewer.getSelection()).getFirstElement();
		if (sel instanceof WASQueue) {
			WASQueue existingQueue = (WASQueue) sel;
			List names = this$0.config.getConfigModel().getAllNodeNames();
			// The array is sized to the list, so toArray fills it in place; three node names give
			// a length-3 array.
			String[] nodeNames = new String[names.size()];
			names.toArray(nodeNames);

			WASQueueDialog dialog = new WASQueueDialog(this$0.getEditorSite().getShell(), existingQueue, nodeNames);
			dialog.open();
			if (dialog.getReturnCode() == Dialog.OK && this$0.commandManager != null) {
				// The original queue goes along with the dialog result, so the command knows which
				// entry to replace. Cancelling, or having no command manager, changes nothing.
				this$0.commandManager.executeCommand(new  EditJMSDestinationCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, existingQueue, dialog.getDestination()));
			}
		}
	}
}
