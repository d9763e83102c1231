package com.ibm.wps.portlets.pco.ui;

import com.ibm.wps.pco.PCOContentFormat;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class collects PCOUIContent instances together with the union of the
 * attributes of their content formats that can be accessed in the UI.
 */
public class PCOUIContentSet {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved."; //$NON-NLS-1$

	/**
	 * string for the package.
	 */
	public static final String packageString = "com.ibm.wps.portlets.pco.ui"; //$NON-NLS-1$

	private Hashtable formatNames = null;

	/**
	 * union of all the tags of all the content formats of the contents
	 * in this set.
	 */
	public Hashtable allAttributes = null;

	/**
	 * contains all the PCOUIContent
	 */
	public ArrayList allContents = null;

	/**
	 * Constructor for PCOUIContentSet
	 */
	public PCOUIContentSet() {

		allAttributes = new Hashtable();
		formatNames = new Hashtable(1);
		allContents = new ArrayList(10);
	}

	/**
	 * adds the content to the set; the attributes of its format are merged
	 * only the first time the format is seen. Contents without a format name are ignored.
	 */
	public void addContent(PCOUIContent content) {
		// A content without a format name is not added to allContents either.
		if (content.getContentFormatName() == null)
		   return;
		String formatName = content.getContentFormatName();
		PCOContentFormat contentFormat = content.getContentFormat();

		// Attributes are merged only for the first content seen with a given format name. If that
		// content had no format instance, the name is still recorded, so later contents with that
		// name add no attributes.
		if (!formatNames.containsKey(formatName)) {
			formatNames.put(formatName, formatName);
			if (contentFormat != null)
			   PCOUtil.mergeAttrs(allAttributes, contentFormat.getTabulatorModeAttributes());

		}

		allContents.add(content);
	}
}
