package com.ibm.websphere.personalization;

/** 
 * Content Spot
 * 
 */ 

public class ContentSpot extends RuleTrigger 
{
 
 /**
  * A thin naming layer over RuleTrigger: every method forwards to the superclass. Both
  * getRuleContent methods declare Throwable, so callers must catch or rethrow Throwable, not just
  * Exception.
  */
 private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"+
		" (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."+
		" US Government Users Restricted Rights"+
		" - Use, duplication or disclosure restricted by"+
		" GSA ADP Schedule Contract with Example Vendor."; 
 /**
  * <B> Summary</B>
  * <BR> Creates a ContentSpot object.
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> Creates a ContentSpot object.
  */ 
    public
    ContentSpot() { super(); } 
 
 /**
  * <B> Summary</B>
  * <BR> Constructor for ContentSpot.
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> Constructor for ContentSpot.
  *
  * @param contentSpotName
  * 	   the name of the content spot name
  */ 
    public
    ContentSpot(String contentSpotName) { 
        // The name is handed to the RuleTrigger constructor. This class keeps no copy of it.
        super(contentSpotName);
    }
    
 /** 
  * <B> Summary</B>
  * <BR> This method is used to get the name of a ContentSpot object's content spot.
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> This method is used to get the name of a ContentSpot object's content spot.
  *
  * <BR> <BR> <B> Return Value</B>
  * <BR> A String containing the name of a ContentSpot object's content spot.
  *
  *
  **/ 
    public
    String
    getContentSpotName() { return super.getContentSpotName(); }
    
 /**
  * <B> Summary</B>
  * <BR> Used to set the name of a content spot associated with a ContentSpot object.
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> Used to set the name of a content spot associated with a ContentSpot object.
  *
  * @param contentSpotName
  * 	    the name of a content spot
  */ 
    public
    void
    setContentSpotName(String contentSpotName) { super.setDisplayName(contentSpotName); }
    
 /**
  * <B> Summary</B>
  * <BR> This method is used to retrieve the content provided by
  * <BR> the ContentSpot object's rule or content seledtor.
  * 
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> This method is used to retrieve the content provided by
  * <BR> the ContentSpot object's rule or content selector.
  *
  * <BR> <BR> <B> Return Value</B>
  * <BR> The return value is an array containing the Java object(s) bound to the current
  * ContentSpot instance. The number of objects in the array is dependent on the underlying rule definition.
  *
  **/ 
    public Object [] getRuleContent() throws Throwable { return super.getRuleResults(); } 

  /**
  * 
  * <B> Summary</B>
  * <BR> This method is used to retrieve a specific content from the ContentSpot object.
  *
  * <BR> <BR> <B> Detailed Description</B>
  * <BR> This method is used to retrieve a specific content from the ContentSpot object.
  *
  * @param which
  * 	   the index of the result
  * 
  * <BR> <BR> <B> Return Value</B>
  * <BR> A Java object containing the specific content bound to the current ContentSpot instance.
  * 
  */ 
	 public Object getRuleContent(int which)
	 throws java.lang.ArrayIndexOutOfBoundsException, Throwable {
		 // An index outside the results is reported through the declared
		 // ArrayIndexOutOfBoundsException. The caller must check it against the length of
		 // getRuleContent().
		 return super.getRuleResults(which);
	 }
	
}
