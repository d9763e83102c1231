// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// part of a message of a definition, typed by an XSD type or by an element declaration (either may be null).
package com.ibm.etools.wsdl;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class Part {
	private final String name;
	private final XSDTypeDefinition typeDefinition;
	private final XSDElementDeclaration elementDeclaration;
	private final Definition enclosingDefinition;

	public Part(Definition enclosingDefinition, String name, XSDTypeDefinition typeDefinition, XSDElementDeclaration elementDeclaration) {
		this.enclosingDefinition = enclosingDefinition;
		this.name = name;
		this.typeDefinition = typeDefinition;
		this.elementDeclaration = elementDeclaration;
	}

	public String getName() {
		return name;
	}

	public XSDTypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	public XSDElementDeclaration getElementDeclaration() {
		return elementDeclaration;
	}

	public Definition getEnclosingDefinition() {
		return enclosingDefinition;
	}
}
