/*
 * Builds and validates the settings for importing portal data from a server into a workspace
 * project. It extends the portal server model with a project name, overwrite flags and an import
 * mode. It also owns three nested models: project creation, wps web app modification and web app
 * ext modification. Setting PROJECT_NAME pushes the name into every nested model and, depending on
 * whether that project exists and has the required natures, switches EAR creation, the overwrite
 * flags and the import mode. Validation covers the server id and host, the copy method when files
 * are imported, and the project name against the overwrite choices. The operation built from this
 * model is ImportPortalOperation.
 */
package com.ibm.etools.portaledit.internal.deploy;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;
import com.ibm.etools.archive.j2ee.operations.IOverwriteHandler;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.PortalServerDataModel;
import com.ibm.etools.portaledit.internal.project.ModifyWpsWebAppExtDataModel;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.project.PortalProjectNatureImpl;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.plugin.WTPCommonPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;

public class ImportPortalDataModel extends PortalServerDataModel {

  public static final String PROJECT_NAME = "ImportPortalDataModel.PROJECT_NAME"; //$NON-NLS-1$

  public static final String UI_SHOW_IMPORT_ARTIFACTS = "ImportPortalDataModel.UI_SHOW_IMPORT_ARTIFACTS"; //$NON-NLS-1$

  public static final String IMPORT_CONFIG_AND_FILES = "ImportPortalDataModel.IMPORT_CONFIG_AND_FILES"; //$NON-NLS-1$

  public static final String IMPORT_CONFIG_ONLY = "ImportPortalDataModel.IMPORT_CONFIG_ONLY"; //$NON-NLS-1$

  public static final String OVERWRITE_PROJECT = "ImportPortalDataModel.OVERWRITE_PROJECT"; //$NON-NLS-1$

  public static final String DELETE_BEFORE_OVERWRITE_PROJECT = "ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT"; //$NON-NLS-1$

  public static final String OVERWRITE_HANDLER = "ImportPortalDataModel.OVERWRITE_HANDLER"; //$NON-NLS-1$

  public static final String NESTED_MODEL_J2EE_PROJECT_CREATION = "ImportPortalDataModel.NESTED_MODEL_J2EE_PROJECT_CREATION"; //$NON-NLS-1$

  public static final String NESTED_MODEL_MODIFY_WPS_WEBAPP = "ImportPortalDataModel.NESTED_MODEL_MODIFY_WPS_WEBAPP"; //$NON-NLS-1$

  public static final String NESTED_MODEL_MODIFY_WPS_WEBAPPEXT = "ImportPortalDataModel.NESTED_MODEL_MODIFY_WPS_WEBAPPEXT"; //$NON-NLS-1$

  public static String WPS_WAR_FOLDER = "wps.war";

  /**
   * Registers this model's own property keys before the superclass adds its own, so that set, get
   * and validate calls accept them.
   */
  protected void initValidBaseProperties()
  {
    addValidBaseProperty(PROJECT_NAME);
    addValidBaseProperty(UI_SHOW_IMPORT_ARTIFACTS);
    addValidBaseProperty(IMPORT_CONFIG_AND_FILES);
    addValidBaseProperty(IMPORT_CONFIG_ONLY);
    addValidBaseProperty(OVERWRITE_PROJECT);
    addValidBaseProperty(DELETE_BEFORE_OVERWRITE_PROJECT);
    addValidBaseProperty(OVERWRITE_HANDLER);
    addValidBaseProperty(SERVER_ID);
    addValidBaseProperty(IMPORT_CONFIG_AND_FILES);
    addValidBaseProperty(NESTED_MODEL_J2EE_PROJECT_CREATION);
    addValidBaseProperty(NESTED_MODEL_MODIFY_WPS_WEBAPP);
    super.initValidBaseProperties();
  }

  /**
   * The superclass nested models are created first; the project creation model comes from an
   * overridable factory and is kept in a field that defaults, setters and validation all read.
   */
  protected void initNestedModels()
  {
    super.initNestedModels();
    portalProjectCreationDataModel = createPortalProjectCreationDataModel();
    addNestedModel(NESTED_MODEL_J2EE_PROJECT_CREATION, portalProjectCreationDataModel);

    modifyWpsWebAppDataModel = new ModifyWpsWebAppDataModel();
    addNestedModel(NESTED_MODEL_MODIFY_WPS_WEBAPP, modifyWpsWebAppDataModel);

    modifyWpsWebAppExtDataModel = new ModifyWpsWebAppExtDataModel();
    addNestedModel(NESTED_MODEL_MODIFY_WPS_WEBAPPEXT, modifyWpsWebAppExtDataModel);
  }

  protected void init()
  {
    super.init();
    // Validation runs after the superclass init, so the first status reflects the default values.
    validateDataModel();
  }

  /**
   * PROJECT_NAME has no value of its own and falls through to the nested project creation model's
   * name; the other keys are fixed flags (import config and files on, config only off, both
   * overwrite flags off).
   */
  protected Object getDefaultProperty(String propertyName)
  {
    if ((propertyName.equals(OVERWRITE_PROJECT) || propertyName.equals(DELETE_BEFORE_OVERWRITE_PROJECT)))
      return Boolean.FALSE;
    else if (propertyName.equals(PROJECT_NAME))
      return portalProjectCreationDataModel.getProperty("EditModelOperationDataModel.PROJECT_NAME");
    else if (propertyName.equals(UI_SHOW_IMPORT_ARTIFACTS))
      return Boolean.TRUE;
    else if (propertyName.equals(IMPORT_CONFIG_AND_FILES))
      return Boolean.TRUE;
    else if (propertyName.equals(IMPORT_CONFIG_ONLY))
      return Boolean.FALSE;
    else
      return super.getDefaultProperty(propertyName);
  }

  protected boolean doSetProperty(String propertyName, Object propertyValue)
  {
    // The superclass stores the value first; everything below cascades it into dependent
    // properties and nested models, and the superclass result is returned unchanged.
    boolean result = super.doSetProperty(propertyName, propertyValue);
    if (propertyName.equals(PROJECT_NAME))
    {
      String projectName = (String) propertyValue;
      // A null handle and a project that does not exist are both treated as a new project.
      IProject project = getProjectHandleFromName(projectName);

      // We have a new project, setNestedModel properties and handle the ear
      // project
      portalProjectCreationDataModel.setBooleanProperty("J2EEProjectCreationDataModel.IS_ENABLED", (null == project || (!project.exists())));
      portalProjectCreationDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
      modifyWpsWebAppDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
      modifyWpsWebAppExtDataModel.setProperty(ModifyWpsWebAppExtDataModel.PROJECT_NAME, projectName);

      // If this is an existing project, set additional properties.
      if (null != project && project.exists())
      {
        // For an existing project, the first listed nature it lacks, or a CoreException from
        // hasNature, returns at once. In that case EAR creation, the overwrite flags and the
        // import mode keep their earlier values. If no natures are listed, this check is skipped.
        String[] natures = (String[]) portalProjectCreationDataModel.getProjectDataModel().getProperty("ProjectCreationDataModel.PROJECT_NATURES");
        if (null != natures)
        {
          try
          {
            for (int i = 0; i < natures.length; i++)
            {
              if (!project.hasNature(natures[i]))
                return result;
            }
            // Reached only when the existing project has every listed nature.
            setBooleanProperty(J2EEModuleCreationDataModel.EAR_CREATE, false);
          }
          catch (CoreException ce)
          {
            return result;
          }
        }

        // Check for PortalContent/themes and toggle appropriate check boxes
        setBooleanProperty(ImportPortalDataModel.OVERWRITE_PROJECT, true);
        setBooleanProperty(ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT, true);

        // The themes folder is looked up under the runtime's web module path, or under
        // PortalContent when the runtime reports none.
        IPath webContentlocation = WebNatureRuntimeUtilities.getJ2EERuntime(project).getBasicWebModulePath();
        if (webContentlocation == null)
          webContentlocation = new Path("PortalContent"); //$NON-NLS-1$    
        IFolder themes = project.getFolder(webContentlocation.append("themes")); //$NON-NLS-1$

        // With no themes folder, the import mode is forced to config and files; if the folder
        // exists, both mode flags keep whatever they held.
        if (themes == null || !themes.exists())
        {
          // No themes folder: select importing configuration and files
          setBooleanProperty(IMPORT_CONFIG_AND_FILES, true);
          setBooleanProperty(IMPORT_CONFIG_ONLY, false);
        }
      }
      else
      {
        // EAR will be created
        setBooleanProperty(J2EEModuleCreationDataModel.EAR_CREATE, true);
        // A new project gets a new EAR and has nothing to overwrite.
        setBooleanProperty(ImportPortalDataModel.OVERWRITE_PROJECT, false);
        setBooleanProperty(ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT, false);
      }
      // The nested creation model is enabled only for a new project; the flag is applied again
      // here after the nested setters above.
      portalProjectCreationDataModel.setBooleanProperty("J2EEProjectCreationDataModel.IS_ENABLED", (null == project || (!project.exists())));
    }
    else if (propertyName.equals(IMPORT_CONFIG_ONLY))
    {
      // Selecting config only clears delete-before-overwrite; deselecting it leaves that flag
      // alone.
      if (((Boolean) propertyValue).booleanValue())
      {
        setBooleanProperty(DELETE_BEFORE_OVERWRITE_PROJECT, false);
      }
    }
    else if (propertyName.equals(WPS_VERSION))
    {
      String newValue = (String) propertyValue;
      if (newValue != null && newValue.equals("5.0"))
        newValue = "5.0.2.2";
      portalProjectCreationDataModel.setProperty(PortalProjectCreationDataModel.PORTAL_VERSION, newValue);
    }
    return result;
  }

  /* (non-Javadoc)
   * @see WTPOperationDataModel#doValidateProperty(String)
   */

  protected IStatus doValidateProperty(String propertyName)
  {
    if (NESTED_MODEL_VALIDATION_HOOK.equals(propertyName))
      return OK_STATUS;
    // A blank server id and a blank host name each produce an error; if both are filled in,
    // validation continues to the superclass.
    if (SERVER_ID.equals(propertyName))
    {
      String serverId = getStringProperty(propertyName);
      if (serverId == null || serverId.trim().length() == 0)
        return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.2"));
      String hostName = getStringProperty(WPS_HOST_NAME);
      if (hostName == null || hostName.trim().length() == 0)
        return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.6") + Messages.getString("_UI_ImportPortalDataModel.7"));
    }
    // Copy settings are checked only while files are imported. A shared copy needs a directory
    // that is named, exists and holds a wps.war entry. An FTP copy needs a directory and a user
    // id.
    if (IMPORT_CONFIG_AND_FILES.equals(propertyName) && getBooleanProperty(propertyName))
    {
      if (getBooleanProperty(PortalServerDataModel.SHARED_COPY))
      {
        String directoryName = getStringProperty(PortalServerDataModel.SHARED_DIRECTORY_NAME);
        if (directoryName == null || directoryName.trim().length() == 0)
          return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.8") + Messages.getString("_UI_ImportPortalDataModel.9"));
        if (!new File(directoryName).exists())
          return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.10") + Messages.getString("_UI_ImportPortalDataModel.11"));
        if (!new Path(directoryName).append(WPS_WAR_FOLDER).toFile().exists())
          return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.8") + Messages.getString("_UI_ImportPortalDataModel.9"));
      }
      if (getBooleanProperty(PortalServerDataModel.FTP_COPY))
      {
        String ftpDirectory = getStringProperty(PortalServerDataModel.FTP_DIRECTORY_NAME);
        if (ftpDirectory == null || ftpDirectory.trim().length() == 0)
          return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.12") + Messages.getString("_UI_ImportPortalDataModel.13"));
        String ftpUserId = getStringProperty(PortalServerDataModel.FTP_USER_ID);
        if (ftpUserId == null || ftpUserId.trim().length() == 0)
          return WTPCommonPlugin.createErrorStatus(Messages.getString("_UI_ImportPortalDataModel.14") + Messages.getString("_UI_ImportPortalDataModel.15"));
      }
    }
    if (PROJECT_NAME.equals(propertyName))
    {
      // validate the project name; if the project exists check the overwrite settings
      IStatus status = validateProjectName(portalProjectCreationDataModel.getProjectDataModel().getStringProperty("ProjectCreationDataModel.PROJECT_NAME"));
      if (!status.isOK())
        return status;
      // if exists check for overwrite
      IProject project = portalProjectCreationDataModel.getProjectDataModel().getProject();
      // Evaluates as (project not null and missing) or overwrite off, so a new project, or any
      // project with overwrite off, gets the nested model's full validation.
      if (null != project && !project.exists() || !getBooleanProperty(OVERWRITE_PROJECT))
        return portalProjectCreationDataModel.getProjectDataModel().validateDataModel();
      // When the project will be deleted first, its natures do not matter and only the workspace
      // name rules are applied.
      if (null == project || getBooleanProperty(DELETE_BEFORE_OVERWRITE_PROJECT))
      {
        String projectName = getStringProperty(PROJECT_NAME);
        return ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
      }

      String[] natures = (String[]) portalProjectCreationDataModel.getProjectDataModel().getProperty("ProjectCreationDataModel.PROJECT_NATURES");
      // When overwriting in place, the project must already have every listed nature; the error
      // names the first one missing, or carries the CoreException message.
      for (int i = 0; null != natures && i < natures.length; i++)
      {
        try
        {
          if (project.hasNature(natures[i]))
            continue;
          return WTPCommonPlugin.createErrorStatus(MessageFormat.format(Messages.getString("_UI_ImportPortalDataModel.0"), new String[] { natures[i] }));
        }
        catch (CoreException ce)
        {
          return WTPCommonPlugin.createErrorStatus(MessageFormat.format(Messages.getString("_UI_ImportPortalDataModel.3"), new String[] { ce.getMessage() }));
        }
      }

      // Overwrite is known to be on at this point, so a valid in-place overwrite ends in a warning
      // instead of OK.
      if (getBooleanProperty(OVERWRITE_PROJECT))
        return WTPCommonPlugin.createWarningStatus(Messages.getString("_UI_ImportPortalDataModel.5"));

      return OK_STATUS;
    }
    return super.doValidateProperty(propertyName);
  }

  protected int getJ2EEVersion()
  {
    // The version comes from the nested project creation model, cast to the module creation type.
    return ((J2EEModuleCreationDataModel) portalProjectCreationDataModel).getJ2EEVersion();
  }

  /**
   * The three nested models are assigned in initNestedModels and stay null until then.
   */
  protected PortalProjectCreationDataModel portalProjectCreationDataModel;
  protected ModifyWpsWebAppDataModel modifyWpsWebAppDataModel;
  protected ModifyWpsWebAppExtDataModel modifyWpsWebAppExtDataModel;

  protected PortalProjectCreationDataModel createPortalProjectCreationDataModel()
  {
    PortalProjectCreationDataModel dm = new PortalProjectCreationDataModel();
    // Marks the nested project creation as an empty project.
    dm.setBooleanProperty(PortalProjectCreationDataModel.EMPTY_PROJECT, true);
    return dm;
  }
  public PortalProjectCreationDataModel getPortalProjectCreationDataModel()
  {
    return portalProjectCreationDataModel;
  }

  public ModifyWpsWebAppDataModel getModifyWpsWebAppDataModel()
  {
    return modifyWpsWebAppDataModel;
  }

  public ModifyWpsWebAppExtDataModel getModifyWpsWebAppExtDataModel()
  {
    return modifyWpsWebAppExtDataModel;
  }

  public IProject getProject()
  {
    return portalProjectCreationDataModel.getTargetProject();
  }
  
  /**
   * Returns null when the project creation model has no EAR creation model.
   */
  public IProject getPortalEARProject()
  {
    //return the Portal EAR project, if any
    EARProjectCreationDataModel earProjectCreationDataModel = portalProjectCreationDataModel.getEarProjectCreationDataModel();
    if (earProjectCreationDataModel != null)
      return earProjectCreationDataModel.getTargetProject();
    return null;
  }

  public IProject getPortalPortletEARProject()
  {
    //return the Portal EAR portlets project, if any
    EARProjectCreationDataModel portletsEarProjectCreationDataModel = portalProjectCreationDataModel.getPortletsEarProjectCreationDataModel();
    if (portletsEarProjectCreationDataModel != null)
      return portletsEarProjectCreationDataModel.getTargetProject();
    return null;
  }

  /**
   * Only stored and returned here; the caller supplies it.
   */
  protected Shell parentShell;

  public Shell getShell()
  {
    return parentShell;
  }

  public void setShell(Shell shell)
  {
    parentShell = shell;
  }

  public IOverwriteHandler getOverwriteHandler()
  {
    // Returns whatever object the caller stored under OVERWRITE_HANDLER.
    return (IOverwriteHandler) getProperty(OVERWRITE_HANDLER);
  }

  /**
   * Valid project names are those workspace projects that carry the portal project nature.
   */
  protected Object[] doGetValidPropertyValues(String propertyName)
  {
    if (propertyName.equals(ImportPortalDataModel.PROJECT_NAME))
    {
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      List validProjects = new ArrayList();
      String[] natures = (String[]) portalProjectCreationDataModel.getProjectDataModel().getProperty("ProjectCreationDataModel.PROJECT_NATURES");
      String portalProjectNatureID = null;
      // The nature id is used only if the project model lists it among its natures; otherwise the
      // project loop never runs and an empty array is returned.
      for (int j = 0; null == portalProjectNatureID && j < natures.length; j++)
      {
        if ("com.ibm.etools.portaledit.portalprojectnature".equals(natures[j]))
          portalProjectNatureID = natures[j];
      }
      for (int i = 0; i < projects.length && portalProjectNatureID != null; i++)
      {
        try
        {
          // getNature returns null for projects without the nature; a CoreException, such as for a
          // closed project, just leaves that project out.
          if ((PortalProjectNatureImpl) projects[i].getNature(portalProjectNatureID) != null)
          {
            validProjects.add(projects[i].getName());
          }
        }
        catch (CoreException e)
        {
        }
      }
      // Copies the collected names into a String array in workspace order.
      String[] ret = new String[validProjects.size()];
      for (int i = 0; i < ret.length; i++)
      {
        ret[i] = (String) validProjects.get(i);
      }
      return ret;
    }
    return super.doGetValidPropertyValues(propertyName);
  }

  public WTPOperation getDefaultOperation()
  {
    // Each call builds a new operation bound to this model.
    return new ImportPortalOperation(this);
  }

  public IProject getTargetProject()
  {
    // Same result as getProject: the nested creation model's target project.
    return portalProjectCreationDataModel.getTargetProject();
  }

}
