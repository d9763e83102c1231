/*
 * Parses one generator operation element once, in the constructor, into plain fields. These are
 * its condition expression, variable rows of text and plugin id, classpath entries, files to copy
 * with their attributes, and files to reveal. The getters return these fields themselves rather
 * than copies. PortletProjectGenerator combines them across operations.
 */
package com.ibm.etools.portal.feature.template;

import com.ibm.etools.portal.feature.utilities.DomUtility;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class GeneratorOperations {
	
	private String condition = null;
	private String[][] newVariableList = null;
	private String[] newClasspathList = null;
	private String[] revealFileList = null;
	private HashMap copyFileMap = new HashMap();
	
	public GeneratorOperations(Element xmlElement) {
		condition = DomUtility.getAttrText(xmlElement, ID.CONDITION);
		
		// getElementsByTagName matches all descendants in document order, so nested tags count
		// too. Each row is {element text, pluginid attribute}.
		NodeList nodes = xmlElement.getElementsByTagName(ID.VARIABLE);
		newVariableList = new String[nodes.getLength()][2];
		for (int i=0; i<nodes.getLength(); i++){
			newVariableList[i][0] = DomUtility.getNodeValue(nodes.item(i));
			newVariableList[i][1] = DomUtility.getAttrText((Element)nodes.item(i), ID.PLUGIN_ID);
		}

		nodes = xmlElement.getElementsByTagName(ID.CLASSPATH);
		newClasspathList = new String[nodes.getLength()];
		for (int i=0; i<nodes.getLength(); i++)
			newClasspathList[i] = DomUtility.getNodeValue(nodes.item(i));

		NamedNodeMap elemMap = null;
		// Keyed by the file element's text, with all of its attributes as a name-to-value map; a
		// repeated file text keeps the attributes of the last element.
		nodes = xmlElement.getElementsByTagName(ID.FILE);
		for (int i=0; i<nodes.getLength(); i++){
			Element fileElement = (Element)nodes.item(i);
			HashMap tempMap = new HashMap();
			elemMap = fileElement.getAttributes();
			for (int j=0; j<elemMap.getLength(); j++)
				tempMap.put(elemMap.item(j).getNodeName(), elemMap.item(j).getNodeValue());
			copyFileMap.put(DomUtility.getNodeValue(fileElement), tempMap);
		}

		nodes = xmlElement.getElementsByTagName(ID.REVEAL);
		revealFileList = new String[nodes.getLength()];
		for (int i=0; i<nodes.getLength(); i++)
			revealFileList[i] = DomUtility.getNodeValue(nodes.item(i));
	}
	
	public String getCondition(){
		return condition;
	}
	
	public String[][] getNewVariableList(){
		return newVariableList;
	}
	
	public String[] getNewClasspathList(){
		return newClasspathList;
	}
	
	public HashMap getCopyFileMap(){
		return copyFileMap;
	}
	
	public String[] getRevealFileList(){
		return revealFileList;
	}

}
