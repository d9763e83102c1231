/* Stand-in for the application server tools' J2C editor, a host plug-in
 * (com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CEditorUtil): the workspace's connector
 * projects; the IDE's workspace model is not here, so there are none. Only the members the project
 * calls. */
package com.ibm.etools.websphere.tools.v5.internal.editor.j2c;

import java.util.ArrayList;
import java.util.List;

public class J2CEditorUtil {
	public static List getConnectorModules() {
		return new ArrayList();
	}
}
