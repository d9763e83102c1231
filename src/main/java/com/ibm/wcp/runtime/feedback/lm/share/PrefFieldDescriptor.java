/*
 * Describes one column: table and column name, two type codes, size, updatability, precision and
 * scale. getType returns the Pref type code and getSQLType returns the native one. Both
 * constructors set precision and scale to 0, and only their setters change them afterwards. The
 * copy constructor and copy take all eight fields from the source.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefFieldDescriptor { 
    int             m_iPrefType;
    int             m_iNativeType;
    int             m_size;
    String          m_tableName;
    String          m_name;
    boolean             m_updatable;
    int             m_iPrecision;
    int             m_iScale;

    /**
     * Table and column names stay null here.
     */
    public 
    PrefFieldDescriptor  ()                       
    {
    m_iPrefType = 0;
    m_iNativeType = 0;
    m_size = 0;
    m_updatable = false;

    m_iPrecision = 0; 
    m_iScale = 0; 
    }

    public 
    PrefFieldDescriptor  ( String tableName, String name, int iPrefType, int iNativeType, int iSize, boolean boolUpdatable)  
    {
    m_iPrefType = iPrefType;
    m_iNativeType = iNativeType;
    m_size = iSize;
    m_tableName = tableName;
    m_name = name;
    m_updatable = boolUpdatable;
    m_iPrecision = 0; 
    m_iScale = 0; 
    }

    public 
    PrefFieldDescriptor  ( PrefFieldDescriptor src)    
    {
    copy(src);
    }

    /**
     * Field-by-field copy; the two String fields end up referring to the source's strings.
     */
    public 
    void copy  (PrefFieldDescriptor src)      
    {
    m_iPrefType = src.m_iPrefType;
    m_iNativeType = src.m_iNativeType;
    m_size = src.m_size;
    m_tableName = src.m_tableName;
    m_name = src.m_name;
    m_updatable = src.m_updatable;

    m_iPrecision = src.m_iPrecision;
    m_iScale = src.m_iScale;
    }


    public 
    String getTable()
    {
    return m_tableName; 
    }

    public 
    String getName()
    {
    return m_name; 
    }

    public 
    int getSize()
    {
    return m_size; 
    }

    public 
    int getSQLType()
    {
    return m_iNativeType; 
    }

    public 
    int getType()
    {
    return m_iPrefType; 
    }


    public 
    boolean isUpdatable()
    {
    return m_updatable; 
    }

    public  
    int getPrecision()
    {
    return m_iPrecision; 
    }
    
    public 
    void setPrecision(int iPrecision)
    {
    m_iPrecision = iPrecision; 
    }

    public 
    int getScale()
    {
    return m_iScale; 
    }
    
    public 
    void setScale(int iScale)
    {
    m_iScale = iScale; 
    }


}
