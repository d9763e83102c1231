/*
 * Provides the single shared factory, fixed when the class loads to UIContextFactoryImpl, that
 * builds every UI model object. Plain elements, templates and groups are created from a name, and
 * each UI counterpart is created from an existing plain object.
 */
package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.ui.impl.UIContextFactoryImpl;

public abstract class UIContextFactory
{
    /**
     * Created eagerly during class initialization, so getInstance just returns this field.
     */
    private static UIContextFactory instance = new UIContextFactoryImpl();

    public static UIContextFactory getInstance()
    {
        return instance;
    }

    protected UIContextFactory()
    {
    }

    public abstract ActionElement newActionElement(String name);
    public abstract Category newCategory(String name);
    public abstract DisplayElement newDisplayElement(String name);
    public abstract PropertyCollection newPropertyCollection();
    public abstract Template newTemplate(String name);
    public abstract TemplateGroup newTemplateGroup(String name);
    public abstract UIActionElement newUIActionElement(ActionElement actionElement);
    /**
     * UIContext.getInstance and getAdminInstance call this for each id that is not yet cached.
     */
    public abstract UIContext newUIContext(String id);
    public abstract UIDisplayElement newUIDisplayElement(DisplayElement displayElement);
    public abstract UITemplate newUITemplate(Template template);
    public abstract UITemplateGroup newUITemplateGroup(TemplateGroup templateGroup);
}
