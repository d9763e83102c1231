/*
 * Holds the stored state of one servlet descriptor in public fields, which ServletDescriptor reads
 * and writes directly instead of through accessors. Markup and mode pairs live as MapKey keys in
 * markupData; ServletDescriptor lower-cases the markup and upper-cases the mode before building
 * each key. clone gives the copy its own four maps, equals compares every field plus the
 * superclass state, and toStringBuffer prints all fields one per line.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.ParameterMap;
import com.ibm.wps.util.ObjectID;

public class ServletDescriptorDO extends DataObject implements DataObject.ParameterDO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76 and " +
                                            "5724-E77, " +
                                            "(C) Copyright IBM Corp. " +
                                            "2001, 2003 - All Rights reserved. " +
                                            "US Government Users Restricted " +
                                            "Rights - Use, duplication " +
                                            "or disclosure restricted by GSA " +
                                            "ADP Schedule Contract with " +
                                            "IBM Corp.";
    
    /**
     * Keeping this value fixed keeps serialized instances readable; changing it makes Java reject
     * streams written with the old value.
     */
    private static final long serialVersionUID = -2387462386492354658L;
    //Javadoc in ServletDescriptor
    public String      servletMapping;
    public String      servletName;
    /**
     * A new descriptor starts inactive with zero window states, listeners and expiry until the
     * setters change them.
     */
    public boolean      isActive                 = false;
    public int         windowStates             = 0;
    public int         listeners                = 0;
    public int         expires                  = 0;
    public boolean isShared = false;
    /**
     * ServletDescriptor's public constructor fills this from the owning web module, after
     * checkIsStored has accepted that module.
     */
    public ObjectID    webModuleDescriptorObjectID = null;
    public String      referenceID = null;
    public Integer     majorVersion                  = null;
    public Integer     minorVersion                  = null;
    public String      preferencesValidator     = null;
    public String      servletWebXMLName        = null;
    public String      className                = null;
    public String      resourceBundle           = null;
    /**
     * This is also the map returned by getParameterData, so the declared DependantMap result and
     * this field are one object.
     */
    public ParameterMap initParameters = new ParameterMap();
    // Markup Data contains the mime-Type/markup names and modes
    // The key is a combination of mime-type/markup name and mode
    public DependantMap markupData = new DependantMap();
    // securityRoleReferences maps the security role names to the roles they are linked to
    public DependantMap securityRoleReferences = new DependantMap();
    // securityConstraints holds the transport guarantees allowed to be used for this portlet
    public DependantMap securityConstraints = new DependantMap();
            
    /**
     * Returns the live init-parameter map rather than a copy, so changes made through it change
     * this object.
     */
    public DependantMap getParameterData()
    {
        return initParameters;
    }

    public void toStringBuffer(StringBuffer buffer)
    {
        // The superclass writes its own fields first; each field below follows on its own line,
        // prefixed by a tab.
        super.toStringBuffer(buffer);
        buffer.append("\tservletMapping: ").append(servletMapping);
        newLine(buffer);
        buffer.append("\tservletName: ").append(servletName);
        newLine(buffer);
        buffer.append("\tservletWebXMLName: ").append(servletWebXMLName);
        newLine(buffer);
        buffer.append("\tisActive: ").append(isActive);
        newLine(buffer);
        buffer.append("\twindowStates: ").append(windowStates);
        newLine(buffer);
        buffer.append("\tlisteners: ").append(listeners);
        newLine(buffer);
        buffer.append("\texpires: ").append(expires);
        newLine(buffer);
        buffer.append("\tisShared: ").append(isShared);
        newLine(buffer);
        buffer.append("\twebModuleDescriptorObjectID: ");
        printOID(webModuleDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\treferenceID: ").append(referenceID);
        newLine(buffer);
        buffer.append("\tmajorVersion: ").append(majorVersion);
        newLine(buffer);
        buffer.append("\tminorVersion: ").append(minorVersion);
        newLine(buffer);
        buffer.append("\tclassName: ").append(className);
        newLine(buffer);
        buffer.append("\tresourceBundle: ").append(resourceBundle);
        newLine(buffer);
        // The maps print through their own toString, so markupData keys appear in MapKey form,
        // such as "VIEW(text/html)".
        buffer.append("\tmarkupData: ").append(markupData);
        newLine(buffer);
        buffer.append("\tinitParameters: ").append(initParameters);
        newLine(buffer);
        buffer.append("\tpreferencesValidator: ").append(preferencesValidator);
        newLine(buffer);
        buffer.append("\tsecurityRoleReferences: ").append(securityRoleReferences);
        newLine(buffer);
        buffer.append("\tsecurityConstraints: ").append(securityConstraints);
        newLine(buffer);
    }
    
    public Object clone()
    {
        // super.clone copies field references. All four maps are therefore replaced by their own
        // clones, so changing modes, init parameters or security data on the copy leaves
        // the original untouched.
        ServletDescriptorDO newDO = (ServletDescriptorDO)super.clone();
        // The maps start non-null but the fields are public and can be set to null; a null map
        // stays null in the copy. After super.clone the copy's field and this object's field point
        // to the same map, so cloning this object's map is equivalent.
        if (newDO.markupData != null)
        {
            newDO.markupData = (DependantMap)markupData.clone();
        }
        if (newDO.initParameters != null)
        {
            newDO.initParameters = (ParameterMap)initParameters.clone();
        }
        if (newDO.securityRoleReferences != null)
        {
            newDO.securityRoleReferences = (DependantMap)securityRoleReferences.clone();
        }
        if (newDO.securityConstraints != null)
        {
            newDO.securityConstraints = (DependantMap)securityConstraints.clone();
        }
        return newDO;
    }
    
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof ServletDescriptorDO))
        {
            return false;
        }
        ServletDescriptorDO other = (ServletDescriptorDO) obj;
        // Fields of the superclass are compared by super.equals; the four maps are compared as
        // whole maps, so two descriptors differing only in one mode or init parameter are not
        // equal.
        return super.equals(obj)
            && equal(servletMapping, other.servletMapping)
            && equal(servletName, other.servletName)
            && equal(servletWebXMLName, other.servletWebXMLName)
            && isActive == other.isActive
            && windowStates == other.windowStates
            && listeners == other.listeners
            && expires == other.expires
            && isShared == other.isShared
            && equal(webModuleDescriptorObjectID, other.webModuleDescriptorObjectID)
            && equal(referenceID, other.referenceID)
            && equal(majorVersion, other.majorVersion)
            && equal(minorVersion, other.minorVersion)
            && equal(preferencesValidator, other.preferencesValidator)
            && equal(className, other.className)
            && equal(resourceBundle, other.resourceBundle)
            && equal(markupData, other.markupData)
            && equal(initParameters, other.initParameters)
            && equal(securityRoleReferences, other.securityRoleReferences)
            && equal(securityConstraints, other.securityConstraints);
    }

///////////////////////////////////////////////////////////////////////////
// MapKey Class Needed for DependantMap Mode/Markup Data
///////////////////////////////////////////////////////////////////////////

    public final static class MapKey
    {
        public final String markup;
        public final String mode;
        
        /**
         * Empty or null parts are rejected, but case is kept as given. Lookups only match when
         * callers normalise the same way, as ServletDescriptor does: setMode("Text/HTML", "view")
         * stores MapKey("text/html", "VIEW"), which supportsMode("TEXT/html", "View") then finds.
         */
        public MapKey(String markup, String mode)
        {
            if (markup == null || markup.length() == 0)
            {
                throw new IllegalArgumentException("Markup must not be null or empty String!");
            }
            if (mode == null || mode.length() == 0)
            {
                throw new IllegalArgumentException("Mode must not be null or empty String!");
            }
            this.markup = markup;
            this.mode = mode;
        }
        
        public boolean equals(Object obj)
        {
            if (!(obj instanceof MapKey))
            {
                return false;
            }
            MapKey other = (MapKey) obj;
            // Both fields are non-null by construction, so two keys are equal exactly when markup
            // and mode strings match.
            return equal(markup, other.markup) && equal(mode, other.mode);
        }
        
        public int hashCode()
        {
            // Equal keys give equal hashes, as HashMap-style lookup needs. Swapping markup and
            // mode gives the same hash, but equals still tells such keys apart.
            return markup.hashCode() ^ mode.hashCode();
        }
        
        public String toString()
        {
            // Renders as mode followed by markup in parentheses, for example "VIEW(text/html)".
            return new StringBuffer().append(mode).append("(").append(markup).append(")").toString();
        }
    }
}
