/*
 * Captures a workbench selection and works out, from its first element, the selected resource, its
 * project, a source folder and a Java package name. The constructor stores the selection and, when
 * it is non-null, runs initializeValuesFromSelection. That method first resolves the resource
 * through initializeSelectedResource and then scans the project's resolved classpath and its
 * resource collection paths. The getters only read the fields filled by that pass, and return
 * empty strings when nothing was found. The multi-selection queries read the stored selection
 * again on each call and do not depend on that pass.
 */
package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.WizardEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Wrapper for the ISelection object.
 */
public class PersSelectionWrapper implements IWorkspaceSelectionContext {
	private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor  2001, 2002";

	/**
	 * Kept so getAllSelected and the extension queries can read every selected element, not just
	 * the first one.
	 */
	private ISelection selection;	

	private IResource selectedResource;
	private IProject selectedProject;
	private IContainer sourceContainer;
	private String packageFragmentString;

	/**
	 * Set to the container of the first classpath entry whose path encloses the selection; the
	 * scan loop stops once both this and sourceContainer are non-null.
	 */
	private IContainer javaBuildPathContainer = null;

	public PersSelectionWrapper(ISelection selection) {
		this.selection = selection;

		if (selection != null) {
			initializeValuesFromSelection();
		}
	}

	/**
	 * Public simply so derived classes can initialize themselves.
	 */
	public PersSelectionWrapper() {
		super();
	}

	/** 
	 * Lets derived classes re-initialize themselves.
	 */
	protected void initializeValuesFromSelection() {
		// The resource must be resolved first, because every later step starts from the field it
		// sets.
		initializeSelectedResource();

		// This local shadows the field and holds the folder used for package lookup: the selection
		// itself if it is a container, otherwise its parent.
		IContainer selectedResource;

		if (this.selectedResource != null) {

			selectedProject = this.selectedResource.getProject();

			if (this.selectedResource instanceof IContainer) {
				selectedResource = (IContainer) this.selectedResource;
			} else {
				selectedResource = this.selectedResource.getParent();
			}

			// Classpath and package lookups are only attempted for open Java projects; otherwise
			// only selectedProject and the resource are known.
			if ((selectedProject != null) && (selectedProject.isOpen())) {

				try {
					if (selectedProject.hasNature(JavaCore.NATURE_ID)) {
             
						IJavaProject project = JavaCore.create(selectedProject);

						try {
							IClasspathEntry[] projectContents;

							projectContents = project.getResolvedClasspath(true);

							// The loop ends early once both containers are found, so a later entry
							// cannot overwrite them.
							for (int i = 0;
								i < projectContents.length
									&& (javaBuildPathContainer == null || sourceContainer == null);
								i++) {

								if (projectContents[i] != null) {

									// The prefix test uses the field, so a file selection is
									// matched by the entry that encloses the file itself.
									if (projectContents[i].getPath().isPrefixOf(this.selectedResource.getFullPath())) {

										// The entry path is workspace-relative: it is resolved
										// against the workspace root to a container.
										javaBuildPathContainer = findContainer(projectContents[i].getPath());

										// A source entry is itself the source folder; for a
										// library, the folder comes from its source attachment
										// location, if it has one.
										if (projectContents[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
											sourceContainer = javaBuildPathContainer;
										} else {
											if (projectContents[i].getSourceAttachmentPath() != null) {
												sourceContainer =
													ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(
														projectContents[i].getSourceAttachmentPath().append(
														projectContents[i].getSourceAttachmentRootPath()));
											}
										}

									} else if (
										sourceContainer == null
											&& projectContents[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {

										sourceContainer = findContainer(projectContents[i].getPath());
									}
								}
							}

							IPath fullPath = selectedResource.getFullPath();

							IPath resourceCollectionPath = WCMPlugin.getResourceCollectionPath(selectedProject);

							IPath v5ResourceCollectionPath = WCMPlugin.getV5ResourceCollectionPath(selectedProject);

							// Package names are derived from the folder's path relative to the
							// resource collection root. For example, root /proj/res and folder
							// /proj/res/com/example give "com.example". A name that fails Java
							// package validation is dropped.
							if (resourceCollectionPath.isPrefixOf(fullPath)) {
								packageFragmentString =
									fullPath
										.removeFirstSegments(resourceCollectionPath.segmentCount())
										.toString()
										.replace('/', '.');
								if (JavaConventions
									.validatePackageName(packageFragmentString)
									.getSeverity() == IStatus.ERROR) {
									packageFragmentString = null;
								}
							} else 
							{
								// The second collection root is tried the same way, and only when
								// the first one does not enclose the folder.
								if (v5ResourceCollectionPath.isPrefixOf(fullPath)) 
								{
									packageFragmentString =
										fullPath
											.removeFirstSegments(v5ResourceCollectionPath.segmentCount())
											.toString()
											.replace('/', '.');
									if (JavaConventions
										.validatePackageName(packageFragmentString)
										.getSeverity() == IStatus.ERROR) 
									{
										packageFragmentString = null;
									}
								}
								else
								{
									// Outside both collection roots, the Java model's own package
									// fragment for the folder supplies the name.
									IPackageFragment packageFragment = project.findPackageFragment(selectedResource.getFullPath());
				
									if (packageFragment != null) {
										packageFragmentString = packageFragment.getElementName();
									}									
								}
							}
						} catch (JavaModelException e) {
								WizardEnvironment.handleThrowable(e);
						}
					}
				} catch (CoreException e) {
					WizardEnvironment.handleThrowable(e);
				}
			}
		}
	}

	/**
	 * Returns null when the workspace has no member at the path or the member is a file.
	 */
	private IContainer findContainer(IPath path) {
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
		if (resource instanceof IContainer) {
			return (IContainer) resource;
		}
		return null;
	}

	/**
	 * Only the first element of a structured selection is used; other selection kinds leave the
	 * field null.
	 */
	private void initializeSelectedResource() {
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Object firstElement = structuredSelection.getFirstElement();

			if (firstElement instanceof IResource) {
				selectedResource = (IResource) firstElement;
			} else if (firstElement instanceof IJavaElement) {
				try {
					IJavaElement element = (IJavaElement) firstElement;

					// walk up the Java element tree until an element maps to a resource
					while (selectedResource == null) {
						selectedResource = element.getCorrespondingResource();
						if (selectedResource == null) {
							selectedResource = element.getUnderlyingResource();
							if (selectedResource == null) {
								element = element.getParent();
							}
						}
					}
				} catch (JavaModelException e) {
					WizardEnvironment.handleThrowable(e);
				}
			}
		}
	}
	
	public IResource getResource() {
		return selectedResource;
	}

	public String getPackageFragment() {
		if (packageFragmentString != null) {
			return packageFragmentString;
		}

		// Callers get "" rather than null when no package could be derived.
		return "";
	}

	public String getSourcePath() {
		if (sourceContainer != null) {
			return sourceContainer.getFullPath().toString();
		}

		// The source folder is returned as a workspace-relative full path, or "" when none was
		// found.
		return "";
	}
	
	/** return all selected resources */
	public IResource[] getAllSelected() {
		// Each element is mapped to a resource through the platform adapter manager, so
		// non-resource objects that adapt to IResource are included and others are skipped; a
		// selection that is not structured yields an empty array.
		ArrayList foundResources = new ArrayList();

		if (selection instanceof IStructuredSelection) 
		{
			Object[] selectedObjects = ((IStructuredSelection) selection).toArray();

			IAdapterManager adapterManager = Platform.getAdapterManager();
		
			for(int i = 0; i < selectedObjects.length; i++) 
			{
				// put onto the resources list all those that can adapt to
				// IResource.
				IResource adaptedResource = (IResource)adapterManager.getAdapter(selectedObjects[i], IResource.class);

				if(adaptedResource != null) 
				{
					foundResources.add(adaptedResource);
				}
			}
		}
	
		return (IResource[])foundResources.toArray(new IResource[foundResources.size()]);  
	}
	
	public IResource[] getUniqueSelectedByExtension(String[] extensions) {
		IResource[] resources;

		resources = this.getAllSelected();

		List extensionsList = Arrays.asList(extensions);

		ArrayList foundResources = new ArrayList();

		for (int i = 0; i < resources.length; i++) {
			// Only the selected resources themselves are checked, with no descent into folders and
			// no removal of duplicates.
			if (extensionsList.contains(resources[i].getFileExtension())) {
				foundResources.add(resources[i]);
			}
		}

		return (IResource[]) foundResources.toArray(new IResource[foundResources.size()]);
	}

	/**
	 * Returns the selected resources, plus any of their children, whose
	 * extension matches one of the given extensions.
	 */
	public IResource[] getUniqueSelectedAndChildrenByExtension(String[] extensions) {
		IResource[] resources;

		resources = this.getAllSelected();

		// The set drops duplicates, for example when a folder and a file inside it are both
		// selected, but it does not keep selection order.
		Set returnSet = new HashSet();

		for (int i = 0; i < resources.length; i++) {
			List results = this.getMatchingChildrenIncludeSelf(resources[i], Arrays.asList(extensions));

			if (results != null) {
				returnSet.addAll(results);
			}
		}

		return (IResource[]) returnSet.toArray(new IResource[returnSet.size()]);

	}

	/**
	 * Returns a list of resources. These are resources (including
	 * this one) whose file extension matches one from the list
	 */
	private List getMatchingChildrenIncludeSelf(IResource resource, List nameList) {
		List foundResources = new ArrayList();

		// Files are matched by extension, and containers are searched recursively; container
		// resources themselves are never added.
		if (resource instanceof IFile) {
			IFile file = (IFile) resource;

			if (nameList.contains(file.getFileExtension())) {
				foundResources.add(resource);
			}
		} else if (resource instanceof IContainer) {
			IContainer container = (IContainer) resource;
                        
			try 
			{
				IResource[] resources = container.members();

				for (int i = 0; i < resources.length; i++) 
				{
					foundResources.addAll(this.getMatchingChildrenIncludeSelf(resources[i], nameList));
				}
			} 
			catch (CoreException e) 
			{
				// If listing a container's members fails, matches already gathered elsewhere are
				// still returned.
				WizardEnvironment.handleThrowable(e);
			}
		}

		return foundResources;
	}
}
