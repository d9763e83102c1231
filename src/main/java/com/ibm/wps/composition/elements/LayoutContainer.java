/*
 * Represents a composition node that holds several ordered children and renders with a template
 * chosen per instance: init copies the instance's template name parameter into a field, and
 * getTemplateName returns it. The node serves as its own layout and composition metrics.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.datastore.ComponentInstance;

/**
 * A node in a layouted composition hierarchy 
 */
public class LayoutContainer extends MultiEntryContainer implements com.ibm.portal.content.LayoutContainer, CompositionMetrics, TemplateNames{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    /**
     * Set only by init, so it stays null until init has run.
     */
    private String templateName;

    /* (non-Javadoc)
     * @see com.ibm.wps.composition.elements.Component#init(com.ibm.wps.datastore.ComponentInstance)
     */
    @Override
    public void init( ComponentInstance instance ) {
        super.init( instance );
        this.templateName = instance.getParameterValue( META_DATA_KEY_TEMPLATE_NAME );
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.composition.elements.Component#getTemplateName()
     */
    @Override
    public String getTemplateName() {
        return this.templateName;
    }

    /**
     * The container itself is the metrics object, so callers read the values from this node rather
     * than from a copy.
     */
    @Override
    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException {
        return this;
    }

    public CompositionMetrics getMetrics() throws ModelException, DataException {
        return this;
    }    

    
}
