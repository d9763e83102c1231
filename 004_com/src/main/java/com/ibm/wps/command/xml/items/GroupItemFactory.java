/*
 * Connects GroupItem to the generic item machinery through a single shared instance. It creates
 * empty items for parsed elements and delegates the full export list to GroupItem.createAll. It
 * sorts items with sortByReferences, using REF_INFO to give each group's id and the ids of its
 * member groups.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class GroupItemFactory extends ItemFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                         "5724-E76 and 5724-E77, " +
                                         "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final ItemFactory INSTANCE = new GroupItemFactory();

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private GroupItemFactory() {}

    public ConfigItem createItem(final ConfigData configData) throws XmlCommandException {
        return new GroupItem(configData);
    }

    public List createAllItems(final ConfigData configData)
        throws XmlCommandException,com.ibm.wps.command.CommandException,DataBackendException
    {
        return GroupItem.createAll(configData);
    }

    public void sortItems(final List items,final ConfigData cdata) throws DataBackendException {
        sortByReferences(items, REF_INFO, cdata);
    }

    /**
     * Both methods need a resolved myGroup and throw IllegalStateException otherwise, so the items
     * being sorted must come from the backend (for example from createAll).
     */
    private static final ReferenceInfo REF_INFO = new ReferenceInfo()
    {
        public Object getID(final Object obj) {
            final Group grp = ((GroupItem)obj).myGroup;
            if (grp == null) throw new IllegalStateException("Exporting unresolved group");
            return grp.getId();
        }
        
        // Only Group members count as references. A backend PumaException or DataBackendException
        // gives an empty list, so that group is sorted as if it referenced nothing.
        public Collection getReferencedIDs(final Object obj) {
            final Group grp = ((GroupItem)obj).myGroup;
            if (grp == null) throw new IllegalStateException("Exporting unresolved group");
            try {
                final List subgroups = grp.getMembers();
                final int n = subgroups.size();
                if (n == 0) return Collections.EMPTY_LIST;
                final List result = new ArrayList(n);
                // members may also be users; only subgroups are referenced
                for (int i = 0; i < n; i++) {
                    if (subgroups.get(i) instanceof Group) result.add(((Group)subgroups.get(i)).getId());
                }
                return result;
            }
            catch (PumaException ex) {
                return Collections.EMPTY_LIST;
            }
            catch (DataBackendException ex) {
                return Collections.EMPTY_LIST;
            }
        }
    };
}
