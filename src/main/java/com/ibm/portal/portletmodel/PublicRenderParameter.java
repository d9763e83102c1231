package com.ibm.portal.portletmodel;

import javax.xml.namespace.QName;

/**
 * A public render parameter that a portlet declares: its identifier in the portlet's
 * deployment descriptor and its qualified name.
 */
public interface PublicRenderParameter {

    public String getIdentifier();

    public QName getName();
}
