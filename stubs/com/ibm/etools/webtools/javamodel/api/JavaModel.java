// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel), a host
// framework: a page's code-behind class kept as its imports, field declarations and method sources
// by name (only the members the project calls); it edits no compilation unit.
package com.ibm.etools.webtools.javamodel.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IWorkbenchPartSite;

public class JavaModel {
	private final List imports = new ArrayList();
	private final Map fields = new LinkedHashMap();
	private final Map methods = new LinkedHashMap();

	/** The reader is done with the model; it stays with its page while the page is open. */
	public void release() {
	}

	public List getImports() {
		return imports;
	}

	/** Field declarations by field name. */
	public Map getFields() {
		return fields;
	}

	/** Method sources by method name. */
	public Map getMethods() {
		return methods;
	}

	/** Runs the task on this model; the IDE runs it as a job of the part, here it runs at once. */
	public void runBackgroundJavaTaskAsJob(AbstractJavaModelTask task, IWorkbenchPartSite site) throws JavaModelException {
		task.executeTask(this, new NullProgressMonitor());
	}
}
