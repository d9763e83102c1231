package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.application.Application;
import com.ibm.etools.application.Module;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppOperation;
import com.ibm.etools.portal.serverattach.v5.internal.importer.CopyOperation;
import com.ibm.etools.portal.serverattach.v5.internal.importer.FtpCrawler;
import com.ibm.etools.portal.serverattach.v5.internal.importer.FtpImportOperation;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.project.ModifyWpsWebAppExtOperation;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.jar.JarOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

public class ImportArtifactsOperation extends WTPOperation {

	public static String WPS_WAR_FOLDER = "wps.war";
	public static String WP_SCHEDULER_EJB_JAR = "wp.scheduler.ejb.jar";
	public static String WPS_FACADE_WAR = "wps_facade.war";

	public static String CLASSES_FOLDER = "classes";
	public static String NLS_FOLDER = "nls";
	public static String CONFIG_FOLDER = "config";
	public static String LANGUAGE_PROPS = "language.properties";

	/**
	 * Constructs a new ImportArtifactsOperation.
	 * 
	 * @param model
	 */
	public ImportArtifactsOperation(ImportPortalDataModel model) {
		super(model);
	}

	/**
	 * Executes the import portal artifact operations. <li>
	 * importPortalArtifacts</li>
	 * <li>importPortalEARArtifacts</li>
	 * 
	 * @see com.ibm.wtp.common.operation.WTPOperation#execute(IProgressMonitor)
	 */
	final protected void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		// Nothing is imported or modified unless this property is set.
		if (((ImportPortalDataModel) operationDataModel).getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")){
			// Ten work units are split 5/1/1/2/1 among the steps. The descriptor changes run after
			// the wps.war files they edit have been imported. modifyApplication runs last, after
			// the EAR META-INF import.
			monitor.beginTask(null, 10);
    		try {
    	        importPortalArtifacts(new SubProgressMonitor(monitor,5));
    	        modifyWpsWebApp(new SubProgressMonitor(monitor,1));
    	        modifyWpsWebAppExt(new SubProgressMonitor(monitor,1));
    	        importPortalEARArtifacts(new SubProgressMonitor(monitor,2));
    	        modifyApplication(new SubProgressMonitor(monitor,1));
    		}
    		finally {
    			monitor.done();
    		}
		}
	}

	/**
	 * Import files from wps.war to the web module folder
	 * (&lt;WPS&gt;Web/PortalContent by default). For 5.0.2.x portals import files from <li>
	 * /wps.war/WEB-INF/classes to &lt;WPS&gt;Web/&lt;WPS&gt;Source folders. </li> Otherwise copy <li>
	 * /nls to &lt;WPS&gt;Web/source/nls folders. </li> <li>
	 * /config/language.properties to &lt;WPS&gt;Web/source/config folders. </li>
	 * 
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importPortalArtifacts(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;

		IProject targetProject = model.getTargetProject();
		if (targetProject == null || !targetProject.exists())
			return;

		
		IPath webModulePath = WebNatureRuntimeUtilities.getJ2EERuntime(targetProject).getBasicWebModulePath();

		// If the web runtime reports no module path, "PortalContent" is used.
		if(webModulePath == null){
			webModulePath = new Path("PortalContent");
		}

		importFiles(targetProject, webModulePath, new Path(WPS_WAR_FOLDER), monitor, true);
                    
		IFolder folder = WebNatureRuntimeUtilities.getJ2EERuntime(targetProject).getSourceFolder();
		// Without a source folder, the nls, config and library imports are all skipped.
		if (folder == null)
			return;
		IPath sourceFolder = folder.getProjectRelativePath();
		
		PortalProjectNature portalNature = (PortalProjectNature) targetProject.getNature("com.ibm.etools.portaledit.portalprojectnature");
		String portalVersion = portalNature.getPortalVersion();
		// 5.0.2.x portals take their classes from the server. Other versions use the nls and
		// language files found through the plugin's sample locator.
		if (portalNature.isPortalVersion502x()) {
			importFiles(targetProject, sourceFolder, new Path(WPS_WAR_FOLDER).append("WEB-INF").append(CLASSES_FOLDER), monitor, false);
		} else {
			// The located path is trimmed here because importFilesByCopy appends the sub path
			// again. The result points back at it only if the path ends in "nls", or in
			// "config/language.properties" on the next line.
			importFilesByCopy(targetProject, PortalEditPlugin.getDefault().getSampleLocator().getNlsPath(portalVersion).makeAbsolute().removeLastSegments(1), sourceFolder.append(NLS_FOLDER), new Path(NLS_FOLDER), null, true);
			importFilesByCopy(targetProject, PortalEditPlugin.getDefault().getSampleLocator().getLangPropsPath(portalVersion).makeAbsolute().removeLastSegments(2), sourceFolder.append(CONFIG_FOLDER), new Path(CONFIG_FOLDER).append(LANGUAGE_PROPS), null, true);;
		}
			
		// This runs after the default nls import into the same folder. Every overwrite query
		// answers ALL, so library files with the same name replace the earlier ones.
		if(model.isLibraryDeployLocationSet()){
			Path nlsPath = new Path(NLS_FOLDER);
			IPath containerPath = sourceFolder.append(NLS_FOLDER);
			importFilesFromLibraryLocation(targetProject, containerPath, nlsPath, monitor, false);
		}
	}
        
        protected void modifyWpsWebApp(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
                    ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;
                    ModifyWpsWebAppOperation mOp = new ModifyWpsWebAppOperation(model.getModifyWpsWebAppDataModel());
                    mOp.run(monitor);
        }
        
        protected void modifyWpsWebAppExt(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
                    ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;
                    ModifyWpsWebAppExtOperation mOp = new ModifyWpsWebAppExtOperation(model.getModifyWpsWebAppExtDataModel());
                    mOp.run(monitor);
        }

	/**
	 * Import files of /META-INF to &lt;EarName&gt;/META-INF. Import
	 * /wps_facade.war to &lt;EarName&gt; if the version is not compatible with 5.0.2.2. Import
	 * /wp.scheduler.ejb.jar to &lt;EarName&gt; if the version is not compatible with 5.0.2.2.
	 * 
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importPortalEARArtifacts(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;

		// The EAR artifacts go into the EAR project, not into the web project that
		// importPortalArtifacts uses.
		IProject targetProject = model.getPortalProjectCreationDataModel().getEarProjectCreationDataModel().getTargetProject();
		if (targetProject == null || !targetProject.exists()) {
			return;
		}

		String portalVersion = model.getPortalProjectCreationDataModel().getPortalVersion();
		if (!VersionUtil.isCompatible(portalVersion, "5.0.2.2")) {
			// FtpCrawler keeps this flag in a static field, so it affects every FTP crawl. It is
			// cleared for the single scheduler jar file and set back to true before the facade
			// WAR, which is fetched as a directory.
			FtpCrawler.setIsDirectory(false);
			// Intended as the project root: both import methods put files directly in the project
			// when the container path prints as "/".
			try {
				importFiles(targetProject, new Path("\\"), new Path(WP_SCHEDULER_EJB_JAR), monitor, false);
			} finally {
				FtpCrawler.setIsDirectory(true);
			}
			importArchive(targetProject, new Path("\\"), new Path(WPS_FACADE_WAR), monitor);
		}

		importFiles(targetProject, new Path("META-INF"), new Path("META-INF"), monitor, true);
			
	}
	
	/**
	 * Import Archive from WPS server and then archive an archived jar(war)
	 * file.
	 * 
	 * @param project ,
	 *            project.
	 * @param sourcePath ,
	 *            archive source path.
	 * @param targetPath ,
	 *            archive target path.
	 * @param IProgressMonitor
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importArchive(IProject project, IPath sourcePath, IPath targetPath, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;
		// The facade WAR is fetched into a temporary project folder named without its extension,
		// e.g. "/wps_facade". It is then jarred into "/wps_facade.war", and the folder is deleted.
		IPath importPath = sourcePath.append(WPS_FACADE_WAR).removeFileExtension();

		if (model.isPortalServerFtpCopy())
			importFilesByFtp(project, new Path(model.getPortalServerFtpDirectoryName()), importPath, targetPath, monitor, true);
		else if (model.isPortalServerSharedCopy())
			importFilesByCopy(project, new Path(model.getPortalServerSharedDirectoryName()), importPath, targetPath, monitor, true);

		try {
			File sourceFile = project.getLocation().append(importPath).toFile();

			IFile archivedFile = project.getFile(importPath.addFileExtension("war"));
			// IFile.create fails when the file already exists, so any earlier archive is removed
			// first.
			if(archivedFile.exists()){
				archivedFile.delete(true, false, null);
			}
			// The whole archive is built in memory before it is handed to the workspace, so memory
			// use grows with the size of the WAR.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JarOutputStream jos = new JarOutputStream(baos);
			byte buffer[] = null;

			// Entry names are relative to the folder only when the source is a directory. For
			// example, parent "/ws/p/wps_facade" and file "/ws/p/wps_facade/WEB-INF/web.xml" give
			// "WEB-INF/web.xml". For a single file, only its name is used.
			String parent = sourceFile.getAbsolutePath();
			String rootPath = "";
			if(sourceFile.isDirectory()){
				rootPath = parent;
			}
			jos.setLevel(Deflater.BEST_COMPRESSION);
			jarArchiveFile(sourceFile, jos, rootPath, parent);
			jos.finish();
			jos.close();
			archivedFile.create(new ByteArrayInputStream(baos.toByteArray()), true, null);
			baos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//Remove imported files from workspace.
		project.getFolder(importPath).delete(true, false, null);
	}

	/**
	 * Archive/jar a file for import operation.
	 * 
	 * @param file ,
	 *            The file will be archived.
	 * @param jos , JarOutputStream.
	 * @param rootPath , root directory path, or empty if the archived file is not a directory.
	 * @param parent, target path.
	 */
	private void jarArchiveFile(File file, JarOutputStream jos, String rootPath, String parent){
       
		int bufferSize = (int)file.length();
        String entryName = "";     
        if ( file.isDirectory() ) 
        {
        	File[] files=file.listFiles();
			for(int i=0;i<files.length;i++){
				jarArchiveFile(files[i], jos, rootPath, parent);
			}
        }
		else 
		{ 
			try{
				String filePath = file.getAbsolutePath();
				if(!rootPath.equals("")){
					// The +1 skips the separator that follows the parent path.
					entryName = filePath.substring(parent.length() + 1, filePath.length());  
				}
				else
					entryName = file.getName();
				entryName = entryName.replace(File.separatorChar, '/');
				byte buffer[] = new byte[16384];
				int bytesRead = 0;
				int bytesMoved = 0;
	        	FileInputStream fis = new FileInputStream(file);
				try {
				ZipEntry entry = new ZipEntry(entryName);
				jos.putNextEntry(entry);

				while ((bytesRead = fis.read(buffer)) > 0)
				{
					jos.write(buffer, 0, bytesRead);           
					bytesMoved += bytesRead;
				}
				jos.closeEntry();
				} finally {
					fis.close();
				}
	        } catch(Exception e){
	        	throw new RuntimeException(e);
	        }
		}	
	}
	
	/**
	 * Modify Application.xml.
	 * 
	 * @param IProgressMonitor
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	private void modifyApplication(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IProject targetProject = ((ImportPortalDataModel) operationDataModel).getPortalProjectCreationDataModel().getEarProjectCreationDataModel().getTargetProject();
		if (targetProject != null) {
			EARNatureRuntime earNature = EARNatureRuntime.getRuntime(targetProject);
			// This key identifies this caller's access. Every getEditModelForWrite with it must be
			// matched by releaseAccess(key).
			Object key = new Object();
			EAREditModel editModel = null;
			try {
				// The first write access exists only to unload and reload application.xmi. That
				// way the model reflects the META-INF files that importPortalEARArtifacts just
				// wrote to disk. Access is released and taken again before the model is edited.
				editModel = (EAREditModel) earNature.getEditModelForWrite("com.ibm.wtp.application.editModel", key);
				if (null != editModel) {
					// reload the application resource
					Resource applicationXMI = editModel.getApplicationXmiResource();
					applicationXMI.unload();
					applicationXMI.load(Collections.EMPTY_MAP);
					editModel.releaseAccess(key);
				}
				// get the edit model for write
				editModel = (EAREditModel) earNature.getEditModelForWrite("com.ibm.wtp.application.editModel", key);
				if (null != editModel) {
					// get the current model data - so we can write it back out later
					Application app = earNature.getApplication();
					// find the web module, adjust its uri and point the module mapping
                    // at the target project
					Module webModule = app.getFirstModule("wps.war");
					if (webModule != null) {
						// Drops the last three characters of the EAR project name and adds ".war",
						// so an EAR project "PortalEAR" gives the module URI "Portal.war". The
						// name must be at least three characters long, or substring throws
						// StringIndexOutOfBoundsException.
						webModule.setUri(new StringBuffer(targetProject.getName().substring(0, targetProject.getName().length()-3)).append(".war").toString());
						// Points the module mapping of the web project at the renamed wps.war
						// module.
						editModel.getModuleMapping(((ImportPortalDataModel) operationDataModel).getTargetProject()).setModule(webModule);
					}
					try {
						// IOExceptions while saving are only printed. IOExceptions from the reload
						// above are wrapped and rethrown instead.
						app.eResource().save(new HashMap());
						editModel.getModuleMapping(((ImportPortalDataModel) operationDataModel).getTargetProject()).eResource().save(new HashMap());
					} catch (IOException e){
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			} finally {
				// Releases the second write access, saving first if the model is still dirty.
				if (null != editModel) {
					editModel.saveIfNecessary(key);
					editModel.releaseAccess(key);
				}
			}
		}
	}
	
	/**
	 * Import files from WPS server to a project.

	 * @param project , project.
	 * @param containerPath , path in target project where imported files will be placed. It is created if it does not exist.
	 * @param srcPath , import files source path from WPS server configuration directory.
	 * @param IProgressMonitor
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importFiles(IProject project, IPath containerPath, IPath srcPath, IProgressMonitor monitor, boolean createContainerStructure)
			throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;
		// When neither FTP nor shared-directory copy is selected, nothing is imported and no error
		// is raised.
		if (model.isPortalServerFtpCopy()){
			importFilesByFtp(project, new Path(model.getPortalServerFtpDirectoryName()), containerPath, srcPath, monitor, createContainerStructure);
		}
		else if (model.isPortalServerSharedCopy()){
			importFilesByCopy(project, new Path(model.getPortalServerSharedDirectoryName()), containerPath, srcPath, monitor, createContainerStructure);
		}
	}

	/**
	 * Import files/folders from WPS server's library location.
	 * 
	 * @param project , project.
	 * @param sourcePath , path in the project where imported files will be placed.
	 * @param destinationPath, path of the import files under the library location.
	 * @param IProgressMonitor
	 * @throws CoreException
	 */
	protected void importFilesFromLibraryLocation(IProject project, IPath sourcePath, IPath destinationPath, IProgressMonitor monitor, boolean createContainerStructure)
			throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;
		if (model.isPortalServerFtpCopy()){
			importFilesByFtp(project, new Path(model.getPortalServerFtpPropsDirectoryName()), sourcePath, destinationPath, monitor, createContainerStructure);
		}
		else if (model.isPortalServerSharedCopy()){
			importFilesByCopy(project, new Path(model.getPortalServerSharedPropsDirectoryName()), sourcePath, destinationPath, monitor, createContainerStructure);
		}
	}

	/**
	 * Import files from WPS server by FTP.
	 * 
	 * @param project , project.
	 * @param baseFilePath , WPS installation path.
	 * @param filePath , path in the project where imported files will be placed.
	 * @param destinationPath, import files source path relative to baseFilePath.
	 * @param IProgressMonitor
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importFilesByFtp(IProject project, IPath baseFilePath, IPath filePath,
			IPath destinationPath, IProgressMonitor monitor, boolean createContainerStructure) throws CoreException, InvocationTargetException, InterruptedException {

		ImportPortalDataModel model = (ImportPortalDataModel) operationDataModel;

		//Import Files.
		IResource destinationResource = null;
		// "/" means the project itself. Any other path is created as a folder first if it is
		// missing.
		if (! filePath.toString().equals("/")) {
			destinationResource = project.getFolder(filePath);

			if (! ((IFolder)destinationResource).exists() )
				((IFolder)destinationResource).create(true, true, null);
		}
		else
			destinationResource = project;
		
		// This is the path on the server, i.e. the server base directory plus the relative source
		// path.
		IPath importPath = baseFilePath.append(destinationPath);

		// Existing files are always overwritten without asking.
		IOverwriteQuery query = new IOverwriteQuery() {

			public String queryOverwrite(String pathString) {
				return ALL;
			}
		};
		
		final FtpImportOperation op = new FtpImportOperation(destinationResource,
				model.getPortalServerWpsHostName(),
				importPath.toString(),
				model.getPortalServerFtpUserId(),
				model.getPortalServerFtpPassword(),
				model.isPortalServerFtpPasvMode(),
				model.isPortalServerFtpFirewall(),
				model.getPortalServerFtpFirewallType(),
				model.getPortalServerFtpFirewallHostName(),
				model.getPortalServerFtpFirewallHostPort(),
				model.getPortalServerFtpFirewallUserId(),
				model.getPortalServerFtpFirewallPassword(),
				model.isPortalServerFtpFirewallSavePassword(),
				model.isPortalServerFtpFirewallSocks(),
				model.getPortalServerFtpFirewallSocksHostName(),
				model.getPortalServerFtpFirewallSocksHostPort(),
				model.getPortalServerFtpConnectionTimeout(),
				query);

		op.setCreateContainerStructure(createContainerStructure);
		op.run(monitor);
		// Any error text is shown on the UI thread. InterruptedException then aborts execute, so
		// none of the later steps run.
		if (op.getErrorString() != null && op.getErrorString().length() > 0) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("_UI_ImportPortalOperation.8"), op.getErrorString());
				}
			});
			throw new InterruptedException();
		}
	}

	/**
	 * Import files from WPS server by copying.
	 * 
	 * @param project ,
	 *            project.
	 * @param baseFilePath ,
	 *            WPS installation path.
	 * @param sourcePath ,
	 *            path in the project where imported files will be placed.
	 * @param subPath ,
	 *            the sub path of import base path.
	 * @param IProgressMonitor
	 * @throws CoreException
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	protected void importFilesByCopy(IProject project, IPath baseFilePath,
			IPath sourcePath, IPath subPath, IProgressMonitor monitor, boolean createContainerStructure) throws CoreException, InvocationTargetException, InterruptedException {

		IResource containerResource = null;
		// Import Files.
		IPath containerPath = null;
		if (! sourcePath.toString().equals("/")) {
			// The file handle is used only to get the workspace-absolute path of the container.
			// The folder itself is created below.
			containerResource = project.getFile(sourcePath);
			containerPath = containerResource.getFullPath();

			//If the container path is not already exist, create it.
			IFolder containerDir = project.getFolder(sourcePath);
			if(!containerDir.exists())
				containerDir.create(true, true, null);
		} else {
			containerResource = project;
			containerPath = containerResource.getFullPath();
		}
		
		if(subPath != null){
			// The sub path is appended to the base, so the copy starts at the selected
			// subdirectory or file.
			baseFilePath = baseFilePath.append(subPath);
		}

		File importSource = baseFilePath.toFile();

		IOverwriteQuery query = new IOverwriteQuery() {

			public String queryOverwrite(String pathString) {
				return ALL;
			}
		};

		final CopyOperation op = new CopyOperation(containerPath, subPath,
				importSource,
				FileSystemStructureProvider.INSTANCE,
				query);

		op.setCreateContainerStructure(createContainerStructure);				
		op.run(monitor);
		// The same rule applies as in importFilesByFtp: an error is shown on the UI thread and
		// stops the whole operation.
		if (op.getErrorString() != null && op.getErrorString().length() > 0) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.getString("_UI_ImportPortalOperation.6"), op.getErrorString());
				}
			});
			throw new InterruptedException();
		}
	}

}
