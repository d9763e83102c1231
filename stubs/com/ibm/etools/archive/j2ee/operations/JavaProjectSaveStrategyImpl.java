/* Stand-in for the IDE's save strategy of a jar into a Java project
 * (com.ibm.etools.archive.j2ee.operations.JavaProjectSaveStrategyImpl), a host framework: the project and
 * what is saved; writing into the workspace is the IDE's. Only the members the project calls. */
package com.ibm.etools.archive.j2ee.operations;

import com.ibm.etools.j2ee.commonarchivecore.strategy.SaveStrategy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class JavaProjectSaveStrategyImpl implements SaveStrategy {
	private final IProject project;
	private boolean includeProjectMetaFiles;
	private boolean includeImportedClasses;
	private IProgressMonitor monitor;

	public JavaProjectSaveStrategyImpl(IProject project) {
		this.project = project;
	}

	public void setIncludeProjectMetaFiles(boolean include) {
		includeProjectMetaFiles = include;
	}

	public void setShouldIncludeImportedClasses(boolean include) {
		includeImportedClasses = include;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
}
