package com.ibm.wps.config.edit;

import java.util.List;

/**
 * Appends a single string to a list that is used as a configuration variable.  A list is a well formed
 * configuration variable assignment including the variable name and may span multiple lines.
 * Members of the list are separated by a separator.
 * If necessary the separator is appended at the end of the current list of values.
 */
public class AppendToList extends ListVariableAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * Appends the new item as last member of the list.
	 * If there is no list present the variable will be assigned with the new item.
	 * @see com.ibm.wps.config.edit.EditAction#apply(List)
	 */
	public void apply(List textlines) {
		Replace replace = new Replace();
		Position startPos = new Position("^\\s*" + name + "\\s*=", 2, 0);
		replace.addConfiguredStartPos(startPos);
		// Lines where item already is a member are skipped, so applying this twice adds it only
		// once. The member must follow '=' or a separator and be followed by a separator or the
		// line end. item and separator are regex text here.
		Excludes noPattern = new Excludes("(=|" + separator + ")" + item + "(" + separator + "|\\s*$)");
		replace.addConfiguredExcludes(noPattern);
		ReplaceFilter replaceEndOfList = new ReplaceFilter("^@END@$", name + "=");
		replace.addConfiguredReplaceFilter(replaceEndOfList);
		// For a non-empty list, the last character that is not '=' gets separator plus item. With
		// separator ",", "x=a,b" becomes "x=a,b,c".
		ReplaceFilter replaceList = new ReplaceFilter("([^=])\\s*$", "\\1" + separator + item);
		replace.addConfiguredReplaceFilter(replaceList);
		// An assignment with no value gets item directly, without a separator: "x=" becomes "x=c".
		ReplaceFilter replaceEmptyList = new ReplaceFilter("=\\s*$", "=" + item);
		replace.addConfiguredReplaceFilter(replaceEmptyList);
		replace.apply(textlines);
	}
}
