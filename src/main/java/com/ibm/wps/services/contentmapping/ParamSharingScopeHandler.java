package com.ibm.wps.services.contentmapping;

import com.ibm.portal.Identifiable;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

import java.util.Set;

/**
 * Responds to Param Sharing events.
 * <p/>
 * Implementors can assert scoping at runtime and predictively.
 */
public interface ParamSharingScopeHandler {

    /**
     * Because setWCMFilter takes a wildcard set, an implementation can read its elements as
     * Identifiable but cannot add anything to it except null.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

    /**
     * Examines the current scope selection state for the specified ContentNode.
     *
     *
     * @param node selected ContentNode to evaluate.
     * @param contentModelController associated service.
     * @throws com.ibm.portal.services.contentmapping.exceptions.ContentMappingException
     *          if an error was encountered.
     */
    public void assertWCMSharingScope(ContentNode node, ContentModelController<ContentNode, ModifiableContentNode> contentModelController) throws ContentMappingException;

    /**
     * Pass in a set of virtual portals
     *
     * @param vpSet
     */
    public void setWCMFilter(Set<? extends Identifiable> vpSet);
}
