package com.ibm.portal.content;

import com.ibm.portal.admin.Theme;

/**
 * A ThemeProvider provides access to the Theme in use.
 */
public interface ThemeProvider {

    /**
     * ContentLabel, ContentPage and CompositionModel inherit this constant, and each hides it with
     * its own.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    


    /**
     * Returns the Theme object associated with this node.
     * 
     * @return the Theme object associated with this node
     */    
    public Theme getTheme();
}
