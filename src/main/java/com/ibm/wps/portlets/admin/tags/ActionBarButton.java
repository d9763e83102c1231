/*
 * Holds one action bar button's attributes as package-visible fields, which the button tag classes
 * in this package fill from tag attributes and trimmed body text before handing the object to an
 * enclosing action bar tag.
 */
package com.ibm.wps.portlets.admin.tags;

/**
 * @see com.ibm.wps.portlets.admin.tags.ActionBarButtonTag
 */
public class ActionBarButton
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	
    String imageUrl;
    
    String actionUrl;
    
    String onClick;
    
    String formElementName;
    
    /**
     * Filled by the tags with their trimmed body content, so it is the button's visible text.
     */
    String title;
    
    String helpFile;
    
    String anchor;
    
    String disabled;
    
    String redirectAnchor;

    public String toString()
    {
        // Null fields show as the text null; disabled is not listed.
        return "   "
        + "imageUrl='"
        + imageUrl
        + "' actionUrl='"
        + actionUrl
        + "' onClick='"
        + onClick
        + "' formElementName='"
        + formElementName
        + "' helpfile='"
        + helpFile
        + "' anchor='"
        + anchor
        + "' title='"
        + title
        + "' redirectAnchor='"
        + redirectAnchor
        + "" ;
    }

    /**
     * Returns true if none of the button attributes (title and redirect anchor excluded) is set.
     */
    public boolean isAllEmptyAttributes()
    {
        // Counts disabled but ignores title and redirectAnchor, so a button with only a body title
        // still returns true.
        return (imageUrl == null 
        && actionUrl == null 
        && onClick == null
        && formElementName == null
        && helpFile == null
        && anchor == null
        && disabled == null);   
    }
    
    
}
