/*
 * Holds an immutable snapshot of a PortletStateHolder: the constructor copies the flags, strings,
 * mode, window state and hash code, and freezes the parameters into an unmodifiable map, so clone
 * can return the same instance. produce emits the state as SAX events through
 * PortletURLSerializer.write, while write emits a compact binary form on a DataOutput. That form
 * is the hash code, a type tag, optional tagged fields, and finally the parameters; tags are STATE
 * ordinals, and known modes, window states and cache levels are written as ordinal bytes with a
 * UTF string fallback.
 */
package com.ibm.wps.state.portlet;

import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.collections.maps.EmptyMap;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.maps.UnmodifiableMapOnArray;
import com.ibm.utilities.collections.stl.Algorithm;

import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class UnmodifiablePortletStateHolderImpl extends AbstractPortletStateHolderImpl implements
        UnmodifiablePortletStateHolder, Serializable
{
    /**
     * Map keys are strings, so they are passed through as they are.
     */
    private final static class IdentityCopy implements MapAccessor<String>
    {
        public final String get(Object obj)
        {
            return (String) obj;
        }
    }

    /**
     * Each value array is deep-copied with its strings interned, so the snapshot does not share
     * arrays with the source map.
     */
    private final static class StringArrayCopy implements MapAccessor<String[]>
    {
        public final String[] get(Object obj)
        {
            return copy((String[]) obj);
        }
    }

    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private final static MapAccessor<String> IDENTITY_COPY = new IdentityCopy();

    /**
     * Written as a short in place of a count or string, marking a null array, string or map;
     * writeShort stores its low 16 bits, 0xFFFF.
     */
    private final static int INVALID_VALUE = -1;

    private static final long serialVersionUID = 85L;

    private final static MapAccessor<String[]> STRING_ARRAY_COPY = new StringArrayCopy();

    /**
     * An UnmodifiableMap is reused as it is, null or empty becomes the shared empty map, and
     * anything else is copied into an array-backed map keyed with the string comparator; the
     * result is never null.
     */
    private static final UnmodifiableMap<String, String[]> copy(Map<String, String[]> map)
    {
        return (map instanceof UnmodifiableMap<?, ?>) ? ((UnmodifiableMap<String, String[]>) (UnmodifiableMap<?, ?>)map)
                : isEmpty(map) ? EmptyMap.singleton() : new UnmodifiableMapOnArray<String, String[]>(map,
                        IDENTITY_COPY, STRING_ARRAY_COPY, Algorithm.stringComparator());
    }

    private static final String[] copy(String[] array)
    {
        // Null and empty arrays hold nothing to copy, so they are returned unchanged.
        if (array == null || array.length == 0)
        {
            return array;
        }

        String[] copy = new String[array.length];
        for (int i = copy.length - 1; i >= 0; i--)
        {
            // Interning lets equal values in many snapshots share one String instance.
            copy[i] = intern(array[i]);
        }

        return copy;
    }

    private static final String intern(String s)
    {
        return (s != null) ? s.intern() : null;
    }

    private static final boolean isEmpty(Map<?,?> map)
    {
        return (map == null || map.isEmpty());
    }

    private final boolean bAction;

    private final boolean bResource;

    private final String cacheability;

    private final int hashCode;

    private final UnmodifiableMap<String, String[]> parameters;

    private final PortletMode portletMode;

    private final String resourceID;

    private final WindowState windowState;

    public UnmodifiablePortletStateHolderImpl(PortletStateHolder cloneable)
    {
        assert(cloneable != null);
        this.bAction = cloneable.isAction();
        this.bResource = cloneable.isResource();
        this.cacheability = boxCachebility(cloneable.getCacheability());
        this.resourceID = cloneable.getResourceID();

        // The source's hash is captured once and never recomputed, so it reflects the source's
        // state at construction time.
        this.hashCode = cloneable.hashCode();

        this.portletMode = cloneable.getPortletMode();
        this.windowState = cloneable.getWindowState();
        this.parameters = copy(cloneable.getParameters());
    }

    /**
     * Nothing in the object can change, so the instance itself serves as its copy.
     */
    public UnmodifiablePortletStateHolderImpl clone()
    {
        return this;
    }

    public String getCacheability()
    {
        return this.cacheability;
    }

    public Map<String, String[]> getParameters()
    {
        return this.parameters;
    }

    public PortletMode getPortletMode()
    {
        return this.portletMode;
    }

    public String getResourceID()
    {
        return this.resourceID;
    }

    public WindowState getWindowState()
    {
        return this.windowState;
    }

    public int hashCode()
    {
        return this.hashCode;
    }

    public boolean isAction()
    {
        return this.bAction;
    }

    public boolean isResource()
    {
        return this.bResource;
    }

    public void produce(ContentHandler handler) throws IOException, SAXException
    {
        PortletURLSerializer.write(handler, this);
    }

    /**
     * For a render state in VIEW mode, NORMAL window state and no parameters this writes: int
     * hash, byte 12 (TYPE_RENDER), byte 7 (PORTLET_MODE), byte 5 (VIEW), byte 14 (WINDOW_STATE),
     * byte 2 (NORMAL), byte 4 (PARAMETER), short 0.
     */
    public void write(DataOutput out) throws IOException
    {
        out.writeInt(this.hashCode());

        if (this.isAction())
        {
            this.writeState(out, PortletURLSerializer.STATE.TYPE_ACTION);
        }
        else if (this.isResource())
        {
            this.writeState(out, PortletURLSerializer.STATE.TYPE_RESOURCE);
            // For resources the cache level comes before the resource ID, and each is written only
            // when non-null.
            this.writeCacheLevel(out, this.getCacheability());
            this.writeResourceID(out, this.getResourceID());
        }
        else
        {
            this.writeState(out, PortletURLSerializer.STATE.TYPE_RENDER);
        }

        this.writePortletURL(out);
    }

    /**
     * Writes a short count followed by each string, or only the -1 marker for a null array.
     */
    private final void writeArray(DataOutput out, String[] array) throws IOException
    {
        if (array != null)
        {
            out.writeShort(array.length);
            for (String string : array)
            {
                this.writeString(out, string);
            }
        }
        else
        {
            out.writeShort(INVALID_VALUE);
        }
    }

    private final void writeCacheLevel(DataOutput out, String cacheability) throws IOException
    {
        if (cacheability != null)
        {
            this.writeState(out, PortletURLSerializer.STATE.CACHEABILITY);

            // A known cacheability is written as its CACHE_LEVEL ordinal byte; an unknown one is
            // written as its full UTF string.
            PortletURLSerializer.CACHE_LEVEL cacheLevel = PortletURLSerializer.toCacheLevel(cacheability);
            if (cacheLevel != null)
            {
                out.writeByte(cacheLevel.ordinal());
            }
            else
            {
                out.writeUTF(cacheability);
            }
        }
    }

    private final void writeParameters(DataOutput out, Map<String, String[]> parameters)
            throws IOException
    {
        // The PARAMETER tag is always written, unlike the mode, window-state, cache-level and
        // resource-ID tags, which appear only when their value is non-null.
        this.writeState(out, PortletURLSerializer.STATE.PARAMETER);
        if (parameters != null)
        {
            out.writeShort(parameters.size());
            for (Map.Entry<String, String[]> entry : parameters.entrySet())
            {
                this.writeString(out, entry.getKey());
                this.writeArray(out, entry.getValue());
            }
        }
        else
        {
            out.writeShort(INVALID_VALUE);
        }
    }

    private final void writePortletMode(DataOutput out, PortletMode portletMode) throws IOException
    {
        if (portletMode != null)
        {
            this.writeState(out, PortletURLSerializer.STATE.PORTLET_MODE);
            PortletURLSerializer.PORTLET_MODE m = PortletURLSerializer
                    .toPortletMode(portletMode);
            if (m != null)
            {
                out.writeByte(m.ordinal());
            }
            else
            {
                out.writeUTF(portletMode.toString());
            }
        }
    }

    /**
     * The fields always follow in this order: mode, window state, parameters.
     */
    private void writePortletURL(DataOutput out) throws IOException
    {
        this.writePortletMode(out, this.getPortletMode());
        this.writeWindowState(out, this.getWindowState());
        this.writeParameters(out, this.getParameters());
    }

    private final void writeResourceID(DataOutput out, String resourceID) throws IOException
    {
        if (resourceID != null)
        {
            this.writeState(out, PortletURLSerializer.STATE.RESOURCE_ID);
            out.writeUTF(resourceID);
        }
    }

    private final void writeState(DataOutput out, PortletURLSerializer.STATE state)
            throws IOException
    {
        // The tag is the enum ordinal, so reordering the STATE constants changes the binary
        // format.
        out.writeByte(state.ordinal());
    }

    private final void writeString(DataOutput out, String string) throws IOException
    {
        if (string != null)
        {
            out.writeUTF(string);
        }
        else
        {
            out.writeShort(INVALID_VALUE);
        }
    }

    private final void writeWindowState(DataOutput out, WindowState windowState) throws IOException
    {
        if (windowState != null)
        {
            this.writeState(out, PortletURLSerializer.STATE.WINDOW_STATE);
            PortletURLSerializer.WINDOW_STATE s = PortletURLSerializer
                    .toWindowState(windowState);
            if (s != null)
            {
                out.writeByte(s.ordinal());
            }
            else
            {
                out.writeUTF(windowState.toString());
            }
        }
    }
}
