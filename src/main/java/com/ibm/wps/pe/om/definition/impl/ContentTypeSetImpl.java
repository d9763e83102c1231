package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.pc.util.PortletModeHelper;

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
    }

    public ContentType findByContentType(String contentType)
    {
        return contentTypes.get(contentType);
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
        return ListModelHelper.from(contentTypes.keySet());
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        return contentTypes.containsKey(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return contentTypes.containsKey(markup.getName());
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
