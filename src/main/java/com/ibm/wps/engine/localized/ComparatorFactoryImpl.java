/*
 * Adapts a LocalizedContextHome.ComparatorFactory to the Functional.UnaryOperator interface: each
 * unFct call hands its locale straight to the wrapped factory and returns that factory's
 * comparator unchanged.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Comparator;
import java.util.Locale;

/**
 * Simple delegator
 */
public class ComparatorFactoryImpl implements Functional.UnaryOperator<Locale, Comparator<? super String>>
{
  private final LocalizedContextHome.ComparatorFactory delegate;

  /**
   * @param aDelegate the factory to delegate to.
   */
  public ComparatorFactoryImpl(final LocalizedContextHome.ComparatorFactory aDelegate)
  {
    delegate = aDelegate;
  }

  /**
   * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct
   */
  @Override
  public Comparator<? super String> unFct(final Locale aArgument) throws StlException
  {
    // Any exception from the wrapped factory passes through unchanged; nothing is caught or
    // translated here.
    return delegate.getComparator(aArgument);
  }
}
