/*
 * Raw-typed Locator that adds a lookup returning a ListModel for a given ResourceType, and also
 * holds a license notice string constant.
 */
package com.ibm.portal;

public interface ResourceTypeLocator extends Locator {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Software.";

    public ListModel findByResourceType(ResourceType resourceType);

}
