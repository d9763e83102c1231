/*
 * Parses a portal definition XML file once at construction and answers questions about its theme
 * and skin elements: defaults, allowed skins, locale prefixes, and the mapping between unique
 * names and resource roots. The parsed Document is the shared state. The theme and skin element
 * lists and the lookup maps are each built from it on first use and then reused. Skin references
 * held as object ids (allowed-skin, defaultskinref) are turned into unique names through one
 * object-id map. If parsing fails, document stays null and the theme and skin lists come back
 * empty.
 */
package com.ibm.etools.portaledit.internal.resource;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PortalDefinitionResolver {

	/**
	 * Null when parsing failed; getThemeNodeList and getSkinNodeList check this before querying
	 * it.
	 */
	private Document document;
	private NodeList themeNodeList;
	private NodeList skinNodeList;
	/**
	 * Lookup caches, each null until first needed. The resource-root pairs are filled together by
	 * createThemeMaps and createSkinMaps, and the others by findThemeByUniqueName,
	 * findSkinByUniqueName and toSkinUniqueName.
	 */
	private Map themeUniqueNameToNode;
	private Map themeResourceRootToUniqueName;
	private Map themeUniqueNameToResourceRoot;
	private Map skinObjectIDToUniqueName;
	private Map skinUniqueNameToNode;
	private Map skinResourceRootToUniqueName;
	private Map skinUniqueNameToResourceRoot;

	/**
	 * Parses the file immediately; getDocument logs any parse failure and leaves document null.
	 */
	PortalDefinitionResolver(String absoluteDefinitionFilePath){
		document = getDocument(new Path(absoluteDefinitionFilePath));
	}
	
	/**
	 * Collects the skin attribute of each direct allowed-skin child of the named theme, converted
	 * from skin object id to skin unique name. The theme unique name must be one declared in the
	 * file. Ids that no skin element declares convert to null and are dropped.
	 */
	Set getAllowedSkin(String themeUniqueName) {
		Set allowdSkins = new HashSet();
		Node themeNode = findThemeByUniqueName(themeUniqueName);
		NodeList childNodes = themeNode.getChildNodes();
		int nodeNum = childNodes.getLength();
		for (int j = 0; j < nodeNum; j++) {
			Node childNode = childNodes.item(j);
			if (childNode.getNodeName().equals("allowed-skin")) {
				String skinUniqueName = toSkinUniqueName(childNode
						.getAttributes().getNamedItem("skin").getNodeValue());
				if(skinUniqueName == null) continue;
				allowdSkins.add(skinUniqueName);
			}
		}
		return allowdSkins;
	}

	/**
	 * 
	 * @param themeUniqueName
	 * @return Map(localeName:String,prefix:String)
	 */
	Map getThemeLocaleData(String themeUniqueName) {
		// Keys are locale attribute values and values are prefix attribute values from each direct
		// localedata child. If two children share a locale, the later one replaces the earlier in
		// the HashMap.
		Map map = new HashMap();
		
		Node themeNode = findThemeByUniqueName(themeUniqueName);
		NodeList childNodes = themeNode.getChildNodes();
		int nodeNum = childNodes.getLength();
		for (int j = 0; j < nodeNum; j++) {
			Node childNode = childNodes.item(j);
			if (childNode.getNodeName().equals("localedata")) {
				NamedNodeMap attrs = childNode.getAttributes();
				Node locale = attrs.getNamedItem("locale");
				Node prefix = attrs.getNamedItem("prefix");
				map.put(locale.getNodeValue(), prefix.getNodeValue());
			}
		}
		
		return map;
	}
	
	/**
	 * Same scan as getThemeLocaleData, applied to a skin element found by unique name.
	 */
	Map getSkinLocaleData(String skinUniqueName) {
		Map map = new HashMap();
		
		Node skinNode = findSkinByUniqueName(skinUniqueName);
		NodeList childNodes = skinNode.getChildNodes();
		int nodeNum = childNodes.getLength();
		for (int j = 0; j < nodeNum; j++) {
			Node childNode = childNodes.item(j);
			if (childNode.getNodeName().equals("localedata")) {
				NamedNodeMap attrs = childNode.getAttributes();
				Node locale = attrs.getNamedItem("locale");
				Node prefix = attrs.getNamedItem("prefix");
				map.put(locale.getNodeValue(), prefix.getNodeValue());
			}
		}
		return map;
	}

	/**
	 * Maps a theme's resourceroot attribute back to its uniquename, building both theme maps on
	 * the first call; an unknown root gives null.
	 */
	String getThemeUniqueName(String resourceRoot) {
		if(themeResourceRootToUniqueName == null || themeUniqueNameToResourceRoot == null){
			createThemeMaps();
		}
		return (String)themeResourceRootToUniqueName.get(resourceRoot);
	}

	String getSkinUniqueName(String resourceRoot) {
		if(skinResourceRootToUniqueName == null || skinUniqueNameToResourceRoot == null){
			createSkinMaps();
		}
		return (String)skinResourceRootToUniqueName.get(resourceRoot);
	}

	
	/**
	 * Reads the theme's defaultskinref, which holds a skin object id, and converts it to a unique
	 * name. For example, a defaultskinref equal to some skin's objectid returns that skin's
	 * uniquename; an id no skin declares yields null.
	 */
	String getDefaultSkin(String themeUniqueName){
		Node themeNode;
			themeNode = findThemeByUniqueName(themeUniqueName);
		String defaultSkinObjectId = themeNode.getAttributes().getNamedItem("defaultskinref").getNodeValue();
		return toSkinUniqueName(defaultSkinObjectId);
	}
	
	/**
	 * Returns the uniquename of the first skin element in document order whose default attribute
	 * is exactly the string true, or null if none is marked.
	 */
	String getDefaultSkin(){
		NodeList skinNodeList = getSkinNodeList();
		int nodeNum = skinNodeList.getLength();
		for (int i = 0; i < nodeNum; i++) {
			NamedNodeMap attributes = skinNodeList.item(i).getAttributes();
			Node defaultNode = attributes.getNamedItem("default");
			// getNamedItem gives null when the attribute is absent, so that check must come before
			// reading the value.
			if(defaultNode != null && defaultNode.getNodeValue().equals("true")){
				return attributes.getNamedItem("uniquename").getNodeValue();
			}
		}
		return null;
	}
	
	/**
	 * Theme counterpart of getDefaultSkin(), with the same first-match rule.
	 */
	String getDefaultTheme(){
		NodeList themeNodeList = getThemeNodeList();
		int nodeNum = themeNodeList.getLength();
		for (int i = 0; i < nodeNum; i++) {
			NamedNodeMap attributes = themeNodeList.item(i).getAttributes();
			Node defaultNode = attributes.getNamedItem("default");
			if(defaultNode != null && defaultNode.getNodeValue().equals("true")){
				return attributes.getNamedItem("uniquename").getNodeValue();
			}
		}
		return null;
	}
	
	/**
	 * Builds both map families if needed, then checks themes before skins, so a name used by both
	 * a theme and a skin resolves to the theme's root.
	 */
	String getResourceRoot(String uniqueName){
		if(themeResourceRootToUniqueName == null || themeUniqueNameToResourceRoot == null){
			createThemeMaps();
		}
		if(skinResourceRootToUniqueName == null || skinUniqueNameToResourceRoot == null){
			createSkinMaps();
		}
		if(themeUniqueNameToResourceRoot.containsKey(uniqueName)){
			return (String)themeUniqueNameToResourceRoot.get(uniqueName);
		}else if(skinUniqueNameToResourceRoot.containsKey(uniqueName)){
			return (String)skinUniqueNameToResourceRoot.get(uniqueName);
		}
		return null;
	}
	
	/**
	 * Returns a fresh HashMap copy of unique name to resource root, so callers can change it
	 * without touching the cached map.
	 */
	Map getSkins(){
		if(skinResourceRootToUniqueName == null || skinUniqueNameToResourceRoot == null){
			createSkinMaps();
		}
		Map ret = new HashMap();
		ret.putAll(skinUniqueNameToResourceRoot);
		return ret;
	}
	
	Map getThemes(){
		if(themeResourceRootToUniqueName == null || themeUniqueNameToResourceRoot == null){
			createThemeMaps();
		}
		Map ret = new HashMap();
		ret.putAll(themeUniqueNameToResourceRoot);
		return ret;
	}
	
	/**
	 * Parses the OS form of the path. Each checked exception is logged and not rethrown, so the
	 * method returns whatever document holds, which is null if no parse has succeeded.
	 */
	private Document getDocument(IPath definitionFilePath){
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		String portalPathName;
		try {
			// external entities are not resolved while parsing the definition file
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			portalPathName = definitionFilePath.toOSString();
			document = dbf.newDocumentBuilder().parse(portalPathName);
		} catch (ParserConfigurationException e) {
			PortalEditPlugin.getDefault().log(e);
		} catch (SAXException e) {
			PortalEditPlugin.getDefault().log(e);
		} catch (IOException e) {
			PortalEditPlugin.getDefault().log(e);
		}
		return document;
	}
	
	/**
	 * Builds the object-id map from every skin element on the first call, then looks the id up.
	 * Each skin needs both objectid and uniquename attributes, and a repeated objectid keeps the
	 * last skin's name.
	 */
	private String toSkinUniqueName(String skinObjectId) {
		if(skinObjectIDToUniqueName == null){
			skinObjectIDToUniqueName = new HashMap();
			NodeList skins = getSkinNodeList();
			int nodeNum = skins.getLength();
			for (int i = 0; i < nodeNum; i++) {
				NamedNodeMap attributes = skins.item(i).getAttributes();
				Node objectIdNode = attributes.getNamedItem("objectid");
				Node unqueNameNode = attributes.getNamedItem("uniquename");
				skinObjectIDToUniqueName.put(objectIdNode.getNodeValue(),unqueNameNode.getNodeValue());
			}
		}
		return (String)skinObjectIDToUniqueName.get(skinObjectId);
	}
	
	
	/**
	 * Caches the theme element list once a document exists; while document is null, an empty list
	 * is returned and nothing is cached.
	 */
	private NodeList getThemeNodeList() {
		if(themeNodeList == null){
			if(document == null ) return emptyNodeList();
			themeNodeList = document.getElementsByTagName("theme");
		}
		return themeNodeList;
	}

	private NodeList getSkinNodeList() {
		if(skinNodeList == null){
			if(document == null) return emptyNodeList();
			skinNodeList = document.getElementsByTagName("skin");
		}
		return skinNodeList;
	}

	/**
	 * A NodeList of length zero, so callers' loops run no iterations when nothing was parsed.
	 */
	private static NodeList emptyNodeList() {
		return new NodeList() {
			public Node item(int index) {
				return null;
			}
			public int getLength() {
				return 0;
			}
		};
	}

	/**
	 * Indexes every theme element by uniquename on the first call. A later duplicate name replaces
	 * an earlier one, and unknown names return null.
	 */
	private Node findThemeByUniqueName(String themeUniqueName){
		if(themeUniqueNameToNode == null){
			themeUniqueNameToNode = new HashMap();
			NodeList themeNodeList = getThemeNodeList();
			int nodeNum = themeNodeList.getLength();
			for (int i = 0; i < nodeNum; i++) {
				Node theme = themeNodeList.item(i);
				Node uniqueName = theme.getAttributes().getNamedItem("uniquename");
				themeUniqueNameToNode.put(uniqueName.getNodeValue(),theme);
			}
		}
		return (Node)themeUniqueNameToNode.get(themeUniqueName);
	}

	/**
	 * Skin counterpart of findThemeByUniqueName, with the same duplicate and unknown-name
	 * behaviour.
	 */
	private Node findSkinByUniqueName(String skinUniqueName){
		if(skinUniqueNameToNode == null){
			skinUniqueNameToNode = new HashMap();
			NodeList skinNodeList = getSkinNodeList();
			int nodeNum = skinNodeList.getLength();
			for (int i = 0; i < nodeNum; i++) {
				Node skin = skinNodeList.item(i);
				Node uniqueName = skin.getAttributes().getNamedItem("uniquename");
				skinUniqueNameToNode.put(uniqueName.getNodeValue(),skin);
			}
		}
		return (Node)skinUniqueNameToNode.get(skinUniqueName);
	}
	
	/**
	 * Fills both theme maps in one pass so the two directions agree; every theme must carry
	 * resourceroot and uniquename. If two themes share a resource root, the reverse map keeps only
	 * the last one.
	 */
	private void createThemeMaps() {
		themeResourceRootToUniqueName = new HashMap();
		themeUniqueNameToResourceRoot = new HashMap();
		NodeList themeNodeList = getThemeNodeList();
		int nodeNum = themeNodeList.getLength();
		for (int i = 0; i < nodeNum; i++) {
			Node theme = themeNodeList.item(i);
			NamedNodeMap attributes = theme.getAttributes();
			Node resourceRoot = attributes.getNamedItem("resourceroot");
			Node uniqueName = attributes.getNamedItem("uniquename");
			themeResourceRootToUniqueName.put(resourceRoot.getNodeValue(),uniqueName.getNodeValue());
			themeUniqueNameToResourceRoot.put(uniqueName.getNodeValue(),resourceRoot.getNodeValue());
		}
	}
	
	/**
	 * Skin version of createThemeMaps, with the same attribute requirements and last-wins rule.
	 */
	private void createSkinMaps(){
		skinResourceRootToUniqueName = new HashMap();
		skinUniqueNameToResourceRoot = new HashMap();
		NodeList skinNodeList = getSkinNodeList();
		int nodeNum = skinNodeList.getLength();
		for (int i = 0; i < nodeNum; i++) {
			Node skin = skinNodeList.item(i);
			NamedNodeMap attributes = skin.getAttributes();
			Node resourceRoot = attributes.getNamedItem("resourceroot");
			Node uniqueName = attributes.getNamedItem("uniquename");
			skinResourceRootToUniqueName.put(resourceRoot.getNodeValue(),uniqueName.getNodeValue());
			skinUniqueNameToResourceRoot.put(uniqueName.getNodeValue(),resourceRoot.getNodeValue());
		}
	}

}
