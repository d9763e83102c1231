package com.ibm.icm;

public class Copyright {
   public final static String SHORT = 
         "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) "
         + "Copyright Example Vendor 2001, 2004 - All Rights reserved. US "
         + "Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
