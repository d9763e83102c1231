// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel): a task
// that the IDE runs on the code-behind class of a page.
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractJavaModelTask {

	public abstract void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException;
}
