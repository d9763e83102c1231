/*
 * Holds a resource id and a collection name as a serializable pair that can be compared and hashed
 * by value. The id is either passed in directly or taken from a Resource, preferring its
 * "jcr:uuid" property and falling back to getId(). Equality compares both fields null-safely. The
 * hash is derived from the toString text, so equal objects hash alike. Every constructor and
 * accessor writes entry and exit trace when tracing is enabled.
 */
package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.websphere.personalization.resources.Resource;

import java.io.Serializable;

public class ResourceInfo implements Serializable
{   
    public String resourceId = null;
    public String collectionName = null;
    
    /**
     * Filled lazily by whichever constructor runs first. Static fields are never serialized, so
     * the transient marker changes nothing.
     */
    private static transient String CLASSNAME = null;
    
    private static final String METHOD_CTOR       = "RuleInfo";
    private static final String METHOD_GETRESOURCE    = "getResourceId";
    private static final String METHOD_SETRESOURCE    = "setResourceId";
    private static final String METHOD_GETCOLLECTION  = "getCollectionName";
    private static final String METHOD_SETCOLLECTION  = "setCollectionName";
    private static final String METHOD_TOSTRING   = "toString";
    private static final String METHOD_HASHCODE   = "hashCode";
    private static final String METHOD_EQUALS     = "equals";

    private static final String STRING_RESID      = "Resource Id = ";
    private static final String STRING_COLLECTION = "; Collection Name = ";

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp\n\n" + 
        "5724-B88\n\n" + 
        "\u00A9 Copyright Example Corp.  2001, 2002";
    
    /**
     * Constructor
     */
     public ResourceInfo(Resource resource, String collectionName)
     {
        // Cache the class name used for trace output.
        if(CLASSNAME == null)
            CLASSNAME = getClass().getName();  

        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, new Object[] {resource, collectionName});

        // The resource must be non-null, because getResourceId dereferences it at once and would
        // throw a NullPointerException.
        this.resourceId = getResourceId(resource);
        this.collectionName = collectionName;
     
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
     }
     
    /**
     * Constructor
     */
     public ResourceInfo(String resourceId, String collectionName)
     {
        // Cache the class name used for trace output.
        if(CLASSNAME == null)
            CLASSNAME = getClass().getName();  
        
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, new Object[] {resourceId, collectionName});

        this.resourceId = resourceId;
        this.collectionName = collectionName;
     
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
     }

    /**
     * Constructor - Creates an object with no resource id or collection name
     */
    public ResourceInfo(){
        // The cast selects the String overload. A bare null would match both the Resource and
        // String constructors, and the call would not compile.
        this((String)null, null);
    }
    
    public String getResourceId()
    {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
            Logger.traceEntry(CLASSNAME, METHOD_GETRESOURCE);
            Logger.traceExit(CLASSNAME, METHOD_GETRESOURCE, resourceId);
        }
    
        return resourceId;
    }
    
    public void setResourceId(String resourceId)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETRESOURCE, resourceId);
            
        this.resourceId = resourceId;
        
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SETRESOURCE);
    }
    
    public String getCollectionName()
    {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
            Logger.traceEntry(CLASSNAME, METHOD_GETCOLLECTION);
            Logger.traceExit(CLASSNAME, METHOD_GETCOLLECTION, collectionName);
        }
    
        return collectionName;
    }
    
    public void setCollectionName(String collectionName)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETCOLLECTION, collectionName);
            
        this.collectionName = collectionName;
        
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SETCOLLECTION);
    }
    
    public String toString()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_TOSTRING);
            
        String result = "";
        // Null fields appear as the text "null". For example, resourceId "r1" with a null
        // collection gives "Resource Id = r1; Collection Name = null".
        result = result + STRING_RESID + resourceId + 
                 STRING_COLLECTION + collectionName;
                     
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_TOSTRING, result);
            
        return result;
    }
    
    public int hashCode()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_HASHCODE);
            
        
        // Equal objects hold equal field values, so they build the same string and get the same
        // hash. Because both fields are public, changing one after the object is used as a hash
        // key changes its hash, and lookups then miss it.
        int hashCode = this.toString().hashCode();
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_HASHCODE, new Integer(hashCode).toString());
            
        return hashCode;
    }
    
    public boolean equals(Object obj)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_EQUALS, obj);
            
        boolean result = false;
        
        // Identity short-circuits the field checks. Any object that is not a ResourceInfo,
        // including null, leaves the result false.
        if(this == obj)
            result = true;
        else if (obj instanceof ResourceInfo){
            // Each field matches when both references are the same (which covers both being null)
            // or when they are equal strings. For example, (null, "c") equals (null, "c") but not
            // ("x", "c").
            if (
                 (resourceId == ((ResourceInfo)obj).resourceId ||
                 (resourceId != null && resourceId.equals(((ResourceInfo)obj).resourceId)))
               &&
                 (collectionName == ((ResourceInfo)obj).collectionName ||
                 (collectionName != null && collectionName.equals(((ResourceInfo)obj).collectionName)))
               )
                result = true;
        }
        
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_EQUALS, new Boolean(result));

        return result;
    }
    
    /**
     * Determine the resource id for the Resource.  If the jcr:uuid
     * property is null or empty, use getId().
     */
    private static String getResourceId(com.ibm.websphere.personalization.resources.Resource resource)
    {
        String id = null;
        // The property value is converted with toString, since get returns an Object. A missing
        // property, or one whose text is empty, falls through to resource.getId(), so the result
        // is null only when getId() returns null.
        Object idObject = resource.get("jcr:uuid");
        
        if (idObject != null)
           id = idObject.toString();

        if (id == null || id.length() == 0)
           id = resource.getId();

        return id;
     }    
}
