package com.ibm.wps.config.edit;

import java.util.List;

/**
 * Actions edit the list in place. EditFileTask applies them in declaration order and writes the
 * list back.
 */
interface EditAction {
    
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /** apply the editing
     *  @param lines [String] the lines of the text file, in display order
     **/
    void apply(List lines);
    
}
