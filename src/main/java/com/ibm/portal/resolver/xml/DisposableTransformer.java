package com.ibm.portal.resolver.xml;

import com.ibm.portal.Disposable;

import javax.xml.transform.Transformer;

/**
 * A transformer taken from a pool: {@link #dispose()} hands it back.
 */
public abstract class DisposableTransformer extends Transformer implements Disposable {
}
