package com.ibm.wps.config.edit;

import java.util.List;

/** prepends another item to the start of list - see AppendToList for more details.
* 
* <b>example:</b>
* 
* <code>
* &lt;prependtolist name="ITEM1" item="f" separator=";"/&gt;<br>
* &lt;prependtolist name="ITEM2" item="f" separator=";"/&gt;<br>
* &lt;prependtolist name="ITEM3" item="f" separator=";"/&gt;<br>
* &lt;prependtolist name="ITEM4" item="f" separator=";"/&gt;<br>
* </code>
* <p>
* <b>Before:</b><br>
* <pre>
* 		ITEM1=a;b;c;d e
* 		ITEM2=a;b;c;d
* 		ITEM3=a
* 		ITEM4=
* </pre>
* <b>After:</b><br>
* <pre>
* 		ITEM1=f;a;b;c;d e
* 		ITEM2=f;a;b;c;d
* 		ITEM3=f;a
* 		ITEM4=f
* </pre>
*/
public class PrependToList extends ListVariableAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public void apply(List lines) {
        Replace action = new Replace();
        // An undefined variable falls back to the end of the file rather than being skipped.
        action.addConfiguredStartPos(new Position("^\\s*" + name + "\\s*=", Position.FILE_END, Position.ALL));
        // This is the same exclusion as in AppendToList: a list that already holds the item is
        // left unchanged.
        action.addConfiguredExcludes(new Excludes("(=|" + separator + ")" + item + "(" + separator + "|\\s*$)"));
        action.addConfiguredReplaceFilter(new ReplaceFilter("^@END@$", name + "="));
        // Whitespace after '=' is dropped, so "ITEM3= a" becomes "ITEM3=f;a". An empty or blank
        // value has no non-space char and does not match.
        action.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*([^\\s])", "=" + item + separator + "\\1"));
        // This filter must stay after the previous one. Otherwise "ITEM4=" would become "ITEM4=f"
        // and then "ITEM4=f;f".
        action.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*$", "=" + item));
        action.apply(lines);
    }

}
