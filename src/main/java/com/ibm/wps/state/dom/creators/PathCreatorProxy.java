/*
 * PathCreatorImpl that passes each setSubstitute to the Resolver it was built with, then calls the
 * inherited method, which returns this.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.selectors.Resolver;

public class PathCreatorProxy extends PathCreatorImpl {
    protected final Resolver resolver;
    
    public PathCreatorProxy(PathFinder finder, Resolver resolver) {
        super(finder);
        this.resolver = resolver;
    }
    
    public PathCreator setSubstitute(String key, String value) {
        resolver.setSubstitute(key, value);
        return super.setSubstitute(key, value);
    }

}
