package com.ibm.websphere.personalization;

/**
 *  <p> A ContentSpot is a division of the JSP Portlet that will be filled by content targeted at a
 *  particular content spot. This content should be placed inside of the specified display name.
 */

public class ContentSpot extends RuleTrigger {

   private static final String COPYRIGHT =
   		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
	    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	*	 Default constructor for the ContentSpot class.
	**/
	public ContentSpot() {
		// The no-argument constructor passes nothing to the superclass, so no content spot name is
		// supplied here.
		super();
	}

							
	/**
	*	 Constructor for ContentSpot objects which accept a contentSpotName parameter.
	*	 
	*	 @param  contentSpotName   The name of a ContentSpot element in the Portal Personalization
	*	                           template which determines the type of content returned.
	**/
	public ContentSpot(String contentSpotName) {
		super(contentSpotName);
	}

							
	/**
	*	 Constructor for ContentSpot objects which accept a contentSpotName parameter and a 
	*	 request object. Calls setRequest(request).
	*	 
	*	 @param  contentSpotName   The name of a ContentSpot element in the Portal Personalization
	*	                           template which determines the type of content returned
	*	 @param  request           the request object.
	**/
	public ContentSpot(String contentSpotName, Object request) {
		super(contentSpotName);
		// The name goes to the superclass constructor first, and only then is the request attached
		// through setRequest.
		this.setRequest(request);
		
	}

    /**
     *
     *  <p>Gets the name of the content spot to retrieve.
     *
     *	@return java.lang.String	name of the content spot.
     */

    public String getContentSpotName() {
        return super.getContentSpotName();
    }
    
    
    /**
     *
     *  <p>Sets the name of the content spot to retrieve.
     *
     *
     *  @param contentSpotName java.lang.String name of the content spot.
     */

    public void setContentSpotName(String contentSpotName) {
        super.setDisplayName(contentSpotName);
    }
    
    
    /**
     *
     *	 <p> Runs this rule and returns the content for the specified ContentSpot.
     *
     *	 @return java.lang.Object[]	Object array containing the content specified in the Portal
     *	                           Personalization template described by the current ContentSpot.
     **/

    public Object[] getRuleContent() throws Throwable {
        // Returns the array the superclass getRuleResults produces, and any Throwable it raises
        // passes through unchanged.
        return super.getRuleResults();
    }
                                                               

    /**
     *
     *	 <p> Returns the rule result at the given index for the specified ContentSpot.
     *
     *	 @return java.lang.Object	argument returned by the rule associated with this 
     *                             current ContentSpot.
     **/

    
    public Object getRuleContent(int i) throws ArrayIndexOutOfBoundsException, Throwable {
        // Index i selects one entry of the rule results. An index outside them is declared to
        // throw ArrayIndexOutOfBoundsException.
        return super.getRuleResults(i);
    }

}	// ContentSpot
