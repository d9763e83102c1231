// Stand-in for the IDE's SDO tools (com.ibm.etools.webtools.sdo.actions), a host program: only the
// members the project calls. The IDE tells once how to set up a connector's libraries; here nothing
// opens.
package com.ibm.etools.webtools.sdo.actions;

import org.eclipse.swt.widgets.Shell;

public class ConfigureSDOLibsInfoHelper {

	public static void openInformationIfNecessary(String eisName, String helpContextId, Shell parent) {
	}
}
