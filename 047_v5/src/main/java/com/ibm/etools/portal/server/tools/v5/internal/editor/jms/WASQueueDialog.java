package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;

import org.eclipse.swt.widgets.Shell;

/**
 * WASQueueDialog class.
 * This dialog creates fields for a queue.
 */
public class WASQueueDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.jms.WASQueueDialog {
	/**
	 * WASQueueDialog constructor comment.
	 * @param parentShell
	 * @param queue
	 * @param existingNames
	 */
	protected WASQueueDialog(Shell parentShell, WASQueue queue, String[] existingNames) {
		// Passes existingNames through unchanged; the inherited dialog decides how they are used.
		super(parentShell, queue, existingNames);
	}
}
