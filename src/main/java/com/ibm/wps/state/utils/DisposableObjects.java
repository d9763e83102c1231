/*
 * A Disposable that gathers further Disposable objects through add.
 */
package com.ibm.wps.state.utils;

import com.ibm.portal.Disposable;

public interface
DisposableObjects
extends
  Disposable
{
  public void
  add(
    Disposable object
  );
}
