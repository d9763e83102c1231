package com.ibm.wps.config.edit;

import java.util.List;

/**
 * Deletes a single string from a list that is used as a configuration variable.  A list is a well formed
 * configuration variable assignment including the variable name and may span multiple lines.
 * Members of the list are separated by a separator.
 */

public class DeleteFromList extends ListVariableAction {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * Deletes all occurrences of the string from the list.
	 * @see com.ibm.wps.config.edit.EditAction#apply(List)
	 */
	public void apply(List textlines) {
		Replace replace = new Replace();
		Position startPos = new Position("^\\s*" + name + "\\s*=", 0, 0);
		replace.addConfiguredStartPos(startPos);
		// The filters are applied in this order. Removing item together with its following
		// separators turns "x=a,b,c" into "x=a,c" when deleting b.
		ReplaceFilter replaceListMemberWithTrailingSeparator = new ReplaceFilter("(?<=" + separator + "|[=\\s])" + item + separator + "+", "");
		replace.addConfiguredReplaceFilter(replaceListMemberWithTrailingSeparator);
		// This covers the last member, which has no trailing separator: "x=a,b" becomes "x=a".
		ReplaceFilter replaceListMemberWithLeadingSeparator = new ReplaceFilter(separator + "+" + item + "(?=" + separator + "|\\s|$)", "");
		replace.addConfiguredReplaceFilter(replaceListMemberWithLeadingSeparator);
		// This covers a sole member: "x=b" becomes "x=".
		ReplaceFilter replaceListMember = new ReplaceFilter("=\\s*" + item + "\\s*$", "=");
		replace.addConfiguredReplaceFilter(replaceListMember);
		replace.apply(textlines);
	}
}
