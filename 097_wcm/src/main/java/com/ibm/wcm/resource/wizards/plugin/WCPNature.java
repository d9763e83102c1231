package com.ibm.wcm.resource.wizards.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The WCP project nature.
 */
public class WCPNature implements IProjectNature
{
	/**
	 * Never read.
	 */
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n"
		+ "\n"
		+ "5724-B88\n"
		+ "\n"
		+ "\u00a9 Copyright Example Vendor Ltd.  2001, 2002";

	/** ID of the WCP project nature */
	public static final String NATURE_ID =
		WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier() + 
		".wcpnature";
	
	/** The project this nature is associated with */
	private IProject project;

	/**
	 * @see IProjectNature#configure()
	 */
	public void configure() throws CoreException
	{
	}

	/**
	 * @see IProjectNature#deconfigure()
	 */
	public void deconfigure() throws CoreException
	{
	}

	/**
	 * @see IProjectNature#getProject()
	 */
	public IProject getProject()
	{
		return project;
	}

	/**
	 * @see IProjectNature#setProject(IProject)
	 */
	public void setProject(IProject project)
	{
		this.project = project;
	}

	/**
	 * @return boolean true if the specified project is not null and has
	 * the Java nature
	 */
	public static boolean isValidProject(IProject project)
	{
		try
		{
			// Only the Java nature is checked. A null project gives false without calling
			// hasNature.
			return project != null && project.hasNature("org.eclipse.jdt.core.javanature");
		}
		catch (CoreException e)
		{
			// hasNature throws for projects that do not exist or are closed, and these count as
			// invalid.
			return false;
		}
	}
}
