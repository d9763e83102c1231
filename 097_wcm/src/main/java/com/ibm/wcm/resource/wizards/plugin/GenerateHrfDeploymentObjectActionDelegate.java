package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.codegen.GenerationRunnable;
import com.ibm.wcm.resource.wizards.codegen.schemes.IGenerationScheme;
import com.ibm.wcm.resource.wizards.dialogs.ListSingleSelectionDialog;
import com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A delegate for the pop-up action that regenerates the code for the
 * selected resource collection.  Supports both a single selected resource
 * collection and a folder containing resource collections.
 */
public class GenerateHrfDeploymentObjectActionDelegate implements IObjectActionDelegate {

	// resource bundle for localized text
	private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	// the active workbench part
	private IWorkbenchPart workbenchPart;
	
	// the current selection
	private ISelection selection;
	
	/**
	 * Constructs a delegate.
	 */
	public GenerateHrfDeploymentObjectActionDelegate() {
		super();
	}

	/**
	 * Sets the active workbench part.
	 * @param action Unused
	 * @param targetWorkbenchPart The active workbench part
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetWorkbenchPart) {
		workbenchPart = targetWorkbenchPart;
	}
	
	/**
	 * Runs the delegate.  Invokes the code generation on the source folder
	 * containing the current selection.
	 * @param action Unused
	 */
	public void run(IAction action) {
		// The entry trace always runs, but the exit trace at the end is skipped when the
		// source-folder dialog is cancelled or returns nothing.
		WizardEnvironment.traceEntry(GenerateHrfDeploymentObjectActionDelegate.class, "run");
		IWorkspaceSelectionContext selectionContext = new PersSelectionWrapper(selection);
		Shell shell = workbenchPart.getSite().getShell();
		// This default source folder comes from the selection. It is replaced only when the
		// project has more than one source folder and the user picks one.
		String sourcePath = selectionContext.getSourcePath();
		WizardEnvironment.trace("default sourcePath=" + sourcePath, (short) 1);
		String[] sourcePaths = null;
		IResource selectedResource = selectionContext.getResource();
		if (selectedResource != null) {
			IProject project = selectedResource.getProject();
			if (project != null) {
				IJavaProject javaProject = JavaCore.create(project);
				IClasspathEntry[] classpathEntries;
				try {
					// Passing true skips classpath entries that cannot be resolved instead of
					// throwing.
					classpathEntries = javaProject.getResolvedClasspath(true);
					List sourcePathList = new ArrayList();
					for (int i = 0; i < classpathEntries.length; i++) {
						WizardEnvironment.trace(
							"found classpathEntry=" + classpathEntries[i].toString(),
							(short) 2);
						// Only source-folder entries are kept. Their paths are workspace-absolute,
						// such as "/proj/src".
						if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
							WizardEnvironment.trace(
								"classpathEntry is source path",
								(short) 2);
							sourcePathList.add(classpathEntries[i].getPath().toString());
						}
					}
					sourcePaths = (String[])sourcePathList.toArray(new String[sourcePathList.size()]);
				} catch (JavaModelException jme) {
					// On failure sourcePaths stays null, so the default source path from the
					// selection is used.
					WizardEnvironment.handleThrowable(jme);
				}
			}
		}

		// With zero or one source folder no question is asked and the default source path stands,
		// even if the single source folder differs from it.
		if (sourcePaths != null && sourcePaths.length > 1) {
			IStructuredContentProvider selectSourceContentProvider = new IStructuredContentProvider() {
				public Object[] getElements(Object inputElement) {
					// The viewer input is the String[] of source paths itself, so each path
					// becomes one list element.
					return (Object[])inputElement;
				}
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
				public void dispose() {}
			};
			SelectionDialog sourceDialog = new ListSingleSelectionDialog(
				shell,
				sourcePaths,
				selectSourceContentProvider,
				new LabelProvider(),
				messages.getString("SOURCE_FOLDER_TITLE"),
				messages.getString("SOURCE_FOLDER_DIALOG_MESSAGE"));

			// Cancelling the dialog ends the action before anything is generated.
			if (sourceDialog.open() != SelectionDialog.OK) {
				return;
			}
			
			Object[] selectedSourcePaths = sourceDialog.getResult();
			if (selectedSourcePaths.length > 0) {
				sourcePath = selectedSourcePaths[0].toString();
			}
			else {
				return;
			}
		}
		// A selection that is neither a folder nor a file, including a project or no resource at
		// all, generates nothing.
		if (selectedResource instanceof IFolder) {
			generate(
				(IFolder)selectedResource,
				selectedResource.getProject(),
				sourcePath,
				selectionContext.getPackageFragment(),
				shell);
		}
		else if (selectedResource instanceof IFile) {
			generate(
				(IFile)selectedResource,
				selectedResource.getProject(),
				sourcePath,
				selectionContext.getPackageFragment(),
				shell);
		}
		WizardEnvironment.traceExit(GenerateHrfDeploymentObjectActionDelegate.class, "run");
	}

	/**
	 * Generate the code from the current selection.  Assumes that anything
	 * in the selection is a resource collection definition.  Identifies all
	 * resource collections located anywhere, including sub-folders, within
	 * the selected folder and invokes the <code>generate()</code> method
	 * on each one.
	 * @param selectedFolder The selected folder
	 * @param jProject The active project
	 * @param sourcePath The source folder for the code
	 * @param packageFragment The package prefix for the code
	 * @param shell The active shell
	 */
	protected void generate(IFolder selectedFolder, IProject jProject, String sourcePath, String packageFragment, Shell shell) {
		// This recurses through all sub-folders. A CoreException from members() stops only the
		// folder whose listing failed, because each nested call catches its own.
		try {
			String normalizedPackageFragment;
			String selectedFragment;
			IResource[] resources = selectedFolder.members();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i] instanceof IFolder) {
					// members() returns direct children only, so this is the child's own name. For
					// example, child "/p/res/sub" under "/p/res" gives "sub", and with
					// packageFragment "com.x" the result is "com.x.sub".
					selectedFragment = resources[i].getFullPath().removeFirstSegments(selectedFolder.getFullPath().segmentCount()).toString().replace('/', '.');
					if (packageFragment == null || packageFragment.length() == 0) {
						normalizedPackageFragment = selectedFragment;
					}
					else {
						normalizedPackageFragment = packageFragment + '.' + selectedFragment;
					}
					generate(
						(IFolder)resources[i],
						jProject,
						sourcePath,
						normalizedPackageFragment,
						shell);
				}
				else if (resources[i] instanceof IFile) {
					// Only files whose extension is "hrf", in any letter case, are regenerated.
					// Files without an extension are skipped.
					if (((IFile)resources[i]).getFileExtension() != null
					&& ((IFile)resources[i]).getFileExtension().equalsIgnoreCase("hrf")) {
						// A direct child's relative path has one segment, so dropping two segments
						// leaves "". The fragment then becomes "com.x." when packageFragment is
						// "com.x", or "" when it is empty.
						selectedFragment = resources[i].getFullPath().removeFirstSegments(selectedFolder.getFullPath().segmentCount()).removeLastSegments(2).toString().replace('/', '.');
						if (packageFragment == null || packageFragment.length() == 0) {
							normalizedPackageFragment = selectedFragment;
						}
						else {
							normalizedPackageFragment = packageFragment + '.' + selectedFragment;
						}
						generate(
							(IFile)resources[i],
							jProject,
							sourcePath,
							normalizedPackageFragment,
							shell);
					}
				}
			}
		}
		catch (CoreException csx) {
			WizardEnvironment.handleThrowable(csx);
		}
	}
	
	/**
	 * Generate the code from the current selection.  Assumes that the selected
	 * file is a resource collection definition.  Generates the code using
	 * a progress dialog and then offers to add the WCP nature to the project.
	 * Before generating the code, validates the resource collection data model.
	 * Do not go forward with the code generation if the validation fails.
	 * @param selectedFile The resource collection file for this invocation
	 * @param jProject The active project
	 * @param sourcePath The source folder for the code
	 * @param packageFragment The package prefix for the code
	 * @param shell The active shell
	 */
	protected void  generate(IFile selectedFile, IProject jProject, String sourcePath, String packageFragment, Shell shell) {
		// This strips the trailing dot that the folder recursion appends, so "com.x." becomes
		// "com.x".
		if (packageFragment != null && packageFragment.endsWith(".")) {
			packageFragment = packageFragment.substring(0, packageFragment.length() - 1);
		}
		ResourceModelImpl resourceModel = new ResourceModelImpl(null);
		
		Element hrfRootElement = null;
		InputStream resourceCollectionData = null;
		try {
			// getContents() throws CoreException when the file is not local or is out of sync with
			// the file system. That is why the handler below asks the user to sync the workspace.
			resourceCollectionData = selectedFile.getContents();
			if (resourceCollectionData != null) {
				URL installURL = WCMPlugin.getDefault().getDescriptor().getInstallURL();
				String dtdPath = Platform.resolve(installURL).getPath() + "dtd";
				DOMParser parser = new DOMParser();
				// do not expand external general entities
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				EntityResolver entityResolver = new DTDClassLoaderEntityResolver();
				// External entity and DTD lookups are offered to this resolver before any default
				// lookup.
				parser.setEntityResolver(entityResolver);
				parser.parse(new InputSource(resourceCollectionData));
				Document hrfDocument = parser.getDocument();
				if (hrfDocument != null) {

					// Get the root element
					NodeList resourcecollectionNodeList = hrfDocument.getElementsByTagName("ResourceCollectionDefinition");
					if (resourcecollectionNodeList.getLength() > 0) {
						hrfRootElement = (Element)resourcecollectionNodeList.item(0);
					}
				}
			}
			if (hrfRootElement != null) {

				// initialize the resource collection model
				IStatus descriptorStatus = resourceModel.initializeFromDOM(hrfRootElement);
				resourceModel.setPackageName(packageFragment);
				// ErrorDialog opens only when the status matches the mask, so an OK status shows
				// nothing here.
				ErrorDialog.openError(
					shell,
					messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
					messages.getString("PROBLEMS_OCCURED_READING_RESOURCE_DEFINITION_FROM_HRF"),
					descriptorStatus,
					IStatus.INFO | IStatus.WARNING | IStatus.ERROR);

				// check for descriptor errors and informational messages
				if (descriptorStatus.getSeverity() == IStatus.OK || descriptorStatus.getSeverity() == IStatus.INFO) {

					// This point is reached only when the descriptor status is OK or INFO, so a
					// WARNING also stops regeneration. A MultiStatus starts at OK and takes the
					// worst severity of its children, and every check below adds an ERROR. Any
					// finding therefore blocks generation.
					MultiStatus inputErrors = new MultiStatus(WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(), IStatus.OK, messages.getString("RESOURCE_DEFINITION_INCOMPLETE"), null);

					// check for general errors
					String inputError = resourceModel.checkDataModelStatus();
					if (inputError != null && inputError.length() > 0) {
						inputErrors.add(new Status(IStatus.ERROR, WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(), 0, inputError, null));
					}
					
					// check whether the deployment protocol supports multiple tables
					if (resourceModel.getResourceTables().length > 1
					&& ! ExtensionsMitigator.isMultiTableSelectSupported(resourceModel.getDeploymentProtocol())) {
						inputError = messages.getString("UI_ER_MULTIPLE_TABLES_NOT_SUPPORTED_BY_DEPLOYMENT_PROTOCOL");
						inputErrors.add(new Status(IStatus.ERROR, WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(), 0, inputError, null));
					}
					
					// check for display name collisions
					inputError = resourceModel.checkForDisplayNameCollisions();
					if (inputError != null && inputError.length() > 0) {
						inputErrors.add(new Status(IStatus.ERROR, WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(), 0, inputError, null));
					}
					
					// check for other output model errors
					IGenerationScheme[] generationSchemes = new IGenerationScheme[] {
						ExtensionsMitigator.getRuntimeGenerationScheme(resourceModel.getDeploymentProtocol()),
						ExtensionsMitigator.getAuthorGenerationScheme(resourceModel.getAuthoringProtocol())
					};
					// This validates the model against both the runtime and the authoring
					// generation schemes before any code is written.
					inputError = WizardEnvironment.checkOutputModelStatus(generationSchemes, resourceModel);
					if (inputError != null && inputError.length() > 0) {
						inputErrors.add(new Status(IStatus.ERROR, WCMPlugin.getDefault().getDescriptor().getUniqueIdentifier(), 0, inputError, null));
					}
					
					// display any input errors
					ErrorDialog.openError(
						shell,
						messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
						messages.getString("EDIT_RESOURCE_MODEL_TO_CORRECT_ERRORS"),
						inputErrors,
						IStatus.INFO | IStatus.WARNING | IStatus.ERROR);
				
					// check if there are any errors (as opposed to just warnings)
					if (inputErrors.getSeverity() == IStatus.OK || inputErrors.getSeverity() == IStatus.INFO) {
						GenerationRunnable generationRunnable = new GenerationRunnable(
							resourceModel,
							jProject,
							new Path(sourcePath),
							shell);
						ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);
						try {
							// fork=false runs the generation in the UI thread, and
							// cancelable=false gives the user no cancel button. Failures from the
							// runnable arrive wrapped in InvocationTargetException.
							progressMonitorDialog.run(false, false, generationRunnable);
						} catch (InterruptedException itx) {
							// operation interrupted; nothing to do
						} catch (InvocationTargetException itex) {
							WizardEnvironment.handleThrowable(itex);
							MessageDialog.openError(
								shell,
								messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
								itex.getLocalizedMessage());
						}
						// The nature offer follows whether or not the generation above failed. It
						// is made only when the descriptor status is fully OK, so INFO messages
						// skip it.
						if (descriptorStatus.isOK()) {
							try {
								if (! jProject.hasNature(WCPNature.NATURE_ID)) {
									WizardEnvironment.trace("project does not have nature", (short) 2);
									String title = messages.getString("ADD_WCP_NATURE_QUESTION");
									// The project name fills placeholder {0} of the localized
									// question.
									String message = MessageFormat.format(messages.getString("MAKE_CONTENT_PUBLISHER_PROJECT_QUESTION"), new String[] {jProject.getName()});
									if (MessageDialog.openQuestion(shell, title, message)) {
										WizardEnvironment.trace("adding nature", (short) 2);
										AddNatureRunnable addNatureRunnable = new AddNatureRunnable(jProject, shell, false);
										ProgressMonitorDialog addNatureDialog = new ProgressMonitorDialog(shell);
										try {
											addNatureDialog.run(false, false, addNatureRunnable);
										}
										catch (Exception ex) {
											WizardEnvironment.handleThrowable(ex);
										}
									}
								}
							}
							catch (CoreException coreException) {
								WizardEnvironment.handleThrowable(coreException);
							}
						}
					}
				}
			}
			else {
				// This message covers empty contents, a missing document, or no
				// ResourceCollectionDefinition element.
				MessageDialog.openError(
					shell,
					messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
					messages.getString("HRF_NOT_VALID_FOR_REGENERATION"));
			}
		} catch (CoreException csx) {
			WizardEnvironment.handleThrowable(csx);
			ErrorDialog.openError(
				shell,
				messages.getString("UNABLE_TO_REGENERATE_RESOURCE_COLLECTION"),
				messages.getString("MAKE_SURE_WORKSPACE_IN_SYNC"),
				csx.getStatus());
		} catch (IOException iox) {
			// Read errors and parse errors report the same invalid-HRF message as a missing root
			// element.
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
				} catch (IOException closeException) {
					WizardEnvironment.handleThrowable(closeException);
				}
			}
		}
	}
	
	/**
	 * Notifies this delegate of a change in the selection.
	 */
	public void selectionChanged(IAction action, ISelection newSelection) {
		// The stored selection is read by run(), which also takes its shell from the part set in
		// setActivePart.
		selection = newSelection;
	}
}
