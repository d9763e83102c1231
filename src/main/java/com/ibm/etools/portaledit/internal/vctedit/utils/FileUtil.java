package com.ibm.etools.portaledit.internal.vctedit.utils;

import com.ibm.etools.portaledit.internal.encode.PortalUrlEncoder;
import com.ibm.etools.portaledit.vctedit.VcteditPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

/**
 * This is utility class for selecting files from WebSphere Studio user interface.
 */
public class FileUtil
{
    /**
     * Select a seed file used by the WPS Site.
     * @param shell	This is a shell as a parent that this dialog will open.
     * @param project	This is a WebSphere project that define the site.
     * @param targetName	This name is used by PUMA to define the url's target.  This may not be null.
     * @param targetValue	This value is used by PUMA to define the url's target.  If this value is null, it is not included in the generated url.
     * @return	VCM URL corresponds to the seed file.  If this routine fails to open the dialog or a user cancels it, this value is a null.
     */
    public static String selectFile(Shell shell, IProject project, String targetName, String targetValue){
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		dialog.setInput(project);
		// The tree opens at the web content folder, where seed files usually live.
		dialog.setInitialSelection(project.getFolder(ProjectUtil.getBasicWebModulePath(project)));
		dialog.setMessage(Messages.getString("_UI_FileUtil.0")); //$NON-NLS-1$
		dialog.setTitle(Messages.getString("_UI_FileUtil.1")); //$NON-NLS-1$
		dialog.setAllowMultiple(false);
		dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));

		// open() returns 0 when the user confirms; with multiple selection off, the result holds
		// exactly one element, a workspace resource.
		if (dialog.open() == 0){
			return encodeURL(project, (IResource) dialog.getResult()[0], targetName, targetValue);
		} else {
			return null;
		}
    }

    /**
     * Import a seed file that is referenced by the WPS Site from external project.
	 * @param shell	This is a shell as a parent that this dialog will open.
	 * @param project	This is a WebSphere project that define the site.
	 * @param targetFolder	This is the destination folder of imported file.  If the selected file cannot be read, this routine do nothing.
	 * @param targetName	This name is used by PUMA to define the url's target.  This may not be null.
	 * @param targetValue	This value is used by PUMA to define the url's target.  If this value is null, it is not included in the generated url.
	 * @return	VCM URL corresponds to the seed file.  If this routine fails to open the dialog or a user cancels it, this value is a null.
	 */
	public static String importFile(Shell shell, IProject project, IPath targetFolder, String targetName, String targetValue){
		// WebContent path of this WPS project
		IPath webModulePath = project.getLocation().append(ProjectUtil.getBasicWebModulePath(project));
		
		FileDialog dialog = new FileDialog(shell);
		// The native dialog starts in the web module's file-system location; open() returns an
		// absolute OS path, or null on cancel.
		dialog.setFilterPath(webModulePath.toString());
		String sourcePath = dialog.open();
		if (sourcePath == null) // this case is a user cancels selection
			return null;

		// Files already under the web module are encoded where they are; anything outside is first
		// copied into targetFolder, so the URL points into the project.
		if (! isInwebModulePath(sourcePath, webModulePath)){
			// copy the selected file into the project
			sourcePath = importFile(sourcePath, project, targetFolder);
			if (sourcePath == null) // this case the selected file could not be imported
				return null;
		}
		return encodeURL(project, sourcePath, targetName, targetValue);
	}
	
	private static boolean isInwebModulePath(String source, IPath webModulePath) {
		// The prefix test compares whole path segments, so a file under WebContent2 does not count
		// as being under WebContent.
		return webModulePath.isPrefixOf(new Path(source));
	}

	private static String encodeURL(IProject project, IResource resource, String targetName, String targetValue) {
		return (new PortalUrlEncoder()).encodeResourceURL(project, resource.getLocation().toString(), targetName,targetValue);
	}

	private static String encodeURL(IProject project, String path, String targetName, String targetValue) {
		// Backslashes become forward slashes, so OS paths from the file dialog encode the same way
		// as resource locations.
		return (new PortalUrlEncoder()).encodeResourceURL(project, path.replace('\\', '/'), targetName,targetValue);
	}
	
	/**
	 * Copies source into targetPath inside the project without overwriting anything. Returns the
	 * OS path of the new file, or null if the source is unreadable or the copy fails.
	 */
	private static String importFile(String source, IProject plan, IPath targetPath) {
		File sourceFile = new File(source);
		
		if (!sourceFile.canRead()) {
			return null; 
		}
		else {
			String sourceName = sourceFile.getName();
			int num = 1;
			
			// The segments targetPath shares with the project location are stripped to make it
			// project-relative: project /ws/p with target /ws/p/WebContent/img gives
			// WebContent/img.
			targetPath = targetPath.removeFirstSegments(plan.getLocation().matchingFirstSegments(targetPath));
			IFile target = plan.getFile(targetPath.append(sourceName));
		
			// find a free name by appending _1, _2, ... before the extension
			while (target.exists()) {	
				String fileBaseName = sourceName;
				String fileExtension = "";
				// The name is split at the first dot, so logo.jpg is tried as logo_1.jpg,
				// logo_2.jpg and so on until one is free.
				int extIndex = sourceName.indexOf('.');
				if (extIndex != -1) {
					fileBaseName = sourceName.substring(0, extIndex);
					fileExtension = sourceName.substring(extIndex);
				}
				target = plan.getFile(targetPath.append(fileBaseName+"_"+String.valueOf(num)+fileExtension));
				num++;
			}
			
			try {
				FileInputStream sourceStream = new FileInputStream(sourceFile);
				// force=true lets creation go ahead even when the workspace and the file system
				// are out of sync.
				target.create(sourceStream, true, new NullProgressMonitor());
				sourceStream.close();
				// Every failure below is logged, and the method then returns null.
				return target.getLocation().toOSString();
			} catch (FileNotFoundException e) {
				VcteditPlugin.getDefault().log(e);
			} catch (CoreException e) {
				VcteditPlugin.getDefault().log(e);
			} catch (IOException e) {
				VcteditPlugin.getDefault().log(e);
			}
		}
		return null;
	}

}
