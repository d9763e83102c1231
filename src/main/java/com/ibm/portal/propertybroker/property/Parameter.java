package com.ibm.portal.propertybroker.property;

import java.util.Locale;

/**
 * Binds a <code>Property</code> to a parameter of an <code>Action</code>.
 */
public interface Parameter {

    /** The name of the parameter. */
    public String getName();

    public String getTitle(Locale locale);

    public String getDescription(Locale locale);

    public Locale[] getSupportedLocales();

    /** The property whose values the parameter takes. */
    public Property getProperty();

    /** The action the parameter belongs to. */
    public Action getAction();

    /** How the value is handed to the action (see <code>ParameterBindingType</code>). */
    public ParameterBindingType getBindingType();

    /** Whether the parameter is passed when its value is null. */
    public boolean isPresentIfNullValue();
}
