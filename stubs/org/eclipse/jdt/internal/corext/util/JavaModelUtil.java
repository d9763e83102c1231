// Stand-in for the JDT UI's internal org.eclipse.jdt.internal.corext.util.JavaModelUtil of the
// 3.0 line: finding a type by its fully qualified name hands on to the served Java model.
package org.eclipse.jdt.internal.corext.util;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JavaModelUtil {

	public static IType findType(IJavaProject project, String fullyQualifiedName) throws JavaModelException {
		return project.findType(fullyQualifiedName);
	}
}
