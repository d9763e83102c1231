/*
 * Reads the "thumbnailRenderers" contributions once at construction, mapping each filter string to
 * its configuration element, then creates one renderer per filter string through that element's
 * "class" attribute. Both tables and an image thread manager are exposed through getters; with no
 * contributions both tables stay empty.
 */
package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.IThumbnailRendererElement;
import com.ibm.iwt.thumbnail.ImageThreadManager;
import com.ibm.iwt.thumbnail.ThumbnailReaderContributionsRegistryReader;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public final class ThumbnailRenderManager {
	
	protected Hashtable renderers;
	protected Hashtable concreteRenderers;
	protected ImageThreadManager manager;
	
	public ThumbnailRenderManager()
	{
		renderers = new Hashtable(1);
		concreteRenderers = new Hashtable(1);
		manager = new ImageThreadManager();
		ThumbnailReaderContributionsRegistryReader reader = new ThumbnailReaderContributionsRegistryReader("thumbnailRenderers"); //$NON-NLS-1$
		Iterator contributions = reader.getContributions();
		if(contributions == null)
			return;
		for(; contributions.hasNext();)
		{
			IThumbnailRendererElement renderer = (IThumbnailRendererElement)contributions.next();
			String[] filter = renderer.getFilter();
			// A filter string listed by several contributions maps to the last contribution read,
			// since put replaces the earlier element.
			for(int i = 0; i < filter.length; i++)
				renderers.put(filter[i], renderer.getConfigurationElement());

		}

		for(Iterator it = renderers.keySet().iterator(); it.hasNext(); )
		{
			String id = it.next().toString();
			IRenderer newRenderer = null;
			IConfigurationElement element = null;
			if(!concreteRenderers.containsKey(id))
			{
				element = (IConfigurationElement)renderers.get(id);
				if(element == null)
					continue;
				// Each filter string gets its own renderer instance even when several share one
				// element; on a CoreException the error is logged and that filter string is left
				// out of concreteRenderers.
				try {
					newRenderer = (IRenderer)element.createExecutableExtension("class"); //$NON-NLS-1$
					concreteRenderers.put(id, newRenderer);
				} catch (CoreException e) {
					UiPlugin.getDefault().log(e);
				}
			}
		}

	}
	
	public Hashtable getRenderes() {
		return renderers;
	}

	public Hashtable getConcreteRenderes() {
		return concreteRenderers;
	}

	public ImageThreadManager getManager() {
		return manager;
	}

}
