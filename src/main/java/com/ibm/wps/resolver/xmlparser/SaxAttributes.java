/*
 * Gives this package its own name for the SAX attribute list from the XML utilities package,
 * adding only a private constant and no behaviour.
 */
package com.ibm.wps.resolver.xmlparser;

public class SaxAttributes extends com.ibm.wps.state.xml.utils.SaxAttributes
{
    /** COPYRIGHT **/
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, " +
            "5655-R17, and " + "5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";

}
