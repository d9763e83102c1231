/*
 * Wraps a generator element: the zip file path from its attribute and one GeneratorOperations for
 * each operation descendant. The list and map getters evaluate every operation's condition through
 * the template at call time. They merge the results only from operations whose condition is true,
 * so the output follows the template's current values rather than its values at construction.
 */
package com.ibm.etools.portal.feature.template;

import com.ibm.etools.portal.feature.utilities.DomUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortletProjectGenerator {

	private String condition = null;
	private PortletTemplate template = null;
	private GeneratorOperations[] operations = null;
	private IPath zipFilePath =  null;
	
	public PortletProjectGenerator(String condition, PortletTemplate template, Element generatorElem) {
		this.template = template;
		this.condition = condition;

		// The zip-file attribute text is wrapped as a Path once, at construction.
		zipFilePath = new Path(DomUtility.getAttrText(generatorElem, ID.ZIP_FILE));
		NodeList nodes = generatorElem.getElementsByTagName(ID.OPERATION);
		operations = new GeneratorOperations[nodes.getLength()];
		for (int i=0; i<nodes.getLength(); i++) {
			operations[i] = new GeneratorOperations((Element)nodes.item(i));
		}
	}
	
	public String getCondition(){
		return condition;
	}
	
	public IPath getZipFilePath(){
		return zipFilePath;
	}
	
	public String[][] getNewVariableList(){
		List newVariableList = new ArrayList();
		for (int i=0; i<operations.length; i++) {
			// Operations are checked in document order, so variable rows from earlier operations
			// come first.
			if (template.evaluateBooleanValue(operations[i].getCondition())){
				newVariableList.addAll(Arrays.asList(operations[i].getNewVariableList()));
			}
		}
		// Each row in the result is the operation's own two-element array, not a copy.
		return (String[][])newVariableList.toArray(new String[newVariableList.size()][2]);
	}
	
	public String[] getNewClasspathList(){
		List newClasspathList = new ArrayList();
		for (int i=0; i<operations.length; i++) {
			if (template.evaluateBooleanValue(operations[i].getCondition())){
				newClasspathList.addAll(Arrays.asList(operations[i].getNewClasspathList()));
			}
		}
		return (String[])newClasspathList.toArray(new String[newClasspathList.size()]);
	}
	

	public HashMap getCopyFileMap(){
		HashMap copyFileMap = new HashMap();
		for (int i=0; i<operations.length; i++) {
			// Keys from later operations replace the attributes of the same file given by earlier
			// ones.
			if (template.evaluateBooleanValue(operations[i].getCondition()))
				copyFileMap.putAll(operations[i].getCopyFileMap());
		}
		
		return copyFileMap;
	}
	
	public String[] getRevealFileList(){
		List revealFiles = new ArrayList();
		for (int i=0; i<operations.length; i++) {
			if (template.evaluateBooleanValue(operations[i].getCondition())){
				revealFiles.addAll(Arrays.asList(operations[i].getRevealFileList()));
			}
		}
		return (String[])revealFiles.toArray(new String[revealFiles.size()]);
	}
}
