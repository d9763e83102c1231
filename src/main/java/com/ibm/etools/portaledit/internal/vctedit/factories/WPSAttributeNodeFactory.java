/*
 * Extends the prefixed tag factory with a map of attribute names to values. pushAttribute stores
 * pairs, and createNode copies every stored pair onto each element it creates.
 */
package com.ibm.etools.portaledit.internal.vctedit.factories;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * 属性を1つまたはそれ以上保持するNodeFactory
 */
public class WPSAttributeNodeFactory extends CustomTagNodeFactoryImpl{
	
	
	/**
	 * 属性を登録しておける領域
	 */
	private HashMap attributes = new HashMap();
	
	public WPSAttributeNodeFactory(String tagName) {
		super(tagName);
	}
	
	/**
	 * Pushing an existing key replaces its earlier value, and there is no way to remove a key.
	 */
	public void pushAttribute(String key, String value){
		attributes.put(key, value);
	}
	
	public Node createNode(Document document, Range range) {
		
		Element element = (Element) super.createNode(document, range);
		// HashMap does not define key order, so the order in which attributes are set can vary
		// between runs.
		if(attributes.size() > 0){
			for(Iterator iter = attributes.keySet().iterator(); iter.hasNext();){
				String key = (String)iter.next(); 
				element.setAttribute(key, (String)attributes.get(key));
			}
		}
		return element;
	}
	
	
	
	

}
