/*
 * Holds one user-session record as public fields: the owning user's ID, the markup string, and a
 * map of per-node component state whose values are ComponentStateDO entries. The persister copies
 * the two scalar fields to and from columns and treats the map as dependant rows. UserSession
 * reads and edits the same fields directly. equals and toStringBuffer extend the base versions
 * with these three fields.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

public class UserSessionDO extends DataObject
{

    // /////////////////////////////////////////////////////////////////
    // Public attributes //
    // /////////////////////////////////////////////////////////////////

    public ObjectID userDescriptorObjectID = null;
    public String markup = null;
    /**
     * Created non-null along with the object, so accessors can call get and put on a fresh DO
     * without a null check.
     */
    public DependantMap componentInstanceState = new DependantMap();

    // /////////////////////////////////////////////////////////////////
    // Constructors //
    // /////////////////////////////////////////////////////////////////

    public UserSessionDO()
    {
    }

    public UserSessionDO(ObjectID aUserDescriptorObjectID, String aMarkup)
    {
        // Fills only the user and the markup; the component map stays empty.
        this.userDescriptorObjectID = aUserDescriptorObjectID;
        this.markup = aMarkup;
    }

    // /////////////////////////////////////////////////////////////////
    // Public functions - Object overwrite //
    // /////////////////////////////////////////////////////////////////

    public void toStringBuffer(StringBuffer buffer)
    {
        // Writes the base output first, then one tab-indented line per field. The map is appended
        // through its own string form.
        super.toStringBuffer(buffer);
        buffer.append("\tuserDescriptorObjectID: ");
        printOID(this.userDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tmarkup: ").append(this.markup);
        newLine(buffer);
        buffer.append("\tcomponentInstanceState: ").append(this.componentInstanceState);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof UserSessionDO))
            return false;
        UserSessionDO other = (UserSessionDO) obj;
        // Requires the base fields to match, as well as the user, the markup and the whole
        // component map, each compared through equal.
        return super.equals(obj) && equal( this.userDescriptorObjectID, other.userDescriptorObjectID)
                && equal( this.markup, other.markup)
                && equal( this.componentInstanceState, other.componentInstanceState);
    }

    // /////////////////////////////////////////////////////////////////
    // Public static class to map component state to a DO //
    // /////////////////////////////////////////////////////////////////

    public static class ComponentStateDO
    {

        /**
         * The defaults of null and -1 are the same values UserSession's getters return for a node
         * without an entry. A new entry therefore looks like a missing one until a field is set.
         */
        public ObjectID selectionOID = null;
        public int state = -1;
        public int mode = -1;

        public String toString()
        {
            StringBuffer buffer = new StringBuffer(super.toString());
            buffer.append(StringUtils.lineSeparator);
            buffer.append("\tselectionOID: ").append(this.selectionOID)
                    .append(StringUtils.lineSeparator);
            buffer.append("\tstate: ").append(this.state).append(StringUtils.lineSeparator);
            buffer.append("\tmode: ").append(this.mode).append(StringUtils.lineSeparator);
            return buffer.toString();
        }

        /**
         * Compares all three fields: the selection through equal, and state and mode by value.
         */
        public boolean equals(Object obj)
        {
            if (!(obj instanceof ComponentStateDO))
                return false;
            ComponentStateDO other = (ComponentStateDO) obj;
            return equal(this.selectionOID, other.selectionOID) && this.state == other.state
                    && this.mode == other.mode;
        }

    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 4356456456456456203L;

}
