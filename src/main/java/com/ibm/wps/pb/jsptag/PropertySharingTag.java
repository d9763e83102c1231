package com.ibm.wps.pb.jsptag;

/**
 * The interface is implemented by any tag which wants to expose property value data to
 * a nested tag such as EncodePropertyTag.
 */
public interface PropertySharingTag
{
    /**
     * EncodePropertyTag looks up the nearest enclosing implementation and calls getValue() only
     * when its own value attribute is not set.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Get Property Value information which needs to be shared.
     */
    public String getValue();
}
