package com.ibm.etools.portaledit.internal.vctedit.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/* Obtain the screen list from the selected project and display them */
public class UrlScreenValues implements Values
{
    private ArrayList values;
    /**
     * Each screen name serves as both label and value. The list is fixed at construction, so
     * screens added later need a new instance.
     */
    public UrlScreenValues(IProject project)
    {
        values = new ArrayList();
        String[] screens = ProjectUtil.getScreens(project);
        for (int i = 0; i < screens.length; i++)
        {
            values.add(new ValueData(screens[i], screens[i]));
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portaledit.internal.vctedit.utils.Values#getValues()
     */
    public List getValues()
    {
        return values;
    }
}
