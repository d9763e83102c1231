package com.ibm.wps.composition.elements;

import com.ibm.portal.content.Orientation;

/**
 * The Seperator is a component that visually seperates two components.
 */
public class Separator extends Component { 
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String TEMPLATE_NAME_H = "Separator-H";
	private static final String TEMPLATE_NAME_V = "Separator-V";
    
    
    /**
     * Gets the jsp name (compiled template) to render or the name of the
     * .psml template (not containing the path, but the file name) to be used
     * in the view (Render Aspect).
     * @see Component#getTemplateName
     */
	public String getTemplateName() {
        // Any orientation other than HORIZONTAL, including null, selects the vertical template.
        return (this.getOrientation() == Orientation.HORIZONTAL) ? TEMPLATE_NAME_H : TEMPLATE_NAME_V;
    }

}
