/*
 * Holds one member-group reference of a group item: the group ID and the update mode. Entries come
 * from XML, where both "id" and "update" are required, or from the stored group's members, where
 * only subgroups are kept. export writes an entry back as a "member-group" element in the parent
 * item's output document.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Member group entry of a group item.
 */
public class GroupData
{
    /**
     * The group ID, read from the "id" attribute or taken from Group.getId when loaded.
     */
    public String myGroupName;
    /**
     * The "update" attribute value; it stays null for entries built from stored members.
     */
    public String update = null;
    /**
     * export reads the output document through this parent, so export needs it to be non-null.
     */
    ConfigItem myParentItem = null;

    private static final Logger logger =
        LogManager.getLogManager().getLogger(GroupData.class);

    private GroupData(String s)
    {
        myGroupName = s;
    }

    public GroupData(String PM, GroupItem parent)
    {
        this(PM);
        // A null parent leaves the field null, which only matters if export is later called.
        if (parent != null)
            this.myParentItem = parent;
    }

    /**
     * Reads all member-group children of the given element.
     * @param e org.w3c.dom.Element
     */
    static GroupData[] initGroupData(Element e, ConfigItem parent) throws XmlFormatException
    {
        // Keeps element order; an element with no "member-group" children gives an empty array.
        List l = XmlUtils.getChildrenByTagName(e, "member-group");
        int l_size = l.size();
        GroupData[] result = new GroupData[l_size];
        for (int i = 0; i < l_size; i++)
        {
            Element child = (Element) l.get(i);
            result[i] = new GroupData(child, parent);
        }
        return result;
    }

    /**
     * Reads a member-group element; both "update" and "id" are required.
     * @param e org.w3c.dom.Element
     */
    public GroupData(Element e, ConfigItem parent) throws XmlFormatException
    {
        super();
        this.myParentItem = parent;
        this.update = AbstractConfigItem.getAttributeString(e, "update");
        this.myGroupName = AbstractConfigItem.getAttributeString(e, "id");

        // Either missing attribute rejects the whole entry, naming both required attributes in the
        // message.
        if (myGroupName == null || update == null)
        {
            throw new XmlFormatException(XmlCommandMessages.NEED_ATTRS_IN_TAG_2,
                new Object[] { "member-group", "update, id" }, parent, null);
        }
    }

    /**
     * Collects the subgroups among the members of the item's group.
     */
    public static GroupData[] loadGroupData(GroupItem parent) throws XmlCommandException
    {
        try
        {

            // Needs the parent's group to be loaded already; it is dereferenced directly.
            Group group = parent.myGroup;
            // getting all members of the group
            List members = group.getMembers();
            List subgroups = new ArrayList(members.size());
            for (int j = 0; j < members.size(); j++)
            {
                // Members that are not groups, such as users, are skipped, so the array can be
                // shorter than the member list.
                if (members.get(j) instanceof Group)
                {
                    Group g = (Group) members.get(j);
                    subgroups.add(new GroupData(g.getId(), parent));
                }
            }

            return (GroupData[]) subgroups.toArray(new GroupData[0]);

        }
        catch (PumaException ex)
        {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, parent, ex);
        }
        catch (WpsException ex)
        {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, parent, ex);
        }
    }

    public static String xmlName()
    {
        return "member-group";
    }

    Element export()
    {
        Document document = myParentItem.configData.outputDocument;
        Element e = document.createElement("member-group");
        e.setAttribute("id", myGroupName);
        // Always exports "set", whatever the update field holds.
        e.setAttribute("update", "set");
        return e;
    }

    public String toString()
    {
        // For example, ID "admins" with update "set" gives "[ admins:set ]".
        return "[ " + myGroupName + ":" + update + " ]";
    }
}
