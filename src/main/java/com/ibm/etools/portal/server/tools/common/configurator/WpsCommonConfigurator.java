/*
 * Prepares portal server configuration from workspace projects. createUTEPortletsFile works out
 * which portlets referenced by a portal project are available, either as workspace portlet
 * projects or as already present on the server according to a ServerAppContent. It writes their
 * application UIDs to uteportlets.xml in the deploy work location and stores that path in
 * utePortletsFile. callXmlAccessExtensions loads contributed XML access extensions once from the
 * extension registry, caches them sorted, and for a given point runs each applicable one: it
 * traces the request, sends it through wpsXmlAccess (which this class never assigns), and can
 * trace the result. clearXmlAccessExtensions drops the cache.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.IXmlAccessExtension;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XmlAccessExtensionDescriptor;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.project.PortletInfo;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class WpsCommonConfigurator
{
  private static final String LOCALPORTLET_PATH = "uteportlets.xml";
  private static final String LOCALPORTLET_TAG_LOCALPORTLET = "uteportlets";
  private static final String LOCALPORTLET_TAG_PORTLET = "portlet";
  private static final String LOCALPORTLET_ATTRIBUTE_PORTLETNAME = "portlet-name";
  private static final String LOCALPORTLET_ATTRIBUTE_PORTLETUID = "portlet-uid";
  private static final String TRACE_FILENAME_EXTENSION = "-XmlAccessExtension.xml";
  /**
   * Set by createUTEPortletsFile to the written file's path, or to null when writing failed.
   */
  protected IPath utePortletsFile = null;
  /**
   * Lazily filled cache of XmlAccessExtensionDescriptor objects. Null means it is not yet loaded
   * or no extension point was found.
   */
  protected List xmlAccessExtensions = null;
  protected WpsXmlAccess wpsXmlAccess = null;
  protected ServerAppContent appTracker = null;

  /**
   * Server content comes from the appTracker parameter; the field with the same name is not read
   * here.
   */
  public void createUTEPortletsFile(IProject wpProject, ServerAppContent appTracker)
  {
    // portlet application UIDs of all portlet projects in the workspace
    TreeSet localPortlets = new TreeSet();

    // Collects every portlet app UID from the workspace projects that count as portlet projects;
    // the TreeSet drops duplicates across projects.
    IProject[] wsProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

    for (int i = 0; i < wsProjects.length; i++)
    {
      if (!WPSDebugUtil.isPortletProject(wsProjects[i]))
        continue;
      Iterator portlets = PortletUtil.getInstance().getPortlets(wsProjects[i]).iterator();
      while (portlets.hasNext())
        localPortlets.add(((PortletInfo)portlets.next()).getPortletAppUID());
    }

    HashMap portletElements2portletAppUid = new HashMap();
    HashMap portletElements2webAppUid = new HashMap();
    // For each application element of the type given by ApplicationElementType.get(1), records its
    // unique name against its portlet-app-uid and web-app-uid parameters, taking the first value
    // of each. Elements lacking either value are left out of both maps.
    List actual = ProjectUtil.getApplicationElements(wpProject, ApplicationElementType.get(1));
    Iterator i = actual.iterator();

    while (i.hasNext()) {
      ApplicationElement actualElement = (ApplicationElement)i.next();
      String portletAppUID = null;
      String webAppUID = null;
      Iterator j = actualElement.getParameter().iterator();
      while (j.hasNext()) {
        Parameter param = (Parameter)j.next();
        if (param.getName().equals("web-app-uid")) {
          EList list = param.getValue();
          if ((list != null) && (list.size() > 0))
            webAppUID = (String)list.get(0);
        }
        else if (param.getName().equals("portlet-app-uid")) {
          EList list = param.getValue();
          if ((list != null) && (list.size() > 0))
            portletAppUID = (String)list.get(0);
        }
        // Checked after every parameter so the scan stops once both UIDs are known; later
        // parameters of the same names are then ignored.
        if ((portletAppUID != null) && (webAppUID != null)) {
          portletElements2portletAppUid.put(actualElement.getUniqueName(), portletAppUID);
          portletElements2webAppUid.put(actualElement.getUniqueName(), webAppUID);
          break;
        }
      }
    }

    // referenced portlets that are either in the workspace or already known to the server
    List utePortletUIDs = new ArrayList();
    // Walks the project's portlet references in order. A reference whose element has no mapped
    // portlet app UID is skipped, and duplicates are not removed, so two references into the same
    // portlet app give two portlet entries.
    i = ProjectUtil.getPortletRefList(wpProject).iterator();
    while (i.hasNext()) {
      String portletElementUid = (String)i.next();
      String portletAppUid = (String)portletElements2portletAppUid.get(portletElementUid);
      String webAppUid = (String)portletElements2webAppUid.get(portletElementUid);
      if (portletAppUid == null)
        continue;
      // A workspace portlet is kept without consulting the server. Otherwise the UID is kept only
      // if appTracker lists it under the element's web app: with web app W and portlet app P, P
      // survives only when appTracker maps W to a list containing P.
      if (localPortlets.contains(portletAppUid)) {
        utePortletUIDs.add(portletAppUid);
      }
      else
      {
        if ((webAppUid == null) || (!appTracker.containsWebApp(webAppUid)) || (portletAppUid == null))
          continue;
        List portletApps = appTracker.getPortletApps(webAppUid);
        if (!portletApps.contains(portletAppUid))
          continue;
        utePortletUIDs.add(portletAppUid);
      }
    }

    // The file is rebuilt from scratch on each call, with one portlet element per collected UID
    // carried in its portlet-uid attribute.
    IPath uidPortletsFile = WpsModelUtil.getDeployWorkLocation().append("uteportlets.xml");

    Document doc = new DocumentImpl();
    Element localportlets = doc.createElement("uteportlets");
    doc.appendChild(localportlets);

    for (int n = 0; n < utePortletUIDs.size(); n++) {
      Element portlet = doc.createElement("portlet");
      portlet.setAttribute("portlet-uid", (String)utePortletUIDs.get(n));
      localportlets.appendChild(portlet);
    }
    FileOutputStream fos = null;
    try
    {
      File file = uidPortletsFile.toFile();
      // Any previous file is deleted and a new empty one created before the document is serialized
      // into it.
      if (file.exists()) {
        file.delete();
      }
      file.getParentFile().mkdir();
      file.createNewFile();
      fos = new FileOutputStream(uidPortletsFile.toFile().getAbsolutePath().toString());
      // The DOM is written through a UTF-8 writer using a default OutputFormat.
      OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
      OutputFormat outputFormat = new OutputFormat();
      Serializer xmlSerializer = SerializerFactory.getSerializerFactory("xml").makeSerializer(osw, outputFormat);
      xmlSerializer.asDOMSerializer().serialize(doc);
      osw.close();
    }
    catch (FileNotFoundException e) {
      uidPortletsFile = null;
    }
    catch (UnsupportedEncodingException e) {
      uidPortletsFile = null;
    }
    catch (IOException e) {
      uidPortletsFile = null;
    }
    finally {
      // Closing fos here covers the paths where an exception skipped the osw.close() call.
      if (fos != null) {
        try {
          fos.close();
        }
        catch (IOException e) {
        }
      }
    }

    this.utePortletsFile = uidPortletsFile;
  }

  /**
   * Only extensions whose getWhen equals after are run, in the sorted order of the cached
   * descriptors. Each one is asked isExtensionApplicable with the same projects and appTracker
   * before its request is fetched.
   */
  protected void callXmlAccessExtensions(IProject[] projects, ServerAppContent appTracker, String after) {
    // The registry is read only while the cache is null. If the extension point is missing, the
    // cache stays null, nothing runs, and the registry is queried again on the next call.
    if (this.xmlAccessExtensions == null) {
      IExtensionRegistry reg = Platform.getExtensionRegistry();
      IExtensionPoint point = reg.getExtensionPoint("com.ibm.etools.portal.server.tools.common.XmlAccessConfig");
      if (point != null) {
        IExtension[] extensions = point.getExtensions();
        this.xmlAccessExtensions = new LinkedList();
        for (int i = 0; i < extensions.length; i++) {
          IConfigurationElement[] elements = extensions[i].getConfigurationElements();
          for (int j = 0; j < elements.length; j++) {
            IConfigurationElement element = elements[j];
            // Only configuration elements named xmlaccessExtension become descriptors; other
            // elements in the extension are ignored.
            if ("xmlaccessExtension".equals(element.getName())) {
              XmlAccessExtensionDescriptor extensionDescription = new XmlAccessExtensionDescriptor(element);
              this.xmlAccessExtensions.add(extensionDescription);
            }
          }
          // Sorting uses the descriptors' natural ordering, which Collections.sort requires them
          // to provide through Comparable.
          Collections.sort(this.xmlAccessExtensions);
        }
      }
    }
    if (this.xmlAccessExtensions != null) {
      Iterator iterator = this.xmlAccessExtensions.iterator();
      while (iterator.hasNext()) {
        XmlAccessExtensionDescriptor extensionDescription = (XmlAccessExtensionDescriptor)iterator.next();
        if (!extensionDescription.getWhen().equals(after))
          continue;
        IXmlAccessExtension extension = extensionDescription.getClassObject();
        ByteArrayOutputStream xmlAccess = null;
        boolean apply = extension.isExtensionApplicable(projects, appTracker);
        if (!apply)
        {
          continue;
        }
        WPSDebugPlugin.getInstance().log(new StringBuffer().append("XmlAccess extension start for extension ").append(extensionDescription.getName()).append(" at point '").append(extensionDescription.getWhen()).append("' with ordinal '").append(extensionDescription.getOrdinal()).append("'").toString());
        // A null request means the extension has nothing to send, so neither a trace nor a server
        // call happens.
        xmlAccess = extension.getXMLAccess();
        if (xmlAccess != null) {
          // trace the request sent by the extension
          File logFile = WPSDebugPlugin.getInstance().getStateLocation().append(new StringBuffer().append(extensionDescription.getName()).append("-XmlAccessExtension.xml").toString()).toFile();
          FileOutputStream fileStream = null;
          try {
            fileStream = new FileOutputStream(logFile);
            OutputStreamWriter writer = new OutputStreamWriter(fileStream, "UTF8");
            writer.write(xmlAccess.toString("UTF8"));
            writer.close();
            fileStream.close();
          }
          catch (FileNotFoundException e) {
            WPSDebugPlugin.getInstance().log(new StringBuffer().append("File not found when saving XmlAccess extension trace file for extension ").append(extensionDescription.getName()).toString());
            WPSDebugPlugin.getInstance().log(e);
          }
          catch (IOException e) {
            WPSDebugPlugin.getInstance().log(new StringBuffer().append("Error saving XmlAccess extension trace file for extension ").append(extensionDescription.getName()).toString());
            WPSDebugPlugin.getInstance().log(e);
          }
          finally {
            if (fileStream != null) {
              try {
                fileStream.close();
              }
              catch (IOException e) {
              }
            }
          }
          try {
            // Any exception from sending or from result tracing is logged and the loop moves on,
            // so one failing extension does not block the later ones.
            String xmlAccessResult = this.wpsXmlAccess.sendRequest(xmlAccess);
            // The server's answer is saved under the extension name plus
            // Result-XmlAccessExtension.xml only when the descriptor asks for verbose logging and
            // a result came back.
            if ((extensionDescription.isVerboseLogging()) && (xmlAccessResult != null)) {
              File logFileResult = WPSDebugPlugin.getInstance().getStateLocation().append(new StringBuffer().append(extensionDescription.getName()).append("Result").append("-XmlAccessExtension.xml").toString()).toFile();
              fileStream = null;
              try {
                fileStream = new FileOutputStream(logFileResult);
                OutputStreamWriter writer = new OutputStreamWriter(fileStream, "UTF8");
                writer.write(xmlAccessResult);
                writer.close();
                fileStream.close();
              }
              catch (FileNotFoundException e) {
                WPSDebugPlugin.getInstance().log(new StringBuffer().append("File not found when saving XmlAccess extension trace result file for extension ").append(extensionDescription.getName()).toString());
                WPSDebugPlugin.getInstance().log(e);
              }
              catch (IOException e) {
                WPSDebugPlugin.getInstance().log(new StringBuffer().append("Error saving XmlAccess extension trace result file for extension ").append(extensionDescription.getName()).toString());
                WPSDebugPlugin.getInstance().log(e);
              }
              finally {
                if (fileStream != null) {
                  try {
                    fileStream.close();
                  }
                  catch (IOException e) {
                  }
                }
              }
            }
          }
          catch (Exception e)
          {
            WPSDebugPlugin.getInstance().log(e);
          } finally {
            try {
              xmlAccess.close();
            }
            catch (IOException e)
            {
            }
          }
        }
      }
    }
  }

  /**
   * Makes the next callXmlAccessExtensions call reread and re-sort the contributions from the
   * extension registry.
   */
  protected void clearXmlAccessExtensions() {
    this.xmlAccessExtensions = null;
  }
}
