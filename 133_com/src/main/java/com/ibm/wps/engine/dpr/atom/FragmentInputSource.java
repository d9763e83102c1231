/*
 * Bundles the objects needed to render a page fragment (servlet request and response, portal state
 * holder and state manager, content page, layout model, layout node and its renderer) into a SAX
 * InputSource, so they can travel through a parse(InputSource) call. It carries no byte or
 * character stream of its own; a consumer casts it back and reads each object through the getters.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;

/**
 *  Object used to package together a set of input resources.
 */
public class FragmentInputSource extends InputSource {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
					+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
					+ "US Government Users Restricted Rights - Use, duplication or "
					+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * All of these fields are final and set once by the constructor, which does no null checks, so
	 * any getter can return null if the caller passed null.
	 */
	protected final HttpServletRequest request;
	protected final HttpServletResponse response;
	protected final StateManager stateManager;
	protected final StateHolder state;
	protected final ContentPage contentPage;
	protected final LayoutModel layoutModel;
	protected final LayoutNode layoutNode;
	protected final Renderer layoutNodeRenderer;

	/**
	 *  Creates a new instance.
	 */
	public FragmentInputSource(final HttpServletRequest request,
					final HttpServletResponse response,
					final StateHolder state,
					final StateManager stateManager,
					final ContentPage contentPage,
					final LayoutModel layoutModel,
					final LayoutNode layoutNode,
					final Renderer layoutNodeRenderer)
	{
		this.request = request;
		this.response = response;
		// The constructor takes the state holder before the state manager, unlike the field order;
		// a swapped call would not compile, since the types differ.
		this.state = state;
		this.stateManager = stateManager;
		this.contentPage = contentPage;
		this.layoutModel = layoutModel;
		this.layoutNode = layoutNode;
		this.layoutNodeRenderer = layoutNodeRenderer;
	}

  public HttpServletRequest getRequest() { return request; }

  public HttpServletResponse getResponse() { return response; }

  /**
   * Returns the field named state.
   */
  public StateHolder getStateHolder() { return state; }

  public StateManager getStateManager() { return stateManager; }

  public ContentPage getContentPage() { return contentPage; }

  public LayoutModel getLayoutModel() { return layoutModel; }

  public LayoutNode getLayoutNode() { return layoutNode; }

  /**
   * Returns the renderer for the layout node, as passed to the constructor.
   */
  public Renderer getLayoutNodeRenderer() { return layoutNodeRenderer; }
}
