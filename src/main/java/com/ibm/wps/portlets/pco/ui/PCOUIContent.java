package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOContentFormat;
import com.ibm.wps.pco.PCOOverAllAdmin;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class contains methods to get/set attributes for a single PCOContent instance.
 * This class also contains methods for the attributes values that can be accessed
 * in the UI.
 */
public class PCOUIContent {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved."; //$NON-NLS-1$

	/**
	 * string for the package.
	 */
	public static final String packageString = "com.ibm.wps.portlets.pco.ui"; //$NON-NLS-1$

	private Hashtable allAttributeValues = null;

	private PCOOverAllAdmin admin = null;

	private PCOContentFormat contentFormat = null;

	private PCOContent parent = null;

	/**
	 * Constructor for PCOUIContent
	 */
	public PCOUIContent(PCOContent content) {
		// content must be non-null, because its format name is read at once. Attribute values are
		// captured here only once, so later changes to the content do not show. contentFormat
		// stays null when the content has no format name or the name is unknown.
		parent = content;
		allAttributeValues = new Hashtable(10);
		admin = PCOOverAllAdmin.getPCOOverAllAdmin();
		if (parent.getContentFormatName() != null)
		   contentFormat = admin.getPCOContentFormatInstance(parent.getContentFormatName());
		setAllAttributeValues();
	}

	/**
	 * returns the name of the content format of the PCOContent represented by this PCOUIContent.
	 *
	 * @return         content format name
	 */
	public String getContentFormatName() {
		return parent.getContentFormatName();
	}

	/**
	 * returns the uri of the PCOContent represented by this PCOUIContent.
	 *
	 * @return         content uri, or an empty string if there is no content
	 */
	public String getUri() {
		if (parent == null)
		   return "";
		return parent.getUri();
	}

	/**
	 * returns the PCOContentFormat of this PCOUIContent.
	 *
	 * @return         PCOContentFormat of this PCOUIContent
	 */
	public PCOContentFormat getContentFormat() {
		return contentFormat;
	}

	/**
	 * gets all the attributes of the PCOContentFormat of this PCOUIContent
	 *
	 * @return         all attributes of the PCOContentFormat represented by
	 *                 this PCOUIContent.(Hashtable) to be displayed in the
	 *                 UI.
	 */
	public Hashtable getTabulatorModeAttributes() {
		// Never returns null; a missing format or attribute table gives an empty Hashtable.
		if (contentFormat == null)
		   return new Hashtable();
		Hashtable retObj = contentFormat.getTabulatorModeAttributes();
		if (retObj == null)
		   return new Hashtable();
		return retObj;
	}

	/**
	 * sets all the attribute values for the PCOContent represented by this PCOUIContent.
	 * This method gets all the attributes to be shown in the UI from the PCOContentFormat,
	 * and gets the values for all those attributes from the corresponding PCOContent.
	 */
	private void setAllAttributeValues() {
		if (contentFormat == null)
		   return;
		// The keys of this table are tag names. Each tag is mapped through getPCOTagToMethodName
		// to the name of the content getter that supplies its value.
		Hashtable attributesNames = contentFormat.getTabulatorModeAttributes();
		if (attributesNames == null)
		   return;
		// Enumeration on tag names
		Enumeration keys = attributesNames.keys();
		if (keys == null)
		   return;

		String key = null;
		String methodName = null;
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			methodName = contentFormat.getPCOTagToMethodName(key);
			if (methodName == null)
			   continue;
			// Only these fifteen method names are recognised. A tag mapped to any other name gets
			// no stored value, and getAttributeValues then reports it as "".
			if (methodName.compareTo("Title") == 0) {
               putAttributeValue(key, parent.getTitle());
			} else if (methodName.compareTo("Creator") == 0) {
               putAttributeValue(key, parent.getCreator());
			} else if (methodName.compareTo("Subject") == 0) {
               putAttributeValue(key, parent.getSubject());
			} else if (methodName.compareTo("Description") == 0) {
               putAttributeValue(key, parent.getDescription());
			} else if (methodName.compareTo("Publisher") == 0) {
               putAttributeValue(key, parent.getPublisher());
			} else if (methodName.compareTo("Contributor") == 0) {
               putAttributeValue(key, parent.getContributor());
			} else if (methodName.compareTo("Date") == 0) {
               putAttributeValue(key, parent.getDate());
			} else if (methodName.compareTo("Type") == 0) {
               putAttributeValue(key, parent.getType());
			} else if (methodName.compareTo("Format") == 0) {
               putAttributeValue(key, parent.getFormat());
			} else if (methodName.compareTo("Identifier") == 0) {
               putAttributeValue(key, parent.getIdentifier());
			} else if (methodName.compareTo("Source") == 0) {
               putAttributeValue(key, parent.getSource());
			} else if (methodName.compareTo("Language") == 0) {
               putAttributeValue(key, parent.getLanguage());
			} else if (methodName.compareTo("Relation") == 0) {
               putAttributeValue(key, parent.getRelation());
			} else if (methodName.compareTo("Coverage") == 0) {
               putAttributeValue(key, parent.getCoverage());
			} else if (methodName.compareTo("Rights") == 0) {
               putAttributeValue(key, parent.getRights());
			}
		}
	}

	private void putAttributeValue(String key, Object value) {
		if (value != null)
		   allAttributeValues.put(key, value);
	}

	/**
	 * gets the values for the passed in attribute of the PCOContent represented
	 * by this PCOUIContent
	 *
	 * @param          attributeName    name of the attribute of the PCOContentFormat
	 * represented by this PCOUIContent.
	 * @return         values for the passed in attribute of the PCOContent
	 * represented by this PCOUIContent.
	 */
	public Object getAttributeValues(String attributeName) {
		// Never returns null: an unknown attribute and a stored null both give "".
		if (allAttributeValues.containsKey(attributeName)) {
			Object retObj = allAttributeValues.get(attributeName);
			if (retObj == null)
			   return ""; //$NON-NLS-1$
			return retObj;
		}
		return ""; //$NON-NLS-1$
	}
}
