package com.ibm.wps.command.xml.items;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds a static representation of a ConfigItem set. For every reference an
 * update attribute will be stored together with its name.
 * 
 */

public class GroupData extends AbstractUpdatableData
{

    public String myGroupName;

    ConfigItem myParentItem = null;

    /**
     * ctor of a single updatable data, used internally for computations
     * 
     * @param id
     *            the name to uniquely identify the item.
     */
    private GroupData(String id)
    {
        // The parent item stays null here, and export() needs it.
        myGroupName = id;
    }

    /**
     * ctor of a single updatable data, used when created inside objects
     * 
     * @param id
     *            the name to uniquely identify the item.
     */
    public GroupData(String id, GroupItem referencingItem)
    {
        this(id);
        // A null referencing item leaves myParentItem unset, and such an entry cannot be exported.
        if (referencingItem != null)
        {
            myParentItem = referencingItem;
        }
    }

    /**
     * init the groups which all members are referred in a member tag
     */
    static GroupData[] initGroupData(Element element, ConfigItem configItem)
            throws XmlFormatException
    {
        List children = XmlUtils.getChildrenByTagName(element,
                "member-group");
        List groupDataOfChildren = new ArrayList(children.size());
        for (Iterator iter = children.iterator(); iter.hasNext();)
        {
            Element child = (Element) iter.next();
            // Any member-group child that lacks id or update throws, which aborts the whole array.
            groupDataOfChildren.add(new GroupData(child, configItem));
        }
        return (GroupData[]) groupDataOfChildren.toArray(new GroupData[0]);
    }

    /**
     * fill out the group object.
     */
    public GroupData(Element xmlNode, ConfigItem parentNode)
            throws XmlFormatException
    {
        myParentItem = parentNode;
        // get the update handler for normal groups
        update = AbstractConfigItem
                .getAttributeString(xmlNode, "update");
        // get the name and we are done
        myGroupName = AbstractConfigItem.getAttributeString(xmlNode,
                "id");

        // Both id and update are mandatory on a member-group tag. Without update, no action could
        // be applied to the reference.
        if (myGroupName == null || update == null)
            throw new XmlFormatException(
                    XmlCommandMessages.NEED_ATTRS_IN_TAG_2, new Object[] {
                            "member-group",
                            "update, id" },
                    parentNode, null);
    }

    /**
     * class method to load a collection of group data for a group item. the
     * references are part of the resource definition.
     * 
     * @param groupItem
     *            the group reference to handle
     * @return GroupData[] an array containing the reference names.
     */
    public static GroupData[] loadGroupData(GroupItem groupItem)
            throws XmlCommandException
    {
        try
        {
            Group group = groupItem.myGroup;
            List members = ((com.ibm.wps.puma.Group) group).getMembers();
            List subgroups = new ArrayList(members.size());
            for (Iterator iter = members.iterator(); iter.hasNext();)
            {
                Object member = iter.next();
                // only groups are kept as member groups
                if (member instanceof Group)
                {
                    // Only members that are groups are kept. Other member kinds, such as users,
                    // are skipped.
                    Group subgroup = (Group) member;
                    // Only the subgroup id is stored, and update stays unset for loaded data.
                    subgroups.add(new GroupData(subgroup.getId(), groupItem));
                }
            }
            return (GroupData[]) subgroups.toArray(new GroupData[0]);
        } catch (PumaException ex)
        {
            // PumaException and WpsException both map to the same message, with the original
            // exception kept as the cause.
            throw new XmlCommandException(
                    XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, groupItem,
                    ex);
        } catch (WpsException ex)
        {
            throw new XmlCommandException(
                    XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, groupItem,
                    ex);
        }
    }

    /**
     * get the XML tag name for the group data
     * 
     * @return String the tag name
     */
    public static String xmlName()
    {
        return "member-group";
    }

    /**
     * get the XML export defintion for the yet loaded data.
     */
    Element export()
    {
        // The element is created in the parent item's output document, so myParentItem must be
        // set.
        Document doc = myParentItem.configData.outputDocument;
        Element export = doc.createElement("member-group");
        export.setAttribute("id", myGroupName);
        setExportAction(export);
        return export;
    }

    /**
     * get the key of the object, which is equal for the internal and external
     * object if both are the same
     */
    Object getKey()
    {
        // Internal and external entries are matched by group id only, so two entries with the same
        // id count as the same reference.
        return myGroupName;
    }

    /** for this type of data clearAllData has nothing to do */
    void clearAllData()
    {}

    /**
     * view action for a group reference element
     */
    public String toString()
    {
        return new StringBuffer().append("[ ").append(myGroupName).append(":")
                .append(update).append(" ]").toString();
    }
}
