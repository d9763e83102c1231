package com.ibm.wps.state.services.selection;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.engine.dpr.portlet.DependencyCollector;

/**
 * A selected fragment: its ID, whether it renders as a portlet window, its render mode, and
 * whether URLs created in its context keep that mode.
 */
public interface FragmentSelection extends Identifiable
{
    /**
     * @see FragmentSelectionImpl#getObjectID()
     */
    public ObjectID getObjectID();

    /**
     * @see FragmentSelectionImpl#isPortletWindow()
     */
    public boolean isPortletWindow();

    /**
     * @see FragmentSelectionImpl#getRenderMode()
     */
    public RenderMode getRenderMode();

    /**
     * @see FragmentSelectionImpl#keepRenderMode()
     */
    public boolean keepRenderMode();

    /**
     * @see FragmentSelectionImpl#getLayoutNode()
     */
    public LayoutNode getLayoutNode();

    /**
     * @see FragmentSelectionImpl#getDependencyCollector()
     */
    public DependencyCollector getDependencyCollector();

    /**
     * @return the MIME type the fragment is rendered in
     */
    public String getContentType();
}
