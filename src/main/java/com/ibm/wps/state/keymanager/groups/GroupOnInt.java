/*
 * Represents a group identified only by an integer, wrapped in a serializable IntObjectID whose
 * unique name is the decimal text of that integer. The group places no limit on membership,
 * because contains accepts every ID. The debug dump writes the wrapped ID under "object id", and
 * toString passes the class name and this instance to the shared Helper. The nested IntObjectID
 * serves as its own ObjectID and reports an unspecified resource type.
 */
package com.ibm.wps.state.keymanager.groups;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This {@link Group} implementation is based
 * on an integer ID. It contains every ObjectID.
 */
public class GroupOnInt implements Group, Serializable, DebugParser
{
    private static final long serialVersionUID = 1L;

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected final ObjectID intID;

    public GroupOnInt(int i)
    {
        intID = new IntObjectID(i);
    }

    /**
     * The argument is never examined, so even a null ID counts as contained.
     */
    public boolean contains(ObjectID s) {
        return true;
    }

    public ObjectID getObjectID() {
        return intID;
    }

    public XMLReader getDumpReader(final Map args)
    {
        return new DebugParserBase(this, args)
        {
            // The dumped object argument is ignored, and the ID from the enclosing group is
            // written instead.
            public void dump(Object o) throws SAXException, IOException
            {
                dumpObject("object id", intID);
            }
        };
    }

    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

    /********************************************************************************************
     * Class IntObjectID implements ObjectID
     ********************************************************************************************/
    protected static class IntObjectID implements ObjectID, Serializable
    {
        private static final long serialVersionUID = 1L;

        protected final String uniqueName;

        @Deprecated
        public ResourceType getResourceType()
        {
            return ResourceType.UNSPECIFIED;
        }
        
        public ObjectType getObjectType()
        {
        	// Delegates to the deprecated method, so the object type is also
        	// ResourceType.UNSPECIFIED.
        	return getResourceType();
        }

        public IntObjectID(int iID)
        {
            // The integer becomes its decimal string, so 42 gives the unique name "42" and -3
            // gives "-3".
            uniqueName = String.valueOf(iID);
        }

        public String getUniqueName()
        {
            return uniqueName;
        }

        public ObjectID getObjectID()
        {
            // The ID returns itself, so no separate wrapper object is needed.
            return this;
        }

        public String toString()
        {
            return uniqueName;
        }
    } // eo inner IntObjectID
}
