package com.ibm.portal.portletmodel;

import com.ibm.portal.Locator;

import javax.xml.namespace.QName;

/**
 * Finds the public render parameters of a list by their identifier or qualified name.
 */
public interface PublicRenderParameterLocator<P extends PublicRenderParameter> extends Locator<P> {

    public P findByIdentifier(String identifier);

    public P findByName(QName name);
}
