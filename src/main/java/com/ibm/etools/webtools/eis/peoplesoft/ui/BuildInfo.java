package com.ibm.etools.webtools.eis.peoplesoft.ui;

public class BuildInfo {    
public final static String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
    public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

    public static String level()
    {
// return your current level here.
return fgBuildLevel;
    }

    /**
     * Returns the same constant as level(), so the two methods cannot report different values.
     */
    public static String getWSABuildLevel()
    {
return fgBuildLevel;
    }


}
