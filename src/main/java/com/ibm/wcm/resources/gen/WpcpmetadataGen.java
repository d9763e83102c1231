/*
 * Holds one row of the WPCPMETADATA table as a bean that implements the Resource interface. Each
 * mapped column gets a field with a getter, and every column except the key also gets a setter.
 * PROPERTY_COLUMN_MAP, returned by getPropertyColumnMap, gives each property's qualified column
 * and Java type name. The key WPCPGuid is set only at construction and is exposed both by
 * getWPCPGuid and by getId. Values that are not columns go in a separate name-to-value table
 * created on the first put, so get, remove and keys all handle that table being absent.
 */
package com.ibm.wcm.resources.gen;

import com.ibm.websphere.personalization.resources.Resource;

/**
 *
 * WpcpmetadataGen entity for table : WPCPMETADATA
 */
public class WpcpmetadataGen implements Resource
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Each row is a triple of bean property name, table-qualified column name, and the fully
     * qualified Java class name of the value; for example activationDate maps to
     * WPCPMETADATA.WPCPACTIVATION holding java.sql.Timestamp. Property names match the accessor
     * names here after capitalising the first letter, such as title to getTitle or projectID to
     * getProjectID; WPCPGuid already starts in upper case and has only a getter.
     */
    private static final String[][] PROPERTY_COLUMN_MAP = {
        {"activationDate","WPCPMETADATA.WPCPACTIVATION", java.sql.Timestamp.class.getName(), },
        {"configField1","WPCPMETADATA.WPCPCFGFLD1", java.lang.String.class.getName(), },
        {"configField10","WPCPMETADATA.WPCPCFGFLD10", java.lang.String.class.getName(), },
        {"configField2","WPCPMETADATA.WPCPCFGFLD2", java.lang.String.class.getName(), },
        {"configField3","WPCPMETADATA.WPCPCFGFLD3", java.lang.String.class.getName(), },
        {"configField4","WPCPMETADATA.WPCPCFGFLD4", java.lang.String.class.getName(), },
        {"configField5","WPCPMETADATA.WPCPCFGFLD5", java.lang.String.class.getName(), },
        {"configField6","WPCPMETADATA.WPCPCFGFLD6", java.lang.String.class.getName(), },
        {"configField7","WPCPMETADATA.WPCPCFGFLD7", java.lang.String.class.getName(), },
        {"configField8","WPCPMETADATA.WPCPCFGFLD8", java.lang.String.class.getName(), },
        {"configField9","WPCPMETADATA.WPCPCFGFLD9", java.lang.String.class.getName(), },
        {"creationDate","WPCPMETADATA.WPCPCREATIONDT", java.sql.Timestamp.class.getName(), },
        {"creator","WPCPMETADATA.WPCPCREATOR", java.lang.String.class.getName(), },
        {"deleted","WPCPMETADATA.WPCPDELETED", java.lang.String.class.getName(), },
        {"description","WPCPMETADATA.WPCPDESCRIPT", java.lang.String.class.getName(), },
        {"expirationDate","WPCPMETADATA.WPCPEXPIRATION", java.sql.Timestamp.class.getName(), },
        {"WPCPGuid","WPCPMETADATA.WPCPGUID", java.lang.String.class.getName(), },
        {"keywords","WPCPMETADATA.WPCPKEYWORDS", java.lang.String.class.getName(), },
        {"language","WPCPMETADATA.WPCPLANGUAGE", java.lang.String.class.getName(), },
        {"lastModified","WPCPMETADATA.WPCPLASTMODIFY", java.sql.Timestamp.class.getName(), },
        {"modifier","WPCPMETADATA.WPCPMODIFIER", java.lang.String.class.getName(), },
        {"projectID","WPCPMETADATA.WPCPPROJECTID", java.lang.String.class.getName(), },
        {"resourceCollection","WPCPMETADATA.WPCPRESOURCECOL", java.lang.String.class.getName(), },
        {"title","WPCPMETADATA.WPCPTITLE", java.lang.String.class.getName(), },
        {"type","WPCPMETADATA.WPCPTYPE", java.lang.String.class.getName(), },
        {"versionID","WPCPMETADATA.WPCPVERSIONID", java.lang.String.class.getName(), },
        {"workspace","WPCPMETADATA.WPCPWORKSPACE", java.lang.String.class.getName(), }
    };

    /**
     * Every mapped field starts as null, so a bean built by either constructor reports null for
     * each column until a setter fills it. The four Timestamp fields use the SQL timestamp type
     * that the column map lists for them.
     */
    protected java.sql.Timestamp activationDate = null;
    protected String configField1 = null;
    protected String configField10 = null;
    protected String configField2 = null;
    protected String configField3 = null;
    protected String configField4 = null;
    protected String configField5 = null;
    protected String configField6 = null;
    protected String configField7 = null;
    protected String configField8 = null;
    protected String configField9 = null;
    protected java.sql.Timestamp creationDate = null;
    protected String creator = null;
    protected String deleted = null;
    protected String description = null;
    protected java.sql.Timestamp expirationDate = null;
    /**
     * Key of the row; unlike the other columns it has no setter, so only the one-argument
     * constructor can give it a value.
     */
    protected String WPCPGuid = null;
    protected String keywords = null;
    protected String language = null;
    protected java.sql.Timestamp lastModified = null;
    protected String modifier = null;
    protected String projectID = null;
    protected String resourceCollection = null;
    protected String title = null;
    protected String type = null;
    protected String versionID = null;
    protected String workspace = null;
    /**
     * Extra named values outside the table columns; stays null until the first put, so beans that
     * never store one never allocate a table.
     */
    protected java.util.Hashtable dynamicProperties;

    /**
     * Leaves every field null, including the key, so getId returns null for a bean made this way.
     */
    public WpcpmetadataGen()    {	}

    /**
     * Sets only the key; all other columns stay null.
     */
    public WpcpmetadataGen( String key ) 
    {
        this.WPCPGuid = key;
    }

    /**
     * retrieves the key of this resource
     */
    public String getId() 
    {
        // Returns the key unchanged when set, since toString on a String yields the same value,
        // and returns null instead of throwing when the bean was built without a key.
        return this.WPCPGuid != null ? this.WPCPGuid.toString() : null ;
    }

    public java.sql.Timestamp getActivationDate() 
    {
        return this.activationDate;
    }

    public void setActivationDate( java.sql.Timestamp value ) 
    {
        this.activationDate = value;
    }

    public String getConfigField1() 
    {
        return this.configField1;
    }

    public void setConfigField1( String value ) 
    {
        this.configField1 = value;
    }

    public String getConfigField10() 
    {
        return this.configField10;
    }

    public void setConfigField10( String value ) 
    {
        this.configField10 = value;
    }

    public String getConfigField2() 
    {
        return this.configField2;
    }

    public void setConfigField2( String value ) 
    {
        this.configField2 = value;
    }

    public String getConfigField3() 
    {
        return this.configField3;
    }

    public void setConfigField3( String value ) 
    {
        this.configField3 = value;
    }

    public String getConfigField4() 
    {
        return this.configField4;
    }

    public void setConfigField4( String value ) 
    {
        this.configField4 = value;
    }

    public String getConfigField5() 
    {
        return this.configField5;
    }

    public void setConfigField5( String value ) 
    {
        this.configField5 = value;
    }

    public String getConfigField6() 
    {
        return this.configField6;
    }

    public void setConfigField6( String value ) 
    {
        this.configField6 = value;
    }

    public String getConfigField7() 
    {
        return this.configField7;
    }

    public void setConfigField7( String value ) 
    {
        this.configField7 = value;
    }

    public String getConfigField8() 
    {
        return this.configField8;
    }

    public void setConfigField8( String value ) 
    {
        this.configField8 = value;
    }

    public String getConfigField9() 
    {
        return this.configField9;
    }

    public void setConfigField9( String value ) 
    {
        this.configField9 = value;
    }

    public java.sql.Timestamp getCreationDate() 
    {
        return this.creationDate;
    }

    public void setCreationDate( java.sql.Timestamp value ) 
    {
        this.creationDate = value;
    }

    public String getCreator() 
    {
        return this.creator;
    }

    public void setCreator( String value ) 
    {
        this.creator = value;
    }

    public String getDeleted() 
    {
        return this.deleted;
    }

    public void setDeleted( String value ) 
    {
        this.deleted = value;
    }

    public String getDescription() 
    {
        return this.description;
    }

    public void setDescription( String value ) 
    {
        this.description = value;
    }

    public java.sql.Timestamp getExpirationDate() 
    {
        return this.expirationDate;
    }

    public void setExpirationDate( java.sql.Timestamp value ) 
    {
        this.expirationDate = value;
    }

    public String getWPCPGuid() 
    {
        return this.WPCPGuid;
    }

    public String getKeywords() 
    {
        return this.keywords;
    }

    public void setKeywords( String value ) 
    {
        this.keywords = value;
    }

    public String getLanguage() 
    {
        return this.language;
    }

    public void setLanguage( String value ) 
    {
        this.language = value;
    }

    public java.sql.Timestamp getLastModified() 
    {
        return this.lastModified;
    }

    public void setLastModified( java.sql.Timestamp value ) 
    {
        this.lastModified = value;
    }

    public String getModifier() 
    {
        return this.modifier;
    }

    public void setModifier( String value ) 
    {
        this.modifier = value;
    }

    public String getProjectID() 
    {
        return this.projectID;
    }

    public void setProjectID( String value ) 
    {
        this.projectID = value;
    }

    public String getResourceCollection() 
    {
        return this.resourceCollection;
    }

    public void setResourceCollection( String value ) 
    {
        this.resourceCollection = value;
    }

    public String getTitle() 
    {
        return this.title;
    }

    public void setTitle( String value ) 
    {
        this.title = value;
    }

    public String getType() 
    {
        return this.type;
    }

    public void setType( String value ) 
    {
        this.type = value;
    }

    public String getVersionID() 
    {
        return this.versionID;
    }

    public void setVersionID( String value ) 
    {
        this.versionID = value;
    }

    public String getWorkspace() 
    {
        return this.workspace;
    }

    public void setWorkspace( String value ) 
    {
        this.workspace = value;
    }

    /**
     * Returns null both when no dynamic value was ever stored and when the name is absent, so a
     * caller cannot tell the two cases apart. Once the table exists, a null name throws
     * NullPointerException from Hashtable.
     */
    public Object get( String name ) 
    {
        if ( this.dynamicProperties != null )
            return this.dynamicProperties.get( name );
        else
            return null;
    }

    /**
     * Creates the table on the first call, then stores or replaces the value for the name.
     * Hashtable accepts neither null keys nor null values, so passing either throws
     * NullPointerException; to clear an entry, call remove instead.
     */
    public void put( String name, Object value )
    {
        if ( this.dynamicProperties == null )
            this.dynamicProperties =  new java.util.Hashtable();
 
        this.dynamicProperties.put(name, value);
    }

    /**
     * Does nothing when no dynamic value has been stored yet, so removing from a fresh bean does
     * not fail.
     */
    public void remove( String name )
    {
        if ( this.dynamicProperties != null ) 
            this.dynamicProperties.remove( name );
    }

    /**
     * Hands back an empty enumeration from a new Vector when the table was never created, so
     * callers can loop without a null check. Otherwise it enumerates only the current dynamic
     * names, not the mapped column properties.
     */
    public java.util.Enumeration keys()
    {
        if ( this.dynamicProperties != null )
            return this.dynamicProperties.keys(); 
        else 
            return (new java.util.Vector()).elements();
    }

    /**
     * Returns the shared static array itself, not a copy, so any change a caller makes to it is
     * seen by every later caller.
     */
    public static String[][] getPropertyColumnMap() {
        return PROPERTY_COLUMN_MAP;
    }
}
