/*
 * Offers two home choices, public and protected, each with a localized label; getValues returns
 * the same list instance built in the constructor.
 */
package com.ibm.etools.portaledit.internal.vctedit.utils;

import java.util.ArrayList;
import java.util.List;

public class UrlHomeValues implements Values
{
    private ArrayList values;
    public UrlHomeValues()
    {
        values = new ArrayList(); 
        values.add(new ValueData(Messages.getString("_UI_UrlHomeValues.0"), "public"));
        values.add(new ValueData(Messages.getString("_UI_UrlHomeValues.1"), "protected"));
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portaledit.internal.vctedit.utils.Values#getValues()
     */
    public List getValues()
    {
        return values;
    }
}
