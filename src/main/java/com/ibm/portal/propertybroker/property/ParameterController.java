package com.ibm.portal.propertybroker.property;

import java.util.Locale;

/**
 * A <code>Parameter</code> whose binding can be set by the portlet that registers its action.
 */
public interface ParameterController extends Parameter {

    public void setTitle(String title, Locale locale);

    public void setDescription(String description, Locale locale);

    public void setBindingType(ParameterBindingType bindingType);

    public void setPresentIfNullValue(boolean value);
}
