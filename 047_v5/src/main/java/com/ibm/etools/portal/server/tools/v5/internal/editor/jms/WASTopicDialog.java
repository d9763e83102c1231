package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;

import org.eclipse.swt.widgets.Shell;

/**
 * WASTopicDialog class.
 * This dialog creates fields for a topic.
 */
public class WASTopicDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.jms.WASTopicDialog {
	/**
	 * WASTopicDialog constructor comment.
	 * @param parentShell
	 * @param topic
	 */
	protected WASTopicDialog(Shell parentShell, WASTopic topic) {
		// Only forwards the topic to the inherited dialog; adds no behaviour of its own.
		super(parentShell, topic);
	}
}
