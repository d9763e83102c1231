/*
 * Turns a project into a WCP project in four progress steps. It adds whichever of the Java,
 * BeanInfo and WCP natures are missing, then rewrites the raw Java classpath by adding the
 * LIBS_V51X variable entries and dropping those in LIBS_TO_REMOVE. It then offers to move older
 * rule and collection folders to their current locations. The caller supplies the project, a shell
 * for dialogs and whether a success message is wanted. A CoreException from any step ends the run
 * and is reported in a dialog rather than thrown, so steps already done stay applied.
 */
package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.WizardEnvironment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class AddNatureRunnable implements IRunnableWithProgress
{
   private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
   private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
   
	private IProject project;
	private Shell shell;
	private boolean notifyOk;
	/**
	 * Each list holds classpath variable paths separated by semicolons; the first segment of each
	 * path names a classpath variable, such as PZN_PLUGINDIR.
	 */
	private static final String LIBS_V401 = "WCM_PLUGINDIR/lib/CTACompile.jar";
	private static final String LIBS_V50X = "WCM_PLUGINDIR/lib/wpcpauthor.jar;WCM_PLUGINDIR/lib/wpcpruntimecommon.jar;WCM_PLUGINDIR/lib/wpcpruntime.jar;WCM_PLUGINDIR/lib/wpcpquery_src.jar;WCM_PLUGINDIR/lib/wpcpresources.jar";
	private static final String LIBS_TO_REMOVE = LIBS_V401 + ";" + LIBS_V50X; 
	private static final String LIBS_V51X = "PZN_PLUGINDIR/lib/pznruntime.jar;PZN_PLUGINDIR/lib/pznresources.jar;PZN_PLUGINDIR/lib/pznquery_src.jar;PZN_PLUGINDIR/lib/pzncmresource.jar";

	
	public AddNatureRunnable(IProject project, Shell shell, boolean notifyOk)
	{
		this.project = project;
		this.shell = shell;
		this.notifyOk = notifyOk;
	}
	
	public void run(IProgressMonitor monitor)
	{
      WizardEnvironment.traceEntry(AddNatureRunnable.class,"run");
  
      try
      {
         // Total work is 4; worked(1) is called once at the start, after the natures are saved,
         // after the classpath is saved and after migration.
         monitor.beginTask(MessageFormat.format(messages.getString("ADDING_WCP_NATURE"),new String[] {project.getName()}),4);
          
         monitor.worked(1);

         IProjectDescription description = project.getDescription();
         List natures = new ArrayList();
         // The current ids are copied first because setNatureIds below replaces the whole list, so
         // any nature left out would be removed.
         natures.addAll(Arrays.asList(description.getNatureIds()));
			
			// Each id is added only when the project lacks it, so running the action again on a
			// converted project leaves the list unchanged.
			if(!project.hasNature("org.eclipse.jdt.core.javanature"))
			{
				natures.add("org.eclipse.jdt.core.javanature");
			}

			if(!project.hasNature("org.eclipse.jem.beaninfo.BeanInfoNature"))
			{
				natures.add("org.eclipse.jem.beaninfo.BeanInfoNature");
			}
						
			if(!project.hasNature(WCPNature.NATURE_ID))
			{
         	natures.add(WCPNature.NATURE_ID);		
			}
			         
         description.setNatureIds((String[])natures.toArray(new String[natures.size()]));

         project.setDescription(description,null);
     
     	    monitor.worked(1);

     	    monitor.setTaskName(MessageFormat.format(messages.getString("UPDATING_CLASSPATH"),new String[] {project.getName()}));
			IJavaProject javaProject = JavaCore.create(project);

			IClasspathEntry[] cp =  javaProject.getRawClasspath();
			List classPath = new ArrayList();
			classPath.addAll(Arrays.asList(cp));

			String pathvarlist = LIBS_V51X;
			WizardEnvironment.trace("classpath additions="+pathvarlist,(short) 1);
			// add new entries to classpath if missing
			StringTokenizer tokenizer = new StringTokenizer(pathvarlist, ";", false);
			while (tokenizer.hasMoreTokens()) {
			    String pathvar = tokenizer.nextToken();
				// Example: the token PZN_PLUGINDIR/lib/pznruntime.jar becomes a variable entry
				// whose path is resolved through the PZN_PLUGINDIR variable.
				IClasspathEntry v = JavaCore.newVariableEntry(new Path(pathvar), null, null );
				if (v != null) { // avoid invalid entries
					boolean exists = false;
					// check if v exists in the classpath
					for (int i=0;i< cp.length;i++) {
						// Compared against the original array, so entries the project already had
						// are not added twice.
						if ( cp[i].equals(v) ) {
							exists = true;
							break;
						}
					}
					if (!exists) classPath.add(v);
				}
			}

			// remove obsolete entries from classpath
			pathvarlist = LIBS_TO_REMOVE;
			WizardEnvironment.trace("classpath removals="+pathvarlist,(short) 1);
			tokenizer = new StringTokenizer(pathvarlist, ";", false);
			while (tokenizer.hasMoreTokens()) {
				Path pathvar = new Path(tokenizer.nextToken());
				for (int i=0;i< classPath.size();i++) {
					// A fresh entry is built for each comparison; matching relies on entry
					// equality, not identity.
					if ( classPath.get(i).equals(JavaCore.newVariableEntry(pathvar, null, null)) ) {
						classPath.remove(i);
					}
				}
			}
			
			// setRawClasspath replaces the project's whole raw classpath with the edited list.
			cp = (IClasspathEntry[])classPath.toArray(new IClasspathEntry[classPath.size()]);
			javaProject.setRawClasspath(cp,null);

			
     	    monitor.worked(1);
     	    
     	    // Migrate rule and collection folders if required
     	    IPath oldV42RuleFolder;
     	    IPath oldV42CollectionFolder;

     	    // Both older locations are computed for this project and checked separately, because
     	    // either folder may exist without the other.
     	    oldV42CollectionFolder = WCMPlugin.getV401ResourceCollectionPath(project);
     	    oldV42RuleFolder = WCMPlugin.getV401RulePath(project);
     	    IFolder oldFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(oldV42CollectionFolder);
     	    IFolder oldRuleFolder =  ResourcesPlugin.getWorkspace().getRoot().getFolder(oldV42RuleFolder);
     	    

			if (oldRuleFolder.exists() || oldFolder.exists())
			{
	      	    // ask user if he wants V4 folders migrated to new locations
	      		if (MessageDialog.openQuestion(
	      				shell,
	      				messages.getString("WCP_NATURE"),
	      				messages.getString("MIGRATE_V4_TO_V42_QUESTION"))) 
	      		{
	      			// go ahead and move the V4 folders to new locations
	      			monitor.setTaskName(messages.getString("MIGRATING_WEB_CONTENT_PUBLISHER_FOLDERS"));

					if (oldRuleFolder.exists())  {
						IPath v42RuleFolderPath =  WCMPlugin.getRulePath(project);
						// If the new location is already taken, an error is shown and this folder
						// stays put; the collection folder below is still handled.
						if ( ResourcesPlugin.getWorkspace().getRoot().getFolder(v42RuleFolderPath).exists() ) {
	      			    MessageDialog.openError(
	      					    shell,
	      					    messages.getString("Error"),
	      					    MessageFormat.format(messages.getString("MIGRATION_TARGET_EXISTS"), new String[] {v42RuleFolderPath.toString()})
	      					    );			
						} else {
							// force and keepHistory are true, so the move goes ahead even for
							// resources out of sync with the file system, and local history moves
							// with them.
							oldRuleFolder.move(v42RuleFolderPath, true, true, null);
						}
					}
					
					if (oldFolder.exists())  {
						IPath v42CollectionFolderPath = WCMPlugin.getResourceCollectionPath(project);
						if ( ResourcesPlugin.getWorkspace().getRoot().getFolder(v42CollectionFolderPath).exists() ) {
	      			    MessageDialog.openError(
	      					    shell,
	      					    messages.getString("Error"),
	      					    MessageFormat.format(messages.getString("MIGRATION_TARGET_EXISTS"), new String[] {v42CollectionFolderPath.toString()})
	      					    );			
						} else {
							oldFolder.move(v42CollectionFolderPath, true, true, null);
						}
					}
					
	      		}

			}

			monitor.worked(1);

            // The success message appears only when the caller asked for it and supplied a shell.
            if (shell != null && notifyOk)
			{

 			 	MessageDialog.openInformation(
						shell,
						messages.getString("WCP_NATURE"),
						MessageFormat.format(messages.getString("NATURE_SUCCESSFULLY_ADDED"),new String[] {project.getName()}));
			}
      }
      catch (CoreException ce)
      {
         WizardEnvironment.handleThrowable(ce);          
         // With no shell, the failure is only passed to handleThrowable.
         if(shell != null)
         {
			 ErrorDialog.openError(
               shell,
               messages.getString("Error"),
               messages.getString("FAILED_TO_ADD_WCP_NATURE"),
               ce.getStatus(),
               IStatus.ERROR | IStatus.WARNING);            	
         }
      }
      
      WizardEnvironment.traceExit(AddNatureRunnable.class,"run");
	}
		
}
