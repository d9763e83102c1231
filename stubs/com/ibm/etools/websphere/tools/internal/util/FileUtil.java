// Stand-in for the IDE's application server tools' file helper
// (com.ibm.etools.websphere.tools.internal.util.FileUtil), which no registry serves: only the
// members the project calls.
package com.ibm.etools.websphere.tools.internal.util;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

public class FileUtil {

	/** The directory or archive the bundle is installed from, or null when it cannot be found. */
	public static String getBundleFullLocationPath(Bundle bundle) {
		try {
			return FileLocator.getBundleFile(bundle).getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}
}
