/*
 * Supplies a resolver that places every public render parameter in one "global" scope, shared
 * through a single instance; neither method reads any state or input, so every caller gets the
 * same constant answers.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A Singleton that returns the <code>global</code> scope for <i>any</i>
 * public render parameter.
 */
public class EmptyPublicRenderParameterResolver implements PublicRenderParameterResolver {

    /**
     * Built once and shared, so getScopes returns this same one-element unmodifiable set on each
     * call.
     */
    private static final UnmodifiableSet<String> GLOBAL_SCOPES = Sets.unmodifiableSet( "global" );

    /**
     * The Singleton instance
     */
    public static final PublicRenderParameterResolver SINGLETON = new EmptyPublicRenderParameterResolver();


    /** {@inheritDoc} */
    @Override
    public String getScope(QName name) {
        // The name is never examined, so any QName, including null, yields "global".
        return "global";
    }


    /** {@inheritDoc} */
    public Set<String> getScopes() {
        return GLOBAL_SCOPES;
    }

}
