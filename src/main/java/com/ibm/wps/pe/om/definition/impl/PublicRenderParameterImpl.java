package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.pe.om.definition.PublicRenderParameter;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A public render parameter read from a portlet application's descriptor or from the datastore.
 */
public class PublicRenderParameterImpl implements PublicRenderParameter
{
    private final String identifier;

    private final QName name;

    private final List<QName> aliasNames;

    /**
     * @param aliases the alias names; null stands for none
     */
    public PublicRenderParameterImpl(String identifier, QName name, List<QName> aliases)
    {
        this.identifier = identifier;
        this.name = name;
        this.aliasNames = (aliases == null) ? Collections.<QName>emptyList() : aliases;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public QName getName()
    {
        return name;
    }

    public List<QName> getAliasNames()
    {
        return aliasNames;
    }

    public String toString()
    {
        return "PublicRenderParameter[" + identifier + ", " + name + ", " + aliasNames + "]";
    }
}
