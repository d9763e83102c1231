/*
 * Resolves every public render parameter name to the single scope "global", whatever the name, and
 * reports that same one-element scope set. The SINGLETON offers one shared instance, and each new
 * instance builds its unmodifiable set once.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;

import javax.xml.namespace.QName;

public class DefaultPublicRenderParameterResolver
    implements PublicRenderParameterResolver
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared instance: the resolver holds no per-call state, so one object can serve all callers.
     */
    public static final DefaultPublicRenderParameterResolver SINGLETON = new DefaultPublicRenderParameterResolver();

    private final UnmodifiableSet<String> scopes;

    public DefaultPublicRenderParameterResolver()
    {
        super();
        final String[] strings = new String[]{"global"};
        scopes = Sets.unmodifiableSet(strings);
    }

    @Override
    public String getScope(final QName name)
    {
        // The name is never read, so any QName, including null, yields "global".
        return "global";
    }

    @Override
    public UnmodifiableSet<String> getScopes()
    {
        return scopes;
    }
}
