/*
 * Adapts a ModelException into an StlException: the constructor hands it to the superclass and
 * also keeps it in a typed field, and the title, description and locale methods read straight from
 * that field, so the wrapped exception supplies all localized text.
 */
package com.ibm.wps.resolver.helper.tree.exception;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.stl.StlException;

import java.util.Locale;

public class ModelStlException extends StlException {

    private static final long   serialVersionUID = 6103L;
    
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "   + 
            "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "                 +
            "US Government Users Restricted Rights - "                                          +
            "Use, duplication or disclosure restricted "                                        +
            "by GSA ADP Schedule Contract with Examplesoft Inc."                                ;
    
    /**
     * Kept separately so getCause can return ModelException without a cast.
     */
    private final ModelException cause;

    public ModelStlException(ModelException cause) {
        super(cause);
        this.cause = cause;
        
    }

    public ModelException getCause() {
        return cause;
    }

    /**
     * Needs a non-null cause; with null, each forwarding method throws NullPointerException.
     */
    public String getDescription(Locale locale) {
        return cause.getDescription(locale);
    }

    public ListModel<Locale> getLocales() {
        return cause.getLocales();
    }

    public String getTitle(Locale locale) {
        return cause.getTitle(locale);
    }

}
