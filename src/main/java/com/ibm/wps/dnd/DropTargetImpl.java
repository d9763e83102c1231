package com.ibm.wps.dnd;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.content.EmptyCompositionMetrics;
import com.ibm.wps.content.EmptyLayoutMetrics;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Layout control representing the drop target for drag and drop components.
 * Localization and markup support are delegated; a drop target has no skin and
 * only empty metrics.
 * </p>
 */
public class DropTargetImpl
implements LayoutControl,
DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The delegates are stored without null checks. A null delegate fails only when one of its
     * forwarding methods is called.
     */
    private final Localized localized;
    private final MarkupCapable markupCapable;
    private final ObjectID oid;

    /**
     * Constructs a drop target with the given object ID.
     * 
     * @param oid
     *            the given object ID.
     * @param localized
     *            the localized delegate for this object
     * @param markupCapable
     *            the markup capable delegate for this object
     */
    public DropTargetImpl(ObjectID oid, 
                          Localized localized, 
                          MarkupCapable markupCapable)
    {
        // Returned as is by getObjectID.
        this.oid = oid;
        this.localized = localized;
        this.markupCapable = markupCapable;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale locale)
    {
        return localized.getDescription(locale);
    }

    @Override
    public XMLReader getDumpReader(Map state)
    {
        // The dump lists only the two delegates. The object ID is not written.
        return new DebugParserBase(this,state)
        {
            @Override
            public void dump(Object arg0) throws SAXException,IOException
            {
                dumpObject("localized",DropTargetImpl.this.localized);
                dumpObject("markupCapable",DropTargetImpl.this.markupCapable);
            }
        };
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.content.LayoutControl#getLayoutMetrics()
     */
    @Override
    public LayoutMetrics getLayoutMetrics() throws ModelException,DataException
    {
        // Every drop target returns the same shared empty instance, so callers must not treat it
        // as per-object state.
        return EmptyLayoutMetrics.SINGLETON;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getLocales()
     */
    @Override
    public ListModel<Locale> getLocales()
    {
        return localized.getLocales();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupCapable#getMarkups()
     */
    public ListModel<String> getMarkups() throws ModelException,DataException
    {
        return markupCapable.getMarkups();
    }

    public CompositionMetrics getMetrics() throws ModelException,DataException
    {
        // this is a drop target and therefore does not allow for any metrics
        return EmptyCompositionMetrics.SINGLETON;
    }

    @Override
    public ObjectID getObjectID()
    {
        return oid;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.content.LayoutControl#getSkin()
     */
    @Override
    public Skin getSkin()
    {
        // it's a drop target drop targets have no skin
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.content.LayoutControl#getTemplateName()
     */
    @Override
    public String getTemplateName()
    {
        // The template used to render a DropTarget
        return "DropTarget";
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale locale)
    {
        return localized.getTitle(locale);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupCapable#supportsMarkup(com.ibm.portal.admin.Markup)
     */
    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return markupCapable.supportsMarkup(markup);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.admin.MarkupCapable#supportsMarkup(java.lang.String)
     */
    public boolean supportsMarkup(String mimeType) throws ModelException
    {
        return markupCapable.supportsMarkup(mimeType);
    }
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Uses the same debug representation as the dump reader rather than listing fields here.
        return Helper.toDebugString(this);
    }
}
