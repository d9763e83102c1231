package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;

/**
 * Class to represent a generic row of fields (a tuple, a record)
 * No query access is emulated (it isn't a table) - it is only
 * a row of fields for database access and manipulation in a known
 * row position
 */
public class PrefRow
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
       "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication " +
       "or disclosure restricted by GSA ADP Schedule Contract " +
       "with Examplesoft.";

    ArrayList m_fields;
    
    /**
     * constructor for the empty array
     */
    public PrefRow()
    {
        m_fields = new ArrayList();
    }
    
    /**
     * constructor sharing the fields of another row (not a copy)
     * @param varSrc - row to attach to this row
     */
    public PrefRow(PrefRow varSrc)
    {
        // Shares the source's field list. Changes made through either row are visible in both.
        m_fields = varSrc.m_fields;
    }
    
    /**
     * set the row to be another row (a shallow copy)
     * @param varSrc - the row to place in this one
     */

    public void setRow(PrefRow varSrc)
    {
	    // Shares the list as well; later setField calls affect both rows.
	    m_fields = varSrc.m_fields;
    }    
    
    /**
     * get a specific field from the row
     * @param index - where to get the field
     * @return field
     */
    public PrefField getField(int index)
    {
        return (PrefField) m_fields.get(index);
    }

    /**
     * add a field to the end of the row
     * @param field - the field to add
     */
    public void add(PrefField field)
    {
        m_fields.add(field);        
    }

    /**
     * set a specific field in the row, padding with empty fields if needed
     * @param index - where to set the field
     * @param field - the field to set
     */
    public void setField(int index, PrefField field)
    {
        // fill all empty elements between current end of vector and where adding new
        if(index >= m_fields.size())
        {
            // Every gap is filled with its own empty PrefField. For example, setField(3, f) on an
            // empty row puts three empty fields at 0..2 and f at 3.
            for (int i = m_fields.size(); i < index; i++)
                m_fields.add(new PrefField());

            // add the field at the end
            m_fields.add(field);
            return;
        }
        // An index inside the row replaces that field; the size stays the same.
        m_fields.set(index, field);        
    }
    
    /**
     * count of fields in the row
     * @return number of fields
     */
    public int getSize()
    {
        return m_fields.size();
    }
    
    /**
     * allocate this many fields 
     * @param lFields - to add
     */
    public void reserve(int lFields)
    {
        // Only reserves capacity. getSize is unchanged, so the next setField calls still append.
        m_fields.ensureCapacity(lFields);
    }
}
