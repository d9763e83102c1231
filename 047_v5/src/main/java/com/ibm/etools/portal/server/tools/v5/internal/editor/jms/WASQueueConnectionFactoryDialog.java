/*
 * Portal-package subclass of the websphere v5 queue connection factory dialog that adds no
 * behaviour of its own.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

import org.eclipse.swt.widgets.Shell;

public class WASQueueConnectionFactoryDialog extends com.ibm.etools.websphere.tools.v5.internal.editor.jms.WASQueueConnectionFactoryDialog {
	/**
	 * Protected, so only subclasses or same-package code can create it; all three arguments go to
	 * the parent unchanged.
	 */
	protected WASQueueConnectionFactoryDialog(Shell parentShell, WASQueueConnectionFactory queueCF, WASConfigurationModel model) {
		super(parentShell, queueCF, model);
	}
}
