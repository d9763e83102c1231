/*
 * Filters the Java element tree in the source-folder chooser so that it shows only the Java model,
 * valid WCM Java projects and source-kind package fragment roots. The Class objects it tests
 * against are cached in static fields of PersWizardFinishPage and loaded by name the first time a
 * filter is built.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class PackageRootFilter extends ViewerFilter
{
    private final PersWizardFinishPage owner;

    PackageRootFilter( PersWizardFinishPage owner_in )
    {
    	super();
	    owner = owner_in;
    }


	/**
	 * Each entry reuses the class cached on PersWizardFinishPage and calls loadClass only while
	 * that cache is null, so each lookup runs once for all filters and pages.
	 */
	private Class[] acceptedClasses = new Class[]
	{
		PersWizardFinishPage.javaModelClass == null
			? ( PersWizardFinishPage.javaModelClass = loadClass( "org.eclipse.jdt.core.IJavaModel" ) )
			: PersWizardFinishPage.javaModelClass,
		PersWizardFinishPage.packageFragmentRootClass == null
			? ( PersWizardFinishPage.packageFragmentRootClass = loadClass( "org.eclipse.jdt.core.IPackageFragmentRoot" ) )
			: PersWizardFinishPage.packageFragmentRootClass,
		PersWizardFinishPage.javaProjectClass == null
			? ( PersWizardFinishPage.javaProjectClass = loadClass( "org.eclipse.jdt.core.IJavaProject" ) )
			: PersWizardFinishPage.javaProjectClass,
		};


	/**
	 * Elements that match none of the cases, such as package fragments or plain files, return
	 * false and are hidden.
	 */
	public boolean select( Viewer viewer, Object parent, Object element )
	{
		if ( element instanceof IPackageFragmentRoot )
		{
			// only source folders are accepted, archives are filtered out
			try
			{
				return(
					( (IPackageFragmentRoot)element ).getKind() == IPackageFragmentRoot.K_SOURCE );
			}
			catch ( JavaModelException jme )
			{
				WizardEnvironment.handleThrowable( jme );
			}
			// A root whose kind cannot be read is reported and hidden instead of shown.
			return false;
		}

		for ( int i = 0; i < acceptedClasses.length; i++ )
		{
			// The array is never empty, so a Java project is decided on the first pass: it is
			// shown only if its underlying project passes the WCM check, whatever the accepted
			// classes are.
			if ( element instanceof IJavaProject )
			{
				return WCMPlugin.isValidWCMProject( ( (IJavaProject)element ).getProject() );
			}
			else if ( acceptedClasses[i].isInstance( element ) )
			{
				return true;
			}
		}
		return false;
	}


    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the call can be used
     * inside a field initializer.
     */
    static Class loadClass( String className )
    {
	    try
    	{
	    	return Class.forName( className );
	    }
	    catch ( ClassNotFoundException e )
    	{
	    	throw new NoClassDefFoundError( e.getMessage() );
    	}
    }
 
}
