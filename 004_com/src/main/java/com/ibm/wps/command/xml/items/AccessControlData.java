/*
 * Reads, parses, writes back as XML and applies the access control settings of one configuration
 * item: its private and externalized flags, its owner, its role blocks and its role instances.
 * Settings come either from the live access control data (package constructor) or from an
 * access-control element (initAccessControlData). export turns the fields back into an element,
 * and update compares them with a fresh query of the resource and runs one command for each
 * setting that must change. A null field means "not specified", so export omits it and update
 * leaves it alone. getPrincipal turns owner names into principals, trying users and then groups.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ExternalizeResourceCommand;
import com.ibm.wps.command.ac.ModifyOwnerCommand;
import com.ibm.wps.command.ac.ModifyResourceStateCommand;
import com.ibm.wps.command.ac.ModifyRoleBlocksCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Holds information for access control settings for a resource `item'. When
 * `update' is called, the access control data is updated.
 */
class AccessControlData {
    private static final String COPYRIGHT =	"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Looks the class up by name once and caches it in accessControlDataClass; that field has no
     * initializer, so the value stored here during static initialization is kept.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(AccessControlData.accessControlDataClass == null ? (accessControlDataClass = classForName("com.ibm.wps.command.xml.items.AccessControlData")) : AccessControlData.accessControlDataClass);
    /**
     * Shared empty array passed to ModifyRoleBlocksCommand to clear one or both kinds of block.
     */
    private static final ActionSet[] NO_ACTION_SETS = new ActionSet[0];

    ConfigItem item;
    /**
     * Null when not specified; in update the flag is applied only if it differs from the
     * resource's current state.
     */
    Boolean privateFlag;
    Boolean externalized;
    /**
     * Principal name, not an ID; the value "undefined" stands for a resource without an owner.
     */
    String ownerName;
    RoleInstanceData[] roles;
    /**
     * Null means no inheritance blocks were specified, which update treats differently from an
     * empty array.
     */
    ActionSet[] inheritanceBlocks;
    ActionSet[] propagationBlocks;
    /**
     * When true, export writes a single role-block of type none and update clears both block
     * lists, ignoring inheritanceBlocks and propagationBlocks.
     */
    boolean noBlocks;

    /**
     * Initialize from ACManager data
     */
    AccessControlData(ConfigItem item) throws CommandException, XmlCommandException {
        // The item must already carry objectID and be an AbstractConfigItem, since its configData
        // supplies the querying user.
        this.item = item;

        if (logger.isLogging(112)) {
            logger.text(112, "<init>", "retrieving acess control for "+item.shortString());
        }
        QueryProtectedResourceCommand q = new QueryProtectedResourceCommand();
        q.setUser(((AbstractConfigItem)item).configData.getUser());
        q.setResource(item.objectID);
        q.execute();
        // For a resource that does not exist every field except item stays null or false, so
        // export yields a bare access-control element.
        if (!q.exists()) {
            return;
        }

        privateFlag = new Boolean(q.isPrivate());
        externalized = new Boolean(q.isExternalized());

        // A missing owner is recorded as the literal "undefined", which update later treats as "no
        // owner" rather than as a name to look up.
        if (q.getOwnerID() == null) {
            ownerName = "undefined";
        } else {
            try {
                ownerName = ACManager.getAccessControl().createPrincipal(q.getOwnerID()).getName();
            } catch (AuthorizationDataException ade) {
                throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[]{"owner"}, item, ade);
            }
        }

        inheritanceBlocks = q.getNonInheritingActionSets();
        propagationBlocks = q.getNonPropagatingActionSets();
        // Example: both arrays empty or null gives noBlocks = true; one non-empty array leaves it
        // false and keeps the arrays as queried.
        if ((inheritanceBlocks == null || inheritanceBlocks.length == 0) &&
            (propagationBlocks == null || propagationBlocks.length == 0)) {
            noBlocks = true;
        }

        roles = RoleInstanceData.loadRoleInstanceData(item);
    }

    /**
     * Initialize from XML
     */
    private AccessControlData(Element accessControlRoot, ConfigItem item) throws XmlFormatException {
        this.item = item;
        // getAttributeBoolean yields null for an absent attribute, which keeps the setting
        // unspecified.
        privateFlag = AbstractConfigItem.getAttributeBoolean(accessControlRoot, "private");
        externalized = AbstractConfigItem.getAttributeBoolean(accessControlRoot, "externalized");
        ownerName = AbstractConfigItem.getAttributeString(accessControlRoot, "owner");

        roles = RoleInstanceData.initRoleInstanceData(accessControlRoot, item);

        // A private resource needs an item type that may be private and an explicit owner
        // attribute; either failure rejects the whole element.
        if (privateFlag != null && privateFlag.booleanValue()) {
            if (!canBePrivate()) {
                throw new XmlFormatException(XmlCommandMessages.TYPE_CANNOT_BE_PRIVATE_1, new Object[]{item.xmlName()}, item, null);
            } else if (ownerName == null) {
                throw new XmlFormatException(XmlCommandMessages.ATTR_MANDATORY_FOR_ATTR_VALUE_3, new Object[]{"owner", "private", "true"}, item, null);
            }
        }

        List blocks = XmlUtils.getChildrenByTagName(accessControlRoot, "role-block");
        if (!blocks.isEmpty()) {
            List inheritance = new ArrayList();
            List propagation = new ArrayList();
            for (Iterator iter = blocks.iterator(); iter.hasNext();) {
                Element block = (Element) iter.next();
                String type = AbstractConfigItem.getAttributeString(block, "type");
                String actionset = AbstractConfigItem.getAttributeString(block, "actionset");

                // type is always required and actionset is required unless type is "none"; e.g.
                // type="inheritance" without actionset fails here.
                if (type == null || (!"none".equals(type) && actionset == null)) {
                    throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[]{"role-block", "type, actionset"}, item, null);
                }

                // A "none" block only sets noBlocks; other blocks in the same element are still
                // parsed and validated but are later ignored by export and update.
                if ("none".equals(type)) {
                    noBlocks = true;
                } else {
                    // Names are upper-cased before lookup, so actionset="edit" and "EDIT" resolve
                    // to the same action set. The action set is checked before type, so a bad name
                    // is reported even when type is also invalid.
                    ActionSet action = ACManager.getAccessControl().getActionFactory().getActionSetFromName(actionset.toUpperCase());
                    if (action == null) {
                        throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{actionset, "actionset"}, item, null);
                    }

                    if (type.equals("inheritance")) {
                        inheritance.add(action);
                    } else if (type.equals("propagation")) {
                        propagation.add(action);
                    } else {
                        throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{type, "type"}, item, null);
                    }
                }
            }
            // Empty lists leave the arrays null, so only block kinds that actually appear in the
            // XML are sent by update.
            if (!inheritance.isEmpty()) {
                inheritanceBlocks = (ActionSet[]) (inheritance.toArray(new ActionSet[0]));
            }
            if (!propagation.isEmpty()) {
                propagationBlocks = (ActionSet[]) (propagation.toArray(new ActionSet[0]));
            }
        }

    }

    /**
     * Initialize from an XML part
     */
    static AccessControlData initAccessControlData(Element itemRoot, ConfigItem item) throws XmlFormatException {
        // Only the first access-control child is used; with none, null is returned and the item
        // has no access control data.
        List l = XmlUtils.getChildrenByTagName(itemRoot, "access-control");
        if (l.isEmpty()) return null;
        else return new AccessControlData((Element)l.get(0), item);
    }

    /**
     * Export as XML part
     */
    Element export() {
        // Attributes are written only for non-null fields, so a round trip keeps "not specified"
        // as absent.
        Element theRoot = item.configData.outputDocument.createElement("access-control");
        if (privateFlag != null) {
            theRoot.setAttribute("private", privateFlag.toString());
        }
        if (externalized != null) {
            theRoot.setAttribute("externalized", externalized.toString());
        }
        if (ownerName != null) {
            theRoot.setAttribute("owner", ownerName);
        }

        if (noBlocks) {
            Element role = item.configData.outputDocument.createElement("role-block");
            role.setAttribute("type", "none");
            theRoot.appendChild(role);
        } else {
            if (inheritanceBlocks != null) {
                for (int i=0; i<inheritanceBlocks.length; i++) {
                    Element role = item.configData.outputDocument.createElement("role-block");
                    role.setAttribute("type", "inheritance");
                    role.setAttribute("actionset", inheritanceBlocks[i].getName());
                    theRoot.appendChild(role);
                }
            }
            if (propagationBlocks != null) {
                for (int i=0; i<propagationBlocks.length; i++) {
                    Element role = item.configData.outputDocument.createElement("role-block");
                    role.setAttribute("type", "propagation");
                    role.setAttribute("actionset", propagationBlocks[i].getName());
                    theRoot.appendChild(role);
                }
            }
        }

        // Without role data the element holds only attributes and role blocks.
        if(roles == null) {
            return theRoot;
        }
        for (int i=0; i<roles.length; i++) {
            theRoot.appendChild(roles[i].export());
        }
        return theRoot;
    }

    private boolean canBePrivate() {
        return item.xmlName() != "virtual-resource";
    }

    /**
     * Update the access control settings for the item.
     */
    void update() throws XmlCommandException, CommandException {
        // Without an objectID the resource cannot be queried, so nothing is changed.
        if (item.objectID == null) {
            // not found, can't be accessed with ACManager
            return;
        }

        if (logger.isLogging(112)) {
            logger.text(112, "update", "updating access control for "+item.shortString());
        }

        // The owner is resolved before the query; an unknown name gives null plus a warning from
        // getPrincipal, not an exception.
        ACPrincipal owner = null;
        if (ownerName != null && !ownerName.equals("undefined")) {
            owner = getPrincipal(ownerName, null, item);
        }

        QueryProtectedResourceCommand q = new QueryProtectedResourceCommand();
        q.setUser(((AbstractConfigItem)item).configData.getUser());
        q.setResource(item.objectID);
        q.execute();
        // The resource's current state from this query is the baseline for every comparison below.
        if (!q.exists()) {
            return;
        }

        // private and owner
        if (privateFlag != null && privateFlag.booleanValue() != q.isPrivate() &&
            !(privateFlag.booleanValue() && owner == null)) {
            // Runs only when the requested flag differs from the current one, and never switches
            // to private while the owner is unresolved. Example: private=true with an unknown
            // owner skips this command.
            ModifyResourceStateCommand mrsCmd = new ModifyResourceStateCommand();
            mrsCmd.setUser(item.configData.getUser());
            mrsCmd.setResource(item.objectID);
            mrsCmd.setPrivate(privateFlag);
            mrsCmd.setModifyTree(true);
            mrsCmd.execute();
        }

        if (ownerName != null &&
            ((owner == null && q.getOwnerID() != null) ||
            (owner != null && !owner.getObjectID().equals(q.getOwnerID())))) {
            // When owner is null (name "undefined" or not resolved) and the resource has an owner,
            // the owner is set to null; otherwise it runs only if the IDs differ.
            ModifyOwnerCommand moCmd = new ModifyOwnerCommand();
            moCmd.setUser(item.configData.getUser());
            moCmd.setResource(item.objectID);
            moCmd.setOwner(owner);
            moCmd.execute();
        }

        // inheritance and propagation block
        if (noBlocks || inheritanceBlocks != null || propagationBlocks != null) {
            if (logger.isLogging(112)) {
                logger.text(112, "update", "setting role blocks");
                if (inheritanceBlocks != null) {
                    logger.text(112, "update", "inheritance: "+Arrays.asList(inheritanceBlocks));
                }
                if (propagationBlocks != null) {
                    logger.text(112, "update", "propagation: "+Arrays.asList(propagationBlocks));
                }
            }

            // Both block lists are always set: a kind not specified in the XML is cleared to
            // empty, not kept as is.
            ModifyRoleBlocksCommand mrbCmd = new ModifyRoleBlocksCommand();
            mrbCmd.setUser(item.configData.getUser());
            mrbCmd.setResource(item.objectID);
            if (noBlocks) {
                mrbCmd.setNonInheritingActionSets(NO_ACTION_SETS);
                mrbCmd.setNonPropagatingActionSets(NO_ACTION_SETS);
            } else {
                if (inheritanceBlocks != null) mrbCmd.setNonInheritingActionSets(inheritanceBlocks);
                else mrbCmd.setNonInheritingActionSets(NO_ACTION_SETS);
                if (propagationBlocks != null) mrbCmd.setNonPropagatingActionSets(propagationBlocks);
                else mrbCmd.setNonPropagatingActionSets(NO_ACTION_SETS);
            }
            // An invalid block configuration only produces a warning; the command still runs.
            if (!mrbCmd.isBlockConfigurationValid()) {
                item.outputWarning(XmlCommandMessages.INVALID_ROLE_BLOCKS_1, new Object[]{ item.shortString() });
            }
            mrbCmd.execute();
        }

        // roles
        if (roles != null) {
            for (int i=0; i<roles.length; i++) {
                // Each role instance applies its own changes after state, owner and blocks are
                // set.
                roles[i].update();
            }
        }

        // externalized
        if (externalized != null && externalized.booleanValue() != q.isExternalized()) {
            // Externalization is set last and only when it differs from the current state.
            ExternalizeResourceCommand erCmd = new ExternalizeResourceCommand();
            erCmd.setUser(item.configData.getUser());
            erCmd.setResource(item.objectID);
            erCmd.setExternalize(externalized);
            erCmd.execute();
        }
    }

    static ACPrincipal getPrincipal(String name, ResourceType resourceType, ConfigItem item) throws XmlCommandException {
        ACPrincipal owner = null;
       	// With an explicit resourceType only that type is tried; with null the name is first
       	// looked up as a user, then as a user group.
       	if(resourceType != null) {
            owner = internalGetPrincipal(name, resourceType, item);
        }
        else {
        owner = internalGetPrincipal(name, ResourceType.USER, item);
        if (owner == null)  {
            // first possibility was user.
            // maybe it is a group.
            owner = internalGetPrincipal(name, ResourceType.USER_GROUP, item);
        }

        }
        // A null result is logged and reported as a warning that the access control will not be
        // updated; callers must handle null.
        if (owner == null) {
       		if (logger.isLogging(102)) {
       			logger.message(102, "getPrincipal", XmlCommandMessages.PRINCIPAL_NOT_FOUND_1, new Object[]{name});
       		}
            item.outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[]{name, "access-control"});
        }
        if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "found principal: "+owner); }

        return owner;
    }

    private static ACPrincipal internalGetPrincipal(String name, ResourceType resourceType, ConfigItem item) throws XmlCommandException {
        ACPrincipal owner = null;
        try {
            if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "loading principal for "+name+", "+resourceType); }
            // Lookup failures from the access control layer are logged and swallowed so that the
            // user management fallback below is tried.
            owner = ACManager.getAccessControl().createPrincipal(name, resourceType);
        } catch (AuthorizationDataException ade) {
            if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "User not found in PAC", ade); }
        } catch (RuntimeException re) {
            if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "User not found in PAC", re); }
        }

        if (owner == null) {
            if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "query user management"); }
            Principal user = null;
            // Only USER and USER_GROUP have a fallback; for any other type a failed lookup above
            // returns null.
            if (resourceType == ResourceType.USER) {
            	user = AbstractConfigItem.stringToUser(name, item.configData);
            } else if (resourceType == ResourceType.USER_GROUP) {
            	user = AbstractConfigItem.stringToGroup(name, item.configData);
            }

            if (user != null) {
                if (logger.isLogging(112)) { logger.text(112, "getPrincipal", "found principal: "+user); }
                // The principal found in user management is wrapped as an access control
                // principal.
                owner = ACManager.getAccessControl().createPrincipal(user);
            }
        }
        return owner;
    }

    public String toString() {
        // Lists the owner, flags, any specified blocks and each role instance on its own
        // tab-indented line.
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("\towner: ").append(ownerName).append("\n");
        buf.append("\tprivate: ").append(privateFlag).append("\n");
        buf.append("\texternalized: ").append(externalized).append("\n");
        if (inheritanceBlocks != null) {
            buf.append("\tinheritance blocks: ").append(Arrays.asList(inheritanceBlocks)).append("\n");
        }
        if (propagationBlocks != null) {
            buf.append("\tpropagation blocks: ").append(Arrays.asList(propagationBlocks)).append("\n");
        }
        if (roles != null) {
            buf.append("\troles: [");
            for (int i=0; i<roles.length; i++) {
                buf.append(roles[i]).append("\n");
            }
            buf.append("\t]\n");
        }

        return buf.toString();
    }

    static Class accessControlDataClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so it can be used in a static
     * initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String cn) {
        try {
            return Class.forName(cn);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
