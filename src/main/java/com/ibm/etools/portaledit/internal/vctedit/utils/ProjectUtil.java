/*
 * Answers questions about a project through its J2EE web nature: the web module folder, the Java
 * output location, the screen JSP names under screens/html and selected container JSPs under
 * skins/html. Folder scans log workspace failures and skip them rather than throwing, so a missing
 * folder yields an empty array. The screen scan looks only at the folder's own files, while the
 * container scan descends into every subfolder.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import com.ibm.etools.portaledit.vctedit.VcteditPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

public class ProjectUtil
{
    public static IPath getBasicWebModulePath(IProject project)
    {
        return getJ2EEWebNature(project).getBasicWebModulePath();
    }

    public static IPath getJavaOutputLocation(IProject project)
    {
        IPath output = null;
        try
        {
            // A Java model failure is logged and leaves the result null, so callers must handle a
            // null path.
            output = getJ2EEWebNature(project).getJ2EEJavaProject().getOutputLocation();
        }
        catch (JavaModelException e)
        {
            VcteditPlugin.getDefault().log(e);
        }
        return output;
    }

    public static String[] getScreens(IProject project)
    {
        // Only files directly inside screens/html are listed; subfolders are not searched.
        IFolder folder =
            project.getFolder(
                ProjectUtil.getBasicWebModulePath(project).append("screens/html"));
        ArrayList list = new ArrayList();
        findScreenFiles(folder, list);
        String[] screens = new String[list.size()];
        list.toArray(screens);
        return screens;
    }
    /**
     * Returns project-relative paths of the eight listed container JSPs found anywhere below
     * skins/html in the web module; a name can appear more than once if it exists in several
     * subfolders.
     */
    public static String[] getTasitIncluedFiles(IProject project)
    {
        IPath tasitIncluedFolder =
            ProjectUtil.getBasicWebModulePath(project).append("skins/html");
        ArrayList list = new ArrayList();
        IFolder folder = project.getFolder(tasitIncluedFolder);
        ArrayList fileNames = new ArrayList();
        fileNames.add("ColumnContainer.jsp");
        fileNames.add("LayeredContainer.jsp");
        fileNames.add("LayeredContainer-H.jsp");
        fileNames.add("LayeredContainer-V.jsp");
        fileNames.add("RowContainer.jsp");
        fileNames.add("UnlayeredContainer.jsp");
        fileNames.add("UnlayeredContainer-H.jsp");
        fileNames.add("UnlayeredContainer-V.jsp");
      
        findJSPFiles(folder,list,fileNames);
        String[] files = new String[list.size()];
        list.toArray(files);
        return files;
    }

    // collect the names of the jsp files directly in the folder, without extension
    private static void findScreenFiles(IFolder folder, ArrayList list)
    {
        String extension = "jsp";
        IResource[] members = null;
        try
        {
            members = folder.members();
        }
        catch (CoreException e)
        {
            VcteditPlugin.getDefault().log(e);
        }
        // Members stay null when the folder cannot be read, and that error has already been
        // logged.
        if (members == null)
            return;
        for (int i = 0; i < members.length; i++)
        {
            IResource resource = members[i];
            if (resource instanceof IFile)
            {
                if (extension.equalsIgnoreCase(resource.getFileExtension()))
                {
                    String fileName = resource.getName();
                    // Strips the dot and extension, e.g. Home.JSP gives Home: length 8 minus 4
                    // leaves four characters.
                    list.add(fileName.substring(0, fileName.length() - (extension.length() +1)));
                }
            }
        }

    }

    private static void findJSPFiles(IFolder folder, ArrayList list, List fileNames)
    {
        String extension = "jsp";
        IResource[] members = null;
        try
        {
            members = folder.members();
        }
        catch (CoreException e)
        {
            VcteditPlugin.getDefault().log(e);
        }
        if (members == null)
            return;
        for (int i = 0; i < members.length; i++)
        {
            IResource resource = members[i];
            if (resource instanceof IFile)
            {
                if (extension.equalsIgnoreCase(resource.getFileExtension()))
                {
                    String fileName = resource.getName();
                    // The extension check ignores case but the name match is exact, so
                    // columncontainer.jsp is not picked up.
                    if (fileNames != null && fileNames.contains(fileName)) {
                        // Adds the path relative to the project, such as the web module path
                        // followed by skins/html/Default/RowContainer.jsp.
                        list.add(resource.getProjectRelativePath().toString());
                    }
                }
            }
            else if (resource instanceof IFolder)
                 findJSPFiles((IFolder) resource, list, fileNames);
        }
    }

    private static J2EEWebNatureRuntime getJ2EEWebNature(IProject project)
    {
        return
            WebNatureRuntimeUtilities.getJ2EERuntime(project);
    }
}
