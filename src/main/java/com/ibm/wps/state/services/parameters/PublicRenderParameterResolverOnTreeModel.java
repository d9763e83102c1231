/*
 * Resolves the sharing scope of a public render parameter by walking upward from one fixed node
 * through the tree model's parent links and reading scope keys from each node's metadata. The walk
 * stops at the first node that defines a matching key and returns "global" at the root. Results
 * per parameter name are cached, and the full set of scopes reachable from the node is computed
 * once. Page-scope markers in a metadata value are turned into a serialized object ID. The class
 * also serves as a read-only map and as a unary function from parameter name to scope string.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.jstl.AbstractExpressionLanguageMap;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Represents a public render parameter resolver which resolves scopes by traversing a tree.
 *
 * The scope of a public render parameter is selected by searching for one of the following metadata keys,
 * in order, on the node itself or on any of its parents:
 *  param.sharing.scope.{namespace}localName defines the scope of that particular public render parameter.
 *  param.sharing.scope.{namespace} defines the scope of public render parameters that have the same namespace.
 *  param.sharing.scope defines the scope of all public render parameters.
 * If none of the keys is defined on the node or any of its parents, the global scope is assumed.
 */
@Deprecated
public class PublicRenderParameterResolverOnTreeModel<T extends Identifiable> extends AbstractExpressionLanguageMap<QName, String>
    implements PublicRenderParameterResolver, Identifiable, MapAccessor<String>, Functional.UnaryOperator<QName, String> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Supplies the Identification used to turn object IDs into scope strings; it may return null,
     * which toScope handles with a hash-based fallback.
     */
    public static interface Dependencies {

        public Identification getIdentification();

    }


    private final static String LOG_CLASS = PublicRenderParameterResolverOnTreeModel.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Checked once per instance at construction, so a later change of the logger level has no
     * effect on an existing resolver.
     */
    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


    private final Identification identification;
    private final TreeModel<T> model;
    private final T node;
    /**
     * Created on first lookup and never cleared, so metadata changed after a parameter's first
     * lookup is not reflected for that parameter.
     */
    private Map<QName, String> scopeCache;
    /**
     * Union of all scopes seen from the node up to the root; built on the first call to getScopes
     * and then reused.
     */
    private UnmodifiableSet<String> scopes;

    /**
     * someDependencies must be non-null because it is dereferenced here, while the Identification
     * it returns may be null.
     */
    public PublicRenderParameterResolverOnTreeModel(final T aNode, final TreeModel<T> aModel, final Dependencies someDependencies) {
        assert(aNode != null);
        assert(aModel != null);
        node = aNode;
        model = aModel;
        identification = someDependencies.getIdentification();
    }

    /**
     * Every parameter name resolves to some scope, at worst "global", so every key counts as
     * present.
     */
    public boolean containsKey(final Object o) {
        return true;
    }

    /**
     * Triggers the one-time walk that builds the scope set if it has not run yet.
     */
    public boolean containsValue(final Object t) {
        return getScopes().contains(t);
    }

    /**
     * The key is cast to QName, so any other key type throws ClassCastException.
     */
    public String get(final Object o) {
        return getScope((QName)o);
    }

    private final Map<QName, String> getCache() {
        if (scopeCache == null) {
            scopeCache = Collections.newHashMap(7);
        }
        return scopeCache;
    }

    /**
     * Nodes that do not provide metadata yield null, which callers treat as "no override here" and
     * continue with the parent.
     */
    private final MetaData<?, ?> getMetaData(final T aNode) {
        assert(aNode != null);
        final MetaData<?, ?> metaData;
        if (aNode instanceof MetaDataProvider) {
            metaData = ((MetaDataProvider<?, ?>)aNode).getMetaData();
        }else {
            metaData = null;
        }
        return metaData;
    }

    @Override
    public ObjectID getObjectID() {
        // The resolver takes its identity from the node it was built for.
        return node.getObjectID();
    }

    /**
     * Continues the lookup on the parent with the same two keys; the root, or a ModelException
     * while fetching the parent, yields "global".
     */
    private final String getParentScope(final String aNameScope, final String aNsScope, final T aNode) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getParentScope(aNameScope, aNsScope, aNode)", new Object[] { aNameScope, aNsScope, aNode } );
        }
        String ret = "global";
        try {
            final Identifiable parent = model.getParent(aNode);
            if (parent != null) {
                ret = getScope(aNameScope, aNsScope, (T)parent);
            }else if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "No override found, fall back to [{0}].", "global");
            }
        }catch (final ModelException mE) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Error occurred, fall back to [{0}].", "global");
            }
            ExceptionLogger.logThrowable(mE);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getParentScope(aNameScope, aNsScope, aNode)", ret);
        }
        return ret;
    }

    /**
     * Continues the collection on the parent; "global" is added only at the root or after a
     * ModelException, and every walk ends in one of those, so the finished set always holds
     * "global".
     */
    private final void getParentScopes(final Collection<String> aScopes, final T aNode) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getParentScopes(aScopes, aNode)", new Object[] { aScopes, aNode } );
        }
        try {
            final Identifiable parent = model.getParent(aNode);
            if (parent != null) {
                getScopes(aScopes, (T)parent);
            }else {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Fall back to [{0}].", "global");
                }
                aScopes.add("global");
            }
        }catch (final ModelException mE) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Error occurred, fall back to [{0}].", "global");
            }
            ExceptionLogger.logThrowable(mE);
            aScopes.add("global");
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getParentScopes(aScopes, aNode)", aScopes);
        }
    }

    /**
     * Returns the cached scope when present; an empty cached value counts as a miss and is
     * resolved again.
     */
    public String getScope(final QName qName) {
        assert(qName != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getScope(qName)", new Object[] { qName } );
        }
        final String ret;
        final Map<QName, String> cache = getCache();
        assert(cache != null);
        String scope = cache.get(qName);
        if (StringUtils.isStringNonEmpty(scope)) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Using scope from the cache.");
            }
            ret = scope;
        }else {
            // Both keys share one builder: nsKey is taken before the local part is appended. For
            // namespace "urn:a" and local part "p", nsKey is "param.sharing.scope.{urn:a}" and key
            // is "param.sharing.scope.{urn:a}p".
            final StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append("param.sharing.scope").append('.').append('{').append(qName.getNamespaceURI()).append('}');
            final String nsKey = keyBuilder.toString();
            keyBuilder.append(qName.getLocalPart());
            final String key = keyBuilder.toString();
            scope = getScope(key, nsKey, node);
            assert(StringUtils.isStringNonEmpty(scope));
            cache.put(qName, scope);
            ret = scope;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getScope(qName)", ret);
        }
        return ret;
    }

    /**
     * Each node is checked for all three keys before moving to its parent, so the nearest node
     * with any match wins. A plain "param.sharing.scope" on a child therefore overrides a
     * parameter-specific key on an ancestor.
     */
    private final String getScope(final String aNameScope, final String aNsScope, final T aNode) {
        assert(aNameScope != null);
        assert(aNsScope != null);
        assert(aNode != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getScope(aNameScope, aNsScope, aNode)", new Object[] { aNameScope, aNsScope, aNode } );
        }
        final MetaData<?, ?> metaData = getMetaData(aNode);
        final String ret;
        if (metaData != null) {
            final Object scopeObject = metaData.getValue(aNameScope);
            if (scopeObject != null) {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", aNameScope);
                }
                // The node where the key was found is passed on so the assigned-page marker can
                // resolve to that node.
                ret = parseScope(scopeObject, aNode);
            }else {
                final Object nsScopeObject = metaData.getValue(aNsScope);
                if (nsScopeObject != null) {
                    if (bIsLogging) {
                        LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", aNsScope);
                    }
                    ret = parseScope(nsScopeObject, aNode);
                }else {
                    final Object globalScopeObject = metaData.getValue("param.sharing.scope");
                    if (globalScopeObject != null) {
                        if (bIsLogging) {
                            LOGGER.log(LOG_LEVEL, "Found an override for [{0}].", "param.sharing.scope");
                        }
                        ret = parseScope(globalScopeObject, aNode);
                    }else {
                        ret = getParentScope(aNameScope, aNsScope, aNode);
                    }
                }
            }
        }else {
            ret = getParentScope(aNameScope, aNsScope, aNode);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getScope(aNameScope, aNsScope, aNode)", ret);
        }
        return ret;
    }

    /**
     * Wraps the collected set as unmodifiable after the first walk; later calls return the same
     * set.
     */
    public UnmodifiableSet<String> getScopes() {
        if (scopes == null) {
            final Set<String> mScopes = Collections.newHashSet();
            getScopes(mScopes, node);
            scopes = Sets.unmodifiableStringSet(mScopes);
        }
        return scopes;
    }

    /**
     * Adds the parsed value of every key that starts with the scope prefix on this node and then
     * on each ancestor. Unlike getScope, this does not stop at the first match.
     */
    private final void getScopes(final Collection<String> aScopes, final T aNode) {
        assert(aScopes != null);
        assert(aNode != null);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getScopes(aScopes, aNode)", new Object[] { aScopes, aNode } );
        }
        final MetaData<?, ?> metaData = getMetaData(aNode);
        if (metaData != null) {
            try {
                final Iterator<?> i = metaData.iterator();
                assert(i != null);
                while (i.hasNext()) {
                    final Map.Entry<?, ?> e = (Map.Entry<?, ?>)i.next();
                    assert(e != null);
                    final String key = (String)e.getKey();
                    assert(key != null);
                    if (key.startsWith("param.sharing.scope")) {
                        final String scope = parseScope(e.getValue(), aNode);
                        assert(scope != null);
                        if (bIsLogging) {
                            LOGGER.log(LOG_LEVEL, "Considering scope [{0}] because of key [{1}] on [{2}].", new Object[] { scope, key, aNode } );
                        }
                        aScopes.add(scope);
                    }
                }
            }catch (final ModelException me) {
                if (bIsLogging) {
                    LOGGER.log(LOG_LEVEL, "Error occurred accessing metadata for [{0}]", aNode);
                }
                ExceptionLogger.logThrowable(me);
            }
        }
        getParentScopes(aScopes, aNode);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getScopes(aScopes, aNode)", aScopes);
        }
    }

    /**
     * Trims the metadata value's string form. The page marker maps to the ID of the node this
     * resolver was built for. The assigned-page marker maps to the ID of the node that carries the
     * metadata. Any other text is the scope itself. For example, if ancestor A sets the
     * assigned-page marker, every resolver below A gets A's ID as scope. If A sets the page
     * marker, each resolver gets its own node's ID instead.
     */
    private final String parseScope(final Object anObject, final T aNode) {
        assert (anObject != null);
        assert (aNode != null);
        final String ret;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parseScope(aScope, aNode)", new Object[] {
                anObject, aNode
            });
        }
        final String scope = anObject.toString().trim();
        if ("ibm.portal.sharing.scope.page".equals(scope)) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Use [{0}] as a scope identifier.", node);
            }
            ret = toScope(node.getObjectID());
        }else if ("ibm.portal.sharing.scope.assigned.page".equals(scope)) {
            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Use [{0}] as a scope identifier.", aNode.getObjectID());
            }
            ret = toScope(aNode.getObjectID());
        }else {
            ret = scope;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parseScope(aScope, aNode)", ret);
        }
        return ret;
    }

    /**
     * Prefers the Identification's serialized form of the ID. When no Identification is available
     * or serialization fails, the scope is the URL-safe Base64 form of the ID's hash code, so IDs
     * with equal hash codes share that scope.
     */
    private final String toScope(final ObjectID anId) {
        assert(anId != null);
        String scope;
        if (identification != null) {
            try {
                scope = identification.serialize(anId);
            }catch (final SerializationException se) {
                scope = Base64Alphabet.URL.valueOf(anId.hashCode());
            }
        }else {
        	scope = Base64Alphabet.URL.valueOf(anId.hashCode());
        }
        return scope;
    }

    /**
     * Exposes the lookup as a unary function so the resolver can be applied directly to a
     * parameter name; it shares the same cache as getScope.
     */
    @Override
    public String unFct(final QName someThingQName) {
        return getScope(someThingQName);
    }

    
    
}
