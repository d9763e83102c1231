/*
 * Handles a WebDAV MOVE over a tree model. Once the inherited target-command execute returns true,
 * execute reads the source item, target parent and target name from inherited accessors, then
 * moves the item and renames it when the names differ and the controller can rename. Moves and
 * renames are chained, and each step returns the item re-resolved after its change so the next
 * step works on its current form. The order of steps is chosen from the sibling names in both
 * parent collections so that no intermediate name collides, with a random temporary name as the
 * fallback. execute sets treeCtrl and renameCtrl for the private helpers, dispose clears them, and
 * reset refreshes the logging flag.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMoveCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavTargetCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavRenameableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavInsertConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavModifiableFailedException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class WebdavTreeModelMoveCommand<T, M extends Modifiable> extends WebdavTreeModelTargetCommand<WebdavTargetCommand.Request, WebdavCommand.Response,
	T, M> implements WebdavMoveCommand
{    	
	protected static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";        
	
	private static final String LOG_CLASS = WebdavTreeModelMoveCommand.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	public static interface Parameters extends WebdavTreeModelTargetCommand.Parameters
	{
	    // Tag interface only.    
	}
    
    /**
     * Shared by every instance and created lazily by getTempName on first use.
     */
    private static Random NUMBER_GENERATOR = null;
    
    /**
     * Captured when the object is constructed and recomputed in reset, so a reused command follows
     * the logger's current level.
     */
    private boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
    
    private final List<T> newItems = com.ibm.wps.state.utils.collections.Collections.newList ();
    
    /**
     * Set only in execute, and only when the WebDAV controller supports renaming; rename and
     * getNames depend on it.
     */
    private WebdavRenameableTreeModelController<T, M> renameCtrl = null;
    
    /**
     * Scratch sets that are reused across calls; getNames clears and refills whichever set it is
     * given.
     */
    private Set<String> sourceNames = null;
    private Set<String> targetNames = null;
    
    /**
     * Taken from execute's ctrl argument after the superclass succeeds; getModifiable, getNames,
     * move and rename all require it to be set.
     */
    private TreeModelController<T, M> treeCtrl = null;
    
    public WebdavTreeModelMoveCommand(Parameters aParameters)
    {
        super (aParameters);
    }
    
    /**
     * Drops the controller references and empties the collections, keeping the name sets but
     * clearing them, before the superclass releases its own state.
     */
    public void dispose ()
    {
    	if (bIsLogging)
    	{
    		LOGGER.entering(LOG_CLASS, "dispose()");
    		
    		DisposableLogger.logDispose ();    		
    	}
    	
    	newItems.clear ();
    	                
    	treeCtrl = null;
    	renameCtrl = null;
    	
    	if (sourceNames != null)
    	{
    		sourceNames.clear ();
    	}
    	
    	if (targetNames != null)
    	{
    		targetNames.clear ();
    	}
    	
    	super.dispose ();
    	
    	if (bIsLogging)
    	{
    		LOGGER.exiting(LOG_CLASS, "dispose()");
    	}
    }
    
    /**
     * Returns the superclass result unchanged; the tree is modified only when that result is true.
     * When the names differ but the controller cannot rename, nothing further is done.
     */
    protected boolean execute(T item, TreeModelController<T, M> ctrl, WebdavTargetCommand.Request req, WebdavCommand.Response resp) throws IOException, SAXException, ModelException
    {        
        assert (item != null);
        assert (ctrl != null);
        assert (req != null);
        assert (resp != null);

        if (bIsLogging)
        {
	    	LOGGER.entering(LOG_CLASS, "execute(item, ctrl, req, resp)", new Object[] { item });
        }
        
        final boolean result = super.execute (item, ctrl, req, resp);
        
        if (result)
        {
        	this.treeCtrl = ctrl;
        	
        	final String sourceName = Helper.getName (getSourceURI ());
        	
        	final String name = getName ();
        	
        	assert (sourceName != null);
        	assert (name != null);
        	
            if (bIsLogging)
            {
            	LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Source name [{0}], target name [{1}].", new Object[] { sourceName, name });
            }
        	
        	// Same last path segment: the item only changes parent, under the target's parent
        	// item.
        	if (sourceName.equals (name))
        	{
        		if (bIsLogging)
        		{
        			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Source and target name are equal, just move.");
        		}
        		
        		move (getParentItem(), getSourceItem ());
        	}
        	else
        	{
        		final WebdavTreeModelController<T, M> webdavCtrl = getWebdavTreeModelController ();
        		
        		if (webdavCtrl instanceof WebdavRenameableTreeModelController<?, ?>)
        		{
        			renameCtrl = (WebdavRenameableTreeModelController<T, M>) webdavCtrl;
        				
        			final T sourceItem = getSourceItem ();
        			
        			assert (sourceItem != null);
        			
        			final T sourceParent = treeCtrl.getParent (sourceItem);
        			
        			final T targetParent = getParentItem ();
        			
        			if (bIsLogging)
        			{
        				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "SourceParent [{0}] and targetParent [{1}].", new Object[] { sourceParent, targetParent });
        			}
        			
        			// Same parent: a single rename is enough.
        			if (Helper.equals (sourceParent, targetParent))
        			{
        				if (bIsLogging)
        				{
        					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Renaming item [{0}] to [{1}].", new Object[] { sourceItem, name });
        				}        				
        				
        				rename (name, getModifiable (sourceItem));
        			}
        			else
        			{
        				// If the target parent already has a child with the source's name, moving
        				// first would collide there.
        				final Set<String> targetNames = getNames (getTargetNames (), targetParent);
        				
        				if (targetNames.contains (sourceName))
        				{
        					final Set<String> sourceNames = getNames (getSourceNames (), sourceParent);
        					
        					// If the source parent also has a child with the target name, renaming
        					// first would collide too, so a temporary name is needed.
        					if (sourceNames.contains (name))
        					{
        						// Merging both sets into one gives a temporary name that is free
        						// in both parents; this fills the shared targetNames scratch set.
        						targetNames.addAll (sourceNames);
        						
        						final String tmpName = getTempName (targetNames);
        						
        						assert (tmpName != null);
        						
                				if (bIsLogging)
                				{
                					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Renaming item [{0}] to [{1}], then moving it to [{2}] and renaming to [{3}].", new Object[] { sourceItem, tmpName, targetParent, name });
                				}                				
                				
        						// Executed inside out: rename to tmpName, move under targetParent,
        						// then rename to the final name. For example, moving /a/x to /b/y
        						// when b holds x and a holds y goes x to tmp in a, then tmp into
        						// b, then tmp to y.
        						rename (name, getModifiable (move (targetParent, rename (tmpName, getModifiable (sourceItem)))));        						
        					}
        					else
        					{
                				if (bIsLogging)
                				{
                					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Renaming item [{0}] to [{1}], then moving it to [{2}].", new Object[] { sourceItem, name, targetParent });
                				}                				
        						
        						// The target parent has no child with the source name, but
        						// renaming first is still chosen here because the source parent
        						// does not hold the target name.
        						move (targetParent, rename (name, getModifiable (sourceItem)));
        					}
        				}
        				else
        				{
            				if (bIsLogging)
            				{
            					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "execute(item, ctrl, req, resp)", "Moving item [{0}] to [{1}], then renaming it to [{2}].", new Object[] { sourceItem, targetParent, name });
            				}            				        				
        					
        					// The target parent has no child with the source name, so moving first
        					// is collision free, and the rename happens afterwards in the new
        					// parent.
        					rename (name, getModifiable (move (targetParent, sourceItem)));
        				}
        			}	
        		}
        	}
        }
        
        if (bIsLogging)
        {
        	LOGGER.exiting(LOG_CLASS, "execute(item, ctrl, req, resp)", Boolean.valueOf (result));
        }
        
        return result;
    }
    
    /**
     * Converts a tree item into its modifiable form, throwing WebdavModifiableFailedException
     * instead of returning null so the chained calls in execute never receive null.
     */
    private M getModifiable (T item) throws ModelException, IOException
    {
    	assert (item != null);
    	assert (treeCtrl != null);
    	
		final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "getModifiable(item)", new Object[] { item });
		}    	    	
    	
    	final M result = treeCtrl.getModifiableNode (item);
    	
    	if (result != null)
    	{
    		if (bIsLogging)
    		{
    			LOGGER.exiting(LOG_CLASS, "getModifiable(item)", result);
    		}
    		
    		return result;
    	}
    	else
    	{
    		throw new WebdavModifiableFailedException (item);
    	}
    }
    
    /**
     * Clears names and refills it with the rename controller's name for each child of parentItem,
     * returning the same set instance; it requires renameCtrl and treeCtrl to be set.
     */
    private Set<String> getNames (Set<String> names, T parentItem) throws ModelException, IOException
    {
    	assert (names != null);
    	assert (parentItem != null);
    	
    	final boolean bIsLogging = this.bIsLogging;
    	
    	if (bIsLogging)
    	{
    		LOGGER.entering(LOG_CLASS, "getNames(name, parent)", new Object[] { names, parentItem });
    	}
    	
    	names.clear ();
    	
    	if (treeCtrl.hasChildren (parentItem))
    	{
    		final Iterator<T> itChildren = treeCtrl.getChildren (parentItem);
    		
    		while (itChildren.hasNext ())
    		{
    			final T child = itChildren.next ();
    			
    			assert (child != null);
    			
    			names.add (renameCtrl.getName (child));
    		}
    	}
    	
    	if (bIsLogging)
    	{
    		LOGGER.exiting(LOG_CLASS, "getNames(name, parent)", names);
    	}
    	
    	return names;
    }
    
    /**
     * Lazily creates the reusable set; getTargetNames below follows the same pattern.
     */
    protected Set<String> getSourceNames()
    {
    	if (sourceNames == null)
    	{
    		sourceNames = Collections.newHashSet();
    	}
    	
    	return sourceNames;
    }
    
    protected Set<String> getTargetNames()
    {
    	if (targetNames == null)
    	{
    		targetNames = Collections.newHashSet();
    	}
    	
        return targetNames;
    }  
    
    /**
     * Draws random names until one is absent from names, reusing a single writer and encoder that
     * are reset on each round. It returns null if all 100 attempts collide.
     */
    private String getTempName (Set<String> names) throws IOException
    {
		final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "getTempName(names)", new Object[] { names });
		}
		
		String result = null;
		
		// 18 bytes is a multiple of three, so each candidate encodes to 24 Base64 characters using
		// the URL alphabet.
		final byte[] rawData = new byte[18];
		
		final CharWriter charWriter = new CharWriter ();
		final Base64OutputStream base64OS = new Base64OutputStream (new LeafWriter (), Base64Alphabet.URL);
		
		if (NUMBER_GENERATOR == null)
		{
			NUMBER_GENERATOR = new SecureRandom ();
		}
		
		int iCnt = 0;
		
		while (result == null && iCnt++ < 100)
		{
			charWriter.reset ();
			base64OS.reset (charWriter);
			
			NUMBER_GENERATOR.nextBytes(rawData);
			
			base64OS.write (rawData);
			base64OS.close ();
			
			charWriter.close ();
			
			final String tmp = charWriter.toString ();
			
			if (names.contains(tmp) == false)
			{
				result = tmp;
			}
		}
		
		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, "getTempName(names)", result);
		}
		
		return result;
    }
    
    /**
     * Inserts item under parent after confirmation, throwing
     * WebdavInsertConfirmationFailedException on refusal, and returns the item re-resolved from
     * its modifiable node so that later steps see its new position.
     */
    private T move (T parent, T item) throws IOException, ModelException
    {
    	assert (treeCtrl != null);
    	assert (parent != null);
    	assert (item != null);
    	
		final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "move(parentItem, node)", new Object[] { parent, item });
		}	    	
    	
    	if (treeCtrl.confirmInsert (item, parent, null))
    	{
    		treeCtrl.insert (item, parent, null);
    		
    		final T result = treeCtrl.resolve (treeCtrl.getModifiableNode (item));
    		
    		if (bIsLogging)
    		{
    			LOGGER.exiting(LOG_CLASS, "move(parentItem, node)", result);
    		}    		
    		
    		return result;
    	}
    	else
    	{
    		throw new WebdavInsertConfirmationFailedException (item, parent);
    	}
    }
    
    /**
     * Unlike the MKCOL command, this method performs no item check of its own before delegating to
     * the inherited execute.
     */
    public boolean parse (WebdavTargetCommand.Request req, WebdavCommand.Response resp) throws SAXException, IOException
    {
        return execute (req, resp);
    }
    
    /**
     * Renames through renameCtrl, then resolves the same modifiable again, so the returned item
     * reflects the new name for the next chained step.
     */
    private T rename (String name, M modifiable) throws CannotModifyPropertyException, ModelException
    {
    	assert (name != null);
    	assert (modifiable != null);
    	assert (renameCtrl != null);
    	assert (treeCtrl != null);
    	
		final boolean bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
		
		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "rename(name, item)", new Object[] { name, modifiable });
		}	    	
    	
    	renameCtrl.rename (name, modifiable);
    	
    	final T result = treeCtrl.resolve (modifiable);
    	
    	if (bIsLogging)
    	{
    		LOGGER.exiting(LOG_CLASS, "rename(name, item)", result);
    	}
    	
    	return result;
    }
    
    /**
     * Refreshes the instance logging flag before the superclass resets the command for its new
     * URI, controller and context.
     */
    public void reset (URI aURI, WebdavTreeModelController<T, M> theCtrl, Context ctx) throws IOException
    {
    	this.bIsLogging = LOGGER.isLoggable (LOG_LEVEL);
    	
    	super.reset (aURI, theCtrl, ctx);
    } 
}
