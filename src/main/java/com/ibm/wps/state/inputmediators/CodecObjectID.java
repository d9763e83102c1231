/*
 * Identifies a codec by its name string alone, reporting itself as a virtual resource and as its
 * own object ID. Equality and hashing use only the name, so two instances built from the same name
 * act as the same hash map key. The debug dump writes the name as an attribute of an "id" element.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link com.ibm.portal.ObjectID} of a codec, identified by its name.
 */
public class CodecObjectID implements ObjectID, Serializable, DebugParser
{
    /** Serial version. */
    private static final long serialVersionUID = 1L;
    
    /** The copyright notice. */
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008" + 
        " - All Rights reserved." +
        " US Government Users Restricted Rights -" + 
        " Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /** Used codec identification. */
    protected final String name;
    
    public CodecObjectID(String aName)
    {
        // The name is not checked for null; a null name makes hashCode throw a
        // NullPointerException, and so does equals against any other CodecObjectID.
        name = aName;        
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ObjectID#getObjectType()
     */
    public ObjectType getObjectType()
    {
        // The object type is the same virtual resource type as getResourceType returns.
        return getResourceType();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ObjectID#getResourceType()
     * @deprecated
     */
    @Deprecated
    public ResourceType getResourceType()
    {
        return ResourceType.VIRTUAL;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ObjectID#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return this;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.UniqueNameObject#getUniqueName()
     */
    public String getUniqueName()
    {
        return name;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map localMapper)
    {
        return new DebugParserBase(this, localMapper)
        {
            public void dump(final Object obj) throws SAXException, IOException
			{
                // Clearing first keeps attributes left from earlier elements out of this one, so
                // the element carries only the name.
                clearAttributes();
                addAttribute("name", name);
                element("id", attributes);
			}
        };
    }    

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object anObject)
    {
        final boolean rc;

        // The identity check returns true before the name is touched.
        if (this == anObject)
        {
            rc = true;
        }
        else if (anObject instanceof CodecObjectID)
        {
            rc = name.equals(((CodecObjectID) anObject).name);
        }
        else
        {
            rc = false;
        }

        return rc;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Hashing the name alone keeps hashCode consistent with equals, e.g. two IDs named
        // "resource" share one hash bucket.
        return name.hashCode();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return (Helper.toString(getClass().getName(), this));
    }
}
