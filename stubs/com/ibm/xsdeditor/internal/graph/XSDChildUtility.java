// Stand-in for the IDE's XSD editor (com.ibm.xsdeditor), a host program: only the members the
// project calls. The children shown below a type: the element declarations of a complex type's
// content, model groups taken apart.
package com.ibm.xsdeditor.internal.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDChildUtility {

	public static List getModelChildren(XSDTypeDefinition type) {
		List children = new ArrayList();
		if (type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle)
			addChildren(children, (XSDParticle) ((XSDComplexTypeDefinition) type).getContent());
		return children;
	}

	private static void addChildren(List children, XSDParticle particle) {
		if (particle.getContent() instanceof XSDElementDeclaration) {
			children.add(((XSDElementDeclaration) particle.getContent()).getResolvedElementDeclaration());
		} else if (particle.getContent() instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) particle.getContent()).getContents().iterator(); i.hasNext();)
				addChildren(children, (XSDParticle) i.next());
		}
	}
}
