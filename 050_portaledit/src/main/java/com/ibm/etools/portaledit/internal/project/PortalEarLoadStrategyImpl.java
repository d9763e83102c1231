/*
 * Loads EAR contents for export and puts the portal project in place of WAR modules.
 * addModulesToFiles walks the EAR's module projects and adds one archive per module to the
 * inherited files list. When the portal project's type is J2EE, the WAR is built from the portal
 * project under the URI wps.war. getInputStream serves project files and rewrites application.xml
 * so that its web-uri for the portal WAR names that same wps.war, using quoteRegex to escape the
 * file name for the pattern.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.archive.ear.operations.EARProjectLoadStrategyImpl;
import com.ibm.etools.eararchive.operations.nls.EARArchiveOpsResourceHandler;
import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.etools.j2ee.commonarchivecore.CommonarchiveFactory;
import com.ibm.etools.j2ee.commonarchivecore.exception.ArchiveRuntimeException;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;
import com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.itp.wt.nature.WebSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class PortalEarLoadStrategyImpl extends EARProjectLoadStrategyImpl {
	private static String PROJECTTYPE_J2EE_VALUE = "J2EE"; //$NON-NLS-1$
	/**
	 * Fixed URI given to the portal WAR in the EAR and written into application.xml.
	 */
	private static String WPS_WAR = "wps.war"; //$NON-NLS-1$
	private static String DOT_WAR = ".war"; //$NON-NLS-1$
	private static String WEBURISTART = "<web-uri>"; //$NON-NLS-1$
	private static String WEBURIEND = "</web-uri>"; //$NON-NLS-1$
	private IProject portalProject;

	public PortalEarLoadStrategyImpl(IProject javaEEProject, IProject portalProj) {
		super(javaEEProject);
		this.portalProject = portalProj;
	}

	/**
	 * Adds an archive for each module of the EAR. For a J2EE portal project,
	 * WAR modules are exported from the portal project as wps.war. If an EJB
	 * jar or application client is added, its dependent utility jars are
	 * merged into it when merging is enabled.
	 */
	public void addModulesToFiles() {
		Map moduleProjects = getEARNature().getModuleProjects();
		Map filesListMapped = getFilesListMapped();

		Iterator i = moduleProjects.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			String key = (String) entry.getKey();
			J2EENature nature = (J2EENature) entry.getValue();

			if (nature == null)
				continue;
			
			boolean portalWar = false;
			
			try {
				Archive anArchive = null;
				

				String projectType = null;
			
				// The project type is read from the portal project, not from the module, so every
				// entry of the loop sees the same type.
				WebSettings webSettings = new WebSettings(this.portalProject);
				

				projectType = webSettings.getProjectType();


				// With a null type, the module's own nature builds the archive. With a J2EE type,
				// only keys ending in .war get an archive, built from the portal project. Any
				// other key or type leaves anArchive null, so the module is not added.
				if (projectType != null) {
					if (projectType.equalsIgnoreCase(PROJECTTYPE_J2EE_VALUE)) {
					
						if (key.endsWith(DOT_WAR)){
							PortalWarLoadStrategyImpl loadStrategy = new PortalWarLoadStrategyImpl(this.portalProject);
								PortalProjectNature pn;
									try {
										// The WAR strategy is marked as a 5.1 project when the
										// project given to the constructor carries the portal
										// nature at that version. A CoreException leaves the flag
										// unset.
										pn = (PortalProjectNature) this.project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
										if( pn != null && pn.isPortalVersion51xx()){
											loadStrategy.set51Project();
										}
									} catch (CoreException e) {}
							loadStrategy.setExportSource(exportSource);
							loadStrategy.setResourceSet(getResourceSet());
							// The WAR opens under the portal project's name and is renamed to
							// wps.war below.
							anArchive = CommonarchiveFactory.eINSTANCE
								.openWARFile(loadStrategy,
									this.portalProject.getName());
							portalWar = true;
						}
					}	
				}else{					
					anArchive = ((J2EEModuleNature) nature).asArchive(exportSource);
				}
				
				
				if (anArchive != null) {
					
					if(portalWar){
						anArchive.setURI(WPS_WAR);
					}else{
						anArchive.setURI(key);
					}
					setIncludeProjectMetaFiles(anArchive);

					// Any entry already mapped to this key is removed first, so each module key
					// ends up with one archive in the list.
					if (filesListMapped.containsKey(key))
						filesList.remove(filesListMapped.get(key));

					filesList.add(anArchive);

					if (anArchive.isEJBJarFile() || anArchive.isApplicationClientFile()) {
						if (isMergeDependentJars()) {
							
							mergeDependentJars(anArchive, nature.getProject());
						}
					}
				}
			} catch (OpenFailureException e) {
				// Open failures and runtime errors are both rethrown as ArchiveRuntimeException
				// naming the module key and the EAR project, which stops the loop at the first
				// failing module.
				String message = EARArchiveOpsResourceHandler.getString(
						"UNABLE_TO_LOAD_MODULE_ERROR_", //$NON-NLS-1$
						new Object[] { key, getProject().getName(),
								e.toString()});
				throw new ArchiveRuntimeException(message, e);
			} catch (RuntimeException e) {
				String message = EARArchiveOpsResourceHandler.getString(
						"UNABLE_TO_LOAD_MODULE_ERROR_", //$NON-NLS-1$
						new Object[] { key, getProject().getName(),
								e.toString()});
				throw new ArchiveRuntimeException(message, e);
			}

		}
	}

	/**
	 * Returns an input stream to the contents of the file with the given uri.
	 * In application.xml the portal project's web-uri is replaced by wps.war.
	 */
	public InputStream getInputStream(String uri) throws IOException, FileNotFoundException {
		IFile file = getFileForURI(uri);
		if (file == null || !file.exists()) {
			String message = EARArchiveOpsResourceHandler.getString("ARCHIVE_OPERATION_FileNotFound"); //$NON-NLS-1$
			throw new FileNotFoundException(message);
		}
		try {
			if (file.getName().equalsIgnoreCase("application.xml")) { //$NON-NLS-1$
				
				//read application.xml
				String pageMarkerApp = new StringBuffer().append(WEBURISTART).append("\\s*").append(quoteRegex(this.portalProject.getName().replace(' ','_') + DOT_WAR)).append("\\s*").append(WEBURIEND).toString(); //$NON-NLS-1$ 
				String pageMarkerReplace = new StringBuffer().append(WEBURISTART).append(WPS_WAR).append(WEBURIEND).toString(); //$NON-NLS-1$ 
				
				InputStream is = file.getContents();
				
				
				 ByteArrayOutputStream out = new ByteArrayOutputStream();
				 final byte[] buffer = new byte[1024];
					int read;
	
					// The whole file is copied into memory, and the loop ends when read returns -1
					// at end of stream.
					while ((read = is.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
					is.close();
		
		                String body = out.toString();
				
				// Every matching web-uri element is replaced, so application.xml names wps.war,
				// the URI that addModulesToFiles gives the portal WAR. The text is decoded and
				// re-encoded with the platform default charset.
				String replacement = body.replaceAll(pageMarkerApp, pageMarkerReplace);
				
				return  new ByteArrayInputStream(replacement.getBytes());
				
			} else {
				// Other files are read directly, and true forces the read even when the workspace
				// is out of sync with the file system.
				return file.getContents(true);
		    }
		} catch (CoreException e) {
			String message = EARArchiveOpsResourceHandler.getString("ARCHIVE_OPERATION_FileContents"); //$NON-NLS-1$
			throw new IOException(message);
		}
	}

	/**
	 * Puts a backslash before every character that is not a letter or digit, so My_Portal.war
	 * becomes My\_Portal\.war and the dot matches only a literal dot.
	 */
	private static String quoteRegex(String s) {
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < s.length(); j++) {
			char c = s.charAt(j);
			if (!Character.isLetterOrDigit(c))
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	


}
