package com.ibm.portal.propertybroker.property;

import java.util.Locale;

/**
 * A <code>Property</code> whose definition can be filled in by the portlet that registers it.
 */
public interface PropertyController extends Property {

    public void setName(String name);

    public void setTitle(String title, Locale locale);

    public void setDescription(String description, Locale locale);

    public void setType(String type);

    public void setNamespace(String namespace);

    public void setSchemaLocation(String schemaLocation);

    /** Accepts only {@link Direction#IN} and {@link Direction#OUT}. */
    public void setDirection(Direction direction);

    public void setClassname(String className);
}
