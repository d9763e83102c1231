// Stand-in for the IDE's application server tools' file helper
// (com.ibm.etools.websphere.tools.internal.util.FileUtil), which no registry serves: only the
// members the project calls.
package com.ibm.etools.websphere.tools.internal.util;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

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

	/** The objects as text, joined by the separator (the project always passes false for the flag). */
	public static String getObjectArrayStr(Object[] objects, String separator, boolean flag) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < objects.length; i++)
			sb.append(i == 0 ? "" : separator).append(objects[i]);
		return sb.toString();
	}

	/** The parts of the text between the separators (the project always passes false for the flag). */
	public static Vector parseObjectArrayStr(String text, String separator, boolean flag) {
		Vector parts = new Vector();
		if (text != null)
			for (StringTokenizer st = new StringTokenizer(text, separator); st.hasMoreTokens();)
				parts.add(st.nextToken());
		return parts;
	}
}
