package com.ibm.wps.composition.elements;

import com.ibm.wps.util.StringUtils;

/**
 * Interface to provide the list of names to use when looking up templates. 
 */
public interface TemplateNames {
  
    /**
     * Contains the name of the unlayered container template.
     */
    static final String TEMPLATE_NAME = "UnlayeredContainer";
    
    /**
     * Contains the name of the horizontal unlayered container template.
     */
    static final String TEMPLATE_NAME_H = TEMPLATE_NAME + "-H";
    
    /**
     * Contains the name of the vertical unlayered container template.
     */
    static final String TEMPLATE_NAME_V = TEMPLATE_NAME + "-V";
    
    /**
     * Contains the name of the control template.
     */
    static final String TEMPLATE_NAME_CONTROL = StringUtils.nameOf(Control.class);

    /**
     * Instance parameter key from which LayoutContainer.init reads its template name.
     */
    static final String META_DATA_KEY_TEMPLATE_NAME = "template.name";
}
