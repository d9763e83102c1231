// Stand-in for the IDE's Java code model of page code (com.ibm.etools.webtools.javamodel): a change
// to a code-behind class.
package com.ibm.etools.webtools.javamodel.api;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public interface IJavaCommand {

	public void execute(JavaModel model, IProgressMonitor monitor) throws JavaModelException;
}
