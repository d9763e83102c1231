/*
 * Handles the remove button for the topic connection factory table. It passes the first selected
 * factory straight to a RemoveJMSConnectionFactoryCommand, with no confirmation dialog, and runs
 * it through the page's command manager.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJMSConnectionFactoryCommand;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WebsphereJMSProviderEditorPage$19 extends SelectionAdapter {
	private final WebsphereJMSProviderEditorPage this$0;
	private final TableViewer val$topicConnectionFactoryViewer;
	private final int val$wasLevel;
	private final JMSProvider val$provider;
	
	WebsphereJMSProviderEditorPage$19(WebsphereJMSProviderEditorPage this$0, TableViewer val$topicConnectionFactoryViewer, int val$wasLevel, JMSProvider val$provider) {
		this.this$0 = this$0;
		this.val$topicConnectionFactoryViewer = val$topicConnectionFactoryViewer;
		this.val$wasLevel = val$wasLevel;
		this.val$provider = val$provider;
	}

	public void widgetSelected(SelectionEvent e) {
		// When several rows are selected, only the first is removed. An empty selection, or a row
		// of another type, fails the instanceof test and nothing happens.
		Object sel = ((IStructuredSelection)val$topicConnectionFactoryViewer.getSelection()).getFirstElement();
		if (sel instanceof WASTopicConnectionFactory) {
			WASTopicConnectionFactory tcf = (WASTopicConnectionFactory) sel;
			// With no command manager the press is ignored. Otherwise config must be a
			// WPServerConfigurationWorkingCopy, or the cast throws.
			if (this$0.commandManager != null) {
				this$0.commandManager.executeCommand(new RemoveJMSConnectionFactoryCommand((WPServerConfigurationWorkingCopy) this$0.config, val$wasLevel, val$provider, tcf));
			}
		}
	}
}
