/*
 * Stores portlet variables as XML in a per-project persistence document. Scope elements such as
 * portlet-data or portlet-session sit under one "portlet" element, each keyed by an id attribute
 * that these methods set to the project name. The public add, remove, rename and get methods for
 * each scope delegate to shared private helpers. Those helpers find or create the scope element
 * through getElementByName and edit its "variable" children; edits write the document back and
 * make every registered PortletPageDataNode reload its children. processPersistenceInfo walks a
 * page data node's ancestors to the matching variable element and adds, removes, reads or replaces
 * a contained collection type under it. The list of nodes to notify lives on the single static
 * INSTANCE, so registration and notification share it.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.util.PersistenceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The constants are the XML element names of the scopes; getElementName maps page data class names
 * such as "portletData" onto them.
 */
public class PortletPersistenceManager extends PersistenceManager {
	protected final static String PORTLET_ELEMENT_NAME = "portlet";
	protected final static String PORTLET_APP_SETTINGS_ELEMENT_NAME="portlet-app-settings";
	protected final static String PORTLET_DATA_ELEMENT_NAME ="portlet-data";
	protected final static String PORTLET_PREFERENCES_ELEMENT_NAME ="portlet-preferences";
	protected final static String PORTLET_SETTINGS_ELEMENT_NAME ="portlet-settings";
	protected final static String PORTLET_USER_INFO_ELEMENT_NAME = "portlet-user-info";
	protected final static String PORTLET_SESSION_ELEMENT_NAME = "portlet-session";
	
	/**
	 * Finds or creates a "collectionProperty" child named propertyName under element, records
	 * className under it through the inherited two-argument overload, then writes the whole owning
	 * document. A null element does nothing and writes nothing.
	 */
	static private void addContainsNodesToPropertyElement(IProject p, String type, Element element, String xmlFilePath, String propertyName, String className) {
		if (element != null) {
			Element property = findChildElement(element, "collectionProperty", "name", propertyName);
			if (property == null) {
				property = element.getOwnerDocument().createElement("collectionProperty");
				property.setAttribute("name", propertyName);
				element.appendChild(property);
			}
			addContainsNodesToPropertyElement(property, className);

			writePersistenceDocument(p, property.getOwnerDocument());	
		}
	}
	
	public static void addPortletApplicationSettingsVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_APP_SETTINGS_ELEMENT_NAME, variableName, className);
	}

	/**
	 * this method adds a new variable entry to the project's persistence file 
	 * @param p
	 * @param type: the element name of the variable's scope (e.g. portlet-session, portlet-data)
	 * @param variableName: name of the varaible to add
	 * @param className: the data type
	 */
	private static void addVariable(IProject p, String type, String variableName, String className) {
		// getElementByName also creates the scope element in memory when it is missing, so the
		// first variable of a scope brings its scope element with it.
		Document doc = getPersistenceDocument(p, true);
		Element element = getElementByName(doc, type, p.getName());
		if (element != null) {
			// A variable with the same name already in the scope makes the call a no-op: nothing
			// is written and no node is notified.
			Element property = findChildElement(element, "variable", "name", variableName);
			if (property == null) {
				property = doc.createElement("variable");
				property.setAttribute("name", variableName);
				// A null or empty class name leaves the type attribute off, so findVariableElement
				// can later match this variable only with an empty class name.
				if (className != null && !className.equals("")) {
					property.setAttribute("type", className);
				}
				element.appendChild(property);
				writePersistenceDocument(p, doc);
				// Runs after the write so the reloaded nodes read the updated document.
				sendNotifications();
			}
		}
	}
	
	public static void addPortletSessionVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_SESSION_ELEMENT_NAME, variableName, className);
	}
	
	public static List getPortletSessionVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_SESSION_ELEMENT_NAME);
	}
	
	protected static Element getPortletSessionElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_SESSION_ELEMENT_NAME,componentID);
	}
	
	
	public static void removePortletSessionVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_SESSION_ELEMENT_NAME, variableName);
	}

	public static void addPortletDataVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_DATA_ELEMENT_NAME, variableName, className);
	}
	
	public static void addPortletPreferencesVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_PREFERENCES_ELEMENT_NAME, variableName, className);
	}
	

	public static void addPortletSettingsVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_SETTINGS_ELEMENT_NAME, variableName, className);
	}
	
	public static void addPortletUserInfoVariable(IFile xmlResource, String variableName, String className) {
		IProject p = xmlResource.getProject();
		addVariable(p, PORTLET_USER_INFO_ELEMENT_NAME, variableName, className);
	}
	
	/**
	 * scope is a page data class name such as "portletData", translated by getElementName, not an
	 * XML element name. Names are compared case-sensitively. The result is false when the scope
	 * has no variables or getVariablesList returns null because there is no document or no portlet
	 * element.
	 */
	public static boolean checkVarExistence(String scope, String varName, IFile portletDD) {
		List vars = null;
		IProject project = portletDD.getProject();
		String type = getElementName(scope);
		vars = getVariablesList(project, type);
		if (vars!=null && vars.size() > 0) {
			for (int i=0; i<vars.size(); i++){
				Element currentVar = (Element) vars.get(i);
				if (currentVar.getAttribute("name").equals(varName)) return true;
			}
		}
		return false;
	}
	public static void deregisterFromNotification(PortletPageDataNode page){
		PortletPersistenceManager ppm = getPortletInstance();
		ppm.getToNotify().remove(page);
	}
	
	/**
	 * Here scope is already an XML element name. A variable matches only if both name and type
	 * attributes are equal; DOM getAttribute returns "" for a missing attribute, so an untyped
	 * variable matches only an empty className. Returns null when nothing matches.
	 */
	private static Element findVariableElement(IFile portletDD, String scope, String variableName, String className){
		List vars = null;
		IProject pro = portletDD.getProject();
		vars = getVariablesList(pro, scope);
		if (vars != null) {
			for (int i=0; i<vars.size(); i++) {
				Element currentVar = (Element) vars.get(i);
				if (currentVar.getAttribute("name").equals(variableName) && currentVar.getAttribute("type").equals(className)) return currentVar;
			}
		}
		return null;
	}
	
	/**
	 * Collects every variable of the scope whose type attribute equals className, in the order
	 * getVariablesList returns them, so several variables of one type can all be returned.
	 */
	private static List findVariableEntries(IFile portletDD, String scope, String className) {
		List var = getVariablesList(portletDD.getProject(), scope);
		List list = new ArrayList();
		
		for (int i = 0; i < var.size(); i++) {
			Element nw = (Element) var.get(i);
			if (nw.getAttribute("type").equals(className)) {
				list.add(nw);
			}
		}
		return list;
	}
	
	/**
	 * Reads the document without creating it first. Because getElementByName creates a missing
	 * scope element, even a read can add an empty scope element to the in-memory document, though
	 * nothing is written here.
	 */
	private static  List getVariablesList(IProject p, String type) {
		Document doc = getPersistenceDocument(p, false);
		Element element = getElementByName(doc, type, p.getName());
		if (element != null) {
			return getVariables(element, "variable");
		} else {
			return null;
		}
	}
	
	/**
	 * contains uses equals, so a node already registered is not added a second time and is
	 * reloaded once per notification.
	 */
	public static void registerForNotification(PortletPageDataNode page){
		PortletPersistenceManager ppm = getPortletInstance();
		List toNotify = ppm.getToNotify();
		if (!toNotify.contains(page)){
			toNotify.add(page);
		}
	}
	/**
	 * Used to tranfer the portlet tag to the xml file tag.
	 * @param className
	 */
	private static String getElementName(String className){
		// Only the five listed names are mapped, with both "portletUserInfo" and "portletUser"
		// going to portlet-user-info; any other value, including null, yields null.
		if(className!=null){
			if(className.equals("portletApplicationSettings")){
				return PORTLET_APP_SETTINGS_ELEMENT_NAME;
			}
			else if(className.equals("portletData")){
				return PORTLET_DATA_ELEMENT_NAME;
			}
			else if(className.equals("portletPreferences")){
				return PORTLET_PREFERENCES_ELEMENT_NAME;
			}
			else if(className.equals("portletSettings")){
				return PORTLET_SETTINGS_ELEMENT_NAME;
			}
			else if(className.equals("portletUserInfo") || className.equals("portletUser") ){
				return PORTLET_USER_INFO_ELEMENT_NAME;
			}
		}
		return null;
	}
	
	public static void removePortletApplicationSettingsVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_APP_SETTINGS_ELEMENT_NAME, variableName);
	}

	/**
	 * Public, unlike addVariable and renameVariable. When the scope or the named variable is
	 * absent, nothing is written or notified. The node is detached through its own parent, so it
	 * is removed even if findChildElement matched below the scope element's direct children.
	 */
	public static void removeVariable(IProject p, String type, String variableName) {
		Document doc = getPersistenceDocument(p, false);
		Element element = getElementByName(doc, type, p.getName());
		if (element != null) {
			Element property = findChildElement(element, "variable", "name", variableName);
			if (property != null) {
				property.getParentNode().removeChild(property);
				writePersistenceDocument(p, doc);
				sendNotifications();
			}
		}
	}

	public static void removePortletDataVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_DATA_ELEMENT_NAME, variableName);
	}

	public static void removePortletPreferencesVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_PREFERENCES_ELEMENT_NAME, variableName);
	}

	public static void removePortletSettingsVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_SETTINGS_ELEMENT_NAME, variableName);
	}

	public static void removePortletUserInfoVariable(IFile xmlResource, String variableName) {
		IProject p = xmlResource.getProject();
		removeVariable(p, PORTLET_USER_INFO_ELEMENT_NAME, variableName);
	}

	public static void renamePortletApplicationSettingsVariable(IFile xmlResource, String variableName, String newVariableName) {
		IProject p = xmlResource.getProject();
		renameVariable(p, PORTLET_APP_SETTINGS_ELEMENT_NAME, variableName, newVariableName);
	}

	/**
	 * Only the name attribute changes; the type and any collectionProperty children stay, so
	 * contained types recorded for the old name carry over to the new one.
	 */
	private static void renameVariable(IProject p, String type, String variableName, String newVariableName) {
		Document doc = getPersistenceDocument(p, false);
		Element element = getElementByName(doc, type, p.getName());
		if (element != null) {
			Element property = findChildElement(element, "variable", "name", variableName);
			if (property != null) {
				property.setAttribute("name", newVariableName);
				writePersistenceDocument(p, doc);
				sendNotifications();
			}
		}
	}
	
	/**
	 * Calls loadChildren(true) on every registered node so that page data views rebuild from the
	 * changed document.
	 */
	protected static void sendNotifications(){
		PortletPersistenceManager ppm = getPortletInstance();
		List toNot = ppm.getToNotify();
		for (Iterator iter = toNot.iterator(); iter.hasNext();) {
			PortletPageDataNode element = (PortletPageDataNode) iter.next();
			element.loadChildren(true);
		}
		
	}

	/**
	 * Same as the overload above, but leaves out the node equal to skip, normally the component
	 * whose change caused the notification.
	 */
	protected static void sendNotifications(IPageDataNode skip){
		PortletPersistenceManager ppm = getPortletInstance();
		List toNot = ppm.getToNotify();
		for (Iterator iter = toNot.iterator(); iter.hasNext();) {
			PortletPageDataNode element = (PortletPageDataNode) iter.next();
			if(!element.equals(skip)){
				element.loadChildren(true);
			}
		}
		
	}
	
	public static void renamePortletDataVariable(IFile xmlResource, String variableName, String newVariableName) {
		IProject p = xmlResource.getProject();
		renameVariable(p, PORTLET_DATA_ELEMENT_NAME, variableName, newVariableName);
	}
	
	public static void renamePortletSettingsVariable(IFile xmlResource, String variableName, String newVariableName) {
		IProject p = xmlResource.getProject();
		renameVariable(p, PORTLET_SETTINGS_ELEMENT_NAME, variableName, newVariableName);
	}

	 public static void renamePortletUserInfoVariable(IFile xmlResource, String variableName, String newVariableName) {
		IProject p = xmlResource.getProject();
		renameVariable(p, PORTLET_USER_INFO_ELEMENT_NAME, variableName, newVariableName);
	}
	
	 public static void renamePortletPreferencesVariable(IFile xmlResource, String variableName, String newVariableName) {
		IProject p = xmlResource.getProject();
		renameVariable(p, PORTLET_PREFERENCES_ELEMENT_NAME, variableName, newVariableName);
	}
	
	public static List getPortletApplicationSettingsVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_APP_SETTINGS_ELEMENT_NAME);
	}

	public static List getPortletDataVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_DATA_ELEMENT_NAME);
	}
	
	public static List getPortletDataVariables(IProject project) {
		return getVariablesList(project, PORTLET_DATA_ELEMENT_NAME);
	}

	public static List getPortletPreferencesVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_PREFERENCES_ELEMENT_NAME);
	}

	public static List getPortletSettingsVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_SETTINGS_ELEMENT_NAME);
	}
	
	public static List getPortletUserInfoVariables(IFile xmlResource) {
		IProject p = xmlResource.getProject();
		return getVariablesList(p, PORTLET_USER_INFO_ELEMENT_NAME);
	}
	
	protected static Element getPortletApplicationSettingsElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_APP_SETTINGS_ELEMENT_NAME,componentID);
	}

	/**
	 * Searches all descendants named type under the first "portlet" element and compares the id
	 * attribute case-insensitively, so an existing id "myproj" matches componentID "MyProj". If
	 * none matches, a new element with that id is appended to the portlet element. Returns null
	 * only when doc is null or has no portlet element.
	 */
	private static Element getElementByName(Document doc, String type, String componentID) {
		Element portletElement = null;
		if (doc != null) {
			portletElement = getElement(doc, null, PORTLET_ELEMENT_NAME);
			if(portletElement != null){
				boolean existingPortlet =false;
				Element ret = null;
				NodeList portapp = portletElement.getElementsByTagName(type);
				for(int i = 0; i < portapp.getLength(); i++) {
					Element curr = (Element) portapp.item(i);
					if (curr.getAttribute("id").equalsIgnoreCase(componentID)) {
						existingPortlet =true;
						ret = (Element) portapp.item(i);
						break;
					}
				}
				if(!existingPortlet){
					ret = doc.createElement(type);
					ret.setAttribute("id",componentID);
					portletElement.appendChild(ret);
				}
				return ret;
			}
		}
		
		return null;
	}
	
	protected static Element getPortletDataElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_DATA_ELEMENT_NAME,componentID);
	}
	
	protected static Element getPortletPreferencesElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_PREFERENCES_ELEMENT_NAME,componentID);
	}
	
	protected static Element getPortletSettingsElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_SETTINGS_ELEMENT_NAME,componentID);
	}

	protected static Element getPortletUserInfoElement(Document doc, String componentID){
		return getElementByName(doc,PORTLET_USER_INFO_ELEMENT_NAME,componentID);
	}

	public PortletPersistenceManager() {
		super();
	}
	
	/**
	 * Single shared instance; its inherited toNotify list is what the static register, deregister
	 * and notify methods use.
	 */
	private static final PortletPersistenceManager INSTANCE = new PortletPersistenceManager();
	
	
	public PortletPersistenceManager(List toNotify) {
		super(toNotify);
	}
	
	public static PortletPersistenceManager getPortletInstance(){
		return INSTANCE;
	}

	/**
	 * action selects the work: 1 adds className as a contained type, 2 removes one, 3 reads one, 4
	 * removes then adds (a replace). Only action 3 sets the returned element name; the other
	 * actions return null.
	 */
	public String processPersistenceInfo(IPageDataNode node, String className,int action) {
//     algorithm for portlets
//	    portletData
//	   |
//	   portlet1
//	   | \
// 	   |  java.lang.String
//	   | \	   |
//	   |  \	  test[]<--list of arrays have one more level
//	   |   \   elem3
//	   |    \
//	   elem1 elem2
//	  
//		1.) Go from leaf String and step one level up. (since there is no [] arrays)
//		2.) go to the parent till you have a JavaBean or user type or pojo
//		3.) make sure the user used portletData instanceID and went to thetop of that class see the Vector example above again. If a nested class and another ContainsType exists keep going up
//		4.) if not 3.) go up until you reach thr root 
		String elementname=null;
		
		// Counts how many ContainedTypePageDataNode levels lie between node and the bean above it.
		// Example: node under a contained type node under a bean gives nestingLevel 2.
		int nestingLevel=1;//nesting level of the contained the top is just 1.
		
		
		
		IPageDataNode parent =node.getParent();
		IPageDataNode theComp= node.getParent();
		IPageDataNode portletdata=node.getParent();
		// The persistence document is found by project, so all portlets in the project's portlet
		// deployment descriptor share it.
		IFile  portletDD	 = parent.getPageDataModel().getResource();
		String xmlFilePath = portletDD.getFullPath().toString();
		IProject project = portletDD.getProject();
		/*go up to PortletDataNode that is the variable called portletData* this maybe needed later*/
		while(!PageDataModelUtil.isComponentNode(theComp)){
			theComp=theComp.getParent();
		}
		/*go up to PortletNode this is the variable name of the class called (List,File,Writer or user defined class etc.)*/
		while(!(portletdata instanceof PortletPageDataNode)){
			portletdata=portletdata.getParent();
		}
		/*Keep going up if the node has another contoined type. e.g. test[] in the writeup at the top.
		 * here if hthere are nested string[][] arryas for example we will not take care of them. the full client code as it is might throw an error.*/
		while(parent instanceof ContainedTypePageDataNode){
			parent=parent.getParent();
			nestingLevel++;
		}
		// type is the scope element name for the component, for example portlet-data when the
		// component's class name is "portletData".
		String type = getElementName(((JavaBeanPageDataNode)theComp).getClassName());
		
		String variableName=((JavaBeanPageDataNode)portletdata).getInstanceID(); //portletData Node here .
		/*  here instanceID might not exist in the persistence process. Used when old persistence files need to be 
         *searched in the new format. The search will work using the class name.*/
		String varClassName=((JavaBeanPageDataNode)portletdata).getClassName();
		/*Try to find variable element based on the instanceID first, if fails based on the ClassName (Note for EMF objects the instanceId is equal to the class name anyway.)*/
		Element xmlNode =findVariableElement(portletDD,type,variableName,varClassName);
		// The collectionProperty is keyed by the instance ID of the first ancestor that is not a
		// contained type node, not by the variable name.
		String parentName = ((JavaBeanPageDataNode)parent).getInstanceID(); //JavaBeanPageDataNode aka List
		IPageDataNode tempp =parent;
		//look for component node here
		while(!(tempp instanceof ContainedTypePageDataNode)  && !PageDataModelUtil.isComponentNode(tempp)){
			tempp=tempp.getParent();
		}
		// When a contained type node is found before the component node, the variable lookup
		// switches to matching by that node's class name alone, and the first such variable
		// replaces xmlNode.
		if(tempp instanceof ContainedTypePageDataNode){
			varClassName = ((ContainedTypePageDataNode)tempp).getClassName();
			List list =findVariableEntries(portletDD,type,varClassName);
			if(list!=null && list.size()>0)xmlNode=(Element) list.get(0);
		}
		
		// Action 1 is ignored when className is null, so nothing is written then.
		if(action==1 && className!=null){
			addContainsNodesToPropertyElement(project, type, xmlNode, xmlFilePath,parentName,className);
		}
		else if(action==2){
			removeNodeContainedType(project, xmlNode,parentName,nestingLevel);	
		}else if(action==3){
			// When the direct lookup finds nothing, the fallback below tries another variable of
			// the same type in that scope.
			elementname= getContainedType(xmlNode,parentName,nestingLevel);
			if(elementname==null){
				List list = findVariableEntries(portletDD,type,varClassName);
				Element findDel=null;
				for(int i =0;i<list.size();i++){
					Element  tofindDel= (Element) list.get(i);
					if(tofindDel!=null){
						if(tofindDel.getAttribute("name").equals(variableName)){
							findDel=tofindDel;
							break;
						}
					}
				}
				// Drops the variable named after the portletData node so the fallback tries a
				// different one. Example: variables "a" and "b" both of type java.util.Vector,
				// lookup under "a" fails, "b" is tried. If no name matched, findDel stays null and
				// the list is unchanged.
				list.remove(findDel);
				if(list.size()>0){
					xmlNode=(Element) list.get(0);
					elementname= getContainedType(xmlNode,parentName,nestingLevel);
				}
			}
		}else if(action==4){
			removeNodeContainedType(project, xmlNode,parentName,nestingLevel);
			addContainsNodesToPropertyElement(project, type, xmlNode, xmlFilePath,parentName,className);
		}
		if(action==1|| action==2 ||action==4){
			if(type.equals("session") || type.equals("application")){
				/*if it is a session or application object there is a chance that 
				 * there are more than 1 variables (VPVs) on the same page. So if one is changed
				 *  all other VPVs should be notified*/
				sendNotifications(theComp);
			}
		}
		return elementname;
	}

}
