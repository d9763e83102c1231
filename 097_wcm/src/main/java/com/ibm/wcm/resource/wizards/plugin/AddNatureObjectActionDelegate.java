/*
 * Menu action on a selected resource that sets up the resource's project by running
 * AddNatureRunnable inside a progress dialog. The workbench hands it the active part and the
 * current selection through setActivePart and selectionChanged. run reads both fields, so it
 * relies on those calls having come first. Failures that escape the runnable are traced and shown
 * in an error dialog.
 */
package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.WizardEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class AddNatureObjectActionDelegate implements IObjectActionDelegate 
{

   private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";
   private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
   
   private IWorkbenchPart workbenchPart;
   private ISelection selection;

	public AddNatureObjectActionDelegate() 
	{}

   /**
    * @see IObjectActionDelegate#setActivePart
    */
   public void setActivePart(IAction action, IWorkbenchPart targetPart)
   {
      workbenchPart = targetPart;
   }
       
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) 
	{
      WizardEnvironment.traceEntry(AddNatureObjectActionDelegate.class,"run");

	     // The wrapper turns the raw selection into a single resource; a null result means there
	     // is no usable resource, which the else branch handles.
	     PersSelectionWrapper selWrap = new PersSelectionWrapper(selection);
      IResource tmpResource = selWrap.getResource();

      if (tmpResource != null)
      {
         IProject project = tmpResource.getProject();
		
		   Shell shell = workbenchPart.getSite().getShell();
		
		   // notifyOk is false, so the runnable shows no success message for this action; only its
		   // question and error dialogs reach the user.
		   AddNatureRunnable addNature = new AddNatureRunnable(project, shell, false);
	      
	      ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
	
	      try
	      {
		      // fork and cancelable are both false, so the runnable runs in the UI thread and
		      // cannot be cancelled; the runnable opens dialogs itself, which needs the UI thread.
		      pmd.run(false,false,addNature);
	      }
         catch(InterruptedException interrupted)
         {
            // Ignore
         }
	      catch(InvocationTargetException ie) 
	      {
         	// Reached only for failures the runnable does not catch itself, since it handles
         	// CoreException internally.
         	WizardEnvironment.handleThrowable(ie);  
   				MessageDialog.openError(shell,
   											 messages.getString("FAILED_TO_ADD_WCP_NATURE"),
   											 ie.getLocalizedMessage());
	      }
      }
      else
      {
         WizardEnvironment.trace("resource is null from context",(short) 0);
      }
      WizardEnvironment.traceExit(AddNatureObjectActionDelegate.class,"run");
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) 
	{
		this.selection = selection;
	}

}
