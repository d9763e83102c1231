/*
 * Static helpers for portal tooling that sort workspace projects into portlet, JSR168 portlet and
 * portal projects. They keep the module list of a portal's portlets EAR in line with the portal
 * topology, and rewrite server configuration files copied from one configuration root to another.
 * They also read servers XML, portal version and deployed applications, manage a wpsStatus.xml
 * marker in the plugin state location, and find or delete the workspace project named "wps". The
 * class holds no fields, so all shared state lives in workspace projects, edit models and files.
 * Two pairs of methods depend on each other: testWpsStatus only succeeds on a file written by
 * createWpsStatus, and copyResourcesXml treats the ".tkb" backup left by modifyResourcesXml as
 * proof that the copy was already converted.
 */
package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.application.Module;
import com.ibm.etools.application.operations.AddArchiveProjectToEAROperation;
import com.ibm.etools.application.operations.AddModuleToEARDataModel;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ear.earproject.RemoveModuleFromEARProjectCommand;
import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentFileWriter;
import com.ibm.etools.ear.modulemap.ModuleMapping;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.project.PortalSettings;
import com.ibm.etools.portaledit.internal.project.PortletInfo;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stateless utility: every method is static and works only on its arguments, the workspace, the
 * extension registry, server models or files on disk.
 */
public class WPSDebugUtil {
   /**
    * A null project yields false without calling the nature runtime; otherwise the project counts
    * as a portlet project exactly when the runtime returns a nature for it.
    */
   public static boolean isPortletProject(IProject project)
   {
      if (project == null)
    	  return false;
      
      return null!=PortletProjectNatureRuntime.getNature(project);
   }

   /**
    * Returns the portlet.xml member under the web nature's WEB-INF folder, or null when the
    * project is null, has no web nature or no such file. Any exception, including a
    * ClassCastException when the nature is not a J2EEWebNatureRuntime, also gives null.
    */
   public static IResource getPortletXml(IProject project)
   {
      if (project == null)
         return null;
      
      try {
         J2EEWebNatureRuntime natureRuntime = (J2EEWebNatureRuntime) project.getNature("com.ibm.wtp.web.WebNature");
         if (natureRuntime == null)
            return null;
         // getFolder resolves the WEB-INF path relative to this project, so the lookup stays
         // inside the project.
         IContainer webInfRoot = project.getFolder(natureRuntime.getWEBINFPath().toString());
         // findMember returns null when the file does not exist, and callers read that null as "no
         // portlet.xml".
         return webInfRoot.findMember("portlet.xml");
      } catch (Exception ex) {
         return null;
      }
   }
   
   /**
    * The portlet type must equal "JSR168" exactly, case included; a missing nature or a null type
    * gives false because equals is called on the constant.
    */
   public static boolean isJSRPortletProject(IProject project)
   {
      IPortletProjectNature nature = PortletProjectNatureRuntime.getNature(project);
      String portletType = (null == nature) ? null : nature.getPortletType();
      return "JSR168".equals(portletType);
   }

   /**
    * Parses the project's portlet.xml from its file system location with a Xerces DOM parser and
    * returns the root element. It returns null when getPortletXml finds no file or when opening or
    * parsing fails.
    */
   public static Element getPortletXmlDocumentElement(IProject project)
   {
      IResource resource = getPortletXml(project);
      if (resource != null)
      {
         try
         {
            // The "file:" prefix plus the OS path makes the parser read the file as saved on disk,
            // not any unsaved editor contents.
            String url_str="file:"+resource.getLocation().toOSString();
            URL url = new URL(url_str);
            InputSource is = new InputSource(url.openStream());
            DOMParser parser = new DOMParser();
            parser.parse(is);
            Document doc = parser.getDocument();
            return doc.getDocumentElement();
         } catch (Exception ex) {
            // The failure is only logged, and only when logging is enabled; the method still falls
            // through to return null.
            if ( Logger.isLog() )
            {
               Logger.println( 0, WPSDebugUtil.class, "getPortletXmlDocumentElement()", ex.toString() );
            }
         }
      }
      return null;
   }
   
   /**
    * Returns the names of the wpsMarkups extensions whose mimeType and
    * version attributes match the given values.
    * 
    * @return String[]
    */
   public static String[] getWpsMarkupNames(String mimeType, String version)
   {
      // Collects every configuration element contributed to the wpsMarkups extension point of this
      // plugin.
      IConfigurationElement[] wpsMarkups = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.etools.portal.server.tools.common","wpsMarkups");
      ArrayList wpsMarkupNames = new ArrayList();

      int count = wpsMarkups.length;
      for (int i = 0; i < count; i++) {
         // Any failure while reading one element is swallowed, so the remaining elements are still
         // scanned.
         try {
            String ver= wpsMarkups[i].getAttribute("version");
            String mt= wpsMarkups[i].getAttribute("mimeType");
            String name= wpsMarkups[i].getAttribute("name");
            // Elements lacking any of the three attributes are skipped, and matching is exact and
            // case-sensitive. For example, a call with mimeType "text/html" and version "1.0"
            // matches only elements carrying exactly those values. A null mimeType or version
            // never matches, since equals(null) is false.
            if ( ver!=null && mt!=null && name!=null && ver.equals(version) && mt.equals(mimeType))
               wpsMarkupNames.add(name);
         } catch (Throwable t) {
         }
      }
      
      // Returns an empty array, never null, when nothing matches.
      return (String[]) wpsMarkupNames.toArray(new String[wpsMarkupNames.size()]);
   }
   
   
   /**
    * Find out if the project is a portal project.
    * 
    * @param project
    * @return
    */
   public static boolean isPortalProject(IProject project) {
      PortalProjectNature portalNature = getPortalProjectNature(project);
      return portalNature != null;
   }

   public static String getPortalProjectVersion(IProject project) {
      PortalProjectNature portalNature = getPortalProjectNature(project);
      PortalSettings ps = portalNature != null ? portalNature.getPortalSettings() : null;
      // Yields an empty string instead of null when there is no portal nature or no settings, so
      // callers can compare the result directly; otherwise the settings' version is returned as
      // stored.
      return ps != null ? ps.getPortalVersion() : "";
   }
   
   /**
    * Returns the workspace project whose name is set as
    * settings.getPortletsEARProjectName(), or null if no name is set or
    * no such project exists.
    * 
    * @param project
    * @return IProject
    */
   public static IProject getPortalProjectPortletsEARProject(IProject project) {
      // Returns null at the first missing link: no portal nature, no settings, an empty or null
      // EAR name, or no workspace project with that name.
      PortalProjectNature portalNature = getPortalProjectNature(project);
      if(portalNature == null)
      {
    	  return null;
      }
      PortalSettings ps = portalNature.getPortalSettings();
      if(ps == null)
      {
    	  return null;
      }
      String earName= ps.getPortletsEARProjectName();
      if (earName==null || earName.length()==0)
    	  return null;
      
      // Linear scan of all workspace projects with an exact, case-sensitive name comparison; the
      // first match is returned.
      List allProjects = Arrays.asList( ResourcesPlugin.getWorkspace().getRoot().getProjects() );
      for (int i=0; i<allProjects.size(); i++) {
         IProject wprj = (IProject)allProjects.get(i);
         if (wprj.getName().equals(earName))
            return wprj;
      }

      return null;
   }

   /**
    * @param project
    * @return PortalProjectNature
    */
   public static PortalProjectNature getPortalProjectNature(IProject project) {
      PortalProjectNature portalNature = null;

      try {
         // Eclipse's getNature throws CoreException for a project that does not exist or is not
         // open; that case is swallowed here and reported as null.
         portalNature = (PortalProjectNature) project
               .getNature("com.ibm.etools.portaledit.portalprojectnature");
      } catch (CoreException e) {
      }

      return portalNature;
   }

   /**
    * Builds the add-to-EAR data model for the named EAR component and module project, then runs
    * the add operation synchronously on the caller's monitor. Unlike the other EAR helpers here,
    * it lets every exception reach the caller.
    */
   public static void addModuleToEAR(String earComponentName, IProject moduleProject, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
      // create the data model for the module
      AddModuleToEARDataModel addModel = AddModuleToEARDataModel.createAddToEARDataModel(earComponentName, moduleProject).getAppropriateDataModel();

      // The target runtime sync property is set before the operation is created, so the operation
      // reads it during its run.
      addModel.setBooleanProperty("AddModuleToEARDataModel.SYNC_TARGET_RUNTIME", true);

      // execute the operation
      new AddArchiveProjectToEAROperation(addModel).doRun(monitor);
   }
   
   /**
    * Makes the modules of a portlets EAR project match the portlet entities of the
    * portal project: referenced projects that do not provide a portlet application
    * used by the portal project are removed, missing portlet projects are added.
    * 
    * @param portalProject
    * @param portletsEarProject
    */
   public static void maintainPortletsEARProject(IProject portalProject, IProject portletsEarProject) 
   {
      // Everything runs inside one try whose catch is empty. An exception midway ends the method
      // silently, and whatever removals or additions already ran stay in place.
      try
      {
         // Maps each portlet application UID to the portlet project that declares it, across all
         // workspace projects. If two projects declare the same UID, the one later in getProjects
         // order overwrites the earlier entry.
         HashMap portletAppMap = new HashMap();
         IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
         for (int i = 0; i < projects.length; i++)
         {
            if ( isPortletProject( projects[ i ] ))
            {
               Set portlets = PortletUtil.getInstance().getPortlets( projects[ i ] );
               Iterator it = portlets.iterator();
               while (it.hasNext())
               {
                  PortletInfo pi = (PortletInfo)it.next();
                  portletAppMap.put( pi.getPortletAppUID(), projects[ i ] );
               }
            }
         }
         
         // Desired module list: for each application element of the portal project, the portlet
         // project that provides its UID. The list can hold the same project more than once when
         // several elements share a UID.
         List portletAppWebModules = new ArrayList();
         List portletApps = ProjectUtil.getApplicationElements( portalProject, ApplicationElementType.get( 1 ) );
         Iterator it = portletApps.iterator();
         while (it.hasNext())
         {
            ApplicationElement paEntity = (ApplicationElement)it.next();

            String portletAppUid = null;
            List atts = paEntity.getParameter();
            Iterator ita = atts.iterator();
            while (ita.hasNext())
            {
               Parameter p = (Parameter)ita.next();
               // Parameters with other names are skipped. A "portlet-app-uid" parameter with no
               // values does not end the search, so a later parameter of that name can still
               // supply the UID from its first value.
               if ( !p.getName().equals("portlet-app-uid"))
                  continue;
               EList values = p.getValue();
               if ( values!=null && values.size()>0 )
               {
                  portletAppUid = (String)values.get( 0 );
                  break;
               }
            }
            // Elements with no UID, or whose UID no workspace portlet project declares, are
            // ignored and cause no additions.
            if ( portletAppUid==null || !portletAppMap.containsKey( portletAppUid ))
               continue;
            
            IProject portletProject = (IProject)portletAppMap.get( portletAppUid );
            portletAppWebModules.add( portletProject );
         }

         EARNatureRuntime earNature = EARNatureRuntime.getRuntime(portletsEarProject);
         // found is reset for each mapped project before the linear search of the desired list.
         boolean found= false;
         
         Map mappedProjects = earNature.getAllMappedProjects();
         it = mappedProjects.keySet().iterator();
         while (it.hasNext())
         {
            Object ref = it.next();
            Object mapped = mappedProjects.get(ref);
            // Only mapped values that are projects take part; other mappings are left as they are.
            if ( !(mapped instanceof IProject) )
               continue;
            
            IProject p = (IProject)mapped;
            found= false;
            for ( int i=0; i<portletAppWebModules.size(); i++ )
            {
               if ( p.equals(portletAppWebModules.get( i )) )
               {
                  found= true; 
                  break;
               }
            }
            
            // A mapped project absent from the desired list has its module removed, but only when
            // the remove command reports it can execute; otherwise the module stays.
            if ( !found )
            {
               Module modelMod = earNature.getModule( p );
          
               RemoveModuleFromEARProjectCommand cmd = new RemoveModuleFromEARProjectCommand(
                     modelMod,
                     earNature.getProject());      
               if(cmd.canExecute())
               {
                  cmd.execute();
               }
            }
         }

         // Second pass: every desired project that is not yet a module of the EAR is added through
         // the internal helper.
         for (int i=0; i<portletAppWebModules.size(); i++)
            if ( earNature.getModule((IProject)portletAppWebModules.get( i ))==null )
               internalAddWebProjectToEARProject( (IProject)portletAppWebModules.get( i ),portletsEarProject);

      }
      catch ( Exception ex ) 
      { 
      }
   }
   
   /**
    * Removes the given module from the EAR through the remove command, doing nothing when the
    * module is null or the command cannot execute. Exceptions are swallowed.
    */
   public static void removeWebModuleFromEARProject(Module mod,IProject portletsEARProject) 
   {
      try
      {
         EARNatureRuntime earNature = EARNatureRuntime.getRuntime(portletsEARProject);
         // The null check comes after the runtime lookup, so a null module still triggers that
         // lookup but never reaches the command.
         if ( mod==null ) return;
      
         //remove this module
         RemoveModuleFromEARProjectCommand cmd = new RemoveModuleFromEARProjectCommand(
               mod,
               earNature.getProject());      
         if(cmd.canExecute())
         {
            cmd.execute();
         }
      }
      catch ( Exception ex ) 
      { 
      }
   }

   /**
    * Adds the web project to the EAR only when the EAR has no module for it yet, so repeated calls
    * do not duplicate it; all exceptions are swallowed.
    */
   public static void addWebProjectToEARProject(IProject iProject, IProject portletsEARProject) 
   {
      try
      {
         EARNatureRuntime earNature = EARNatureRuntime.getRuntime(portletsEARProject);
         if ( earNature.getModule(iProject) != null )
            return;  
         internalAddWebProjectToEARProject( iProject, portletsEARProject);
      }
      catch ( Exception ex ) 
      { 
      }
   }
   
   /**
    * Adds a web project as an EAR module when its add command can execute. CoreException from the
    * nature lookup propagates to callers, both of which swallow it.
    */
   private static void internalAddWebProjectToEARProject(IProject iProject, IProject portletsEARProject) 
      throws CoreException
   {
      J2EEWebNatureRuntime wnr = (J2EEWebNatureRuntime)iProject.getNature( "com.ibm.wtp.web.WebNature" );
      // Projects without the web nature are skipped silently.
      if ( wnr==null )
         return;
      
      // The module URI is the project name plus ".war"; for example, a project "Sample" becomes
      // "Sample.war". The context root is taken unchanged from the web nature.
      String uri = iProject.getName() + ".war";
      String contextRoot = wnr.getContextRoot();

      AddModuleToEARProjectCommand addCommand = new AddModuleToEARProjectCommand(iProject,portletsEARProject,uri,contextRoot,null);
      if(addCommand.canExecute())
      {
         addCommand.execute();
      }
   }
   
   /**
    * Returns the "portlet-app-uid" value of every portlet entity in the portal project's topology.
    * The list is empty when the project has no portal nature, no readable edit model or no
    * topology, or when no entity carries the parameter.
    */
   public static List getPortletAppUids(IProject portalProject)
   {
      ArrayList portletAppUids = new ArrayList();
      PortalEditModel emodel= null;
      // This access id must be the same value for getPortalEditModelForRead and the later
      // releaseAccess, or the read access would never be released.
      String accessId= portalProject.toString();
      try 
      {
         IProjectNature nature = portalProject.getNature("com.ibm.etools.portaledit.portalprojectnature");
         
         // The instanceof test also covers a null nature, leaving emodel null so the topology
         // block is skipped.
         if ( nature instanceof  PortalProjectNature)  
         {
            PortalProjectNature pnature = (PortalProjectNature)nature;
            emodel= pnature.getPortalEditModelForRead( accessId );
         }
            
      } 
      catch (Exception e) 
      {
      }
      
      if (emodel != null)
      {
         try
         {
            IbmPortalTopology topology = emodel.getIbmPortalTopology();
            if (topology!=null)
            {
               List portletApps = ModelUtil.getApplicationElements( topology, ApplicationElementType.PORTLETENTITY_LITERAL );
               Iterator it = portletApps.iterator();
               while (it.hasNext())
               {
                  ApplicationElement paEntity = (ApplicationElement)it.next();

                  String portletAppUid = ModelUtil.getParameter( 
                        paEntity.getParameter(), 
                        "portlet-app-uid" );

                  // Entities without the parameter are left out, so the list can be shorter than
                  // the number of entities; duplicate UIDs are kept.
                  if ( portletAppUid!=null )
                     portletAppUids.add( portletAppUid );

               }
            }
         }
         finally
         {
            // Read access is released even when walking the topology throws; such an exception
            // then propagates, because there is no catch here.
            emodel.releaseAccess( accessId );
         }
      }
      
      return portletAppUids;
   }
   
   /**
    * Empties the EAR's application deployment: it removes every module by URI and then every
    * module mapping, and saves through a write edit model. A null project or a project without an
    * EAR runtime is a no-op.
    */
   public static void removeModulesFromEARProject( IProject portletsEarProject )
   {
      if ( portletsEarProject==null )
         return;
      
      EARNatureRuntime earNature = EARNatureRuntime.getRuntime(portletsEarProject);
      if ( earNature==null )
         return;
           
      // The module projects map is keyed by module URI strings; the iterator is taken before the
      // edit model is opened.
      Iterator it= earNature.getModuleProjects().keySet().iterator();
      // A fresh object serves as the access key that ties getEditModelForWrite, save and
      // releaseAccess to this one caller.
      Object emId= new Object();
      EAREditModel emodel = null;
      try 
      {
         emodel= (EAREditModel) earNature.getEditModelForWrite( "com.ibm.wtp.application.editModel", emId );
         while ( it.hasNext() )
         {
            String uri = (String)it.next();
            Module modelMod = emodel.getApplication().getFirstModule(uri);
            emodel.getApplication().getModules().remove(modelMod);
         }
         
         List mappings= null;
         // The mapping list is fetched again on every pass and its first entry removed, until the
         // list is empty or null.
         while ( (mappings=emodel.getModuleMappings())!=null && mappings.size()>0 )
         {
            ModuleMapping mapping = (ModuleMapping)mappings.get( 0 );
            if ( mapping!=null )
               emodel.getModuleMappings().remove( mapping );
         }
      }
      finally
      {
         // Save and release run only when the edit model was obtained, and the save also runs when
         // the removal steps threw.
         if (null != emodel)
         {
            emodel.save(emId);
            emodel.releaseAccess( emId );
         }
      }
   }
   
   /**
    * Parses by system id, so fileName may be a file path or a URI; parse and IO exceptions reach
    * the caller.
    */
   private static Document readFile(String fileName) throws Exception
   {
      DOMParser parser = new DOMParser();
      // Parse the document
      parser.parse(fileName);
      return parser.getDocument();
   }

   /**
    * Puts the temp file in place of the original. If a backup already exists, the original is
    * deleted so the first backup is kept; otherwise the original becomes the backup. For example,
    * with resources.xml, resources.xml.tmp and resources.xml.tkb, the .tmp ends up named
    * resources.xml.
    */
   private static void backupFile(String fileName, String tempFileName, String backupFile)
   {
      File orig = new File(fileName);
      File tmp = new File(tempFileName);
      File bak = new File(backupFile);

      if (bak.exists())
      {
         orig.delete();
      }
      else
      {
         orig.renameTo(bak);
      }

      tmp.renameTo(orig);
   }

   /**
    * For example, "resources.xml" becomes "resources.xml.tkb"; copyResourcesXml treats this file's
    * presence as "already converted".
    */
   private static String getBackupFileName(String fileName)
   {
      StringBuffer sb = new StringBuffer();
      sb.append(fileName).append(".tkb");
      return sb.toString();
   }

   /**
    * For each factories element, it moves the fragment of its first relationalResourceAdapter href
    * into a relationalResourceAdapter attribute and removes the child element. The file is
    * rewritten only when at least one factory changed.
    */
   private static void modifyResourcesXml(String fullpath) throws Exception
   {
      Document doc = readFile(fullpath);
      NodeList factories = doc.getElementsByTagName("factories");
      int count = 0;
      if (null != factories)
      {
         count = factories.getLength();
      }

      if (0 == count)
      {
         // nothing to convert
         return;
      }

      // convert
      boolean needToBackup = false;
      for (int i = 0; i < count; i++)
      {
         Element factory = (Element) factories.item(i);
         // getElementsByTagName searches all descendants, and only the first hit is used.
         // removeChild later throws a DOMException if that element is not a direct child of the
         // factory.
         NodeList ras = factory.getElementsByTagName("relationalResourceAdapter");
         if (ras.getLength() > 0)
         {
            Element ra = (Element) ras.item(0);

            String raName = ra.getAttribute("href");
            String target = "resources.xml#";
            // lastIndexOf takes the fragment after the final "resources.xml#". For example, an
            // href "other.xml#x resources.xml#RA_1" gives link "RA_1". An href without the marker
            // is left untouched and does not count as a change.
            int offset = raName.lastIndexOf(target);
            if (offset != -1)
            {
               String link = raName.substring(offset + target.length());
               factory.setAttribute("relationalResourceAdapter", link);

               factory.removeChild(ra);
               needToBackup = true;
            }
         }
      }

      // With no change, neither the file nor a .tkb backup is written, so the next
      // copyResourcesXml call copies and checks the file again.
      if (needToBackup)
      {
         // The DOM is written to a .tmp file first and only then swapped in by backupFile.
         String tempFileName = fullpath + ".tmp";
         String backupFile = getBackupFileName(fullpath);

         // write out the DOM
         XMLDocumentFileWriter.writeFile(doc, tempFileName);
         backupFile(fullpath, tempFileName, backupFile);
      }
   }

   private static IPath getResourcesXmlPath(IPath rootPath)
   {
      IPath path = null;
      if (null != rootPath)
      {
         // The file sits under the root at cells/localhost/nodes/localhost/resources.xml; a null
         // root gives a null path.
         path = rootPath.append("cells").append("localhost").append("nodes").append("localhost").append("resources.xml");
      }
      return path;
   }

   private static String getResourcesXmlPathName(IPath rootPath)
   {
      String pathName = null;
      IPath path = getResourcesXmlPath(rootPath);
      if (null != path)
      {
         pathName = path.toOSString();
      }
      return pathName;
   }

   /**
    * Copies resources.xml from the source configuration root to the destination root and converts
    * it there. Copying is skipped when either root is null or when the destination's .tkb backup
    * already exists, which keeps an earlier conversion. Copy and conversion errors propagate.
    */
   public static void copyResourcesXml(IPath srcRootPath, IPath destRootPath) throws Exception
   {
      String destFile = getResourcesXmlPathName(destRootPath);
      if (null == destFile)
      {
         return;
      }

      // check if backup file (ends with *.tkb) exists
      String bak_file = getBackupFileName(destFile);
      File bak = new File(bak_file);
      if (bak.exists())
      {
         // resources.xml is already updated, return
         return;
      }

      String srcFile = getResourcesXmlPathName(srcRootPath);
      if (null == srcFile)
      {
         return;
      }

      // copy
      FileUtil.copyFile(srcFile, destFile);

      // update and backup
      modifyResourcesXml(destFile);
   }

   /**
    * Rewrites the file in place. In each line it replaces the first "$(APP_INSTALL_ROOT)" with
    * "$(WAS_INSTALL_ROOT)/installedApps" and keeps the rest of the line. A null path is a no-op,
    * and the platform default encoding is used for both reading and writing.
    */
   private static void modifyDeploymentXml(IPath path) throws java.io.IOException
   {
      if (null == path)
      {
         return;
      }

      BufferedReader br = null;
      PrintWriter pw = null;
      Vector content = new Vector();
      try
      {
         br = new BufferedReader(new InputStreamReader(new FileInputStream(path.toString())));
         String line = null;
         while (null != (line = br.readLine()))
         {
            content.addElement(line);
         }
         // All lines are held in memory before the writer opens, because FileWriter truncates the
         // file on open.
         String[] target = new String[content.size()];
         content.copyInto(target);

         // The reader is closed before the same file is reopened for writing; the second close in
         // finally does no harm.
         if (br != null)
         {
            try
            {
               br.close();
            }
            catch (Exception e)
            {
            }
         }

         pw = new PrintWriter(new BufferedWriter(new FileWriter(path.toString())));
         for (int i = 0; i < target.length; i++)
         {
            // marker is declared inside the loop, so it starts as the search text on every line
            // even though it was reassigned on the previous one. For example,
            // "$(APP_INSTALL_ROOT)/wps.ear" becomes "$(WAS_INSTALL_ROOT)/installedApps/wps.ear".
            String marker = "$(APP_INSTALL_ROOT)";
            int idx = target[i].indexOf(marker);
            if (idx != -1)
            {
               String before = target[i].substring(0, idx);
               String after = target[i].substring(idx + marker.length(), target[i].length());
               marker = "$(WAS_INSTALL_ROOT)/installedApps";
               target[i] = before + marker + after;
            }
            // println writes the platform line separator, so the original line endings are not
            // preserved.
            pw.println(target[i]);
         }
         pw.flush();
      }
      catch (IOException ioe)
      {
         // Only the message text of the original exception is carried over; its stack trace and
         // cause are not chained.
         throw new IOException(ioe.toString());
      }
      finally
      {
         if (br != null)
         {
            try
            {
               br.close();
            }
            catch (Exception e)
            {
            }
         }

         if (pw != null)
         {
            try
            {
               pw.close();
            }
            catch (Exception e)
            {
            }
         }
      }
   }

   private static IPath getWpsApplicationPath(IPath rootPath)
   {
      IPath path = null;
      if (null != rootPath)
      {
         // The wps application deployment folder is
         // root/cells/localhost/applications/wps.ear/deployments/wps; a null root gives null.
         path = rootPath.append("cells").append("localhost").append("applications").append("wps.ear").append("deployments").append("wps");
      }
      return path;
   }

   /**
    * Appends deployment.xml to the wps deployment folder; null when the root is null.
    */
   private static IPath getWpsAppDeploymentXmlPath(IPath rootPath)
   {
      IPath path = null;
      IPath wpsApplicationPath = getWpsApplicationPath(rootPath);
      if (null != wpsApplicationPath)
      {
         path = wpsApplicationPath.append("deployment.xml");
      }
      return path;
   }

   /**
    * OS string form for FileUtil.copyDir; null when the root is null.
    */
   private static String getWpsApplicationPathName(IPath rootPath)
   {
      String pathName = null;
      IPath path = getWpsApplicationPath(rootPath);
      if (null != path)
      {
         pathName = path.toOSString();
      }
      return pathName;
   }

   private static IPath getWmmApplicationPath(IPath rootPath)
   {
      IPath path = null;
      if (null != rootPath)
      {
         // The wmmApp counterpart of the wps folder:
         // root/cells/localhost/applications/wmmApp.ear/deployments/wmmApp.
         path = rootPath.append("cells").append("localhost").append("applications").append("wmmApp.ear").append("deployments").append("wmmApp");
      }
      return path;
   }

   /**
    * Appends deployment.xml to the wmmApp deployment folder; null when the root is null.
    */
   private static IPath getWmmAppDeploymentXmlPath(IPath rootPath)
   {
      IPath path = null;
      IPath wmmApplicationPath = getWmmApplicationPath(rootPath);
      if (null != wmmApplicationPath)
      {
         path = wmmApplicationPath.append("deployment.xml");
      }
      return path;
   }

   /**
    * OS string form of the wmmApp folder for FileUtil.copyDir.
    */
   private static String getWmmApplicationPathName(IPath rootPath)
   {
      String pathName = null;
      IPath path = getWmmApplicationPath(rootPath);
      if (null != path)
      {
         pathName = path.toOSString();
      }
      return pathName;
   }

   /**
    * Copies the wps deployment folder, then the wmmApp folder, from source root to destination
    * root, fixing each copied deployment.xml right after its copy. Both null checks depend only on
    * the same two roots, so if the first passes the second does too. An IOException in the wps
    * part stops the method before wmmApp is copied.
    */
   public static void copyWpsAppDir(IPath srcRootPath, IPath destRootPath) throws java.io.IOException
   {
      IPath destWpsEarPath = getWpsAppDeploymentXmlPath(destRootPath);
      String srcWpsDir = getWpsApplicationPathName(srcRootPath);
      String destWpsDir = getWpsApplicationPathName(destRootPath);
      if ((null == srcWpsDir) || (null == destWpsDir))
      {
         return;
      }

      // copy
      FileUtil.copyDir(srcWpsDir, destWpsDir);

      // update
      modifyDeploymentXml(destWpsEarPath);

      IPath destWmmEarPath = getWmmAppDeploymentXmlPath(destRootPath);
      String srcWmmDir = getWmmApplicationPathName(srcRootPath);
      String destWmmDir = getWmmApplicationPathName(destRootPath);
      if ((null == srcWmmDir) || (null == destWmmDir))
      {
         return;
      }

      // copy
      FileUtil.copyDir(srcWmmDir, destWmmDir);

      // update
      modifyDeploymentXml(destWmmEarPath);
   }

   /**
    * Lists the application names deployed on the server entry named "WebSphere_Portal" in the
    * given servers XML. A file that cannot be parsed gives an empty list.
    */
   public static List getDeployedApplications(String serversXmlStr)
   {
      List rv = new ArrayList();
      
      NodeList list = null;
      try
      {
         Document doc = readFile(serversXmlStr);
         list = doc.getElementsByTagName("serverEntries");
      }
      catch (Exception ex)
      {
      }

      int count = 0;
      if (null != list)
      {
         count = list.getLength();
      }

      for (int i = 0; i < count; i++)
      {
         Element e = (Element) list.item(i);
         String name = e.getAttribute("serverName");
         if (!"WebSphere_Portal".equals(name))
         {
            continue;
         }

         // Finds deployedApplications elements anywhere below the entry; each one contributes only
         // when its first child is a text node.
         NodeList deployedApps = e.getElementsByTagName("deployedApplications");
         for (int j = 0; j < deployedApps.getLength(); j++)
         {
            Element deployedApp = (Element) deployedApps.item(j);
            Node node = deployedApp.getFirstChild();
            if (null == node || node.getNodeType() != Node.TEXT_NODE)
            {
               continue;
            }

            String value = node.getNodeValue();
            // The name is the text before ".ear/"; for example, "wps.ear/deployments/wps" yields
            // "wps".
            int sIdx = value.indexOf(".ear/");

            // trim to application
            String app = value.substring(0, sIdx);

            // add application to rv
            rv.add(app);
         }
      }

      return rv;
   }
   
   /**
    * Collects portal projects mapped into any EAR module of the server, each listed once. A
    * CoreException for one module skips only that module.
    */
   public static List getPortalProjects(IServer server)
   {
      List result = new ArrayList();
      IModule[] modules = server.getModules();
      for(int i = 0; i < modules.length; i++)
      {
         try
         {
            if(modules[i] instanceof EnterpriseApplicationDeployable)
            {
               EnterpriseApplicationDeployable ear = (EnterpriseApplicationDeployable) modules[i];
               IProject project = ear.getProject();
               IProjectNature nature = project.getNature("com.ibm.wtp.j2ee.EARNature");

               if(nature instanceof EARNatureRuntime)
               {
                  EARNatureRuntime earNature = (EARNatureRuntime) nature;

                  Map mappedProjects = earNature.getAllMappedProjects();
                  Iterator it = mappedProjects.keySet().iterator();
                  while(it.hasNext())
                  {
                     Object ref = it.next();
                     Object orgRef = mappedProjects.get(ref);
                     if(orgRef instanceof IProject)
                     {
                        IProject thisProject = (IProject) orgRef;                           
                        if(isPortalProject(thisProject))
                        {
							// Deduplicates, because the same portal project can be mapped by
							// several EARs on the server.
							if (!result.contains(thisProject))
							{
								result.add(thisProject);
							}
                        }
                     }   
                  }
               }
            }
         }
         catch(CoreException e)
         {
         }
      }

      return result;
   }
   
   /**
    * Same walk as getPortalProjects but keeps portlet projects and does not deduplicate, so a
    * project mapped by two EARs appears twice.
    */
   public static List getPortletProjects(IServer server)
   {
      List result = new ArrayList();
      IModule[] modules = server.getModules();
      for(int i = 0; i < modules.length; i++)
      {
         try
         {
            if(modules[i] instanceof EnterpriseApplicationDeployable)
            {
               EnterpriseApplicationDeployable ear = (EnterpriseApplicationDeployable) modules[i];
               IProject project = ear.getProject();
               IProjectNature nature = project.getNature("com.ibm.wtp.j2ee.EARNature");

               if(nature instanceof EARNatureRuntime)
               {
                  EARNatureRuntime earNature = (EARNatureRuntime) nature;

                  Map mappedProjects = earNature.getAllMappedProjects();
                  Iterator it = mappedProjects.keySet().iterator();
                  while(it.hasNext())
                  {
                     Object ref = it.next();
                     Object orgRef = mappedProjects.get(ref);
                     if(orgRef instanceof IProject)
                     {
                        IProject thisProject = (IProject) orgRef;                           
                        if(isPortletProject(thisProject))
                        {
								result.add(thisProject);
                        }
                     }   
                  }
               }
            }
         }
         catch(CoreException e)
         {
         }
      }

      return result;
   }

   /**
    * Same walk again, keeping projects that are portal or portlet projects; no deduplication is
    * done here either.
    */
   public static List getPortalAndPortletProjects(IServer server)
   {
      List result = new ArrayList();
      IModule[] modules = server.getModules();
      for(int i = 0; i < modules.length; i++)
      {
         try
         {
            if(modules[i] instanceof EnterpriseApplicationDeployable)
            {
               EnterpriseApplicationDeployable ear = (EnterpriseApplicationDeployable) modules[i];
               IProject project = ear.getProject();
               IProjectNature nature = project.getNature("com.ibm.wtp.j2ee.EARNature");

               if(nature instanceof EARNatureRuntime)
               {
                  EARNatureRuntime earNature = (EARNatureRuntime) nature;

                  Map mappedProjects = earNature.getAllMappedProjects();
                  Iterator it = mappedProjects.keySet().iterator();
                  while(it.hasNext())
                  {
                     Object ref = it.next();
                     Object orgRef = mappedProjects.get(ref);
                     if(orgRef instanceof IProject)
                     {
                        IProject thisProject = (IProject) orgRef;                           
                        if(isPortalProject(thisProject) || isPortletProject(thisProject))                           
                        {
								result.add(thisProject);
                        }
                     }   
                  }
               }
            }
         }
         catch(CoreException e)
         {
         }
      }

      return result;
   }
   
   /**
    * True only when the marker file exists and parses, and holds a wpsStatus element matching both
    * version and project name. The project's name must also match the portal project found in the
    * "wps" EAR. Every failed check after the file is found deletes it, except when the file
    * vanishes before opening. After a failure, createWpsStatus must run again before this can
    * return true.
    */
   public static boolean testWpsStatus(IProject portalProject, String version)
   {
      if (portalProject == null)
         return false; // no project found, return without a status.
      //  first the local wpsStatus.xml has to exist
      File wpsStatusFile = WPSDebugPlugin.getInstance().getStateLocation().append( "deploy" ).append( "wpsStatus.xml" ).toFile();
      if (!wpsStatusFile.exists())
         return false;
      
      Document doc = null;
      try
      {
         DOMParser parser = new DOMParser();
         FileInputStream xmlWpsStatusStream = new FileInputStream( wpsStatusFile );
         parser.parse(new InputSource( xmlWpsStatusStream ));
         doc = parser.getDocument();
      }
      catch (FileNotFoundException ex)
      {
         return false;
      }
      catch (IOException ex)
      {
         // An unreadable or malformed marker is deleted so it cannot block later runs.
         wpsStatusFile.delete();
         return false;
      }
      catch (SAXException ex)
      {
         wpsStatusFile.delete();
         return false;
      }
      
      boolean versionOK = false;
      NodeList wpsStatuses = doc.getElementsByTagName( "wpsStatus");
      // Any one matching element is enough; the loop does not stop early. A null version never
      // matches and leads to deletion.
      for (int i = 0; i < wpsStatuses.getLength(); i++)
      {
         Node node = wpsStatuses.item(i);
         NamedNodeMap attrMap = node.getAttributes();
         if (attrMap==null)
            continue;
         
         Node statusVersionNode= attrMap.getNamedItem( "portalversion" ); 
         if (statusVersionNode==null || !statusVersionNode.getNodeValue().equals( version ))
            continue;
         
         Node statusProjectName = attrMap.getNamedItem("project");
         if (statusProjectName==null || !statusProjectName.getNodeValue().equals( portalProject.getName() ))
            continue;
         
         versionOK=true;
      }
      
      if (!versionOK)
      {
         wpsStatusFile.delete();
         return false;
      }
      
      // second the project has to be the portal project of the wps project
      boolean projectOK= false;
      // The project must be the portal project mapped into the "wps" EAR; if that project is
      // missing, the check fails.
      IProject wpsProject= getWpsPortalProject();
      if (wpsProject!=null && wpsProject.exists())
         projectOK= portalProject.equals( wpsProject );

      if ( !projectOK )
      {
         wpsStatusFile.delete();
         return false;
      }

      return true;
   }
   
   /**
    * Returns the first portal project mapped into the workspace project named "wps", or null when
    * that project does not exist, is not an EAR or maps no portal project. Which one is found
    * first depends on the map's key order.
    */
   public static IProject getWpsPortalProject()
   {
      IProject wpsProject= ResourcesPlugin.getWorkspace().getRoot().getProject("wps");
      if (wpsProject!=null && wpsProject.exists())
      {
         IProjectNature nature;
         try
         {
            nature = wpsProject.getNature("com.ibm.wtp.j2ee.EARNature");
            if(nature instanceof EARNatureRuntime)
            {
               EARNatureRuntime earNature = (EARNatureRuntime) nature;

               Map mappedProjects = earNature.getAllMappedProjects();
               Iterator it = mappedProjects.keySet().iterator();
               while(it.hasNext())
               {
                  IProject thisProject = (IProject) mappedProjects.get(it.next());
                  if(isPortalProject(thisProject))
                  {
                     return thisProject;
                  }
               }
            }
         }
         catch (CoreException e) {}
      }
      return null;
   }
   
   /**
    * Writes a one-element document whose wpsStatus element carries the portalversion and project
    * name, in UTF-8, to the path testWpsStatus reads. A null project writes nothing, and IO
    * failures are swallowed, leaving no marker or a partial one.
    */
   public static void createWpsStatus(IProject portalProject, String version)
   {
      if (portalProject == null)
         return; // no project found, return without creating the status.

      IPath location = 
         WPSDebugPlugin.getInstance().getStateLocation().append( "deploy" ).append( "wpsStatus.xml" );
      
      Document doc = new DocumentImpl();
      Element statusNode= doc.createElement("wpsStatus");
      statusNode.setAttribute("portalversion",version);
      statusNode.setAttribute("project",portalProject.getName());
      doc.appendChild(statusNode);

      File debugXmlPluginFile;
      try 
      {
         debugXmlPluginFile = location.toFile();
         // mkdir creates only the final "deploy" folder, so the state location itself must already
         // exist.
         debugXmlPluginFile.getParentFile().mkdir();
         // createNewFile does nothing for an existing file; the stream below truncates it anyway,
         // so each call replaces the previous marker.
         debugXmlPluginFile.createNewFile();
         FileOutputStream outputStream = new FileOutputStream(location.toFile().getAbsolutePath().toString());
         OutputStreamWriter converter = new OutputStreamWriter( outputStream, "utf-8" );
         OutputFormat of = new OutputFormat();
         SerializerFactory factory = SerializerFactory.getSerializerFactory("xml");
         factory.makeSerializer(converter,of).asDOMSerializer().serialize(doc);
         converter.close();
      } 
      catch (IOException ex) 
      {
      }
      return;
   }
   
   /**
    * Returns the first workspace EAR that maps the selected portlet project, skipping every EAR
    * configured as a portal's portlets EAR. It returns null for non-portlet projects or when no
    * other EAR maps it.
    */
   public static IProject getPortletEAR(IProject selectedProject)
   {
      if (!isPortletProject(selectedProject))
         return null;

      //        use as failsafe the portal related portlets.ears projects
      List portalPortletsEarProjects= new ArrayList();
      IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0;i<allProjects.length;i++)
      {
         if ( !isPortalProject(allProjects[i]))
            continue;

         IProject earProject= getPortalProjectPortletsEARProject(allProjects[i]);
         // Adds null when a portal project has no portlets EAR; the contains check below still
         // works because workspace projects are never null.
         portalPortletsEarProjects.add( earProject );
      }

      for (int i = 0; i < allProjects.length; i++)
      {
         Object ref = null;
         EARNatureRuntime earNature;
         try
         {
            earNature = (EARNatureRuntime)allProjects[i].getNature( "com.ibm.wtp.j2ee.EARNature" );
         }
         catch ( CoreException e )
         {
            continue;
         }
         catch (ClassCastException ex)
         {
            continue;               
         }
         if (earNature==null)
            continue;
         
         if ( portalPortletsEarProjects.contains( allProjects[i] ))
            continue;
         
         Map mappedProjects = earNature.getAllMappedProjects();
         Iterator it = mappedProjects.keySet().iterator();
         while (it.hasNext())
         {
            ref = it.next();
            Object mapped = mappedProjects.get(ref);
            if ( !(mapped instanceof IProject) )
               continue;
            
            IProject p = (IProject)mapped;
            if ( p.equals(selectedProject) )
               return allProjects[i];
         }
      }
      return null;
   }
   
   /**
    * Decodes the buffer as UTF-8 and writes the text as UTF-8 to xmlaccess/<fileName> under the
    * plugin state location, replacing any earlier file. Invalid UTF-8 bytes become replacement
    * characters, and IO errors are swallowed.
    */
   public static void saveBoutToFile(ByteArrayOutputStream bout, String fileName) 
   {
      try 
      {
         IPath path = WPSDebugPlugin.getInstance().getStateLocation().append( "xmlaccess" );
         path.toFile().mkdirs();
         FileOutputStream fos= new FileOutputStream( path.append(fileName).toOSString() );
         OutputStreamWriter out = new OutputStreamWriter( fos, "UTF8" );
         String text= bout.toString("UTF8");
         out.write( text );
         out.close();
         fos.close();
      } 
      catch (FileNotFoundException e) { } 
      catch (IOException e) {}
   
   }
   
   /**
    * If the workspace project "wps" exists, it removes its module from each server that has it and
    * saves each working copy. Then it deletes the project together with its content, forcing the
    * deletion. Failures are swallowed per server and for the deletion.
    */
   public static void deleteWps()
   {
      IProject wpsProject = ResourcesPlugin.getWorkspace().getRoot().getProject("wps");
      if (wpsProject!=null && wpsProject.exists())
      {
//       delete wps on the server
         Iterator it = ServerCore.getResourceManager().getServers().iterator();
         // A null add list with a single-element remove list only takes the wps module off the
         // server.
         IModule [] modulesIn= null;
         IModule [] modulesOut= null;
         IProjectModule projectModule= ServerUtil.getModuleProject( wpsProject );
         modulesOut= new IModule[1];
         modulesOut[0]= projectModule;
         while (it.hasNext())
         {
            IServer server = (IServer)it.next();
            IModule[] modules = server.getModules();
            for (int i=0; i<modules.length; i++) 
            {
               if ( modules[i].equals( projectModule ))
               {
                  IServerWorkingCopy wc = server.getWorkingCopy();
                  try {
                     wc.modifyModules( modulesIn, modulesOut, new NullProgressMonitor() );
                     wc.save( new NullProgressMonitor() );
                  } catch (CoreException ex) {
                  }
                  // After the first match on a server, that server's remaining modules are not
                  // checked.
                  break;
               }
            }
         }
         // delete the project and files
         try {
            wpsProject.delete( true, true, new NullProgressMonitor() );
         } catch (CoreException ex) {}
      }
   }
   
   /**
    * Loads wps.properties from the given folder and returns its "version" property. It returns
    * null when the file is missing or unreadable, or when the key is absent.
    */
   public static String getPortalVersion(IPath pathToWpsProperties)
   {
      FileInputStream propertiesStream = null;
      try
      {
         propertiesStream = new FileInputStream( pathToWpsProperties.append( "wps.properties" ).toFile() );
         Properties props = new Properties();
         props.load(propertiesStream);
         propertiesStream.close();
         return props.getProperty("version");
      }
      catch (FileNotFoundException ex)
      {
         return null;
      }
      catch (IOException ex)
      {
         return null;
      }
   }
   
   /**
    * Turns the string into an Eclipse Path and delegates, so the string names the folder that
    * holds wps.properties, not the file itself.
    */
   public static String getPortalVersion(String portalPathDescriptor)
   {
      return getPortalVersion(new Path(portalPathDescriptor));
   }

}
