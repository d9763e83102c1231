package com.ibm.wps.localize;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.Task;

/**
 * ANT task which takes string and any properties in the string properly resolved,
 * and treats the property setting as a literal string rather than a regular expression)
 * Replaces all instances of the string specified as "replace"
 * with the string specified in "replacewith" and sets the resulting
 * string as the value of the specified property
 */
public class ReplaceSubstringAntTask extends Task {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String m_string;

	protected String m_replace;

	protected String m_replaceWith;

	protected String m_property;

	public void execute() throws BuildException {
		// check for required properties
		if ((m_string == null) || (m_property == null) || (m_replace == null)
				|| (m_replaceWith == null)) {
			throw new BuildException(
					"Error: for "
							+ getClass().getName()
							+ "string, replace, replaceWith and property attributes must be specified");
		}

		// resolve the property values specified in the source string
		// and in the replacement strings
		String string = ProjectHelper.replaceProperties(getProject(),
				m_string, getProject().getProperties());
		// The search and replacement strings are property-expanded too. Matching is literal
		// indexOf, not a regular expression.
		String replace = ProjectHelper.replaceProperties(getProject(),
				m_replace, getProject().getProperties());
		String replaceWith = ProjectHelper.replaceProperties(getProject(),
				m_replaceWith, getProject().getProperties());

		// now, do the replacement of all occurances of the first string with
		// the second
		// this should work with replacement strings of unequal length...
		int oldLength = replace.length();
		int newLength = replaceWith.length();
		// an empty search string has nothing to replace
		int pos = oldLength > 0 ? string.indexOf(replace) : -1;
		while (pos >= 0) {
			// The string is rebuilt on each match, so pos stays valid for the new content even
			// when the lengths differ.
			string = string.substring(0, pos) + replaceWith
					+ string.substring(pos + oldLength);
			// Searching resumes after the inserted text, so a replacement that contains the search
			// string is not replaced again. For "aXb" with replace "X" and replaceWith "XX", the
			// next search starts at index 3 and the result is "aXXb".
			pos = string.indexOf(replace, pos + newLength);
		}

		// set the property
		project.setProperty(m_property, string);
	}

	/**
	 * set the string whose substring is to be replaced
	 */
	public void setString(String string) {
		m_string = string;
	}

	/**
	 * set the substring to find
	 */
	public void setReplace(String replace) {
		m_replace = replace;
	}

	/**
	 * set the replacement substring
	 */
	public void setReplaceWith(String replaceWith) {
		m_replaceWith = replaceWith;
	}

	/**
	 * set the property to which the result is assigned
	 */
	public void setProperty(String propertyName) {
		m_property = propertyName;
	}
}
