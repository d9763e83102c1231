package com.ibm.portal.content.runtime;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeActiveFlag;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTimeStamped;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;

import java.io.IOException;

/**
 * Interface for the definition of the runtime tree based composition model
 * for structure and derivation scenario.
 */
public interface RuntimeLayoutModel<E extends Object & LayoutNode> extends Identifiable, 
	InvalidatableRuntimeTreeModel<E>, SearchableRuntimeTreeModel<E>, RuntimeActiveFlag, 
    RuntimeBookmarkableFlag, RuntimeShareableFlag, RuntimeTimeStamped, RuntimeThemeProvider, RuntimeWireModelProvider {
	
	
    
    /**
     * Render this layout node.
     * @param rt the runtime.
     * @throws IOException if rendering fails
     */
    public void render(RuntimeContext rt, E node) throws IOException;
    
    /**
     * Returns true if the given node has a container child, otherwise false. 
     * @param node the node being checked. 
     * @param rt the runtime.
     * @return the <code>boolean</code>, non-null value.
     */
    public boolean hasContainerChild(RuntimeContext rt, E node);
    
    /**
     * Returns true if the given node has a control child, otherwise false. 
     * @param node the node being checked. 
     * @param rt the runtime.
     * @return the <code>boolean</code>, non-null value.
     */
    public boolean hasControlChild(RuntimeContext rt, E node);

    /* (non-Javadoc)
     * @see com.ibm.portal.runtime.RuntimeActiveFlag#isActive(com.ibm.portal.runtime.RuntimeContext)
     */
    @Override
    public boolean isActive(RuntimeContext rt) throws ModelException;

    /* (non-Javadoc)
     * @see com.ibm.portal.content.runtime.RuntimeShareableFlag#isShareable(com.ibm.portal.runtime.RuntimeContext)
     */
    @Override
    public boolean isShareable(RuntimeContext rt);

    /**
     * Return true if this layout node is bookmarkable. 
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the bookmarkable flag value
     */
    @Override
    public boolean isBookmarkable(RuntimeContext context);

    /* (non-Javadoc)
     * @see com.ibm.portal.content.runtime.RuntimeThemeProvider#getTheme(com.ibm.portal.runtime.RuntimeContext)
     */
    @Override
    public Theme getTheme(RuntimeContext rt);


}
