/*
 * Handles the remove button for the queue table. It hands the first selected queue straight to a
 * RemoveJMSDestinationCommand, with no confirmation dialog, and runs it through the page's command
 * manager against the configuration.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJMSDestinationCommand;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$26 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final TableViewer val$queueViewer;
	private final int val$wasLevel;
	private final JMSProvider val$provider;
	
	WebsphereJMSProviderEditorPage$26(WebsphereJMSProviderEditorPage this$0, TableViewer val$queueViewer, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$queueViewer = val$queueViewer;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}

	public void widgetSelected(SelectionEvent e) {
		// When several rows are selected, only the first is removed. An empty selection, or a row
		// that is not a WASQueue, fails the instanceof test and nothing happens.
		Object sel = ((IStructuredSelection)val$queueViewer.getSelection()).getFirstElement();
		if (sel instanceof WASQueue) {
			WASQueue queue = (WASQueue) sel;
			// With no command manager the press is ignored. Otherwise config must be a
			// WPServerConfigurationWorkingCopy, or the cast throws.
			if (this$0.commandManager != null) {
				this$0.commandManager.executeCommand(new RemoveJMSDestinationCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, queue));
			}
		}
	}
}
