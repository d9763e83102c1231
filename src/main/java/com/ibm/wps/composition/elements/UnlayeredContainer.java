/*
 * Provides a container with no layout of its own that answers its composition and layout metrics
 * queries itself. Both metrics getters return this same object, so metric calls reach the methods
 * below. The template name is a fixed base plus a suffix chosen by the orientation inherited from
 * the superclass. Locale, title and description queries all return null.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.Orientation;

import java.util.Locale;

/**
 * A "blind" container without a layout of its own. It serves as its own
 * composition and layout metrics.
 */
public class UnlayeredContainer extends MultiEntryContainer
    implements ContainerCompositionNode, com.ibm.portal.content.LayoutContainer, CompositionMetrics, TemplateNames
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    /**
     * @see com.ibm.wps.composition.elements.TemplateNames#getTemplateName()
     */
    public String getTemplateName()
    {
        // A horizontal container yields "UnlayeredContainer-H" and a vertical one
        // "UnlayeredContainer-V". Any other orientation, including null, keeps the bare base name.
        String templateName = "UnlayeredContainer"; 
        
        if (getOrientation() == Orientation.HORIZONTAL) {
            templateName = templateName + "-H";
        }
        else if (getOrientation() == Orientation.VERTICAL) {
            templateName = templateName + "-V";
        }
        
        return templateName;
    }
    
    public CompositionMetrics getMetrics() throws ModelException, DataException {
    	return this;
    }
    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException {
    	return this;
    }

	public ListModel getLocales() {
		// Returns null, not an empty list, so callers must check for null before iterating.
		return null;
	}

	/**
	 * @see com.ibm.portal.content.CompositionMetrics#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale locale) {
		return null;
	}

	/**
	 * @see com.ibm.portal.content.CompositionMetrics#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		return null;
	}
}
