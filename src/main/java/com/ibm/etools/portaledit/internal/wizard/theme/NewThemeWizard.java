/*
 * Collects theme settings over two pages, then hands them to a CreateThemeRunnable and runs it
 * through the wizard container. init stores the selection and sets the title, banner image and
 * progress monitor. addPages builds the theme page from that selection, then the skins page.
 * performFinish reads both pages, passes their values to the runnable's setters and runs it forked
 * and not cancelable.
 */
package com.ibm.etools.portaledit.internal.wizard.theme;

import com.ibm.etools.portaledit.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class NewThemeWizard extends Wizard implements INewWizard
{

	private IStructuredSelection selection;
	
	public NewThemePage pageNewTheme;
	public SelectSkinsPage pageSelectSkins;
	
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
	    this.selection = selection;
	    
	    //new theme wizard title and image
	    setWindowTitle(Messages.getString("_UI_NewThemeWizard.0")); //$NON-NLS-1$
        setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/wizban/newtheme_wiz")); //$NON-NLS-1$
    	
        //turn on the progress monitor
        setNeedsProgressMonitor(true);
	}
	
	 public boolean performFinish() {
	        try {
	            IWizardPage wp;
	            // Steps from the current page through getNextPage until that returns null; the
	            // loop body is empty, so only the side effects of those calls on the pages matter.
	            for (wp = getContainer().getCurrentPage(); wp != null; wp = wp
	                    .getNextPage())
	                ; // force all pages to commit changes

	            String source = pageNewTheme.getSource();
	            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	            IFolder target = root.getFolder(pageNewTheme.getFolderPath());
	            CreateThemeRunnable runnable = new CreateThemeRunnable();
	            runnable.setSource(source);
	            runnable.setSourceType(pageNewTheme.getSourceType());
	            // setTarget also takes the project from the folder, and the runnable uses that
	            // project to resolve the source folder and the portal nature.
	            runnable.setTarget(target);
	            
	            runnable.setTitle(pageNewTheme.getThemeTitle());
	            runnable.setTitleLanguage(pageNewTheme.getTitleLanguage());
	            runnable.setUniqueName(pageNewTheme.getUniqueName());
	            runnable.setAllowedSkins(pageSelectSkins.getAllowedSkins());
	            runnable.setDefaultSkin(pageSelectSkins.getDefaultSkin());
	            // Without a shell the runnable still logs its errors but shows no message boxes.
	            runnable.setShell(getContainer().getShell());
	            
	            // run extraction in background
	            getContainer().run(true, false, runnable);
	        } catch (InvocationTargetException e) {
	            // Exceptions thrown out of the runnable end up here; they are logged and shown,
	            // with the message added on a new line when there is one, and returning false
	            // keeps the wizard open.
	            UiPlugin.getDefault().log(e);
	            MessageBox msgBox = new MessageBox(getShell(), SWT.ICON_ERROR);
	            msgBox.setMessage( Messages.getString("_UI_NewThemeWizard.1")); //$NON-NLS-1$
	            if (e.getMessage() != null)
	                msgBox.setMessage( msgBox.getMessage() + "\n" + e.getMessage()); //$NON-NLS-1$
	            msgBox.open();
	            return false;
	        } catch (InterruptedException e) {
	            // swallow
	        }
	        // Returns false only when theme creation fails, so the user can retry.
	        return true;
	  }

	public void addPages()
	{
		pageNewTheme = new NewThemePage(selection);
		addPage(pageNewTheme);
		pageSelectSkins = new SelectSkinsPage();
		addPage(pageSelectSkins);
	}
}
