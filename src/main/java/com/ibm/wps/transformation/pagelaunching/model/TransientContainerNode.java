package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutMetrics;

import java.io.Serializable;

/**
 * Layout container whose metrics, template name and skin are filled in by the setters; each getter
 * returns null until its setter has run.
 */
public class TransientContainerNode extends TransientNode implements LayoutContainer, ContainerCompositionNode, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /** indicates if the child nodes are static or dynamic */
    private boolean iDynamic = false;
    
    /** the layout metrics */
    private LayoutMetrics metrics;
    /** the template name */
    private String templateName = null;
    /** the skin object */
    private TransientSkin skin = null;

    public TransientContainerNode(ObjectID id)
    {
        super(id);
    }

    /**
     * @see com.ibm.portal.content.LayoutContainer#getLayoutMetrics()
     */
    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException
    {
        return metrics;
    }

    /**
     * returns the layout metrics as composition metrics
     */
    public CompositionMetrics getMetrics() throws ModelException, DataException
    {
        // This is the same object getLayoutMetrics returns, cast; setLayoutMetrics must receive an
        // object that also implements CompositionMetrics, such as TransientCompositionMetrics, or
        // this cast throws ClassCastException.
        return (CompositionMetrics)metrics;
    }

    /**
     * returns the skin object
     */
    public Skin getSkin()
    {
        return skin;
    }

    /**
     * returns the template name
     */
    public String getTemplateName()
    {
        return templateName;
    }

    /**
     * sets the template name
     */
    public void setTemplateName(String theTemplateName)
    {
        templateName = theTemplateName;
    }

    /**
     * sets the layout metrics
     */
    public void setLayoutMetrics(LayoutMetrics theMetrics)
    {
        metrics = theMetrics;
    }

    /**
     * sets the skin object
     */
    public void setSkin(Skin theSkin)
    {
        // Only TransientSkin instances are accepted; any other Skin throws ClassCastException
        // here, while null passes the cast.
        skin = (TransientSkin) theSkin;
    }

}
