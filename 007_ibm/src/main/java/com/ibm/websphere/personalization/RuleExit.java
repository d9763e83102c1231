package com.ibm.websphere.personalization;

/**
 * Callbacks around rule execution: aboutToExecuteRule runs before the rule, getFilteredResults
 * after it. The sample implementation changes the request context in aboutToExecuteRule before the
 * rule sees it.
 */
public interface RuleExit {

 String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
  + " US Government Users Restricted Rights"
  + " - Use, duplication or disclosure restricted by"
  + " GSA ADP Schedule Contract with Example Vendor.";

/** 
 * <B> Summary</B><BR>This method is called by the runtime just prior to rule execution. 
 * <BR> <BR>
 * <B> Detailed Description</B><BR>
 * Allows you to perform additional checking prior to rule execution.
 * <BR> <BR>
 * <B> Return Value</B><BR>
 * None.
 *
 * <BR> <BR>
 * <B> Parameters</B><BR>
 * @param contentSpot
 *        	a RuleTrigger object [com.ibm.websphere.personalization.ContentSpot].
 * @param requestContext
 *        	a RequestContext object [com.ibm.websphere.personalization.RequestContext].
 * <BR> <BR>
 * @see com.ibm.websphere.personalization.RuleTrigger
 * @see com.ibm.websphere.personalization.RequestContext
 *
 */ 
 void aboutToExecuteRule(RuleTrigger contentSpot,
	                                    RequestContext requestContext);

 /** 
  * <B>Summary</B><BR>This method is called by the runtime system after the trigger 
  * is executed. An example implementation is filtering the result. 
  * <BR> <BR>
  * <B> Detailed Desctription</B><BR>
  * The array of objects is filtered based of some application specific criteria.
  * This filtering may be necessary to remove objects from the results that are valid 
  * according to the rule but invalid for some application-specific criteria.
  * <BR>
  * <B>Return Value</B><BR>
  * Array of Java objects.
  * <BR><BR>
  *<B> Parameters</B><BR>
  * @param contentSpot
  *   	a RuleTrigger object [com.ibm.websphere.personalization.ContentSpot].
  * @param requestContext
  *   	a RequestContext object [com.ibm.websphere.personalization.RequestContext].
  * @param originalResults
  *   	an array of Java objects. 
  *
  */ 
 Object [] getFilteredResults(RuleTrigger contentSpot,
		 RequestContext requestContext, Object [] originalResults);

 /**
  * Overload for string results. Java picks the overload at compile time from the declared array
  * type, so a String[] argument reaches this method and not the Object[] one. Implementations must
  * keep both consistent; returning the original array means no filtering.
  */
 String [] getFilteredResults(RuleTrigger contentSpot,
		 RequestContext requestContext, String [] originalResults);
}
