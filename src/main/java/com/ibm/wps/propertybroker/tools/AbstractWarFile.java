package com.ibm.wps.propertybroker.tools;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for a named group of portlet definitions. Subclasses fill iPortlets, and every element must
 * be a PBPortletDefinition because dumpInformation casts each one.
 */
public abstract class AbstractWarFile
{
	protected final String iName;
	protected final List iPortlets = new ArrayList();
	
	protected AbstractWarFile( String name )
	{
		iName = name;
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return iName;
	}
	
	/**
	 * @return Returns the iPortlets.
	 */
	public List getPortlets()
	{
		// Returns the field itself rather than a copy, so changes made by callers show up in this
		// object.
		return iPortlets;
	}
	
	/**
	 * dumps human readable information to the PrintStreeam.
	 * @param stream - the printstream to write the information to.
	 */
	public void dumpInformation( PrintStream stream )
	{
		stream.println(getName()+" : ");
		stream.println();

		List defs = getPortlets();
		Iterator ipts = defs.iterator();
		while(ipts.hasNext())
		{
			PBPortletDefinition pd = (PBPortletDefinition)ipts.next();
			pd.dumpInformation(stream,0);
			stream.println();
			stream.println();
		}		
	}	
}
