/*
 * Holds the access-control settings of one configuration item: private flag, externalized state,
 * owner, role blocks and role instances. An instance is built in one of two ways. The
 * package-visible constructor reads the live access-control service for the item's resource;
 * initAccessControlData parses an XML access-control element. export turns the fields back into an
 * access-control element, and diff compares imported data against existing data, optionally
 * stripping parts that match. update pushes the fields to the resource through a fixed sequence of
 * commands. When the release-builder flag is set, role blocks stay as names wrapped in RoleBlock
 * placeholders instead of resolved action sets.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ListModel;
import com.ibm.portal.ResourceType;
import com.ibm.portal.ac.data.RoleType;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.ExternalizeResourceCommand;
import com.ibm.wps.command.ac.ModifyOwnerCommand;
import com.ibm.wps.command.ac.ModifyResourceStateCommand;
import com.ibm.wps.command.ac.ModifyRoleBlocksCommand;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * The content within the access-control XML tag is represented in a
 * class instead of arrays like everything else.
 *
 * NOTE - This class is package private
 */
class AccessControlData
{
    /**
     * Shared logger; every call is guarded by isLogging so message strings are only concatenated
     * when that level is enabled.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(AccessControlData.class);
    
    /**
     * Empty array handed to ModifyRoleBlocksCommand to clear blocks, so the command never receives
     * null.
     */
    private final static ActionSet[] NO_ACTION_SETS = new ActionSet[0];
    /**
     * Item this data belongs to; supplies the resource objectID, the configData (user, output
     * document, release-builder flag) and the warning output.
     */
    ConfigItem item;
    
    /**
     * Null means the private attribute was absent in the XML, or the resource did not exist when
     * reading from the service.
     */
    Boolean privateFlag;
    /**
     * On import this mirrors makeExternal, or FALSE when that is absent; update overwrites it with
     * the resource's current state before choosing its externalize branch.
     */
    Boolean externalized;
    /**
     * The sentinel "undefined" stands for a resource without an owner; getPrincipal returns null
     * for it and update skips the lookup.
     */
    String ownerName;
    static final int INIT_SIZE_BLOCKS = 10;
    /**
     * Set only by the XML constructor; null means no externalized attribute, which update treats
     * differently from an explicit false.
     */
    Boolean makeExternal;
    RoleInstanceData roles[];
    /**
     * Holds resolved ActionSets, or RoleBlock placeholders in release-builder mode; null when no
     * inheritance block was given.
     */
    ActionSet[] inheritanceBlocks;
    /**
     * Filled only in release-builder mode, so export can write the names without resolving them.
     */
    ArrayList inheritanceBlockNames = new ArrayList(INIT_SIZE_BLOCKS);
    ActionSet[] propagationBlocks;
    ArrayList propagationBlockNames = new ArrayList(INIT_SIZE_BLOCKS);
    /**
     * True when neither kind of block is present in the service, or when the XML has a role-block
     * of type none; it overrides both block arrays in export and update.
     */
    boolean noBlocks;
    
    /**
     * @param item
     * @throws CommandException
     * @throws XmlCommandException
     */
    AccessControlData(ConfigItem item) throws CommandException, XmlCommandException
    {
        this.item = item;
        
        if (logger.isLogging(112)) {
            logger.text(112, 
                            "AccessControlData(ConfigItem)",
                            "retrieving access control for item "
                                    + item.shortString());
        }
        
        // Reads the resource's current access-control state as the configured user.
        final QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
        query.setUser(((AbstractConfigItem)item).configData.getUser());
        query.setResource(item.objectID);
        query.execute();
        // For a resource that does not exist all fields stay null, so export writes a bare element
        // and diff/update see nothing set.
        if (!query.exists()) {
            return;
        }

        privateFlag = new Boolean(query.isPrivate());
        externalized = new Boolean(query.isExternalized());
        // A resource without an owner gets the "undefined" sentinel, which export writes out and a
        // later import treats as "no owner".
        if(query.getOwnerID() == null)
            ownerName = "undefined";
        else
        {

            try
            {
                ownerName = ACManager.getAccessControl().createPrincipal(query.getOwnerID()).getName();
            }
            catch (PrincipalNotFoundException ex)
            {
                // Only a warning: ownerName stays null, so export omits the owner attribute
                // instead of failing the whole item.
                item.outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[]{query.getOwnerID(), item.xmlName()});
            }
            catch (AuthorizationDataException ex)
            {
                // Authorization data errors are fatal and are reported against the "owner"
                // attribute.
                throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[]{"owner"}, item, ex);
            }
        }
        inheritanceBlocks = query.getNonInheritingActionSets();
        propagationBlocks = query.getNonPropagatingActionSets();
        // noBlocks needs both arrays null or empty; for example no inheritance blocks plus one
        // propagation block leaves it false.
        if (inheritanceBlocks == null || inheritanceBlocks.length == 0)
        {
            if (propagationBlocks == null || propagationBlocks.length == 0)
            {
                noBlocks  = true;
            }
        }
        // Role instances are loaded last, only for an existing resource.
        roles = RoleInstanceData.loadRoleInstanceData(item);
    }

    /**
     * Parses an access-control element; validation errors are thrown as XmlFormatException naming
     * the item.
     */
    private AccessControlData(Element element, ConfigItem item) throws XmlFormatException
    {
        this.item = item;
        
        privateFlag = AbstractConfigItem.getAttributeBoolean(element, "private");
        //internal impl - set to true if user specified externalized=true
        makeExternal = AbstractConfigItem.getAttributeBoolean(element, "externalized");
        // An absent externalized attribute becomes FALSE here, while makeExternal keeps the null
        // so update can tell the two cases apart.
        externalized = makeExternal != null ? new Boolean(makeExternal.booleanValue()) : Boolean.FALSE;
        ownerName = AbstractConfigItem.getAttributeString(element, "owner");
        roles = RoleInstanceData.initRoleInstanceData(element, item);
        // private="true" is accepted only for items other than virtual-resource and only together
        // with an owner attribute.
        if (privateFlag != null && privateFlag.booleanValue())
        {
            if (!canBePrivate())
            {
                throw new XmlFormatException(XmlCommandMessages.TYPE_CANNOT_BE_PRIVATE_1, new Object[]{item.xmlName()}, item, null);
            }
            if (ownerName == null)
            {
                // private flag must have owner, too
                throw new XmlFormatException(XmlCommandMessages.ATTR_MANDATORY_FOR_ATTR_VALUE_3, new Object[]{"owner", "private", "true"}, item, null);
            }
        }
        
        // Each role-block child adds one action set to the inheritance or propagation list.
        final List blocks = XmlUtils.getChildrenByTagName(element, "role-block");
        if (!blocks.isEmpty())
        {
            List iBlocks = new ArrayList(INIT_SIZE_BLOCKS);
            List pBlocks = new ArrayList(INIT_SIZE_BLOCKS);
            for (Iterator it = blocks.iterator(); it.hasNext(); )
            {
                Element block = (Element)it.next();
                final String type = AbstractConfigItem.getAttributeString(block, "type");
                final String rl = AbstractConfigItem.getAttributeString(block, "actionset");
                // type is always required and actionset is required unless type is none;
                // type="inheritance" without actionset fails, type="none" alone passes.
                if (type == null || ("none".equals(type) == false && rl == null))
                {
                    throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] {
                        "role-block", "type, actionset"
                    }, item, null);
                }
                
                // A none block only sets noBlocks; other blocks in the same element are still
                // collected, but export and update ignore them because noBlocks wins.
                if ("none".equals(type))
                {
                    // NOTE: this will force deletion of all blocks
                    noBlocks = true;
                    continue;
                }
                // Outside release-builder mode the name is resolved through the action factory,
                // and an unknown name is a format error.
                if (item.configData.isReleaseBuilder == false)
                {
                    ActionSet role = ACManager.getAccessControl().getActionFactory().getActionSetFromName(rl);
                    if (role == null)
                    {
                        throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2,
                                new Object[] { rl, "actionset" }, item, null);
                    }
                    // Only "inheritance" and "propagation" are valid types here; anything else
                    // fails with the type value in the message.
                    if (type.equals("inheritance"))
                    {
                        iBlocks.add(role);
                    }
                    else if (type.equals("propagation"))
                    {
                        pBlocks.add(role);
                    }
                    else
                    {
                        throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] {
                                type, "type"
                        }, item, null);
                    }
                    
                    continue;
                }
                
                // In release-builder mode no lookup is done; the name is kept both in a
                // placeholder and in the names list that export reads.
                RoleBlock role = new RoleBlock(rl, type);
                if (type.equals("inheritance"))
                {
                    inheritanceBlockNames.add(rl);
                    iBlocks.add(role);
                }
                else if (type.equals("propagation"))
                {
                    propagationBlockNames.add(rl);
                    pBlocks.add(role); 
                }
                else
                {
                throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{type, "type"}, item, null);
                }
            }
            
            // Arrays remain null when no block of that kind was given, which update turns into an
            // empty array and thus a clear.
            if (iBlocks.isEmpty() == false)
            {
                inheritanceBlocks = (ActionSet[])iBlocks.toArray(new ActionSet[0]);
            }
            if (pBlocks.isEmpty() == false)
            {
                propagationBlocks = (ActionSet[])pBlocks.toArray(new ActionSet[0]);
            }
        }
    }

    /**
     * Only the first access-control child is used; null is returned when there is none.
     */
    static AccessControlData initAccessControlData(Element parentElement, ConfigItem item) throws XmlFormatException
    {
        final List children = XmlUtils.getChildrenByTagName(parentElement, "access-control");
        if (children.isEmpty()) return null;
        return new AccessControlData((Element)children.get(0), item);
    }
    
    /**
     * Builds an access-control element in the output document, writing each attribute only when
     * its field is non-null.
     */
    Element export()
    {
        final Element export = item.configData.outputDocument.createElement("access-control");
        
        if (privateFlag != null) export.setAttribute("private", privateFlag.toString());
        if (externalized != null) export.setAttribute("externalized", externalized.toString());
        if (ownerName != null) export.setAttribute("owner", ownerName);
        
        // noBlocks produces a single role-block of type none and suppresses every listed block.
        if (noBlocks)
        {
            final Element child = item.configData.outputDocument.createElement("role-block");
            child.setAttribute("type", "none");
            export.appendChild(child);
        }
        else
        {
            // Normal mode takes names from the action sets; release-builder mode uses the recorded
            // name lists, so blocks read from the service are not written in that mode.
            if (item.configData.isReleaseBuilder == false)
            {
                if (inheritanceBlocks != null)
                {
                    for (int i = 0; i < inheritanceBlocks.length; i++)
                    {
                        final Element child = item.configData.outputDocument.createElement("role-block");
                        child.setAttribute("type", "inheritance");
                        child.setAttribute("actionset", inheritanceBlocks[i].getName());
                        export.appendChild(child);
                    }
                }
                if (propagationBlocks != null)
                {
                    for (int i = 0; i < propagationBlocks.length; i++)
                    {
                        final Element child = item.configData.outputDocument.createElement("role-block");
                        child.setAttribute("type", "propagation");
                        child.setAttribute("actionset", propagationBlocks[i].getName());
                        export.appendChild(child);
                    }
                }
            }
            else
            {
                int blockNamesSize = inheritanceBlockNames.size();
                if (blockNamesSize > 0)
                {
                    for (int i = 0; i < blockNamesSize; i++)
                    {
                        final Element child = item.configData.outputDocument.createElement("role-block");
                        child.setAttribute("type", "inheritance");
                        child.setAttribute("actionset", (String) inheritanceBlockNames.get(i));
                        export.appendChild(child);
                    }
                }
                blockNamesSize = propagationBlockNames.size();
                if (blockNamesSize > 0)
                {
                    for (int i = 0; i < blockNamesSize; i++)
                    {
                        final Element child = item.configData.outputDocument.createElement("role-block");
                        child.setAttribute("type", "propagation");
                        child.setAttribute("actionset", (String) propagationBlockNames.get(i));
                        export.appendChild(child);
                    }
                }
            }
        }
        
        // Role elements follow the role-block elements.
        if (roles != null)
        {
            for (int i = 0; i < roles.length; i++)
            {
                export.appendChild(roles[i].export());
            }
        }
        
        return export;
    }

    /**
     * Every item type except virtual-resource may be private.
     */
    private boolean canBePrivate()
    {
        return "virtual-resource".equals(item.xmlName()) == false;
    }

    /**
     * Registers the access control data in the service.
     * @throws XmlCommandException
     * @throws CommandException 
     */
    void update() throws XmlCommandException, CommandException
    {
        // Without an object ID there is no resource to change.
        if (item.objectID == null)
        {
            return;
        }

        if (logger.isLogging(112))
        {
            logger.text(112, "update",
                    "updating access control for " + item.shortString());
        }
        
        // The owner is resolved up front; for an absent ownerName or "undefined" it stays null.
        ACPrincipal owner = null;
        if (ownerName != null && !ownerName.equals("undefined"))
        {
            owner = getPrincipal(ownerName, null, item);
        }
        
        final QueryProtectedResourceCommand query = new QueryProtectedResourceCommand();
        query.setUser(((AbstractConfigItem)item).configData.getUser());
        query.setResource(item.objectID);
        query.execute();
        // A resource the service does not know is skipped without error.
        if (!query.exists()) return;
        
        externalized = new Boolean(query.isExternalized());//we need it in update method too (internal impl.)
        
        // Runs only when the XML gave a private flag that differs from the resource. Making a
        // resource public always proceeds; making it private needs a resolved owner. The change is
        // applied to the whole tree.
        if (privateFlag != null && privateFlag.booleanValue() != query.isPrivate())
        {
            // modify resource state if the private flag changed and we have an owner
            if (!privateFlag.booleanValue() || owner != null)
            {
                final ModifyResourceStateCommand cmd = new ModifyResourceStateCommand();
                cmd.setUser(item.configData.getUser());
                cmd.setResource(item.objectID);
                cmd.setPrivate(privateFlag);
                cmd.setModifyTree(true);
                cmd.execute();
            }
        }
        
        // ownerName must be given. A null owner while the resource has one sets a null owner; this
        // covers both "undefined" and a name getPrincipal could not resolve. A resolved owner
        // whose ID differs from the current one replaces it; an equal ID leaves the owner alone.
        if (ownerName != null
            && ((owner == null && query.getOwnerID() != null)
            || (owner != null && !owner.getObjectID().equals(query.getOwnerID()))))
        {
            final ModifyOwnerCommand cmd = new ModifyOwnerCommand();
            cmd.setUser(item.configData.getUser());
            cmd.setResource(item.objectID);
            cmd.setOwner(owner);
            cmd.execute();
        }
        
        if (logger.isLogging(112))
        {
            logger.text(112,
                    "update",
                    "setting role blocks -- noBlocks: " + noBlocks 
                    + ", inheritanceBlocks: " + (inheritanceBlocks==null?"(null)":Arrays.asList(inheritanceBlocks).toString()) 
                    + ", propagationBlocks: " + (propagationBlocks==null?"(null)":Arrays.asList(propagationBlocks).toString()));
        }
        
        // role blocks are not set on user groups
        if (item.objectID.getResourceType().equals(ResourceType.USER_GROUP) == false)
        {
            // Applies role blocks, allowing the grant-access block.
            final ModifyRoleBlocksCommand cmd = new ModifyRoleBlocksCommand();
            cmd.setUser(item.configData.getUser());
            cmd.setResource(item.objectID);
            // allow grant access
            cmd.setAllowGrantAccessBlock(true);
            // With noBlocks both kinds are cleared. Otherwise a kind left null is also sent as
            // empty, so giving only inheritance blocks clears existing propagation blocks.
            if (noBlocks)
            {
                cmd.setNonInheritingActionSets(NO_ACTION_SETS);
                cmd.setNonPropagatingActionSets(NO_ACTION_SETS);
            }
            else
            {
                cmd.setNonInheritingActionSets(inheritanceBlocks == null ? NO_ACTION_SETS : inheritanceBlocks);
                cmd.setNonPropagatingActionSets(propagationBlocks == null ? NO_ACTION_SETS : propagationBlocks);
            }
            // An invalid block configuration only produces a warning; the command still executes.
            if (cmd.isBlockConfigurationValid() == false)
            {
                item.outputWarning(XmlCommandMessages.INVALID_ROLE_BLOCKS_1, new Object[]{item.shortString()});
            }
            cmd.execute();
        }
        // internalize/externalize resource and setup roles
        if((makeExternal == null && externalized.equals(Boolean.FALSE))||
                (externalized.equals(Boolean.FALSE) && makeExternal.equals(Boolean.FALSE)))
        {//was not externalized & makeExternal == null or was not externalized & should not be externalized, update roles
            if( logger.isLogging(112) )
                logger.text(112, "update", "updating roles only");
            if(roles != null)
            {
                for(int i = 0; i < roles.length; i++)
                    roles[i].update();
            }
        }
        else
            if((makeExternal != null) && externalized.equals(Boolean.TRUE) && makeExternal.equals(Boolean.FALSE))
            {//was externalized and should be internalized, internalize first and then update roles
                if( logger.isLogging(112) )
                    logger.text(112, "update", "internalizing resource and then updating roles");
                // Internalizes the resource before the role updates that follow.
                final ExternalizeResourceCommand cmd = new ExternalizeResourceCommand();
                cmd.setUser(item.configData.getUser());
                cmd.setResource(item.objectID);
                cmd.setExternalize(makeExternal.booleanValue());
                cmd.execute();
                if(roles != null)
                {
                    for(int i = 0; i < roles.length; i++)
                       roles[i].update();
                }
            }
            else
                if((makeExternal != null) && externalized.equals(Boolean.FALSE) && makeExternal.equals(Boolean.TRUE))
                {//was not externalized and should be externalized, update roles first and then externalize
                    if( logger.isLogging(112) )
                        logger.text(112, "update", "updating roles and then externalizing resource");
                    if(roles != null)
                    {
                        for(int i = 0; i < roles.length; i++)
                           roles[i].update();
                    }
                    // Externalizes after the roles were written, and only this resource, not its
                    // tree.
                    ExternalizeResourceCommand cmd = new ExternalizeResourceCommand();
                    cmd.setUser(item.configData.getUser());
                    cmd.setResource(item.objectID);
                    cmd.setExternalize(makeExternal.booleanValue());
                    cmd.setModifyTree(false);
                    cmd.execute();
                }
                else
                    if((makeExternal != null) && externalized.equals(Boolean.TRUE) && makeExternal.equals(Boolean.TRUE))
                    {//was externalized and should be externalized, do nothing but log
                        if( logger.isLogging(112))
                            logger.text(112, "update", "unable to update roles as resource is externalized");
                    }
    }
    
    /**
     * 
     * @param name 
     * @param rt (May be <code>null</code>)
     * @param item 
     * @return The <code>ACPrincipal</code> or <code>null</code> if none was found.
     */
    static ACPrincipal getPrincipal(final String name, final ResourceType rt, final ConfigItem item)
    {
        // Returns null for the "undefined" sentinel without a warning. A given type is looked up
        // alone; with no type, a user is tried first and then a group. For example, a name
        // matching only a group costs one failed user lookup. Any other miss warns and returns
        // null.
        ACPrincipal owner = null;
        // special handling if we detect that an owner was removed
        if (name.equals("undefined"))
        {
            return owner;
        }
        // fetch only specified type for unknown owners
        if (rt != null)
        {
            owner = internalGetPrincipal(name, rt, item);
        }
        else
        {
            // attempt to load a user first
            owner = internalGetPrincipal(name, ResourceType.USER, item);
            if (owner == null)
            {
                // if we fail, then try load a group
                owner = internalGetPrincipal(name, ResourceType.USER_GROUP, item);
            }
        }
        if (owner == null)
        {
            // no user or group found? non-fatal -- continue with warning
            if (logger.isLogging(111))
            {
                logger.message(111, "getPrincipal", XmlCommandMessages.PRINCIPAL_NOT_FOUND_1, new Object[]{
                    name
                });
            }
            item.outputWarning(XmlCommandMessages.USER_NOT_FOUND_NOUPDATE_2, new Object[]{
                name, "access-control"
            });
        }
        if (logger.isLogging(112))
        {
            logger.text(112, "getPrincipal", "found principal: " + owner);
        }
        return owner;
    }
    
    /**
     * First asks the access-control service for a principal of the type; both checked and runtime
     * errors are only traced. On a miss, users and groups are then looked up through user
     * management and wrapped as principals; other types get no second lookup.
     */
    private static ACPrincipal internalGetPrincipal(final String name, final ResourceType type, final ConfigItem item)
    {
        ACPrincipal owner = null;
        try
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getPrincipal", "loading principal for " + name + ", " + type);
            }
            owner = ACManager.getAccessControl().createPrincipal(name, type);
        }
        catch (AuthorizationDataException ex)
        {
            // a missing principal may be reported this way; fall back to user management below
            if (logger.isLogging(112))
            {
                logger.text(112, "getPrincipal", "User not found in PAC", ex);
            }
        }
        catch (RuntimeException ex)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getPrincipal", "User not found in PAC", ex);
            }
        }
        if (owner == null)
        {
            if (logger.isLogging(112))
            {
                logger.text(112, "getPrincipal", "query user management");
            }
            Object principal = null;
            if (ResourceType.USER.equals(type))
            {
                principal = AbstractConfigItem.stringToUser(name, item.configData);
            }
            else if (ResourceType.USER_GROUP.equals(type))
            {
                principal = AbstractConfigItem.stringToGroup(name, item.configData);
            }
            if (principal != null)
            {
                if (logger.isLogging(112))
                {
                    logger.text(112, "getPrincipal", "found principal: " + principal);
                }
                owner = ACManager.getAccessControl().createPrincipal((Principal) principal);
            }
        }
        return owner;
    }
    
    /**
     * Returns true when this imported data differs from oldData. With doRemove set, parts matching
     * oldData may be cleared from this object, so call it before export or update.
     */
    public boolean diff(final AccessControlData oldData, boolean doRemove) throws XmlFormatException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));
        }
        boolean isEqual = true; 
        
        // Externalized data short-circuits every other check. It counts as changed only when the
        // old data was not externalized or had no value.
        if(externalized != null && externalized.booleanValue() == true)
        {
            return oldData.externalized == null || !oldData.externalized.booleanValue();// update AC data if was not externalized or externalized field was absent.
        }
        // The private flag and owner are compared only when this data is private. When doRemove is
        // set and the owner matches, ownerName is nulled, which makes update skip owner changes.
        if (privateFlag != null && privateFlag.booleanValue())
        {
            if (!oldData.privateFlag.booleanValue())
                isEqual = false;            
            if (Utils.diff(ownerName, oldData.ownerName, doRemove))
                isEqual = false;
            else if (doRemove)
                ownerName = null;
        }

        if (doRemove)
        {
            // Unequal blocks mark a change; the array is then replaced by the result of
            // Utils.diffArray, and any non-null result also marks a change.
            if (!Utils.equalsArray(inheritanceBlocks, oldData.inheritanceBlocks))
                isEqual = false;
            inheritanceBlocks = (ActionSet[]) Utils.diffArray(inheritanceBlocks, oldData.inheritanceBlocks);
            if (inheritanceBlocks != null)
                isEqual = false;
        }
        else
        {
            if (!Utils.equalsArray(inheritanceBlocks, oldData.inheritanceBlocks))
                isEqual = false;
        }

        if (doRemove)
        {
            if (!Utils.equalsArray(propagationBlocks, oldData.propagationBlocks))
                isEqual = false;
            propagationBlocks = (ActionSet[]) Utils.diffArray(propagationBlocks, oldData.propagationBlocks);
            if (propagationBlocks != null)
                isEqual = false;
        }
        else
        {
            if (!Utils.equalsArray(propagationBlocks, oldData.propagationBlocks))
                isEqual = false;
        }
        
        // Roles follow the same rule as the blocks: with doRemove the diffed array replaces roles
        // and a non-null result counts as a change.
        if (doRemove)
        {
            roles = (RoleInstanceData[]) RoleInstanceData.diffArray(roles, oldData.roles);
            if (roles != null)
                isEqual = false;
        }
        else
        {
            if (!RoleInstanceData.equalsArray(roles, oldData.roles ))
                isEqual = false;
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "diff(AbstractData, boolean)", Boolean
                    .toString(!isEqual));
        }
        // isEqual tracks sameness, so the result is its negation.
        return !isEqual;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Starts with the default Object text, then adds one tab-indented line per set field.
        final StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append("\towner: ").append(ownerName).append("\n");
        buffer.append("\tprivate: ").append(privateFlag).append("\n");
        buffer.append("\texternalized: ").append(externalized).append("\n");
        buffer.append("\tmakeexternal: ").append(makeExternal).append("\n");
        if (inheritanceBlocks != null)
        {
            buffer.append("\tinheritance blocks: ").append(Arrays.asList(inheritanceBlocks)).append("\n");
        }
        if (propagationBlocks != null)
        {
            buffer.append("\tpropagation blocks: ").append(Arrays.asList(propagationBlocks)).append("\n");
        }
        if (roles != null)
        {
            buffer.append("\troles: [");
            for (int i = 0; i < roles.length; i++)
            {
                buffer.append(roles[i]).append("\n");
            }
            buffer.append("\t]\n");
        }
        return buffer.toString();
    }
    
    /**
     * Dummy ActionSet for use in pack/update
     */
    class RoleBlock implements ActionSet
    {
        /**
         * Placeholder ActionSet holding only a block name and type. Release-builder mode uses it
         * so blocks can be carried without resolving them against the access-control service.
         */
        private static final long serialVersionUID = 0L;
        
        String name;
        String type;

        /**
         * Constructor.
         * @param name
         * @param type
         */
        public RoleBlock(String name, String type)
        {
            this.name = name;
            this.type = type;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#getName()
         */
        public String getName()
        {
            return name;
        }
        
        /**
         * Gets the type of the role block.
         * @return
         */
        public String getType()
        {
            return type;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#implies(com.ibm.wps.ac.Action)
         */
        public boolean implies(Action action)
        {
            // A placeholder implies no action, action set or role type.
            return false;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#implies(com.ibm.wps.ac.ActionSet)
         */
        public boolean implies(ActionSet actionset)
        {
            return false;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#getApplicableResourceTypes()
         */
        public Collection getApplicableResourceTypes()
        {
            // No resource types are known for a placeholder.
            return null;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#hashCode()
         */
        public int hashCode()
        {
            // A constant hash is consistent with equals, since equal placeholders always share it;
            // all placeholders fall into one hash bucket.
            return 0;
        }
        
        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#equals(java.lang.Object)
         */
        public boolean equals(Object obj)
        {
            // Two placeholders are equal when both name and type match; other ActionSet
            // implementations never equal a placeholder.
            return ((obj instanceof RoleBlock)
                    && name.equals(((RoleBlock)obj).getName())
                    && type.equals(((RoleBlock)obj).getType()));
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.ac.ActionSet#serialize()
         */
        public String serialize() throws NumberFormatException
        {
            // A placeholder has no serialized form.
            return null;
        }

        public boolean implies(RoleType roleType)
        {
            return false;
        }

        public int compareTo(RoleType roleType)
        {
            // Ordering is by name only, against the role type's name.
            return name.compareTo(roleType.getName());
        }

        /** Placeholders have no title, description or locales. */
        public String getTitle(Locale locale)
        {
            return null;
        }

        public String getDescription(Locale locale)
        {
            return null;
        }

        public ListModel<Locale> getLocales()
        {
            // An empty list model stands for "no locales".
            return ListModelHelper.emptyList();
        }
    }
}
