package com.ibm.etools.portaledit.internal.wizard.skin;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.project.ValidateEditUtil;
import com.ibm.etools.portaledit.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portaledit.ui.UiPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Copies a skin into the target folder, registers it in the portal topology and adds it to the
 * allowed-skin list of the chosen themes. Every setter must be called before running; setTarget
 * also fixes the project.
 */
public class CreateSkinRunnable extends WorkspaceModifyOperation implements
    IRunnableWithProgress, Runnable
{
  //
  // Constants
  //
  /**
   * Defiens the values that are used to specify the type of the source.
   */
  public static final int PLUGIN_SKIN = 0;
  /**
   * Any other sourceType copies nothing, so execute returns before the topology is touched.
   */
  public static final int PROJECT_SKIN = 1;

  //
  // Variables
  //
  /** Path of the source skin. */
  private String source = null;
  /** Target folder. This object contains information of the target project. */
  private IFolder target = null;
  /** Target project.*/
  private IProject project = null;
  /** Title of the skin. */
  private String title = null;
  /** Language used to define the title. */
  private String lang = null;
  /** Unique name of the skin. */
  private String uniqueName = null;
  /** List of allowed themes. */
  private Set allowedThemes = null;
  /** The type of the skin. Takes one of the values defined by the constants above. */
  private int sourceType;
  /** Parent shell */
  private Shell shell = null;
  /** Portal version */
  private String portalVersion = null;
  /** Full path to the directory which contains the sample skins. */
  private IPath userdefPath = null;
  /** Portal nature */
  private PortalProjectNature portalNature = null;

  //
  // Logic
  //

  /**
   * Constructor.
   * The constructor instanciates the object.
   */
  public CreateSkinRunnable()
  {
    super();
  }

  /**
   * Implements the abstract method of WorkspaceModifyOperation class.
   * Actual jobs are done by this method.
   *
   * @param monitor Progress monitor.
   */
  public void execute(final IProgressMonitor monitor)
  {
    PortalEditModel am = null;
    IProjectNature pn = null;
    try
    {
      // If the lookup fails, the error is shown but execution goes on; pn stays null, so the
      // method returns at the portalVersion/am check.
      pn = project
          .getNature("com.ibm.etools.portaledit.portalprojectnature");
    }
    catch (CoreException e)
    {
      showError(Messages.getString("_UI_CreateSkinRunnable.4")); //$NON-NLS-1$
    }
    if (pn instanceof PortalProjectNature)
    {
      portalNature = (PortalProjectNature) pn;
      portalVersion = portalNature.getPortalSettings().getPortalVersion();
      // The model is acquired for write with this as owner and is released below with the same
      // owner on every path.
      am = portalNature.getPortalEditModelForWrite(this);
    }

    if (portalVersion == null || am == null)
    {
      if (am != null)
        am.releaseAccess(this);
      return;
    }

    // Every return inside this try still reaches releaseAccess. Only the path that falls through
    // to the end saves the model.
    try
    {
      // validate read-only
      // - Note: since we want to prompt the user, TRUE is passed in as the
      // third parameter.
      if (!ValidateEditUtil.validateEdit(am.getPortalXmiResource(),
          this.shell, true).isOK())
        return;

      // Copy the skin
      boolean sourceCopied = false;
      // If the copy fails, no files are added and the topology is left unchanged.
      if (sourceType == PROJECT_SKIN)
        sourceCopied = copyProjectSkin(monitor);
      else if (sourceType == PLUGIN_SKIN)
        sourceCopied = extractPluginSkin(monitor);
      if (!sourceCopied)
        return;

      // Copy the standard preview images and Control.jsp.
      copyResourceFile("RADpreview.gif", "preview.gif", monitor);
      copyResourceFile("RADpreview_rtl.gif", "preview_rtl.gif", monitor);
      // Control.jsp is copied only when the copied skin has none, so an existing one is kept. The
      // preview images always overwrite. copyResourceFile results are not checked, so a missing
      // resource does not stop skin creation.
      if (!target.exists(new Path("Control.jsp")))
        copyResourceFile("Control.jsp", "Control.jsp", monitor);

      // Update the portal topology
      monitor.setTaskName(Messages.getString("_UI_CreateSkinRunnable.2"));
      ApplicationElement ae = TopologyFactory.eINSTANCE
          .createApplicationElement();
      if (ae == null)
        return;
      ae.setType(ApplicationElementType.get(5));
      // This uid is also appended to each allowed theme's allowed-skin parameter, which links the
      // themes to the new skin.
      String uid = ModelUtil.getUID("skin");
      ae.setUniqueName(uid);
      Title skinTitle = BaseFactory.eINSTANCE.createTitle();
      NlsString nlsString = ModelUtil.createNlsString(lang, title);
      skinTitle.getNlsString().add(nlsString);
      ae.setTitle(skinTitle);
      ae.getParameter().add(
          ModelUtil.createParameter("resourceroot", getResourceRoot()));
      ae.getParameter().add(ModelUtil.createParameter("uniquename", uniqueName));
      IbmPortalTopology topology = am.getIbmPortalTopology();
      ModelUtil.getSkinApplicationTree(topology).getApplicationElement().add(ae);

      // Update the theme elements
      monitor.setTaskName(Messages.getString("_UI_CreateSkinRunnable.3"));
      List themes = ModelUtil.getThemeElements(topology);
      ApplicationElement te = null;
      Parameter p = null;
      for (int i = 0; i < themes.size(); i++)
      {
        te = (ApplicationElement) themes.get(i);
        // allowedThemes must be set before running. Only themes whose unique name is in the set
        // are updated.
        if (allowedThemes.contains(te.getUniqueName()))
        {
          for (int j = 0; j < te.getParameter().size(); j++)
          {
            p = (Parameter) te.getParameter().get(j);
            // Only the first allowed-skin parameter gets the uid. A theme without such a parameter
            // is left unchanged.
            if (p.getName().equals("allowed-skin"))
            {
              p.getValue().add(uid);
              break;
            }
          }
        }
      }

      am.save(this);
    }
    finally
    {
      am.releaseAccess(this);
    }
  }

  /**
   * Copies skin files from project to the target folder.
   *
   * @param monitor progress monitor
   * @return boolean true if copy is successful; false otherwise.
   */
  private boolean copyProjectSkin(final IProgressMonitor monitor)
  {
    // Here source is a project-relative folder path. A failure is logged but not shown to the
    // user.
    IFolder sourceFolder = project.getFolder(source);
    if (sourceFolder == null || !(sourceFolder.exists()))
      return false;

    try
    {
      monitor.setTaskName(Messages.getString("_UI_CreateSkinRunnable.7")
          + sourceFolder.getProjectRelativePath().toString());
      sourceFolder.copy(target.getFullPath(), true, monitor);
      return true;
    }
    catch (CoreException e)
    {
      UiPlugin.getDefault().log(e);
      return false;
    }
  }

  /**
   * Extracts skin files from a portal sample plugin into the target folder.
   *
   * @param monitor progress bar.
   * @return boolean true if extraction is successful; false otherwise.
   */
  private boolean extractPluginSkin(final IProgressMonitor monitor)
  {
    // Here source is a prefix of entry names inside the sample WAR. A NullPointerException
    // anywhere below is logged and reported as a failed copy.
    try
    {
      if (portalVersion == null)
        return false;
      String warfile = PortalEditPlugin.getDefault().getSampleLocator()
          .getWarPath(portalVersion).toString();
      ZipFile warFile = null;
      try
      {
        warFile = new ZipFile(warfile);
      }
      catch (IOException e)
      {
        showError(Messages.getString("_UI_CreateSkinRunnable.5"));
        return false;
      }

      // getEntryList always returns a vector. An empty one extracts nothing and still counts as
      // success.
      Vector toExtract = getEntryList(warFile);
      if (toExtract == null)
        return false;

      // Extract entries
      if (monitor != null)
        monitor.beginTask(Messages.getString("_UI_CreateSkinRunnable.6"), toExtract
            .size());
      ZipEntry ze = null;
      for (int i = 0; i < toExtract.size(); i++)
      {
        ze = (ZipEntry) toExtract.get(i);
        if (monitor != null)
          monitor.setTaskName(Messages.getString("_UI_CreateSkinRunnable.7") + ze.getName());
        // The result is not checked. A failing entry shows an error dialog and extraction
        // continues with the next entry.
        extractFile(warFile, ze);
        if (monitor != null)
          monitor.worked(1);
      }

      // Close ZipFile
      try
      {
        // A close failure is ignored because the entries have already been written.
        warFile.close();
      }
      catch (IOException e)
      {
      }
      return true;
    }
    catch (NullPointerException npe)
    {
      UiPlugin.getDefault().log(npe);
      return false;
    }
  }

  /**
   * Gets the list of ZipEntry that need to be extracted from the zipped
   * portal sample plugin.
   *
   * @param warFile ZipFile which represents the portal sampel plugin.
   * @return Vector vector of ZipEntry which need to be extracted.
   */
  private Vector getEntryList(ZipFile warFile)
  {
    ZipEntry ze = null;
    Vector v = new Vector();
    for (Enumeration entries = warFile.entries(); entries.hasMoreElements();)
    {
      ze = (ZipEntry) entries.nextElement();
      // This is a plain string prefix match on the entry name. Directory entries are skipped
      // because folders are created from each file's path.
      if (!ze.isDirectory() && ze.getName().startsWith(source))
        v.add(ze);
    }
    return v;
  }

  /**
   * Extracts the specified entry from the source plugin into the
   * target folder.
   *
   * @param warFile ZipFile that is being unzipped.
   * @param ze ZipEntry which needs to be unzipped.
   * @return boolean true if extraction is successful; false otherwise.
   */
  private boolean extractFile(ZipFile warFile, ZipEntry ze)
  {
    if (!ze.isDirectory())
    {
      try
      {
        // Create missing parent folders
        String longName = ze.getName();
        // Strips the source prefix. For example, source "skins/html/Foo/" and entry
        // "skins/html/Foo/img/a.gif" give "img/a.gif" under target.
        String shortName = longName.substring(source.length(), longName
            .length());
        IFile file = target.getFile(shortName);
        createFolders(file);

        // Extract the file
        file.create(warFile.getInputStream(ze), true, new NullProgressMonitor());
      }
      catch (CoreException e)
      {
        showError(Messages.getString("_UI_CreateSkinRunnable.8") + ze.getName());
        return false;
      }
      catch (IOException ie)
      {
        showError(Messages.getString("_UI_CreateSkinRunnable.9"));
        return false;
      }
    }
    return true;
  }

  /**
   * Create the missing folders that constitute the path of the file to be
   * extracted.
   *
   * @param file File that represents the file to be extracted.
   */
  private void createFolders(IFile file)
  {
    // Walks up from the file's parent to the first existing ancestor, pushing each missing name.
    // It then creates them top-down. For example, if A is missing in "A/B/x.css", it pushes B,
    // then A, and creates A, then A/B.
    Stack s = new Stack();
    IFolder srcFolder = project.getFolder(file.getParent()
        .getProjectRelativePath());
    while (!srcFolder.exists())
    {
      s.push(srcFolder.getName());
      srcFolder = project.getFolder(srcFolder.getParent()
          .getProjectRelativePath());
    }
    IFolder f2 = null;
    while (!s.empty())
    {
      f2 = srcFolder.getFolder((String) s.pop());
      try
      {
        f2.create(true, true, new NullProgressMonitor());
      }
      catch (CoreException e)
      {
        // On failure it stops creating folders. The following file.create then fails for the
        // missing parent.
        UiPlugin.getDefault().log(e);
        return;
      }
      srcFolder = f2;
    }
  }

  /**
   * Copies the specified resource file to the target folder by
   * opening an InputStream and output to a file. Note that this method
   * assumes that source is NOT a resource.
   *
   * @param resourceName Resource name to be copied. This includes the file
   * extension.
   * @param fileName Name of created file in the target folder.
   * @param monitor progress monitor
   * @return boolean true if copy is successful; false otherwise.
   */
  private boolean copyResourceFile(String resourceName, String fileName,
      IProgressMonitor monitor)
  {
    // Computed once per instance: the WAR path minus its last two segments, plus
    // skins/html/Userdef. For example, /p/q/r/s.war gives /p/q/skins/html/Userdef.
    if (userdefPath == null)
    {
      userdefPath = PortalProjectArchiveInfo.getResourcePluginInstance(
          portalVersion).getWarfilePath();
      userdefPath = userdefPath.removeLastSegments(2);
      userdefPath = userdefPath.append("skins/html/Userdef");
    }

    FileInputStream fis = null;
    IFile file = null;

    try
    {
      fis = new FileInputStream(
          userdefPath.append(resourceName).toFile());
      if (fis != null)
      {
        file = target.getFile(fileName);
        // An existing file has its contents replaced without keeping local history.
        if (!file.exists())
          file.create(fis, true, monitor);
        else
          file.setContents(fis, true, false, monitor);
      }
    }
    catch (FileNotFoundException e)
    {
      return false;
    }
    catch (CoreException e)
    {
      return false;
    }
    return true;
  }

  /**
   * Implements the run() associated with the Runnable interface.
   * The method runs the execute(IProgressMonitor) method in a progress
   * monitor.
   */
  public void run()
  {
    try
    {
      // Exceptions from the operation are swallowed, so a Runnable caller gets no sign of failure.
      this.run(null);
    }
    catch (InvocationTargetException e)
    {
      return;
    }
    catch (InterruptedException e)
    {
      return;
    }
  }

  /**
   * Gets resourceRoot for the skin ApplicationElement
   *
   * @return String resourceRoot.
   */
  private String getResourceRoot()
  {
    // The last segment of the target folder's location. For example, .../skins/html/MySkin gives
    // "MySkin".
    return target.getLocation().lastSegment();
  }

  /**
   * Logs the specified message and shows the message to the user
   * using an error dialog.
   *
   * @param message The message to show.
   */
  private void showError(String message)
  {
    // The message is logged as well as shown. The dialog title comes from the message bundle.
    UiPlugin.getDefault().log(message);
    final String text = message;
    shell.getDisplay().syncExec(new Runnable()
    {
      public void run()
      {
        MessageBox mb = new MessageBox(shell, SWT.ICON_ERROR);
        mb.setText(Messages.getString("_UI_CreateSkinRunnable.10"));
        mb.setMessage(text);
        mb.open();
      }
    });
  }

  /**
   * Sets the source full path.
   *
   * @param source
   */
  public void setSource(final String source)
  {
    this.source = source;
  }

  /**
   * Sets the source type. See the constants above for defined values.
   *
   * @param i
   */
  public void setSourceType(int i)
  {
    sourceType = i;
  }

  /**
   * Sets the target directory.
   *
   * @param target
   */
  public void setTarget(final IFolder target)
  {
    this.target = target;
    // The target must not be null. The project used for all folder lookups is taken from it.
    this.project = target.getProject();
  }

  /**
   * Sets the skin title.
   *
   * @param title The skin title.
   */
  public void setTitle(final String title)
  {
    this.title = title;
  }

  /**
   * Sets the language associated with the skin title.
   *
   * @param lang with the skin title.
   */
  public void setTitleLanguage(final String lang)
  {
    this.lang = lang;
  }

  /**
   * Sets the skin unique name.
   *
   * @param uniqueName.
   */
  public void setUniqueName(final String uniqueName)
  {
    this.uniqueName = uniqueName;
  }

  /**
   * Set the list of allowed theme names.
   *
   * @param theThemes The name of thmes that the skin is allowd to use.
   */
  public void setAllowedThemes(Set theThemes)
  {
    allowedThemes = theThemes;
  }
  
  /**
   * Sets the parent shell.
   * This method is used to open error dialog.
   *
   * @param shell parent shell.
   */
  public void setShell(final Shell shell)
  {
    this.shell = shell;
  }
}
