/*
 * A content page that holds everything TransientContentNode holds and adds one theme slot. The
 * constructor forwards all five arguments to the superclass, and the theme stays null until
 * setTheme stores one.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.pagelaunching.TransformationImpl;

/**
 * This class holds page design and page node definition 
 */
public class TransientContentPage extends TransientContentNode implements ContentPage
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /** the theme object */
    private Theme theme = null;

    public TransientContentPage(ObjectID id, 
                                Localized aLocalizedObject, 
                                TransformationAssociation association, 
                                TransformationImpl aTransformationImpl,
                                ObjectID theSourceContentNodeID)
    {
        // All arguments are passed to the superclass as given; this class adds no checks of its
        // own.
        super(id, aLocalizedObject, association, aTransformationImpl, theSourceContentNodeID);
    }

    /**
     * returns the theme object
     */
    public Theme getTheme()
    {
        // Returns null when setTheme was never called or was last called with null.
        return theme;
    }

    /**
     * set the theme object
     */
    public void setTheme(Theme theTheme)
    {
        // Unlike the skin setter in TransientContainerNode, no cast is made here, so any Theme
        // implementation is accepted.
        theme = theTheme;
    }

}
