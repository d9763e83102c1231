package com.ibm.etools.portal.tools.internal;

import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WARImportDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Post WAR Import Operation Class.<p>
 * Completes the job of importing a WAR.<p>
 *
 * Logic is as follows.
 * <ol>
 *   <li>If the imported WAR file is a portlet WAR file (it contains WEB-INF/portlet.xml), the portlet nature is added.</li> 
 *   <li>In that case the UNNECESSARY_NATURES are removed from the project and the UNNECESSARY_FILES are deleted.</li> 
 * </ol>
 */
public class PostWARImportOperation extends WTPOperation 
{
	/**
	 * Constant for unnecessary natures
	 */
    private static final String[] UNNECESSARY_NATURES = {
        "com.ibm.etools.siteedit.WebSiteNature",                                //$NON-NLS-1$   
        "com.ibm.etools.webpage.template.templatenature" };                     //$NON-NLS-1$
	
	/**
	 * Constant for unnecessary filenames
	 */
    private static final String[] UNNECESSARY_FILES = {
        ".website-config" };                                                    //$NON-NLS-1$

    /*
     * (non-Javadoc) @see com.ibm.wtp.common.operation.WTPOperation#execute(IProgressMonitor)
     */
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException 
    {
        // Only WAR imports with a project are handled. Any other data model leaves the workspace
        // untouched.
        WTPOperationDataModel dataModel = getOperationDataModel();
        if ((null != dataModel) && (dataModel instanceof WARImportDataModel))
        {
            WARImportDataModel warDataModel = (WARImportDataModel) dataModel;
            IProject project = warDataModel.getProject();
          
            if(null != project)
            {
                // get project nature which can lead us to know the type
                J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project); 
                // decide whether this is portlet WAR based on portlet.xml
                if (null != nature
                        && project.getFile(nature.getBasicWebModulePath().append("WEB-INF").append("portlet.xml")).exists())
                {
                    // configure portlet nature in case of portlet WAR
                	PortletProjectNatureRuntime.addNature(project);
                    
                    // clean up
                    for(int i = 0;i < UNNECESSARY_NATURES.length;i++)
                    {
                       // addNature ignores CoreException and does nothing when the nature is not
                       // registered, so this cleanup runs even if no portlet nature was added.
                       // Natures the project never had are skipped.
                       if (project.hasNature(UNNECESSARY_NATURES[i]))
                       {
                           ProjectUtilities.removeNatureFromProject(project, UNNECESSARY_NATURES[i]);
                       }                        
                    }
                    for(int i = 0;i < UNNECESSARY_FILES.length;i++)
                    {
                        IFile file = project.getFile(UNNECESSARY_FILES[i]);
                        if(null != file && file.exists())
                        {
                            // force=true deletes the file even when the workspace is out of sync
                            // with the file system. No progress monitor is passed.
                            file.delete(true, null);
                        }
                    }
                }
                
            }
          
        }      
    }

 

}
