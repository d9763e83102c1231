package com.ibm.wps.config.edit;

import java.util.List;

/** takes a previously defined path variable and appends another item to the
* end of the list.
* <p>
* Example:
* <p>
* <b>Before:</b><br>
* <code>
* <pre>
*  ITEM1=a;b;c;d e
*  ITEM2=a;b;c;d
*  ITEM3=a
*  ITEM4=
* </pre>
* </code>
* <p>
* <code>
* &lt;appendtolist name="ITEM1" item="f" separator=";"/&gt;<br>
* &lt;appendtolist name="ITEM2" item="f" separator=";"/&gt;<br>
* &lt;appendtolist name="ITEM3" item="f" separator=";"/&gt;<br>
* &lt;appendtolist name="ITEM4" item="f" separator=";"/&gt;<br>
* </code>
* <p>
* <b>After:</b><br>
* <code>
* <pre>
*  ITEM1=a;b;c;d e;f
*  ITEM2=a;b;c;d;f
*  ITEM3=a;f
*  ITEM4=f
* </pre>
* </code>
*
* Lists which already contain the item are left unchanged. If the variable
* is not defined, "name=item" is added at the end of the file.
*/
public class AppendToList extends ListVariableAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public void apply(List lines) {
        Replace action = new Replace();
        // An undefined variable falls back to the end of the file rather than being skipped.
        action.addConfiguredStartPos(new Position("^\\s*" + name + "\\s*=", Position.FILE_END, Position.ALL));
        // Skips lines that already hold the item between '=' or a separator and a separator or the
        // line end.
        action.addConfiguredExcludes(new Excludes("(=|" + separator + ")" + item + "(" + separator + "|\\s*$)"));
        action.addConfiguredReplaceFilter(new ReplaceFilter("^@END@$", name + "="));
        // "ITEM2=a;b  " becomes "ITEM2=a;b;f". "ITEM4=" does not match, because only '=' precedes
        // the line end.
        action.addConfiguredReplaceFilter(new ReplaceFilter("([^=])\\s*$", "\\1" + separator + item));
        // This filter must stay after the previous one. In the other order, "ITEM4=" would end up
        // as "ITEM4=f;f".
        action.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*$", "=" + item));
        action.apply(lines);
    }
}
