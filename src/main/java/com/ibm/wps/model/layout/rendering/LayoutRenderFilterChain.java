package com.ibm.wps.model.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.layout.rendering.FilterChain;
import com.ibm.portal.layout.rendering.LayoutNodeRenderFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A chain of {@link LayoutNodeRenderFilter filter} for rendering content.
 * <p>
 * Each filter in this chain is invoked at most once, in the order supplied to this filter chain.
 * </p>
 */
public class LayoutRenderFilterChain implements FilterChain {

    /**
     * The logger of this class.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(LayoutRenderFilterChain.class);
    
    private final List<LayoutNodeRenderFilter> filters;
    /**
     * The cursor into filters. It only moves forward, so a chain is single use and must not be
     * shared between threads.
     */
    private int idx;

    /**
     * Creates a new instance.
     * @param filterList The {@link List} of {@link LayoutNodeRenderFilter filter} to use within this chain.
     */
    /* package */ LayoutRenderFilterChain(List<LayoutNodeRenderFilter> filterList) {
        this.filters = filterList;
        this.idx = 0;
    }

    public void doFilter(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin, HttpServletRequest request, HttpServletResponse response) throws ModelException, IOException {
        boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "doFilter", new Object[] { model, layoutNode, skin });
            LOGGER.text(112, "doFilter", "current index: [{0}], size: [{1}]", new Object[] { Integer.valueOf(this.idx), Integer.valueOf(this.filters.size()) } );
        }

        // the filter is invoked only if there is a next one available in the chain
        if (this.idx < this.filters.size()) {
            // Incremented before the filter runs, because the filter calls back into this chain
            // and that call must see the next position.
            final LayoutNodeRenderFilter nextFilter = this.filters.get(idx++);
            if (isTraceEnabled) {
                LOGGER.text(112, "doFilter", "nextFilter: [{0}]", new Object[] { nextFilter } );
            }
            nextFilter.doFilter(model, layoutNode, skin, request, response, this);
        }
        
        if (isTraceEnabled) {
            LOGGER.exit(112, "doFilter");
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "LayoutRenderFilterChain [filters=" + this.filters + "]";
    }
}
