/*
 * Applies a JMSServerInfo to a JMS server through the working copy's editJMSServer, and keeps the
 * info that call returns so that undo can pass it back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.messagingserver.JMSServer;

public class EditJMSServerCommand extends ConfigurationCommand {

	protected JMSServer server;
	protected JMSServerInfo info;
	protected JMSServerInfo oldInfo;
	/**
	 * This field hides the inherited config of the same name. The constructor sets it, so the
	 * calls below use the working-copy type.
	 */
	protected WPServerConfigurationWorkingCopy config;

	public EditJMSServerCommand(WPServerConfigurationWorkingCopy config,
			JMSServer server, JMSServerInfo info) {
		super(config);
		this.server    = server;
		this.info      = new JMSServerInfo(info);
		this.config    = config;
	}

	public boolean execute() {
		
		oldInfo = config.editJMSServer(server,info);
		return true;
		
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-ModifyJMSServerDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-ModifyJMSServerLabel");
	}

	public void undo() {
		config.editJMSServer(server,oldInfo);
	}

}
