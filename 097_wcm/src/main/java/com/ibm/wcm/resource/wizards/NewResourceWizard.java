package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.codegen.GenerationRunnable;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.plugin.AddNatureRunnable;
import com.ibm.wcm.resource.wizards.plugin.IWorkspaceSelectionContext;
import com.ibm.wcm.resource.wizards.plugin.PersSelectionWrapper;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.plugin.WCPNature;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.w3c.dom.Element;

/**
 * Pages run in the order method, connection, notebook, finish; the connection page is skipped
 * unless the method page selects a new database.
 */
public class NewResourceWizard extends Wizard implements INewWizard {
    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Inc.  2001, 2002";

    /**
     * Field initializers run before the constructor body, so the constructors can already read
     * titles from this bundle.
     */
    private final ResourceBundle messages =
        WCMPlugin.getDefault().getDescriptor().getResourceBundle();
    private NewConnectionWizardPage connPage;
    private PersWizardNotebookPage notebookPage;
    private PersWizardMethodPage methodPage;
    private PersWizardFinishPage finishPage;
    protected IWorkbench workbench;
    private IStructuredSelection selection;
    private IWorkspaceSelectionContext workspaceContext;
    private Element resourceDefinitionElement = null;


    /**
     * With no resource element, the wizard starts on the default first page.
     */
    public NewResourceWizard() {
        super();
        this.setWindowTitle(messages.getString("RESOURCE_WIZARD_TITLE"));
        setDefaultPageImageDescriptor(WCMPlugin.getDefault().getImageDescriptor("contentuser_banner.gif"));
        setNeedsProgressMonitor(true);
    }
    /**
     * Construct a new resource wizard for the resource represented by the supplied element.
     * @param rsrcDefElement
     */
    public NewResourceWizard(Element rsrcDefElement) {
        super();
        this.setWindowTitle(messages.getString("RESOURCE_WIZARD_TITLE"));
        setDefaultPageImageDescriptor(WCMPlugin.getDefault().getImageDescriptor("contentuser_banner.gif"));
        setNeedsProgressMonitor(true);
        // A non-null element makes the wizard start on the notebook page.
        this.resourceDefinitionElement = rsrcDefElement;
    }
    
    /**
     * If a resource element was supplied, then return it.  Note that this
     * element is the root of the resource definition (id=*) of the portal resource file.
     * @return
     */
    public Element getResourceDefinitionElement() {
    	return resourceDefinitionElement;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // Saving state, closing connections and offering the nature happen only when generation
        // completed; otherwise false keeps the wizard open.
        WizardEnvironment.traceEntry(NewResourceWizard.class, "performFinish");

        IResourceModel resource = this.notebookPage.getResourceModel();
        IPath destPath          = finishPage.getSourcePath();
        // The project is the first path segment; for a source path "/Proj/src" the project is
        // "Proj".
        IProject destContainer =
           ResourcesPlugin.getWorkspace().getRoot().getProject(
              destPath.segment(0));
        boolean success = false;
        GenerationRunnable associateAction =
            new GenerationRunnable(
                resource,
                destContainer,
                destPath,
                getShell());
        try {
            // Runs in the UI thread and cannot be cancelled; an exception is logged and leaves
            // success false.
            getContainer().run(false, false, associateAction);
            success = associateAction.isComplete();
        } catch (Exception t) {
            WizardEnvironment.handleThrowable(t);
        }
        if (success) {
          saveState(this.getMethodPage().getProtocol());

            // Must follow saveState, since the connection page saves its settings from the
            // connection that this call closes and nulls.
            doDisconnectAll();

            try {
			  // The question is asked only when the project lacks the nature. Declining, or a
			  // failure while adding it, does not change the returned success.
			  if (!destContainer.hasNature(WCPNature.NATURE_ID)) { 
			  	/* We'll ask the user if they want to make this a content publishing project */
			  	WizardEnvironment.trace("project does not have nature", ITraceHandler.FINEST); 
			  	if (MessageDialog.openQuestion(getShell(),
					messages.getString("ADD_WCP_NATURE_QUESTION"), 
					MessageFormat.format(messages.getString("MAKE_CONTENT_PUBLISHER_PROJECT_QUESTION"),
						new String[] {destContainer.getName()}))) {
						WizardEnvironment.trace("adding nature", ITraceHandler.FINEST);
					AddNatureRunnable runnable = 
						new AddNatureRunnable(
							destContainer, getShell(), false);
            
					try {
						getContainer().run(false, false, runnable);
              
					  } catch (Exception t) { 
					  	WizardEnvironment.handleThrowable(t);
						 }
					}
				  }
			} catch (CoreException t) {
				WizardEnvironment.handleThrowable(t);
			}
		}
        WizardEnvironment.trace("exiting with success=" + success, ITraceHandler.FINE);
        WizardEnvironment.traceExit(NewResourceWizard.class, "performFinish");
        return success;
    }
    
    /**
     * Called on both finish and cancel; closes the connection page's connection and every non-null
     * domain.
     */
    public void doDisconnectAll() {
        WizardEnvironment.traceEntry(NewResourceWizard.class, "doDisconnectAll");
        getConnPage().closeRDBConnection();
        IDomain[] domains = getMethodPage().getAllDomains();
        for (int i=0; i<domains.length; i++) {
                if (domains[i] != null) {
                    domains[i].disconnect();
                }
            }
        WizardEnvironment.traceExit(NewResourceWizard.class, "doDisconnectAll");

    }

    /*
     * Save and persist the data/state that has been manipulated/
     * entered during the generation of the Portal/Personalization adapter.
     */
    public void saveState(String protocol) {
    	/* The MethodPage saves essential state */
    	this.getMethodPage().saveState(protocol);
        // Connection settings are saved only for the SQL protocol; a null protocol saves just the
        // method page state.
        if (protocol != null) {
          if (protocol.equals("SQL")) {

            this.getConnPage().saveState();
          }
        }
    }   
    public boolean performCancel() {
    	/* Important to disconnect from the database here (rather than just finish) */
        doDisconnectAll();
        return super.performCancel();	
    }
    /**
     * Finish is offered only on the finish page, when it has no next page and is complete; on
     * every other page it is disabled.
     */
    public boolean canFinish() {
    	/* If we're on the finish page, and it says it can flip to next page, don't display finish */
        if (getContainer().getCurrentPage() == this.getFinishPage() && !this.getFinishPage().canFlipToNextPage()) {
        	return this.getFinishPage().isPageComplete();
        }
        return false;
    }

    public void addPages() {
        WizardEnvironment.traceEntry(NewResourceWizard.class, "addPages");
        super.addPages();
        // All pages are built before the first addPage, so if any constructor throws, no page is
        // added.
        try {
          methodPage  = new PersWizardMethodPage("methodPage");
          connPage  = new NewConnectionWizardPage("connectionPage");
          notebookPage = new PersWizardNotebookPage("notebookPage");
          finishPage = new PersWizardFinishPage("finishPage");
            
          // This order is the default next and previous sequence that the super calls below
          // follow.
          addPage(methodPage);
          addPage(connPage);
          addPage(notebookPage);
          addPage(finishPage);
        } catch (Exception e) {
            WizardEnvironment.handleThrowable(e);
        }
        WizardEnvironment.traceExit(NewResourceWizard.class, "addPages");
    }
    
    public IWizardPage getStartingPage() {
    	IWizardPage startPage = null;
    	/* If we've opened this wizard with an element (e.g., we've been called from a resource definition), then 
    	/* start on the notebook page.  Otherwise, let the super's starting page determine the page */
    	if (getResourceDefinitionElement() != null) {
    		startPage = this.getNotebookPage();
    	} else {
    		startPage = super.getStartingPage();
    	}
    	return startPage;
    }
    /**
     * Returns the successor to the given page, or <code>null</code> if there is no successor.
     * The connection page is skipped when no new database is selected on the method page.
     *
     * @param page a page of this wizard
     * @return the next page, or <code>null</code> if none
     */
    public IWizardPage getNextPage(IWizardPage page) {
        IWizardPage next = null;
        if (page == methodPage) {
            if (methodPage.isNewDatabase()) {
              next = connPage;           
            } else {
              // A skipped connection page is marked complete, because on this path the user never
              // fills it in.
              connPage.setPageComplete(true);
              next = notebookPage;
            }
        } else {// invoke super behaviour
            next = super.getNextPage(page);
        }
        return next;
    }

    /**
     * Returns the predecessor to the given page, or <code>null</code> if there is no predecessor.
     * The connection page is skipped when no new database is selected on the method page.
     *
     * @param page a page of this wizard
     * @return the previous page, or <code>null</code> if none
     */
    public IWizardPage getPreviousPage(IWizardPage page) {
        IWizardPage next = null;
        // Going back from the notebook returns to the method page when the connection page was
        // skipped; otherwise super returns the connection page.
        if (page == notebookPage && !methodPage.isNewDatabase()) {
            next = methodPage;
        } else {// invoke super behaviour
            next = super.getPreviousPage(page);
        }
        return next;
    }

    /**
     * Returns the connPage.
     * @return NewConnectionWizardPage
     */
    public NewConnectionWizardPage getConnPage() {
        return connPage;
    }

    /**
     * Returns the methodPage.
     * @return PersWizardMethodPage
     */
    public PersWizardMethodPage getMethodPage() {
        return methodPage;
    }

    /**
     * Returns the notebookPage.
     * @return PersWizardNotebookPage
     */
    public PersWizardNotebookPage getNotebookPage() {
        return notebookPage;
    }

    /**
     * Returns the finishPage.
     * @return PersWizardFinishPage
     */
    public PersWizardFinishPage getFinishPage() {
        return finishPage;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        WizardEnvironment.traceEntry(NewResourceWizard.class, "init");
        this.workbench = workbench;
        this.workspaceContext = new PersSelectionWrapper(selection);
        WizardEnvironment.traceExit(NewResourceWizard.class, "init");
    }
    
    
    public IWorkspaceSelectionContext getWorkspaceContext() {
        return workspaceContext;
    } 

    /**
     * Returns the dialog's return code. throwable must be non-null; with includeClassName the
     * detail reads like "java.sql.SQLException: message".
     */
    public int showError(
        String message,
        Throwable throwable,
        boolean includeClassName) {
            return ErrorDialog.openError(
                    getShell(),
                    messages.getString("Error"),
                    message,
                    new Status(
                        Status.ERROR,
                        WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(),
                        0,
                        (includeClassName
                            ? throwable.getClass().getName() + ": "
                            : "")
                            + throwable.getLocalizedMessage(),
                        throwable));
    }
}
