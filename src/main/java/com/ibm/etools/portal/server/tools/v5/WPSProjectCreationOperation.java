/*
 * Creates an EAR project through the superclass and then fills it with the contents of the sample
 * Portal EAR for the version given by getPortalVersion. The sample location is looked up by that
 * version; an expanded directory is imported through the file-system structure provider and an
 * archive through a zip structure provider. Items named wps.war are left out, existing resources
 * are overwritten without prompting, and a release operation runs on the same data model after the
 * import. The import depends on the project that super.execute has already created.
 */
package com.ibm.etools.portal.server.tools.v5;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.EARProjectCreationOperation;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.WTPEarReleaseOperation;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.ui.wizards.datatransfer.ZipFileStructureProvider;

/**
 * This is a subclass of EARProjectCreationOperation that imports the Portal
 * ear contents into the newly created EAR project.
 */

public class WPSProjectCreationOperation extends EARProjectCreationOperation {

    
    public WPSProjectCreationOperation(EARProjectCreationDataModel model) 
        {
        super(model);
        }

    protected void execute(IProgressMonitor monitor) throws CoreException,
            InvocationTargetException, InterruptedException {
        // The target project must exist before anything can be imported into it, so the superclass
        // creation step runs first.
        super.execute(monitor);
        
        importEarFile(monitor);
    }

    /** The portal version whose sample EAR is imported. */
    protected String getPortalVersion() {
        // This value is the key handed to the sample locator, so a subclass can override it to
        // import the sample EAR of another version.
        return "5.0.2.2";
    }

    protected void importEarFile(IProgressMonitor monitor) throws CoreException,
            InvocationTargetException, InterruptedException {

        // Model
        EARProjectCreationDataModel dataModel = (EARProjectCreationDataModel) getOperationDataModel();

        // List of selected files.
        ArrayList selectedFileLst = new ArrayList();

        // Overwrite query.
        IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
            // Answering "ALL" covers every conflict at once, so the import never stops to ask
            // about an individual file.
            public String queryOverwrite(String pathString) {
                return "ALL";
            }
        };

        // Get the project fullpath
        IPath earPath = dataModel.getProjectDataModel().getProject()
                .getFullPath();

        // Get the default Portal ear file.
        File selectedFiles = null;
        File currentSampleFileOrDir = null;
        
        selectedFiles = PortalEditPlugin.getDefault().getSampleLocator().getEarPath(getPortalVersion()).toFile();

        ImportOperation impOp = null;

        if (selectedFiles.isDirectory()) // Expanded ear directory.
        {
            File[] fileLst = selectedFiles.listFiles();
            for (int i = 0; i < fileLst.length; ++i) {
                // Skip wps.war
                if (fileLst[i].getName().equals("wps.war"))
                    continue;

                currentSampleFileOrDir = fileLst[i];

                // A top-level file is selected as it stands, but for a top-level directory only
                // its immediate children are added, not the directory entry itself.
                if (currentSampleFileOrDir.isDirectory())
                {
                    File [] subDirLst = currentSampleFileOrDir.listFiles();
                    for (int j = 0; j < subDirLst.length; ++j) {
                        selectedFileLst.add(subDirLst[j]);
                    }
                }
                else
                    selectedFileLst.add(currentSampleFileOrDir);

            }

            // The expanded EAR directory is the source root, so the selected files are placed
            // relative to it.
            impOp = new ImportOperation(earPath, selectedFiles,
                    FileSystemStructureProvider.INSTANCE, overwriteQuery,
                    selectedFileLst);
        }
        else // Ear archive.
        {
            ZipFile zip = null;
            try {
                zip = new ZipFile(selectedFiles);

            } catch (IOException e) {

                // If the archive cannot be opened, the method returns at this point, so neither
                // the import nor the release step runs.
                return;
            }

            Enumeration zipFileLst = zip.entries();
            ZipEntry currentEntry = null;
            // Iterate through all entries and add them to the file list.
            while (zipFileLst.hasMoreElements()) {
                // Only file entries are collected; folders are created as their files are
                // imported.
                currentEntry = (ZipEntry) zipFileLst.nextElement();

                // Skip wps.war
                if (currentEntry.getName().equals("wps.war"))
                    continue;

                // Do not process directory entries.
                if (currentEntry.isDirectory())
                    continue;

                // Add the entry.
                selectedFileLst.add(currentEntry);
            }
            
            // The root entry "/" makes the zip entry paths resolve from the top of the archive.
            impOp = new ImportOperation(earPath, new ZipEntry("/"),
                    new ZipFileStructureProvider(zip), overwriteQuery,
                    selectedFileLst);
        }

        if (impOp != null) {
            // With container structure off, the source root folder is not recreated, so files land
            // directly under the project path.
            impOp.setCreateContainerStructure(false);
            impOp.setOverwriteResources(true);
            impOp.run(monitor);
            
            // The release step runs only when an import operation was built, and always after its
            // run has returned.
            WTPEarReleaseOperation ro = new WTPEarReleaseOperation(getOperationDataModel());
            ro.doRun(monitor);
        }
    }

}
