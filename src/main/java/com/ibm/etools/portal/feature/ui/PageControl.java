package com.ibm.etools.portal.feature.ui;

import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.feature.utilities.DomUtility;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Object to represent a page definition.
 */
public class PageControl extends FeatureControls {
	private String condition=null;
	private String[][] messages=null;

	/**
	 * Constructor.
	 */
	public PageControl(PortletTemplate template, Element el, String tabPageCondition) {
		super(template,el);
		// Forcing static and page makes createControls load the page control type and skip
		// tooltips.
		controlName="static";
		type="page";
		condition=tabPageCondition;
		// A condition attribute on the page replaces the tab page condition, even if empty.
		if (el.getAttributeNode("condition")!=null)
            condition=DomUtility.getAttrText(el,"condition");
		// This also collects message elements nested at any depth.
		NodeList nl=el.getElementsByTagName("message");
		messages=new String[nl.getLength()][3];
		for (int i=0; i<nl.getLength(); i++) {
			Element cel=(Element)nl.item(i);
			messages[i][0]=DomUtility.getAttrText(cel,"type");
			messages[i][1]=DomUtility.getAttrText(cel,"condition");
			messages[i][2]=DomUtility.getAttrText(cel,"text");
		}
	}

	/**
	 * Returns message appropriate for page.
	 */
	public String getMessage(String type) {
		for (int i=0; i<messages.length; i++) {
			// The first message in document order with matching type and true condition wins.
			if (type.equals(messages[i][0])&&template.evaluateBooleanValue(messages[i][1])) 
				return template.evaluateStringValue(messages[i][2]);
		}
		return null;			
	}

	/**
	 * Returns the condition for showing tab page.
	 */
	public String getCondition() {return condition;}

	/**
	 * Returns page id name.
	 */
	public String getID() {return id;}

	/**
	 * Determine if specified element is visible to user.
	 */
	public static boolean isVisible(Element el) {
		// Message elements are never built as controls.
		return !"message".equals(el.getNodeName());
	}
}
