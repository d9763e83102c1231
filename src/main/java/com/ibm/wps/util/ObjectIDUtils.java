package com.ibm.wps.util;

import com.ibm.portal.ObjectID;

/**
 * A collection of static, <code>ObjectID</code>-related utility methods.
 * <p>
 * @see com.ibm.portal.ObjectID
 */
public final class ObjectIDUtils
{
    /** Predefined value used to dump null references. */
    private static final String NULL = "<null>";
    
    /**
     * Appends a text representation of the passed <code>ObjectID</code> to the passed buffer.
     * @param objectID The object to be dumped. May be <code>null</code>
     * @param sb The buffer into which to write the dumped data.
     */
    public static void dump( ObjectID objectID, StringBuffer sb )
    {
        // Goes through dump(ObjectID), so a null id appends "<null>" instead of throwing; a null
        // buffer still throws NullPointerException.
        sb.append( dump( objectID ) );
    }

    /**
     * Appends a text representation of the passed <code>ObjectID</code> to the passed buffer.
     * @param objectID The object to be dumped. May be <code>null</code>
     * @param sb The buffer into which to write the dumped data.
     */
    public static void dump( ObjectID objectID, StringBuilder sb )
    {
        // Same as the StringBuffer overload, for StringBuilder callers.
        sb.append( dump( objectID ) );
    }
        
    /**
     * Returns textual representation of the <code>ObjectID</code> as a <code>String</code>.
     * @param objectID The object to be dumped. May be <code>null</code>.
     *  
     * @return Returns <code>"&lt;null&gt;"</code> if <code>objectID</code> is null
     */
    public static String dump( ObjectID objectID )
    {
		// Checked first because calling toString on a null reference would throw
		// NullPointerException.
		if (objectID == null)
        {
            return NULL;
        }

        return objectID.toString();
    }
}
