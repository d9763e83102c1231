package com.ibm.wps.datastore.ac;

import java.util.Collection;
import java.util.Locale;

/**
 * Specialized interface for Descriptor
 */
public interface ActionDescriptor extends ACResource {

    /**
     * A String constant in an interface is compiled into every class that references it.
     */
    public static final String COPYRIGHT = "xyz";
    

    /**
     * Methods to access the unique id
     */
    public void setID(long id);

    public long getID();

    /**
     * Methods to access the descriptor flags.
     * The flags allow you to specify additional information about the action in the context of the
     * portal.
     */
    public void setFlags(int flags);

    public int getFlags();
    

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
     * The name is the key of ActionDescriptorHome.findByName, and the long ID is the key of
     * findByID.
     */
    public String getName();

}
