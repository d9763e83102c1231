package com.ibm.wps.state.portlet;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.datastore.HashedBlob;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.util.DataBackendException;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

/**
 * This is a generic implementation of {@link PortletURLDigestModel PortletURLDigestModel}
 * that maps digests to state, using an underlying cache implementation and a database
 * of encoded state. Storing new state is the responsibility of implementations of the
 * interface {@link PortletURLDigestController PortletURLDigestController}.
 * <br><br>
 * It is not assumed that the underlying <code>Cache</code> implementation is thread safe.
 *
 */
public class PortletURLDigestModelImpl
    implements PortletURLDigestModel {

  /**
   * The copyright statement.
   */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " // $NON-NLS-1$
      + "5724-E76, 5655-R17, and 5655-M44, " // $NON-NLS-1$
      + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. " // $NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure " // $NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$

  /**
   * This is the default alphabet to be used to convert the digest into a Base64
   * representation.
   */
  public final static Base64Alphabet DEFAULT_ALPHABET =
    PortletURLSerializer.DEFAULT_ALPHABET;

  /**
   * This prefix distinguishes the entries in the data store. It is followed by the
   * name of the digest method.
   */
  private final static String HASH_PREFIX = "p-"; // $NON-NLS-1$

  /**
   * This is the fully qualified class name used for logging.
   */
  private static final String LOG_CLASS = PortletURLDigestModelImpl.class.getName();

  /**
   * The log level of this class.
   */
  private static final Level LOG_LEVEL = Level.FINER;

  /**
   * The actual logger instance.
   */
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  /**
   * This is the home used to read blobs from the database.
   */
  private final HashedBlobHome dbHome;

  /**
   * This is the prefix that is added to the digest to form the database key.
   * This value is calculated at construction time and is based upon the name
   * of the digest method.
   */
  private final String dbPrefix;

  /**
   * This map holds the mapping between the digest and the state.
   */
  private final Cache<Object, Object> idCache;

  /**
   * This is used to parse the encoded state.
   */
  private final PooledTemplates identityTemplates;

  /**
   * The digest algorithm used to store the state under.
   */
  private final Digests.METHOD method;

  /**
   * This instance is used to decode state. We reuse one controller for
   * all decoding.
   */
  private PortletStateHolderImpl stateController;

  /**
   * Creates the model with the alphabet passed in.
   *
   * @param anIdCache The cache for digest values.
   * @param aMethod The digest algorithm used to store state.
   * @param anAlphabet The Base64 alphabet to be used in the digest.
   * @param aDeps The dependencies.
   */
  public PortletURLDigestModelImpl(
    final Cache<Object, Object> anIdCache,
    final Digests.METHOD aMethod,
    final Base64Alphabet anAlphabet,
    final Dependencies aDeps ) {
    super();

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering(
        LOG_CLASS,
        "PortletURLDigestModelImpl(aIdCache, aMethod, aAlphabet, aDeps)", //$NON-NLS-1$
        new Object[]{ aMethod, anAlphabet } );

    dbHome = aDeps.getHashedBlobHome();
    identityTemplates = aDeps.getIdentityTemplates();

    // Example: a method whose toString is "M" gives dbPrefix "p-M-", and digest "abc" is then
    // stored under "p-M-abc". Entries made with different methods therefore never share a key.
    final String dbSuffix = aMethod.toString();
    idCache = anIdCache;
    method = aMethod;
    dbPrefix = HASH_PREFIX + dbSuffix + "-"; // $NON-NLS-1$

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "PortletURLDigestModelImpl(aIdCache, aMethod, aAlphabet, aDeps)" ); //$NON-NLS-1$
  }

  /**
   * This constructor uses the default alphabet {@link #DEFAULT_ALPHABET DEFAULT_ALPHABET}.
   *
   * @param anIdCache The cache for digest values.
   * @param aMethod The digest algorithm used to store state.
   * @param aDeps The dependencies.
   */
  public PortletURLDigestModelImpl(
    final Cache<Object, Object> anIdCache,
    final Digests.METHOD aMethod, final Dependencies aDeps ) {
    this( anIdCache, aMethod, DEFAULT_ALPHABET, aDeps );
  }

  /**
   * Returns the database key for the digest passed in.
   *
   * @param aDigest The digest to calculate a store key for.
   * @return The key under which the state will get persisted in the database.
   */
  protected final String createDBKey( final String aDigest ) {
    // Both reading here and writing in the controller form their database keys through this
    // method. Changing it makes existing entries unreachable by either.
    return dbPrefix + aDigest;
  }

  /**
   * Parses the value passed in using the parser returned by
   * {@link #getPortletStateHolderController() getPortletStateHolderController}
   * and returns a clone of the state of the controller.
   *
   * @param aValue The value to be parsed, must not be null.
   * @return The state decoded from the input, never null.
   * @throws TransformerException failure during parsing.
   */
  protected final synchronized UnmodifiablePortletStateHolder decode( final String aValue )
    throws TransformerException {
    assert (aValue != null) : "Precondition violated: aValue != null"; //$NON-NLS-1$

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering( LOG_CLASS, "decode(value)", new Object[]{ aValue } ); //$NON-NLS-1$

    // One parser target is reused for every decode, so this method is synchronized and must not
    // run reentrantly on the same instance.
    final PortletStateHolderImpl controller = getPortletStateHolderController();

    UnmodifiablePortletStateHolderImpl source;
    final DisposableTransformer transformer = identityTemplates.newTransformer();
    try {
      // Clear before parsing so nothing from the previous decode is mixed into this state.
      controller.clear();
      transformer.transform(
        new StreamSource( new StringReader( aValue ) ),
        new SAXResult( PortletURLSerializer.createParser( controller ) ) );
      // Return a clone, because the controller is cleared and refilled by the next decode.
      source = controller.clone();
    } finally {
      // dispose in finally returns the pooled transformer even when parsing fails.
      transformer.dispose();
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "decode(value)", source ); //$NON-NLS-1$

    return source;
  }

  /**
   * Looks up the encoded state for the digest in the underlying database.
   *
   * @param anID The digest representing the state.
   * @return The encoded state, may be null if no entry exists for the digest.
   * @throws DataBackendException
   */
  private final String findByID( final String anID )
    throws DataBackendException {
    // Uses the same key scheme as tryStoreState in the controller. The result is null when no
    // entry exists, and unFct treats that as an unknown ID.
    final String id = createDBKey( anID );
    final HashedBlob data = dbHome.findByHash( id );
    String result;

    if (data != null) {
      // findByHash must return only an entry with exactly this key.
      assert id.equals( data.getHash() ) : "Invariant violated."; //$NON-NLS-1$
      result = data.getData();
    } else {
      result = null;
    }

    return result;
  }

  /**
   * Returns the reused instance of the state controller to be used
   * to parse encoded state.
   *
   * @return The singleton instance, never null.
   */
  private final PortletStateHolderImpl getPortletStateHolderController() {
    // Created on first use and shared by all decode calls of this instance, which hold its lock.
    if (stateController == null) {
      stateController = new PortletStateHolderImpl();
    }
    return stateController;
  }

  /**
   * This method is called if the cache has a hit. This method is implemented as a
   * non-event.
   *
   * @param anID The ID used to query.
   * @param aState The state returned.
   */
  private final void onCacheHit(
    final String anID, final UnmodifiablePortletStateHolder aState ) {
    assert (aState != null) : "Precondition violated: aState != null"; //$NON-NLS-1$

    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp(
        LOG_LEVEL,
        LOG_CLASS,
        "onCacheHit(aID, aState)", "Cache hit for digest [{0}] and state [{1}].", //$NON-NLS-1$ //$NON-NLS-2$
        new Object[]{ anID, aState } );
    }
  }

  /**
   * This method is called when the cache has a miss. This method is implemented as a
   * non-event.
   *
   * @param anID The ID used to query.
   */
  private final void onCacheMiss( final String anID ) {
    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp(
        LOG_LEVEL, LOG_CLASS, "onCacheMiss(id)", "Unable to decode the ID [{0}].", anID ); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Implemented as non-event.
   *
   * @param anID The ID which produced the state.
   * @param aState The state to be remembered for retrieval.
   */
  private final void onCacheUpdate( final String anID, final UnmodifiablePortletStateHolder aState ) {
    assert (aState != null) : "Precondition violated: aState != null"; //$NON-NLS-1$

    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp(
        LOG_LEVEL,
        LOG_CLASS,
        "onCacheUpdate(aID, aSource)", //$NON-NLS-1$
        "Digest [{0}] represents document [{1}].", new Object[]{ anID, aState } ); //$NON-NLS-1$
    }
  }

  /**
   * This method retrieves the state from the cache or the database for a given ID.
   * <br><br>
   * This method does not throw an exception if the ID is invalid or unknown,
   * instead it returns null in this case.
   *
   * @param anID The ID whose data we are searching.
   * @return The state associated with the id passed in, or null.
   * @throws StlException
   */
  @Override
  public UnmodifiablePortletStateHolder unFct( final String anID ) throws StlException {
    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable) {
      LOGGER.entering(
        LOG_CLASS, "get(digest)", new Object[]{ anID } );
    }

    UnmodifiablePortletStateHolder portletState;

    try {
      // The cache is asked first. The database is read only on a miss.
      Object data = get( anID );
      if (data != null) {
        onCacheHit( anID, (UnmodifiablePortletStateHolder)data );

        portletState = (UnmodifiablePortletStateHolder)data;
      } else {
        onCacheMiss( anID );

        // Find the encoded state associated with the digest in the underlying
        // blob store and decode it.
        String document = findByID( anID );
        if (document != null) {
          UnmodifiablePortletStateHolder state = decode( document );
          if (state != null) {
            final UnmodifiablePortletStateHolder result = state;
            onCacheUpdate( anID, result );

            // Cache the decoded state for later lookups.
            put( anID, result );
            portletState = result;
          } else {
            if (loggable) {
              LOGGER.logp(
                LOG_LEVEL, LOG_CLASS, "get(digest)", "Unable to decode the data blob." ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            portletState = null;
          }
        } else {
          if (loggable) {
            LOGGER.logp(
              LOG_LEVEL,
              LOG_CLASS,
              "get(digest)", "Unable to find a database entry for [{0}].", anID ); //$NON-NLS-1$ //$NON-NLS-2$
          }

          portletState = null;
        }
      }
    } catch (final Throwable t) {
      ExceptionLogger.logThrowable( t );
      portletState = null;
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "get(digest)" ); //$NON-NLS-1$

    return portletState;
  }

  /**
   * Asks the cache for the value associated with the digest.
   *
   * @param anID Something that might be the digest of a state,
   *               may be null.
   * @return The cached value associated with the digest or null,
   * 		     if the digest passed in is invalid or not yet cached.
   */
  private final UnmodifiablePortletStateHolder get( final String anID ) {
    // A missing entry and a cached value of another type both yield null, which unFct treats as a
    // cache miss.
    final Object result;
    synchronized (idCache) {
      result = idCache.get( anID );
    }
    return (result instanceof UnmodifiablePortletStateHolder) ?
      (UnmodifiablePortletStateHolder)result :
      null;
  }

  /**
   * Puts the state into the cache under the ID passed in.
   *
   * @param anID The digest of the state.
   * @param aState The state, must not be null.
   */
  protected void put(
    final String anID, final UnmodifiablePortletStateHolder aState ) {
    // Subclasses override this to fill further caches. unFct calls it after each successful
    // decode.
    assert (aState != null) : "Precondition violated: aState != null"; //$NON-NLS-1$

    // The state is immutable, thus we can put in safely into the cache. This means that additional
    // lookups of the digest will not go to the database and avoid decoding the state.
    synchronized (idCache) {
      idCache.put( anID, aState );
    }
  }

  /**
   * The controller's Dependencies interface extends this one and adds the XML factory it needs for
   * encoding.
   */
  public interface Dependencies {
    /**
     * This is used to read the persisted data of the state.
     *
     * @return The home, never null.
     */
    public HashedBlobHome getHashedBlobHome();

    /**
     * To be able to decode the encoded state, this is used to retrieve
     * a template to perform an identity transformation.
     *
     * @return The as-is template, never null.
     */
    public PooledTemplates getIdentityTemplates();
  }
}
