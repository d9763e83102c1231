/*
 * Builds a serializable snapshot of the portlet repository as a tree of WireObjects: a root node,
 * web modules under the root, applications under their modules, and portlets under their
 * applications. wireRepositoryModel runs the steps in order and shares one map from node id to
 * WireObject among them. Each step looks up parents that an earlier step put in that map, so
 * modules must be wired before applications and applications before portlets. While building,
 * child links are kept as ArrayLists and are turned into arrays at the end. A node whose parent is
 * not in the map is placed under a default module or default application, and both defaults are
 * created the first time one is needed.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.GetPortletApplicationsCommand;
import com.ibm.wps.command.applications.LocaleSettingsBean;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.datastore.internal.ServletDescriptorInternalHome;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;
import com.ibm.wps.scripting.util.model.Denominator;
import com.ibm.wps.scripting.wire.FakeObjectIDs;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ServletDescriptorHome;

final class RepositoryMarshall {

  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Example Corp.";

  /**
   * Names for the two fallback nodes that prewireDefaultObjects creates for applications and
   * portlets with no known parent.
   */
  private static final String DEF_MODULE_NAME           = "Default Web Module";
  private static final String DEF_APPLICATION_NAME      = "Default Application";

  /**
   * Used as both the major and minor version of the default web module.
   */
  private static final Integer DEF_VERSION = new Integer(0);

  private static ServletDescriptorInternalHome iServletDescriptorHome = null;

  /**
   * Stays null until getPortletDescriptorHome first runs, and is shared by all later calls.
   */
  private static PortletDescriptorInternalHome iPortletDescriptorHome = null;

  /**
   * The home is looked up on first use and kept in a static field.
   */
  protected static ServletDescriptorInternalHome getServletDescriptorHome() throws DataBackendException {
    if ( iServletDescriptorHome == null ) {
      iServletDescriptorHome = (ServletDescriptorInternalHome)ResourceHomeFactory.getResourceHome(
        ServletDescriptorHome.class
      , null);
    }
    return iServletDescriptorHome;
  }

  /**
   * Uses the same lazy lookup as getServletDescriptorHome, here for portlet descriptors.
   * prewireAllPortlets reads every portlet through this home.
   */
  protected static PortletDescriptorInternalHome getPortletDescriptorHome()  throws DataBackendException {
    if ( iPortletDescriptorHome == null ) {
      iPortletDescriptorHome = (PortletDescriptorInternalHome)ResourceHomeFactory.getResourceHome(
        PortletDescriptorHome.class
      , null);
    }
    return iPortletDescriptorHome;
  }

  /**
   * Only static methods are used, so instances are never created.
   */
  private RepositoryMarshall() { super(); }
  
  /**
   * Returns the whole repository as one WireModel tied to miw. The user is only passed on to the
   * application query. Datastore and command failures propagate as Exception.
   */
  public static final WireModel wireRepositoryModel(User usr, ModelIDWrapper miw) throws Exception {
    // Every wired node is registered here so that later steps can find a parent by the
    // ObjectIDWrapper produced by ServerMarshall.writeObjectID.
    Map pwos = new HashMap(); // Serialized object registry: uid -> wos
    WireObject root = prewireRoot();
    // The root must be in the map before any default nodes are made, because prewireDefaultObjects
    // fetches it under REPOSITORY_ROOT.
    pwos.put(root.getObjectID(), root);
    prewireModulesAndApplications(usr, pwos, root);
    prewireAllPortlets(usr, pwos);
    WireModel wm = new WireModel(miw);
    wm.setRoot(root.getObjectID());
    // Flush the model - turn the children lists into arrays
    Iterator pwobjs = pwos.values().iterator();
    while ( pwobjs.hasNext() ) {
      WireObject wo = (WireObject)pwobjs.next();
      // Only nodes that received at least one child through addChild have this entry, so leaves
      // are skipped.
      List children = (List)wo.getDataMap().get("TreeModel.getChildren(Object)");
      if ( children != null ) {
        ObjectIDWrapper[] objectIdArray = new ObjectIDWrapper[children.size()];
        objectIdArray = (ObjectIDWrapper[])children.toArray(objectIdArray);
        // Replaces the list with an array under the same key. addChild casts this entry to
        // ArrayList, so every addChild call must come before this flush.
        wo.addData("TreeModel.getChildren(Object)", objectIdArray);
      }
      // Every registered node is added, including the root and any default nodes.
      wm.addObject(wo);
    }
    return wm;
  }
  
  /**
   * Abstract applications become module nodes directly under the root. Concrete applications
   * become application nodes under the module named by their parent object key.
   */
  private static final void prewireModulesAndApplications(User usr, Map pwos, WireObject root)
      throws Exception {
    // Collect applications and modules
    GetPortletApplicationsCommand gpac = new GetPortletApplicationsCommand();
    // The public User is cast to the internal puma User, so a User of any other implementation
    // throws ClassCastException here.
    gpac.setUser((com.ibm.wps.puma.User)usr);
    gpac.execute();
    Iterator apps = gpac.getAbstractApplicationsList().values().iterator();
    while ( apps.hasNext() ) {
      ApplicationDescriptorStub app = (ApplicationDescriptorStub)apps.next();
      WireObject wapp = prewireWebModule(app);
      pwos.put(wapp.getObjectID(), wapp);
      addChild(root, wapp);
    }
    apps = gpac.getConcreteApplicationsList().values().iterator();
    while ( apps.hasNext() ) {
      ApplicationDescriptorStub app = (ApplicationDescriptorStub)apps.next();
      WireObject wapp = prewireApplication(app);
      pwos.put(wapp.getObjectID(), wapp);
      // Converts the parent key to the same wrapper form used as map keys, so the lookup can find
      // the module registered in the first loop.
      ObjectIDWrapper poid = ServerMarshall.writeObjectID(app.getParentObjectKey().getObjectID());
      WireObject parent = (WireObject)pwos.get(poid);
      if ( parent == null ) {
        // Does not have module? => pick up from the default outfit.
        parent = getDefault(pwos, FakeObjectIDs.DEFAULT_WEB_MODULE);
      }
      addChild(parent, wapp);
    }
  }

  /**
   * Turns every portlet descriptor into a portlet node under its application and records a servlet
   * id on it.
   */
  private static final void prewireAllPortlets(User usr, Map pwos) throws Exception {
    List pdList = getPortletDescriptorHome().findAll();
    getServletDescriptorHome().findAll();
    Iterator iter = pdList.iterator(); 
    while ( iter.hasNext() ) {
      PortletDescriptor elem = (PortletDescriptor)iter.next();
      WireObject wo = prewirePortlet(elem);
      pwos.put(wo.getObjectID(), wo);
      ObjectIDWrapper oid = ServerMarshall.writeObjectID(elem.getApplicationDescriptorObjectID());
      WireObject parent = (WireObject)pwos.get(oid);
      boolean fakeparent = parent == null;
      if ( fakeparent ) { // Does not have application outfit? => pick up from default.
        parent = getDefault(pwos, FakeObjectIDs.DEFAULT_APPLICATION);
      }
      addChild(parent, wo);
      // A portlet placed under the default application also gets the default servlet id instead of
      // its descriptor's own servlet id.
      ObjectIDWrapper sid = FakeObjectIDs.DEFAULT_SERVLET;
      if ( !fakeparent ) {
        oid = ServerMarshall.writeObjectID(elem.getServletDescriptorObjectID());
        sid = oid;
      }
      wo.addData("PortletRepositoryNode.getServletID()", sid);
    }
  }

  private static ServletDescriptor locateServletDescriptor(PortletDescriptor pd, List sdList) {
    ObjectID oid = pd.getServletDescriptorObjectID();
	if ( oid != null ) {
	  Iterator iter = sdList.iterator();
	  while ( iter.hasNext() ) {
		ServletDescriptor elem = (ServletDescriptor)iter.next();
		if ( elem.getObjectID().equals(oid) ) return elem;
	  }
	}
	return null;
  }
  
  /**
   * Creates the default module under the root and the default application under that module, and
   * registers both. Both are built together, so after one call a lookup of either id succeeds. The
   * root must already be in pwos.
   */
  private static final void prewireDefaultObjects(Map pwos) {
    WireObject root = (WireObject)pwos.get(FakeObjectIDs.REPOSITORY_ROOT);
    WireObject dwm = new WireObject(FakeObjectIDs.DEFAULT_WEB_MODULE);
    dwm.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.MODULE.intValue()));
    dwm.addData("Named.getName()", DEF_MODULE_NAME);
    dwm.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(DEF_MODULE_NAME));
    dwm.addData("WebModule.getContextRoot()", "#");
    dwm.addData("WebModule.getResourceRoot()", ".");
    dwm.addData("Versioned.getMajorVersion()", DEF_VERSION); // Major version
    dwm.addData("Versioned.getMinorVersion()", DEF_VERSION); // Minor version
    pwos.put(dwm.getObjectID(), dwm);
    addChild(root, dwm);
    WireObject dpa = new WireObject(FakeObjectIDs.DEFAULT_APPLICATION);
    dpa.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.APPLICATION.intValue()));
    dpa.addData("Named.getName()", DEF_APPLICATION_NAME);
    dpa.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(DEF_APPLICATION_NAME));
    pwos.put(dpa.getObjectID(), dpa);
    addChild(dwm, dpa);    
  }
      
  /**
   * Example: an orphan application requests DEFAULT_WEB_MODULE, which triggers
   * prewireDefaultObjects and so also creates DEFAULT_APPLICATION. A later orphan portlet then
   * finds DEFAULT_APPLICATION already present, and no second set of defaults is built.
   */
  private static final WireObject getDefault(Map pwos, ObjectIDWrapper doiw) {
    WireObject dwo = (WireObject)pwos.get(doiw);
    if ( dwo == null ) {
      prewireDefaultObjects(pwos);
      dwo = (WireObject)pwos.get(doiw);
    }
    return dwo;
  }
  
  /**
   * The root gets a fixed name and type ROOT. It never receives a parent link.
   */
  private static final WireObject prewireRoot() {
    WireObject wo = new WireObject(FakeObjectIDs.REPOSITORY_ROOT);
    wo.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.ROOT.intValue()));
    String name = "Portlet Repository Root";
    wo.addData("Named.getName()", name);
    wo.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(name));
    return wo;
  }

  /**
   * The id comes from wireIdOf, which casts the stub to Identifiable and serializes its ObjectID.
   * This matches the keys used for later parent lookups.
   */
  private static final WireObject prewireWebModule(ApplicationDescriptorStub module) throws Exception {
    WireObject wo = new WireObject(ServerMarshall.wireIdOf(module));
    wo.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.MODULE.intValue()));
    wo.addData("Named.getName()", module.getName());
    wo.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(module.getName()));
    wo.addData("WebModule.getContextRoot()", module.getContextRoot());
    wo.addData("WebModule.getResourceRoot()", module.getResourceRoot());
    wo.addData("RepositoryNode.getGUID()", module.getGUID()); // Add a GUID
    wo.addData("Versioned.getMajorVersion()", module.getMajorVersion()); // Major version
    wo.addData("Versioned.getMinorVersion()", module.getMinorVersion()); // Minor version
    return wo;
  }

  /**
   * Besides the name and GUID, the application's locale settings go through wireAppLocaleSettings.
   * Its parameter name and value pairs are stored under MetaData.instance.
   */
  private static final WireObject prewireApplication(ApplicationDescriptorStub papp) throws Exception {
    WireObject wo = new WireObject(ServerMarshall.wireIdOf(papp));
    wo.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.APPLICATION.intValue()));
    wo.addData("Named.getName()", papp.getName());
    wo.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(papp.getName()));
    wo.addData("RepositoryNode.getGUID()", papp.getGUID()); // Add a GUID
    wo.addData("Localized.getLocales()", wireAppLocaleSettings(papp.getLocaleSettings()));
    wo.addData("MoreLocalized.getDefaultLocale()", papp.getDefaultLocale());
    // EXTENDED SUPPORT   
    Map metamap = new HashMap();
    Iterator iter = papp.getParameterNames().iterator();
    while ( iter.hasNext() ) {
  	  String key = (String)iter.next();
  	  Object value = papp.getParameterValue(key);
  	  metamap.put(key, value);
    }
    wo.addData("MetaData.instance", (Serializable)metamap);
    return wo;
  }
  
  /**
   * Locale settings are read through a PortletStub wrapping the descriptor. The portlet's init
   * parameters become its MetaData.instance map.
   */
  private static final WireObject prewirePortlet(PortletDescriptor portlet) throws Exception {
    WireObject wo = new WireObject(ServerMarshall.wireIdOf(portlet));
    wo.addData("RepositoryNode.getType()", new Integer(RepositoryNodeType.PORTLET.intValue()));
    wo.addData("Named.getName()", portlet.getPortletName());
    wo.addData("CommonlyNamed.getCommonName()", Denominator.generateCommonName(portlet.getPortletName()));
    Map lsbmap = (new PortletStub(portlet)).getLocaleSettings();
    wo.addData("Localized.getLocales()", wirePortletLocaleSettings(lsbmap));
    wo.addData("MoreLocalized.getDefaultLocale()", portlet.getDefaultLocale());
    // EXTENDED SUPPORT   
    Map metamap = new HashMap();
    Iterator iter = portlet.getInitParameterNames().iterator();
    while ( iter.hasNext() ) {
  	  String key = (String)iter.next();
  	  Object value = portlet.getInitParameterValue(key);
  	  metamap.put(key, value);
    }
    wo.addData("MetaData.instance", (Serializable)metamap);
    return wo;
  }

  /**
   * Records the link in both directions. The child's id is appended to the parent's list, which is
   * created on the first child, and the parent's id is stored on the child. Adding the same child
   * twice puts its id in the list twice, and the child keeps only the most recent parent.
   */
  private static final void addChild(WireObject parent, WireObject child) {
    ArrayList children = (ArrayList)parent.getDataMap().get("TreeModel.getChildren(Object)");
    if ( children == null ) {
      children = new ArrayList();
      parent.addData("TreeModel.getChildren(Object)", children);
    }
    children.add(child.getObjectID());
    child.addData("TreeModel.getParent(Object)", parent.getObjectID());
  }   
  
  /**
   * The map's keys are ignored and each bean is keyed by its own locale. If two beans share a
   * locale, only the one iterated last remains.
   */
  public static final HashMap wireAppLocaleSettings(Map lsbmap) {
    HashMap locales = new HashMap();
    Iterator iter = lsbmap.values().iterator();
    while ( iter.hasNext() ) {
      LocaleSettingsBean lsb = 
        (LocaleSettingsBean)iter.next();
      LocalizedData ld = new LocalizedData(lsb.getTitle(), lsb.getShortTitle(),
          lsb.getDescription(), lsb.getKeywords());
      locales.put(lsb.getLocale(), ld);
    }
    return locales;
  }
  
  /**
   * Works the same way as wireAppLocaleSettings, but for the portlet command package's
   * LocaleSettingsBean, which is a different class.
   */
  public static final HashMap wirePortletLocaleSettings(Map lsbmap) {
    HashMap locales = new HashMap();
    Iterator iter = lsbmap.values().iterator();
    while ( iter.hasNext() ) {
      com.ibm.wps.command.portlets.LocaleSettingsBean lsb = 
        (com.ibm.wps.command.portlets.LocaleSettingsBean)iter.next();
      LocalizedData ld = new LocalizedData(lsb.getTitle(), lsb.getShortTitle(),
          lsb.getDescription(), lsb.getKeywords());
      locales.put(lsb.getLocale(), ld);
    }
    return locales;
  }
  
}
