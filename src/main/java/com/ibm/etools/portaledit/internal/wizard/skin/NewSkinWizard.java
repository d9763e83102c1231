package com.ibm.etools.portaledit.internal.wizard.skin;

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

/**
 * Implements the wizard to create a new skin.
 */
public class NewSkinWizard extends Wizard implements INewWizard
{

	//
	// Variables
	//
	/** Structured selection object which represents the selection on the Resource Navigator
	 * from with this wizard is invoked.
	 */
	private IStructuredSelection selection;
	
	/** NewSkinPage which contains the basic information to create a skin*/
	public NewSkinPage pageNewSkin;
	
	/** SelectThemesPage which displays the list of active themes and lets the user to
	 * select which themes that the new skin can be applied to.
	 */
	public SelectThemesPage pageSelectThemes;
	//
	// Logic
	//
	/**
	 * The constructor instanciates the object.
	 */
	public NewSkinWizard(){}
	
	/**
	 * Method declared on IWorkbenchWizard. Sets the params, window title, and default page image.
	 *
	 * @param workbench workbench
	 * @param selection current structured selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) 
	{
		// Kept for addPages, which passes it to NewSkinPage, so init must run before addPages.
		this.selection = selection;
		setWindowTitle(Messages.getString("_UI_NewSkinWizard.0")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(
				UiPlugin.getDefault().getImageDescriptor("/wizban/newskin_wiz"));
		// Needed because performFinish runs the skin creation through the container with progress.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * @see IWizard#performFinish()
	 */
	public boolean performFinish() 
	{
		try
		{
			// The loop body is empty. Its only effect is calling getNextPage() on each page from
			// the current one until it returns null.
			for (IWizardPage p = getContainer().getCurrentPage();
				p != null;
				p = p.getNextPage()) {}
			
			// Collect necessary parameters
			String source = pageNewSkin.getSource();
			
			IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace().getRoot();
			IFolder folder = wsRoot.getFolder(pageNewSkin.getFolderPath());
			
			CreateSkinRunnable runner = new CreateSkinRunnable();
			runner.setSource(source);
			runner.setSourceType(pageNewSkin.getSourceType());
			runner.setTarget(folder);
			runner.setTitle(pageNewSkin.getSkinTitle());
			runner.setTitleLanguage(pageNewSkin.getTitleLanguage());
			runner.setUniqueName(pageNewSkin.getUniqueName());
			runner.setAllowedThemes(pageSelectThemes.getAllowedThemes());
			runner.setShell(getContainer().getShell());
			// Forks the operation (fork true) with no cancel option. The runner carries all values
			// collected from both pages.
			getContainer().run(true, false, runner);
		}
		catch(InvocationTargetException e)
		{
			UiPlugin.getDefault().log(e);
			MessageBox mb = new MessageBox(getShell(), SWT.ICON_ERROR);
			mb.setMessage(Messages.getString("_UI_NewSkinWizard.1")); //$NON-NLS-1$
			// The generic message is replaced by the exception's own message when one exists.
			if (e.getMessage() != null)
				mb.setMessage(e.getMessage());
			mb.open();
			return false;
		}
		catch(InterruptedException e)
		{
			// An interruption also closes the wizard, with no message.
			return true;
		}
		// Returns false only when skin creation fails, so the user can retry.
		return true;
	}
	
	/**
	 * @see IWizard#addPages()
	 */
	public void addPages() {
		// performFinish reads both pages, so both must be added. The order here sets the page
		// sequence.
		pageNewSkin = new NewSkinPage(selection);
		addPage(pageNewSkin);
		pageSelectThemes = new SelectThemesPage();
		addPage(pageSelectThemes);
	}
}
