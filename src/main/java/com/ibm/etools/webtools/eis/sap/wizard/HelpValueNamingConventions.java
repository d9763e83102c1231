/*
 * Derives names for help-value metadata by appending the help value's parameter to a mediator's
 * base name or resource path.
 */
package com.ibm.etools.webtools.eis.sap.wizard;

import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;

public class HelpValueNamingConventions {
  
  /**
   * Example: base Cust with parameter P1 gives CustHVP1.
   */
  public static String getHelpValueBaseName(String mediatorBaseName, HelpValueMetaData hvmd) {
    String base = mediatorBaseName + "HV"; //$NON-NLS-1$
  	base+=hvmd.getParameter();
    return base;
  }
  
  public static String getHelpValueMetaDataResourcePath(String mediatorMetaDataResourcePath, HelpValueMetaData hvmd) throws IllegalArgumentException {
    // First, strip of extension from mediator metadata resource path.
    int pos = mediatorMetaDataResourcePath.lastIndexOf("."); //$NON-NLS-1$

    // A path with no dot, or whose last dot is at index 0, throws IllegalArgumentException;
    // Cust.xmi with parameter P1 becomes Cust_HV_P1.xml.
    if( pos <= 0 )
      throw new IllegalArgumentException();
    
    String mediatorMDRPPrefix = mediatorMetaDataResourcePath.substring( 0, pos );
  
    StringBuffer hvmdBuf = new StringBuffer(mediatorMDRPPrefix);
    hvmdBuf.append("_HV_" + hvmd.getParameter()); //$NON-NLS-1$
  	
    hvmdBuf.append(".xml"); //$NON-NLS-1$
      
    return hvmdBuf.toString();
  }
  
}
