package com.ibm.portal.propertybroker.property;

import java.util.Locale;

/**
 * A typed, named data item that a portlet publishes or consumes through the property broker.
 * Implemented by the portal's property controllers; read by wires, actions and the broker.
 */
public interface Property {

    /** The unique name of the property within its portlet definition. */
    public String getName();

    /** Localized title, or null when none is available for the locale. */
    public String getTitle(Locale locale);

    /** Localized description, or null when none is available for the locale. */
    public String getDescription(Locale locale);

    /** The locales for which a title or description is available. */
    public Locale[] getSupportedLocales();

    /** Identifier of the portlet definition that owns this property. */
    public Object getOwningDefinitionId();

    /** The type name of the property (the local part of its XML type). */
    public String getType();

    /** The namespace of the property's type. */
    public String getNamespace();

    /** The location of the schema that defines the property's type. */
    public String getSchemaLocation();

    /** Whether the property is an input or an output of the portlet. */
    public Direction getDirection();

    /** The name of the Java class of the property's values. */
    public String getClassname();
}
