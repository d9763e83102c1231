/*
 * Holds the Struts portlet wizard settings: the package prefix, the resource bundle name and
 * package, and the Java source root. Instances come only from getInstance, which keeps one per
 * data model under a fixed nested-model key, so the wizard page and the operation read and write
 * the same object. Several values are worked out lazily from the portlet wizard info or the
 * project. Each is then cached until its setter replaces it.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.feature.IPortletWizardInfo;
import com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureModel;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public class StrutsPortletTypeFeatureModel extends AbstractStrutsFeatureModel

{
  public static final String STRUTS_PORTLET_PROJ_CONFIG_KEY = "com.ibm.etools.struts.portlet.project.feature.config"; //$NON-NLS-1$

  private IPortletWizardInfo portletInfo         = null;

  private String defaultPackagePrefix   = null;

  /**
   * Resource bundle creation is on by default.
   */
  private boolean isCreateResourceBundle = true;

  private String resourceBundlePackage  = null;

  private String resourceBundleName     = "ApplicationResources"; //$NON-NLS-1$
  
  private IPackageFragmentRoot packageFragmentRoot = null;

  private StrutsPortletTypeFeatureModel(WTPOperationDataModel model, IPortletWizardInfo portletInfo)
  {
    super(model);
    this.portletInfo = portletInfo;
  }

  /**
   * Looks for an existing nested model first. Any exception from that lookup, including a failed
   * cast, is swallowed and treated as not found, so a new instance is then created and registered
   * under the key.
   */
  public static StrutsPortletTypeFeatureModel getInstance(WTPOperationDataModel model, IPortletWizardInfo portletInfo)
  {
    StrutsPortletTypeFeatureModel config = null;

    try {
      config = (StrutsPortletTypeFeatureModel) model.getNestedModel(STRUTS_PORTLET_PROJ_CONFIG_KEY);
    } catch (Exception e) {
    }
    if (config == null) {
      config = new StrutsPortletTypeFeatureModel(model, portletInfo);
      model.addNestedModel(STRUTS_PORTLET_PROJ_CONFIG_KEY, config);
    }
    return config;
  }

  /**
   * Reads the prefix from the wizard info on every call, unlike getDefaultPackagePrefix, which
   * caches the first value it gets.
   */
  public String getCurrentDefaultPackagePrefix()
  {
      return portletInfo.getPackageNamePrefix(); // Held in instant model type
                                                  // info
  }

  public boolean isCreateResourceBundle()
  {
    return isCreateResourceBundle;
  }

  public void setCreateResourceBundle(boolean isCreateResourceBundle)
  {
    this.isCreateResourceBundle = isCreateResourceBundle;
  }

  public String getResourceBundleName()
  {
    return resourceBundleName;
  }

  public void setResourceBundleName(String resourceBundleName)
  {
    this.resourceBundleName = resourceBundleName;
  }

  public String getResourceBundlePackage()
  {
    // Worked out once from the default prefix and then cached. For example, prefix "a.b" gives
    // "a.b.resources", while an empty prefix gives "", the default package.
    if (resourceBundlePackage == null)
      resourceBundlePackage = (getDefaultPackagePrefix().length() == 0) ? "" //$NON-NLS-1$
          : new StringBuffer(getDefaultPackagePrefix()).append('.').append("resources").toString();//$NON-NLS-1$
    return resourceBundlePackage;
  }

  public void setResourceBundlePackage(String resourceBundlePackage)
  {
    this.resourceBundlePackage = resourceBundlePackage;
    this.packageFragmentRoot = null; // causes it to be reset if it ever needs to be recalculated
  }

  public String getDefaultPackagePrefix()
  {
    // Setting the prefix to null makes the next call read it again from the wizard info.
    if (defaultPackagePrefix == null)
      defaultPackagePrefix = getCurrentDefaultPackagePrefix();
    return defaultPackagePrefix;
  }

  public void setDefaultPackagePrefix(String defaultPackagePrefix)
  {
    this.defaultPackagePrefix = defaultPackagePrefix;
  }

  /**
   * False when no project is set, or when the set project does not exist.
   */
  public boolean isProjectFound()
  {
    IProject p = getProject();
    if (p != null)
      return p.exists();
    return false;
  }

  public IPackageFragmentRoot getPackageFragmentRoot()
  {
    // Stays null, and is tried again on the next call, when the project, web nature, Java project
    // or source folder is missing.
    if (this.packageFragmentRoot == null)
    {
      if (getProject() != null)
      {
        J2EEWebNatureRuntime n = J2EEWebNatureRuntime.getRuntime(getProject());
        IJavaProject javaProject = getJavaProject();
        if (n != null && javaProject != null)
        {
          IFolder sourceFolder = n.getSourceFolder();
          if (sourceFolder != null)
            this.packageFragmentRoot = getJavaProject().getPackageFragmentRoot(sourceFolder);
        }
      } 
    }
    return this.packageFragmentRoot;
  }
}
