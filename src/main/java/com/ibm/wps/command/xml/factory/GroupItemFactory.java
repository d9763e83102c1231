/*
 * Builds GroupItem config items for the XML command layer and orders them by the nesting
 * references between groups. createItem wraps config data in a new GroupItem, createAllItems
 * delegates to GroupItem.createAll, and sortItems hands the list to the inherited sortByReferences
 * together with REF_INFO. REF_INFO gives the sort each item's own ID (its group's ID) and the IDs
 * it references (the IDs of its nested member groups, looked up through Puma). Both callbacks need
 * the item's group to be resolved, or they throw IllegalStateException.
 */
package com.ibm.wps.command.xml.factory;

import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.items.GroupItem;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * See {@link #INSTANCE}.
 */
public class GroupItemFactory extends ItemFactory
{
    /**
     * Singleton instance.
     */
    public final static ItemFactory INSTANCE = new GroupItemFactory();

    /**
     * Constructor
     */
    private GroupItemFactory()
    {
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createItem(com.ibm.wps.command.xml.ConfigData)
     */
    public ConfigItem createItem(ConfigData configData) throws XmlCommandException
    {
        // The item is built from the config data alone; no backend lookup happens here.
        return new GroupItem(configData);
    }

    /**
     * @see com.ibm.wps.command.xml.ItemFactory#createAllItems(com.ibm.wps.command.xml.ConfigData)
     */
    public List createAllItems(ConfigData configData) throws XmlCommandException, CommandException, DataBackendException
    {
        // The full list comes from GroupItem.createAll; this factory adds no filtering of its own.
        return GroupItem.createAll(configData);
    }
    
    /**
     * @see com.ibm.wps.command.xml.ItemFactory#sortItems(java.util.List,com.ibm.wps.command.xml.ConfigData)
     */
    public void sortItems(List items, ConfigData cdata) throws DataBackendException
    {
        // The order comes from the two callbacks of REF_INFO, and cdata is passed along to the
        // inherited sort.
        sortByReferences(items, REF_INFO, cdata);
    }
    
    /**
     * One stateless callback object is shared by every sort; each obj it receives must be a
     * GroupItem, otherwise the casts throw ClassCastException.
     */
    private final static ReferenceInfo REF_INFO = new ReferenceInfo()
    {
        /**
         * @see com.ibm.wps.command.xml.ItemFactory.ReferenceInfo#getID(java.lang.Object)
         */
        public Object getID(Object obj)
        {
            // export the ID of this group
            Group grp = ((GroupItem)obj).getGroup();
            // A null group means there is no ID to export, so the method throws
            // IllegalStateException instead of returning an ID.
            if (grp == null) {
                // no chance to export the group, as we don't know the ID
                throw new IllegalStateException("Exporting unresolved group");
            }
            // getReferencedIDs returns IDs of this same kind, which is how the sort links a group
            // to the groups nested in it.
            return grp.getId();            
        }
    
        /**
         * @see com.ibm.wps.command.xml.ItemFactory.ReferenceInfo#getReferencedIDs(java.lang.Object)
         */
        public Collection getReferencedIDs(Object obj)
        {
            // return a list holding the IDs of all nested groups
            Group grp       = ((GroupItem)obj).getGroup();
            GroupItem item = (GroupItem)obj;
            // This check runs before the null-group check. For example, an item with a null group
            // and userCleanup true gets an empty list, while the same item with userCleanup false
            // throws IllegalStateException.
            if(item.configData.userCleanup)
            	return Collections.EMPTY_LIST;

            if (grp == null) {
                // no chance to export the group, as we need the ID
                throw new IllegalStateException("Exporting unresolved group");
            }
            
            // A PumaException or DataBackendException from the lookup is swallowed and yields an
            // empty list, so a failed lookup sorts the item as if it had no nested groups.
            try {
                // findNestedMemberByGroup takes the internal group type, so the portal Group is
                // cast to it; a Group of any other implementation throws ClassCastException here.
                List subgroups = Puma.findNestedMemberByGroup((com.ibm.wps.puma.Group)grp);
                int n = subgroups.size();
                // With no members there is nothing to collect, so the shared empty list is
                // returned without allocating.
                if (n == 0) {
                    return Collections.EMPTY_LIST;
                }
                // n is only an upper bound, because entries that are not Group are skipped. For
                // example, 3 members of which 2 are groups give a result of 2 IDs.
                List result = new ArrayList(n);
                for (int i=0; i<n; i++) {
                    if (subgroups.get(i) instanceof Group) {
                        result.add(((Group)subgroups.get(i)).getId());
                    }
                }
                return result;
            }
            catch (PumaException ex) {
                // no additional references
                return Collections.EMPTY_LIST;
            }
            catch (DataBackendException ex) {
                // no additional references
                return Collections.EMPTY_LIST;
            }
        }
    };
}
