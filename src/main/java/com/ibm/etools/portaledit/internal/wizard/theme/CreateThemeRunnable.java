package com.ibm.etools.portaledit.internal.wizard.theme;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.actions.EditFileAction;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.project.ValidateEditUtil;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.ui.UiPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Creates the new portal theme
 */
public class CreateThemeRunnable extends WorkspaceModifyOperation implements IRunnableWithProgress, Runnable
{

	/** Specifies the sourceType of the NewThemeWizard */
	public static final int PLUGIN_THEME = 0;
	/**
	 * Values for setSourceType; any other value makes execute stop before copying anything.
	 */
	public static final int PROJECT_THEME = 1;

	private String source = null;
	private IFolder target = null;
	private IProject project = null;
	private String title = null;
	private String lang = null;
	private String uniqueName = null;
	private String defaultSkin = null;
	private Set allowedSkins = null;
	private int sourceType;
	private Shell shell = null;
	private String portalVersion = null;
	private PortalProjectNature portalNature = null;

	/**
	 * Edit file action that can be run in the UI thread via Display.syncExec.
	 */
	static class RunnableEditFileAction extends EditFileAction implements Runnable
	{
		private final CreateThemeRunnable runnable;
		  
		  RunnableEditFileAction(CreateThemeRunnable runnable)
		  {
		    this.runnable = runnable;
		  }
	}
	
	//
	//	WorkspaceModifyOperation
	//
	/**
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProgressMonitor monitor)
	{
		boolean successResult = false;

		// get portal nature & theme file to modify
		IProjectNature nature = null;
		PortalEditModel portalModel = null;
		try
		{
			nature = project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			// show error message that Portal version can not be retrieved
			showError(Messages.getString("_UI_CreateThemeRunnable.8")); //$NON-NLS-1$
		}
		if (nature instanceof PortalProjectNature)
		{
			portalNature = (PortalProjectNature) nature;
			portalVersion = portalNature.getPortalSettings().getPortalVersion();
			// Write access is taken with this operation as the owner and is released below on
			// every path.
			portalModel = portalNature.getPortalEditModelForWrite(this);
		}

		// If getNature threw or the project has no portal nature, the error was already shown and
		// nothing is created.
		if ((portalVersion != null) && (portalModel != null))
		{
			try
			{
				// get access to theme definition
				IStatus readOnlyStatus = ValidateEditUtil.validateEdit(portalModel.getPortalXmiResource(), shell, true);
				// The model file is checked for edit access before any theme file is copied, so a
				// read-only model stops the wizard before the target folder is touched.
				if (!readOnlyStatus.isOK())
				{
					return;
				}

				// copy new theme
				successResult = false;
				if (sourceType == PROJECT_THEME)
				{
					// copy theme from existing theme
					successResult = copyProjectTheme(monitor);
				}
				else if (sourceType == PLUGIN_THEME)
				{
					successResult = extractPluginTheme(monitor);
				}

				// Stops before the model is changed when nothing was copied. This includes a
				// sourceType that is neither PLUGIN_THEME nor PROJECT_THEME.
				if (!successResult)
				{
					return;
				}

				// copy preview images
				copyResourceFile("RADpreview.gif", "preview.gif", monitor); //$NON-NLS-1$ //$NON-NLS-2$
				copyResourceFile("RADpreview_rtl.gif", "preview_rtl.gif", monitor); //$NON-NLS-1$ //$NON-NLS-2$

				// copy a sample Default.jsp if theme does not have one
				IPath jspPath = new Path("Default.jsp"); //$NON-NLS-1$
				// A Default.jsp brought in with the source theme wins; the preview images above
				// are overwritten instead.
				if (!target.exists(jspPath)) { copyResourceFile("Default.jsp", "Default.jsp", monitor); } //$NON-NLS-1$ //$NON-NLS-2$

				// copy locale files only if they do not exist
				List missingLocales = new ArrayList();
				PortalProjectArchiveInfo info = PortalProjectArchiveInfo.getInstance(portalVersion);
				String[] locales = info.getLocales();
				for (int i = 0; i < locales.length; i++)
				{
					IFolder langFolder = target.getFolder(locales[i]);
					// Locale folders already in the target are kept; only the missing ones are
					// extracted from the resource war.
					if (!langFolder.exists()) { missingLocales.add(locales[i]); }
				}
				// extract all missing locales
				extractMissingLocaleFiles(missingLocales, monitor);

				// create new theme application element
				monitor.setTaskName(Messages.getString("_UI_CreateThemeRunnable.0")); //$NON-NLS-1$
				ApplicationElement elm = TopologyFactory.eINSTANCE.createApplicationElement();
				if (elm == null) { return; }

				elm.setType(ApplicationElementType.get(6));
				// The element gets a generated id; the wizard's unique name is stored separately
				// in the uniquename parameter.
				elm.setUniqueName(ModelUtil.getUID("theme")); //$NON-NLS-1$

				// create title
				Title t = BaseFactory.eINSTANCE.createTitle();
				NlsString nlsName = ModelUtil.createNlsString(lang, title);
				t.getNlsString().add(nlsName);
				elm.setTitle(t);

				// create theme parameters
				elm.getParameter().add(ModelUtil.createParameter("resourceroot", getResourceRoot())); //$NON-NLS-1$
				elm.getParameter().add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$
				elm.getParameter().add(ModelUtil.createParameter("defaultskinref", defaultSkin)); //$NON-NLS-1$
				elm.getParameter().add(ModelUtil.createParameter("allowed-skin", allowedSkins)); //$NON-NLS-1$

				// get theme container and add new theme
				ModelUtil.getThemeApplicationTree(portalModel.getIbmPortalTopology()).getApplicationElement().add(elm);

				// save theme definition to disk
				portalModel.save(this);

				// open themes editor
				RunnableEditFileAction runEditAction = new RunnableEditFileAction(this);
				IPath themeJSPPath = ProjectUtil.getThemeJSPPath(project, elm);
				String themeFilePath = null;
				if(themeJSPPath != null)
				  themeFilePath = themeJSPPath.toString();
			    runEditAction.setEditFilePath(themeFilePath);
			    // execute runs on a forked thread, so the editor is opened on the UI thread;
			    // syncExec blocks until it returns. The path may be null when no theme JSP path is
			    // found.
			    Display.getDefault().syncExec(runEditAction);
			}
			catch (NullPointerException e)
			{
				showError(e.getLocalizedMessage());
			}
			finally
			{
				// Runs on every exit after line 113, including the early returns, so the write
				// access taken with this as owner is always released.
				portalModel.releaseAccess(this);
			}
		}
		else if (portalModel != null)
		{
			portalModel.releaseAccess(this);
		}
	}

	/**
	 * Creates a new theme by copying parts of the given portal project.
	 * @return true if successful
	 */
	private boolean copyProjectTheme(IProgressMonitor monitor)
	{
		IFolder sourceFolder = project.getFolder(source);
		if ((sourceFolder != null) && sourceFolder.exists())
		{
			try
			{
				monitor.setTaskName(Messages.getString("_UI_CreateThemeRunnable.7") + sourceFolder.getProjectRelativePath().toString());
				// IResource.copy fails if a resource already exists at the target path; that case
				// is reported with both folder names.
				sourceFolder.copy(target.getFullPath(), true, monitor);
				return true;
			}
			catch (CoreException e)
			{
				String msg = Messages.getString("_UI_CreateThemeRunnable.3");
				msg = MessageFormat.format(msg, new String[]
				{ sourceFolder.getFullPath().lastSegment(), target.getFullPath().lastSegment() });
				showError(msg);
				return false;
			}
		}
		// A missing source folder returns false without any message.
		return false;
	}

	/**
	 * Extracts the new theme from the portal plugins.
	 * @return true if successful
	 */
	private boolean extractPluginTheme(IProgressMonitor monitor)
	{
		try
		{
			if (portalVersion == null) { return false; }
			String sampleLocation = PortalEditPlugin.getDefault().getSampleLocator().getWarPath(portalVersion).toString();
			ZipFile warFile = null;
			try
			{
				warFile = new ZipFile(sampleLocation);
			}
			catch (IOException e)
			{
				showError(Messages.getString("_UI_CreateThemeRunnable.9") + sampleLocation);
				return false;
			}
			Vector entryList = getEntryList(warFile);
			if (entryList == null) { return false; }
			// One unit of work per extracted entry.
			if (monitor != null) { monitor.beginTask(Messages.getString("_UI_CreateThemeRunnable.6"), entryList.size()); }
			for (int i = 0; i < entryList.size(); i++)
			{
				ZipEntry entry = (ZipEntry) entryList.get(i);
				if (monitor != null) { monitor.setTaskName(Messages.getString("_UI_CreateThemeRunnable.7") + entry.getName()); }
				// The result is ignored: a failing entry shows its error and extraction goes on
				// with the next one.
				extractFile(warFile, entry);
				if (monitor != null) { monitor.worked(1); }
			}
			try
			{
				warFile.close();
			}
			catch (IOException e)
			{
			}
			return true;
		}
		catch (NullPointerException e)
		{
			showError(e.getLocalizedMessage());
			return false;
		}
	}

	/**
	 * Returns list of portal theme files contained in the specified zip file.
	 */
	private Vector getEntryList(ZipFile zipFile)
	{
		Vector entries = new Vector();
		Enumeration zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements())
		{
			try
			{
				ZipEntry entry = (ZipEntry) zipEntries.nextElement();
				// The trailing slash keeps sibling folders out. With source "themes/html/Foo",
				// "themes/html/Foo/a.css" matches but "themes/html/FooBar/a.css" does not.
				if (!entry.isDirectory() && entry.getName().startsWith(source + "/")) //$NON-NLS-1$
				{
					entries.add(entry);
				}
			}
			catch (NullPointerException e)
			{
				// skip entries that cannot be read
			}
		}
		return entries;
	}

	/**
	 * Extracts the specified entry from the given zip file into the target portal theme
	 * @param zip
	 * @param entry
	 * @return true if successful
	 */
	private boolean extractFile(ZipFile zip, ZipEntry entry)
	{
		IFile target = null;
		if (!entry.isDirectory())
		{
			try
			{
				// create target theme file
				String entryName = entry.getName();
				// Removes the source prefix and keeps the leading slash. Entry
				// "themes/html/Foo/css/a.css" becomes "/css/a.css", which is resolved under the
				// target folder.
				String fileName = entryName.substring(source.length(), entryName.length());
				target = this.target.getFile(fileName);

				// create subfolders if necessary
				createFolders(target);

				// set content of target file
				target.create(zip.getInputStream(entry), true, new NullProgressMonitor());
			}
			catch (NullPointerException e)
			{
				showError(e.getLocalizedMessage());
				return false;
			}
			catch (CoreException e)
			{
				showError(Messages.getString("_UI_CreateThemeRunnable.10") + target.getName()); //$NON-NLS-1$
				return false;
			}
			catch (IOException e)
			{
				showError(Messages.getString("_UI_CreateThemeRunnable.11")); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/**
	 * Creates all non existing subfolders of the specified file.
	 * @param file
	 */
	private void createFolders(IFile file)
	{
		Stack missingFolders = new Stack();
		// Walks up from the file's parent and collects missing folders until an existing ancestor
		// is found. A missing target folder is created here as well.
		IFolder clone = project.getFolder(file.getParent().getProjectRelativePath());

		// get list of all missing parent folders
		while (!clone.exists())
		{
			missingFolders.push(clone.getName());
			clone = project.getFolder(clone.getParent().getProjectRelativePath());
		}

		// create missing folders
		while (!missingFolders.empty())
		{
			// The stack pops the outermost name first, so each parent exists before its child. For
			// missing css/img, "img" and "css" are pushed, then "css" is created before "img".
			IFolder newFolder = clone.getFolder((String) missingFolders.pop());
			try
			{
				newFolder.create(true, true, new NullProgressMonitor());
				clone = newFolder;
			}
			catch (CoreException e)
			{
				UiPlugin.getDefault().log(e);
				// Creation stops at the first failure; the file create that follows then fails and
				// is reported.
				return;
			}
		}
	}

	/**
	 * Extracts the specified locale entry from the given zip file into the target portal theme
	 * @param zip
	 * @param entry
	 * @return true if successful
	 */
	private boolean extractLocaleFile(ZipFile zip, ZipEntry entry)
	{
		//TODO  consolidate with extractFile, same functionality but different source root
		IFile target = null;
		if (!entry.isDirectory())
		{
			try
			{
				// create target theme file
				String entryName = entry.getName();
				// Only the fixed "themes/html/" prefix is removed, so the locale folder is kept:
				// "themes/html/de/x.properties" becomes "de/x.properties".
				String fileName = entryName.substring("themes/html/".length(), entryName.length());
				target = this.target.getFile(fileName);

				// create subfolders if necessary
				createFolders(target);

				// set content of target file
				target.create(zip.getInputStream(entry), true, new NullProgressMonitor());
			}
			catch (NullPointerException e)
			{
				showError(e.getLocalizedMessage());
				return false;
			}
			catch (CoreException e)
			{
				showError(Messages.getString("_UI_CreateThemeRunnable.10") + target.getName()); //$NON-NLS-1$
				return false;
			}
			catch (IOException e)
			{
				showError(Messages.getString("_UI_CreateThemeRunnable.11")); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	private boolean extractMissingLocaleFiles(List languages, IProgressMonitor monitor)
	{
		//TODO  consolidate with extractPlugintheme, this duplicates much of the code
		if (portalVersion == null) { return false; }
		
		// Locales come from the resource plugin's war, not from the sample war used for plugin
		// themes.
		String sampleLocation = PortalProjectArchiveInfo.getResourcePluginInstance(portalVersion).getWarfilePath().toString();

		ZipFile warFile = null;
		try
		{
			warFile = new ZipFile(sampleLocation);
		}
		catch (IOException e)
		{
			showError(Messages.getString("_UI_CreateThemeRunnable.9") + sampleLocation);
			return false;
		}

		Enumeration zipEntries = warFile.entries();
		while (zipEntries.hasMoreElements())
		{
			ZipEntry entry = (ZipEntry) zipEntries.nextElement();
			if (entry.getName().startsWith("themes/html")){
			  
				for(String lang :  (List<String>)languages ){
					// The slash keeps "zh" from matching entries of "zh_TW". With an empty list
					// the war is still scanned, but nothing is extracted.
					if (entry.getName().startsWith("themes/html/"+lang+"/")) //$NON-NLS-1$
					{						
						if (monitor != null) { monitor.setTaskName(Messages.getString("_UI_CreateThemeRunnable.7") + entry.getName()); }
						extractLocaleFile(warFile, entry);
					}
				}
			}
		}
		try
		{
			warFile.close();
		}
		catch (IOException e)
		{
		}
		return true;
	}


	//
	//Runnable
	//
	/**
	 * Wrapper for execute method to work as runnable
	 */
	public void run()
	{
		try
		{
			// Exceptions are swallowed, so callers of run() get no failure signal; errors reach
			// the user only through showError.
			run(null);
		}
		catch (InvocationTargetException e)
		{
			// swallow
		}
		catch (InterruptedException e)
		{
			// swallow
		}
	}

	/**
	 * Returns the resource root of the new theme
	 * @return the last segment of the target folder location, or null if it has none
	 */
	private String getResourceRoot()
	{
		String root =  null;
		try
		{
			root = target.getLocation().lastSegment();			
		}
		catch(NullPointerException e)
		{
			showError(Messages.getString("_UI_CreateThemeRunnable.12"));
		}
		
		return root;
	}

	/**
	 * Reports an error message to the user and writes it into error log
	 */
	private void showError(String message)
	{
		UiPlugin.getDefault().log(message);
		// Without a shell the message is only logged.
		if (shell != null)
		{
			final String text = message;
			shell.getDisplay().syncExec(new Runnable()
			{
				public void run()
				{
					MessageBox msgBox = new MessageBox(shell, SWT.ICON_ERROR);
					msgBox.setText(Messages.getString("_UI_CreateThemeRunnable.5")); //$NON-NLS-1$
					msgBox.setMessage(text);
					msgBox.open();
				}
			});
		}
	}

	/**
	 * Copies specified resource file and sets its content to the specified target file
	 * @param sourceFileName
	 * @param targetFileName
	 */
	private boolean copyResourceFile(String sourceFileName, String targetFileName, IProgressMonitor monitor)
	{
		PortalProjectArchiveInfo api = PortalProjectArchiveInfo.getResourcePluginInstance(portalVersion);
		// The war file name and its parent folder are dropped. For example, ".../a/lib/p.war"
		// gives ".../a/themes/html/Userdef".
		IPath path = api.getWarfilePath().removeLastSegments(2);
		path = path.append("themes/html/Userdef");
		
		// get resource file handle
		FileInputStream source;
		try
		{
			source = new FileInputStream(path.append(sourceFileName).toFile());
		}
		catch(FileNotFoundException e)
		{
			//ignore if there is no such file
			return false;
		}
		if(source == null)
		  return true;
		
		
		// get target file handle
		IFile target = this.target.getFile(targetFileName);
		
		try
		{
			// ask for modification
			IStatus readOnlyStatus = ValidateEditUtil.validateEdit(target, shell, true);
			if (!readOnlyStatus.isOK())
			  return false;
			
			// copy from resource file to target file
			if(!target.exists())
			{
				target.create(source, true, monitor);
			}
			else
			{
				// Overwrites the existing file without keeping local history.
				target.setContents(source, true, false, monitor);
			}
		}
		catch (CoreException e)
		{
			return false;
		}
		finally
		{
			try
			{
				source.close();
			}
			catch (IOException e)
			{
			}
		}
		return true;
	}

	//
	// accessors
	//
	public void setSource(String source)
	{
		this.source = source;
	}
	public void setSourceType(int sourceType)
	{
		this.sourceType = sourceType;
	}
	public void setTarget(IFolder target)
	{
		this.target = target;
		// The project is derived from the target. copyProjectTheme resolves the source against it,
		// and execute reads its nature.
		this.project = target.getProject();
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
	public void setTitleLanguage(String lang)
	{
		this.lang = lang;
	}
	public void setUniqueName(String uniqueName)
	{
		this.uniqueName = uniqueName;
	}
	public void setAllowedSkins(Set allowedSkins)
	{
		this.allowedSkins = allowedSkins;
	}
	public void setDefaultSkin(String defaultSkin)
	{
		this.defaultSkin = defaultSkin;
	}
	public void setShell(Shell shell)
	{
		this.shell = shell;
	}
}
