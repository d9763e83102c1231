package com.ibm.portal.state.accessors;

import com.ibm.portal.Disposable;

/**
 * Interface through which resources of <code>Accessor</code> instances used to
 * access a <code>StateHolder</code> can be disposed of in a timely manner
 * by an explicit call.
 */
public interface Accessor extends Disposable {

}
