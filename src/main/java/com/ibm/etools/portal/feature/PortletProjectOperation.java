/*
 * Creates the files and classpath of a new portlet project from a template. execute runs each
 * generator whose condition holds: it registers classpath variables, adds variable entries and
 * copies zip or disk contents into the web module. It then adds any new jars from the web library
 * folder to the classpath and opens the generators' reveal files in editors. The project, its web
 * nature and the progress monitor are cached in fields and fetched lazily through their getters,
 * so helpers can run in any order; the monitor field is cleared once execute ends.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.feature.nls.ResourceHandler;
import com.ibm.etools.portal.feature.template.PortletProjectGenerator;
import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.feature.utilities.ClasspathUtility;
import com.ibm.etools.portal.feature.utilities.FileUtility;
import com.ibm.etools.portal.model.helper.util.XmlMergeUtility;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.sse.contentproperties.ContentSettings;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class PortletProjectOperation extends WTPOperation {
	/**
	 * Set only while execute runs; getProgressMonitor substitutes a NullProgressMonitor whenever
	 * it is null.
	 */
	private IProgressMonitor progressMonitor = null;
	private PortletTemplate template = null;
	/**
	 * Filled lazily from the data model's target project by getProject and reused for the rest of
	 * the operation.
	 */
	private IProject project = null;
	/**
	 * Cached by getWebNature; while it is null, classpath updates and zip extraction are skipped.
	 */
	private J2EEWebNatureRuntime nature = null;

	/**
	 * Template paths starting with this prefix are written to the Java source folder instead of
	 * the web module root, with the prefix removed.
	 */
	private static final String SOURCE_PREFIX = "WEB-INF/source/";

	/**
	 * Constructor.
	 */
	public PortletProjectOperation(WTPOperationDataModel model,
			PortletTemplate template) {
		super(model);
		this.template = template;
	}

	/**
	 * Executes the portlet creation actions.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		setProgressMonitor(monitor);
		try {
			// Creating a portlet...
			getProgressMonitor().beginTask(
					ResourceHandler.getString("Creating_a_portlet"), -1);

			// Generators whose condition evaluates false contribute nothing here, though
			// revealFiles still walks every generator's reveal list.
			PortletProjectGenerator[] generators = template.getGenerators();
			for (int i = 0; i < generators.length; i++) {
				if (template.evaluateBooleanValue(generators[i].getCondition())) {
					ClasspathUtility.addVariables(generators[i]
							.getNewVariableList());
					addClasspathEntries(generators[i].getNewClasspathList());
					extractZipFile(generators[i]);
				}
			}
			// This runs after all generators so that jars copied by extractZipFile are picked up.
			// It reaches the nature and project fields through getWebNature and
			// getProject.
			updateClasspath(monitor);
			revealFiles();
		} finally {
			// Clearing the field after done makes later getProgressMonitor calls fall back to a
			// NullProgressMonitor instead of reporting to a finished monitor.
			monitor.done();
			setProgressMonitor(null);
		}
	}

	private void updateClasspath(IProgressMonitor monitor) {
		// Adds every jar in the web library folder that is not yet on the
		// raw classpath.
		try {
			if (getWebNature() == null)
				return;

			IPath webRelativePath = nature.getLibraryFolder()
					.getProjectRelativePath();

			// Only direct members of the library folder are examined; a missing folder makes
			// members throw a CoreException, which ends the method through the catch below.
			IResource[] files = project.getFolder(webRelativePath).members();
			if (files.length == 0)
				return;

			IJavaProject javaProject = nature.getJ2EEJavaProject();
			IClasspathEntry[] originalList = javaProject.getRawClasspath();
			List additionalList = new ArrayList();
			for (int i = 0; i < files.length; ++i) {
				IResource file = files[i];
				if (file.getType() == IResource.FILE
						&& file.getFullPath().toString().toLowerCase()
								.endsWith(".jar")) {
					boolean add = true;
					// Equality is checked against a library entry with no source attachment, so
					// only an identical raw entry counts as already present.
					IClasspathEntry entry = JavaCore.newLibraryEntry(file
							.getFullPath(), null, null);
					for (int j = 0; j < originalList.length; ++j) {
						if (originalList[j].equals(entry)) {
							add = false;
							break;
						}
					}
					if (add) {
						additionalList.add(entry);
					}
				}
			}

			if (additionalList.isEmpty())
				return;

			// New jars are appended after the existing entries in folder order; for example, 3
			// existing entries plus 2 new jars give a 5-entry classpath with the jars at indexes 3
			// and 4.
			IClasspathEntry[] newList = new IClasspathEntry[originalList.length
					+ additionalList.size()];
			System.arraycopy(originalList, 0, newList, 0, originalList.length);
			Iterator i = additionalList.iterator();
			for (int j = originalList.length; i.hasNext();) {
				newList[j++] = (IClasspathEntry) i.next();
			}
			javaProject.setRawClasspath(newList, monitor);
		} catch (CoreException e) {
			// Failures are only printed; project creation continues without the extra jars.
			e.printStackTrace();
		}
	}

	private void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	private IProgressMonitor getProgressMonitor() {
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		return progressMonitor;
	}

	private J2EEWebNatureRuntime getWebNature() {
		if (nature == null) {
			nature = J2EEWebNatureRuntime.getRuntime(getProject());
		}
		return nature;
	}

	protected IProject getProject() {
		if (project == null) {
			project = getOperationDataModel().getTargetProject();
		}
		return project;
	}

	/**
	 * Adds entries to the .classpath.
	 * 
	 * @param paths
	 *            An array of entries to add.
	 */
	private void addClasspathEntries(String[] paths) {
		// Each path becomes a variable entry, so its first segment is resolved as a classpath
		// variable.
		IJavaProject project = JavaCore.create(getProject());

		for (int i = 0; i < paths.length; i++) {
			// A failure for one path is swallowed so the remaining paths are still added.
			try {
				IClasspathEntry cpe = JavaCore.newVariableEntry(new Path(
						paths[i]), null, null);
				addClassPathEntryIfNecessary(project, cpe);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Matches by path only. An absent path appends the entry, the same path with a different entry
	 * replaces it at the same index, and an identical entry leaves the classpath untouched.
	 * Returns true only when the classpath was written; e.g. an existing entry for path X without
	 * a source attachment is replaced by a new entry for X that has one.
	 */
	private boolean addClassPathEntryIfNecessary(IJavaProject project,
			IClasspathEntry newEntry) throws JavaModelException {
		boolean retValue = false;

		int index = -1;
		IClasspathEntry[] oldEntries = project.getRawClasspath();
		for (int i = 0; i < oldEntries.length; i++) {
			IClasspathEntry oldEntry = oldEntries[i];

			// Entries with a null path are skipped, so they never match.
			if (oldEntry.getPath() != null
					&& oldEntry.getPath().equals(newEntry.getPath())) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			// Add this entry to the classpath
			IClasspathEntry[] newEntries = new IClasspathEntry[oldEntries.length + 1];
			for (int i = 0; i < oldEntries.length; i++) {
				newEntries[i] = oldEntries[i];
			}
			newEntries[oldEntries.length] = newEntry;
			project.setRawClasspath(newEntries, getProgressMonitor());
			retValue = true;
		} else if (!oldEntries[index].equals(newEntry)) {
			// Replace the existing entry with the same path
			oldEntries[index] = newEntry;
			project.setRawClasspath(oldEntries, getProgressMonitor());
			retValue = true;
		}
		return retValue;
	}

	private void extractZipFile(PortletProjectGenerator generator) {
		if (getWebNature() == null) {
			return;
		}

		// When zipOpen yields null, nothing is copied for this generator.
		ZipFile zip = FileUtility.zipOpen(generator.getZipFilePath());

		if (zip != null) {
			HashMap copyFileMap = generator.getCopyFileMap();
			Set keyset = copyFileMap.keySet();
			Iterator iter = keyset.iterator();
			while (iter.hasNext()) {
				// Each key is the file's target path, and it is also the zip entry name unless a
				// use attribute names another source.
				String filePath = (String) iter.next();
				HashMap fileInfo = (HashMap) copyFileMap.get(filePath);
				InputStream is = null;
				String useName = (String) fileInfo.get("use");
				if (useName != null) {
					// If the named entry is missing or unreadable, the use value is evaluated as a
					// template string and opened as a file on disk instead.
					try {
						is = zip.getInputStream(zip.getEntry(useName));
					} catch (Exception e) {
						useName = template.evaluateStringValue(useName);
						try {
							is = new FileInputStream(useName);
						} catch (Exception e1) {
						}
					}
				} else {
					// Without use, the lookup order is the entry named by the key, then the alt
					// entry, then the evaluated alt value as a disk file; a key with no alt gets
					// only the first try.
					try {
						is = zip.getInputStream(zip.getEntry(filePath));
					} catch (Exception e) {
						String altName = (String) fileInfo.get("alt");
						if (altName != null) {
							try {
								is = zip.getInputStream(zip.getEntry(altName));
							} catch (Exception e1) {
								altName = template.evaluateStringValue(altName);
								try {
									is = new FileInputStream(altName);
								} catch (Exception e2) {
								}
							}
						}
					}
				}

				// The stream is closed here whether or not copyFile succeeds.
				if (is != null) {
					try {
						copyFile(filePath, fileInfo, is, nature);
					} finally {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				} else {
					// A source that cannot be found is reported and skipped; the remaining entries
					// are still copied.
					System.err.println(filePath + " could not be loaded");
				}
			}
			FileUtility.zipClose(zip);
		}
	}

	/**
	 * Attributes are strings: only the value "no" turns transform or overwrite off, any other
	 * value turns it on, and a missing transform falls back to a suffix rule.
	 */
	private void copyFile(String srcPath, HashMap fileInfo, InputStream is,
			J2EEWebNatureRuntime webModule) {
		String transform = (String) fileInfo.get("transform");
		String overwrite = (String) fileInfo.get("overwrite");
		String encoding = (String) fileInfo.get("encoding");
		boolean transformFlag = !"no".equals(transform);
		boolean overwriteFlag = !"no".equals(overwrite);

		// Without a transform attribute, .jar, .class and .tld files are copied byte for byte and
		// everything else is treated as text. For example, WEB-INF/lib/a.jar is copied raw, while
		// view.jsp has its strings and macros expanded.
		if (transform == null) {
			transformFlag = !(srcPath.endsWith(".jar")
					|| srcPath.endsWith(".class") || srcPath.endsWith(".tld"));
		}

		// .xml sources with no encoding attribute are read as UTF-8; other files keep a null
		// encoding when passed to FileUtility.
		if (encoding == null) {
			if (srcPath.endsWith(".xml")) {
				// The default encoding for xml is UTF-8
				encoding = "UTF-8";
			}
		}

		IFile targetFile = getTargetFile(srcPath, webModule);

		boolean fileExists = targetFile.exists();

		// An existing target is left alone only when overwrite is "no".
		if (!fileExists || overwriteFlag) {
			if (transformFlag) {
				String contents = FileUtility.readFile(is, encoding);
				contents = template.replaceStrings(contents);
				contents = template.applyMacros(contents);
				// For an existing target, the merge utility may fold the new content into it; when
				// it reports success the file is not recreated and the doctype step is skipped.
				if (fileExists
						&& XmlMergeUtility.mergeSpecialFiles(targetFile,
								contents, webModule, null)) {
					return;
				}
				is = FileUtility.createInputStream(contents, encoding);
			}

			FileUtility.createFile(targetFile, is);
			// The doctype attribute is itself a template expression; its evaluated value is stored
			// as the file's html-document-type content setting only when non-empty.
			String doctype = (String) fileInfo.get("doctype");
			if (doctype != null && doctype.length() > 0) {
				doctype = template.evaluateStringValue(doctype);
				if (doctype != null && doctype.length() > 0) {
					ContentSettings.getInstance().setProperty(targetFile,
							"html-document-type", doctype);
				}
			}
		}
	}

	/**
	 * Maps a template path to a workspace file. For example, WEB-INF/source/com/a/A.java becomes
	 * com/a/A.java under the source folder, while WEB-INF/web.xml resolves under the web module
	 * path. String replacement runs after the prefix test, so the prefix must appear literally in
	 * the template path.
	 */
	private IFile getTargetFile(String path, J2EEWebNatureRuntime webModule) {
		boolean sourceFlag = path.startsWith(SOURCE_PREFIX);
		path = path.substring(sourceFlag ? SOURCE_PREFIX.length() : 0);
		IPath root = sourceFlag ? webModule.getSourceFolder().getFullPath()
				: webModule.getWebModulePath();
		path = template.replaceStrings(path);
		return ResourcesPlugin.getWorkspace().getRoot().getFile(
				root.append(path));
	}

	private void revealFiles() {
		// Silent mode skips all workbench interaction.
		if (getOperationDataModel().getBooleanProperty(
				"PortletProjectCreationDataModel.SILENT_MODE")) {
			return;
		}

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		J2EEWebNatureRuntime webModule = getWebNature();

		PortletProjectGenerator[] generators = template.getGenerators();
		// All generators are walked, including those whose condition was false in execute; a
		// listed file is opened only if it exists.
		for (int i = 0; i < generators.length; i++) {
			String[] revealFileList = generators[i].getRevealFileList();
			for (int j = 0; j < revealFileList.length; j++) {
				IFile file = getTargetFile(revealFileList[j], webModule);
				if (file != null && file.exists()) {
					// The file is selected in the workbench views before its editor opens; an
					// editor failure is printed and the next file is still processed.
					BasicNewResourceWizard.selectAndReveal(file, window);
					try {
						// Opening a file...
						getProgressMonitor().setTaskName(
								ResourceHandler.getString("Opening_a_file",
										new String[] { file.getName() }));
						IDE.openEditor(window.getActivePage(), file, true);
					} catch (PartInitException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
