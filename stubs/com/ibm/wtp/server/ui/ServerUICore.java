/* Stand-in for the IDE's server tools UI plug-in, a host plug-in (com.ibm.wtp.server.ui.ServerUICore): the label
 * provider of the workbench's server resources, which names them by their text and loads no icons;
 * only the members the project calls. */
package com.ibm.wtp.server.ui;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class ServerUICore {
	private static final ILabelProvider labelProvider = new LabelProvider();

	public static ILabelProvider getLabelProvider() {
		return labelProvider;
	}
}
