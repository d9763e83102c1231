// Stand-in for the IDE's structured source editor utilities (com.ibm.sse.model.util): the workspace
// file of a model, found by where its file is on disk; none without a workspace.
package com.ibm.sse.model.util;

import com.ibm.sse.model.IStructuredModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class ResourceUtil {
	public static IFile getFileFor(IStructuredModel model) {
		if (model == null || model.getBaseLocation() == null) {
			return null;
		}
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(model.getBaseLocation()));
		} catch (IllegalStateException noWorkspace) {
			return null;
		}
	}
}
