package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Persistent view of one servlet inside a web module. Every getter and setter works on the wrapped
 * ServletDescriptorDO. Changes reach the backend only when store() is called, and delete() removes
 * the data behind that same object.
 */
public class ServletDescriptor extends BackendObject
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
     * Indices of the localized description entries. They run from 0 to LOD_N_ENTRIES - 1, so
     * adding an entry means raising LOD_N_ENTRIES as well.
     */
    public static final int LOD_TITLE            = 0;
    public static final int LOD_SHORTTITLE       = 1;
    public static final int LOD_DESCRIPTION      = 2;
    public static final int LOD_KEYWORDS         = 3;
    /**
     *A constant indicating the number of localized descriptions
     */
    public static final int LOD_N_ENTRIES        = 4;
    
    /**
     * Same object that setDO hands to the superclass, kept here under its concrete type so its
     * fields can be read without casts.
     */
    private ServletDescriptorDO iServletDescriptorDO;
    
    /**
     * A missing row stays null rather than becoming an empty wrapper, which is how the find
     * methods can return null.
     */
    private static ServletDescriptor convertFind(ServletDescriptorDO aServletDescriptorDO) 
    {
        if (aServletDescriptorDO == null) return null;
        ServletDescriptor servletDescriptor = new ServletDescriptor(aServletDescriptorDO);
        return servletDescriptor;
    }

    /**
     * Never returns null: a null or empty list gives a zero-length array. Otherwise there is one
     * wrapper per element, in list order.
     */
    private static ServletDescriptor[] convertFindAll (List servletDescriptorDOs) 
    {
        ServletDescriptor[] servletDescriptors;
        
        if (servletDescriptorDOs == null || servletDescriptorDOs.size() == 0) 
        {
            servletDescriptors = new ServletDescriptor[0];
        } 
        else 
        {
            servletDescriptors = new ServletDescriptor[servletDescriptorDOs.size()];
            int i=0;
            for (Iterator it = servletDescriptorDOs.iterator(); it.hasNext();) 
            {
                servletDescriptors[i++] = new ServletDescriptor((ServletDescriptorDO) it.next());
            }
        }
        return servletDescriptors;
    }
    
    /**
     * Delivers all ServletDescriptor objects.
     * @return servlet descriptors or empty array if no servlet descriptors
     * @throws com.ibm.wps.util.DataBackendException
     *                 When the findAll of the persistence mechanism fails because of backend error.
     */
    public static ServletDescriptor[] findAll() throws DataBackendException 
    {
        List servletDescriptors = ServletDescriptorPersister.INSTANCE.findAll();    
        return convertFindAll(servletDescriptors);
    }

    /**
     * Delivers all ServletDescriptor objects with isActive set to true.
     * @return servlet descriptors or empty array if no servlet descriptors
     * @throws com.ibm.wps.util.DataBackendException
     *                 When the findAll of the persistence mechanism fails because of backend error.
     */
    public static ServletDescriptor[] findAllActive() throws DataBackendException 
    {
        List servletDescriptors = ServletDescriptorPersister.INSTANCE.findAllActive();  
        return convertFindAll(servletDescriptors);
    }
    
    /**
     * Delivers all ServletDescriptor objects associated to the specified WebModuleDescriptor.
     * @return servlet descriptors or empty array if no servlet descriptors
     * @param aWebModuleDescriptor
     *            The owner.
     * @throws com.ibm.wps.util.DataBackendException
     *                 When the findAll of the persistence mechanism fails because of backend error.
     */
    public static ServletDescriptor[] findAll(WebModuleDescriptor aWebModuleDescriptor) throws DataBackendException 
    {
        // The owner is checked before its object ID is read and passed to the persister.
        BackendObject.checkIsStored(aWebModuleDescriptor);
        List servletDescriptors = ServletDescriptorPersister.INSTANCE.findAllByWebModuleDescriptorOID((ObjectID)aWebModuleDescriptor.getObjectID()); 
        return convertFindAll(servletDescriptors);
    }

    /**
     * Finds a servlet descriptor within a given web module based on a reference ID.
     * @return the servlet or null if none was found
     * @param referenceID
     *           The reference ID
     * @param aWebModuleDescriptor
     *           Web module where to search for the servlet
     * @throws com.ibm.wps.util.DataBackendException
     *                 When the lookup of the persistence mechanism fails because of backend error.
     */
    public static ServletDescriptor findByReferenceID(String referenceID, WebModuleDescriptor aWebModuleDescriptor)
        throws DataBackendException
    {
        // Empty strings are rejected as well as null, although the message mentions only null. A
        // descriptor whose reference ID was set to null therefore cannot be looked up here.
        if (referenceID== null || referenceID.length()==0)
        {
            throw new IllegalArgumentException("The ReferenceID must not be null!");
        }
        
        BackendObject.checkIsStored(aWebModuleDescriptor);
        ServletDescriptorDO aServletDescriptorDO = ServletDescriptorPersister.INSTANCE.findByReferenceID(referenceID, (ObjectID)aWebModuleDescriptor.getObjectID());
        return convertFind(aServletDescriptorDO);
    }
    
    /**
     * Delivers the servlet descriptor object for the specified portlet if it exists.
     *
     * @param aPortletDescriptor the owner to query
     * @return the servlet descriptor or null
     * @throws com.ibm.wps.util.DataBackendException When failing caused by backend error.
     */
    public static ServletDescriptor find(PortletDescriptor aPortletDescriptor) throws DataBackendException
    {
        BackendObject.checkIsStored(aPortletDescriptor);
        // Looks up the servlet ID held by the portlet. The result is null when no descriptor has
        // that ID.
        return ServletDescriptor.find(aPortletDescriptor.getServletDescriptorObjectID());
    }

    /**
     * Delivers the servlet descriptor object with the specified ID if it exists.
     *
     * @param servletDescriptorObjectID the ID to query
     * @return the servlet descriptor or null
     * @throws com.ibm.wps.util.DataBackendException When failing caused by backend error.
     */
    public static ServletDescriptor find(com.ibm.portal.ObjectID servletDescriptorObjectID) throws DataBackendException
    {
        // The public ID type is cast to com.ibm.wps.util.ObjectID, so an ID of any other
        // implementation fails with ClassCastException.
        ServletDescriptorDO servletDescriptorDO = ServletDescriptorPersister.INSTANCE.find((ObjectID)servletDescriptorObjectID);
        return convertFind(servletDescriptorDO);
    }

    /**
     * Finds all entries with a certain markup type.
     * @param aMarkup Markup
     * @return all markup values with the desired markup type
     */
    public static Collection findAllByMarkup(String aMarkup) throws DataBackendException 
    {
        // The markup goes to the persister exactly as given, without the lowercasing the mode
        // methods apply. The persister's collection is returned as is, not wrapped in
        // ServletDescriptor objects.
        if (aMarkup == null || aMarkup.length() == 0)
        {
            throw new IllegalArgumentException("Markup must not be null or empty!");
        }
        return ServletDescriptorPersister.INSTANCE.findAllByMarkup(aMarkup);
    }

//////////////////////////////////////////////////////////////////////////    
// Instance Methods
//////////////////////////////////////////////////////////////////////////    
    
    public void store() throws DataBackendException, ConcurrentModificationException 
    {
        // Writes the whole data object, including markups, init parameters, role links and
        // transport guarantees.
        ServletDescriptorPersister.INSTANCE.store(iServletDescriptorDO);
    }
    
    public void delete() throws DataBackendException, ConcurrentModificationException 
    {
        ServletDescriptorPersister.INSTANCE.delete(iServletDescriptorDO);
    }   

//////////////////////////////////////////////////////////////////////////    
// Constructor Methods
//////////////////////////////////////////////////////////////////////////    
    
    /**
     * Constructor with mandatory fields
     * @param aWebModuleDescriptor
     *          WebModuleDescriptor owning this servlet
     */
    public ServletDescriptor(WebModuleDescriptor aWebModuleDescriptor) 
    {
        // The chained constructor must come first, so the owner is checked only after the empty
        // data object exists. If the owner fails the check, the constructor does not complete.
        this(new ServletDescriptorDO());                
        BackendObject.checkIsStored(aWebModuleDescriptor);
        iServletDescriptorDO.webModuleDescriptorObjectID = (ObjectID)aWebModuleDescriptor.getObjectID();
    }
    
    private ServletDescriptor(ServletDescriptorDO aServletDescriptorDO)
    {
        setDO(aServletDescriptorDO);
    }
    
    protected void setDO(ServletDescriptorDO aServletDescriptorDO) {
        // Both references must point at the same object, because this class reads and writes
        // iServletDescriptorDO while the superclass keeps its own reference.
        super.setDO(aServletDescriptorDO);
        iServletDescriptorDO = aServletDescriptorDO;
    }

//////////////////////////////////////////////////////////////////////////    
// Getter/Setter Methods
//////////////////////////////////////////////////////////////////////////    
    public com.ibm.portal.ObjectID getWebModuleDescriptorObjectID()
    {
        return iServletDescriptorDO.webModuleDescriptorObjectID;
    }
    
    public String getServletName()
    {
        return iServletDescriptorDO.servletName;
    }    
    
    public void setServletName(String name)
    {
        // Null is rejected but an empty name is accepted, unlike setServletMapping.
        if (name == null)
        {
            throw new IllegalArgumentException("Name must not be null!"); 
        }
        
        iServletDescriptorDO.servletName = name;
    }
    
    public String getServletWebXMLName()
    {
        return iServletDescriptorDO.servletWebXMLName;
    }
    
    public void setServletWebXMLName(String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("Web.xml name must not be null!"); 
        }
        
        iServletDescriptorDO.servletWebXMLName = name;
    }
    
    public String getServletMapping()
    {
        return iServletDescriptorDO.servletMapping;
    }
    
    public void setServletMapping(String aMapping)
    {
        // Empty strings are rejected as well as null.
        if (aMapping == null || aMapping.length() == 0)
        {
            throw new IllegalArgumentException("Mapping must not be null or empty string!"); 
        }
        
        iServletDescriptorDO.servletMapping = aMapping;
    }
    
    public boolean isActive()
    {
        return iServletDescriptorDO.isActive;
    }
    
    public void setActive(boolean state)
    {
        iServletDescriptorDO.isActive = state;
    }
  
    public int getWindowStates()
    {
        return iServletDescriptorDO.windowStates;
    }
    
    public void setWindowStates(int states)
    {
        iServletDescriptorDO.windowStates = states;
    }
    
    public int getListeners()
    {
        return iServletDescriptorDO.listeners;
    }
    
    public void setListeners(int listeners)
    {
        iServletDescriptorDO.listeners = listeners;
    }
    
    public int getExpires()
    {
        return iServletDescriptorDO.expires;
    }
    
    public void setExpires(int expiringTime)
    {
        iServletDescriptorDO.expires = expiringTime;
    }
    
    public boolean isShared()
    {
        return iServletDescriptorDO.isShared;
    }
    
    public void setShared(boolean state)
    {
        iServletDescriptorDO.isShared = state;
    }
    
    public String getReferenceID()
    {
        return iServletDescriptorDO.referenceID;
    }

    /**
     * Null is accepted here, but findByReferenceID rejects null and empty IDs, so such a
     * descriptor cannot be found by reference ID.
     */
    public void setReferenceID(String referenceID)
    {
        iServletDescriptorDO.referenceID = referenceID;
    }
    public Integer getMajorVersion()
    {
        return iServletDescriptorDO.majorVersion;
    }

    public void setMajorVersion(Integer majorVersion)
    {
        iServletDescriptorDO.majorVersion = majorVersion;
    }

    public Integer getMinorVersion()
    {
        return iServletDescriptorDO.minorVersion;
    }

    public void setMinorVersion(Integer minorVersion)
    {
        iServletDescriptorDO.minorVersion = minorVersion;
    }

    public String getPreferencesValidator()
    {
        return iServletDescriptorDO.preferencesValidator;
    }
    
    public void setPreferencesValidator(String validator)
    {
        iServletDescriptorDO.preferencesValidator = validator;
    }
    
    /**
     * Gets the fully qualified class name.
     * @return java.lang.String
     */     
    public String getClassName()
    {
        return iServletDescriptorDO.className;
    }
    
    public void setClassName(String aClassName)
    {
        iServletDescriptorDO.className = aClassName;
    }
    

    /**
     * Gets a resource ID of a resource bundle containing the localized content.
     * @return java.lang.String
     */     
    public String getResourceBundle()
    {
        return iServletDescriptorDO.resourceBundle;
    }
    
    public void setResourceBundle(String aResourceBundle)
    {
        iServletDescriptorDO.resourceBundle = aResourceBundle;
    }
    
//////////////////////////////////////////////////////////////////////////
// Mode

    /**
     * Gets all registered modes for a given markup type.
     * @param aMarkup MIME-type/markup type of the content
     * @return an unmodifiable collection of the mode names registered
     * for the given markup type.
     */    
    public Collection getModes(String aMarkup)
    {
        // A fresh set is filled from the keys, so the returned view does not follow later setMode
        // or removeMode calls.
        Set modes = new HashSet();
        
        Iterator iter = iServletDescriptorDO.markupData.keySet().iterator();
        
        while (iter.hasNext())
        {
            ServletDescriptorDO.MapKey key = (ServletDescriptorDO.MapKey)iter.next(); 
            
            // Markups are stored lowercased, so "HTML" and "html" match the same entries. A null
            // aMarkup throws NullPointerException.
            if (key.markup.equals(aMarkup.toLowerCase()))
            {
                modes.add(key.mode);
            }
        }
        
        return Collections.unmodifiableCollection(modes);
    }

    /**
     * Checks, if this portlet supports the provided markup and mode. 
     * @return true, if the provided markup and mode are supported, false, if not. 
     * @param aMarkup MIME-type/markup type of the content.
     * @param aMode mode to be checked.
     * @throws IllegalArgumentException if aMarkup or aMode is empty.  
     */      
    public boolean supportsMode(String aMarkup, String aMode)
    {
        // The markup is lowercased and the mode uppercased, e.g. ("Text/HTML", "view") becomes the
        // key ("text/html", "VIEW"); setMode and removeMode build the same key. Null arguments
        // throw NullPointerException here, and empty ones throw IllegalArgumentException from
        // MapKey.
        ServletDescriptorDO.MapKey key = new ServletDescriptorDO.MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        return iServletDescriptorDO.markupData.containsKey(key);
    }
    
    /**
     * Registers a new supported MIME-type and mode of the content.
     * 
     * @param aMarkup MIME-type/markup type of the content 
     * @param aMode mode to be added 
     */
    public void setMode(String aMarkup, String aMode)
    {      
        ServletDescriptorDO.MapKey key = new ServletDescriptorDO.MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        // Only the key carries meaning. Registering the same pair twice leaves a single entry.
        iServletDescriptorDO.markupData.put(key, Boolean.TRUE);
    }
    
    /**
     * Unregisters an existing supported MIME-type and mode of the content.
     *   
     * @param aMarkup MIME-type/markup type of the content 
     * @param aMode mode to be removed 
     */
    public void removeMode(String aMarkup, String aMode)
    {      
        ServletDescriptorDO.MapKey key = new ServletDescriptorDO.MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        // Removing a pair that was never registered changes nothing.
        iServletDescriptorDO.markupData.remove(key);
    }

//////////////////////////////////////////////////////////////////////////
// Markup

    /**
     * Gets the supported MIME-type/markup of the content.
     * @return an unmodifiable collection of strings of the registered
     * MIME-type/markup types
     */
    public Collection getMarkups()
    {
        // The set collapses a markup registered with several modes into a single entry.
        Set markups = new HashSet();
        
        Iterator iter = iServletDescriptorDO.markupData.keySet().iterator();
        
        while (iter.hasNext())
        {
            ServletDescriptorDO.MapKey key = (ServletDescriptorDO.MapKey)iter.next(); 
            
            markups.add(key.markup);
        }
        
        return Collections.unmodifiableCollection(markups);     
    }
    
    /**
     * Removes an MIME-type/markups type including all modes.
     * @param aMarkup MIME-type/markup type of the content
     */
    public void removeMarkup(String aMarkup)
    {
        // Removes every mode of the markup, going through the iterator while walking the keys
        // rather than through the map.
        Iterator iter = iServletDescriptorDO.markupData.keySet().iterator();
        
        while (iter.hasNext())
        {
            ServletDescriptorDO.MapKey key = (ServletDescriptorDO.MapKey)iter.next();
            
            // Compares against the lowercased markup, matching how setMode stored it.
            if (key.markup.equals(aMarkup.toLowerCase()))
            {
                iter.remove();
            }
        }
    }
    
    /**
     * Removes all markups and all modes.
     */
    public void removeMarkups()
    {
        iServletDescriptorDO.markupData.clear();
    }
    
//////////////////////////////////////////////////////////////////////////
// Init Parameters

    /**
     * Gets the names of all set initialization parameters.
     * @return names of all init parameters
     */
    public Collection getInitParameterNames()
    {
        return iServletDescriptorDO.initParameters.getCleanedSelectors();
    }

    /**
     * Delivers a parameter value for a given name.
     * @param name the name of the parameter
     */    
    public Object getInitParameterValue(String name)
    {
        // The value stored through setInitParameter is returned as is, whatever its type.
        return iServletDescriptorDO.initParameters.getParameterValue(name);
    }
    
    /**
     * Sets a parameter name and value.
     * @param name the parameter name 
     * @param value the corresponding value
     */
    public void setInitParameter(String name, Object value)
    {
        iServletDescriptorDO.initParameters.setParameter(name, value);
    }

    /**
     * Removes a parameter, including all of its values.
     * @param name
     */
    public void removeInitParameter(String name)
    {
        iServletDescriptorDO.initParameters.removeParameter(name);
    }

    /**
     * Removes all InitParameters.
     */
    public void removeInitParameters()
    {
        iServletDescriptorDO.initParameters.removeParameters();
    }
    
//////////////////////////////////////////////////////////////////////////
// Security References

    /**
     * Gets the names of the security-role references of this servlet.
     * The role linked to can be determined using getSecurityRoleLink.
     *
     * @return the security role names
     */
    public Collection getSecurityRoleNames() 
    {
        // Role names are the keys; the linked role for each is read with getSecurityRoleLink.
        return iServletDescriptorDO.securityRoleReferences.keySet();
    }

    /**
     * Gets the the role linked be the provided name. 
     * @param roleName name of the role to retrieve
     * @return the role linked to the provided roleName
     */
    public String getSecurityRoleLink(String roleName) 
    {
        return (String)iServletDescriptorDO.securityRoleReferences.get(roleName);
    }

    /**
     * Sets the role-link for a roleName. If the provided roleMame already exists,
     * the role-link will be overwritten.
     * @param roleName name of the role to set
     * @param roleLink role-link to set
     */
    public void setSecurityRoleLink(String roleName, String roleLink) 
    {
        iServletDescriptorDO.securityRoleReferences.put(roleName, roleLink);
    }

    /**
     * Removes a role reference from this portlet
     * @param roleName
     */
    public void removeSecurityRole(String roleName)
    {
        iServletDescriptorDO.securityRoleReferences.remove(roleName);
    }

    
//////////////////////////////////////////////////////////////////////////
// Transport Guarantees

    /**
     * Gets the transport guarantees allowed for this portlet.
     * @return the transport guarantees allowed for this portlet.
     */
    public Collection getTransportGuarantees() 
    {
        // Only the keys matter; every stored value is true.
        return iServletDescriptorDO.securityConstraints.keySet();
    }


    /**
     * Adds a transport guarantee allowed for this portlet.
     * @param transportGuarantee transport guarantee to add
     */
    public void addTransportGuarantee(String transportGuarantee) 
    {
        // Adding the same guarantee twice keeps one entry.
        iServletDescriptorDO.securityConstraints.put(transportGuarantee, new Boolean(true));
    }

    /**
     * Removes transport guarantees allowed for this portlet. If the 
     * transport guarantee is not supported for this servlet, nothing 
     * happens.
     * @param transportGuarantee transport guarantee to remove
     */
    public void removeTransportGuarantee(String transportGuarantee) 
    {
        iServletDescriptorDO.securityConstraints.remove(transportGuarantee);
    }
    
}
