/*
 * Creates a portal web project, optionally fills it from a sample portal installation, and then
 * sets up its EAR projects and settings. execute runs the inherited web project creation first and
 * then a fixed sequence: import the sample EAR, add the project as its wps module, import the WAR,
 * NLS and editor files, build the initial portal models, prune the EAR and set reloading and JNDI
 * bindings. A second EAR for portlets is always created, the portal settings are saved, and chosen
 * validators are turned off. importEarFile sets fromUTE and importWarFile reads it, so the EAR
 * import must run before the WAR import. The sample files are found through the plugin's sample
 * locator, keyed by the portal version string.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.Module;
import com.ibm.etools.application.operations.AddWebModuleToEARDataModel;
import com.ibm.etools.application.operations.EARImportDataModel;
import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.J2EEImportDataModel;
import com.ibm.etools.archive.ear.operations.EARImportOperation;
import com.ibm.etools.archive.ear.operations.EARProjectSaveStrategyImpl;
import com.ibm.etools.archive.j2ee.operations.JavaProjectSaveStrategyImpl;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.eararchive.operations.nls.EARArchiveOpsResourceHandler;
import com.ibm.etools.j2ee.common.wizard.OverwriteHandler;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.EARFile;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.j2ee.commonarchivecore.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.j2ee.commonarchivecore.strategy.ZipFileLoadStrategyImpl;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.PortalResourceLocator;
import com.ibm.etools.portaledit.internal.resource.PortalResourceLocatorImpl;
import com.ibm.etools.validate.ValidatorManager;
import com.ibm.etools.validate.registry.ValidatorMetaData;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.operations.WARImportDataModel;
import com.ibm.iwt.webproject.operations.WARImportOperation;
import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.ProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.wft.util.WFTWrappedException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class PortalProjectCreationOperation extends WebProjectCreationOperation {

	/**
	 * URI of the portal web module inside the sample EAR. The directory copy skips it, the archive
	 * import imports only it, and updateEarProject drops it from the application when no project
	 * backs it.
	 */
	protected static final String WPS_NAME = "wps.war"; //$NON-NLS-1$

	//WAR File Overwrite Handler
	protected OverwriteHandler fOverwriteHandler;
	
	//EAR File Overwrite Handler
	protected OverwriteHandler fEAROverwriteHandler;
	
	/**
	 * Set to true only when the sample EAR path is not a directory, so it was imported as an
	 * archive. importWarFile then skips the sample WAR import, because that archive import already
	 * brought in the wps.war module. Nothing shown resets it, so it stays true if this instance
	 * runs again.
	 */
	protected boolean fromUTE = false;

	/**
	 * Drops the in-memory web app resources of the target project after files were written under
	 * it, so later readers load fresh copies from disk.
	 */
	static class WTPWarReleaseOperation extends WTPOperation {

		private final PortalProjectCreationOperation owner;

		public WTPWarReleaseOperation(PortalProjectCreationOperation owner, WTPOperationDataModel model) {
			super(model);
			this.owner = owner;
		}

		/**
		 * Opens the web edit model for read with this operation as the accessor, unloads each
		 * entry that is an EMF Resource, and then releases that same access. Entries that are not
		 * Resources are left alone.
		 */
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			WebEditModel model = J2EEWebNatureRuntime.getRuntime(operationDataModel.getTargetProject()).getWebAppEditModelForRead(this);
			Object editModel = null;
			for (Iterator i = model.getResources().iterator(); i.hasNext();) {
				editModel = i.next();
				if (editModel instanceof Resource)
				{
					((Resource) editModel).unload();
				}
			}

			model.releaseAccess(this);
		}
	}

	public PortalProjectCreationOperation(PortalProjectCreationDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Inherited creation must run first, because every later step works in the project it creates.
	 * The import and update steps run only for a non-empty project. The portlets EAR is created
	 * before updatePortalSettings, which reads that EAR's project name, and before
	 * disableValidators, which reaches that EAR through the portal nature.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel)getOperationDataModel();
		dataModel.getClassPathSelection();
		super.execute(monitor);
		if(!dataModel.isEmptyProject()){
			importEarFile(monitor);	// copy earproject in sample
			addModuleToEAR(monitor);	// add wps module to earproject
			importWarFile(monitor);	// import war and editor files from sample to target
			createInitialModels();	// do initial models setting

			updateEarProject();		// update earproject (optional)
		
			updateReloadingEnabled(monitor);
		}

		createSecondEarProject(monitor);

		updatePortalSettings();

		disableValidators(monitor);
	}

	
	//
	// Add portal module as web module of EAR
	//
	protected void addModuleToEAR(IProgressMonitor pm) throws CoreException, InvocationTargetException, InterruptedException {
		// Builds the add-module request from the name of the EAR project that importEarFile
		// filled, and the target web project as the module. The context root is set to "wps"
		// before the default operation runs.
		PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel) this.getOperationDataModel();
		AddWebModuleToEARDataModel addWebModuleModel = AddWebModuleToEARDataModel.createAddWebModuleToEARDataModel(
			dataModel.getEarProjectCreationDataModel().getProjectDataModel().getProject().getName(),
			dataModel.getTargetProject());
		addWebModuleModel.setProperty("AddWebModuleToEARDataModel.CONTEXT_ROOT", "wps");
		addWebModuleModel.getDefaultOperation().doRun(pm);
	}
	
/**
 * Fills the EAR project from the sample EAR for the portal version. A directory is copied file by
 * file. Anything else is treated as an EAR archive, and only its wps.war module is imported, into
 * the target web project.
 */
protected void importEarFile(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	final PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel) this.getOperationDataModel();
	List importList = new ArrayList();
	// Answering "ALL" tells ImportOperation to overwrite every existing file without asking.
	IOverwriteQuery query = new IOverwriteQuery() {
		public String queryOverwrite(String file) {
			return "ALL"; //$NON-NLS-1$
		}
	};
	
	IPath project = dataModel.getEarProjectCreationDataModel().getProjectDataModel().getProject().getFullPath();
	PortalResourceLocator locator = PortalEditPlugin.getDefault().getSampleLocator();
	IPath earPath = locator.getEarPath(dataModel.getPortalVersion());

	File source = earPath.toFile();
	// Each top-level entry except wps.war is queued. A subfolder is replaced by its direct
	// children, so only one level is flattened. For example, a folder META-INF holding
	// application.xml queues application.xml, not META-INF.
	if (source.isDirectory()) {		
		File[] files = source.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].getName().equals(WPS_NAME)) {
				if (files[i].isDirectory()) {
					File[] innerFiles = files[i].listFiles();
					for (int j = 0; j < innerFiles.length; j++)
						importList.add(innerFiles[j]);
				}
				else
					importList.add(files[i]);
			}
		}
		ImportOperation operation = new ImportOperation(project, source, FileSystemStructureProvider.INSTANCE, query, importList);
		operation.setCreateContainerStructure(false);
		operation.run(monitor);
	// Runs the EAR release step after the copied files are in place.
	new WTPEarReleaseOperation(getOperationDataModel()).doRun(monitor);
}

	else {
		// Recorded so importWarFile skips importing the sample WAR a second time.
		fromUTE = true;
		ProjectCreationDataModel projectDataModel = dataModel.getEarProjectCreationDataModel().getProjectDataModel();
		IProject targetProject = dataModel.getTargetProject();
		
		//Import the EAR files
		EARImportDataModel earImportModel=new EARImportDataModel() {
			// Returns true only when the archive URI is wps.war and the superclass also accepts
			// it. Every other module in the EAR is refused.
			public boolean handlesArchive(Archive archive) {
				boolean handles=false;
				if(WPS_NAME.equals(archive.getURI()))
					handles = super.handlesArchive(archive);
				return handles;
			}
		};
		
		earImportModel.setProperty("J2EEImportDataModel.FILE_NAME", earPath.toOSString()); //$NON-NLS-1$
		earImportModel.setProperty("J2EEImportDataModel.PROJECT_NAME", projectDataModel.getProject().getName()); //$NON-NLS-1$
		
		Object selectedModels = earImportModel.getProperty("EARImportDataModel.SELECTED_MODELS_LIST"); //$NON-NLS-1$
		// Keeps only the WAR import model for wps.war and points it at the target web project, so
		// the import does not create a separate project for the module.
		if (selectedModels instanceof ArrayList) {
			ArrayList modelFiltered = new ArrayList();
			ArrayList sModels = (ArrayList) selectedModels;
			for (Iterator models = sModels.iterator(); models.hasNext();) {
				Object obj = models.next();
				if(obj instanceof J2EEImportDataModel && obj instanceof WARImportDataModel)
				{
					if(WPS_NAME.equals(((J2EEImportDataModel)obj).getArchiveFile().getURI())) {
						((J2EEImportDataModel)obj).setProperty("J2EEImportDataModel.PROJECT_NAME", targetProject.getName()); //$NON-NLS-1$
						modelFiltered.add(obj); 
					}
				}
			}
			earImportModel.setProperty("EARImportDataModel.SELECTED_MODELS_LIST", modelFiltered); //$NON-NLS-1$
		}
		
		EARImportOperation earImportOp = new EARImportOperation(earImportModel){
			protected void importEARProject(IProgressMonitor monitor) throws InvocationTargetException {
				EARFile earFile = (EARFile) ((EARImportDataModel)operationDataModel).getEARFile();
				
				try { 
					// Meta files are saved only when includeProjectMetaFiles allows it. An entry
					// named exactly ".runtime" is never saved. All other entries go through the
					// archive filter.
					EARProjectSaveStrategyImpl saveStrategy = new EARProjectSaveStrategyImpl((EARImportDataModel)operationDataModel) {
						protected boolean shouldSave(String uri) {
							if (isProjectMetaFile(uri)) {
								return includeProjectMetaFiles;
							}
							if(uri.equals(".runtime"))
								return false;

							return getFilter().shouldSave(uri, getArchive());
						}					
					};
					saveStrategy.setMonitor(monitor);
					earFile.save(saveStrategy);
				}
				catch (Exception e) {
					String errorimporting = EARArchiveOpsResourceHandler.getString("ERROR_IMPORTING_EAR_FILE"); //$NON-NLS-1$
					throw new WFTWrappedException(e, errorimporting);
				}
			}
		};
		
		//Set overwrite handler
		if(fEAROverwriteHandler == null){
			fEAROverwriteHandler = new OverwriteHandler();
			fEAROverwriteHandler.setProject(earImportModel.getProject());
			fEAROverwriteHandler.setOverwriteResources(true);
			earImportModel.setProperty("J2EEImportDataModel.OVERWRITE_HANDLER", fEAROverwriteHandler); //$NON-NLS-1$
		}
		// The same release operation runs before and after the import, so the EAR models are
		// released on both sides of the file writes.
		WTPEarReleaseOperation earReleaseOp = new WTPEarReleaseOperation(getOperationDataModel());
		earReleaseOp.doRun(monitor);
		earImportOp.doRun(monitor);
		earReleaseOp.doRun(monitor);
		// For versions not starting with "5.0.2", wp.ui.jar and the language properties come from
		// a shared app folder near the sample. Removing two segments from earPath and appending
		// "shared\\app" turns a/b/c/d into a/b/shared\app. The backslash is passed as written.
		if(!dataModel.getPortalVersion().startsWith("5.0.2")){
			IPath localWpsPath = earPath.removeLastSegments(2);
			localWpsPath = localWpsPath.append("shared\\app");
			
			//copy wp.ui.jar into the target project
			IPath archivePath = localWpsPath.append("wp.ui.jar");
			
			Archive inArchive = CommonarchiveFactoryImpl.getActiveFactory().createArchiveInitialized(archivePath.toOSString());
			
			// The jar contents are written into the target project without project meta files, and
			// imported classes are included.
			JavaProjectSaveStrategyImpl saveStrategy = new JavaProjectSaveStrategyImpl(targetProject);
			saveStrategy.setIncludeProjectMetaFiles(false);
			saveStrategy.setShouldIncludeImportedClasses(true);
			saveStrategy.setProgressMonitor(new SubProgressMonitor(monitor, 1));
			// Save and IO failures are only logged, so project creation carries on without the jar
			// contents. The finally block closes the archive on every path.
			try{
				inArchive.setLoadStrategy(new ZipFileLoadStrategyImpl(archivePath.toFile()));
				inArchive.save(saveStrategy);
			}catch(SaveFailureException ex){
				Logger.getLogger().logError(ex);
			}catch(IOException ex){
				Logger.getLogger().logError(ex);
			}finally{
				inArchive.close();
			}

			IPath project2 = WebNatureRuntimeUtilities.getJ2EERuntime(targetProject).getSourceFolder().getFullPath();
			// In this branch importList has had nothing added yet, so the language properties file
			// is the only entry. It is imported into the Java source folder with localWpsPath as
			// the source root.
			importList.add(locator.getLangPropsPath(dataModel.getPortalVersion()).toFile());
			File wpActionDirectory = localWpsPath.toFile();
			ImportOperation operation2 = new ImportOperation(project2, wpActionDirectory, FileSystemStructureProvider.INSTANCE, query, importList);
			operation2.setCreateContainerStructure(false);
			operation2.run(monitor);
		}
	}
}

/**
 * Copies the sample WAR and the editor resources into the target web project. The WAR and NLS
 * parts run only when the EAR was copied as a directory, and the editor parts run in both cases.
 */
protected void importWarFile(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	final PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel) this.getOperationDataModel();
	final IProject targetProject = dataModel.getTargetProject();
	final String portalVersion = dataModel.getPortalVersion();
	List importList = new ArrayList();
	
	IOverwriteQuery query = new IOverwriteQuery() {
		public String queryOverwrite(String file) {
			return "ALL"; //$NON-NLS-1$
		}
	};
	J2EEWebNatureRuntime nature = WebNatureRuntimeUtilities.getJ2EERuntime(targetProject);
	
	if (!fromUTE) {
		//nls files are imported for versions other than 5.0.2
		if(!portalVersion.startsWith("5.0.2")){
			// The NLS files are added to importList, so the list must be cleared before it is
			// reused below.
			importNlsFiles(monitor, query, portalVersion, nature, importList);
		}

		WARImportDataModel sampleImportDataModel = new WARImportDataModel();
		sampleImportDataModel.setProperty("J2EEImportDataModel.FILE_NAME", PortalEditPlugin.getDefault().getSampleLocator().getWarPath(portalVersion).toOSString()); //$NON-NLS-1$
		sampleImportDataModel.setProperty("J2EEImportDataModel.PROJECT_NAME",targetProject.getName());//$NON-NLS-1$
		
		WARImportOperation sampleWarImportOperation = new WARImportOperation(sampleImportDataModel);
		// The overwrite handler is created lazily, as in importEarFile, and is set on the model
		// only when it is created.
		if(fOverwriteHandler == null){
			fOverwriteHandler = new OverwriteHandler();
			fOverwriteHandler.setProject(targetProject);
			fOverwriteHandler.setOverwriteResources(true);
			sampleImportDataModel.setProperty("J2EEImportDataModel.OVERWRITE_HANDLER",fOverwriteHandler);//$NON-NLS-1$
		}

		sampleWarImportOperation.doRun(monitor);
		
		// Unloads the cached web app resources after the WAR import has written over the project
		// files.
		new WTPWarReleaseOperation(this, getOperationDataModel()).doRun(monitor);
	}

	PortalResourceLocator locator = PortalEditPlugin.getDefault().getSampleLocator();
	IPath wpsPath = locator.getWpsPath(dataModel.getPortalVersion());
	// Editor resources sit under odc\editors inside the version's wps path. The backslash is
	// appended as written.
	IPath lweditorPath = wpsPath.append("odc\\editors");

	IPath targetPath;
	IPath sourcePath;


	// importing editor launchers into WEB-INF
	sourcePath = lweditorPath.append("epi");
	// The source root is the epi folder, while the files listed come from its lweditorlaunchers
	// child. listFiles returns null if that folder is missing, so it must exist.
	targetPath = targetProject.getFolder(nature.getWEBINFPath()).getFullPath();
	File epiDirectory = sourcePath.toFile();
	File epiFiles = sourcePath.append("lweditorlaunchers").toFile();

	File[] files_epi = epiFiles.listFiles();

	// Clearing drops the NLS entries queued earlier, which would otherwise be imported again into
	// WEB-INF.
	importList.clear();

	for (int i = 0; i < files_epi.length; i++) {
		if (files_epi[i].isDirectory()) {
			File[] innerFiles = files_epi[i].listFiles();
			for (int j = 0; j < innerFiles.length; j++)
				importList.add(innerFiles[j]);
		}
		else
			importList.add(files_epi[i]);
	}
	ImportOperation operation_epi = new ImportOperation(targetPath, epiDirectory, FileSystemStructureProvider.INSTANCE, query, importList);
	operation_epi.setCreateContainerStructure(false);
	operation_epi.run(monitor);

	// importing DocEditor into the web module
	sourcePath = lweditorPath.append("rt");
	// Same pattern as the launchers: the root is rt, the files come from rt/DocEditor with one
	// folder level flattened, and the target is the web content folder.
	targetPath = targetProject.getFolder(nature.getBasicWebModulePath()).getFullPath();
	File rtDirectory = sourcePath.toFile();
	File rtFiles = sourcePath.append("DocEditor").toFile();

	File[] files_rt = rtFiles.listFiles();

	importList.clear();

	for (int i = 0; i < files_rt.length; i++) {
		if (files_rt[i].isDirectory()) {
			File[] innerFiles = files_rt[i].listFiles();
			for (int j = 0; j < innerFiles.length; j++)
				importList.add(innerFiles[j]);
		}
		else
			importList.add(files_rt[i]);
	}
	ImportOperation operation_rt = new ImportOperation(targetPath, rtDirectory, FileSystemStructureProvider.INSTANCE, query, importList);
	operation_rt.setCreateContainerStructure(false);
	operation_rt.run(monitor);
}

/**
 * Queues the version's NLS directory contents, with one level flattened, plus the language
 * properties file. They are imported into the Java source folder, with the parent of the NLS
 * directory as the source root. Entries are appended to the caller's list, so the caller owns
 * clearing it.
 */
private void importNlsFiles(IProgressMonitor monitor, IOverwriteQuery query, String portalVersion, J2EEWebNatureRuntime nature, List importList) throws CoreException, InvocationTargetException, InterruptedException {
	IPath targetPath;
	// importing nls files and lang properties into the source folder
	targetPath = nature.getSourceFolder().getFullPath();
	PortalResourceLocator locator = PortalEditPlugin.getDefault().getSampleLocator();
	File nlsDirectory = locator.getNlsPath(portalVersion).toFile();
	File nlsFiles[] = nlsDirectory.listFiles();
	for (int i = 0; i < nlsFiles.length; i++) {
		// flatten one directory level
		if (nlsFiles[i].isDirectory()) {
			File[] innerFiles = nlsFiles[i].listFiles();
			for (int j = 0; j < innerFiles.length; j++)
				importList.add(innerFiles[j]);
		}
		else
			importList.add(nlsFiles[i]);
	}
	importList.add(locator.getLangPropsPath(portalVersion).toFile());
	ImportOperation operation = new ImportOperation(targetPath, nlsDirectory.getParentFile(), FileSystemStructureProvider.INSTANCE, query, importList);
	operation.setCreateContainerStructure(false);
	operation.run(monitor);
}

/**
 * Delegates to the shared PortalModelManager using the target project, the portal version, and the
 * default skin and theme names from the data model.
 */
private void createInitialModels(){
	PortalModelManager modelManager = PortalModelManager.getInstance();
	PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel)getOperationDataModel();
	modelManager.createInitialModels(dataModel.getTargetProject(), dataModel.getPortalVersion(),
		dataModel.getDefSkinUniqueName(), dataModel.getDefThemeUniqueName());
}

	/**
	 * Removes the wps.war module from the EAR application when the module-to-project map gives no
	 * project for it. This covers the directory copy, where the module file was skipped. Nothing
	 * happens if the EAR project is null.
	 */
	private void updateEarProject() throws CoreException, InvocationTargetException, InterruptedException {
		IProject targetProject = ((PortalProjectCreationDataModel) getOperationDataModel()).getEarProjectCreationDataModel().getTargetProject();
		if (targetProject != null) {
			EAREditModel editModel = null;
			EARNatureRuntime runTime = EARNatureRuntime.getRuntime(targetProject);
			Map editModelList = runTime.getModuleProjects();
			Iterator iterator = editModelList.keySet().iterator();
			// A fresh object serves as the access key, so the same key must be used both to save
			// and to release.
			Object owningObject = new Object();

			try {
				editModel = (EAREditModel) runTime.getEditModelForWrite("com.ibm.wtp.application.editModel", owningObject);
				while (iterator.hasNext()) {
					Object key = iterator.next();
					if (WPS_NAME.equals(key)) {
						if (null == editModelList.get(key)) {
							// remove the wps module when it has no project
							Module ejbModule = editModel.getApplication().getFirstModule((String) key);
							editModel.getApplication().getModules().remove(ejbModule);
						}
					}
				}
			}
			finally {
				// Saving and releasing are in finally, so the write access is given back even if a
				// lookup or removal throws.
				if (null != editModel) {
					editModel.saveIfNecessary(owningObject);
					editModel.releaseAccess(owningObject);
				}
			}
		}
	}

	/**
	 *	Creates the portlets EAR project.
	 */
	protected void createSecondEarProject(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		((PortalProjectCreationDataModel) getOperationDataModel()).getPortletsEarProjectCreationDataModel().getDefaultOperation().doRun(monitor);
	}

	/**
	 * Stores the portal version and the portlets EAR project name in the project's portal nature
	 * and saves them. The nature is used without a null check, so the project must already carry
	 * it.
	 */
	private void updatePortalSettings() {
		PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel) this.getOperationDataModel();
		EARProjectCreationDataModel portletsModel = dataModel.getPortletsEarProjectCreationDataModel();
		
		PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(dataModel.getTargetProject());
		PortalSettings settings = nature.getPortalSettings();
		settings.setPortalVersion(dataModel.getPortalVersion());
		settings.setPortletsEARProjectName(portletsModel.getStringProperty("EditModelOperationDataModel.PROJECT_NAME")); //$NON-NLS-1$
		nature.savePortalSettings(settings);
	}

	/**
	 * Enables reloading in the web app extensions and sets the JNDI name in the web app bindings.
	 * 
	 * @param monitor
	 * @throws CoreException
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	protected void updateReloadingEnabled(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Runs two edits on the target project in turn: the extension edit turns reloading on, and
		// the binding edit sets the JNDI name that the resource locator returns for the portal
		// version.
		PortalProjectCreationDataModel dataModel = (PortalProjectCreationDataModel) this.getOperationDataModel();

		ModifyWpsWebAppExtDataModel ext_dataModel = new ModifyWpsWebAppExtDataModel();
		ModifyWpsWebAppExtOperation ext_operation = new ModifyWpsWebAppExtOperation(ext_dataModel);
		ext_dataModel.setProperty("ModifyWpsWebAppExtDataModel.PROJECT_NAME", dataModel.getTargetProject().getName()); //$NON-NLS-1$
		ext_dataModel.setProperty("ModifyWpsWebAppExtDataModel.RELOADING_ENABLED", Boolean.TRUE); //$NON-NLS-1$
		ext_operation.doRun(monitor);

		ModifyWpsWebAppBndDataModel bnd_dataModel = new ModifyWpsWebAppBndDataModel();
		ModifyWpsWebAppBndOperation bnd_operation = new ModifyWpsWebAppBndOperation(bnd_dataModel);
		bnd_dataModel.setProperty("ModifyWpsWebAppBndDataModel.PROJECT_NAME", dataModel.getTargetProject().getName()); //$NON-NLS-1$
		PortalResourceLocatorImpl locator = PortalResourceLocatorImpl.getInstance();
		String jndiName = locator.getJndiName(dataModel.getPortalVersion());
		bnd_dataModel.setProperty("ModifyWpsWebAppBndDataModel.JNDI_NAME", jndiName); //$NON-NLS-1$
		bnd_operation.doRun(monitor);
	}
	
/**
 * Skips everything if the target project is null or absent. Six validators are turned off on the
 * web project. The portlets EAR loses only its XML EAR validator, and only when the portal nature
 * and that EAR project both exist.
 */
protected void disableValidators(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

	//get the target project
	IProject targetProject = ((PortalProjectCreationDataModel) this.getOperationDataModel()).getTargetProject();
	if (null != targetProject && targetProject.exists()) {
		String validatorsToDisable[] =
			new String[] { "com.ibm.etools.validation.jsp.JspValidator", //$NON-NLS-1$	
		"com.ibm.etools.validation.wsdl.WSDLValidator", //$NON-NLS-1$
		"com.ibm.etools.validation.war.workbenchimpl.WSADWarValidator", //$NON-NLS-1$
		"com.ibm.etools.validation.dtd.internal.ui.eclipse.Validator", //$NON-NLS-1$
		"com.ibm.etools.validation.xml.internal.ui.eclipse.Validator", //$NON-NLS-1$
		"com.ibm.etools.validation.xsd.internal.ui.eclipse.Validator"
		}; //$NON-NLS-1$
		disableValidators(targetProject, validatorsToDisable, monitor);
		PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(targetProject);
		if (null == nature)
			return;
		IProject portletsEARProject = nature.getPortletsEARProject();
		if (null != portletsEARProject && portletsEARProject.exists()) {
			String disableValidatorsEAR[] =
				new String[] {
					"com.ibm.etools.validation.xml.ear.internal.XMLEARValidator" };
			disableValidators(portletsEARProject, disableValidatorsEAR, monitor);
		}
	}
}

/**
 * Disables the given validators on the project.
 * 
 * @param targetProj
 * @param validatorsToDisable
 * @param monitor
 * @throws CoreException
 * @throws InvocationTargetException
 * @throws InterruptedException
 */
protected void disableValidators(IProject targetProj, String[] validatorsToDisable, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	// Enables every currently enabled validator except those whose unique name is in the list. For
	// example, enabled {A, JspValidator, B} with JspValidator listed becomes {A, B}. Listed names
	// that are not enabled have no effect.
	ValidatorManager validatorManager = ValidatorManager.getManager();
	//set the message limit explicitly
	validatorManager.setMessageLimit(targetProj, validatorManager.getMaximumMessagesAllowed(targetProj));

	// 	get the list of currently enabled validators
	Set enabledValidators = validatorManager.getProjectEnabledValidators(targetProj);

	// loop thru the list and add all other validators except the ones specified
	// in validatorsToDisable
	Set finalValidatorSet = new HashSet();
	// Matching uses exact string equality on the unique name, so a listed name that differs in any
	// character leaves that validator enabled.
	Iterator it = enabledValidators.iterator();
	while (it.hasNext()) {
		ValidatorMetaData nextValidator = (ValidatorMetaData) it.next();
		boolean foundIt = false;
		for (int k = 0; k < validatorsToDisable.length; k++) {
			if (nextValidator.getValidatorUniqueName().equals(validatorsToDisable[k])) {
				foundIt = true;
				break;
			}
		}
		if (!foundIt)
			finalValidatorSet.add(nextValidator);
	}

	//set the list of enabled validators
	validatorManager.setEnabledValidators(targetProj, finalValidatorSet, monitor);
}
	
}
