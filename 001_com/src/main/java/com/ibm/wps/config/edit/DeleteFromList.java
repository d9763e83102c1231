package com.ibm.wps.config.edit;

import java.util.List;

/** removes an item from a path variable
* <p>
* Example:
* 
* <code>
* &lt;deletefromlist name="ITEM1" item="b" separator=";"/&gt;<br>
* &lt;deletefromlist name="ITEM2" item="b" separator=";"/&gt;<br>
* &lt;deletefromlist name="ITEM3" item="b" separator=";"/&gt;<br>
* &lt;deletefromlist name="ITEM4" item="b" separator=";"/&gt;<br>
* </code>
* <p>
* <b>Before:</b><br>
* <pre>
*    ITEM1=a;b;c;d;b;b;b e
*    ITEM2=b;a;b;c;d
*    ITEM3=a;b
*    ITEM4=b
* </pre>
* <b>After:</b><br>
* <pre>
*  ITEM1=a;c;d e
*  ITEM2=a;c;d
*  ITEM3=a
*  ITEM4=
* </pre>
*/
public class DeleteFromList extends ListVariableAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public void apply(List lines) {
        Replace action = new Replace();
        // Because the default is NONE, an undefined variable is left alone rather than created.
        action.addConfiguredStartPos(new Position("^\\s*" + name + "\\s*=", Position.NONE, Position.ALL));
        // Removes the item together with the separators after it. The item and separator are used
        // as regular expression text.
        action.addConfiguredReplaceFilter(new ReplaceFilter("(?<=" + separator + "|[=\\s])" + item + separator + "+", ""));
        // For example, "ITEM3=a;b" is matched only here and becomes "ITEM3=a".
        action.addConfiguredReplaceFilter(new ReplaceFilter(separator + "+" + item + "(?=" + separator + "|\\s|$)", ""));
        // A value that is the item alone has no separator, so only this filter removes it:
        // "ITEM4=b" becomes "ITEM4=".
        action.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*" + item + "\\s*$", "="));

        action.apply(lines);
    }

}
