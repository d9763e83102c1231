/*
 * Offers three fixed URL command choices, each pairing a localized label with the command value
 * LoginUser, LogoutUser or ShowTools; getValues hands back the internal list itself, so callers
 * share it and can alter it.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import java.util.ArrayList;
import java.util.List;

public class UrlCommandValues implements Values
{
    private ArrayList values;
    public UrlCommandValues()
    {
        values = new ArrayList(); 
        values.add(new ValueData(Messages.getString("_UI_UrlCommandValues.0"), "LoginUser"));
        values.add(new ValueData(Messages.getString("_UI_UrlCommandValues.1"), "LogoutUser"));
        values.add(new ValueData(Messages.getString("_UI_UrlCommandValues.2"), "ShowTools"));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portaledit.internal.vctedit.utils.Values#getValues()
     */
    public List getValues()
    {
        return values;
    }
}
