package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.pe.om.common.Parameter;

import java.util.Locale;

import org.apache.pluto.om.common.Description;

/**
 * A named parameter value of a {@link ParameterSetImpl}: an init parameter of a portlet, a servlet
 * or an application as its descriptor holds it.
 */
public class ParameterImpl implements Parameter
{
    private final String name;

    private final String value;

    public ParameterImpl(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * The descriptors keep no descriptions of their parameters.
     */
    public Description getDescription(Locale locale)
    {
        return null;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof Parameter))
            return false;
        final Parameter other = (Parameter) obj;
        return name.equals(other.getName()) && (value == null ? other.getValue() == null : value.equals(other.getValue()));
    }

    public int hashCode()
    {
        return name.hashCode();
    }

    public String toString()
    {
        return name + "=" + value;
    }
}
