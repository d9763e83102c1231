/*
 * Represents one role on a configuration item's resource: an action set, an optional alias and the
 * principal mappings under it. It is either parsed from "role" XML children or loaded from the
 * access-control model. Parsing fills update, the action set (or only its name on a release
 * builder) and the mappings through RoleMappingData.initRoleMappingData. Loading runs
 * QueryRolesCommand and builds one RoleMappingData per mapped principal. export writes a "role"
 * element with nested "mapping" elements, update applies "set" or "remove" to the model, and diff
 * compares against an older instance matched by getKey; export and getKey both check
 * isReleaseBuilder to choose between role and roleName.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateRoleCommand;
import com.ibm.wps.command.ac.DeleteRoleCommand;
import com.ibm.wps.command.ac.QueryRoleCommand;
import com.ibm.wps.command.ac.QueryRolesCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

class RoleInstanceData extends AbstractUpdatableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
			RoleInstanceData.class);

	ConfigItem item;
	/**
	 * Stays null on a release builder, where only roleName holds the action set name.
	 */
	ActionSet role; // action set set for the role
	String alias; // alias for role

    // only set on a release builder
	String roleName; // name of role

	/**
	 * Can be null after clearAllData, or after diff with doRemove when no mapping differs; export,
	 * update and toString check for null.
	 */
	RoleMappingData[] mappings;

	/**
	 * Used by loadRoleInstanceData; it does not assign update or roleName.
	 */
	RoleInstanceData(ConfigItem item, ActionSet role, String alias,
			RoleMappingData[] mappings)
	{
		this.role = role;
		this.alias = alias;
		this.item = item;
		this.mappings = mappings;
	}

	/**
	 * Parses one "role" element. The update and actionset attributes are both required, and a
	 * missing one raises NEED_ATTRS_IN_TAG_2 naming both.
	 */
	private RoleInstanceData(Element element, ConfigItem item)
			throws XmlFormatException
	{
		this.item = item;

		update = AbstractConfigItem.getAttributeString(element, "update");
		String actionSetName = AbstractConfigItem
				.getAttributeString(element, "actionset");

		if (actionSetName == null || update == null)
			throw new XmlFormatException(
					XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] { "role",
							"update, actionset" }, item, null);

		// On a release builder the name is kept as written, with no check that the action set
		// exists.
		if (item.configData.isReleaseBuilder)
		{
			roleName = actionSetName;
		} else // don't do actionset lookups on a release builder
		{
			// Both kinds of lookup failure become OBJ_NOT_FOUND_1, with the caught exception kept
			// as the cause.
			try
			{
				role = ACManager.getAccessControl().getActionSetFromName(
						actionSetName);
			} catch (ActionSetNotFoundException e)
			{
				throw new XmlFormatException(
						XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { actionSetName }, item, e);
			} catch (AuthorizationDataException e)
			{
				throw new XmlFormatException(
						XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { actionSetName }, item, e);
			}
			// A lookup that returns null without throwing is reported as an invalid actionset
			// value.
			if (role == null)
			{
				throw new XmlFormatException(
						XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { actionSetName,
								"actionset" }, item, null);
			}
		}

		// Optional; stays null when the element has no alias attribute.
		alias = AbstractConfigItem.getAttributeString(element, "alias");

		// Never null here, because initRoleMappingData returns a zero-length array when there are
		// no "mapping" children.
		mappings = RoleMappingData.initRoleMappingData(element, item);
	}

	// Create RoleInstanceData objects from an xml Element
	static RoleInstanceData[] initRoleInstanceData(Element parentElement,
			ConfigItem item) throws XmlFormatException
	{
		// Builds one instance per "role" child, in list order; the first malformed child aborts
		// the whole call with its XmlFormatException.
		List children = XmlUtils.getChildrenByTagName(parentElement, "role");
		int count = children.size();
		RoleInstanceData[] result = new RoleInstanceData[count];

		for (int i = 0; i < count; i++)
		{
			Element child = (Element) children.get(i);
			result[i] = new RoleInstanceData(child, item);
		}

		return result;
	}

	// Load concrete RoleInstanceData objects from the ac model
	static RoleInstanceData[] loadRoleInstanceData(ConfigItem item)
			throws CommandException, XmlCommandException
	{
		if (logger.isLogging(112))
			logger.text(112,"loadRoleInstanceData",
								"loading roles for " + item.shortString());

		// The query is scoped to the item's resource and run as the config user; the
		// exportESMRoleMappings setting is passed through unchanged.
		QueryRolesCommand query = new QueryRolesCommand();
		query.setUser(item.configData.getUser());
		query.setResource(item.objectID);
		query.setExportESMRoleMappings(item.configData.exportESMRoleMappings);
		query.execute();

		RoleInstanceData[] result = new RoleInstanceData[query.getRoles().size()];
		int i = 0;

		for (Iterator it = query.getRoles().iterator(); it.hasNext();)
		{
			RoleData role = (RoleData) it.next();
			Collection principals = query.getMappedPrincipals(role);

			if (logger.isLogging(112))
				logger.text(112, "loadRoleInstanceData",
							"found role " + role + " with principals "
							+ principals);

			RoleMappingData[] mappings = new RoleMappingData[principals.size()];
			int index = 0;
			for (Iterator principalIterator = principals.iterator();
				principalIterator.hasNext();)
			{
                ACPrincipal principal = (ACPrincipal)principalIterator.next();
				// The subject type comes from the principal's object ID resource type, which is
				// the value RoleMappingData.export writes as "subjecttype".
				mappings[index++] = new RoleMappingData(
					principal.getObjectID().getResourceType(),
					principal.getName(), item);
			}
            String alias = role.getAlias();

			result[i++] = new RoleInstanceData(item, role.getActionSet(), alias, mappings);
		}

		return result;
	}

	Element export()
	{
		Element export = item.configData.outputDocument.createElement("role");
		setExportAction(export);

		// A release builder never looked the action set up, so the stored name is written instead.
		if (!item.configData.isReleaseBuilder)
			export.setAttribute("actionset", role.getName());
		else
			export.setAttribute("actionset", roleName);

		if (alias != null)
			export.setAttribute("alias", alias);

		if (mappings != null)
		{
			for (int i = 0; i < mappings.length; i++)
			{
				export.appendChild(mappings[i].export());
			}
		}

		return export;
	}

	/**
	 * Does nothing when the item has no object ID. For "set" the role is created only if the query
	 * reports it missing, but every mapping is applied either way. Update values other than "set"
	 * and "remove" are ignored.
	 */
	void update() throws XmlCommandException, CommandException
	{
		if (item.objectID == null)
		{
			return;
		}

		if (update.equals("set"))
		{
			QueryRoleCommand qrolecmd = new QueryRoleCommand();
			qrolecmd.setUser(item.configData.getUser());
			qrolecmd.setActionSet(role);
			qrolecmd.setResource(item.objectID);
			qrolecmd.execute();
			// An existing role is left as is, so the alias only takes effect when the role is
			// created here.
			if (!qrolecmd.exists())
			{
				if (logger.isLogging(112))
					logger.text(112, "update", "creating role "
							+ role + " for " + item.shortString());
				CreateRoleCommand rolecmd = new CreateRoleCommand();
				rolecmd.setUser(item.configData.getUser());
				rolecmd.setActionSet(role);
				rolecmd.setAlias(alias);
				rolecmd.setResource(item.objectID);
				rolecmd.execute();
			}

			// Each mapping acts on its own update attribute, so one "set" role can hold both added
			// and removed mappings.
			if (mappings != null)
			{
				for (int i = 0; i < mappings.length; i++)
					mappings[i].update(role);
			}
		} else if (update.equals("remove"))
		{
			// check that the role exists before deleting it

			QueryRoleCommand qrolecmd = new QueryRoleCommand();
			qrolecmd.setUser(item.configData.getUser());
			qrolecmd.setActionSet(role);
			qrolecmd.setResource(item.objectID);
			qrolecmd.execute();
			// Removing a role that does not exist only emits a NONEXISTENT_ROLE_1 warning, so the
			// rest of the import continues.
			if (qrolecmd.exists())
			{
				if (logger.isLogging(112))
					logger.text(112, "update", "deleting role "
							+ role + " for " + item.shortString());

				DeleteRoleCommand rolecmd = new DeleteRoleCommand();
				rolecmd.setUser(item.configData.getUser());
				rolecmd.setActionSet(role);
				rolecmd.setResource(item.objectID);
				rolecmd.execute();
			}
			else
				item.outputWarning(XmlCommandMessages.NONEXISTENT_ROLE_1, new Object[]
								{ role.getName() });
		}
	}

	public String toString()
	{
		return "[Role " + role + " mappings "
				+ ((mappings != null) ? Arrays.asList(mappings) : null) + " ]";
	}
	
    /**
     * Returns true when this instance differs from oldData, which must be a RoleInstanceData. With
     * doRemove set, fields equal to the old ones are cleared so only differences remain: alias is
     * nulled, and mappings is replaced by the diffArray result, where any non-null result counts
     * as a difference. Without doRemove, the mappings are only compared with equalsArray.
     */
    boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException
    {
        if (logger.isLogging(112)) logger.entry(112, "diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));

        boolean isEqual = true;
        
        if (super.diff(oldData, doRemove))
            isEqual = false;

        RoleInstanceData oData = (RoleInstanceData)oldData;
        
        // If Utils.diff finds the aliases equal and doRemove is set, the alias is dropped so it is
        // not exported again.
        if (Utils.diff(alias, oData.alias, doRemove))
            isEqual = false;
        else if (doRemove) alias = null;

        // roleName is compared but never cleared, because getKey still needs it on a release
        // builder.
        if (Utils.diff(roleName, oData.roleName, doRemove))
            isEqual = false;
        
        if (doRemove)
        {
            mappings = (RoleMappingData[])RoleMappingData.diffArray(mappings, oData.mappings);
            if (mappings != null) isEqual = false;
        }
        else 
        {
            if (!RoleMappingData.equalsArray(mappings, oData.mappings))
                isEqual = false;
        }

        if (logger.isLogging(112)) logger.exit(112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual));
        
        return !isEqual;
    }

	/**
	 * The key is the action set name, read from roleName on a release builder, where role is never
	 * set.
	 */
	Object getKey()
	{
		if (item.configData.isReleaseBuilder)
			return roleName;
		else
			return role.getName();
	}
	
	/**
	 * Keeps role, roleName and update, so a cleared instance still identifies its role and can be
	 * exported as a bare element.
	 */
	void clearAllData() { alias = null; mappings = null; }
}
