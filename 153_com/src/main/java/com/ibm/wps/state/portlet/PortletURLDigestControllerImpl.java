package com.ibm.wps.state.portlet;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.portal.state.portlet.UnmodifiablePortletStateHolder;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.utilities.streams.data.ResettableDataOutputStream;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.datastore.HashedBlob;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

/**
 * This implements a bi-directional mapping between digests of portlet state and
 * portlet state. The digest is always the same for identical state.
 * <br><br>
 * Before the digest is cached, an immutable clone of the state is created, so
 * that later changes to the state passed in cannot affect the cached mapping.
 * <br><br>
 * This implementation has additional characteristics:<br><br>
 *
 * 1. It is not assumed that the underlying <code>Cache</code>
 *    implementation is thread safe.<br><br>
 *
 * 2. An additional cache is kept to map portlet state to its digest.<br><br>
 *
 * 3. In the case that the database of encoded portlet state encounters
 *    a &#x22;hash clash&#x22; for different portlet state, an alternate digest
 *    is produced by appending a suffix taken from the alphabet to the digest.
 *
 */
public class PortletURLDigestControllerImpl
    extends PortletURLDigestModelImpl
    implements PortletURLDigestController {
  /**
   * The copyright statement.
   */
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " //$NON-NLS-1$
      + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
      + "(C) Copyright IBM Corp. 2001, 2013 - All Rights reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The default initial size of the buffer to which we write state
   * while producing the digest value.
   */
  private final static int DEFAULT_BUFFER_SIZE = 256;

  /**
   * This is the fully qualified class name used for logging.
   */
  private static final String LOG_CLASS = PortletURLDigestControllerImpl.class.getName();

  /**
   * The log level of this class.
   */
  private static final Level LOG_LEVEL = Level.FINER;

  /**
   * The actual logger instance.
   */
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

  /**
   * The Base64 alphabet used for the digest and for the alternate suffixes.
   */
  private final Base64Alphabet alphabet;

  /**
   * Compares a decoded stored state with a new one using Algorithm.equal. A true result lets
   * tryStoreState reuse an existing database entry instead of treating the key as a hash clash.
   */
  private final static boolean equals(
    final UnmodifiablePortletStateHolder aLHS, final UnmodifiablePortletStateHolder aRHS ) {
    return Algorithm.equal( aLHS, aRHS );
  }

  /** This is used to collect the digest and the XML representation of the state. */
  private final CharWriter buffer;

  /** This is the home used to write blobs to the database. */
  private final HashedBlobHome dbHome;

  /**
   * This map holds cached digests, keyed by the portlet state.
   */
  private final Cache<Object, Object> digestCache;

  /**
   * This is used to calculate the digest of the state.
   */
  private ResettableDataOutputStream<CharWriter> digestStream;

  /**
   * This is used to encode the state into XML for the database.
   */
  private final PooledTemplates identityTemplates;

  /**
   * The digest algorithm used to store the state under.
   */
  private final Digests.METHOD method;

  /** Used to create the source from the state for encoding. */
  private final XMLFactory xmlFactory;

  /**
   * This constructor allows direct initialisation.
   *
   * @param anIdCache The cache for digest values.
   * @param aDigestCache The cache mapping state to digests.
   * @param aMethod The digest algorithm used to store state.
   * @param anAlphabet The Base64 alphabet to be used
   * @param aDeps The dependencies.
   */
  public PortletURLDigestControllerImpl(
    final Cache<Object, Object> anIdCache, final Cache<Object, Object> aDigestCache,
    final Digests.METHOD aMethod, final Base64Alphabet anAlphabet,
    final PortletURLDigestControllerImpl.Dependencies aDeps ) {
    super( anIdCache, aMethod, anAlphabet, aDeps );

    // One buffer is shared by createDigest and encode, and each resets it. A result must be taken
    // with toString before the other method runs, and an instance must not be used by two threads
    // at once.
    buffer = new CharWriter();
    xmlFactory = aDeps.getXMLFactory();
    dbHome = aDeps.getHashedBlobHome();
    identityTemplates = aDeps.getIdentityTemplates();
    digestCache = aDigestCache;
    method = aMethod;
    alphabet = anAlphabet;
  }

  /**
   * This constructor creates a controller with the digest algorithm passed in.
   *
   * @param anIDCache The cache for digest values.
   * @param aDigestCache The cache mapping state to digests.
   * @param aMethod The digest algorithm used to store state.
   * @param aDeps The dependencies.
   */
  public PortletURLDigestControllerImpl(
    final Cache<Object, Object> anIDCache, final Cache<Object, Object> aDigestCache,
    final Digests.METHOD aMethod, final PortletURLDigestControllerImpl.Dependencies aDeps ) {
    this( anIDCache, aDigestCache, aMethod, DEFAULT_ALPHABET, aDeps );
  }

  /**
   * Creates a digest using the method passed in at construction time.
   *
   * @param aStateHolder The state holder, must not be null.
   * @return The digest calculated for the state passed in, null on failure.
   */
  private final String createDigest( final UnmodifiablePortletStateHolder aStateHolder ) {
    assert (aStateHolder != null) : "Precondition violated: aStateHolder != null";

    String digest = null;

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering( LOG_CLASS, "createDigest(aStateHolder)", new Object[]{ //$NON-NLS-1$
        aStateHolder } );

    // Just write to the digest stream and produce the hash from there.
    try {
      ResettableDataOutputStream stream = getDigestStream();

      // Reset the buffer before pointing the stream at it, so the digest text does not follow
      // leftover output from an earlier call.
      buffer.reset();
      stream.reset( buffer );
      aStateHolder.write( stream );
      // The buffer is read only after close, which completes the digest output.
      stream.close();

      digest = buffer.toString();
    } catch (final Throwable t) {
      ExceptionLogger.logThrowable( t );
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "createDigest(aStateHolder)", digest ); //$NON-NLS-1$

    return digest;
  }

  /**
   * Encodes the source passed in and returns the value of the bytes.
   *
   * @param aSource The source to be encoded.
   * @return The encoded value of the source, never null.
   * @throws TransformerException failure during parsing.
   */
  private final String encode( final Source aSource ) throws TransformerException {
    assert (aSource != null) : "Precondition violated: aSource != null"; //$NON-NLS-1$

    buffer.reset();

    // Transformers come from a pool. Disposing in finally returns one to the pool even when
    // transform throws.
    final DisposableTransformer transformer = identityTemplates.newTransformer();
    try {
      transformer.transform( aSource, new StreamResult( buffer ) );
    } finally {
      transformer.dispose();
    }

    return buffer.toString();
  }

  /**
   * Returns the fully configured digest stream.
   *
   * @return The digest stream, never null.
   */
  private final ResettableDataOutputStream<CharWriter> getDigestStream() {
    // Created on first use and then kept. createDigest resets it onto the buffer before each use,
    // so the LeafWriter below is only its initial target. DEFAULT_BUFFER_SIZE (256) is only the
    // initial buffer size.
    if (digestStream == null) {
      digestStream = new ResettableDataOutputStream(
        Digests.createOutputStream( (ResettableWriter) new LeafWriter(), method, alphabet ),
        DEFAULT_BUFFER_SIZE );
    }
    return digestStream;
  }

  /**
   * This method is invoked when the cache does retrieve the digest
   * corresponding to the portlet state. This is a non-event.
   *
   * @param aPortletState The portlet state passed in.
   * @param aDigest The digest corresponding to the state, never null.
   */
  private final void onCacheHit( final PortletStateHolder aPortletState, final String aDigest ) {
    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp( LOG_LEVEL, LOG_CLASS, "onCacheHit(aDigest, aID)", //$NON-NLS-1$
        "Digest [{0}] is represened by ID [{1}].", //$NON-NLS-1$
        new Object[]{ aPortletState, aDigest } );
    }
  }

  /**
   * This methods is invoked when the cache does not yet contain the digest
   * for the portlet state passed in. This is a non-event.
   *
   * @param aPortletState The portlet state.
   */
  private final void onCacheMiss( final PortletStateHolder aPortletState ) {
    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp( LOG_LEVEL, LOG_CLASS, "onCacheMiss(aState)", //$NON-NLS-1$
        "Cache miss for state [{0}].", aPortletState ); //$NON-NLS-1$
    }
  }

  /**
   * Invoked when the cache has been updated. This is a non-event.
   *
   * @param aDigest The newly calculated, possibly suffixed digest value.
   * @param aPortletState The portlet state associated with the digest.
   */
  private final void onCacheUpdate(
    final String aDigest, final UnmodifiablePortletStateHolder aPortletState ) {
    if (LOGGER.isLoggable( LOG_LEVEL )) {
      LOGGER.logp( LOG_LEVEL, LOG_CLASS, "onCacheUpdate(aID, aState)", //$NON-NLS-1$
        "State [{0}] is represened by ID [{1}].", //$NON-NLS-1$
        new Object[]{ aPortletState, aDigest } );
    }
  }

  /**
   * Determines, if the state passed in is cached already. if not, then
   * it is added to all underlying caches and data stores.
   * <br><br>
   * This is the core functionality provided by this controller.
   *
   * {@inheritDoc}
   */
  @Override
  public String put( final PortletStateHolder aState ) {
    assert (aState != null) : "Precondition violated: aState != null"; //$NON-NLS-1$

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering( LOG_CLASS, "put(aState)" ); //$NON-NLS-1$

    String result = null;

    try {
      // Look up the digest by state first, which avoids re-calculating the digest
      // if the state is cached already.
      result = (String)digestCache.get( aState );
      // The lookup uses the caller's own holder, while entries are keyed by the clone made below.
      // A hit therefore depends on the cache matching the two by equality.
      if (result == null) {
        onCacheMiss( aState );

        // Need to protect ourselves from having the state changed under us. The clone
        // that we create can never change.
        UnmodifiablePortletStateHolder state = aState.clone();
        // The digest, the database entry and both cache entries all use this clone, so later
        // changes to aState cannot make them disagree.
        assert (state != null) : "Postcondition violated: state != null"; //$NON-NLS-1$

        // Generate a digest from the state and store the state in the database. If a
        // different state is already stored under that digest, a different ID is used.
        result = storeDigest( state );
        // Reached only after storeDigest returned, so a failure in storeDigest leaves both caches
        // unchanged.
        onCacheUpdate( result, state );

        // Put the state into the identity store.
        put( result, state );
      } else {
        onCacheHit( aState, result );
      }
    } catch (final Exception e) {
      // Any exception is logged and turns into a null result.
      ExceptionLogger.logThrowable( e );
      result = null;
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "put(aState)", result ); //$NON-NLS-1$

    return result;
  }

  /**
   * {@inheritDoc}
   *
   */
  @Override
  protected void put( final String aDigest, final UnmodifiablePortletStateHolder aState ) {
    // This overrides the superclass put, so both put(PortletStateHolder) and the superclass's
    // unFct fill both caches: digest to state and state to digest.
    assert (aDigest != null) : "Precondition violated: anID != null"; //$NON-NLS-1$
    assert (aState != null) : "Precondition violated: aState != null"; //$NON-NLS-1$

    // The state is immutable, thus we can put in safely into the cache. This means that additional
    // lookups by digest will not go to the database and avoid decoding the digest.
    super.put( aDigest, aState );

    // This adds the state into the cache which has the state as the key, under which
    // the digest is stored. This avoids the need to (re-)calculate the digest.
    digestCache.put( aState, aDigest );
  }

  /**
   * Stores the state passed in into the database. If the digest generated is already
   * used for a different state, then a suffix is appended to the digest.
   *
   * @param aState The state to be stored, never null.
   * @return The digest under which we were able to store the state.
   * @throws ConcurrentModificationException
   * @throws DataBackendException
   * @throws TransformerException
   */
  private final String storeDigest( final UnmodifiablePortletStateHolder aState )
    throws DataBackendException, TransformerException, ConcurrentModificationException {
    String result;

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering( LOG_CLASS, "storeDigest(aState)" ); //$NON-NLS-1$

    final String hash = createDigest( aState );

    // Try to store under the plain digest first. Should this fail, then we have a
    // hash clash, and have to try other hashes until we find a suitable hash to
    // store the state.
    if (tryStoreState( hash, aState )) {
      // First hash worked.
      result = hash;
    } else {
      // This is the brute-force approach to find a suitable hash. Means we have two
      // state trees resulting in the same hash values.
      result = hash;

      boolean stored = false;
      // Suffixes are tried in the fixed order count 0, 1, 2 and so on. A state stored earlier
      // under hash + toSuffix(n) is found again at the same n, because tryStoreState returns true
      // when an equal state is already there. Example: if "h" holds other state and "h" +
      // toSuffix(0) is free, the state is stored there, and later puts of an equal state get that
      // same key. The loop has no bound. It ends only on success or when tryStoreState throws.
      for (int count = 0; !stored; count++) {
        // The plain hash was already tried above, so every key tried here carries a suffix.
        result = hash + toSuffix( count );

        if (tryStoreState( result, aState )) {
          stored = true;
        }
      }
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "storeDigest(aState)", result ); //$NON-NLS-1$

    return result;
  }

  /**
   * Returns the suffix used to build an alternate digest.
   *
   * @param aCount The number of the conflict to be resolved.
   * @return The Base64 representation of the number passed in,
   * 			 depends on the alphabet passed in at construction time.
   */
  private final String toSuffix( final int aCount ) {
    // The suffix characters come from the alphabet given at construction, so a different alphabet
    // produces different alternate keys for the same clash count.
    return alphabet.valueOf( aCount );
  }

  /**
   * Attempts to store the state passed in under the key passed in.
   *
   * @param aKey The key to be used, must not be null.
   * @param aState The state to be stored, must not be null.
   * @return true if the state has been stored or was already stored under
   *               this key, false if a different state is stored under the key.
   * @exception ConcurrentModificationException
   * @exception DataBackendException
   * @exception TransformerException
   */
  private final boolean tryStoreState(
    final String aKey, final UnmodifiablePortletStateHolder aState )
    throws DataBackendException, TransformerException, ConcurrentModificationException {
    boolean result;

    boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
    if (loggable)
      LOGGER.entering( LOG_CLASS, "tryStoreState(aKey, aState)", new Object[]{ aKey } ); //$NON-NLS-1$

    // This uses the same key scheme as findByID in the superclass, so states stored here can be
    // read back by unFct.
    final String key = createDBKey( aKey );

    // Look up this key in the database and only store the state, if the key is not found.
    final HashedBlob data = dbHome.findByHash( key );
    if (data == null) {
      // In this case have to create the persistent data.
      final Source source = xmlFactory.createSource( aState );
      // The blob holds the state encoded as XML by the identity transform. decode in the
      // superclass parses it back.
      final HashedBlob blob = dbHome.create( key, encode( source ) );
      assert (blob != null) : "Postcondition violated: blob != null"; //$NON-NLS-1$
      blob.store();

      if (loggable) {
        LOGGER.logp( LOG_LEVEL, LOG_CLASS, "tryStoreState(aKey, aState)", //$NON-NLS-1$
          "We stored the state under key [{0}].", key ); //$NON-NLS-1$
      }

      result = true;
    } else {
      // Something is stored under this key already.
      assert key.equals( data.getHash() ) : "Invariant violated."; //$NON-NLS-1$

      // Decode the stored blob and check, if it matches the state.
      UnmodifiablePortletStateHolder state = decode( data.getData() );
      assert (state != null) : "Postcondition violated: state != null"; //$NON-NLS-1$

      // An equal decoded state means this key already represents aState, so true is returned
      // without writing to the database.
      if (equals( aState, state )) {
        // What we find here, is the representation we are looking for.
        if (loggable) {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, "tryStoreState(aKey, aState)", //$NON-NLS-1$
            "We had already stored the correct state under ID [{0}], do not write to the database.", //$NON-NLS-1$
            key );
        }
        result = true;
      } else {
        // We encountered a hash clash.
        if (loggable) {
          LOGGER.logp( LOG_LEVEL, LOG_CLASS, "tryStoreState(aKey, aState)", //$NON-NLS-1$
            "We encountered a hash clash for key [{0}] for state [{1}] and state [{2}].", //$NON-NLS-1$
            new Object[]{ key, aState, state } );
        }
        // false makes storeDigest move on to the next suffix.
        result = false;
      }
    }

    if (loggable)
      LOGGER.exiting( LOG_CLASS, "tryStoreState(aKey, aState)", result ); //$NON-NLS-1$

    return result;
  }

  /**
   * The dependencies of the controller, which additionally needs an XML
   * factory to create a document source from the state.
   */
  public interface Dependencies extends PortletURLDigestModelImpl.Dependencies {
    /**
     * This is used to persist the data of the state.
     *
     * @return The home, never null.
     */
    @Override
    public HashedBlobHome getHashedBlobHome();

    /**
     * This is used to retrieve a template to perform an identity transformation.
     *
     * @return The as-is template, never null.
     */
    @Override
    public PooledTemplates getIdentityTemplates();

    /**
     * This is used to create the source from the state.
     *
     * @return The factory, never null.
     */
    public XMLFactory getXMLFactory();
  }
}
