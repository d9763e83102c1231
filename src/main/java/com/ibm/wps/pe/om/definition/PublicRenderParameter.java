package com.ibm.wps.pe.om.definition;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * A public render parameter of a portlet application: its identifier, its name and the
 * alias names under which it is also shared.
 */
public interface PublicRenderParameter extends com.ibm.portal.portletmodel.PublicRenderParameter
{
    public String getIdentifier();

    public QName getName();

    public List<QName> getAliasNames();
}
