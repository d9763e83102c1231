/*
 * Maps a filesystem path to a workspace file, parses that file as XML and finds its first
 * ResourceCollectionDefinition element, then opens the resource collection wizard on that element
 * in a blocking dialog. Each failure along the way, whether the file is not in the workspace,
 * cannot be read, cannot be parsed or has no such element, ends in an error dialog rather than an
 * exception.
 */
package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.NewResourceWizard;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorLauncher;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Invokes the Resource Collection Wizard when a HRF file is opened in the
 * editor.  This wizard allows the HRF to be edited using the
 * resource collection wizard notebook.
 */
public class HrfEditorLauncher implements IEditorLauncher {

	// copyright notice
	private static final String copyright =
		"Licensed Materials - Property of Example Corp" +
		"\n\n5724-B88" +
		"\n\n\u00A9 Copyright Example Corp.  2001, 2002";

	// resource bundle for localized text
	private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	/**
	 * Constructs an editor launcher.
	 */
	public HrfEditorLauncher() {
	}
	
	/**
	 * Opens the wizard.
	 * @param filePath The name of the HRF to edit
	 */
	public void open(IPath filePath) {
		IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = activeWorkbenchWindow.getShell();
		
		Element hrfRootElement = null;
		IWorkspace localWorld = ResourcesPlugin.getWorkspace();
		// A location can map to several workspace files, for example through linked folders; only
		// the first is used. An empty array means the path is outside the workspace or the
		// workspace has not seen it yet.
		IFile[] matchingFiles = localWorld.getRoot().findFilesForLocation(filePath);
		if (matchingFiles.length == 0) {
			MessageDialog.openError(
				shell,
				messages.getString("UNABLE_TO_OPEN_WIZARD_ON_SELECTION"),
				messages.getString("MAKE_SURE_WORKSPACE_IN_SYNC"));
			return;
		}
		IFile selectedFile = matchingFiles[0];
		InputStream resourceCollectionData = null;
		try {
			// getContents throws CoreException when the file is missing or not in sync with the
			// filesystem, which leads to the workspace-sync message below.
			resourceCollectionData = selectedFile.getContents();
			if (resourceCollectionData != null) {
				URL installURL = WCMPlugin.getDefault().getDescriptor().getInstallURL();
				String dtdPath = Platform.resolve(installURL).getPath() + "dtd";
				DOMParser parser = new DOMParser();
				// do not expand external general entities
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				// External entity lookups such as the DTD reference go through this resolver
				// instead of the parser's default lookup.
				EntityResolver entityResolver = new DTDClassLoaderEntityResolver();
				parser.setEntityResolver(entityResolver);
				parser.parse(new InputSource(resourceCollectionData));
				// The stream is closed as soon as parsing is done; the finally block still covers
				// the paths where parsing throws first.
				resourceCollectionData.close();
				Document hrfDocument = parser.getDocument();
				if (hrfDocument != null) {

					// Get the root element
					NodeList resourcecollectionNodeList = hrfDocument.getElementsByTagName("ResourceCollectionDefinition");
					if (resourcecollectionNodeList.getLength() > 0) {
						hrfRootElement = (Element)resourcecollectionNodeList.item(0);
					}
				}
			}
			// A null element here means the stream was null, there was no document, or no
			// definition element was present; all of these get the same invalid-HRF message.
			if (hrfRootElement != null) {
				NewResourceWizard resourceCollectionWizard = new NewResourceWizard(hrfRootElement);
				// The file is passed as the selection so the wizard knows which workspace file it
				// is editing.
				resourceCollectionWizard.init(activeWorkbenchWindow.getWorkbench(), new StructuredSelection(selectedFile));
				
				WizardDialog dialog = new WizardDialog(shell, resourceCollectionWizard);
				// With blocking on, open returns only after the wizard closes, so the finally
				// block runs after editing ends.
				dialog.setBlockOnOpen(true);
				dialog.open();
			}
			else {
				MessageDialog.openError(
					shell,
					messages.getString("UNABLE_TO_OPEN_WIZARD_ON_SELECTION"),
					messages.getString("HRF_NOT_VALID_FOR_REGENERATION"));
			}
		} catch (CoreException csx) {
			WizardEnvironment.handleThrowable(csx);
			ErrorDialog.openError(
				shell,
				messages.getString("UNABLE_TO_OPEN_WIZARD_ON_SELECTION"),
				messages.getString("MAKE_SURE_WORKSPACE_IN_SYNC"),
				csx.getStatus());
		} catch (IOException iox) {
			// Read and parse failures both use the regeneration title and the invalid-HRF message.
			WizardEnvironment.handleThrowable(iox);
			MessageDialog.openError(
				shell,
				messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
				messages.getString("HRF_NOT_VALID_FOR_REGENERATION"));
		} catch (SAXException saxx) {
			WizardEnvironment.handleThrowable(saxx);
			MessageDialog.openError(
				shell,
				messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
				messages.getString("HRF_NOT_VALID_FOR_REGENERATION"));
		} finally {
			if (resourceCollectionData != null) {
				try {
					resourceCollectionData.close();
				} catch (IOException closex) {
					WizardEnvironment.handleThrowable(closex);
				}
			}
		}
	}
}
