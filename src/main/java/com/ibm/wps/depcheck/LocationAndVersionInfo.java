/*
 * Holds a location string and a five-part version taken from ABLE rule data. The location comes
 * from a literal. The label and up to five numeric arguments come from a predicate structure, in
 * the order major, minor, maint, update and service level. Parts that are absent or unreadable
 * stay 0, and toString joins all five with dots.
 */
package com.ibm.wps.depcheck;

import com.ibm.able.data.AbleDataException;
import com.ibm.able.data.AbleLiteral;
import com.ibm.able.data.AblePredicate;

import java.util.Vector;

public class LocationAndVersionInfo
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private String   m_location;
    private String   m_label;
    private int      m_major;
    private int      m_minor;
    private int      m_maint;
    private int      m_update;
    private int      m_serviceLevel;

    /**
     * Package-private, so only code in this package creates instances.
     */
    LocationAndVersionInfo(AbleLiteral anAtom, AblePredicate aStructure)
    {
        try
        {
            m_location = anAtom.getStringValue();
        }
        catch (AbleDataException ade)
        {
            // When the literal's string value can't be read, the location becomes empty instead of
            // failing.
            m_location = "";
        }

        m_label = aStructure.getFunctor();
        m_serviceLevel = 0;
        m_update = 0;
        m_maint = 0;
        m_minor = 0;
        m_major = 0;
        // Arguments after the fifth are ignored; for example, arguments 6, 0, 0, 2 give major 6,
        // minor 0, maint 0, update 2 and service level 0.
        Vector args = aStructure.getArguments();
        int count = args.size();
        if (count > 5)
            count = 5;
        for (int index = 0; index < count; index++)
        {
            // Only AbleDataException is caught, so an argument that isn't an AbleLiteral throws
            // ClassCastException out of the constructor.
            AbleLiteral anObject = (AbleLiteral)args.elementAt(index);
            try
            {
                // A non-numeric argument leaves its part at 0, and the remaining arguments are
                // still read.
                double numValue = anObject.getNumericValue();
                // Fractions are truncated toward zero, so 5.9 becomes 5.
                int intValue = new Double(numValue).intValue();
                if (index == 0)
                {
                    m_major = intValue;
                }
                else if (index == 1)
                {
                    m_minor = intValue;
                }
                else if (index == 2)
                {
                    m_maint = intValue;
                }
                else if (index == 3)
                {
                    m_update = intValue;
                }
                else if (index == 4)
                {
                    m_serviceLevel = intValue;
                }
            }
            catch (AbleDataException ade)
            {
            }
        }
    }

    public String getLocation()
    {
        return m_location;
    }

    public String getLabel()
    {
        return m_label;
    }

    public int getMajor()
    {
        return m_major;
    }

    public int getMinor()
    {
        return m_minor;
    }

    public int getMaint()
    {
        return m_maint;
    }

    public int getUpdate()
    {
        return m_update;
    }

    public int getServiceLevel()
    {
        return m_serviceLevel;
    }

    /**
     * The label is left out; for example, the output is "{Location=/opt/wp, Version=6.0.0.2.0}".
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{Location=");
        buffer.append(getLocation());

        buffer.append(", Version=");
        buffer.append(Integer.toString(getMajor()));
        buffer.append(".");
        buffer.append(Integer.toString(getMinor()));
        buffer.append(".");
        buffer.append(Integer.toString(getMaint()));
        buffer.append(".");
        buffer.append(Integer.toString(getUpdate()));
        buffer.append(".");
        buffer.append(Integer.toString(getServiceLevel()));
        buffer.append("}");
        return buffer.toString();
    }
}
