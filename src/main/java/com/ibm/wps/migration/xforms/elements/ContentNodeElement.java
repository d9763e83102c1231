package com.ibm.wps.migration.xforms.elements;

import java.util.ArrayList;

/*
 * Name: ContentNodeElement 
 * Purpose: 
 * Encapsulates information regarding attributes of a Content Node.
 */

public class ContentNodeElement {

    //Supported Markups on the Content Node
    private ArrayList supportedMarkups;

    /*
     * Constructor  
     * Initialize ArrayList of Supported Markups for the Content Node
     */

    public ContentNodeElement() {

        this.supportedMarkups = new ArrayList();
    }

    /*
     * addSM Method 
     * Purpose: 
     * Add a supported markup to the Content Node unless it is already listed
     * @param smatts the supported markup to add
     */
    public void addSM(String smatts) {

        // contains uses equals, so duplicates are skipped and first insertion order is kept; a
        // null can be added once.
        if (!supportedMarkups.contains(smatts))
            this.supportedMarkups.add(smatts);
    }

    //Get a list of supported markup resources for the Content Node.
    public ArrayList getSupportedMarkups() {
        // Returns the list itself, so changes made by a caller change this node.
        return supportedMarkups;
    }

}
