package com.ibm.wps.datastore.ac;

import java.util.Collection;
import java.util.Locale;

/**
 * Specialized interface for Descriptor
 */
public interface ActionSetDescriptor extends ACResource {

    
    /**
     * Methods to access the action set mask
     */
    public void setActions(long actions);

    /**
     * The action set is a long mask, so at most 64 distinct bits fit in it.
     */
    public long getActions();
    
    
    /**
     * Methods to access the unique id
     */
    public void setID(long id);

    public long getID();


    /**
     * Methods to access the flags.
     */
    public int getFlags();
    public void setFlags(int flags);

    
    /**
     * Localized properties. For each localized property there are two methods for
     * accessing it:<br>
     * <ul><li><code>get<user property>(Locale locale)</code>. Returns the localized property for the supplied Locale.</li>
     * <li><code>set<user property>(Locale locale, String name)</code>. Sets the localized property.</li>
     * </ul>
     */
    public Collection getLocales();

    public String getTitle(Locale locale);
    public void   setTitle(Locale locale, String title);

    public String getDescription(Locale locale);
    public void   setDescription(Locale locale, String description);

    
    /**
     * Property that uniquely identifies this resource
     */ 
    public void setName(String name);
    /**
     * The name is the key of ActionSetDescriptorHome.findByUniqueName, and the long ID is the key
     * of findByID.
     */
    public String getName();

}
