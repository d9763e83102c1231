package com.ibm.wps.engine.tags;

import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.utilities.collections.iterators.AbstractUnmodifiableIterator;
import com.ibm.wps.dnd.DropTargetHelper;
import com.ibm.wps.dnd.DropTargetImpl;
import com.ibm.wps.logging.ExceptionLogger;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for iterating over the content of a composite component.
 */

public class ComponentLoopTag extends TagSupport
{
    private static final long serialVersionUID = 8001L;

	/**
	 * Only exposes ComponentLoopTagTEI as a nested class of the tag; it adds nothing.
	 */
	public static class TEI extends ComponentLoopTagTEI
	{        
	    // intentionally left blank   
	}
    
	/**
	 * See {@link #getComponent()}.
	 */
	private LayoutNode iComponent=null;
    
	/**
	 * An iterator over the contents
	 */
	private Iterator iComponents=null;

	/**
	 * The ID, as given by the 'id' or 'var' property.
	 */
	private String iID=null;

    private static final String LOG_CLASS = ComponentLoopTag.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Creates an instance of the tag. 
     * Uses {@link EngineTagParameter#SINGLETON} to inject all dependencies.
     */
    public ComponentLoopTag()
    {
         this(EngineTagParameter.SINGLETON);
    }

    /**
     * Creates an instance with the given dependencies.
     * @param dependencies the dependencies to inject
     */
    public ComponentLoopTag(Dependencies dependencies)
     {
         super();
         this.dependencies = dependencies;
     }
     
    private final Dependencies dependencies;

    private DropTargetHelper dropHelper;
    
	/**
	 * Advances to the next component and exposes it under the configured ID.
	 * @return EVAL_BODY_AGAIN if there is a next component, SKIP_BODY otherwise
	 */
	public int doAfterBody()
	{
		if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "doAfterBody()");
        }
       
		int resultCode = SKIP_BODY;

		try
		{
			// Set up the variables for the next time, if any
			if (iComponents != null && iComponents.hasNext())
			{
				// Each element is published in request scope, so it stays visible to included
				// pages while the body runs.
				iComponent = (LayoutNode)iComponents.next();
				if (iID != null)
				{
					pageContext.setAttribute(iID, iComponent, PageContext.REQUEST_SCOPE);
				}
				resultCode = EVAL_BODY_AGAIN;
			}
		}
		catch (Throwable t)
		{
		    // A failure ends the loop instead of failing the page.
		    ExceptionLogger.logThrowable(t);
		}
		
		if (bIsLogging)
		{
		    LOGGER.exiting(LOG_CLASS, "doAfterBody()", Integer.valueOf(resultCode));
		}
		
		return resultCode;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag()
	{
		if (bIsLogging)
		{
		    LOGGER.entering(LOG_CLASS, "doEndTag()");
		}
		
		final String id = iID;
		resetCustomAttributes();
		// The id is kept so that release can remove the request attribute.
		iID = id;
		
		if (bIsLogging)
		{
		    LOGGER.exiting(LOG_CLASS, "doEndTag()", Integer.valueOf(EVAL_PAGE));
		}
		
		return EVAL_PAGE;
	}

	/**
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag()
	{
		if (bIsLogging)
		{
		    LOGGER.entering(LOG_CLASS, "doStartTag()");
		}
		
		try
		{
			final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			final SearchableTreeModel model = (SearchableTreeModel)pageContext.getRequest().getAttribute("com.ibm.wps.composition");
			final LayoutContainer container = 
				(LayoutContainer) request.getAttribute("com.ibm.wps.composition.element");

			// Without a container, iComponents stays null, so the body is never evaluated.
			if (container != null)
			{
				iComponents = model.getChildren(container);
				final ContentPage page = (ContentPage) request.getAttribute("com.ibm.wps.content.page");
			    if (page != null)
			    {
			        final DropTargetHelper dndHelper = getDropTargetHelper();
			    	assert(dndHelper != null);
			    	
			        // The children are wrapped only when the container itself has a drop target.
			        // Otherwise per-child drop zones are never added.
			        if (dndHelper.hasDropTarget(page, container))
			        {
			    		iComponents = new DropTargetChildren(page, container, iComponents, dndHelper);
			    		
			    		if (bIsLogging)
			    		{
			    		    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "Wrappering the iterator ...");
			    		}
			        }
			        else
			        {
			            if (bIsLogging)
			            {
			                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "No drag and drop in the container.");
			            }
			        }
			    }
			    else
			    {
			        if (bIsLogging)
			        {
			            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doStartTag()", "Page not accessible.");
			        }
			    }
			}
		}
		catch (Throwable t)
		{
		    ExceptionLogger.logThrowable(t);
		}
		
		// The first element is fetched through doAfterBody, so an empty or missing container skips
		// the body entirely.
		final int resultCode = doAfterBody();
		
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", Integer.valueOf(resultCode));
        }
        
        return resultCode;
	}

	/**
	 * Returns the LayoutNode as specified by the iterator.  Returns <code>null</code> if there
	 * is no current component.
	 * @return Component, or <code>null</code>
	 */
	LayoutNode getComponent()
	{
		return iComponent;
	}

    private final DropTargetHelper getDropTargetHelper()
	{
	    // Created on first need and cached until release.
	    if (dropHelper == null)
	    {
	        dropHelper = DropTargetHelper.getDropTargetHelper((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse(), dependencies);
	    }
	    return dropHelper;
	}

    /**
     * Cleanup. Remove the variables.
	 * (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	public void release()
	{
        dropHelper = null;
		if (iID != null)
		{
			pageContext.removeAttribute(iID, PageContext.REQUEST_SCOPE);
		}
	}

	/**
	 * Resets all properties to initial state.
	 * Called from {@link #doEndTag()}.
	 */
	public void resetCustomAttributes()
	{
		iID = null;
		iComponents = null;
		iComponent = null;
	}

	
    /**
     * Specifies the ID to use. Must not be empty.
     * @param anID
     */
	public void setId(String anID)
	{
		// A null id throws. Surrounding blanks are trimmed, and an id that is only blanks is
		// rejected.
		iID = anID.trim();
		if (iID.length() == 0)
		{
			throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
		}
	}
    
    /**
     * Specifies the variable name to use.  Optional.
     * @param anID
     */
	public void setVar(String anID)
	{
		// Unlike setId, an empty name is accepted here.
		iID = anID.trim();
	}
	
    /**
     * Puts drop-target nodes into the child sequence. Before each control child that has a drop
     * target, it adds a drop zone for that child; after the last child, it adds one for the
     * container if the container has a drop target. For example, children A (with target) and B
     * (without), in a container with a target, yield DT(A), A, B, DT(page).
     */
    private final static class DropTargetChildren extends AbstractUnmodifiableIterator<LayoutNode>
	{
    	private final Iterator<LayoutNode> delegate;
    	private boolean bDropZone;
    	private LayoutNode nextNode;
    	private final DropTargetHelper helper;
    	private final ContentPage page;
    	private final LayoutContainer container;
    	
    	private DropTargetChildren(ContentPage page, LayoutContainer container, Iterator<LayoutNode> delegate, DropTargetHelper helper)
		{
    		this.helper = helper;
    		this.container = container;
    		this.delegate = delegate;
    		this.page = page;
    		toNext();
		}
		
	    public boolean hasNext()
	    {
	    	// Stays true after the children run out while the container's trailing drop zone is
	    	// still pending.
	    	return bDropZone || nextNode != null;
		}
		
		public LayoutNode next()
		{
	    	final LayoutNode result;
	    	if (bDropZone)
	    	{
	    		if (nextNode instanceof LayoutControl)
	    		{
	    		    final LayoutControl nextComponent = (LayoutControl)nextNode;
	    			result = (LayoutNode) new DropTargetImpl(nextNode.getObjectID(), nextComponent, page);
	    		}
	    		else
	    		{
	    			// The container's trailing zone is keyed by the page, with a null ID.
	    			result = (LayoutNode) new DropTargetImpl(null, page, page);
	    		}
	    		// Cleared so the following call returns the real node that this zone preceded.
	    		bDropZone = false;
	    	}
	    	else
	    	{
	    		if (nextNode == null)
	    		{
	    			throw new NoSuchElementException();
	    		}
	    		result = nextNode;
	    		toNext();
	    	}
			return result;
		}
		private final void toNext()
		{
			if (delegate.hasNext())
			{
				nextNode = delegate.next();
				// Non-control children leave bDropZone as is; it is always false here, because
				// next() clears it before reaching toNext.
				if (nextNode instanceof LayoutControl)
				{
				    final LayoutControl nextComponent = (LayoutControl)nextNode;
					bDropZone = helper.hasDropTarget(page, nextComponent);
				}
			}
			else
			{
				// Delegate has no more components, handle the rest of the dnd zone for the container
				nextNode = null;
				// Runs once, when the children are exhausted. After that, nextNode stays null and
				// the trailing zone is offered once.
				bDropZone = helper.hasDropTarget(page, container);
			}
		}
	}
    
    /**
     * The dependencies the tag requires.
     * please see {@link EngineTagParameter} for the defaults
     */
    public interface Dependencies extends DropTargetHelper.Dependencies
    {
        // intentionally left blank
    }
    
    /**
     * Refreshed in setPageContext, so a logging level change takes effect on each page use of a
     * pooled instance.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    @Override
    public void setPageContext(PageContext pageContext)
    {
    	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    	if (bIsLogging)
    	{
    		LOGGER.entering(LOG_CLASS, "setPageContext(pageContext)", new Object[] {pageContext});
    	}
    	
    	super.setPageContext(pageContext);
    	
    	if (bIsLogging)
    	{
    		LOGGER.exiting(LOG_CLASS, "setPageContext(pageContext)");
    	}
    }
}
