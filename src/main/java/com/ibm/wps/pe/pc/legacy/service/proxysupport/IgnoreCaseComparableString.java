/*
 * Wraps a String so that equality and hashing ignore case, which lets it serve as a
 * case-insensitive key in hash tables. The wrapped String can be replaced after construction.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.Serializable;

/**
 * A String wrapper whose equality and hash code ignore case.
 */
public class IgnoreCaseComparableString implements Serializable
{
    private String m_string;
    
    public IgnoreCaseComparableString(String s)
    {
        m_string = s;
    }

    public void setString(String s)
    {
        m_string = s;
    }

    public boolean equals(Object o)
    {
        // Compares against o's toString(), so a plain String with the same letters in any case
        // also counts as equal here.
        return m_string.equalsIgnoreCase(o.toString());
    }

    public int hashCode()
    {
        // Only the length and the first two lower-cased characters feed the hash, so case variants
        // hash alike. For "Hi": 2 + 104*256 = 26626, then + 105*256 = 53506.
        int h, i;
        
        h = m_string.length();
                        
        // Hash on the length and the first two characters, lower-cased
        if (h > 0)
        {
            i = (int)Character.toLowerCase(m_string.charAt(0));
            h = h + i*256;
            if (m_string.length() > 1)
            {
                i = (int)Character.toLowerCase(m_string.charAt(1));
                h = h + i*256;
            }
        }
        return h;
    }

    public Object clone()
    {
        return new IgnoreCaseComparableString(m_string);
    }

    public String toString()
    {
        return m_string;
    }

    // Test/example routine
    public static void main(String args[])
    {
        IgnoreCaseComparableString s1 = new IgnoreCaseComparableString("hello");
        IgnoreCaseComparableString s2 = new IgnoreCaseComparableString("HELLO");
        
        Object o1 = s1;
        Object o2 = s2;
        // Prints true, since equality ignores case.
        System.out.println("+++result is " + o1.equals(o2));

    }

}
