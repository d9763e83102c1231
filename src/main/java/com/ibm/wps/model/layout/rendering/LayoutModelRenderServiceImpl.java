package com.ibm.wps.model.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.layout.rendering.FilterChain;
import com.ibm.portal.layout.rendering.LayoutModelRenderService;
import com.ibm.portal.layout.rendering.LayoutNodeRenderFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the {@link LayoutModelRenderService} interface.
 * <p>
 * This class uses a list of {@link LayoutNodeRenderFilter filters} connected in a chain
 * to render portal {@link LayoutNode layout nodes}.
 * </p>
 */
public class LayoutModelRenderServiceImpl implements LayoutModelRenderService {

    /**
     * The logger of this class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LayoutModelRenderServiceImpl.class);
    
    /**
     * Bound to the request these lists were obtained for, so an instance should not be reused
     * across requests.
     */
    private final ThemeList<Theme> themeList;
    private final SkinList<Skin>   skinList;

    /**
     * Creates this {@link LayoutModelRenderService} for the specified theme and skin list.
     * @param theList The {@link ThemeList} model for the filter
     * @param skList The {@link SkinList} model for the filter
     */
    /* package */ LayoutModelRenderServiceImpl(ThemeList<Theme> theList, SkinList<Skin> skList) {
        this.themeList = theList;
        this.skinList = skList;
    }

    /**
     * The model must not be null because it is dereferenced at once. A missing layout model or
     * root makes the call a no-op, with no output and no exception.
     */
    public void render(ContentModel<ContentNode> model, ContentPage page, Skin skin, HttpServletRequest request, HttpServletResponse response) throws ModelException, IOException {
        boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "render", new Object[] { model, page, skin });
        }

        final LayoutModel<LayoutNode> layoutModel = model.getLayoutModel(page);
        if (null != layoutModel) {     
            final LayoutNode root = layoutModel.getRoot();
            if (null != root) {
                // configure the filter chain
                final List<LayoutNodeRenderFilter> filterList = this.getFilterList();
                // A new chain for every call, because the chain keeps a cursor. A reused chain
                // would skip the filters it has already run.
                final FilterChain chain = new LayoutRenderFilterChain(filterList);
                
                // invoke the filter chain
                chain.doFilter(layoutModel, root, skin, request, response);
            }
        } // if: no node to render available, we don't do anything
        
        if (isTraceEnabled) {
            LOGGER.exit(112, "render");
        }
    }

    /**
     * Renders the given node instead of the page root. A null model or node is silently ignored.
     */
    public void render(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin, HttpServletRequest request, HttpServletResponse response) throws ModelException, IOException {
        boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "render", new Object[] { model, layoutNode, skin });
        }

        // with null content we cannot render anything...
        if (null != model && null != layoutNode) {
            // configure the filter chain
            final List<LayoutNodeRenderFilter> filterList = this.getFilterList();
            final FilterChain chain = new LayoutRenderFilterChain(filterList);
            
            // invoke the filter chain
            chain.doFilter(model, layoutNode, skin, request, response);
        } // if: no node to render available, we don't do anything
        
        if (isTraceEnabled) {
            LOGGER.exit(112, "render");
        }
    }

    /**
     * Gets the ordered list of rendering filters.
     * <p>
     * This list consists only of the {@link DefaultPortalLayoutNodeRenderFilter}.
     * </p>
     * @return The ordered {@link List} of {@link LayoutNodeRenderFilter} for rendering the content
     *         to output.
     */
    private List<LayoutNodeRenderFilter> getFilterList() {
        // A new filter is created on each call. singletonList returns an immutable list of exactly
        // one element.
        return Collections.singletonList(new DefaultPortalLayoutNodeRenderFilter(this.themeList, this.skinList));
    }


}
