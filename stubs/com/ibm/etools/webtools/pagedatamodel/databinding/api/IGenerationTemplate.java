// Stand-in for the IDE's page data binding API (com.ibm.etools.webtools.pagedatamodel.databinding.api):
// a template that generates a method body from the properties of an Interface.
package com.ibm.etools.webtools.pagedatamodel.databinding.api;

public interface IGenerationTemplate {

	public String generate(Interface in);
}
