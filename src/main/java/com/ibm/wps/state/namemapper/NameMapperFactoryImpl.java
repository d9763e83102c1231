/*
 * Builds a table of name mappers from configuration and serves lookups by ObjectID. init reads the
 * keys under the name mapper prefix. Plain names are class names, instantiated through the
 * context's Instantiator with the ID that the CodecIDMapper derives from the name. Dotted names
 * are kept and resolved afterwards as sub-mappers of the mapper named by their first segment.
 * getNameMapper reads the resulting map, so init must run before lookups, and a null ID always
 * yields the default mapper.
 */
package com.ibm.wps.state.namemapper;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.CodecIDMapper;
import com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.nls.namemapper.exceptions.NlsUnknownNameMapperException;
import com.ibm.wps.state.parsers.OnTheFlyNameMapperImpl;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * 
 * Configurable instantiation of name mappers.
 */
public class NameMapperFactoryImpl implements NameMapperFactory, Initializable, Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameMapperFactoryImpl.class);

	/**
	 * Supplies the Instantiator that init uses to create the configured mapper classes.
	 */
	public static interface Context {
		public Instantiator getInstantiator();
	}

	// Maps object IDs to their name mappers
	protected final Map id2mapper = new HashMap();

	protected final Context ctx;

	/**
	 * IDs stored in id2mapper come from this mapper, so callers of getNameMapper should derive
	 * theirs through getObjectIDMapper to match.
	 */
	protected final ObjectIDMapper idMapper;

	/**
	 * Returned for a null ID and not stored in id2mapper by this class.
	 */
	protected final NameMapper defaultMapper;

	/**
	 * @param ctx
	 */
	public NameMapperFactoryImpl(final Context ctx) {
		// Without a given cache, the CodecIDMapper is backed by a fresh HashMap-based cache.
		this(ctx, new CacheOnMap(new HashMap()));
	}

	/**
	 * @param ctx
	 * @param cache
	 */
	public NameMapperFactoryImpl(final Context ctx, final Cache cache) {
		this.ctx = ctx;
		this.idMapper = new CodecIDMapper(cache);
		this.defaultMapper = new OnTheFlyNameMapperImpl(null);
	}

	/**
	 * @see com.ibm.wps.state.namemapper.NameMapperFactory#getNameMapper(com.ibm.portal.ObjectID)
	 */
	public NameMapper getNameMapper(final ObjectID id) throws UnknownNameMapperException {
		final NameMapper result;

		if (id == null) {
			result = this.defaultMapper;
		} else {
			// An unregistered ID throws rather than falling back to the default mapper; this
			// includes any ID when init has not run or got null properties.
			result = (NameMapper) this.id2mapper.get(id);

			if (result == null) {
				throw new NlsUnknownNameMapperException(id, this);
			}
		}

		// The exit trace is produced only when that trace level is enabled.
		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, "getNameMapper", result);
		}

		return result;
	}

	/**
	 * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
	 */
	public void init(final Properties p) throws InvalidPropertyException, MissingPropertyException, SelectorException {
		// Null properties leave the table empty; a non-null set without any prefixed keys is
		// rejected below as a missing property.
		if (p != null) {
			// Init properties
			final Properties subset = p.getSubSet(Constants.NAME_MAPPER_PREFIX);

			if ((subset != null) && (subset.size() > 0)) {
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "init", "Found name mapper properties " + subset); //$NON-NLS-1$ //$NON-NLS-2$
				}

				//
				final Map name2path = new HashMap();

				// For example, with foo set to a class name and foo.bar set to a path, foo is
				// instantiated now and foo.bar is deferred so that its parent exists when it is
				// resolved.
				for (final Iterator i = subset.names(); i.hasNext();) {
					final String name = (String) i.next();
					// Is this a sub-property?
					if (name.indexOf(PROPERTY_KEY_SEPARATOR) != -1) {
						// Handle later ...
						name2path.put(name, subset.getString(name));
					} else {
						String className = subset.getString(name);
						try {
							// The name must be a valid string form for the ID mapper, otherwise
							// InvalidStringRepresentationException ends init.
							final ObjectID id = this.idMapper.get(name);

							// The class receives the ID as its single constructor argument; a
							// class that is not a NameMapper fails this cast with
							// ClassCastException, which none of the catches below handle. An
							// Initializable mapper then gets p.getSubSet(name + separator), taken
							// from the full property set.
							final NameMapper nameMapper = (NameMapper) this.ctx.getInstantiator().newInstance(
									className, new Object[]{id});

							// If we have intialization setup
							if (nameMapper instanceof Initializable) {
								((Initializable) nameMapper).init(p.getSubSet(name + PROPERTY_KEY_SEPARATOR));
							}

							// A later name that maps to the same ID replaces the earlier mapper.
							this.id2mapper.put(id, nameMapper);

						} catch (final InstantiationException e) {
							// The first failure aborts init, leaving the mappers registered so far
							// in id2mapper.
							throw new NlsInvalidPropertyException(name, subset, e);
						} catch (final ExceptionInInitializerError e) {
							throw new NlsInvalidPropertyException(name, subset, e);
						} catch (final SecurityException e) {
							throw new NlsInvalidPropertyException(name, subset, e);
						} catch (final IllegalAccessException e) {
							throw new NlsInvalidPropertyException(name, subset, e);
						} catch (final ClassNotFoundException e) {
							throw new NlsInvalidPropertyException(name, subset, e);
						} catch (final InvalidStringRepresentationException e) {
							throw new NlsInvalidPropertyException(name, subset, e);
						}
					}
				}

				// Sub name mappers
				processSubNameMappers(name2path, subset);

			} else {
				throw new NlsMissingPropertyException(Constants.NAME_MAPPER_PREFIX + "*", p); //$NON-NLS-1$
			}
		}
	}

	/**
	 * @param name2path
	 * @param subset
	 * @throws NlsInvalidPropertyException
	 */
	private void processSubNameMappers(final Map name2path, final Properties subset) throws NlsInvalidPropertyException {

		if (name2path.size() > 0) {
			for (final Iterator i = name2path.entrySet()
					.iterator(); i.hasNext();) {
				final Map.Entry e = (Map.Entry) i.next();

				final String subName = (String) e.getKey();
				final String path = (String) e.getValue();

				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "init", //$NON-NLS-1$
							"Found sub name mapper. ID=\"" + subName + "\"; path=\"" + path + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}

				// Find the parent name mapper
				final int index = subName.indexOf(PROPERTY_KEY_SEPARATOR);
				// A key that starts with the separator gives index 0 and is skipped without error;
				// for a.b.c the parent is a, not a.b.
				if (index > 0) {
					final String superName = subName.substring(0, index);
					try {
						// Only top-level mappers act as parents, and all of them were registered
						// before this loop, so the arbitrary HashMap order does not matter.
						final NameMapper nameMapper = (NameMapper) this.id2mapper.get(this.idMapper.get(superName));

						if (nameMapper != null) {
							// The sub-mapper is whatever the parent returns for the configured
							// path, registered under the ID of the full dotted name; a
							// SAXException from the parent is wrapped below.
							final NameMapper subMapper = nameMapper.getNameMapper(path);
							this.id2mapper.put(this.idMapper.get(subName), subMapper);
						} else {
							// A dotted key whose first segment names no configured mapper is an
							// invalid property.
							throw new NlsInvalidPropertyException(subName, subset);
						}
					} catch (final InvalidStringRepresentationException e1) {
						throw new NlsInvalidPropertyException(subName, subset, e1);
					} catch (final SAXException e1) {
						throw new NlsInvalidPropertyException(subName, subset, e1);
					}
				}
			}
		}
	}

	/**
	 * @see com.ibm.wps.state.namemapper.NameMapperFactory#getObjectIDMapper()
	 */
	public ObjectIDMapper getObjectIDMapper() {
		// This is the same instance init used, so IDs converted through it match the registered
		// keys.
		return this.idMapper;
	}
}
