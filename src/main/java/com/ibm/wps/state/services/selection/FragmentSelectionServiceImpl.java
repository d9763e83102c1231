/*
 * Turns fragment-selection state into FragmentSelection objects and writes them back.
 * getFragmentSelection(factory, controller) opens a selection accessor. If the selection is mapped
 * to a navigation node, it treats the request as a standalone single-portlet refresh. Otherwise it
 * decodes the "frg", "render" and "fragment-mime-type" parameters and removes what it read.
 * setFragmentSelection(factory, controller, selection) writes those parameters in the same
 * encoding, so a later read rebuilds an equivalent selection. The idMapper converts fragment ids
 * to and from strings in both directions and can be swapped through reset, while the request-based
 * overloads just keep a selection as a request attribute.
 */
package com.ibm.wps.state.services.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.WPObjectIDMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class FragmentSelectionServiceImpl
	implements ResettableFragmentSelectionService, Constants
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentSelectionServiceImpl.class);

	/**
	 * Lazily created by getInstance and shared by all its callers, so calling reset on it changes
	 * the mapper for every one of them.
	 */
	private static FragmentSelectionService singleton = null;

	/**
	 * Stays null after the no-argument constructor until reset supplies a mapper; the state-based
	 * methods use it whenever a fragment id is read or written.
	 */
	protected ObjectIDMapper idMapper;
	
	/**
	 * Used when no "fragment-mime-type" parameter exists; setFragmentSelection removes the
	 * parameter for this value instead of writing it.
	 */
	private static final String DEFAULT_FRAGMENT_MIME_TYPE = "text/plain";

	/**
	 * @return the singleton
	 */
	public static synchronized FragmentSelectionService getInstance()
	{
		// Synchronized, so concurrent first calls still create only one instance, backed by a
		// WPObjectIDMapper.
		if(singleton == null)
		{
			singleton = new FragmentSelectionServiceImpl(new WPObjectIDMapper());
		}
		return singleton;
	}

	public FragmentSelectionServiceImpl()
	{
	}

	public FragmentSelectionServiceImpl(Identification id)
	{
		idMapper = new ObjectIDMapperOnIdentification(id);
	}

	public FragmentSelectionServiceImpl(ObjectIDMapper idMapper)
	{
		this.idMapper = idMapper;
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.FragmentSelectionService#getFragmentSelection(javax.servlet.http.HttpServletRequest)
	 */
	public FragmentSelection getFragmentSelection(HttpServletRequest request)
	{
		if(LOGGER.isLogging(111)) LOGGER.entry(111, "getFragmentSelection", request);
		// Returns null when no selection was stored on this request; any other object under the
		// key fails the cast.
		FragmentSelection fs = (FragmentSelection) request.getAttribute(FRAGMENT_SELECTION);
		if(LOGGER.isLogging(111)) LOGGER.exit(111, "getFragmentSelection", fs);
		return fs;
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.FragmentSelectionService#getFragmentSelection(com.ibm.portal.state.accessors.selection.SelectionAccessorFactory, com.ibm.portal.state.StateHolderController)
	 */
	public FragmentSelection getFragmentSelection(
		SelectionAccessorFactory selectionAccessorFactory,
		StateHolderController stateController
	)
		throws StateException
	{
		// Checked only when assertions are enabled; otherwise a null argument fails on first use.
		assert selectionAccessorFactory != null;
		assert stateController != null;
		if(LOGGER.isLogging(111)) LOGGER.entry(111, "getFragmentSelection", StateHelper.writeState(stateController));

		FragmentSelection fragmentSelection = null;		

		SelectionAccessorController selectionAccessor = selectionAccessorFactory.getSelectionAccessorController(stateController);
		try {			
			ObjectID selection = selectionAccessor.getSelection();
			
			// Parameters handled here are removed from this map once read.
			Map parameters = selectionAccessor.getParameters();
			
			
			// Defaults for a state that addresses no fragment: no id, not a portlet window, keep
			// the render mode.
			ObjectID fragmentId = null;
			boolean portletWindow = false;
			boolean keepRenderMode = true;
			RenderMode renderMode = null;
						
			// With no selection nothing is read, renderMode stays null and the method returns
			// null.
			if(selection != null)
			{
				ObjectID selectionMapping = selectionAccessor.getSelectionMapping(selection);
				// A selection mapped to a navigation node marks a single portlet refresh and wins
				// over any "frg" parameter, because the fragment branch below only runs while
				// renderMode is still null.
				if(selectionMapping != null && selectionMapping.getObjectType() == ObjectTypeConstants.NAVIGATION_NODE.getType())
				{
					if(LOGGER.isLogging(111)) LOGGER.text(111, "getFragmentSelection", "Single portlet refresh");
					portletWindow = true;
					renderMode = RenderMode.STANDALONE_RENDERING;
					keepRenderMode = false; 
					fragmentId = selectionMapping;
					
					// Remove the mapping unless the request asks to keep it.
					if(!keepSelectionMapping(parameters))
					{
						// Once the mapping is cleared, a later read of the same state no longer
						// sees a single portlet refresh.
						selectionAccessor.setSelectionMapping(selection, null);						
					}
				}
				
				if(renderMode == null)
				{
					if(LOGGER.isLogging(111)) LOGGER.text(111, "getFragmentSelection", "Fragment request");

					// Get the fragment info:
					String[] fragments = (String[]) parameters.remove("frg");
					if(fragments != null && fragments.length > 0)
					{
						// Example: frg = {"abc", "pw", "0"} gives the id mapped from "abc",
						// portletWindow true and keepRenderMode false. Only the first entry is
						// mapped, while the flags are searched for among all entries.
						List fragmentParams = Arrays.asList(fragments);
						fragmentId = idMapper.get((String)fragmentParams.get(0));
						portletWindow = fragmentParams.contains("pw");
						keepRenderMode = !fragmentParams.contains("0"); // Keep is default - unless it's set to 0.
					}
					
					// If the mapper returns null, renderMode stays null, so without a "render"
					// parameter no selection is returned.
					if(fragmentId != null)
					{
						renderMode = RenderMode.DIFFERENTIAL_PAGE_RENDERING;
					}

					// An explicit render parameter overrides the mode derived from the fragment.
					String[] renderModes = (String[]) parameters.remove("render");
					if(renderModes != null && renderModes.length > 0)
					{
						// An unknown name makes findByName return null, which suppresses the
						// selection even when "frg" was present; "fpr" yields a full page
						// rendering selection.
						renderMode = RenderMode.findByName(renderModes[0]);
					}
				}
			}
			
			// The mime type parameter is only removed when a selection is built; otherwise it
			// stays in the map.
			if(renderMode != null)
			{
				String[] mimeTypeParam = (String[]) parameters.remove("fragment-mime-type");
				String mimeType = (mimeTypeParam != null && mimeTypeParam.length > 0) ? 
						mimeTypeParam[0] : DEFAULT_FRAGMENT_MIME_TYPE;
				fragmentSelection = newFragmentSelection(fragmentId, portletWindow, renderMode, 
						keepRenderMode, mimeType);
			}
			
		} finally {
			// Runs even when reading the selection throws, so the accessor obtained above is
			// always disposed.
			selectionAccessor.dispose();
		}
		
		if(LOGGER.isLogging(111))
		{
			LOGGER.text(111, "getFragmentSelection", "State after removing the fragment selection information: " + StateHelper.writeState(stateController));
			LOGGER.exit(111, "getFragmentSelection", fragmentSelection);
		}
		
		return fragmentSelection;
	}
	
	/**
	 * Determines whether the selection mapping (if set) should be maintained, e.g. by providing an additional request 
	 * parameter.
	 *
	 * @param parameters the request parameters
	 * @return true if the selection mapping is to be maintained, false if it is to be removed.
	 */
	private boolean keepSelectionMapping(Map<String, String[]> parameters)
	{
		assert parameters != null;
		String[] keep = parameters.get("keepSPR");
		// Only a first value of exactly "true" keeps the mapping; a missing, empty or different
		// value lets it be removed.
		return (keep != null && keep.length > 0 && "true".equals(keep[0]));
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.FragmentSelectionService#newFragmentSelection(com.ibm.portal.content.LayoutNode, boolean, com.ibm.wps.state.services.selection.RenderMode, boolean, java.lang.String)
	 */
	public FragmentSelection newFragmentSelection(LayoutNode layoutNode,
		boolean portletWindow, RenderMode renderMode, boolean keepRenderMode, String mimeType)
	{
		FragmentSelection fs = new FragmentSelectionImpl(layoutNode, portletWindow, renderMode, keepRenderMode, mimeType);
		if(LOGGER.isLogging(111)) LOGGER.exit(111, "newFragmentSelection", fs);
		return fs; 
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.FragmentSelectionService#newFragmentSelection(com.ibm.portal.ObjectID, boolean, com.ibm.wps.state.services.selection.RenderMode, boolean, java.lang.String)
	 */
	public FragmentSelection newFragmentSelection(ObjectID objectId,
		boolean portletWindow, RenderMode renderMode, boolean keepRenderMode, String mimeType)
	{
		FragmentSelection fs = new FragmentSelectionImpl(objectId, portletWindow, renderMode, keepRenderMode, mimeType);
		if(LOGGER.isLogging(111)) LOGGER.exit(111, "newFragmentSelection", fs);
		return fs; 
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.ResettableFragmentSelectionService#reset(com.ibm.portal.identification.Identification)
	 */
	public void reset(Identification id)
	{
		// Wraps the identification in a mapper and delegates to the other reset.
		reset(new ObjectIDMapperOnIdentification(id));
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.ResettableFragmentSelectionService#reset(com.ibm.wps.state.accessors.mappers.ObjectIDMapper)
	 */
	public void reset(ObjectIDMapper newIdMapper)
	{
		idMapper = newIdMapper;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.services.selection.FragmentSelectionService#setFragmentSelection(javax.servlet.http.HttpServletRequest, com.ibm.wps.state.services.selection.FragmentSelection)
	 */
	public void setFragmentSelection(HttpServletRequest request, FragmentSelection selection)
	{
		if(LOGGER.isLogging(111)) LOGGER.entry(111, "setFragmentSelection", request, selection);
		// Visible to getFragmentSelection(request) for the rest of this request; per the servlet
		// API, passing null removes the attribute.
		request.setAttribute(FRAGMENT_SELECTION, selection);
		if(LOGGER.isLogging(111)) LOGGER.exit(111, "setFragmentSelection");
	}

	public void setFragmentSelection(
		SelectionAccessorFactory selectionAccessorFactory,
		StateHolderController stateController,
		FragmentSelection selection)
		throws StateException
	{
		assert selectionAccessorFactory != null;
		assert stateController != null;
		assert selection != null;
		
		if(LOGGER.isLogging(111))
		{
			LOGGER.entry(111, "setFragmentSelection", selection, StateHelper.writeState(stateController));
		}
		
		FragmentSelection fs = selection;

		RenderMode renderMode = fs.getRenderMode();

		// A full page rendering or a null mode writes nothing and never obtains an accessor, so
		// the state is left as it is.
		if (renderMode != null && renderMode != RenderMode.FULL_PAGE_RENDERING)
		{
			SelectionAccessorController selectionAccessor = 
				selectionAccessorFactory.getSelectionAccessorController(stateController);
			
			Map parameters = selectionAccessor.getParameters();
			ObjectID id = fs.getObjectID();

			try
			{
				// Without an id no "frg" is written, so the read side cannot derive a differential
				// rendering from it.
				if (id != null)
				{
					String idValue = idMapper.get(id);
					// The encoding mirrors the read side: "pw" marks a portlet window and a
					// trailing "0" means do not keep the render mode. For example, {idValue, "pw",
					// "0"} reads back as portletWindow true and keepRenderMode false.
					if (fs.isPortletWindow())
					{
						if (fs.keepRenderMode())
						{
							parameters.put("frg", new String[] { idValue, "pw" });
						} else
						{
							parameters.put("frg", new String[] { idValue, "pw", "0" });
						}
					} else
					{
						if (fs.keepRenderMode())
						{
							parameters.put("frg", new String[] { idValue });
						} else
						{
							parameters.put("frg", new String[] { idValue, "0" });
						}
					}
				}
				
				// Standalone rendering is kept in the state as an explicit render parameter.
				if (renderMode == RenderMode.STANDALONE_RENDERING)
				{
					// Writes "sa", the name RenderMode.findByName maps back to
					// STANDALONE_RENDERING on the next read.
					parameters.put("render", new String[] {RenderMode.STANDALONE_RENDERING.toString()});
				}
	
				String mimeType = selection.getContentType();
				// The default type is removed rather than stored, so a read without the parameter
				// falls back to the same default.
				if (!DEFAULT_FRAGMENT_MIME_TYPE.equals(mimeType))
				{
					Parameters.setParameter("fragment-mime-type", mimeType, parameters);
				} else
				{
					Parameters.removeParameter("fragment-mime-type", parameters);
				}
			}
			finally
			{
				// Disposes the accessor even when mapping the id or writing a parameter throws.
				selectionAccessor.dispose();
			}
		}
		
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, "setFragmentSelection", "State after adding the fragment selection: " + StateHelper.writeState(stateController));
			LOGGER.exit(111, "setFragmentSelection");
		}
	}

}
