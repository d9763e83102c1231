/*
 * Declares two boolean queries, each answered from a runtime context and an untyped strategy
 * object.
 */
package com.ibm.wps.dynamicui.strategies.util;

import com.ibm.portal.runtime.RuntimeContext;

public interface RuntimeModifiableFlag {
    
    public boolean isModifiable(RuntimeContext runtimeContext, Object strategy);
    public boolean getModifiableFlag(RuntimeContext runtimeContext, Object strategy);
    
}
