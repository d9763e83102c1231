package com.ibm.wps.config.edit;

import java.util.List;

/**
 * Prepends an item to the start of a list.
 * 
 */
public class PrependToList extends ListVariableAction {

    /**
     * Prepend to the list by replacing the variable definition.
     * 
     * @see com.ibm.wps.config.edit.ListVariableAction#apply(java.util.List)
     */
    public void apply(List lines) {
        // Filters run in the order added. A missing variable becomes "name=" from END_LINE; the
        // prepend filter needs a value after '=' and so skips it; the last filter yields
        // "name=item". With separator ",", "name=a,b" becomes "name=item,a,b".
        Replace replace = new Replace();

        // look for the variable definition, defaulting to the end of the file
        replace.addConfiguredStartPos(new Position("^\\s*" + name + "\\s*=",
                Position.FILE_END, Position.ALL));
        // skip lines that already contain the item
        replace.addConfiguredExcludes(new Excludes("(=|"
                + separator + ")" + item + "(" + separator
                + "|\\s*$)"));

        // create the variable if it doesn't exist
        replace.addConfiguredReplaceFilter(new ReplaceFilter("^" + Replace.END_LINE + "$", name
                + "="));

        // prepend new value to existing value
        replace.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*([^\\s])", "=" + item
                + separator + "\\1"));

        // don't add the separator if there are no values
        replace.addConfiguredReplaceFilter(new ReplaceFilter("=\\s*$", "=" + item));

        replace.apply(lines);
    }
}
