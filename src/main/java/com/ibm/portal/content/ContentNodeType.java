package com.ibm.portal.content;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Class to describe or categorize the content element put in a layout
 */
public class ContentNodeType implements Serializable
{

    /**
     * This value is the constant's position in TYPES, and readResolve maps a stream value back
     * through that array. Values must stay 0..4 in the array's order. COMPOSITION reuses the PAGE
     * instance, so it needs no slot of its own.
     */
    private final int iValue;

    // The description of the content type, returned by toString().
    private final String iDescription;

    // Content type 0.
    public final static ContentNodeType PAGE = new ContentNodeType(0, "PAGE");

    // Alias of PAGE.
    public final static ContentNodeType COMPOSITION = PAGE;

    // Content type 1.
    public final static ContentNodeType EXTERNALURL = new ContentNodeType(1, "EXTERNALURL");

    // Content type 2.
    public final static ContentNodeType INTERNALURL = new ContentNodeType(2, "INTERNALURL");

    // Content type 3.
    public final static ContentNodeType LABEL = new ContentNodeType(3, "LABEL");

    // Content type 4.
    public final static ContentNodeType STATICPAGE = new ContentNodeType(4, "STATICPAGE");

    // Array of all possible types
    private final static ContentNodeType TYPES[] = { PAGE, EXTERNALURL, INTERNALURL, LABEL, STATICPAGE };

    /**
     * Private constructor; only the constants of this class are created.
     * 
     * @param iValue int
     * @param iDescription String
     */
    private ContentNodeType(int iValue, String iDescription)
    {
        this.iValue = iValue;
        this.iDescription = iDescription;
    }

    /**
     * This method is overridden because it returns the type identifier string.
     */
    public String toString()
    {
        return iDescription;
    }

    /*
     * Ensure that only the pool instances are returned, especially after deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // A stream value outside 0..4, including a negative one, makes the array access fail. That
        // failure is reported as an InvalidObjectException, so a corrupt stream surfaces as a
        // serialization error.
        try
        {
            //return appropriate instance
            return TYPES[iValue];
        }
        catch (IndexOutOfBoundsException ex)
        {
            throw new InvalidObjectException("ContentNodeType: Invalid ContentNodeType");
        }
    }
}
