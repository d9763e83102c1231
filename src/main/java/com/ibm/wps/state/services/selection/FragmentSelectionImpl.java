package com.ibm.wps.state.services.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.engine.dpr.portlet.DependencyCollector;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.SmallSet;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The selection is also its own dependency collector. The ID, node and flags are fixed at
 * construction, but the dependants set grows while the fragment is processed.
 */
public class FragmentSelectionImpl implements FragmentSelection,
        DependencyCollector, DebugParser
{

    protected final ObjectID fragmentID;

    /** the layout node containing the fragment */
    protected final LayoutNode layoutNode;

    protected final boolean isPortletWindow;

    protected final RenderMode renderMode;

    protected final boolean keepRenderMode;
    protected final String contentType;

    protected final Set<ObjectID> dependants;

    /**
     * ID-only selection, so getLayoutNode() returns null.
     */
    public FragmentSelectionImpl(ObjectID id, boolean isPortletWindow,
            RenderMode renderMode, boolean keepRenderMode, String contentType)
    {
        this.fragmentID = id;
        this.layoutNode = null;
        this.isPortletWindow = isPortletWindow;
        this.renderMode = renderMode;
        this.keepRenderMode = keepRenderMode;
        this.contentType = contentType;
        this.dependants = new SmallSet();
    }

    /**
     * Copies only the ID, the flags and the render mode. The copy has a null layout node and
     * starts with an empty dependants set.
     */
    public FragmentSelectionImpl(FragmentSelection other)
    {
        this(other.getObjectID(), other.isPortletWindow(), other
                .getRenderMode(), other.keepRenderMode(), other.getContentType());
    }

    /**
     * Creates a selection.
     * @param fragmentNode the content node of the fragment.
     * @param isPortletWindow true if the fragment should be rendered as a
     *            portlet window.
     * @param renderMode the render mode of the fragment.
     * @param keepRenderMode true if all fragment URLs should be rendered as
     *            Ajax URLs.
     */
    public FragmentSelectionImpl(LayoutNode fragmentNode,
            boolean isPortletWindow, RenderMode renderMode,
            boolean keepRenderMode, String contentType)
    {
        // fragmentNode must not be null; the ID is always taken from it.
        this.fragmentID = fragmentNode.getObjectID();
        this.layoutNode = fragmentNode;
        this.isPortletWindow = isPortletWindow;
        this.renderMode = renderMode;
        this.keepRenderMode = keepRenderMode;
        this.contentType = contentType;
        this.dependants = new SmallSet();
    }

    /**
     * Returns the content node of the selected fragment.
     * @return the layout node of the selected fragment, or <code>null</code>
     *         if the selection was created from an ID only.
     */
    public LayoutNode getLayoutNode()
    {
        return layoutNode;
    }

    /**
     * Returns the ID of the fragment.
     * @return the id of the fragment.
     */
    public ObjectID getObjectID()
    {
        return fragmentID;
    }

    /**
     * Returns if the fragment is to be rendered as a portlet window.
     * @return <code>true</code> if the fragment has to be rendered as a
     *         portlet window.
     */
    public boolean isPortletWindow()
    {
        return isPortletWindow;
    }

    /**
     * Returns the render mode the fragment is to be rendered in.
     * @return the render mode
     */
    public RenderMode getRenderMode()
    {
        return renderMode;
    }

    /**
     * Returns whether every URL created in this fragment's context should be
     * rendered in the same render mode as the fragment himself. In other words
     * an AJAX URL.
     * @return true if the render mode is to be kept.
     */
    public boolean keepRenderMode()
    {
        return keepRenderMode;
    }

    /*
     * (non-Javadoc)
     * @see FragmentSelection#getDependencyCollector()
     */
    public String getContentType()
    {
        return contentType;
    }

    public DependencyCollector getDependencyCollector()
    {
        // Returns this, so dependants added through the collector are stored on this selection.
        return this;
    }

    public void addDependant(ObjectID dependant)
    {
        // Set semantics: adding the same ID twice keeps one entry.
        dependants.add(dependant);
    }

    /* (non-Javadoc)
     * @see DependencyCollector#getDependants()
     */
    public Set<ObjectID> getDependants()
    {
        // Returns the live set, not a copy, so changes made by callers show in this selection.
        return dependants;
    }

    /**
     * @see DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map settings)
    {
        // Dumps all six fields in a fixed order for debug output.
        return new DebugParserBase(this, settings)
        {
            public void dump(Object o) throws SAXException, IOException
            {
                dumpObject("fragmentID", FragmentSelectionImpl.this.fragmentID);
                dumpObject("layoutNode", FragmentSelectionImpl.this.layoutNode);
                dumpObject("isPortletWindow", FragmentSelectionImpl.this.isPortletWindow);
                dumpObject("renderMode", FragmentSelectionImpl.this.renderMode);
                dumpObject("keepRenderMode", FragmentSelectionImpl.this.keepRenderMode);
                dumpObject("contentType", FragmentSelectionImpl.this.contentType);
                dumpObject("dependants", FragmentSelectionImpl.this.dependants);
            }
        };
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

}
