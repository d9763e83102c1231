package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;

// The classes whose names are used as keys in Constants.
class ClassLookup {
    static Class
            resourceUrlAccessorOnRequestClass = ResourceUrlAccessorOnRequest.class,
            serverContextClass = ServerContext.class;
}
