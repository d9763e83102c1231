package com.ibm.wps.state.portlet;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.DocumentModelException;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.portal.state.exceptions.PostProcessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.portlet.PortletStateHolder;
import com.ibm.utilities.collections.lists.ArrayList;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.utilities.streams.Writable;
import com.ibm.utilities.streams.digest.Digests;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.url.portlet.DisposablePortletURL;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.keymanager.exceptions.KeyManagerException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsOutputMediatorException;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Comparator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Portlet URL implementation that serializes the portlet state into the URL format.
 */
public class PortletURLImpl implements Writable, DisposablePortletURL, PortletStateHolder, OutputMediator, DebugParser
{
  /** Callback collecting the parameter entries. */
  private final class ParameterEntryCallback implements Functional.UnaryOperator<Map.Entry<? extends String, ? extends String[]>, Boolean>
  {
    /**
     * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(Object)
     */
    @Override
    public Boolean unFct( final Map.Entry<? extends String, ? extends String[]> aEntry ) throws StlException
    {
      // This adapts the map iteration in sort to onParameterEntry.
      return onParameterEntry( aEntry );
    }
  }

  /** Parameter list for an efficient sort. */
  private final class SortableParameterList implements Algorithm.Sortable<String>
  {
    /** Keys/values. */
    private final ArrayList<Object> list = new ArrayList<Object>( 7 );

    public void add( final String aKey, final String[] aValues )
    {
      // The key must be added before its values, because get and swap rely on keys at even
      // indices.
      list.add( aKey );
      list.add( aValues );
    }

    public void clear()
    {
      list.clear();
    }

    /**
     * Returns the key at the given index.
     */
    @Override
    public String get( final int aIndex )
    {
      // Key i is stored at index 2*i. For example, get(1) reads list index 2.
      return (String)list.get( aIndex << 1 );
    }

    public boolean isEmpty()
    {
      return list.isEmpty();
    }

    /**
     * @see com.ibm.utilities.collections.stl.Algorithm.Sortable#size()
     */
    public int size()
    {
      // Two list slots make one pair. For example, 6 slots give size 3.
      return list.size() >> 1;
    }

    /**
     * Swaps two key/value pairs.
     */
    public void swap( final int aIndex1, final int aIndex2 )
    {
      // Swapping pair i and pair j exchanges slots 2i/2j and 2i+1/2j+1, so each key keeps its
      // values.
      final int x = aIndex1 << 1;
      final int y = aIndex2 << 1;
      list.swap( x, y );
      list.swap( x + 1, y + 1 );
    }
  }

  /** Character writer for action URLs. */
  private static final char[] CHAR_ACTION = toChar( PortletURLSerializer.STATE.TYPE_ACTION );

  /** Character writer for action IDs. */
  private static final char[] CHAR_ACTION_ID = toChar( PortletURLSerializer.STATE.ACTION_ID );

  /** Character writer for content nodes. */
  private static final char[] CHAR_CONTENT_NODE = toChar( PortletURLSerializer.STATE.CONTENT_NODE );

  /** Character writer for the digest. */
  private static final char[] CHAR_DIGEST = toChar( PortletURLSerializer.STATE.PARAMETER_DIGEST );

  /** Character writer for a fragment. */
  private static final char[] CHAR_FRAGMENT = toChar( '#' );

  /** Character writer for the main separator. */
  private static final char[] CHAR_MAIN_SEPARATOR = toChar( '=' );

  /** Character writer for null parameter values. */
  private static final char[] CHAR_NULL_INDICATOR = toChar( '@' );

  /** Character writer for parameters. */
  private static final char[] CHAR_PARAMETER = toChar( PortletURLSerializer.STATE.PARAMETER );

  /** Character writer for the parameter key. */
  private static final char[] CHAR_PARAMETER_KEY = toChar( PortletURLSerializer.STATE.PARAMETER_KEY );

  /** Character writer for portlet windows. */
  private static final char[] CHAR_PORTLET_WINDOW = toChar( PortletURLSerializer.STATE.PORTLET_WINDOW );

  /** Character writer for a prefix. */
  private static final char[] CHAR_PREFIX = toChar( "p0/" );

  /** Character writer for render URLs. */
  private static final char[] CHAR_RENDER = toChar( PortletURLSerializer.STATE.TYPE_RENDER );

  /** Character writer for resource URLs. */
  private static final char[] CHAR_RESOURCE = toChar( PortletURLSerializer.STATE.TYPE_RESOURCE );

  /** Character writer for resource IDs. */
  private static final char[] CHAR_RESOURCE_ID = toChar( PortletURLSerializer.STATE.RESOURCE_ID );

  /** Character writer for the session ID. */
  private static final char[] CHAR_SESSION = toChar( PortletURLSerializer.STATE.SESSION );

  /** Character writer for the sub separator. */
  private static final char[] CHAR_SUB_SEPARATOR = toChar( '!' );

  /** Character writer for a suffix. */
  private static final char[] CHAR_SUFFIX = toChar( '/' );

  /** Character writer for parameters to be deleted. */
  private static final char[] CHAR_TO_BE_DELETED = toChar( PortletURLSerializer.STATE.DELETE );

  /** Copyright statement. */
  protected static final String COPYRIGHT = "(C) Copyright Example Corp. All rights reserved.";

  /** The default portlet mode. */
  private final static PortletMode DEFAULT_PORTLET_MODE = PortletURLSerializer.DEFAULT_PORTLET_MODE.getPortletMode();

  /** Default count before a portlet URL is keyed. */
  public static final int DEFAULT_THRESHOLD = 160;

  /** The default window state. */
  private final static WindowState DEFAULT_WINDOW_STATE = PortletURLSerializer.DEFAULT_WINDOW_STATE.getWindowState();

  /** The invalid threshold. See {@link #getParameterThreshold()}. */
  private static final int INVALID_THRESHOLD = 0;

  /** Class name. */
  private static final String LOG_CLASS = PortletURLImpl.class.getName();

  /** Log level to use. */
  private static final Level LOG_LEVEL = Level.FINER;

  /** Logger. */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /** String comparator for an efficient sort. */
  private final static Comparator<? super String> STRING_COMPARATOR = Algorithm.stringComparator();

  /** Action protection service home. */
  private final ActionProtectionServiceHome actionProtectionServiceHome;

  /** The current action service. */
  private ActionProtectionService actionService;

  /** Flag if the client supports fragments. */
  private boolean bClientSupportsFragments;

  /**
   * Writes the char data to the output.
   * 
   * @param aOut
   *          writer.
   * @param aBuffer
   *          character data.
   * @param aBegin
   *          begin.
   * @param aEnd
   *          number of characters.
   * @throws IOException
   */
  private static final void escape(final Writer aOut, final char[] aBuffer, final int aBegin, final int aEnd) throws IOException
  {
    PortletURLSerializer.escape(aOut, aBuffer, aBegin, aEnd);
  }

  /**
   * Returns an integer for the given (meta)data field, defaulting to a second value.
   * 
   * @param aPropertyID
   *          property ID.
   * @param aData
   *          (meta) data
   * @param aDefault
   *          default value.
   * @return integer.
   */
  private static final int getInteger( final String aPropertyID, final MetaData<?, ?> aData, final int aDefault )
  {
    assert aPropertyID != null;
    assert aData != null;
    int vResult;
    // A null or empty property value yields the default.
    final Object vValue = aData.getValue( aPropertyID );
    if( vValue != null )
    {
      final String vText = vValue.toString();
      if( vText.isEmpty() )
      {
        vResult = aDefault;
      }
      else
      {
        try
        {
          // Unparsable text such as "abc" or " 200" is logged and yields the default instead of
          // failing.
          vResult = Integer.parseInt(vText);
        }
        catch(final Exception e)
        {
          ExceptionLogger.logThrowable(e);
          vResult = aDefault;
        }
      }
    }
    else
    {
      vResult = aDefault;
    }
    return vResult;
  }

  /**
   * Returns an integer for the given (meta)data field, defaulting to a second value.
   * 
   * @param aPropertyID
   *          property ID.
   * @param aProvider
   *          object providing the (meta) data.
   * @param aDefault
   *          default value.
   * @return integer.
   */
  private static final int getInteger( final String aPropertyID, final MetaDataProvider<?, ?> aProvider, final int aDefault )
  {
    assert aPropertyID != null;
    int vResult;
    if( aProvider != null )
    {
      final MetaData<?, ?> vData = aProvider.getMetaData();
      // A null provider or a provider without metadata also yields the default.
      vResult = (vData != null) ? getInteger( aPropertyID, vData, aDefault ) : aDefault;
    }
    else
    {
      vResult = aDefault;
    }
    return vResult;
  }

  /**
   * Converts the given character into a character array.
   * 
   * @param aChar
   *          character.
   * @return character array.
   */
  private static final char[] toChar( final char aChar )
  {
    return new char[]
      { aChar };
  }

  /**
   * Converts the given state into a character array.
   * 
   * @param aState
   *          state.
   * @return character array.
   */
  private static final char[] toChar( final PortletURLSerializer.STATE aState )
  {
    return toChar( aState.getKey() );
  }

  /**
   * Converts the given string into a character array.
   * 
   * @param aString
   *          string.
   * @return character array.
   */
  private static final char[] toChar( final String aString )
  {
    return aString.toCharArray();
  }

  /** Flag if Logger is enabled. */
  private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

  /** Protected flag passed to the URL prefix, possibly <code>null</code>. */
  private Boolean bProtected;

  /** Secure flag passed to the URL prefix, possibly <code>null</code>. */
  private Boolean bSecure;

  /** Flag if digests are supported. */
  private boolean bSupportsDigests;

  /** Flag if fragment identifiers are supported. */
  private Boolean bSupportsFragments;

  /** The current cache level. */
  private final char[] charCacheLevel = new char[]
    { PortletURLSerializer.STATE.CACHEABILITY.getKey(), 0, '=' };

  /** The current portlet mode. */
  private final char[] charPortletMode = new char[]
    { PortletURLSerializer.STATE.PORTLET_MODE.getKey(), 0, '=' };

  /** The current window state. */
  private final char[] charWindowState = new char[]
    { PortletURLSerializer.STATE.WINDOW_STATE.getKey(), 0, '=' };

  /** Content node parameter. */
  private ContentNode contentNode;

  /** The default render parameter threshold. */
  private final int defaultThreshold = DEFAULT_THRESHOLD;

  /** Dependencies required by this model. */
  private final Dependencies dependencies;

  /** Digest cache. */
  private final Cache<Object, Object> digestCache;

  /** Digest controller. */
  private PortletURLDigestController digestController;

  /** Character buffer to perform escaping. */
  private final CharWriter escapeBuffer = new CharWriter();

  /** Object ID cache. */
  private final Cache<Object, Object> idCache;

  /** Object ID mapper. */
  private final ObjectIDMapper identification;

  /** Identity hash. */
  private final int identityHash = System.identityHashCode(this);

  /** Key manager. */
  private KeyManager keyManager;

  /** Digest method. */
  private final Digests.METHOD method;

  /** Serialized parameters. */
  private final CharWriter paramBuffer = new CharWriter();

  /** Parameter map callback. */
  private final ParameterEntryCallback parameterEntryCallback = new ParameterEntryCallback();

  /** Portlet definition of the portlet entity. */
  private PortletDefinition portletDefinition;

  /** Portlet entity associated with the portlet window. */
  private PortletEntity portletEntity;

  /** Portlet state. */
  private final PortletStateHolderImpl portletState = new PortletStateHolderImpl();

  /** Portlet window. */
  private PortletWindow portletWindow;

  /** Cached render parameter threshold. */
  private int renderParameterThreshold;

  /** Current HTTP request. */
  private HttpServletRequest request;

  /** Current HTTP response. */
  private HttpServletResponse response;

  /** Sorted parameter list. */
  private final SortableParameterList sortedParameters = new SortableParameterList();

  /** Sorted keys of the parameters to be deleted. */
  private final ArrayList<String> sortedToBeDeleted = new ArrayList<String>(7);

  /** State holder used for the URL prefix. */
  private StateHolder stateHolder;

  /** Current state manager. */
  private StateManager stateManager;

  /**
   * The render parameter threshold assigned in {@link #setKeyManager(KeyManager, int)}.
   */
  private int threshold;

  /** URL accessor factory. */
  private URLAccessorFactory urlAccessorFactory;

  /** URL context. */
  private URLContext urlContext;

  /**
   * Creates a new instance.
   * 
   * @param aIDCache
   *          object ID cache.
   * @param aDigestCache
   *          digest cache.
   * @param aMethod
   *          digest method.
   * @param aDependencies
   *          dependencies.
   */
  public PortletURLImpl( final Cache<Object, Object> aIDCache, final Cache<Object, Object> aDigestCache, final Digests.METHOD aMethod,
      final Dependencies aDependencies )
  {
    assert aDependencies != null;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "PortletURLImpl(aDeps)", Integer.valueOf(identityHash));
      DisposableLogger.logConstruct();
    }
    dependencies = aDependencies;
    actionProtectionServiceHome = aDependencies.getActionProtectionServiceHome();
    identification = aDependencies.getObjectIDMapper();
    method = aMethod;
    idCache = aIDCache;
    digestCache = aDigestCache;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "PortletURLImpl(aDeps)");
    }
  }

  /**
   * @see java.lang.Object#clone()
   */
  @Override
  public UnmodifiablePortletStateHolderImpl clone()
  {
    // This returns a clone of the held portlet state, not a copy of this URL object.
    return portletState.clone();
  }

  /** Creates an action ID. */
  private final String createActionID()
  {
    String vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "createActionID()");
    }
    try
    {
      // The service is obtained lazily for the request and response given to reset. It is kept
      // until dispose releases it.
      if( actionService == null )
      {
        actionService = actionProtectionServiceHome.getActionProtectionService( request, response );
      }
      // A new action ID is generated on every write, in REPLAY mode. Any failure is logged and
      // returns null, and escape then skips it, so the URL is written without an action ID segment
      // instead of failing.
      vResult = actionService.generateActionID( ActionProtectionService.ProtectionMode.REPLAY );
    }
    catch(final Exception e)
    {
      ExceptionLogger.logThrowable( e );
      vResult = null;
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "createActionID()", vResult);
    }
    return vResult;
  }

  /** Creates a digest. */
  private final String createDigest()
  {
    String vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "createDigest()");
    }
    final PortletURLDigestController vController = getDigestController();
    assert vController != null;
    // Every call hands the current portlet state to the controller, once per write. A null or
    // empty result leaves no digest segment, because escape skips it.
    vResult = vController.put( portletState );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "createDigest()", vResult);
    }
    return vResult;
  }

  /**
   * @see com.ibm.wps.state.logging.Disposable#dispose()
   */
  public void dispose()
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "dispose()", Integer.valueOf(identityHash));
      DisposableLogger.logDispose();
    }
    // The digest controller is deliberately left in place here and is reused by later cycles.
    // Everything tied to the request is released or nulled.
    actionService = Disposer.dispose( actionService );
    sortedToBeDeleted.clear();
    sortedParameters.clear();
    portletState.clear();
    contentNode = null;
    portletWindow = null;
    portletEntity = null;
    portletDefinition = null;
    stateManager = null;
    urlContext = null;
    bSecure = null;
    bProtected = null;
    bSecure = null;
    stateHolder = Disposer.dispose( stateHolder );
    request = null;
    response = null;
    // Resetting both thresholds makes the next cycle resolve the threshold again from the new
    // window's entity and definition.
    threshold = INVALID_THRESHOLD;
    renderParameterThreshold = INVALID_THRESHOLD;
    // The factory belongs to the state manager of this cycle, so it is dropped together with that
    // manager.
    urlAccessorFactory = null;
    keyManager = null;
    bSupportsFragments = null;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "dispose()");
    }
  }

  /**
   * Writes the prefix and the mapped object ID, if the identifiable is not <code>null</code>.
   * 
   * @param aOut
   *          writer.
   * @param aPrefix
   *          prefix to write before the object ID.
   * @param aIdent
   *          identifiable, possibly <code>null</code>.
   */
  private final void escape( final Writer aOut, final char[] aPrefix, final Identifiable aIdent ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "escape(aOut, aPrefix, aIdent)", new Object[]
        { String.valueOf( aPrefix ), toString( aIdent ) });
    }
    if( aIdent != null )
    {
      aOut.write( aPrefix );
      // The mapped object ID goes through write, not escape, so it is emitted unescaped. A null
      // identifiable writes no segment at all.
      write( aOut, identification.get( aIdent.getObjectID() ) );
      aOut.write( CHAR_MAIN_SEPARATOR );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "escape(aOut, aPrefix, aIdent)");
    }
  }

  /**
   * Escapes the given string, if it is not empty.
   * 
   * @param aOut
   *          writer.
   * @param aPrefix
   *          prefix to write before parameters.
   * @param aValue
   *          string to write.
   */
  private final void escape( final Writer aOut, final char[] aPrefix, final String aValue ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "escape(aOut, aPrefix, aValue)", new Object[]
        { String.valueOf( aPrefix ), aValue });
    }
    // A null or empty value writes nothing, not even the prefix or the '='. Absent resource IDs,
    // action IDs, digests and session IDs therefore leave no marker in the URL.
    if( StringUtils.isStringNonEmpty( aValue ) )
    {
      aOut.write( aPrefix );
      escape( aOut, aValue );
      aOut.write( CHAR_MAIN_SEPARATOR );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "escape(aOut, aPrefix, aValue)");
    }
  }

  /**
   * Writes the character data escaped.
   * 
   * @param aOut
   *          writer.
   * @param aCharData
   *          character data.
   */
  private final void escape( final Writer aOut, final CharData aCharData ) throws IOException
  {
    escape( aOut, aCharData.getData(), aCharData.getBegin(), aCharData.getSize() );
  }

  /**
   * Escapes the string using a single reusable buffer.
   * 
   * @param aOut
   *          writer.
   * @param aValue
   *          string to write.
   */
  private final void escape( final Writer aOut, final String aValue ) throws IOException
  {
    // The escape buffer is shared by every escape and write helper and is reset on each use. A
    // helper must not be called while another one still holds pending data in it. Because the
    // buffer and the character templates are instance state, one instance must not write from
    // several threads at once.
    escapeBuffer.reset().write( aValue );
    escape( aOut, escapeBuffer );
  }

  /**
   * Returns whether the encoded parameter length exceeds the parameter threshold.
   * 
   * @param aLength
   *          encoded length.
   * @see #getParameterThreshold()
   * @return whether the parameters exceed the threshold.
   */
  private final boolean exceedsBounds( final int aLength )
  {
    boolean vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "exceedsBounds(aLen)", new Object[]
        { Integer.valueOf( aLength ) });
    }
    final int vThreshold = getParameterThreshold();
    // Only strictly longer input exceeds the threshold. With the default of 160, a 160-character
    // block stays inline and a 161-character block is keyed. A threshold of 0 or below would never
    // exceed, but getParameterThreshold only returns positive values.
    vResult = vThreshold > 0 && aLength > vThreshold;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "exceedsBounds(aLen)", Boolean.valueOf(vResult));
    }
    return vResult;
  }

  /**
   * Returns the cache-ability.
   * 
   * @return cache-ability.
   * @see javax.portlet.ResourceURL#getCacheability()
   */
  public String getCacheability()
  {
    return portletState.getCacheability();
  }

  /**
   * Returns the cache level for the cache-ability. An empty cache-ability yields PAGE, an unknown one the default cache level.
   * 
   * @return cache level.
   */
  private final PortletURLSerializer.CACHE_LEVEL getCacheLevel()
  {
    PortletURLSerializer.CACHE_LEVEL vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "getCacheLevel()");
    }
    final String vCacheability = getCacheability();
    // An unset or empty cacheability maps to PAGE. A value unknown to the serializer maps to
    // DEFAULT_CACHE_LEVEL.
    if( StringUtils.isStringNonEmpty( vCacheability ) )
    {
      vResult = PortletURLSerializer.toCacheLevel( vCacheability );
      if( vResult == null )
      {
        vResult = PortletURLSerializer.DEFAULT_CACHE_LEVEL;
      }
    }
    else
    {
      vResult = PortletURLSerializer.CACHE_LEVEL.PAGE;
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "getCacheLevel()", vResult);
    }
    return vResult;
  }

  /** Returns the controller. */
  private final PortletURLDigestController getDigestController()
  {
    if( digestController == null )
    {
      // The controller is created on first use and shares the ID and digest caches passed to the
      // constructor.
      digestController = new PortletURLDigestControllerImpl(idCache, digestCache, method, dependencies);
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDigestController()", "Constructed the digest controller ...");
      }
    }
    return digestController;
  }

  /**
   * @see DebugParser#getDumpReader(Map)
   */
  public XMLReader getDumpReader( final Map aProperties )
  {
    return new DebugParserBase( this, aProperties )
    {
      /**
       * @see DebugParserBase#dump(Object)
       */
      @Override
      public void dump( final Object aData ) throws SAXException, IOException
      {
        dumpObject( "portletWindow", portletWindow );
        dumpObject( "protected", bProtected );
        dumpObject( "secure", bSecure );
        dumpObject( "portletState", portletState );
      }
    };
  }

  /**
   * Returns the object ID.
   * 
   * @see ObjectID
   * @return object ID.
   * @see Identifiable#getObjectID()
   */
  public ObjectID getObjectID()
  {
    // This requires a window set by reset and throws before one is set.
    return portletWindow.getObjectID();
  }

  /**
   * Returns the parameters, possibly <code>null</code>.
   * 
   * @return parameters, possibly <code>null</code>.
   * @see javax.portlet.PortletURL#getParameterMap()
   */
  public Map<String, String[]> getParameters()
  {
    return portletState.getParameters();
  }

  /**
   * Returns the threshold from portlet entity, portlet definition, the explicitly assigned one or the default, depending on what
   * is available. Note that the value is cached for performance. The cache is invalidated by setting
   * <code>renderParameterThreshold</code> to {@link #INVALID_THRESHOLD}.
   * 
   * @see #setKeyManager(KeyManager, int)
   */
  private final int getParameterThreshold()
  {
    int vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "getParameterThreshold()");
    }
    vResult = renderParameterThreshold;
    // A value of 0 or below means the cache is empty. Sources are tried in order: portlet entity,
    // portlet definition, the threshold given to setKeyManager, then DEFAULT_THRESHOLD. For
    // example, with no entity value and a definition value of "300", the result is 300. With
    // nothing configured and setKeyManager(km, 0), it is 160.
    if( vResult <= INVALID_THRESHOLD )
    {
      // Try portlet entity ...
      final PortletEntity vEntity = getPortletEntity();
      // A missing, empty, unparsable or non-positive property all yield 0 or less and move on to
      // the next source. The cast passes a null entity through, and getInteger maps it to the
      // default 0.
      vResult = getInteger("keymanager.renderparameters.threshold", (MetaDataProvider<?, ?>)vEntity, 0);
      if( vResult <= INVALID_THRESHOLD )
      {
        // Try portlet definition ...
        final PortletDefinition vDefinition = getPortletDefinition();
        vResult = getInteger("keymanager.renderparameters.threshold", (MetaDataProvider<?, ?>)vDefinition, 0);
        if( vResult <= INVALID_THRESHOLD )
        {
          // Fall back to the assigned threshold or the default ...
          if( threshold > INVALID_THRESHOLD )
          {
            if( bIsLogging )
            {
              LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameterThreshold()",
                  "Using the explicitly assigned threshold ...");
            }
            vResult = threshold;
          }
          else
          {
            if( bIsLogging )
            {
              LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameterThreshold()", "Using the default threshold ...");
            }
            vResult = DEFAULT_THRESHOLD;
          }
        } // if
        else
        {
          if( bIsLogging )
          {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameterThreshold()",
                "Using the threshold from the portlet definition [{0}] ...", toString( vDefinition ));
          }
        }
      } // if
      else
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getParameterThreshold()",
              "Using the threshold from the portlet entity [{0}] ...", toString( vEntity ));
        }
      }
      // The stored value is always positive, so later calls reuse it until setKeyManager or
      // dispose sets the cache back to INVALID_THRESHOLD.
      renderParameterThreshold = vResult;
    } // if
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "getParameterThreshold()", Integer.valueOf( vResult ));
    }
    return vResult;
  }

  /** Returns the portlet definition. */
  private final PortletDefinition getPortletDefinition()
  {
    final PortletDefinition vResult;
    // Without an entity the definition stays null and is looked up again on the next call.
    if( portletDefinition == null )
    {
      final PortletEntity vEntity = getPortletEntity();
      if( vEntity != null )
      {
        portletDefinition = vEntity.getPortletDefinition();
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletDefinition()",
              "Computed the portlet definition as [{0}].", toString( portletDefinition ));
        }
      }
    }
    vResult = portletDefinition;
    return vResult;
  }

  /** Returns the portlet entity. */
  private final PortletEntity getPortletEntity()
  {
    if( portletEntity == null )
    {
      // Only the two window kinds checked here yield an entity. A null result is not cached, so
      // later calls try again.
      if( portletWindow instanceof com.ibm.wps.pe.om.window.PortletWindow )
      {
        portletEntity = ((com.ibm.wps.pe.om.window.PortletWindow)portletWindow).getPortletEntity();
      }
      else if( portletWindow instanceof InternalPortletWindowProvider )
      {
        portletEntity = ((InternalPortletWindowProvider)portletWindow).getInternalPortletWindow().getPortletEntity();
      }
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortletEntity()", "Computed the portlet entity as [{0}].", toString( portletEntity ));
      }
    }
    return portletEntity;
  }

  /**
   * Returns the portlet mode.
   * 
   * @see PortletURLSerializer.STATE#PORTLET_MODE
   * @return portlet mode, possibly <code>null</code>.
   * @see javax.portlet.PortletURL#getPortletMode()
   */
  public PortletMode getPortletMode()
  {
    return portletState.getPortletMode();
  }

  /**
   * Returns the resource ID.
   * 
   * @return resource ID.
   * @see PortletURLSerializer.STATE#RESOURCE_ID
   * @see javax.portlet.ResourceURL#getResourceID()
   */
  public String getResourceID()
  {
    return portletState.getResourceID();
  }

  /**
   * Lazily returns the URL accessor factory.
   * 
   * @throws UnknownAccessorTypeException
   * @throws CannotInstantiateAccessorException
   * @return URL accessor factory.
   */
  private final URLAccessorFactory getURLAccessorFactory() throws UnknownAccessorTypeException,
      CannotInstantiateAccessorException
  {
    final URLAccessorFactory vResult;
    if( urlAccessorFactory == null )
    {
      // The factory is looked up once per cycle and kept until dispose.
      urlAccessorFactory = (URLAccessorFactory)stateManager.getAccessorFactory( URLAccessorFactory.class );
    }
    vResult = urlAccessorFactory;
    return vResult;
  }

  /**
   * Returns the window state.
   * 
   * @see PortletURLSerializer.STATE#WINDOW_STATE
   * @return window state, possibly <code>null</code>.
   * @see javax.portlet.PortletURL#getWindowState()
   */
  public WindowState getWindowState()
  {
    return portletState.getWindowState();
  }

  /**
   * Writes the URL to the output stream
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   *           if there is a problem.
   * @throws OutputMediatorException
   *           if there is a problem.
   */
  private final void internalWrite( final Writer aOut ) throws OutputMediatorException, IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "internalWrite(aOut)");
    }
    if( !isRelative() )
    {
      writePrefix( aOut );
    }
    writeRelative( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "internalWrite(aOut)");
    }
  }

  /**
   * Returns whether this URL is an action URL.
   * 
   * @see PortletURLSerializer.STATE#TYPE_ACTION
   * @return <code>true</code> if this portlet URL is an action URL.
   */
  public boolean isAction()
  {
    return portletState.isAction();
  }

  /**
   * Returns whether this URL is written relative, i.e. neither the protected nor the secure flag is set and the URL context is
   * relative.
   * 
   * @return whether the context of this URL is relative.
   */
  private final boolean isRelative()
  {
    boolean vResult;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "isRelative()");
    }
    // Only null counts as unset. Either flag, even an explicit Boolean.FALSE, makes the URL
    // absolute with a full prefix. The URL context is consulted only when both flags are null.
    vResult = bProtected == null && bSecure == null && urlContext.isRelative();
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "isRelative()", Boolean.valueOf(vResult));
    }
    return vResult;
  }

  /**
   * Returns whether this URL is a resource URL.
   * 
   * @see PortletURLSerializer.STATE#TYPE_RESOURCE
   * @return <code>true</code> if this portlet URL is a resource URL.
   */
  public boolean isResource()
  {
    return portletState.isResource();
  }

  /**
   * Handles parameter entry callbacks.
   * 
   * @param aEntry
   *          entry.
   * @return <code>true</code> to always continue.
   */
  private final Boolean onParameterEntry( final Map.Entry<? extends String, ? extends String[]> aEntry )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "onParameterEntry(entry)", new Object[]
        { aEntry.getKey(), toString( aEntry.getValue() ) });
    }
    final String vKey = aEntry.getKey();
    assert StringUtils.isStringNonEmpty( vKey );
    final String[] vValues = aEntry.getValue();

    // a null value marks the parameter as to be deleted, others go into the parameter collection
    if( vValues == null )
    {
      // A null values array marks the key for deletion, which is serialized separately from
      // parameters that have values.
      sortedToBeDeleted.add( vKey );
    }
    else
    {
      sortedParameters.add( vKey, vValues );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "onParameterEntry(entry)");
    }
    // Returning TRUE makes for_each visit every entry.
    return Boolean.TRUE;
  }

  /**
   * Resets this URL implementation.
   * 
   * @param aPortletWindow
   *          portlet window.
   * @param aContentNode
   *          content node.
   * @param aRequest
   *          request.
   * @param aResponse
   *          response.
   * @param aState
   *          state holder.
   * @param aAllowedContext
   *          allowed context.
   * @param aSupportsFragmentIdentifier
   *          fragment identifier flag.
   * @param aSupportsDigests
   *          digest flag.
   * @param aStateManager
   *          state manager.
   * @see #dispose()
   */
  public void reset( final PortletWindow aPortletWindow, final ContentNode aContentNode, final HttpServletRequest aRequest,
      final HttpServletResponse aResponse, final StateHolder aState, final URLContext aAllowedContext,
      final boolean aSupportsFragmentIdentifier, final boolean aSupportsDigests, final StateManager aStateManager )
  {
    assert aPortletWindow != null;
    assert aContentNode != null;
    assert aState != null;
    // A held state holder means the previous cycle was not disposed. reset expects a fresh or
    // disposed instance.
    assert stateHolder == null;
    // The logging flag is re-read here because instances outlive a single URL, so log level
    // changes take effect on the next reset.
    bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS,
          "reset(aPortletWindow, aContentNode, aRequest, aResponse, aState, aAllowedContext, aSupportsFragmentIdentifier, aSupportsDigests, aStateManager)",
          new Object[]
            { toString( aPortletWindow ), toString( aContentNode ), toString( aRequest ), toString( aResponse ),
                toString( aState ), aAllowedContext, Boolean.valueOf( aSupportsFragmentIdentifier ),
                Boolean.valueOf( aSupportsDigests) });
    }

    // reset configuration of this instance
    portletState.clear();
    // Only the portlet state and the per-URL references are replaced. Key manager, thresholds,
    // secure and protected flags, and the cached entity, definition and fragment flag are cleared
    // only by dispose.
    request = aRequest;
    response = aResponse;
    portletWindow = aPortletWindow;
    contentNode = aContentNode;
    stateManager = aStateManager;
    urlContext = aAllowedContext;
    stateHolder = aState;
    bClientSupportsFragments = aSupportsFragmentIdentifier;
    bSupportsDigests = aSupportsDigests;
    if( bIsLogging )
    {
      LOGGER
          .exiting(LOG_CLASS,
              "reset(aPortletWindow, aContentNode, aRequest, aResponse, aState, aAllowedContext, aSupportsFragmentIdentifier, aSupportsDigests, aStateManager)");
    }
  }

  /**
   * Marks this portlet URL as action.
   * 
   * @see PortletURLSerializer.STATE#TYPE_ACTION
   * @see PortletURLSerializer.STATE#ACTION_ID
   */
  public void setAction()
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setAction()");
    }
    portletState.setAction();
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setAction()");
    }
  }

  /**
   * Sets the cache-ability to the given value.
   * 
   * @param aCacheability
   *          cache-ability.
   * @see javax.portlet.ResourceURL#setCacheability(String)
   */
  public void setCacheability( final String aCacheability )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setCacheability(aCacheability)", new Object[]
        { aCacheability });
    }
    portletState.setCacheability( aCacheability );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setCacheability(aCacheability)");
    }
  }

  /**
   * Sets the parameter threshold and key manager.
   * 
   * @param aManager
   *          key manager. May be <code>null</code>.
   * @param aThreshold
   *          maximum number of characters for the serialized parameters before they are keyed. A value <= 0 falls back to
   *          {@link #DEFAULT_THRESHOLD}, unless the portlet entity or definition provides a threshold.
   * @see PortletURLSerializer.STATE#PARAMETER
   * @see PortletURLSerializer.STATE#PARAMETER_KEY
   * @see KeyManager#getSessionID()
   */
  public void setKeyManager( final KeyManager aManager, final int aThreshold )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setKeyManager(aKeyManager, aThreshold)", new Object[]
        { Integer.valueOf(aThreshold) });
    }
    keyManager = aManager;
    // A threshold of 0 or below means no explicit threshold. Only entity, definition or
    // DEFAULT_THRESHOLD then apply.
    threshold = aThreshold;

    // Invalidate the threshold cache, tests for the portlet entity/definition once again.
    renderParameterThreshold = INVALID_THRESHOLD;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setKeyManager(aKeyManager, aThreshold)");
    }
  }

  /**
   * Sets the parameters to the given value. Note that the parameters are completely replaced.
   * 
   * @param aParameters
   *          parameters.
   * @see javax.portlet.PortletURL#setParameters(Map)
   */
  public void setParameters( final Map<String, String[]> aParameters )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setParameters(aParams)", new Object[]
        { toString( aParameters ) });
    }
    portletState.setParameters( aParameters );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setParameters(aParams)");
    }
  }

  /**
   * Sets the portlet mode to the given value.
   * 
   * @param aPortletMode
   *          portlet mode.
   * @see PortletURLSerializer.STATE#PORTLET_MODE
   * @see javax.portlet.PortletURL#setPortletMode(PortletMode)
   */
  public void setPortletMode( final PortletMode aPortletMode )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setPortletMode(aMode)", new Object[]
        { aPortletMode });
    }
    portletState.setPortletMode( aPortletMode );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setPortletMode(aMode)");
    }
  }

  /**
   * Sets the properties.
   * 
   * @param aProperties
   *          properties.
   */
  public void setProperties( final Map<String, String[]> aProperties )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setProperties(aProperties)", new Object[]
        { toString( aProperties ) });
    }
    portletState.setProperties( aProperties );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setProperties(aProperties)");
    }
  }

  /**
   * Sets the protected flag passed on to the URL prefix.
   * 
   * @param aProtected
   *          protected flag, possibly <code>null</code>.
   */
  public void setProtected( final Boolean aProtected )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setProtected(bFlag)");
    }
    bProtected = aProtected;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setProtected(bFlag)", bProtected);
    }
  }

  /**
   * Marks this portlet URL as resource URL.
   * 
   * @see PortletURLSerializer.STATE#TYPE_RESOURCE
   * @see PortletURLSerializer.STATE#RESOURCE_ID
   * @see PortletURLSerializer.STATE#CACHEABILITY
   */
  public void setResource()
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setResource()");
    }
    portletState.setResource();
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setResource()");
    }
  }

  /**
   * Sets the resource ID to the given value.
   * 
   * @param aResourceID
   *          resource ID.
   * @see PortletURLSerializer.STATE#RESOURCE_ID
   */
  public void setResourceID( final String aResourceID )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setResourceID(aResourceID)", new Object[]
        { aResourceID });
    }
    portletState.setResourceID( aResourceID );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setResourceID(aResourceID)");
    }
  }

  /**
   * Sets the secure flag passed on to the URL prefix.
   * 
   * @param aSecure
   *          flag, possibly <code>null</code>.
   */
  public void setSecure( final Boolean aSecure )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setSecure(bFlag)", new Object[]
        { aSecure });
    }
    bSecure = aSecure;
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setSecure(bFlag)");
    }
  }

  /**
   * Sets the window state to the given value.
   * 
   * @param aWindowState
   *          window state.
   * @see PortletURLSerializer.STATE#WINDOW_STATE
   * @see javax.portlet.PortletURL#setWindowState(WindowState)
   */
  public void setWindowState( final WindowState aWindowState )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "setWindowState(aState)", new Object[]
        { aWindowState });
    }
    portletState.setWindowState( aWindowState );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "setWindowState(aState)");
    }
  }

  /* Pre-processes the parameters, ensuring that they are sorted in natural ordering. */
  private final void sort( final Map<String, String[]> aParams )
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "sort(aParams)", new Object[]
        { toString( aParams ) });
    }
    // Both lists are cleared first so that entries from an earlier write cannot leak into this
    // one.
    sortedParameters.clear();
    sortedToBeDeleted.clear();
    if( !aParams.isEmpty() )
    {
      // Collect the elements first in an array list.
      Algorithm.for_each( aParams, parameterEntryCallback );

      // Sort "to be deleted" ...
      if( !sortedToBeDeleted.isEmpty() )
      {
        Algorithm.sort( 0, sortedToBeDeleted.size(), sortedToBeDeleted, STRING_COMPARATOR );
      }

      // Sort "parameters" ...
      if( !sortedParameters.isEmpty() )
      {
        // The sort moves key and values together through SortableParameterList.swap.
        Algorithm.sort( 0, sortedParameters.size(), sortedParameters, STRING_COMPARATOR );
      }
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "sort(aParams)");
    }
  }

  /* Returns <code>true</code> if digests are supported. */
  private final boolean supportsDigests()
  {
    return bSupportsDigests;
  }

  /* Returns <code>true</code> if fragments are supported. */
  private final boolean supportsFragments()
  {
    if( bSupportsFragments == null )
    {
      // The result is computed once per cycle and cached in a tri-state field, and dispose sets it
      // back to null. A client without fragment support always means false.
      if( bClientSupportsFragments )
      {
        // Verify if the underlying portlet supports fragments.
        final PortletEntity aEntity = getPortletEntity();
        if( aEntity != null )
        {
          final String vFlag = PortletHelper.getMagicFlag( aEntity, "wps.fragment.identifier" );
          if( StringUtils.isStringNonEmpty( vFlag ) )
          {
            // A value that booleanOf cannot decode falls back to Boolean.valueOf. That gives true
            // only for "true" in any case, so any other text turns fragments off.
            bSupportsFragments = StringUtils.booleanOf( vFlag );
            if( bSupportsFragments == null )
            {
              bSupportsFragments = Boolean.valueOf( vFlag );
            }
            if( bIsLogging )
            {
              LOGGER.logp(LOG_LEVEL, LOG_CLASS, "supportsFragments()", "Decoding [{0}] from property [{1}].", new Object[]
                { vFlag, "wps.fragment.identifier" });
            }
          }
          else
          {
            if( bIsLogging )
            {
              LOGGER.logp(LOG_LEVEL, LOG_CLASS, "supportsFragments()",
                  "Assuming fragment support since the portlet did not set the [{0}] property.",
                  "wps.fragment.identifier");
            }
            // A missing or empty property means fragments are assumed to be supported.
            bSupportsFragments = Boolean.TRUE;
          }
        } // if
        else
        {
          if( bIsLogging )
          {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "supportsFragments()",
                "Assuming fragment support since we cannot access the portlet entity.");
          }
          // Without a resolvable portlet entity, fragments are also assumed to be supported.
          bSupportsFragments = Boolean.TRUE;
        }
      }
      else
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "supportsFragments()", "Fragments not supported because of client.");
        }
        bSupportsFragments = Boolean.FALSE;
      }
    }
    assert bSupportsFragments != null;
    return bSupportsFragments.booleanValue();
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    return Helper.toDebugString(this);
  }

  /**
   * Converts a content node to a string.
   * 
   * @param node
   *          content node
   * @return string.
   * @see Helper#toString(ContentNode)
   */
  protected String toString( final ContentNode node )
  {
    return Helper.toString(node);
  }

  /**
   * Converts a servlet request to a string.
   * 
   * @param request
   *          servlet request
   * @return string.
   * @see Helper#toString(HttpServletRequest)
   */
  protected String toString( final HttpServletRequest request )
  {
    return Helper.toString(request);
  }

  /**
   * Converts a servlet response to a string.
   * 
   * @param response
   *          servlet response
   * @return string.
   * @see Helper#toString(HttpServletResponse)
   */
  protected String toString( final HttpServletResponse response )
  {
    return Helper.toString(response);
  }

  protected String toString( final Identifiable aContentNode )
  {
    return Helper.toString(aContentNode);
  }

  /** Returns a string for logging. */
  protected String toString( final Map<?, ?> aMap )
  {
    return StringUtils.printMap( aMap );
  }

  /**
   * Converts a portlet window
   * 
   * @param portletWindow
   *          portlet window
   * @return string.
   * @see Helper#toString(PortletWindow)
   */
  protected String toString( final PortletWindow portletWindow )
  {
    return Helper.toString(portletWindow);
  }

  /**
   * Converts the state holder.
   * 
   * @param aState
   *          state holder.
   * @return string.
   * @see Helper#toString(StateHolder).
   */
  protected String toString( final StateHolder aState )
  {
    return Helper.toString(aState);
  }

  /**
   * Converts an array to a string.
   * 
   * @param array
   *          array.
   * @return string.
   * @see Helper#toString(Object[])
   */
  protected String toString( final String[] array )
  {
    return Helper.toString(array);
  }

  /**
   * Writes the URL to the specified URL stream.
   * 
   * @param aState
   *          state holder.
   * @param aOut
   *          writer.
   * @return passed in writer.
   * @throws IOException
   *           for any IO problem
   * @throws OutputMediatorException
   *           if there is a problem.
   */
  public Writer write( final StateHolder aState, final Writer aOut ) throws IOException, OutputMediatorException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "write(state, out)", new Object[]
        { toString( aState ) });
    }
    try
    {
      final URLAccessorFactory vFactory = getURLAccessorFactory();
      assert vFactory != null;
      // The prefix is built as a separate engine URL from the stored state holder, and the
      // protected and secure flags are copied onto it.
      final EngineURL vRelativeURL = vFactory.newURL( request, response, aState, urlContext, Constants.SMART_COPY );
      vRelativeURL.setProtected( bProtected );
      vRelativeURL.setSecure( bSecure );
      // The engine URL is written and released here. The second argument is passed as false.
      vRelativeURL.writeDispose( aOut, false );
    }
    catch(final IOException e)
    {
      throw e;
    }
    catch(final OutputMediatorException e)
    {
      throw e;
    }
    catch(final Exception e)
    {
      // IOException and OutputMediatorException pass through unchanged. Every other exception is
      // wrapped so callers only see the declared types.
      throw new NlsOutputMediatorException( this, e );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "write(state, out)");
    }
    return aOut;
  }

  /**
   * Writes the URL to the specified URL stream.
   * 
   * @param aOut
   *          writer.
   */
  public void write( final Writer aOut )
  {
    assert aOut != null;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "write(aOut)");
    }
    try
    {
      // Any failure is only logged, so the writer may be left holding a partial URL.
      internalWrite( aOut );
    }
    catch(final Exception e)
    {
      ExceptionLogger.logThrowable( e );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "write(aOut)");
    }
  }

  /* Writes the key of the given state to the output stream. */
  private final void write( final Writer aOut, final PortletURLSerializer.STATE aState ) throws IOException
  {
    escapeBuffer.reset().write( PortletURLSerializer.toChar( aState ) );
    escapeBuffer.write( aOut );
  }

  /* Writes the string unescaped to the output stream. */
  private final void write( final Writer aOut, final String aString ) throws IOException
  {
    escapeBuffer.reset().write( aString );
    escapeBuffer.write( aOut );
  }

  /**
   * Writes the content node to the specified output stream.
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   */
  private final void writeContentNode( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeContentNode(aOut)");
    }
    escape( aOut, CHAR_CONTENT_NODE, contentNode );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeContentNode(aOut)");
    }
  }

  /**
   * Writes the URL to the specified URL stream.
   * 
   * @param aOut
   *          writer.
   * @return passed in writer.
   * @throws IOException
   *           for any IO problem.
   * @throws OutputMediatorException
   *           if there is a problem.
   * @throws PostProcessorException
   *           if there is a problem.
   * @throws DocumentModelException
   *           if there is a problem.
   */
  public Writer writeCopy( final Writer aOut ) throws IOException, OutputMediatorException, PostProcessorException,
      DocumentModelException
  {
    assert aOut != null;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeCopy(aOut)");
    }
    // writeCopy does not dispose and may be called repeatedly. Each call generates a new action ID
    // and stores a new digest.
    internalWrite( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeCopy(aOut)");
    }
    return aOut;
  }

  /* Writes the URL in the digest format. */
  private final void writeDigestURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeDigestURL(aOut)");
    }
    // The digest URL carries only the digest, and the portlet state itself is handed to the digest
    // controller. Action URLs additionally get a freshly generated action ID after the digest.
    writeRawDigest( aOut );
    if( isAction() )
    {
      writeRawActionID( aOut );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeDigestURL(aOut)");
    }
  }

  /**
   * Writes the URL to the specified URL stream and disposes this instance afterwards.
   * 
   * @param aOut
   *          writer.
   * @return passed in writer.
   * @throws IOException
   *           for any IO problem
   * @throws OutputMediatorException
   *           for a problem during URL generation
   * @throws PostProcessorException
   *           for a protection or other problem.
   */
  public Writer writeDispose( final Writer aOut ) throws IOException, OutputMediatorException, PostProcessorException
  {
    assert aOut != null;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeDispose(aOut)");
    }
    try
    {
      internalWrite( aOut );
    }
    finally
    {
      // The instance is disposed even when writing fails, so it must be reset before any further
      // use.
      dispose();
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeDispose(aOut)");
    }
    return aOut;
  }

  /* Writes the URL in the keyed format to the specified URL stream. */
  private final void writeKeyedActionURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeKeyedActionURL(aOut)");
    }
    // The keyed action form writes type, then action ID, then the keyed mode, state and
    // parameters.
    aOut.write( CHAR_ACTION );
    writeRawActionID( aOut );
    writeKeyedPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeKeyedActionURL(aOut)");
    }
  }

  /* Writes the URL in the keyed format to the specified URL stream. */
  private final void writeKeyedPortletURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeKeyedPortletURL(aOut)");
    }
    if( keyManager != null )
    {
      writeRawPortletMode( aOut );
      writeRawWindowState( aOut );
      // The parameters are serialized into a separate buffer so their length can be measured
      // before deciding whether to key them. Portlet mode and window state go straight to the
      // output above and are never keyed.
      writeRawParameters( paramBuffer.reset() );
      final int vLength = paramBuffer.getSize();
      // Only the length of the serialized parameters counts against the threshold. The mode,
      // state, type and IDs already written do not count.
      if( exceedsBounds( vLength ) )
      {
        try
        {
          if( bIsLogging )
          {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeKeyedPortletURL(aOut)", "Parameter buffer [{0}].", paramBuffer);
          }
          // The key is derived from the buffered parameters together with this window's object ID.
          // A null key or a KeyManagerException falls back to writing the buffered parameters
          // unchanged, so the URL always carries the parameters in one form or the other.
          final CharData vValue = keyManager.getKey( paramBuffer, portletWindow.getObjectID() );
          if( vValue != null )
          {
            // The session ID segment comes before the key marker. It is skipped entirely when the
            // session ID is null or empty, while the key is always written once one was returned.
            escape( aOut, CHAR_SESSION, keyManager.getSessionID() );
            aOut.write( CHAR_PARAMETER_KEY );
            escape( aOut, vValue );
            aOut.write( CHAR_MAIN_SEPARATOR );
          }
          else
          {
            if( bIsLogging )
            {
              LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeKeyedPortletURL(aOut)",
                  "Key manager did not return a key, writing raw URL.");
            }
            paramBuffer.write( aOut );
          }
        } // try
        catch(final KeyManagerException e)
        {
          ExceptionLogger.logThrowable(e);
          if( bIsLogging )
          {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeKeyedPortletURL(aOut)",
                "Unable to create a key, writing raw URL.");
          }
          paramBuffer.write( aOut );
        }
      } // if
      else
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeKeyedPortletURL(aOut)", "Length [{0}] acceptable, writing raw URL.",
              Integer.valueOf(vLength));
        }
        paramBuffer.write( aOut );
      }
    } // if
    else
    {
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeKeyedPortletURL(aOut)", "No key manager available, writing raw URL.");
      }
      // Without a key manager the parameters are written inline with no length check.
      // writeRelative only reaches this method when a key manager is set.
      writeRawPortletURL( aOut );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeKeyedPortletURL(aOut)");
    }
  }

  /* Writes the URL in the keyed format to the specified URL stream. */
  private final void writeKeyedRenderURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeKeyedRenderURL(aOut)");
    }
    // Unlike writeRawRenderURL, the keyed form always writes the render type marker, even when
    // render is the default type.
    aOut.write( CHAR_RENDER );
    writeKeyedPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeKeyedRenderURL(aOut)");
    }
  }

  /* Writes the URL in the keyed format to the specified URL stream. */
  private final void writeKeyedResourceURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeKeyedResourceURL(aOut)");
    }
    aOut.write( CHAR_RESOURCE );
    // The resource ID and cacheability are written before the keyed part, so they are never
    // included in the keyed parameter length.
    writeRawResourceID( aOut );
    writeRawCacheability( aOut );
    writeKeyedPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeKeyedResourceURL(aOut)");
    }
  }

  /* Writes the URL in the keyed format to the specified URL stream. */
  private final void writeKeyedURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeKeyedURL(aOut)");
    }
    if( isAction() )
    {
      writeKeyedActionURL( aOut );
    }
    else if( isResource() )
    {
      writeKeyedResourceURL( aOut );
    }
    else
    {
      writeKeyedRenderURL( aOut );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeKeyedURL(aOut)");
    }
  }

  /**
   * Writes the portlet window.
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   */
  private final void writePortletWindow( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writePortletWindow(aOut)");
    }
    escape( aOut, CHAR_PORTLET_WINDOW, portletWindow );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writePortletWindow(aOut)");
    }
  }

  /* Writes the URL prefix for the state holder to the URL stream. */
  private final void writePrefix( final Writer aOut ) throws OutputMediatorException, IOException
  {
    assert aOut != null;
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writePrefix(aOut)");
    }
    write( stateHolder, aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writePrefix(aOut)");
    }
  }

  /* Writes the raw action ID to the URL stream. */
  private final void writeRawActionID( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawActionID(aOut)");
    }
    // A null or empty action ID writes no action ID segment.
    escape( aOut, CHAR_ACTION_ID, createActionID() );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawActionID(aOut)");
    }
  }

  /* Writes the URL in the raw action format. */
  private final void writeRawActionURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawActionURL(aOut)");
    }
    writeType( aOut, PortletURLSerializer.STATE.TYPE_ACTION );
    writeRawActionID( aOut );
    writeRawPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawActionURL(aOut)");
    }
  }

  /**
   * Writes the cache level, unless it is the default cache level.
   * 
   * @param aOut
   *          writer.
   * @see #getCacheability()
   */
  private final void writeRawCacheability( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawCacheability(aOut)");
    }

    // Only a cache level other than the default is written.
    final PortletURLSerializer.CACHE_LEVEL vLevel = getCacheLevel();
    // Only a level that differs from DEFAULT_CACHE_LEVEL is written. An empty cacheability
    // therefore yields a segment only when PAGE differs from that default.
    if( vLevel != PortletURLSerializer.DEFAULT_CACHE_LEVEL )
    {
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawCacheability(aOut)", "Writing raw cacheability [{0}].", vLevel);
      }
      // The template holds key, level and '='. Only the middle character is replaced per write,
      // and the other two never change.
      charCacheLevel[1] = PortletURLSerializer.toChar( vLevel );
      aOut.write( charCacheLevel );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawCacheability(aOut)");
    }
  }

  /* Writes the digest to the URL stream. */
  private final void writeRawDigest( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawDigest(aOut)");
    }
    escape( aOut, CHAR_DIGEST, createDigest() );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawDigest(aOut)");
    }
  }

  /**
   * Writes the fragment identifier in the raw format.
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   */
  private final void writeRawFragmentIdentifier( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawFragmentIdentifier(aOut)");
    }
    if( supportsFragments() )
    {
      // Fragment identifier ...
      escapeBuffer.reset().write( CHAR_FRAGMENT );
      // The fragment is '#' followed by the unescaped mapped ID of the portlet window.
      escapeBuffer.write( identification.get( portletWindow.getObjectID() ) );
      escapeBuffer.write( aOut );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawFragmentIdentifier(aOut)");
    }
  }

  /**
   * Writes the parameters in the serialized format. The parameters are sorted by key before writing.
   * 
   * @param aOut
   *          output writer.
   * @throws IOException
   *           if a problem occurs
   */
  private final void writeRawParameters( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawParameters(aOut)", new Object[]
        { aOut });
    }
    sort( getParameters() );

    // First the keys of the parameters to be deleted, then the parameters with their values
    if( !sortedToBeDeleted.isEmpty() )
    {
      aOut.write( CHAR_TO_BE_DELETED );
      int vLen = sortedToBeDeleted.size();

      // Walk the array backwards.
      while( vLen > 0 )
      {
        // The delete list is sorted ascending and read from the end, so keys are written in
        // descending order. '!' goes between keys but not after the last one. For example, sorted
        // [a, c] writes the delete marker, "c!a", then '='.
        final String vKey = sortedToBeDeleted.get( --vLen );

        // write key and separator
        assert StringUtils.isStringNonEmpty( vKey );
        escape( aOut, vKey );
        if( vLen > 0 )
        {
          aOut.write( CHAR_SUB_SEPARATOR );
        }
      }
      aOut.write( CHAR_MAIN_SEPARATOR );
    }
    if( !sortedParameters.isEmpty() )
    {
      aOut.write( CHAR_PARAMETER );
      final ArrayList<Object> vParameters = sortedParameters.list;
      int vLen = vParameters.size();

      // Walk the array backwards.
      while( vLen > 0 )
      {
        // Keys and values sit flat in one list as key, values, key, values. Reading from the end
        // takes the values slot first and then its key. For example, the list [a, [y], b, [x]] of
        // size 4 gives [x] at 3, b at 2, then [y] at 1 and a at 0. So parameters come out in
        // descending key order, although the list was sorted ascending.
        final String[] vValues = (String[])vParameters.get( --vLen );
        final String vKey = (String)vParameters.get( --vLen );
        int vValLen = vValues.length;

        // write key and separator
        assert StringUtils.isStringNonEmpty( vKey );
        escape( aOut, vKey );

        // write all values
        for( int i = 0; i < vValLen; i++ )
        {
          // Every value is preceded by '!', which keeps three cases apart. A key with an empty
          // values array writes the bare key. A single empty string writes the key and a lone '!'.
          // A null value writes '@'. For example, b mapped to ["x", null, ""] writes "b!x!@!" and
          // then the closing '='.
          aOut.write( CHAR_SUB_SEPARATOR );
          final String vValue = vValues[i];
          if( vValue == null )
          {
            aOut.write( CHAR_NULL_INDICATOR );
          }
          else if( !vValue.isEmpty() )
          {
            escape( aOut, vValue );
          }
        } // for
        aOut.write( CHAR_MAIN_SEPARATOR );
      }
      // Each parameter already ends with '='. This extra '=' closes the whole parameter block. For
      // example, {a:["y"], b:["x"]} writes the parameter marker, then "b!x=a!y==".
      aOut.write( CHAR_MAIN_SEPARATOR );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawParameters(aOut)");
    }
  }

  /**
   * Writes the portlet mode, if it is set. Standard modes are written as a single character, custom modes escaped.
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   */
  private final void writeRawPortletMode( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawPortletMode(aOut)");
    }
    final PortletMode vMode = getPortletMode();
    if( vMode != null )
    {
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawPortletMode(aOut)", "Portlet mode is [{0}].", vMode);
      }
      final PortletURLSerializer.PORTLET_MODE vModeAsChar = PortletURLSerializer.toPortletMode( vMode );
      if( vModeAsChar != null )
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawPortletMode(aOut)", "Writing standard mode [{0}].", vModeAsChar);
        }
        // A standard mode writes the three-character template with the mode's character in the
        // middle.
        charPortletMode[1] = PortletURLSerializer.toChar( vModeAsChar );
        aOut.write( charPortletMode );
      }
      else
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawPortletMode(aOut)", "Writing custom mode [{0}].", vMode);
        }
        // A custom mode writes only the key character from the template, then the escaped mode
        // name and '='. For example, a mode named foo writes the key, "foo", '='.
        aOut.write( charPortletMode, 0, 1 );
        escape( aOut, vMode.toString() );
        aOut.write( CHAR_MAIN_SEPARATOR );
      }
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawPortletMode(aOut)");
    }
  }

  /**
   * Writes the portlet mode, window state and parameters in the raw format to the specified URL stream.
   * 
   * @param aOut
   *          writer.
   */
  private final void writeRawPortletURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawPortletURL(aOut)", new Object[]
        { aOut });
    }
    writeRawPortletMode( aOut );
    writeRawWindowState( aOut );
    writeRawParameters( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawPortletURL(aOut)");
    }
  }

  /**
   * Writes the URL in the raw render format to the specified URL stream.
   * 
   * @param aOut
   *          writer.
   * @see PortletURLSerializer.STATE#TYPE_RENDER
   */
  private final void writeRawRenderURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawRenderURL(aOut)");
    }
    writeType( aOut, PortletURLSerializer.STATE.TYPE_RENDER );
    writeRawPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawRenderURL(aOut)");
    }
  }

  /* Writes the raw resource ID to the URL stream. */
  private final void writeRawResourceID( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawResourceID(aOut)");
    }
    // A null or empty resource ID writes no resource ID segment.
    escape( aOut, CHAR_RESOURCE_ID, getResourceID() );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawResourceID(aOut)");
    }
  }

  /**
   * Writes the URL in the raw resource format
   * 
   * @param aOut
   *          writer.
   * @see PortletURLSerializer.STATE#TYPE_RESOURCE
   */
  private final void writeRawResourceURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawResourceURL(aOut)");
    }
    writeType( aOut, PortletURLSerializer.STATE.TYPE_RESOURCE );
    writeRawResourceID( aOut );
    writeRawCacheability( aOut );
    writeRawPortletURL( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawResourceURL(aOut)");
    }
  }

  /**
   * Writes the URL in the raw format to the specified URL stream, as an action, resource or render URL.
   * 
   * @param aOut
   *          writer.
   */
  private final void writeRawURL( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawURL(aOut)");
    }
    if( isAction() )
    {
      writeRawActionURL( aOut );
    }
    else if( isResource() )
    {
      writeRawResourceURL( aOut );
    }
    else
    {
      writeRawRenderURL( aOut );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawURL(aOut)");
    }
  }

  /**
   * Writes the window state, if it is set. Standard states are written as a single character, custom states escaped.
   * 
   * @param aOut
   *          writer.
   * @throws IOException
   */
  private final void writeRawWindowState( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeRawWindowState(aOut)");
    }
    final WindowState vState = getWindowState();
    if( vState != null )
    {
      if( bIsLogging )
      {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawWindowState(aOut)", "Window state is [{0}].", vState);
      }
      final PortletURLSerializer.WINDOW_STATE vStateAsChar = PortletURLSerializer.toWindowState( vState );
      if( vStateAsChar != null )
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawWindowState(aOut)", "Writing standard state [{0}].", vStateAsChar);
        }
        // A standard state writes the three-character template with the state's character in the
        // middle.
        charWindowState[1] = PortletURLSerializer.toChar( vStateAsChar );
        aOut.write( charWindowState );
      }
      else
      {
        if( bIsLogging )
        {
          LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeRawWindowState(aOut)", "Writing custom state [{0}].", vState);
        }
        // A custom state writes only the key character, then the escaped state name and '='.
        aOut.write( charWindowState, 0, 1 );
        escape( aOut, vState.toString() );
        aOut.write( CHAR_MAIN_SEPARATOR );
      }
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeRawWindowState(aOut)");
    }
  }

  /**
   * Writes the relative part of the URL to the specified URL stream.
   * 
   * @see #writeDigestURL(Writer)
   * @see #writeKeyedURL(Writer)
   * @see #writeRawURL(Writer)
   * @param aOut
   *          writer.
   */
  private final void writeRelative( final Writer aOut ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "internalWrite(aOut)");
    }
    // Segments are written in a fixed order: prefix, window, content node, type-specific state,
    // closing '/', then the optional fragment. Every value segment is terminated by '='.
    aOut.write( CHAR_PREFIX );
    writePortletWindow( aOut );
    writeContentNode( aOut );
    // Digests take precedence over keying. With digests on, the key manager is ignored and no
    // mode, window state or parameters are written inline.
    if( supportsDigests() )
    {
      writeDigestURL( aOut );
    }
    else if( keyManager != null )
    {
      writeKeyedURL( aOut );
    }
    else
    {
      writeRawURL( aOut );
    }
    aOut.write( CHAR_SUFFIX );

    // If supported, writes the fragment identifier.
    writeRawFragmentIdentifier( aOut );
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "internalWrite(aOut)");
    }
  }

  /**
   * Writes the type to the output stream, unless it is the default URL type.
   * 
   * @param aOut
   *          writer.
   * @param aType
   *          URL type.
   * @throws IOException
   */
  private final void writeType( final Writer aOut, final PortletURLSerializer.STATE aType ) throws IOException
  {
    if( bIsLogging )
    {
      LOGGER.entering(LOG_CLASS, "writeType(aOut, aType)", new Object[]
        { aType });
    }
    // The default URL type is left out of raw URLs. The keyed writers write their type marker
    // unconditionally.
    if( aType != PortletURLSerializer.DEFAULT_URL_TYPE )
    {
      write( aOut, aType );
    }
    if( bIsLogging )
    {
      LOGGER.exiting(LOG_CLASS, "writeType(aOut, aType)");
    }
  }

  /**
   * Dependencies required by this model.
   */
  public interface Dependencies extends PortletURLDigestControllerImpl.Dependencies
  {
    /**
     * Returns the action protection service home.
     * 
     * @return action protection service home.
     */
    ActionProtectionServiceHome getActionProtectionServiceHome();

    /**
     * Returns the object ID mapper.
     * 
     * @return object ID mapper.
     */
    ObjectIDMapper getObjectIDMapper();
  }
}
