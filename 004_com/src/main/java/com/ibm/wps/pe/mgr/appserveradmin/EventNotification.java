package com.ibm.wps.pe.mgr.appserveradmin;

/**
 * EventNotification Interface
 * 
 * 
 *
**/


public interface EventNotification
{

   /**
    * onFinished carries only the context and no result, so success or failure of the operation
    * must be checked some other way.
    */
   public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   /**
	* Method onFinished 	
	* @param wpsContext context of the finished operation
	* 
	*/       
	public void onFinished (String wpsContext);
	
   
}
