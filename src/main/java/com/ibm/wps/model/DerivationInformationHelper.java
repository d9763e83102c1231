/*
 * Answers derivation questions for a content node from the page instance it provides: the stored
 * parent ID, and whether derivation is explicit with a parent, implicit, or either. Callers share
 * the single instance returned by getInstance. Each method decides from the node's page instance,
 * and nodes that do not provide one yield null or false.
 */
package com.ibm.wps.model;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.model.content.PageInstanceProvider;

public class DerivationInformationHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final DerivationInformationHelper cInstance = new DerivationInformationHelper();

    public static DerivationInformationHelper getInstance() {
        return cInstance;
    }

    private DerivationInformationHelper() {
    }

    /**
     * Returns the derivation parent ID stored for a ContentNode.
     * 
     * @param aModel
     *            the Container/ContentModel seen from the node
     * @param aNode
     *            the node for which to determine derivation
     * @return the parent ID or <b>null</b> if either no parent or unknown.
     */
    public ObjectID getDerivationParent(ContentModel aModel, ContentNode aNode) {
        ObjectID result = null;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            // Returned whether the derivation is explicit or implicit; null when the page instance
            // records no parent.
            result = pi.getParentObjectID();
        }
        return result;
    }

    public boolean hasExplicitDerivationParent(ContentModel aModel, ContentNode aNode) {
        boolean result = false;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            // Same rule as ContentNodeHelper.isExplicitlyDerived: explicit and with a non-null
            // parent ID.
            result = pi.isExplicit() && (null != pi.getParentObjectID());
        }
        return result;
    }

    public boolean hasImplicitDerivationParent(ContentModel aModel, ContentNode aNode) {
        boolean result = false;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            result = pi.isImplicit();
        }
        return result;
    }

    public boolean isDerived(ContentModel aModel, ContentNode aNode) {
        boolean result = false;
        if (aNode instanceof PageInstanceProvider) {
            PageInstance pi = ((PageInstanceProvider) aNode).getPageInstance();
            // Implicit is tested first, and the explicit-with-parent test runs only if that is
            // false, giving the same answer as ContentNodeHelper.isDerived.
            result = pi.isImplicit();
            if (!result) {
                result = pi.isExplicit() && (null != pi.getParentObjectID());
            }
        }
        return result;
    }

}
