package com.ibm.wps.pco;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * The content organizer's administration, one for the portal: its content formats with the
 * resource classes that give their content's values, its ten categories, and the content it holds.
 */
public class PCOOverAllAdmin
{
    private static final PCOOverAllAdmin ADMIN = new PCOOverAllAdmin();

    /** The number of categories, "category0" to "category9" on the administration's pages. */
    private static final int CATEGORIES = 10;

    private final Map formats = Collections.synchronizedMap(new Hashtable());
    private final Map resourceClasses = Collections.synchronizedMap(new Hashtable());
    private final String[] categories = new String[CATEGORIES];
    private final Map contents = Collections.synchronizedMap(new Hashtable());

    private PCOOverAllAdmin()
    {
        java.util.Arrays.fill(categories, "");
        // The format of working sets and of content whose own format is unknown: the Dublin Core
        // tags under their own names, each given by its getter, with the title as the table's column.
        PCOContentFormat document = new PCOContentFormat("Document");
        for (Object tag : DublinCoreTags.dcTags)
        {
            document.setPCOTagToName((String) tag, (String) tag);
            document.setPCOTagToMethodName((String) tag, (String) tag);
            document.setSingleModeAttribute((String) tag, true);
        }
        document.setTabulatorModeAttribute("Title", true);
        store(document);
    }

    public static PCOOverAllAdmin getPCOOverAllAdmin()
    {
        return ADMIN;
    }

    /** The stored format of that name, or null. */
    public PCOContentFormat getPCOContentFormatInstance(String name)
    {
        return (PCOContentFormat) formats.get(name);
    }

    /** A new format of that name, listed once its settings are saved. */
    public PCOContentFormat createPcoContentFormatInstance(String name)
    {
        return new PCOContentFormat(name);
    }

    void store(PCOContentFormat format)
    {
        formats.put(format.getName(), format);
    }

    /** The names of the stored formats. */
    public Collection getContentFormats()
    {
        return new java.util.ArrayList(formats.keySet());
    }

    public Class getPCOResourceClass(String format)
    {
        String name = (String) resourceClasses.get(format);
        try
        {
            return name == null ? null : Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
    }

    public void setPCOResourceClass(String format, String className) throws PCODublicateFormatException
    {
        if (resourceClasses.containsKey(format))
            throw new PCODublicateFormatException(format);
        resourceClasses.put(format, className);
    }

    /**
     * What the resource class of the content's format gives for the content's resource engine: its
     * public method of that name, called with the engine's ID; null where the format has no class.
     */
    public Object getResourceResult(String resourceEngineID, String format, String methodName) throws Exception
    {
        Class resourceClass = getPCOResourceClass(format);
        if (resourceClass == null)
            return null;
        return resourceClass.getMethod(methodName, new Class[] {String.class})
            .invoke(resourceClass.newInstance(), new Object[] {resourceEngineID});
    }

    public String getCategory(Integer index)
    {
        return categories[index.intValue()];
    }

    public void setCategory(int index, String name)
    {
        categories[index] = name;
    }

    public PCOStatus pcoGetStatusInfo()
    {
        return new PCOStatus(contents.size());
    }

    /** The content the organizer holds, by URI. */
    public Map getContents()
    {
        return contents;
    }
}
