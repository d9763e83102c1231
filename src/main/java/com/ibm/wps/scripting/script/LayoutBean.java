package com.ibm.wps.scripting.script;

import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.NoSuchElementException;

/**
 * Layout Bean.
 * @see com.ibm.wps.scripting.script.LayoutHandling
 */
public final class LayoutBean extends LayoutHandling
{
	/**
	 * The copyright of this code.
	 */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
	 * The bean name.
	 */
    public static final String BEAN_NAME = "Layout";
	
	/**
	 * The single instance of this class.
	 */
    private static LayoutBean layout_bean = null;
	
    /**
	 * Instantiates the Layout bean.
	 */
    public LayoutBean() throws IllegalStateException
    {
        // The superclass constructor runs before the singleton check, so a rejected second
        // instance has already been initialised by LayoutHandling.
        super();
		// The class is final, so getClass() is always LayoutBean.class and this lock is shared by
		// every construction. The check and the assignment sit under one lock so two concurrent
		// constructions cannot both see null.
		synchronized (getClass())
		{
            if (layout_bean != null)
            {
                notSingleton();
            }
            // The static reference is set only after the check. Whether a second instance ever
            // reaches this line depends on notSingleton().
            layout_bean = this;
        }
    }
	
    /**
	 * Retrieves the bean name.
	 * @return the bean name
	 */
    public final String getBeanName()
    {
        return BEAN_NAME;
    }
	
    /**
	 * Retrieve the singleton instance of the LayoutBean
	 * @return a reference to the LayoutBean or null
	 */
    static final LayoutBean getInstance()
    {
        // This returns null until the first LayoutBean has been constructed. Package-private
        // callers must handle that case.
        return layout_bean;
    }
	
	//
	// Utility methods
	//
	
	/**
	 * Clears the cached layout model in the back end.
	 * @exception Exception in case of any problem with the request
	 */
    public final void resync() throws Exception
    {
		// As in every public method here, checkEnabled() runs before getImpl() is touched, so a
		// disabled bean fails before any back-end call.
		checkEnabled();
        getImpl().clearCache();
    }
	
	//
	// Generic navigation instructions.
	//
	
	/**
	 * Determines the top of the layout model and returns the OID of the root node.
	 * @return the OID of the root node
	 * @exception Exception in case of any problem with the request
	 */
    public final String root() throws Exception
    {
        // Every public method uses the same frame. It traces entry and exit only when tracing is
        // on, rethrows checked and runtime exceptions unchanged, and wraps anything else in
        // UndeclaredThrowableException.
        final String proc = "LayoutBean.root";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
        
			checkEnabled();
			String rv = generateOID(getImpl().getRoot());
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			// The exception is rethrown as is, so callers still see the specific
			// NoSuchElementException or usage exception rather than a wrapper.
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			// Only non-Exception throwables reach here, such as Errors. They are wrapped because
			// the method signature declares only Exception.
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Clears the selection.
	 * @return null
	 * @exception Exception in case of any problem with the request
	 * @see #deselect()
	 */
    public final String select() throws Exception
    {
        final String proc = "LayoutBean.select";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			// This delegates to deselect(), which clears the selection and runs its own
			// checkEnabled() and tracing. The null return means "no selection".
			deselect();
			TraceHelper.traceout(proc);
			return null;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Selects the given node as the current node. An empty OID clears the selection.
	 * 
	 * @param oid the OID of the node to be selected
	 * @return the OID of the current selection
	 * @exception NoSuchElementException if the OID does not refer to a known node
	 * @exception Exception in case of any other problem with the request
	 */
    public final String select(final String oid) throws NoSuchElementException, Exception
    {
        final String proc = "LayoutBean.select";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			String rv = null;
			checkEnabled();
			// A null or empty OID is treated as a request to clear the selection. In that case rv
			// is null, because select() always returns null.
			if (oid == null || oid.length() == 0)
			{
				rv = select();
			}
			else
			{
				// The OID is resolved before the selection changes, so an OID that cannot be
				// resolved leaves the previous selection in place.
				selectNode(resolveOID(oid));
				rv = getCurrentOID();
			}
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Set the current selection. The first argument is ignored.
	 * 
	 * @param dummy ignored
	 * @param keyword one of parent, or root
	 * @return the OID of the current selection
	 * @exception Exception in case of any problem with the request
	 */
    public final String select(final String dummy, final String keyword) throws Exception
    {
        final String proc = "LayoutBean.select";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { dummy, keyword });
			
			checkEnabled();
			// The dummy argument is only traced and never used. The keyword alone decides the
			// action.
			int s = LayoutKeywords.MAPPER.mapSelect(keyword);
			// Only the mapped values 1 and 2 change anything. Any other value falls through with
			// the selection untouched, and the current OID is still returned.
			switch (s)
			{
				// root
				case 1: selectNode(getImpl().getRoot()); break;
				// parent
				case 2:
					// This starts from getCurrentNode(), so it works relative to the existing
					// selection rather than to the root.
					LayoutNode parent = getImpl().getParent(getCurrentNode());
					// At the root there is no parent. The check comes before selectNode(parent),
					// so a null parent is reported as a usage error and is not taken as the new
					// selection.
					if (parent == null) UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_PARENT_0, null, "EJPXD0021E");
					selectNode(parent);
					break;
			}
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Clears the selection.
	 * @exception Exception in case of any problem with the request
	 */
    public final void deselect() throws Exception
    {
        final String proc = "LayoutBean.deselect";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
        
			checkEnabled();
			// Passing null to selectNode is how the selection is cleared. Other methods rely on
			// the same convention.
			selectNode(null);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the OID of the current selection.
	 * @return the OID of the selected node
	 * @exception Exception in case of any problem with the request
	 */
    public final String current() throws Exception
    {
        final String proc = "LayoutBean.current";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			checkEnabled();
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the OID of the current selection.
	 * @return the OID of the selected node
	 * @exception Exception in case of any problem with the request
	 */
    public final String csn() throws Exception
    {
        // This is an alias of current() with identical behaviour. It exists under a second command
        // name.
        final String proc = "LayoutBean.csn";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			checkEnabled();
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the parent of the current selection.
	 * @exception Exception in case of any problem with the request
	 */
    public final String parent() throws Exception
    {
        final String proc = "LayoutBean.parent";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			checkEnabled();
			
			// getSelection() is used here instead of getCurrentNode(), so the case with no
			// selection reaches the null check below.
			LayoutNode csn = getSelection();
			// With nothing selected this returns null instead of failing.
			if (csn == null) return null;
			
			// Whatever getParent() returns for the root is passed straight to generateOID.
			String rv = generateOID(getImpl().getParent(csn));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the parent of the given node.
	 * @exception Exception in case of any problem with the request
	 */
    public final String parent(final String oid) throws NoSuchElementException, Exception
    {
        final String proc = "LayoutBean.parent";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			// The given OID is used directly. The current selection is neither read nor changed.
			String rv = generateOID(getImpl().getParent(resolveOID(oid)));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the children of the current selection, or the root if nothing is selected.
	 * @exception Exception in case of any problem with the request
	 */
    public final String children() throws Exception
    {
        final String proc = "LayoutBean.children";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			String rv = null;
			checkEnabled();
			LayoutNode node = getSelection();
			// With no selection, the root's own OID is returned as a single value instead of a
			// list. The root counts as the only child of "nothing".
			if (node == null)
			{
				rv = generateOID(getImpl().getRoot());
			}
			else
			{
				// The children are formatted as a list by generateList.
				rv = generateList(getImpl().getChildren(node));
			}
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the children of the given node.
	 * @exception Exception in case of any problem with the request
	 */
    public final String children(final String oid) throws Exception
    {
        final String proc = "LayoutBean.children";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			// There is no fallback to the root here. An empty or unknown OID is left to
			// resolveOID().
			String rv = generateList(getImpl().getChildren(resolveOID(oid)));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the path root-to-selection of the current selection.
	 * @exception Exception in case of any problem with the request
	 */
    public final String path() throws Exception
    {
        final String proc = "LayoutBean.path";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			checkEnabled();
			
			LayoutNode csn = getSelection();
			// With nothing selected there is no path, and null is returned.
			if (csn == null) return null;
			
			// The path runs from the root down to the selection, so its first element is the root.
			String rv = generateList(getImpl().getPath(csn));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Retrieves the path root-to-node of the given node.
	 * @exception Exception in case of any problem with the request
	 */
    public final String path(final String oid) throws Exception
    {
        final String proc = "LayoutBean.path";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			String rv = generateList(getImpl().getPath(resolveOID(oid)));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Issues the details of the component at the current selection.
	 * @exception Exception in case of any problem with the request
	 */
    public final void details() throws Exception
    {
        final String proc = "LayoutBean.details";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			checkEnabled();
			// The details are issued as a message rather than returned, which is why the method is
			// void.
			TraceHelper.issueMessage(getDetails(getCurrentNode()));
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Issues the details of the node with the given OID.
	 * @exception Exception in case of any problem with the request
	 */
    public final void details(final String oid) throws Exception
    {
        final String proc = "LayoutBean.details";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			// The given node is resolved and reported. The selection is not changed.
			TraceHelper.issueMessage(getDetails(resolveOID(oid)));
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	//
	// Layout specific instructions
	//
	
	/**
	 * Returns the value of a model attribute for the current selection.
	 * @param attr the name of the attribute
	 * @exception Exception in case of any problem with the request
	 */
    public final String get(final String attr) throws Exception
    {
        final String proc = "LayoutBean.get";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { attr });
			
			checkEnabled();
			// This reads from getCurrentNode() rather than getSelection(), so behaviour without a
			// selection is decided there and not here.
			String rv = getAttribute(getCurrentNode(), attr);
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the value of a model attribute for the given node.
	 * @param oid the oid of the node
	 * @param attr the name of the attribute
	 * @exception Exception in case of any problem with the request
	 */
    public final String get(final String oid, final String attr) throws Exception
    {
        final String proc = "LayoutBean.get";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid, attr } );
			
			checkEnabled();
			String rv = getAttribute(resolveOID(oid), attr);
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Sets a model attribute for the current selection.
	 * @param attr the name of the attribute
	 * @param value the new value for the attribute
	 * @exception Exception in case of any problem with the request
	 */
    public final void set(final String attr, final String value) throws Exception
    {
        final String proc = "LayoutBean.set";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { attr, value } );

			checkEnabled();
			// The attribute is written on the currently selected node. Use set(oid, attr, value)
			// to target another node without changing the selection.
			setAttribute(getCurrentNode(), attr, value);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Sets a model attribute for the given node. See #set(java.lang.String,java.lang.String).
	 * @param oid the oid of the node
	 * @param attr the name of the attribute
	 * @param value the new value for the attribute
	 * @exception Exception in case of any problem with the request
	 */
    public final void set(final String oid, final String attr, final String value) throws Exception
    {
        final String proc = "LayoutBean.set";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid, attr, value } );
			
			checkEnabled();
			setAttribute(resolveOID(oid), attr, value);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the value of a model flag.
	 * @param flag the name of the flag
	 * @exception Exception in case of any problem with the request
	 */
    public final String getflag(final String flag) throws Exception
    {
        final String proc = "LayoutBean.getflag";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { flag });
			
			checkEnabled();
			// The boolean flag value is rendered as the string "true" or "false" for script use.
			String rv = String.valueOf(getModelFlag(flag));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the value of a model flag as a boolean.
	 * @param flag the name of the flag
	 * @param numeric the keyword numeric
	 * @exception Exception in case of any problem with the request
	 */
    public final boolean getflag(final String flag, final String numeric) throws Exception
    {
        final String proc = "LayoutBean.getflag";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { flag, numeric } );
			
			checkEnabled();
			// The keyword is checked before the model is read, so a wrong second argument is
			// reported before any flag lookup.
			DefaultKeywords.checkKeyword(numeric, "numeric", true);
			boolean rv = getModelFlag(flag);
			// The boolean is boxed only for tracing. The caller receives the primitive value.
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { new Boolean(rv) });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Sets the value of a model flag.
	 * @param flag the name of the flag
	 * @param value the new value for the flag
	 * @exception Exception in case of any problem with the request
	 */
    public final void setflag(final String flag, final boolean value) throws Exception
    {
        final String proc = "LayoutBean.setflag";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { flag, new Boolean(value) } );
			
			checkEnabled();
			// The second argument to mapFlag is true here. The flag name is mapped to an int
			// before the back end is called, so an unknown name is handled by the mapper.
			int f = LayoutKeywords.MAPPER.mapFlag(flag, true);
			getImpl().setModelFlag(f, value);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the index path for the current selection.
	 * @exception Exception in case of any problem with the request
	 */
    public final String index() throws Exception
    {
        final String proc = "LayoutBean.index";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
			
			checkEnabled();
			// The index path is converted to a string for script output.
			String rv = getIndexPath(getCurrentNode()).toString();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Returns the index path of the given node.
	 * @param oid the oid of the node
	 * @exception Exception in case of any problem with the request
	 */
    public final String index(final String oid) throws Exception
    {
        final String proc = "LayoutBean.index";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			String rv = getIndexPath(resolveOID(oid)).toString();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Performs an action on the given index path and returns the OID of the node found there.
	 * @param ipath the index path to act upon
	 * @param keyword the action; the select action makes the node the current selection
	 * @exception Exception in case of any problem with the request
	 */
    public final String index(final String ipath, final String keyword) throws Exception
    {
        final String proc = "LayoutBean.index";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { ipath, keyword } );
			
			checkEnabled();
			// The keyword is mapped before the path is parsed, so an unknown action is reported
			// before the index path is resolved.
			int key = Util.mapIndexAction(keyword);
			LayoutNode node = resolveIndexPath(Util.parseIndexPath(ipath));
			// select action
			if (key == 262) selectNode(node);
			// The OID is returned whether or not the node was selected. Any action other than
			// select only looks the node up.
			String rv = generateOID(node);
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches all nodes inside the current scope that match the type.
	 * @param what the type of nodes to search for
	 * @exception Exception in case of any problem with the request
	 */
    public final String search(final String what) throws Exception
    {
        final String proc = "LayoutBean.search";
       try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what });
			
			checkEnabled();
			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			// The search uses a fixed criterion value with a null match value. search(what),
			// find(what) and find(what, select) all pass the same 60 and must stay consistent.
			int sc = 60;
			// The search is bounded by getScope(), and every matching node is returned as a list.
			String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, null));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches all nodes inside the current scope that match the type and criteria.
	 * @param what the type of nodes to search for
	 * @param by the criterion to use for the search
	 * @param value the value of the search critiera to use
	 * @exception Exception in case of any problem with the request
	 */
    public final String search(final String what, final String by, final String value) throws Exception
    {
        final String proc = "LayoutBean.search";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, by, value } );
			
			checkEnabled();
			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			// The criterion keyword and its value are both passed through. Interpreting the value
			// is left to searchNodes.
			int sc = LayoutKeywords.MAPPER.mapSearchCriteria(by);
			String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, value));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches inside the current scope for the first node that matches the type.
	 * @param what the type of node to search for
	 * @exception Exception in case of any problem with the request
	 */
    public final String find(final String what) throws Exception
    {
        final String proc = "LayoutBean.find";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what });
			
			checkEnabled();
			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			int sc = 60;
			// This returns only the first match within the scope, as an OID.
			String rv = generateOID(getImpl().findNode(getScope(), nt, sc, null));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches inside the current scope for the first node that matches the type and selects it.
	 * @param what the type of node to search for
	 * @param select the keyword select
	 * @exception Exception in case of any problem with the request
	 */
    public final String find(final String what, final String select) throws Exception
    {
        final String proc = "LayoutBean.find";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, select } );
			
			checkEnabled();
			// The select keyword is checked before any search, so a wrong keyword leaves the
			// selection untouched.
			DefaultKeywords.checkKeyword(select, "select", true);
			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			int sc = 60;
			// If findNode yields null, this clears the selection in the same way deselect() does.
			// The returned OID then reflects that cleared state.
			selectNode(getImpl().findNode(getScope(), nt, sc, null));
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches inside the current scope for the first node that matches the type and criteria.
	 * @param what the type of node to search for
	 * @param by the criterion to use for the search
	 * @param value the value of the search critiera to use
	 * @exception Exception in case of any problem with the request
	 */
    public final String find(final String what, final String by, final String value) throws Exception
    {
        final String proc = "LayoutBean.find";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, by, value } );
			
			checkEnabled();
			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			int sc = LayoutKeywords.MAPPER.mapSearchCriteria(by);
			String rv = generateOID(getImpl().findNode(getScope(), nt, sc, value));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Searches inside the current scope for the first node that matches the type and criteria and selects it.
	 * @param what the type of node to search for
	 * @param by the criterion to use for the search
	 * @param value the value of the search critiera to use
	 * @param select the keyword select
	 * @exception Exception in case of any problem with the request
	 */
    public final String find(final String what, final String by, final String value, final String select) throws Exception
    {
        final String proc = "LayoutBean.find";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, by, value, select } );
			
			checkEnabled();
			// As in find(what, select), the keyword is checked before the search runs.
			DefaultKeywords.checkKeyword(select, "select", true);

			int nt = LayoutKeywords.MAPPER.mapSearchType(what);
			int sc = LayoutKeywords.MAPPER.mapSearchCriteria(by);
			// Like find(what, select), a null result here clears the selection instead of keeping
			// the old one.
			selectNode(getImpl().findNode(getScope(), nt, sc, value));
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		} 
		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Special case of find that searches for the first control node in the current scope
	 * that has the given PIID.
	 * @param piid the piid to search for
	 * @exception Exception in case of any problem with the request
	 */
    final LayoutNode findByPIID(final String piid) throws Exception
    {
		// This method is package-private and calls neither checkEnabled() nor tracing itself. The
		// search still honours getScope(), so results depend on the current selection.
		return getImpl().findNode(getScope(), LayoutKeywords.MAPPER.mapSearchType("control"), LayoutKeywords.MAPPER.mapSearchCriteria("piid"), piid);
    }
	
	/**
	 * Moves the current selection within its list of siblings.
	 */
    public final void move(final String how, final int where) throws Exception
    {
        final String proc = "LayoutBean.move";
      try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { how, new Integer(where) } );
			
			checkEnabled();
			// Java evaluates arguments left to right, so the current node is fetched before the
			// move style is mapped. The position is passed through unchanged as an int.
			getImpl().moveNode(getCurrentNode(), Util.mapMoveStyle(how), where);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Moves the given node within its list of siblings.
	 */
    public final void move(final String oid, final String how, final int where) throws Exception
    {
        final String proc = "LayoutBean.move";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid, how, new Integer(where) } );
			
			checkEnabled();
			// This acts on the resolved node. The current selection is not consulted or changed.
			getImpl().moveNode(resolveOID(oid), Util.mapMoveStyle(how), where);
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Moves the given node under the current selection.
	 * @param child the OID of the child to transfer
	 */
    public final void adopt(final String child) throws Exception
    {
        final String proc = "LayoutBean.adopt";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { child });
			
			checkEnabled();
			// The child is resolved before the current node is read, and the current selection
			// becomes the new parent.
			getImpl().transferNode(resolveOID(child), getCurrentNode());
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Moves a node under a new parent node.
	 * @param child the OID of the node to be transfered
	 * @param to the keyword to
	 * @param foster the OID of the new parent node
	 */
    public final void transfer(final String child, final String to, final String foster) throws Exception
    {
        final String proc = "LayoutBean.transfer";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { child, to, foster } );
			
			checkEnabled();
			// The literal "to" keyword is checked before either OID is resolved.
			DefaultKeywords.checkKeyword(to, "to", true);
			// Arguments are evaluated left to right, so child is resolved before foster. Of two
			// bad OIDs, the child's is the one reported.
			getImpl().transferNode(resolveOID(child), resolveOID(foster));
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Creates a new Layout element.
	 * @param what the component for which to generate a new node
	 * @param param the parameter for the component
	 * @exception Exception in case of any problem with the request
	 */
    public final String create(final String what, final String param) throws Exception
    {
		final String proc = "LayoutBean.create";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, param } );
			
			checkEnabled();
			// The created component is turned into its OID string. The current selection is not
			// changed.
			String rv = getImpl().generateOIDString(createComponent(what, param));
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Creates a new Layout element and selects it.
	 * @param what the component for which to generate a new node
	 * @param param the parameter for the component
	 * @param select the keyword select
	 * @exception Exception in case of any problem with the request
	 */
    public final String create(final String what, final String param, final String select) throws Exception
    {
		final String proc = "LayoutBean.create";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { what, param, select } );
			
			checkEnabled();
			DefaultKeywords.checkKeyword(select, "select", true);
			// In this variant the new component becomes the selection, and the returned OID is
			// read back from it.
			selectOID(createComponent(what, param));
			String rv = getCurrentOID();
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, new Object[] { rv });
			return rv;
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
	
	/**
	 * Deletes a node.
	 * @param oid the OID of the node to delete
	 * @exception Exception in case of any problem with the request
	 */
    public final void delete(final String oid) throws Exception
    {
        final String proc = "LayoutBean.delete";
		try
		{
			if (TraceHelper.isTrace()) TraceHelper.tracein(proc, new Object[] { oid });
			
			checkEnabled();
			// The node is resolved first, so an unknown OID fails before any deletion is
			// attempted.
			deleteNode(resolveOID(oid));
			TraceHelper.traceout(proc);
		}
		catch (Exception e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw e;
		}
 		catch (Throwable e)
		{
			if (TraceHelper.isTrace()) TraceHelper.traceout(proc, e);
			throw new UndeclaredThrowableException(e);
		}
    }
}
