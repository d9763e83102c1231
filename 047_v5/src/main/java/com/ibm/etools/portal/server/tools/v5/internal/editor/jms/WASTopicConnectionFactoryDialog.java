/*
 * Portal-package subclass of the websphere v5 topic connection factory dialog that adds no
 * behaviour of its own.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

import org.eclipse.swt.widgets.Shell;

public class WASTopicConnectionFactoryDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.jms.WASTopicConnectionFactoryDialog {
	/**
	 * Protected, so only subclasses or same-package code can create it; the shell, topic factory
	 * and model go to the parent unchanged.
	 */
	protected WASTopicConnectionFactoryDialog(Shell parentShell, WASTopicConnectionFactory topicCF,  WASConfigurationModel model) {
		super(parentShell, topicCF, model);
	}
}
