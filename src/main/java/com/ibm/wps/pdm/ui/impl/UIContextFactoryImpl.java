/*
 * Concrete UIContextFactory that turns each factory call into a new instance of the matching
 * implementation class in this package. Every method builds a fresh object from its single
 * argument, or from none for property collections, and keeps no state between calls. The UI*
 * methods wrap an existing base object; for example, newUIActionElement puts an ActionElement
 * inside a UIActionElementImpl whose getters fall back to the wrapped element.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.ui.ActionElement;
import com.ibm.wps.pdm.ui.Category;
import com.ibm.wps.pdm.ui.DisplayElement;
import com.ibm.wps.pdm.ui.PropertyCollection;
import com.ibm.wps.pdm.ui.Template;
import com.ibm.wps.pdm.ui.TemplateGroup;
import com.ibm.wps.pdm.ui.UIActionElement;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIContextFactory;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;

public class UIContextFactoryImpl
    extends UIContextFactory {

    /**
     * A new ActionElementImpl is built on every call; nothing is cached, so two calls with the
     * same name give two separate objects.
     */
    public ActionElement newActionElement( String name ) {

        return new ActionElementImpl(name);
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newCategory(java.lang.String)
     */

    public Category newCategory( String name ) {

        return new CategoryImpl( name );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newDisplayElement(java.lang.String)
     */

    public DisplayElement newDisplayElement( String name ) {

        return new DisplayElementImpl( name );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newPropertyCollection()
     */

    public PropertyCollection newPropertyCollection() {

        return new PropertyCollectionImpl();
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newTemplate(java.lang.String)
     */

    public Template newTemplate( String selector ) {

        // Templates are created from a selector string rather than a name.
        return new TemplateImpl( selector );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newTemplateGroup(java.lang.String)
     */

    public TemplateGroup newTemplateGroup( String name ) {

        return new TemplateGroupImpl( name );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newUIActionElement(com.ibm.wps.pdm.ui.ActionElement)
     */

    public UIActionElement newUIActionElement( ActionElement actionElement ) {

        // Wraps the given element without copying it; the result stays tied to that instance and
        // reads every non-overridden value from it.
        return new UIActionElementImpl( actionElement );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newUIContext(java.lang.String)
     */

    public UIContext newUIContext( String id ) {

        // Each call creates a new context for the given id; nothing here checks whether the id has
        // been used before.
        return new UIContextImpl( id );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newUIDisplayElement(com.ibm.wps.pdm.ui.DisplayElement)
     */

    public UIDisplayElement newUIDisplayElement( DisplayElement displayElement ) {

        return new UIDisplayElementImpl( displayElement );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newUITemplate(com.ibm.wps.pdm.ui.Template)
     */

    public UITemplate newUITemplate( Template template ) {

        return new UITemplateImpl( template );
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContextFactory#newUITemplateGroup(com.ibm.wps.pdm.ui.TemplateGroup)
     */

    public UITemplateGroup newUITemplateGroup( TemplateGroup templateGroup ) {

        return new UITemplateGroupImpl( templateGroup );
    }
}
