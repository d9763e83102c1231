/*
 * Drives the new WML file wizard. init sets the window title and turns on the progress monitor,
 * and addPages builds the single WML creation page. performFinish has that page create the file,
 * selects it in the current view, then opens it in an editor. The page is kept in a field, so
 * performFinish relies on addPages having run first.
 */
package com.ibm.pvctools.wml;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.dialogs.DialogUtil;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Main wizard for creating new WML files.
 */
public class NewWMLFileWizard extends
                              BasicNewResourceWizard
{	
    public static final String copyright = "Product #5724-C94, #5724-C88, (C) COPYRIGHT Acme Widgets Inc., 2002, 2003.All Rights Reserved * Licensed Materials - Property of Acme Widgets Inc.US Government Users Restricted Rights - Use, duplication or disclosurerestricted by GSA ADP Schedule Contract with Acme Widgets Inc.";

    /**
     * Created in addPages and read in performFinish, so it is null until addPages runs.
     */
    private WizardNewWMLFileCreationPage mainPage;
   
    public void init(IWorkbench workbench, IStructuredSelection currentSelection)
    {
        super.init(workbench, currentSelection);
        setWindowTitle(WMLPlugin
          .getResourceStr("NewWizards.WML.Window.title")); //$NON-NLS-1$
        // Asks the wizard dialog to reserve a progress monitor area for work done on finish.
        setNeedsProgressMonitor(true);
    }
	
    /**
     * Adding the page to the wizard.
     */
    public void addPages()
    {
        super.addPages();
        mainPage = new WizardNewWMLFileCreationPage(
            "newFilePage1",//$NON-NLS-1$
            getSelection());
        mainPage.setTitle(WMLPlugin
          .getResourceStr("NewWizards.WML.Page.title")); //$NON-NLS-1$
        mainPage.setDescription(WMLPlugin
          .getResourceStr("NewWizards.WML.Page.description")); //$NON-NLS-1$
        addPage(mainPage);		
    }
    
    protected void initializeDefaultPageImageDescriptor()
    {
        String iconPath = "icons/";    //$NON-NLS-1$
        // The display's colour depth picks the icon set: a depth of 8 gives
        // icons/full/newWML_wiz_title.gif, while a depth of 4 or less gives
        // icons/basic/newWML_wiz_title.gif.
        int depth = Display.getCurrent().getIconDepth();
        if (depth > 4)
            iconPath += "full/";    //$NON-NLS-1$
        else
            iconPath += "basic/";    //$NON-NLS-1$
        try
        {
            // The image path is resolved against the root entry of this plugin's own bundle.
            URL installURL = Platform.getBundle("com.ibm.pvctools.wml").getEntry("/"); //$NON-NLS-1$
            URL url = new URL(installURL, iconPath + "newWML_wiz_title.gif"); //$NON-NLS-1$
            setDefaultPageImageDescriptor(ImageDescriptor.createFromURL(url));
        }
        catch (MalformedURLException e)
        {
            ;
        }
    }
        
    /**
     * This method is called when 'Finish' button is pressed in
     * the wizard. It creates the new file and opens it in an editor.
     */
    public boolean performFinish()
    {
        // Writes the name back with .wml appended, so a typed name like index becomes index.wml
        // before createNewFile reads it.
        mainPage.setFileName(mainPage.getFileName());
        // create the new file
        IFile file = mainPage.createNewFile();
        // A null file means creation did not succeed, and returning false keeps the wizard open.
        if (file == null)
            return false;
        // Select the new file resource in the current view.
        selectAndReveal(file);
        // Open editor on new file.
        IWorkbenchWindow dw = getWorkbench().getActiveWorkbenchWindow();
        try
        {
            IWorkbenchPage page = dw.getActivePage();
            // With no active page the file still exists, but no editor is opened.
            if (page != null)
                IDE.openEditor(page, file);
        }
        catch (PartInitException e)
        {
            DialogUtil.openError(
                dw.getShell(),
                WMLPlugin.getResourceStr("NewWizards.WML.editor.cannotopen"), //$NON-NLS-1$
                e.getMessage(),
                e);
        }
        // A failure to open the editor is shown in a dialog but still ends the wizard, because the
        // file has already been created.
        return true;
    }
   
}
