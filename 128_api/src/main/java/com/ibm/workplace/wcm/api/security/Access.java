/*
 * Defines access levels as constants, each with a fixed integer code that getValue returns and
 * lookup maps back to its constant.
 */
package com.ibm.workplace.wcm.api.security;

/**
 * Access levels.
 *
 */
public enum Access
{
    USER (0),
    CONTRIBUTOR (1),
    EDITOR (2),
    MANAGER (4),
    APPROVER (5),
    REVIEWER (6),
    DRAFT_CREATOR (7),
    PRIVILEGED_USER (8),
    MARKUP_EDITOR (9),
    SECURITY_ADMINISTRATOR (10),
    ADMINISTRATOR (11);

    private int m_value;

    Access(int value)
    {
        m_value = value;
    }

    public int getValue()
    {
        return m_value;
    }
    
    /**
     * Scans the constants in declaration order and returns the one whose code matches; codes that
     * no constant has, such as 3 or -1, return null.
     */
    public static Access lookup(int value)
    {
        Access result = null;
        
        for (Access acc : Access.values())
        {
            if (acc.getValue() == value)
            {
                result = acc;
                break;
            }
        }
        
        return result;
    }
}
