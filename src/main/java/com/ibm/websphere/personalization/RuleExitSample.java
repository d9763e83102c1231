package com.ibm.websphere.personalization;

/** 
 * This class provides an example of a class that implements the com.ibm.websphere.personalization.RuleExit 
 *  interface. It is called before rule triggers execute. 
 * The example prints some of the request oriented attributes from the RequestContext object
 * on System.out.
 * 
 * 
 */ 

public class
RuleExitSample implements RuleExit {

  private static final String COPYRIGHT =
		    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
		  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
		  + " US Government Users Restricted Rights"
		  + " - Use, duplication or disclosure restricted by"
		  + " GSA ADP Schedule Contract with Example Vendor."; 
  private static final String copyright =
    "Licensed Materials - Property of Example Vendor\n\n"
    + "5724-B88\n\n"
    + "\u00a9 Copyright Example Vendor  2001, 2002";

/**
 * Demonstrates the RuleExit hooks. It prints details, rewrites one user name and passes all
 * results through unchanged.
 */
public 
RuleExitSample()  {
	super();
}

/**
 * Called before we actually execute a trigger
 *
  * @param   contentSpot
  *          The rule trigger about to be executed.
  * @param   requestContext
  *          The request context.
 * 
 */ 
public void aboutToExecuteRule(RuleTrigger contentSpot,
                                			RequestContext requestContext) {
  // Writes straight to System.out instead of a logger, so the output goes to the process's
  // standard output.
  System.out.println("RuleExitSample.aboutToExecuteRule("+contentSpot.getRuleName()+")");
  System.out.println("   campaign:"+contentSpot.getCampaignName());
  System.out.println("   requestUser:"+requestContext.getRequestUsername());
  System.out.println("   requestDate:"+requestContext.getRequestDate());
  System.out.println("   RemoteHost:"+requestContext.getRemoteHost());

  // A request from one specific user name is rewritten to another before the rule runs. The rule
  // then sees the replaced name, which the following line prints to confirm.
  if (requestContext.getRequestUsername().equals("000330")) {
    System.out.println("   !! changing user 000330 to 000010");
    requestContext.setRequestUsername("000010");
    System.out.println("   requestUser:"+requestContext.getRequestUsername());
  }

}

/**
 * Called to filter results
 *
 * @return		java.lang.Object[]
  *@param	contentSpot
  * 		The rule trigger that was executed.
  *@param	requestContext
  * 		The request context.
  *@param	originalResults
  * 		The object array of the content bound to the ContentSpot object.
 * 
 */ 
public Object [] getFilteredResults(RuleTrigger contentSpot,
                                			RequestContext requestContext, Object [] originalResults) {
	System.out.println("RuleExitSample.getFilteredResults(Object[]) - results are:" );
	// Prints each result with its index. The same array instance is returned, so nothing is
	// removed and the caller gets its own array back.
	for (int i=0; i<originalResults.length; i++) {
		System.out.println("i="+i+" content:"+originalResults[i]);
	}

	// doesn't filter, only prints the results
	return (originalResults);
}

/**
 * Called to filter results
 * @return		java.lang.String[]
 *
 * @param	contentSpot
 *          The rule trigger that was executed.
 * @param	requestContext
 *          The request context.
 * @param	originalResults
 *          The string array of the content bound to the ContentSpot object.
 * 
 * 
 */ 
public String [] getFilteredResults(RuleTrigger contentSpot,
        RequestContext requestContext, String [] originalResults) {

	System.out.println("RuleExitSample.getFilteredResults(String[]) - results are:" );
	// Same pass-through as the Object[] overload: the results are printed, and the original array
	// is returned unfiltered.
	for (int i=0; i<originalResults.length; i++) {
		System.out.println("i="+i+" content:"+originalResults[i]);
	}

	// doesn't filter, only prints the results
	return (originalResults);
}
}
