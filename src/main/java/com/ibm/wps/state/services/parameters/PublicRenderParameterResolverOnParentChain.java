package com.ibm.wps.state.services.parameters;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.cache.Key;
import com.ibm.utilities.collections.cache.ModifiableKey;
import com.ibm.utilities.collections.cache.ModifiableKeyPair;
import com.ibm.utilities.collections.cache.ModifiableKeyPairImpl;
import com.ibm.utilities.collections.cache.UnmodifiableKey;
import com.ibm.utilities.collections.jstl.AbstractExpressionLanguageMap;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Public render parameter resolver which gets scopes from parents before its delegate.
 * 
 */
public class PublicRenderParameterResolverOnParentChain <T extends Identifiable> extends AbstractExpressionLanguageMap<QName, String>
   implements PublicRenderParameterResolver, Identifiable, MapAccessor<String>,
   Functional.UnaryOperator<QName, String>, DebugParser {
   
   /**
    * Field defining the <code>COPYRIGHT</code>.
    */
   protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + //$NON-NLS-1$
      "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
   ;
   

   
   /**
    * Define a collection of <em>used</em> external dependencies.
    * 
    */
   public interface Dependencies {

      /**
       * The identification service is responsible for interpreting the persistent representation of objects.
       * 
       */
      public Identification getIdentification();
   }
   
   /**
    * Keys to access values stored in cache.
    * 
    */
   private enum KEYS {
      /**
       * Combined with the resolver's cache key, this stores the set of all scopes apart from the
       * per-name entries.
       */
      SCOPES
   }
   
   /**
    * Defining the name of the class for logging purposes.
    */
   private static final String LOG_CLASS =
      PublicRenderParameterResolverOnParentChain.class.getName();

   /**
    * Defining the default log level for this class.
    */
   private static final Level LOG_LEVEL = Level.FINER;

   /**
    * Defining the logger for this class.
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
   
   /**
    * Define the fallback value if no scoping information could be found.
    */
   private static final String NO_FALLBACK = null;

   /**
    * Converts the given object to a qualified name, parsing its string form if needed.
    */
   private static final QName toQName(final Object obj) {
      // Keys that are not QNames are parsed from their string form, e.g. "{urn:x}p". A null key
      // would fail here, so get asserts it is not null.
      return obj instanceof QName
         ? (QName)obj
         : QName.valueOf(obj.toString());
   }

   /**
    * Cache the log level.
    */
   private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   
   /**
    * Reuse the same buffer.
    */
   private StringBuilder buffer;
   /**
    * Cache for external access.
    */
   private final Cache<Object, Object> cache;
   
   /**
    * Key identifying this resolver's context within the cache.
    */
   private final Object cacheKey;
   
   /**
    * Delegate that handles non-configured nodes. 
    */
   private final PublicRenderParameterResolver delegate;
   
   /**
    * Defining the <code>identification</code> service used to transform {@link ObjectID}s to a transfer format.
    * <p><strong>Note.</strong> Falls back to a hash based encoding if unset.</p>
    */
   private final Identification identification;
   
   /**
    * Reusable key pair for cache lookups.
    */
   private ModifiableKeyPair<Object, Object> keyPair;
   /**
    * The node to start the parent chain with.
    */
   private final T node;
   /**
    * The current page.
    */
   private final ContentNode page;
   /**
    * Function returning the parent of a node.
    */
   private final Functional.UnaryOperator<? super T, ? extends T> parentChain;
   /**
    * Lazily computed set of all render parameter scopes.
    */
   private UnmodifiableSet<String> scopes;

   /**
    * Creates a resolver for the given page and node. Resolved scopes are cached under the given cache key.
    * Workflow to get a scoped value:
    * <ol>
    * <li>Filter properties like <code>param.sharing.scope*</code>.</li>
    * <li>Check for an override on the qualified name, then on the namespace, then on the generic property, walking
    * up the parent chain.</li>
    * </ol>
    */
   public PublicRenderParameterResolverOnParentChain(final ContentNode aPage, final T aNode,
      final Functional.UnaryOperator<? super T, ? extends T> aParentChain, final Object aCacheKey,
      final Cache<Object, Object> aCache, final PublicRenderParameterResolver aDelegate, final Dependencies aDeps) {
      
      super();
      assert aPage != null;
      assert aNode != null;
      assert aParentChain != null;
      assert aCacheKey != null;
      assert aCache != null;
      assert aDelegate != null;
      
      // bIsLogging is fixed when the instance is created, so a later change of the logger level is
      // not seen by this instance.
      if (this.bIsLogging) {
         LOGGER.entering(
            LOG_CLASS, "PublicRenderParameterResolverOnParentChain(aPage, aNode, aParentChain, aDelegate, aDeps)", //$NON-NLS-1$
            new Object[] { toString(aPage), toString(aNode) } //
         );
      }
      
      this.cacheKey = aCacheKey;
      this.cache = aCache;
      this.node = aNode;
      this.page = aPage;
      this.parentChain = aParentChain;
      this.delegate = aDelegate;
      // aDeps is not checked and must not be null. The identification it returns may be null,
      // which selects the hash-based encoding in toScope.
      this.identification = aDeps.getIdentification();
      
      if (this.bIsLogging) {
         LOGGER.exiting(
            LOG_CLASS, "PublicRenderParameterResolverOnParentChain(aPage, aNode, aParentChain, aDelegate, aDeps)" //$NON-NLS-1$
         );
      }
   }

   /**
    * Helper to acquire a cache value.
    */
   private final Object cacheGet(final Key aKey) {
      return this.cache.get(aKey);
   }

   /**
    * Helper to store a cache value.
    */
   private final void cachePut(final UnmodifiableKey aKey, final Object aValue) {
      this.cache.put(aKey, aValue);
   }
   
   /**
    * Every qualified name counts as present, because a name with no override anywhere in the
    * parent chain still gets a scope from the delegate. Expression-language lookups therefore
    * never treat a key as missing.
    */
   public boolean containsKey(final Object aKey) {
      return true;
   }
   
   public boolean containsValue(final Object aValue) {
      // True only for one of the values collected by getScopes, which builds and caches that set
      // on first use.
      return this.getScopes().contains(aValue);
   }

   public String get(final Object aKey) {
      assert aKey != null;
      return getScope(toQName(aKey));
   }
   
   /**
    * Create a cache key to the incoming value and the global key, but does NOT clone the result.
    * If no keyPair is present, a valid instance is created, else the instance is reused.
    */
   private final ModifiableKey getCacheKey(final Object aKey) {
      // Returns the same pair instance on every call, reset to the given key plus this resolver's
      // cache key. Callers must clone it before keeping it.
      if (this.keyPair == null) {
         this.keyPair = new ModifiableKeyPairImpl<Object, Object>(aKey, this.cacheKey);
      } else {
         this.keyPair.set(aKey, this.cacheKey);
      }
      return this.keyPair;
   }

   private final ContentNode getCurrentPage() {
      return this.page;
   }
   

   /**
    * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
    */
   public XMLReader getDumpReader(final Map aPrintOptions) {
      // The dump lists the start node, the page and the parent function, but no resolved scopes.
      return new DebugParserBase(this, aPrintOptions) {
         public void dump(final Object aDump) throws SAXException, IOException {
            dumpObject("node", PublicRenderParameterResolverOnParentChain.this.node); //$NON-NLS-1$
            dumpObject("page", PublicRenderParameterResolverOnParentChain.this.page); //$NON-NLS-1$
            dumpObject("parents", PublicRenderParameterResolverOnParentChain.this.parentChain); //$NON-NLS-1$
         }
      };
   }
   
   /**
    * <p>Get information from a node if possible.</p>
    * 
    * @param aNode must not be <code>null</code>.
    */
   private final MetaData<?, ?> getMetaData(final T aNode) {
      assert aNode != null;
      
      final MetaData<?, ?> metaData;
      // Nodes that do not provide metadata yield null, and callers then go straight to the parent.
      if(aNode instanceof MetaDataProvider) {
         metaData = ((MetaDataProvider)aNode).getMetaData();
      } else {
         metaData = null;
      }
      
      return metaData;
   }
   
   /**
    * @see com.ibm.portal.Identifiable#getObjectID()
    */
   public ObjectID getObjectID() {
      // The resolver's identity is that of the start node, not of the page.
      return this.node.getObjectID();
   }
   
   /**
    * <p>Asks the parent of the given node for a scope.</p>
    * 
    * @param aNameScope must not be <code>null</code>.
    * @param aNsScope must not be <code>null</code>.
    * @param aNode must not be <code>null</code>.
    */
   private final String getParentScope(final String aNameScope, final String aNsScope, final T aNode) {
      if (this.bIsLogging) {
         LOGGER.entering(
            LOG_CLASS, "getParentScope(aNameScope, aNsScope, aNode)", //$NON-NLS-1$
            new Object[] { aNameScope, aNsScope, toString(aNode) } //
         );
      }
      
      String result = NO_FALLBACK;
      
      // Log errors of the parent chain and fall back.
      try {
         // A null parent ends the walk. A StlException from the parent function is logged and also
         // ends it. Either way NO_FALLBACK (null) is returned, so the caller falls back to the
         // delegate.
         final Identifiable parent = this.parentChain.unFct(aNode);
         if (parent != null) {
            // The parent is cast to T without a check. The parent function must return nodes of
            // the same type as the start node.
            result = this.getScope(aNameScope, aNsScope, (T)parent);
         } else {
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "No parent found."); //$NON-NLS-1$
            }
         }
      } catch (final StlException e) {
         if (this.bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Error occurred."); //$NON-NLS-1$
         }
         ExceptionLogger.logThrowable(e);
      }
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getParentScope(aNameScope, aNsScope, aNode)", result); //$NON-NLS-1$
      }
      
      return result;
   }

   /**
    * Collects the scopes of the parent of the given node.
    * 
    * @param aScopes must not be <code>null</code>.
    * @param aNode must not be <code>null</code>.
    */
   private final void getParentScopes(final Collection<? super String> aScopes, final T aNode) {
      if (this.bIsLogging) {
         LOGGER.entering(
            LOG_CLASS, "getParentScopes(aScopes, aNode)", //$NON-NLS-1$
            new Object[] { aScopes, toString(aNode) } //
         );
      }
      
      // Log errors of the parent chain and go on.
      try {
         final Identifiable parent = this.parentChain.unFct(aNode);
         if (parent != null) {
            this.getScopes(aScopes, (T)parent);
         } else {
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "No parent found."); //$NON-NLS-1$
            }
         }
      } catch (final StlException e) {
         if (this.bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Error occurred."); //$NON-NLS-1$
         }
         ExceptionLogger.logThrowable(e);
      }
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getParentScopes(aScopes, aNode)", aScopes); //$NON-NLS-1$
      }
      }

   /**
    * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver#getScope(javax.xml.namespace.QName)
    */
   public String getScope(final QName aName) {
      assert aName != null;
      
      if (this.bIsLogging) {
         LOGGER.entering(LOG_CLASS, "getScope(qName)", aName); //$NON-NLS-1$
      }
      
      String result;
      final ModifiableKey key = getCacheKey(aName);
      
      /**
       * Look up with the reusable key; it is cloned only when a value is stored.
       */
      final Object cacheResult = this.cacheGet(key);
      // A null cache value is treated as a miss, so only non-null scopes ever come from the cache.
      if (cacheResult != null) {
         if (this.bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScope(qName)", "Cache hit for [{0}].", key); //$NON-NLS-1$ //$NON-NLS-2$
         }
         result = cacheResult.toString();
      } else {
         // The looked-up key is the shared, reused pair, which the next getCacheKey call
         // overwrites. It must be cloned before anything else runs and before it is stored, or the
         // cache entry's key would change afterwards.
         final UnmodifiableKey storedKey = key.clone();
         if (this.bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScope(qName)", "Cache miss for [{0}].", storedKey); //$NON-NLS-1$ //$NON-NLS-2$
         }
         // Get this fancy string builder up and running.
         final StringBuilder sb = this.getStringBuilder();
         
         // Builds the namespace key first. For namespace "urn:x" and local part "p" this gives
         // "param.sharing.scope.{urn:x}", and then the name key "param.sharing.scope.{urn:x}p". An
         // empty namespace gives "param.sharing.scope.{}p".
         sb.append("param.sharing.scope").append('.'); //$NON-NLS-1$
         sb.append('{').append(aName.getNamespaceURI()).append('}');
         
         // Hold a soft-coded reference for this local part scoping key.
         final String nsScope = sb.toString();
         // Convert to a desired nameScope.
         sb.append(aName.getLocalPart());
         
         /**
          * Look for an override on the name, then on the namespace, then on the generic key along the parent chain;
          * fall back to the delegate.
          */
         result = this.resolveScope(this.getScope(sb.toString(), nsScope, this.node), aName);
         
         // resolveScope never yields null. This matters because a null cache value would read as a
         // miss at every later lookup.
         assert StringUtils.isStringNonEmpty(result);

         // Cache the resolved scope.
         this.cachePut(storedKey, result);
      }
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getScope(qName)", result); //$NON-NLS-1$
      }
      
      return result;
   }
   
   /**
    * Get the scope if possible or ask the parent chain.
    * 
    * @param aNameScope must not be <code>null</code>.
    * @param aNsScope must not be <code>null</code>.
    * @param aNode must not be <code>null</code>.
    * @return <code>null</code> if no scope could be found.
    */
   private final String getScope(final String aNameScope, final String aNsScope, final T aNode) {
      assert aNameScope != null; 
      assert aNsScope != null;
      assert aNode != null;
      
      if (this.bIsLogging) {
         LOGGER.entering(
            LOG_CLASS, "getScope(aNameScope, aNsScope, aNode)", //$NON-NLS-1$
            new Object[] { aNameScope, aNsScope, toString(aNode) } //
         );
      }
      
      String result;
      
      final MetaData<?, ?> metaData = this.getMetaData(aNode);
      if (metaData != null) {
         Object metaFact;
         
         // A found value on the order of ascending genericity:
         if ((metaFact = metaData.getValue(aNameScope)) != null) {
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", aNameScope); //$NON-NLS-1$
            }
            result = this.parseScope(metaFact, aNode);
         } else if ((metaFact = metaData.getValue(aNsScope)) != null) {
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", aNsScope); //$NON-NLS-1$
            }
            result = this.parseScope(metaFact, aNode);
         } else if ((metaFact = metaData.getValue("param.sharing.scope")) != null) { //$NON-NLS-1$
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", "param.sharing.scope"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            result = this.parseScope(metaFact, aNode);
         } else {
            result = this.getParentScope(aNameScope, aNsScope, aNode);
         }
      } else {
         result = this.getParentScope(aNameScope, aNsScope, aNode);
      }
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getScope(aNameScope, aNsScope, aNode)", result); //$NON-NLS-1$
      }
      
      return result;
   }

   /**
    * Get all possible render parameter scopes. Consider all parents!
    * 
    * @see com.ibm.portal.state.service.parameters.PublicRenderParameterResolver#getScopes()
    */
   public UnmodifiableSet<String> getScopes() {
      if (this.scopes == null) {
         final ModifiableKey key = getCacheKey(KEYS.SCOPES);
         
         final Object cacheResult = this.cacheGet(key);
         if (cacheResult != null) {
            if (this.bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScopes()", "Cache hit for [{0}].", key); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Once set, the field is returned directly; later calls on this instance never consult
            // the cache again.
            this.scopes = (UnmodifiableSet<String>)cacheResult;
         } else {
            final UnmodifiableKey storedKey = key.clone();
            if (this.bIsLogging) {
               LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScopes()", "Cache miss for [{0}].", storedKey); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Configured scopes.
            final Set<String> configuredScopes = Collections.newHashSet(
               this.delegate.getScopes() //
            );
            // Adds every value whose key starts with "param.sharing.scope" on this node and on all
            // its ancestors, whatever name or namespace the key refers to. The hash set drops
            // duplicates.
            this.getScopes(configuredScopes, this.node);

            this.scopes = Sets.unmodifiableStringSet(configuredScopes);
            this.cachePut(storedKey, this.scopes);
         }
         
         if (this.bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getScopes()", "Render parameter scopes [{0}].", this.scopes); //$NON-NLS-1$ //$NON-NLS-2$
         }
      }
      
      return this.scopes;
   }

   /**
    * <p>Start with the current node's scopes. Likewise get all scopes from all parents.</p>
    * 
    * @param aScopes must not be <code>null</code>.
    * @param aNode must not be <code>null</code>.
    */
   private final void getScopes(final Collection<? super String> aScopes, final T aNode) {
      assert aScopes != null;
      assert aNode != null;
      
      if (this.bIsLogging) {
         LOGGER.entering(
            LOG_CLASS, "getScopes(aScopes, aNode)", //$NON-NLS-1$
            new Object[] { aScopes, toString(aNode) } //
         );
      }

      final MetaData<?, ?> metaData = this.getMetaData(aNode);
      
      if (metaData != null) {
         // Ask the metadata.
         try {
            final Iterator<?> iter = metaData.iterator();
            assert iter != null;
            while (iter.hasNext()) {
               final Map.Entry<String, Object> entry = (Map.Entry<String, Object>)iter.next();
               assert entry != null;
               
               final String key = entry.getKey();
               assert key != null;
               
               // Do less work.
               if (key.startsWith("param.sharing.scope")) { //$NON-NLS-1$
                  // Parse the found scope.
                  final String scope = this.parseScope(entry.getValue(), aNode);
                  assert scope != null;
                  
                  if (this.bIsLogging) {
                     LOGGER.log(LOG_LEVEL, "Considering scope [{0}] because of key [{1}] on [{2}].", //$NON-NLS-1$
                        new Object[] { scope, key, aNode } //
                     );
                  }
                  
                  aScopes.add(scope);
               }
            }
         } catch (final ModelException e) {
            if (this.bIsLogging) {
               LOGGER.log(LOG_LEVEL, "Error occurred accessing metadata for [{0}]", aNode); //$NON-NLS-1$
            }
            ExceptionLogger.logThrowable(e);
         }
      }
      // Parents are always walked, whether the node had metadata or not, and even after a metadata
      // error.
      this.getParentScopes(aScopes, aNode);

      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "getScopes(aScopes, aNode)", aScopes); //$NON-NLS-1$
      }
   }

   /**
    * Reuse the internal buffer to reduce the overall memory footprint.
    * Allocated lazy.
    */
   private final StringBuilder getStringBuilder() {
      // Every call clears the one shared buffer. Any string built in it must be taken with
      // toString before the next call.
      if (this.buffer == null) {
         this.buffer = new StringBuilder();
      } else {
         this.buffer.setLength(0);
      }
      return this.buffer;
   }

   /**
    * Parses the value and inspects if the value is a <em>special</em> scope directive.
    * If found the object id of the page or the current node is used.
    * 
    * @param aScope Scope to parse must not be <code>null</code>.
    * @param aNode Context node must not be <code>null</code>.
    */
   private final String parseScope(final Object aScope, final T aNode) {
      assert aScope != null;
      assert aNode != null;
      if (this.bIsLogging) {
         LOGGER.entering(LOG_CLASS, "parseScope(aScope, aNode)", new Object[] { aScope, toString(aNode) }); //$NON-NLS-1$
      }

      String result;
      
      // The value is trimmed before the directives are compared. Any other value is used as the
      // scope unchanged.
      final String scope = aScope.toString().trim();
      if ("ibm.portal.sharing.scope.page".equals(scope)) { //$NON-NLS-1$
         final ContentNode page = this.getCurrentPage();

         if (this.bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Use the current page [{0}] as a scope identifier.", toString(page)); //$NON-NLS-1$
         }
         result = this.toScope(page.getObjectID());
      } else if ("ibm.portal.sharing.scope.assigned.page".equals(scope)) { //$NON-NLS-1$
         if (this.bIsLogging) {
            LOGGER.log(LOG_LEVEL, "Use the current node [{0}] as a scope identifier.", toString(aNode)); //$NON-NLS-1$
         }
         // "assigned.page" takes the ID of the node in the chain that holds the property, which
         // may be an ancestor of the start node. "page" always takes the ID of the page given to
         // the constructor.
         result = this.toScope(aNode.getObjectID());
      } else {
         result = scope;
      }
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "parseScope(aScope, aNode)", result); //$NON-NLS-1$
      }

      return result;
   }

   /**
    * <p>Ask the delegate if no scope could be found.</p>
    * 
    * @param aScope must be <code>null</code> if unset.
    * @param aQName must not be <code>null</code>.
    * @return never <code>null</code>.
    */
   private final String resolveScope(final String aScope, final QName aQName) {
      assert aQName != null;
      
      if (this.bIsLogging) {
         LOGGER.entering(LOG_CLASS, "resolveScope(aScope, aName)", new Object[] { aScope, aQName }); //$NON-NLS-1$
      }
      
      final String result;
      
      // NO_FALLBACK is null, so this is a null check. Any non-null scope, even one found high up
      // the chain, keeps the delegate from being asked.
      if (aScope == NO_FALLBACK) {
         result = this.delegate.getScope(aQName);
      } else {
         result = aScope;
      }
      
      assert result != null;
      
      if (this.bIsLogging) {
         LOGGER.exiting(LOG_CLASS, "resolveScope(aScope, aName)", result); //$NON-NLS-1$
      }
      
      return result;
   }

   /**
    * Transform an object identifier to an uniform transfer format value.
    */
   private final String toScope(final ObjectID aObjectID) {
      assert aObjectID != null;

      // Without an identification service, or when serialization fails, the scope is the URL-safe
      // base64 form of the ObjectID's hashCode. Such a value depends only on the hash.
      if (this.identification != null) {
         try {
            return this.identification.serialize(aObjectID);
         } catch (final SerializationException e) {
            return Base64Alphabet.URL.valueOf(aObjectID.hashCode());
         }
      } else {
         return Base64Alphabet.URL.valueOf(aObjectID.hashCode());
      }
   }
   
   /**
    * @see java.lang.Object#toString()
    */
   public String toString() {
      return Helper.toDebugString(this);
   }

   /**
    * Delegation.
    */
   private final String toString(final ContentNode aNode) {
      return Helper.toString(aNode);
   }
   
   /**
    * Delegating the task to show the content of this object.
    */
   protected String toString(final T aNode) {
      return Helper.toString(aNode);
   }

   /**
    * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
    */
   public String unFct(final QName aKey) {
      // Same lookup as get, including the cache and the delegate fallback.
      assert aKey != null;
      return this.getScope(aKey);
   }
}
