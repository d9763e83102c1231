package com.ibm.wps.mappingurl.impl;

public class NameHelper
{

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Corp.";


  /**
   * Returns the namePrefix e.g. Root/Test returns only Root.
   */
  public static String getNamePrefix(String aName) {
    // Splits at the last '/': "Root/Test/Leaf" gives "Root/Test", "/Root" gives an empty string,
    // and a name without '/' gives null.
    int delimPos = aName.lastIndexOf("/");
    if (delimPos != -1)  {
      return (aName.substring(0, delimPos));
    } else {
      return null;
    }
  }
  

  /**
   * Returns the atomicPart of the Name e.g. Root/Test returns only Test.
   */
  public static String getAtomicPart(String aName) {
    // Returns the text after the last '/', so "Root/" gives an empty string; a name without '/' is
    // returned whole.
    int delimPos = aName.lastIndexOf("/");
    if (delimPos != -1) {
      return aName.substring(delimPos+1);
    } else {
      return aName;
    }
  }

  
}
