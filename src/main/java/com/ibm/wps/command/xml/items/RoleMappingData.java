/*
 * Represents one principal mapping under a role: a subject type and a subject name, plus the
 * inherited update action. Instances come from "mapping" children of a role element, or are built
 * by RoleInstanceData.loadRoleInstanceData from mapped principals. export writes them back as
 * "mapping" elements. update resolves the principal through AccessControlData.getPrincipal and
 * then creates or deletes the mapping for the action set the owning role passes in. getKey and
 * diff let the owning role match mappings by subject name and compare their subject types.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteRoleMappingCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.w3c.dom.Element;

class RoleMappingData extends AbstractUpdatableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
			RoleMappingData.class);
	ConfigItem item;

	ResourceType subjectType = null;

	String subjectName = null;

	RoleMappingData(ResourceType subjectType, String subjectName, ConfigItem item)
	{
		this.subjectType = subjectType;
		this.subjectName = subjectName;
		this.item = item;
	}

	/**
	 * All three attributes are required. The subjecttype value is upper-cased before lookup, so
	 * its letter case in the XML does not matter, and an unknown name is rejected as an invalid
	 * subjecttype.
	 */
	private RoleMappingData(Element element, ConfigItem item)
			throws XmlFormatException
	{
		this.item = item;
		update = AbstractConfigItem.getAttributeString(element, "update");
		this.subjectName = AbstractConfigItem.getAttributeString(element,
				"subjectid");

		String stype = AbstractConfigItem.getAttributeString(element,
				"subjecttype");

		if (update == null || subjectName == null || stype == null)
			throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] {
					"mapping", "update, subjectid, subjecttype" }, item, null);

		subjectType = ResourceType.fromString(stype.toUpperCase());
		if (subjectType == null)
			throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]
						{ stype, "subjecttype" }, item, null);

		// the principal is only looked up in update()
	}

	// Create RoleMappingData objects from an xml Element
	static RoleMappingData[] initRoleMappingData(Element parentElement,
			ConfigItem item) throws XmlFormatException
	{
		// Returns a zero-length array, never null, when the parent has no "mapping" children. A
		// malformed child stops the whole call.
		List children = XmlUtils.getChildrenByTagName(parentElement, "mapping");

		int count = children.size();
		RoleMappingData[] result = new RoleMappingData[count];

		for (int i = 0; i < count; i++)
		{
			Element child = (Element) children.get(i);
			result[i] = new RoleMappingData(child, item);
		}

		return result;
	}

	Element export()
	{
		Element export = item.configData.outputDocument.createElement("mapping");
		setExportAction(export);
		if (subjectType != null)
			export.setAttribute("subjecttype", subjectType.toString()
					.toLowerCase());
		if (subjectName != null)
			export.setAttribute("subjectid", subjectName);

		return export;
	}

	/**
	 * The action set comes from the owning RoleInstanceData.update. If the principal cannot be
	 * resolved, the method returns without changing anything. Update values other than "set" and
	 * "remove" do nothing.
	 */
	void update(ActionSet role) throws XmlCommandException, CommandException
	{
		ACPrincipal principal = AccessControlData.getPrincipal(subjectName, subjectType, item);
		if (principal == null)
			return;

		if (update.equals("set"))
		{
			CreateRoleMappingCommand cmd = new CreateRoleMappingCommand();
			cmd.setUser(item.configData.getUser());
			cmd.setActionSet(role);
			cmd.setResource(item.objectID);
			cmd.setMappedPrincipal(principal);
			cmd.execute();
		}
		else if (update.equals("remove"))
		{
			DeleteRoleMappingCommand cmd = new DeleteRoleMappingCommand();
			cmd.setUser(item.configData.getUser());
			cmd.setActionSet(role);
			cmd.setResource(item.objectID);
			cmd.setMappedPrincipal(principal);
			cmd.execute();
		}

	}

	public String toString()
	{
		return "[ " + subjectType + '/' + subjectName
                + ", "
				+ update + " ]";

	}

    /**
     * Has no optional data to clear, because subjectName and subjectType are both needed for the
     * key and for export.
     */
    void clearAllData() { }
    /**
     * The key is the subject name alone, so two mappings with the same name but different subject
     * types share one key.
     */
    Object getKey() { return subjectName; }

    /**
     * Compares only the inherited state and subjectType, since subjectName is already matched as
     * the key. With doRemove set and equal types, subjectType is nulled, so export then leaves out
     * the subjecttype attribute.
     */
    boolean diff(AbstractData oldData, boolean doRemove) throws XmlFormatException
    {
        if (logger.isLogging(112)) logger.entry(112, "diff(AbstractData, boolean)", oldData, Boolean.toString(doRemove));

        boolean isEqual = true;

        if (super.diff(oldData, doRemove))
            isEqual = false;

        RoleMappingData oData = (RoleMappingData)oldData;

        if (Utils.diff(subjectType, oData.subjectType, doRemove))
            isEqual = false;
        else if (doRemove) subjectType = null;

        if (logger.isLogging(112)) logger.exit(112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual));

        return !isEqual;
    }
}
