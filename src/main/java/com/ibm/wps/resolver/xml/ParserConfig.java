package com.ibm.wps.resolver.xml;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class dispatches SAX element events to handler methods
 * represented by <code>start...()</code> and <code>end...()</code> methods.
 * SAX elements representing different namespaces but identical local names
 * are not supported.
 */
public class ParserConfig implements DebugParser
{
	/**
	 * Registration record for one lower-cased local name. It holds the start and end handler
	 * methods. When attribute names were configured, it also holds the map from attribute name to
	 * start-method argument position.
	 */
	private static final class Element implements DebugParser
	{
		private Method endMethod;
		private ParserConfigMap pos;
		private Method startMethod;


		public final Integer get(String namespaceURI, String localPart)
		{
			assert (namespaceURI != null);
			assert (StringUtils.isStringNonEmpty(localPart));
			// The map is null when no attribute names were configured for this element, so every
			// attribute then goes to the trailing Attributes argument.
			return pos != null ? pos.get(namespaceURI, localPart) : null;
		}


		public final Integer get(QName name)
		{
			return get(name.getNamespaceURI(), name.getLocalPart());
		}


		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map parser)
		{
			return new DebugParserBase(this, parser)
			{
				public void dump(Object object) throws SAXException, IOException
				{
					dumpObject("pos", Element.this.pos); //$NON-NLS-1$
					dumpObject("startMethod", Element.this.startMethod); //$NON-NLS-1$
					dumpObject("endMethod", Element.this.endMethod); //$NON-NLS-1$
				}
			};
		}


		public final Method getEndMethod()
		{
			return this.endMethod;
		}


		public final Method getStartMethod()
		{
			return this.startMethod;
		}


		public final int length()
		{
			// Zero both when no names were configured and when an empty name array was, so in
			// either case the start method gets a single Attributes argument.
			return this.pos != null ? this.pos.size() : 0;
		}


		public final void setAttributes(QName[] names)
		{
			// A null array leaves any earlier map in place rather than clearing it.
			if (names != null)
				this.pos = new ParserConfigMap(names);
		}


		public final void setEndMethod(Method endMethod)
		{
			this.endMethod = endMethod;
		}


		public final void setStartMethod(Method startMethod)
		{
			this.startMethod = startMethod;
		}


		public String toString()
		{
			return Helper.toString(this);
		}
	}

	/**
	 * Supplies a fresh, empty Element whenever rwMethods is asked for a local name it does not
	 * hold yet; the key itself is not used.
	 */
	private static final class ElementInstantiator implements Instantiator<Element>, DebugParser
	{
		public XMLReader getDumpReader(Map parser)
		{
			return new DebugParserBase(this, parser)
			{
				public void dump(Object object) throws SAXException, IOException
				{
					dumpObject("targetClass", Element.class); //$NON-NLS-1$
				}
			};
		}


		public Element newObject(Object key) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
		{
			return new Element();
		}
		
		
		public String toString()
		{
			return Helper.toString(this);
		}
	};

	/**
	 * Per-parse dispatcher. The argument arrays and the attribute buffer are reused across calls,
	 * so one instance serves one parse at a time. A handler must not keep the array or Attributes
	 * it receives beyond the call.
	 */
	public final class Instance implements DebugParser
	{
		private final SaxAttributes attrBuffer = new SaxAttributes();
		private final Object[][] params;


		private Instance()
		{
			// Sized by max as it stands when newInstance is called, so all initParam and add calls
			// must come before any Instance is created. A later element with more names would
			// index past the end. Slot i holds an array of i + 1 entries: i attribute values plus
			// the Attributes argument. With max 2 the arrays have lengths 1, 2 and 3.
			this.params = new Object[ParserConfig.this.max + 1][];
			for (int i = 0; i <= ParserConfig.this.max; ++i)
				this.params[i] = new Object[i + 1];
		}


		public void endElement(String localName, ContentHandler handler) throws SAXException
		{
			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging)
			{
				final String $methodName = "endElement(localName, atomHandler)"; //$NON-NLS-1$
				LOGGER.entry(LOG_LEVEL, $methodName, new Object[] { localName, handler.getClass() });
			}

			try
			{
				// The raw SAX local name is looked up as given, so only names equal to a
				// registered lower-cased key are dispatched; others are ignored.
				Element element = ParserConfig.this.rMethods.get(localName);

				if (element != null)
				{
					Method method = element.getEndMethod();
					// Every registered local name needs an end method as well as a start method; a
					// name registered only through a start method arrives here with null.
					assert (method != null);
					endMethod(localName, method, NO_PARAMS, handler);
				}
				else if (logging)
				{
					LOGGER.text(LOG_LEVEL, "endElement(localName, atomHandler)", "Ignoring unknown local name [{0}].", new Object[] { localName }); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			catch (InvocationTargetException ite)
			{
				this.logError("endElement(localName, atomHandler)", localName, handler); //$NON-NLS-1$
				// Always throws, so the exit log below is reached only when the handler returned
				// normally.
				this.rethrowException(ite);
			}
			catch (RuntimeException re)
			{
				// Runtime exceptions, including IllegalArgumentException from Method.invoke on a
				// signature mismatch, pass through unwrapped and unlogged. This catch must stay
				// ahead of the Exception catch.
				throw re;
			}
			catch (Exception e)
			{
				// Remaining checked exceptions, such as IllegalAccessException from Method.invoke,
				// are logged and wrapped.
				this.logError("endElement(localName, atomHandler)", localName, handler); //$NON-NLS-1$
				throw new LocalizedSAXException(e);
			}

			if (logging)
			{
				final String $methodName = "endElement(localName, atomHandler)"; //$NON-NLS-1$
				LOGGER.exit(LOG_LEVEL, $methodName);
			}
		}
		//end endElement


		/* (non-Javadoc)
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map parser)
		{
			return new DebugParserBase(this, parser)
			{
				public void dump(Object object) throws SAXException, IOException
				{
					dumpInt("count", Instance.this.params.length); //$NON-NLS-1$
					dumpObject("config", ParserConfig.this); //$NON-NLS-1$
				}
			};
		}


		private void logError(String $methodName, String localName, Attributes attrs, ContentHandler handler)
		{
			if (LOGGER.isLogging(LOG_LEVEL))
			{
				try
				{
					LOGGER
							.text(
									LOG_LEVEL,
									$methodName,
									"Error in SAX element {0} with params = {1} on handler {2}, list of registered methods = {3}.", //$NON-NLS-1$
									new Object[] { localName, com.ibm.wps.state.xml.utils.XMLUtil.write(new StringWriter(), attrs), handler, ParserConfig.this.rMethods });
				}
				catch (IOException ioe)
				{
					// Writing the attributes into the message failed, so log again without them.
					this.logError($methodName, localName, handler);
				}
			}
		}


		private void logError(String $methodName, String localName, ContentHandler handler)
		{
			if (LOGGER.isLogging(LOG_LEVEL))
			{
				LOGGER
						.text(
								LOG_LEVEL,
								$methodName,
								"Error in SAX element {0} on handler {1}, list of registered methods = {2}.", //$NON-NLS-1$
								new Object[] { localName, handler, ParserConfig.this.rMethods });
			}
		}


		private void rethrowException(InvocationTargetException ite) throws SAXException, RuntimeException
		{
			// Unwraps the handler's own exception. SAX, runtime and Error types are rethrown
			// unchanged; any other checked exception is wrapped in a LocalizedSAXException.
			Throwable targetException = ite.getTargetException();

			if (targetException instanceof SAXException)
				throw (SAXException) targetException;

			if (targetException instanceof RuntimeException)
				throw (RuntimeException) targetException;
			
			if (targetException instanceof Error)
				throw (Error) targetException;
			
			throw new LocalizedSAXException(targetException);
		}


		public void startElement(String localName, Attributes attrs, ContentHandler handler) throws SAXException
		{
			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging)
			{
				final String $methodName = "startElement(localName, attrs, atomHandler)"; //$NON-NLS-1$
				LOGGER.entry(LOG_LEVEL, $methodName, new Object[] { localName, attrs, handler.getClass() });
			}

			try
			{
				Element element = ParserConfig.this.rMethods.get(localName);

				if (element != null)
				{
					Method method = element.getStartMethod();
					assert (method != null);
					
					// l is the number of configured names and selects the argument array with
					// exactly l + 1 slots.
					int l = element.length();
					// Collect parameter values
					Object[] params = this.params[l];
					
					if (l > 0)
					{
						// Clears values left by the previous element of the same length, so
						// attributes absent here arrive as null.
						Arrays.fill(params, 0, l, null);
						int len = attrs.getLength();
	
						if (len > 0)
						{
							// Collects the attributes not mapped to a position. It is the same
							// buffer on every call, so it has to be cleared first.
							this.attrBuffer.clear();
	
							for (int i = 0; i < len; i++)
							{
								String uri = attrs.getURI(i);
								String local = attrs.getLocalName(i);
								Integer pos = element.get(uri, local);
	
								if (pos != null)
								{
									params[pos.intValue()] = attrs.getValue(i);
								}
								else
								{
									this.attrBuffer.addAttribute(i, attrs);
								}
							}
	
							// The last argument holds only the unmatched attributes. Example:
							// names {href, rel} with attributes href and title give [href value,
							// null, buffer holding title].
							params[l] = this.attrBuffer;
						}
						else
						{
							// With no attributes at all, the original empty attrs is passed
							// instead of the buffer.
							params[l] = attrs;
						}
					}
					else
					{
						// handle a special case with no custom attributes, handler will interpret the attributes
						params[l] = attrs;	
					}
					
					// Positions 0 to l - 1 carry String values, so the start method takes l String
					// parameters followed by one Attributes parameter.
					startMethod(localName, method, params, handler);
				}
				else if (logging)
				{
					LOGGER.text(LOG_LEVEL, "startElement(localName, attrs, atomHandler)", "Ignoring unknown local name [{0}].", new Object[] { localName }); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			catch (InvocationTargetException ite)
			{
				this.logError("startElement(localName, attrs, atomHandler)", localName, attrs, handler); //$NON-NLS-1$
				this.rethrowException(ite);
			}
			catch (RuntimeException re)
			{
				throw re;
			}
			catch (Exception e)
			{
				this.logError("startElement(localName, attrs, atomHandler)", localName, attrs, handler); //$NON-NLS-1$
				throw new LocalizedSAXException(e);
			}

			if (logging)
			{
				final String $methodName = "startElement(localName, attrs, atomHandler)"; //$NON-NLS-1$
				LOGGER.exit(LOG_LEVEL, $methodName);
			}
		}


		public String toString()
		{
			return Helper.toString(this);
		}
	}

	public static final String COPYRIGHT = Globals.COPYRIGHT;

	private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

	public static final String END_PREFIX = "end"; //$NON-NLS-1$
	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ParserConfig.class);
	protected static final Object[] NO_PARAMS = new Object[0];
	public static final String START_PREFIX = "start"; //$NON-NLS-1$

	/**
	 * True when attribute idx of attrs has the namespace URI and local part of name; the prefix is
	 * not compared.
	 */
	protected static final boolean equals(QName name, int idx, Attributes attrs)
	{
		assert (name != null);
		assert (attrs != null);
		assert (idx >= 0);
		assert (idx < attrs.getLength());
		
		return StringUtils.equals(name.getNamespaceURI(), attrs.getURI(idx))
				&& StringUtils.equals(name.getLocalPart(), attrs.getLocalName(idx));
	}

	/**
	 * Removes dashes from the specified value.
	 * @param val a not-null value. 
	 * @return a non-null string.
	 */
	protected static final String normalize(String val)
	{
		return val.replace("-", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * Local name to attribute names in start-method argument order, as registered by initParam.
	 */
	private final Map<String, QName[]> params = Collections.newHashMap();
	/**
	 * Read during parsing; yields null for a local name with no registered methods.
	 */
	private final Cache<String, Element> rMethods = new CacheOnMap<String, Element>(Collections.<String, Element>newHashMap());
	/**
	 * Used only while registering. Its results are used without a null check, with
	 * ElementInstantiator supplying the Element for a name that rMethods does not hold yet.
	 */
	private final Cache<String, Element> rwMethods = new ConstructingCache<String, Element>(new ElementInstantiator(), this.rMethods);
	/**
	 * Largest number of configured names over all registered start methods; it sizes the Instance
	 * argument arrays.
	 */
	private int max;


	/**
	 * Adds the specified event reporting methods to the configuration.
	 * @param methods a non-null array that is not modified during the call. Passed methods
	 * which are not starting with {@link #START_PREFIX} or {@link #END_PREFIX}
	 * are ignored.
	 * <ul>
	 * <li>Start element reporting method signatures have to follow the 
	 * following pattern:
	 * <pre>
	 *   <code>public void start<em>ElementName</em>([<em>ParameterList</em>])</code></pre>
	 * </li>
	 * <li>End element reporting method signatures have to follow the 
	 * following pattern:
	 * <pre>
	 *   <code>public void end<em>ElementName</em>()</code></pre>
	 * </li>
	 * </ul>
	 */
	protected void add(Method[] methods)
	{
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging)
		{
			final String $methodName = "add(methods)"; //$NON-NLS-1$
			LOGGER.entry(LOG_LEVEL, $methodName, new Object[] {methods});
		}
		
		assert (methods != null);
		
		// Walks backwards, so when two methods map to the same local name, the one earlier in the
		// array is set last and wins.
		for (int i = methods.length - 1; i >= 0; --i)
		{
			Method method = methods[i];
			String name = method.getName();
			
			if (name.startsWith(ParserConfig.START_PREFIX))
				this.addStartMethod(method);
			else if (name.startsWith(ParserConfig.END_PREFIX))
				this.addEndMethod(method);
		}

		if (logging)
		{
			final String $methodName = "add(methods)"; //$NON-NLS-1$
			LOGGER.exit(LOG_LEVEL, $methodName);
		}
	}


	protected void addEndMethod(Method endMethod)
	{
		assert (endMethod != null);
		assert (endMethod.getParameterTypes().length == 0);

		final boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging)
		{
			final String $methodName = "addEndMethod(endMethod)"; //$NON-NLS-1$
			LOGGER.entry(LOG_LEVEL, $methodName, new Object[] {endMethod});
		}

		// Example: endLinkTarget gives linktarget.
		String localName = getLocalName(END_PREFIX, endMethod);
		assert (localName != null);

		if (logging)
			LOGGER.text(LOG_LEVEL, "addEndMethod(endMethod)", "Using local name [{0}] for method [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] {localName, endMethod});
		// The start and end methods of one local name share this Element; the end method replaces
		// any earlier one.
		Element element = this.rwMethods.get(localName);
		element.setEndMethod(endMethod);

		if (logging)
		{
			final String $methodName = "addEndMethod(endMethod)"; //$NON-NLS-1$
			LOGGER.exit(LOG_LEVEL, $methodName);
		}
	}


	protected void addStartMethod(Method startMethod)
	{
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging)
		{
			final String $methodName = "addStartMethod(startMethod)"; //$NON-NLS-1$
			LOGGER.entry(LOG_LEVEL, $methodName, new Object[] {startMethod});
		}

		String localName = getLocalName(START_PREFIX, startMethod);

		if (logging)
			LOGGER.text(LOG_LEVEL, "addStartMethod(startMethod)", "Using local name [{0}] for method [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
					new Object[] {localName, startMethod});
		Element element = this.rwMethods.get(localName);
		element.setStartMethod(startMethod);
		// Names must be registered with initParam before this call; names added later never reach
		// the Element.
		QName[] names = this.params.get(localName);
		
		if (names != null)
		{
			element.setAttributes(names);
			int count = names.length;
			// Keeps max the largest count so every Instance has an argument array long enough for
			// this element.
			if (count > this.max)
				this.max = count;
		}

		if (logging)
		{
			final String $methodName = "addStartMethod(startMethod)"; //$NON-NLS-1$
			LOGGER.exit(LOG_LEVEL, $methodName);
		}
	}


	/**
	 * This method is invoked for each SAX element represented by a <code>end...()</code> method.
	 * This method can be overridden. This implementation calls the method with the specified
	 * contentHandler and <code>endParams</code>.
	 * @param $methodName the local name of the SAX element.
	 * @param endMethod a non-null method.
	 * @param endParams an array of length 0.
	 * @param handler a non-null handler.
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	protected void endMethod(String $methodName, final Method endMethod, final Object[] endParams
			, final ContentHandler handler) throws IllegalAccessException, InvocationTargetException
	{
		assert (endMethod != null);
		assert (handler != null);

		// endParams is the shared empty array, so end methods take no parameters.
		endMethod.invoke(handler, endParams);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map parser)
	{
		return new DebugParserBase(this, parser)
		{
			public void dump(Object object) throws SAXException, IOException
			{
				dumpObject("methods", ParserConfig.this.rMethods); //$NON-NLS-1$
				dumpObject("params", ParserConfig.this.params); //$NON-NLS-1$
			}
		};
	}


	/**
	 * Determines the local name for the specified method, without namespace information.
	 * This method can be overridden.
	 * @param methodName the non-null prefix to strip from the method name.
	 * @param method a non-null method.
	 * @return the method name without the prefix, in lower case.
	 */
	protected String getLocalName(String methodName, Method method)
	{
		// A fixed locale keeps the key independent of the JVM default locale. Example: prefix
		// start and method startLinkTarget give linktarget.
		return method.getName().substring(methodName.length()).toLowerCase(DEFAULT_LOCALE);
	}


	/**
	 * The order of names is the argument order of the start method: name i feeds parameter i.
	 * Calling again for the same local name replaces the earlier names.
	 */
	protected void initParam(String localName, QName... name)
	{
		this.params.put(localName, name);
	}


	protected Integer getPosition(String localName, QName name)
	{
		// Throws NullPointerException if initParam was never called for localName. Among equal
		// names, the highest index is returned.
		QName[] names = this.params.get(localName);

		for (int i = names.length - 1; i >= 0; --i)
			if (names[i].equals(name))
				return i;

		return null;
	}


	/**
	 * Call only after all registration is done, since the new instance sizes its arrays from max.
	 */
	public Instance newInstance()
	{
		return new Instance();
	}


	/**
	 * This method is invoked for each SAX element represented by a <code>start...()</code> method.
	 * This method can be overridden. This implementation calls the method with the specified
	 * contentHandler and parameters in <code>args</code>.
	 * @param $methodName the local name of the SAX element.
	 * @param startMethod a non-null method.
	 * @param args the parameter values; the value at position <code>i</code> belongs to the
	 * <code>i</code>-th configured attribute, the last element holds the attributes.
	 * @param handler a non-null handler.
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	protected void startMethod(String $methodName, final Method startMethod, final Object[] args
			, final ContentHandler handler) throws IllegalAccessException, InvocationTargetException
	{
		assert (startMethod != null);
		assert (handler != null);

		// args has exactly one more element than the configured names, matching the start method's
		// parameter count.
		startMethod.invoke(handler, args);
	}

	public String toString()
	{
		return Helper.toString(this);
	}
}
//end ParserConfig
