// Stand-in for the IDE's Java bean wizard (com.ibm.etools.webtools.wizards.jbwizard.factory):
// the grouping of a bean node in the view, from its class name.
package com.ibm.etools.webtools.wizards.jbwizard.factory;

import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

public class NodeTypeFactory {
	public static final int SIMPLE = 0;
	public static final int ARRAY = 1;
	public static final int BEAN = 2;

	public static int getNodeGroupingType(JavaBeanPageDataNode node) {
		String className = node.getClassName();
		if (className == null || className.endsWith("[]")) { //$NON-NLS-1$
			return className == null ? SIMPLE : ARRAY;
		}
		if (className.indexOf('.') < 0 || className.startsWith("java.lang.")) { //$NON-NLS-1$
			return SIMPLE;
		}
		return BEAN;
	}
}
