package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

/**
 * The content types (markups or MIME types) of a portlet with the portlet modes each supports,
 * read from its servlet descriptor or from the portlet's deployment data.
 */
public class ContentTypeSetImpl implements ContentTypeSet, MarkupCapable
{
    private final Map<String, ContentTypeImpl> contentTypes = new LinkedHashMap<String, ContentTypeImpl>();

    /** The content types by the name of the portal markup that each stands for. */
    private final Map<String, ContentTypeImpl> markups = new LinkedHashMap<String, ContentTypeImpl>();

    /** The content types of a servlet descriptor's markups by the MIME type of each markup. */
    private final Map<String, ContentTypeImpl> mimeTypes = new LinkedHashMap<String, ContentTypeImpl>();

    /**
     * Reads the markups of the servlet descriptor and the modes it supports in each.
     *
     * @param standard true for a standard portlet, whose modes are standard portlet modes; a legacy
     *            portlet's modes are legacy modes
     */
    public void init(ServletDescriptor descriptor, boolean standard)
    {
        for (Object markup : descriptor.getMarkups())
        {
            final List<Object> modes = new ArrayList<Object>();
            for (Object modeName : descriptor.getModes((String) markup))
            {
                final PortletMode mode = PortletModeHelper.getStdMode((String) modeName);
                modes.add(standard ? mode : PortletModeHelper.convertFromPortletMode(mode));
            }
            contentTypes.put((String) markup, new ContentTypeImpl((String) markup, modes));
        }
        markups.putAll(contentTypes);
        // a legacy portlet's config asks by the client's MIME type: each markup answers for its type
        try
        {
            for (final MarkupDescriptor markup : (List<MarkupDescriptor>) (List) ((MarkupDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(MarkupDescriptorHome.class)).findAll())
                if (contentTypes.containsKey(markup.getName()) && !mimeTypes.containsKey(markup.getMimeType()))
                    mimeTypes.put(markup.getMimeType(), contentTypes.get(markup.getName()));
        }
        catch (DataBackendException e)
        {
        }
    }

    /**
     * Takes the content types of a portlet's deployment data with the names of their modes.
     */
    public void init(Map<String, List<String>> types, Map<String, String> initParameters)
    {
        for (Map.Entry<String, List<String>> type : types.entrySet())
        {
            final List<Object> modes = new ArrayList<Object>();
            for (String modeName : type.getValue())
                modes.add(PortletModeHelper.getStdMode(modeName));
            contentTypes.put(type.getKey(), new ContentTypeImpl(type.getKey(), modes));
        }
        // the deployment data names MIME types: each stands for the portal markups of that type
        try
        {
            for (final MarkupDescriptor markup : (List<MarkupDescriptor>) (List) ((MarkupDescriptorInternalHome) ResourceHomeFactory
                    .getResourceHome(MarkupDescriptorHome.class)).findAll())
            {
                final ContentTypeImpl type = contentTypes.get(markup.getMimeType());
                if (type != null)
                    markups.put(markup.getName(), type);
            }
        }
        catch (DataBackendException e)
        {
            markups.putAll(contentTypes);
        }
    }

    public ContentType findByContentType(String contentType)
    {
        final ContentType type = contentTypes.get(contentType) != null ? contentTypes.get(contentType) : markups.get(contentType);
        return type != null ? type : mimeTypes.get(contentType);
    }

    public org.apache.pluto.om.portlet.ContentType get(String contentType)
    {
        return findByContentType(contentType);
    }

    public Iterator iterator()
    {
        return contentTypes.values().iterator();
    }

    public boolean supportsPortletMode(PortletMode mode)
    {
        for (ContentTypeImpl type : contentTypes.values())
            if (type.supportsPortletMode(mode))
                return true;
        return false;
    }

    public Iterator getAllPortletModes()
    {
        final Set<Object> modes = new LinkedHashSet<Object>();
        for (ContentTypeImpl type : contentTypes.values())
            modes.addAll(type.modes);
        return modes.iterator();
    }

    public ListModel getMarkups()
    {
        return ListModelHelper.from(markups.keySet());
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        return markups.containsKey(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return markups.containsKey(markup.getName());
    }

    public String toString()
    {
        return "ContentTypeSet: " + contentTypes.values();
    }

    /** A content type with its modes (standard or legacy portlet modes). */
    private static final class ContentTypeImpl implements ContentType
    {
        private final String contentType;

        private final Collection<Object> modes;

        ContentTypeImpl(String contentType, Collection<Object> modes)
        {
            this.contentType = contentType;
            this.modes = modes;
        }

        public String getContentType()
        {
            return contentType;
        }

        public Iterator getPortletModes()
        {
            return modes.iterator();
        }

        public boolean supportsPortletMode(PortletMode mode)
        {
            return modes.contains(mode) || modes.contains(PortletModeHelper.convertFromPortletMode(mode));
        }

        public boolean supportsPortletMode(Portlet.Mode mode)
        {
            return modes.contains(mode) || modes.contains(PortletModeHelper.convertToPortletMode(mode));
        }

        public String toString()
        {
            return contentType + modes;
        }
    }
}
