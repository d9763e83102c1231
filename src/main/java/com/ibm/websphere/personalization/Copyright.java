/*
 * Holds a license notice as string constants. SHORT and LONG are built from the same pieces,
 * including YEARS, and are identical. DISPLAY splits the notice into separate lines for display.
 * Logger copies LONG into a private constant.
 */
package com.ibm.websphere.personalization;

public class Copyright {
   
    public static final String YEARS   = "2007";
    
    public static final String SHORT   = "Licensed Materials - Property of Examplesoft, 5724S31, "
                                        + "© Copyright Examplesoft Corp. "
                                        + YEARS
                                        + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public static final String LONG    = "Licensed Materials - Property of Examplesoft, 5724S31, "
                                        + "© Copyright Examplesoft Corp. "
                                        + YEARS
                                        + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * The year is written inline in these lines instead of using YEARS, so changing YEARS does not
     * change DISPLAY.
     */
    public static final String[] DISPLAY = {
                                        "Licensed Materials - Property of Examplesoft",
                                        "5724S31",
                                        "© Copyright Examplesoft Corp. 2007 - All Rights Reserved.",
                                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."
                                      };
    
    /**
     * The private constructor prevents instances; the class is only used through its static
     * fields.
     */
    private Copyright() {
    }
}
