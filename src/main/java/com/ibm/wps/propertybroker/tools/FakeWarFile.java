package com.ibm.wps.propertybroker.tools;

/**
 * No WebSphere Portal required implementation of {@link AbstractWarFile}.
 */
public class FakeWarFile extends AbstractWarFile
{
	public FakeWarFile( String name )
	{
		super(name);
	}
	/**
	 * Definitions are appended in call order. Duplicates are kept because iPortlets is a list.
	 */
	public void addFakePortletDefinition( FakePortletDefinition fpd )
	{
		iPortlets.add(fpd);
	}
}
