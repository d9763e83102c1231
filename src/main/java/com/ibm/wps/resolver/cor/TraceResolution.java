/*
 * Records nested resolutions as a tree and renders that tree as XML. startResolution opens a child
 * group under the current one and snapshots the state before the step. endResolution snapshots the
 * state after the step and moves back to the parent, so the two calls must be paired in nesting
 * order. Each snapshot stores the state holder model through the XmlCopyFactory and copies the
 * parameter maps at the time of the call. transform and finallyTransform stream the whole tree,
 * from the root, through an identity transformer into a Result, Writer or OutputStream.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.cei.InterfaceCrawler;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.resolver.xml.XmlCopy;
import com.ibm.wps.resolver.xml.XmlCopyFactory;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TraceResolution
	implements DebugParser
{
	private static final String COPYRIGHT =
  		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Both objects are fetched once in the constructor. The templates make the identity
	 * transformers used for output, and the factory stores state snapshots.
	 */
	public interface Dependencies
	{
		PooledTemplates getIdentityTemplates();
		XmlCopyFactory getXmlCopyFactory();
	}

	/**
	 * Null or empty input yields an immutable empty map. Otherwise a new HashMap is built whose
	 * arrays are copied too, so later changes to the caller's map or arrays do not alter the
	 * record.
	 */
	private static final Map<String, String[]> copyMap(final Map<String, String[]> pre)
	{
		final Map<String, String[]> post;
		if(pre == null || pre.isEmpty())
		{
			post = Collections.emptyMap();
		}
		else
		{
			post = new HashMap<String, String[]>(pre.size());
			for(Iterator<Entry<String,String[]>> it = pre.entrySet().iterator();it.hasNext();)
			{
				Entry<String,String[]> entry = it.next();
				
				post.put(entry.getKey(), copyStrings(entry.getValue()));
			}
		}
		
		return post;
	}
	
	/**
	 * Null stays null, and a zero-length array is returned as is because it has no elements to
	 * change. A longer array is replaced by a new array holding the same string references.
	 */
	private static final String[] copyStrings(final String[] pre)
	{
		final String[] post;
		if(pre == null)
		{
			post = null;
		}
		else if(pre.length == 0)
		{
			post = pre;
		}
		else
		{
			post = new String[pre.length];
			System.arraycopy(pre, 0, post, 0, pre.length);
		}
		
		return post;
	}

	private class AfterStateCopy
		extends StateCopy
		implements DebugParser
	{
		/**
		 * Null when the resolution ended without an exception, in which case only the result is
		 * dumped.
		 */
		private final Exception exception;
		private final boolean result;
	
		private AfterStateCopy(
			final Resolved resolved,
			final boolean result,
			final Exception exception
		)
		throws IOException, TransformerException
		{
			super(resolved);
			this.result = result;
			this.exception = exception;
		}
	
		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map dumped)
		{
			// The StateCopy reader for the same dumped map is handed to DebugParserBase together
			// with the extra result and exception fields.
			return new DebugParserBase(this, dumped, super.getDumpReader(dumped)) {
				public void dump(Object transed) throws SAXException, IOException
				{
					dumpObject("result", result);
					if(exception != null)
					{
						dumpObject("exception", exception);
					}
				}
			};
		}
	}
	
	private class BeforeStateCopy
		extends StateCopy
		implements Addressable, DebugParser
	{
		/**
		 * Bindings, service and context are kept as the references given; only params is copied.
		 */
		private final Set<Binding> bindings;
		private final Context ctx;
		private final String mode;
		private final Map<String, String[]> params;
		private final ResolutionService service;
		private final URI uri;
		
		private BeforeStateCopy(
			final Resolved resolved,
			final URI uri,
			final String mode,
			final Map<String, String[]> params,
			final Set<Binding> bindings,
			final ResolutionService service,
			final Context ctx
		)
		throws IOException, TransformerException
		{
			super(resolved);
			this.uri = uri;
			this.mode = mode;
			// params goes through copyMap, so getParameters returns the snapshot taken at start
			// rather than the caller's live map.
			this.params = copyMap(params);
			this.bindings = bindings;
			this.ctx = ctx;
			this.service = service;
		}
	
		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map dumped)
		{
			return new DebugParserBase(this, dumped, super.getDumpReader(dumped)) {
				public void dump(Object transed) throws SAXException, IOException
				{
					dumpObject("uri", uri);
					dumpObject("params", params);
					dumpString("mode", mode);
					dumpObject("bindings", bindings);
					dumpObject("service", service);
					// Only the interfaces implemented by the context's class are dumped, not the
					// context object itself.
					dumpObject("context", InterfaceCrawler.getInterfaces(ctx.getClass()));
				}
			};
		}
	
		/* (non-Javadoc)
		 * @see com.ibm.portal.resolver.data.Addressable#getParameters()
		 */
		public Map<String, String[]> getParameters()
		{
			return this.params;
		}
	
		/* (non-Javadoc)
		 * @see com.ibm.portal.resolver.data.Addressable#getURI()
		 */
		public URI getURI()
		{
			return this.uri;
		}
	}
	
	/**
	 * One node of the trace tree: the state before a resolution, the groups started while it was
	 * open, and the state after it. parent is how endResolution returns to the enclosing group.
	 */
	private class Group
		implements DebugParser
	{
		protected AfterStateCopy after;
		protected BeforeStateCopy before;
		protected List<Group> children;
		private final Group parent;

		private Group(final Group parent)
		{
			this.parent = parent;
		}

		private void addGroup(final Group group)
		{
			assert group != null;
			// The list is created on the first child, so a group with no nested resolutions keeps
			// children null.
			if(children == null)
			{
				children = new ArrayList<Group>();
			}
			children.add(group);
		}

		private void endResolution(
			final Resolved resolved,
			final boolean result,
			final Exception exception
		)
		throws IOException, TransformerException
		{
			after = new AfterStateCopy(resolved, result, exception);
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map dumped)
		{
			return new DebugParserBase(this, dumped) {

				// Output order is before, then the nested groups as "between", then after. A part
				// that was never set, or an empty child list, is left out.
				public void dump(Object transed) throws SAXException,
						IOException
				{
					if(before != null)
					{
						dumpObject("before", before);
					}
					
					if(children != null && !children.isEmpty())
					{
						dumpList("between", children);
					}
					
					if(after != null)
					{
						dumpObject("after", after);
					}
				}
			};
		}

		private void startResolution(
			final Resolved resolved,
			final URI uri,
			final String mode,
			final Map<String, String[]> params,
			final Set<Binding> bindings,
			final ResolutionService service,
			final Context ctx
		) throws ResolutionException, StateException, IOException,
				TransformerException
		{
			before = new BeforeStateCopy(resolved, uri, mode, params, bindings, service, ctx);
		}
	}
	
	/**
	 * Top of the tree, with no parent. It only collects top-level groups, and its before and after
	 * are expected to stay null, as the asserts in its dump check.
	 */
	private class RootGroup
		extends Group
		implements DebugParser
	{
		private RootGroup()
		{
			super(null);
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map dumped)
		{
			return new DebugParserBase(this, dumped) {

				/* (non-Javadoc)
				 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
				 */
				public void dump(Object transed) throws SAXException, IOException
				{
					assert before == null;
					assert after == null;
					
					// Example: start(A), end(A), start(B), end(B) gives root two children, and
					// "resolver" holds that list. start(A), start(B), end(B), end(A) gives root
					// one child A that holds B, so "resolver" is A itself.
					if(children != null && !children.isEmpty())
					{
						if(children.size() == 1)
						{
							dumpObject("resolver", children.get(0));
						}
						else
						{
							dumpObject("resolver", children);
						}
					}
					// otherwise dump nothing
				}
			};
		}
	}
	
	/**
	 * A snapshot made at construction: the current time, a copy of the resolved parameter map, and
	 * an XmlCopy of the state holder model. As an inner class it uses the enclosing resolution's
	 * xmlCopyFactory and identityTemplates.
	 */
	private class StateCopy
		implements DebugParser
	{
		private final Map<String, String[]> resolvedParams;
		private final XmlCopy state;
		
		private final Date date = new Date();
		
		private StateCopy(
			final Resolved resolved
		) throws IOException, TransformerException
		{
			assert resolved != null;
			
			OutputMediatorImpl outputMediator = new OutputMediatorImpl();
			// The OutputMediatorImpl serves as the XMLReader for the model's InputSource, and the
			// factory builds the XmlCopy from that SAXSource.
			this.state = xmlCopyFactory.createXmlCopy(new SAXSource(outputMediator, outputMediator.getInputSource(resolved.getStateHolderController().getModel())));
			this.resolvedParams = copyMap(resolved.getParameterMap());
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map dumped)
		{
			return new DebugParserBase(this, dumped) {
				public void dump(Object transed) throws SAXException, IOException
				{
					try
					{
						dumpObject("date", date);
						if(!resolvedParams.isEmpty())
						{
							dumpMap("resolvedParams", resolvedParams);
						}

						// A new identity transformer replays the stored state into the dump's
						// inner handler. It is disposed in finally even when the transform fails.
						DisposableTransformer transformer = identityTemplates.newDisposableTransformer();
						try
						{
							transformer.transform(state.createSource(), new SAXResult(innerHandler));
						}
						finally
						{
							transformer.dispose();
						}
					}
					catch(TransformerException e)
					{
						throw new TransformerSAXException(e);
					}
				}
			};
		}
	}

	/**
	 * The innermost open group. It starts at root, moves down on startResolution and up on
	 * endResolution, so one instance tracks a single nesting of calls.
	 */
	private Group group;
	private final PooledTemplates identityTemplates;
	private final Group root;
	private final XmlCopyFactory xmlCopyFactory;

	public TraceResolution(final Dependencies dependencies)
	{
		this.root = new RootGroup();
		this.xmlCopyFactory = dependencies.getXmlCopyFactory();
		this.identityTemplates = dependencies.getIdentityTemplates();
		this.group = root;
	}

	/**
	 * Creates a {@link Source} from this resolution.
	 * @return Returns a new {@link Source}.
	 */
	public Source createSource()
	{
		// A fresh identity-keyed map is passed to the dump readers on every call, and the string
		// becomes the InputSource system id.
		return new SAXSource(getDumpReader(new IdentityHashMap<Object, String>()), new InputSource("TraceResolution"));
	}

    /**
     * Records the state after a resolution and returns to the enclosing group.
     * 
     * @param resolved
     * @param result
     * @param exception
     * @throws TransformerException
     * @throws IOException
     */
    public void endResolution( final Resolved resolved, final boolean result, final Exception exception) throws IOException, TransformerException
    {
		assert group != null;
		group.endResolution(resolved, result, exception);
		// Each call must match an earlier startResolution. On the root, parent is null, so the
		// current group would become null.
		group = group.parent;
    }

	public void finallyTransform(final OutputStream os)
	{
		assert os != null;
		finallyTransform(new StreamResult(os));
	}

	/**
	 * A TransformerException is printed to standard error and not rethrown, so these variants
	 * return normally even when writing the trace fails.
	 */
	public void finallyTransform(final Result result)
	{
		try
		{
			transform(result);
		}
		catch(TransformerException e)
		{
			e.printStackTrace();
		}
	}

	public void finallyTransform(final Writer writer)
	{
		assert writer != null;
		finallyTransform(new StreamResult(writer));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map dumped)
	{
		return new DebugParserBase(this, dumped) {

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			public void dump(Object transed) throws SAXException, IOException
			{
				dumpObject("resolution", root);
			}
		};
	}

	/**
     * Records the state before a resolution in a new nested group.
     * 
     * @param resolved
     * @param uri
     * @param mode
     * @param params
     * @param bindings
     * @param service
     * @param ctx
     * @throws IOException
     * @throws TransformerException
     */
    public void startResolution(
        final Resolved resolved,
        final URI uri,
        final String mode,
        final Map<String, String[]> params,
        final Set<Binding> bindings,
        final ResolutionService service,
        final Context ctx
    )
    throws ResolutionException, StateException, IOException, TransformerException 
    {
		// The new group's parent is the current group. It becomes current only after its
		// before-state is recorded and it has been added to the parent's children, so if that
		// snapshot throws, the tree and the current group stay unchanged.
		final Group group = new Group(this.group);
		group.startResolution(resolved, uri, mode, params, bindings, service, ctx);
		this.group.addGroup(group);
		this.group = group;
    }

    public void transform(final Result result) throws TransformerException
    {
        assert result != null;
        // A new transformer is made for each call, set to indented output, and disposed in finally
        // whether or not the transform succeeds.
        DisposableTransformer transform = this.identityTemplates.newDisposableTransformer();
        try
        {
	        assert transform != null;
	        transform.setOutputProperty(OutputKeys.INDENT, "yes");
	        transform.transform(createSource(), result);
        }
        finally
        {
        	transform.dispose();
        }
    }

    public void transform(final Writer writer) throws TransformerException
    {
        assert writer != null;
        transform(new StreamResult(writer));
    }
}
