package com.ibm.wps.config.edit;

import java.util.List;

import org.apache.tools.ant.BuildException;

/** Base class for modification of config list elements of the form 
* <code>
* NAME=ITEM1 ITEM2 ...
* </code>
*
*The format of the ITEMs and the delimiter is controlled by the application
*that uses this list, not by this class.
* the delimiter parameter (separator) is a string and defaults to the system path separator.
*/
public abstract class ListVariableAction implements EditAction {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** the name of the list variable
     */
    String name;

    /** the item to insert. This is taken as is
     */
    String item;

    /** the list content item separating character. Defaults to the path
    * separator of the current OS. On windows this is ";"
    *  on AIX and Solaris ":"
    */
    String separator = System.getProperty("path.separator");

    public void setName(String name) {
        this.name = name;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Subclasses build regular expressions from the separator and item as they are. Characters
     * such as '.' or '|' therefore keep their regex meaning.
     */
    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * This runs when the element is added to the task, before any file is read.
     */
    void check() {
        if (name == null) {
            throw new BuildException("name must be defined");
        }
        if (item == null) {
            throw new BuildException("item must be defined");
        }
    }

    public abstract void apply(List lines);

}
