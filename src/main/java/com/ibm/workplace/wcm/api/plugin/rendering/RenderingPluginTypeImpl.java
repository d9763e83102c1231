package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * A kind of rendering plug-in: its name and the resource keys of its title and description.
 */
public class RenderingPluginTypeImpl
{
    private final String name;
    private final String titleKey;
    private final String descriptionKey;

    protected RenderingPluginTypeImpl(String name, String titleKey, String descriptionKey)
    {
        this.name = name;
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
    }

    public String getName()
    {
        return name;
    }

}
