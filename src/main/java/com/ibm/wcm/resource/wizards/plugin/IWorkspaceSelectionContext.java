package com.ibm.wcm.resource.wizards.plugin;

import org.eclipse.core.resources.IResource;

/**
 * Gives WCM wizards a common API for obtaining the workspace path information selected.
 */
public interface IWorkspaceSelectionContext {

	/**
	 * Return the first resource selected.
	 * @return the first resource selected or <code>null</code> if none selected.
	 */
	public IResource getResource();
	
	/**
	 * The package fragment of the selection.
	 * @return Package fragment string, example "foo.bar.kernel".
	 */
	public String getPackageFragment();
	
	/**
	 * The source path of the selected java source file.
	 * @return Source path string, example "/foo/bar/src".
	 */
	public String getSourcePath();
	
	/**
	 * All resources selected.  
	 * @return All selected resources or <code>new IResource[0]</code> if none selected.
	 */
	public IResource[] getAllSelected ();

	/**
	 * Traverses and returns selected files with given extensions, plus the files reachable
	 * from the selected directories with the given extension.  Selects unique files only.
	 * @param extensions A list of file extension strings.
	 * @return All unique selected files with given extensions or <code>new IResource[0]</code> 
	 * if none selected.
	 */
	public IResource[] getUniqueSelectedByExtension (String extensions[]);

	/**
	 * Traverses and returns selected files with given extensions, plus the files reachable
	 * from the selected directories with the given extension.  Selects unique files only.
	 * The directory traversal is recursive through all subfolders.
	 * @param extensions A list of file extension strings.
	 * @return All unique selected files with given extensions or <code>new IResource[0]</code> 
	 * if none selected.
	 */
	public IResource[] getUniqueSelectedAndChildrenByExtension (String extensions[]);
}
