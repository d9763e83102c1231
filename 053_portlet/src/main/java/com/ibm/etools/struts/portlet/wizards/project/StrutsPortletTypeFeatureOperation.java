package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.feature.PortletTypeFeatureUtil;
import com.ibm.etools.portal.tools.instantmodel.ILegacyPortletTypeInfo;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.etools.resources.common.util.CommonContent;
import com.ibm.etools.struts.nature.StrutsNatureRuntime;
import com.ibm.etools.struts.portlet.Logger;
import com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureModel;
import com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation;
import com.ibm.etools.webapplication.WebapplicationPackage;
import com.ibm.etools.webapplication.WelcomeFile;
import com.ibm.etools.webapplication.WelcomeFileList;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.command.AddCommand;

public class StrutsPortletTypeFeatureOperation extends AbstractStrutsFeatureOperation implements PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation
{
  // Names of jar files needed to install Struts onto a portal server.
  private final static String[] JAR_FILES_WPS_4_2 = {
    "commons-beanutils.jar", //$NON-NLS-1$
    "commons-collections.jar", //$NON-NLS-1$
    "commons-dbcp.jar", //$NON-NLS-1$
    "commons-digester.jar", //$NON-NLS-1$
    "commons-fileupload.jar", //$NON-NLS-1$
    "commons-lang.jar", //$NON-NLS-1$
    "commons-logging.jar", //$NON-NLS-1$
    "commons-pool.jar", //$NON-NLS-1$
    "commons-resources.jar", //$NON-NLS-1$
    "commons-validator.jar", //$NON-NLS-1$
    "jakarta-oro.jar", //$NON-NLS-1$
    "PortalStruts.jar", //$NON-NLS-1$
    "PortalStrutsCommon.jar", //$NON-NLS-1$
    "PortalStrutsTags.jar", //$NON-NLS-1$
    "struts.jar", //$NON-NLS-1$
    "StrutsUpdateForPortal.jar" }; //$NON-NLS-1$

  private final static String[] JAR_FILES_WPS_5_0 = {
    "commons-beanutils.jar", //$NON-NLS-1$
    "commons-collections.jar", //$NON-NLS-1$
    "commons-digester.jar", //$NON-NLS-1$
    "commons-fileupload.jar", //$NON-NLS-1$
    "commons-lang.jar", //$NON-NLS-1$
    "commons-logging.jar", //$NON-NLS-1$
    "commons-validator.jar", //$NON-NLS-1$
    "jakarta-oro.jar", //$NON-NLS-1$
    "PortalStruts.jar", // $NON-NLS-1$
    "PortalStrutsCommon.jar", //$NON-NLS-1$
    "PortalStrutsTags.jar", //$NON-NLS-1$
    "struts.jar", //$NON-NLS-1$
    "struts-legacy.jar", //$NON-NLS-1$
    "StrutsUpdateForPortal.jar" }; //$NON-NLS-1$
  
  private final static String[] JAR_FILES_WPS_5_1 = {
    "commons-beanutils.jar", //$NON-NLS-1$
    "commons-collections.jar", //$NON-NLS-1$
    "commons-digester.jar", //$NON-NLS-1$
    "commons-fileupload.jar", //$NON-NLS-1$
    "commons-lang.jar", //$NON-NLS-1$
    "commons-validator.jar", //$NON-NLS-1$
    "jakarta-oro.jar", //$NON-NLS-1$
    "PortalStruts.jar", // $NON-NLS-1$
    "PortalStrutsCommon.jar", //$NON-NLS-1$
    "PortalStrutsTags.jar", //$NON-NLS-1$
    "struts.jar", //$NON-NLS-1$
    "struts-legacy.jar", //$NON-NLS-1$
    "StrutsUpdateForPortal.jar", 
    "wp.struts-commons-logging.jar"}; 

  // Names of TLD files needed to install Struts onto the portal server.
  private final static String[] TLD_FILES_SPF   = {
    "struts-bean.tld", //$NON-NLS-1$
    "struts-chtml.tld", //$NON-NLS-1$
    "struts-html.tld", //$NON-NLS-1$
    "struts-logic.tld", //$NON-NLS-1$
    "struts-nested.tld", //$NON-NLS-1$
    "struts-portal-html.tld", //$NON-NLS-1$
    "struts-portal-wml.tld", //$NON-NLS-1$
    "struts-template.tld", //$NON-NLS-1$
    "struts-tiles.tld", //$NON-NLS-1$
    "struts-wml.tld" }; //$NON-NLS-1$

  // Names of miscellaneous files needed to install Struts onto a portal server.
  private final static String[] MISC_FILES_SPF  = {};

  /**
   * Each row is a {name, value} pair. addPortletInfoForWebXML() sets the rows as portlet init
   * parameters in this order.
   */
  private final static String[][] SERVLET_INIT_PARAMS = {
    {"struts-servlet-mapping", "*.do"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"ModuleSearchPath", "markupName, mode, locale"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"IncludesSearchPath", "manufacturer, model, version"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"EditModeLabel", "edit"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"ConfigureModeLabel", "configure"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"HelpModeLabel", "help"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"ViewModeLabel", "view"} }; //$NON-NLS-1$ //$NON-NLS-2$

  private final static String[][] PORTLET_CONFIG_PARAMS_5_0 = {
    {"FilterChain", "StrutsTranscoding"} };//$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Empty on purpose, so that for portal version 3 no config parameters are added to portlet.xml.
   */
  private final static String[][] PORTLET_CONFIG_PARAMS_5_1 = {
  };

  private static String PORTLET_KEYWORDS = "WPS, Struts"; //$NON-NLS-1$

  // File name for welcome file(s).
  protected static String WELCOME_FILE_NAME       = "index.jsp";               	 //$NON-NLS-1$
  /**
   * Goes between a module name and WELCOME_FILE_NAME, as in "module/index.jsp".
   */
  protected static final char WELCOME_FILE_NAME_SEPARATOR = '/';
  
  // The user-specified information about the portlet being created.
  private IPortletTypeInfo portletInfo = null;

  // The target portal version.
  private int portalVersion = -1;

  // The id string used to identify the version and location of the portlet resources
  private String resourceVersionID = null;

  // A collection of markup mode modules (detected or created during execution of operation)
  private List modules = null;
  
  private static final String SPF_RESOURCE_LIBRARY = "Struts" ; //$NON-NLS-1$
  
  /**
   * Constructor for StrutsPortletTypeFeatureOperation that takes the operation data model and the information about
   * the portlet being created.
   */
  public StrutsPortletTypeFeatureOperation(WTPOperationDataModel strutsPortletTypeFeatureModel, IPortletTypeInfo portletInfo)
  {
    super(strutsPortletTypeFeatureModel);
    this.portletInfo = portletInfo;
  }

  
/**
 * @see com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation#execute(IProgressMonitor)
 */
  protected void execute(IProgressMonitor monitor) {
    PortletTypeFeatureUtil.runPortletOperation(this, monitor, portletInfo);
  }

  /**
   * @see PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation#executePortletOperation(IProgressMonitor,
   *      PortletEditModel, IPortletTypeInfo)
   */
  public void executePortletOperation(IProgressMonitor monitor, PortletEditModel editModel,
      IPortletTypeInfo portlet) 
  {
    // The order matters. The target version must be known before files are copied, because
    // getJarFiles() and getSourcePath() depend on it. Modules must exist before web.xml is
    // updated, because welcome entries are built from them. portletInfo must be filled in before
    // portlet.xml is written from it.
    setProgressMonitor(monitor);
    initTargetVersion();
    try
    {
      StrutsNatureRuntime.ensureProjectHasStrutsNatureImmediate(getProject());
      Model2ProjectPropertyUtils.setDefaultPackagePrefix(
          getProject(), portlet.getPackageNamePrefix() );
      copyJarFiles();
      copyTLDFiles();
      copyFiles(MISC_FILES_SPF, getWEBINFPath());
      createModules();
      addPortletInfoForWebXML();
      addPortletInfoForPortletXML();
      updatePortletWebXML(editModel, monitor);
    }
    finally
    {
      // Cleared even when a step throws, so the monitor does not outlive this call.
      setProgressMonitor(null);
    }
  }
  
  protected AbstractStrutsFeatureModel createConfig()
  {
	  return StrutsPortletTypeFeatureModel.getInstance(getOperationDataModel(), portletInfo);
  }

  /**
   * Get the list of jar files to install, as determined by the target portal version.
   * 
   * @see com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation#getJarFiles()
   */
  protected String[] getJarFiles()
  {
    // Before initTargetVersion() runs, portalVersion is -1, which also falls to the default
    // branch.
    String[] jars = null;
    // 0 = Portal 4.2, 1 = Portal 5.0, anything else = Portal 5.1
    switch (portalVersion)
    {
      case 0:
        jars = JAR_FILES_WPS_4_2;
        break;
      case 1:
        jars = JAR_FILES_WPS_5_0;
        break;
      default:
        jars = JAR_FILES_WPS_5_1;
        break;
    }
    return jars;
  }
  
  /**
   * Get the list of TLD files to install, as determined by the target portal version.
   * 
   * @see com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation#getTLDFiles()
   */
  protected String[] getTLDFiles()
  {
    String[] tlds = null;
    tlds = TLD_FILES_SPF;
    return tlds;
  }  

  
  /**
   * @see com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation#getSourcePath(String)
   */
	protected IPath getSourcePath(String fileName)
	{
	  // Null when the resource version ID could not be resolved. In that case no source file can
	  // be located.
	  if (resourceVersionID == null)
	  	return null;
	  
		String fileLocation = CommonContent.getFileLocation(fileName, SPF_RESOURCE_LIBRARY, resourceVersionID);
		
		if (fileLocation != null)
    {
      // The result is the library location with the file name appended, for example
      // <location>/struts.jar.
      return new Path(fileLocation).append(fileName);
    }
    else
    {
      Logger.log(this, new StringBuffer(
          "Failed to retrieve source location for the resource from library '") //$NON-NLS-1$
          .append(SPF_RESOURCE_LIBRARY)
          .append("', version ID '").append(resourceVersionID) //$NON-NLS-1$
          .append("', fileName '").append(fileName) //$NON-NLS-1$
          .append("'").toString());                 //$NON-NLS-1$
    }
    return null;
	}
  
  
  
  /**
   * Returns the name of the portlet class for Struts portlets.
   */
  protected String getPortletClass()
  {
    return "com.ibm.wps.portlets.struts.WpsStrutsPortlet"; //$NON-NLS-1$
  }
  
  private void initTargetVersion()
  {
    // Always set to 3 here, so getJarFiles() returns the 5.1 list and getPortletConfigParams()
    // returns the empty 5.1 parameters.
    portalVersion = 3; // Portal 5.1
    // The project is looked up by the portlet's name, not by getProject().
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(getPortletInfo().getPortletName());
    resourceVersionID = StrutsPortletVersionMediator.getResourceVersionID(portalVersion, project, isForJSR168());
    // The null ID is only logged. Processing continues, and getSourcePath() then returns null for
    // every file.
    if (resourceVersionID == null)
      Logger.log(this, new StringBuffer("Failed to get resource version ID string for portal version ").append( //$NON-NLS-1$
          portalVersion).toString());
  }

  /**
   * Returns true if we are creating a JSR 168-compliant portlet; false otherwise. Subclasses may override this method
   * if they support creating JSR 168 portlet.
   * 
   * @return Returns true if we are creating a JSR 168-compliant portlet; false otherwise.
   */
  protected boolean isForJSR168()
  {
    return false;
  }
  
  /**
   * Returns a list of the modules to use during execution of this operation.  Modules will be detected or created
   * as needed.
   * @return java.util.List
   */
  private List getModules()
  {
    // Built lazily. Because createModules() also checks for null, modules are created at most once
    // per operation.
    if (modules == null)
    {
      modules = createModules();
    }
    return modules;
  }
  
  /**
   * Create new modules if required for the markup mode combinations specified by the portlet wizard.
   * 
   * @return A list of modules (Strings) appropriate for the markups and modes specified in the portlet information.
   */
  private List createModules()
  {
    // Creates one module per supported markup/mode pair.
    if (modules == null)
    {
      StrutsPortletTypeFeatureModel config = (StrutsPortletTypeFeatureModel) getConfig();
      MarkupModeModuleCreator creator = new MarkupModeModuleCreator(getProject(), config, portletInfo);
      modules = new ArrayList();
      String[] markups = portletInfo.getSupportedMarkups();
      for (int i=0; i<markups.length; i++)
      {
        String[] modes = portletInfo.getSupportedModesForMarkup(markups[i]);
        for (int j=0; j<modes.length; j++)
        {
          try
          {            
            String moduleName = creator.setModuleName(markups[i], modes[j]);	
            creator.execute(getProgressMonitor());
            modules.add(moduleName);
          }
          catch (Exception e)
          {
            // A failing pair is logged and skipped, so the list may hold fewer names than there
            // are pairs.
            Logger.log(this, "Error during module creation", e); //$NON-NLS-1$
          }          
        }
      }
    }
    return modules;
  }


  /**
   * Updates portletInfo with Struts portlet servlet specific information.
   * @see PortletTypeFeatureUtil#runPortletOperation(PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation, IProgressMonitor, IPortletTypeInfo)
   */
  private void addPortletInfoForWebXML()
  {
    portletInfo.setPortletClass(getPortletClass());
    for (int i=0; i<SERVLET_INIT_PARAMS.length; i++)
    {
      portletInfo.setPortletInitParameter(SERVLET_INIT_PARAMS[i][0], SERVLET_INIT_PARAMS[i][1]);
    }
  }

  /**
   * Updates portletInfo with Struts portlet specific information for portlet.xml file.
   */
  private void addPortletInfoForPortletXML()
  {
    portletInfo.setPortletKeywords(PORTLET_KEYWORDS, false);
    addInitParamsForPortletXML();
    addConfigParamsForPortletXML();
    addPortletPreferencesForPortletXML();
  }

  /**
   * Updates portletInfo with Struts specific portlet config parameters for portlet.xml file.
   */
  protected void addConfigParamsForPortletXML()
  {
    // Only legacy portlet type info can carry config parameters. Other kinds of portlet info get
    // none.
    if (portletInfo instanceof ILegacyPortletTypeInfo)
    {
      ILegacyPortletTypeInfo portletTypeInfo = (ILegacyPortletTypeInfo) portletInfo;
      String[][] params = getPortletConfigParams();
      for (int i=0; i<params.length; i++)
      {
          String name  = params[i][0];
          String value = params[i][1];
          portletTypeInfo.setPortletConfigParameter(name, value);
      }
    }
  }
  
  /**
   * No init params by default
   */
  protected void addInitParamsForPortletXML() {}
  
  /**
   * No portlet preferences by default
   */
  protected void addPortletPreferencesForPortletXML() {}

  /**
   * Returns array of configuration init parameters to be added to the portlet configuration file
   */
  protected String[][] getPortletConfigParams()
  {
    // Version 3 gives no parameters. Any other value adds FilterChain=StrutsTranscoding.
    if (portalVersion == 3)
      return PORTLET_CONFIG_PARAMS_5_1;
    else
      return PORTLET_CONFIG_PARAMS_5_0;
  }

  /**
   * Updates the appropriate models with the portlet information held in portletInfo. Such models are the web edit
   * model, and the portlet edit model.
   * 
   * @see PortletTypeFeatureUtil.IPortletTypeFeatureWTPOperation#executePortletOperation(IProgressMonitor,
   *      PortletEditModel, IPortletTypeInfo)
   */
  private void updatePortletWebXML(PortletEditModel portletEditModel,
      IProgressMonitor monitor)
  {
    // Update the web edit model
    updateWebXML();
    // Update portlet.xml
    portletEditModel.addPortlet(portletInfo);
    // web.xml is updated first. portlet.xml is saved only after this portlet has been added to its
    // edit model.
    portletEditModel.save(monitor);
  }

  
  /**
   * Create an array of commands containing commands to add entries in the web.xml welcome file list. Entries are only created
   * if not already present.
   * @param createCmds List to which commands are to be added
   * @param webEditModel The web edit model on which the commands operate.
   */
  private void createAddWelcomeEntriesCommands(List createCmds, WebEditModel webEditModel)
  {
	  WelcomeFileList list = webEditModel.getWebApp().getFileList();
	  // A missing welcome file list is only logged, and no welcome entries are added.
	  if (list == null)
	  {
	    Logger.log(this, "Failed to get welcome file list from web edit model"); //$NON-NLS-1$
	  }
	  else
	  {
	    List existingNames = list.getFile(); 
	    // Names already in web.xml are collected so that existing entries are not added a second
	    // time.
	    HashSet existingNameSet = new HashSet(existingNames.size());
	    Iterator iter = existingNames.iterator();
	    while (iter.hasNext())
	    {
	      WelcomeFile entry = (WelcomeFile)iter.next();
	      existingNameSet.add(entry.getWelcomeFile());
	    }
	    String separator = new StringBuffer().append(WELCOME_FILE_NAME_SEPARATOR).toString();
      List modules = getModules();
      Iterator i = modules.iterator();
      while (i.hasNext())
      {
        String module = (String)i.next();
  	    StringBuffer newName = null;
  	    // A module "wml" gives "wml/index.jsp". An empty module name gives plain "index.jsp" with
  	    // no leading separator.
  	    if (module.length() > 0)
  	      newName = new StringBuffer(module).append(separator).append(WELCOME_FILE_NAME);
  	    else
  		    newName = new StringBuffer(module).append(WELCOME_FILE_NAME);	    		
		    String name = newName.toString();
  	    if (!existingNameSet.contains(name))
  	    {
  	      WelcomeFile entry = WebapplicationPackage.eINSTANCE.getWebapplicationFactory().createWelcomeFile();
  	      entry.setWelcomeFile(name);
			  // The command is only collected here. The caller decides when to run the commands.
			  createCmds.add(AddCommand.create(getEditingDomain(webEditModel), list, WebapplicationPackage.eINSTANCE.getWelcomeFileList_File(),entry));
  	    }
      }
	  }
  }
  
  
  /**
   * @see com.ibm.etools.struts.wizards.project.AbstractStrutsFeatureOperation#createUpdateWebEditModelCommands(List, WebEditModel)
   */
  protected void createUpdateWebEditModelCommands(List createCmds, WebEditModel webEditModel)
  {
    super.createUpdateWebEditModelCommands(createCmds, webEditModel);
	  // Subclasses can turn off the welcome entries by overriding webXMLContainsWelcomeEntries().
	  if (webXMLContainsWelcomeEntries()) 
	    createAddWelcomeEntriesCommands(createCmds, webEditModel);
  }


  /**
   * @return Returns the portletInfo.
   */
  protected IPortletTypeInfo getPortletInfo()
  {
    return portletInfo;
  }

  
  /**
   * Returns true if the web.xml will contain welcome file list entries and welcome file list entries should be
   * added. Such entries are added by default; override this method to return false if they should not be added.
   */
  protected boolean webXMLContainsWelcomeEntries()
  {
	  return true;
  }


}
