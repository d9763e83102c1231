/*
 * Shared support for the access bean. resolveOID maps a resource-type keyword through
 * AccessKeywords and then builds a virtual portal identifier or delegates the lookup to the
 * content bean or the repository bean. fetchACLBean and storeACLBean exchange ACL beans with the
 * portal through getPSC. getList builds the action-set list from a set that is fetched once and
 * cached in a static field.
 */
package com.ibm.wps.scripting.script;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.scripting.model.ObjectIdentifier;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.scripting.wire.WireResponse;

import java.util.Set;

abstract class AccessHandling extends AbstractBean {

    protected AccessHandling() {
        super();
    }

    // Extensions ===========================================================
    
    protected final void enableHook() throws Exception {
        // None.
    }

    /**
     * Both hooks are final and empty, so enabling or disabling an access bean does only the flag
     * change in AbstractBean.
     */
    protected final void disableHook() throws Exception {
        // None.
    }

    // Support Methods ======================================================

    // Resource type codes as produced by AccessKeywords.MAPPER.mapResourceType
    final ObjectID resolveOID(String type,String context) throws Exception {
        final int rt = AccessKeywords.MAPPER.mapResourceType(type);
        ObjectID result = null;
        switch (rt) {
        case 11:
            result = ObjectIdentifier.create(context, ResourceType.VIRTUAL_PORTAL_DEFINITION);
            break;
        case 1:
            // AccessKeywords maps content keywords to 1 and portlet keywords to 726.
            result = ContentBean.getInstance().resolveOID(context).getObjectID();
            break;
        case 726:
            result = RepositoryBean.getInstance().resolveOIDforACL(context);
            break;
        default:
            // Any other code logs a warning, and the method returns null.
            Util.warnSwitch(getClass(),"resolveOID",rt);
        }
        return result;
    }

    final ACLBean fetchACLBean(ObjectID oid) throws Exception {
        WireResponse response = getPSC().getACL(ObjectIdentifier.toWrapper(oid));
        return response.getACLBean();
    }

    final Set fetchActionSets() throws Exception {
        // The set is fetched on the first call and then shared by every instance. Nothing here
        // resets it, so later changes on the server are not seen.
        if (iActionSets==null) {
            WireResponse response = getPSC().getAS();
            iActionSets = Util.buildKeywordMap(response.getActionSets());
        }
        return iActionSets;
    }

    final void storeACLBean(ACLBean bean) throws Exception {
        getPSC().setACL(bean);
    }
    
    final String getList(String list) throws Exception {
        String result = null;
        final int l = AccessKeywords.MAPPER.mapList(list);
        switch (l) {
        case Attributes.LIST_ACTION_SET:
            result = Util.generateList(fetchActionSets());
            break;
        default:
        }
        return result;
    }


    // Data =================================================================

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static Set iActionSets = null;

}
