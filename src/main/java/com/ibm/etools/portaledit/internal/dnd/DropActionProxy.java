/*
 * Wraps an object in a dynamic proxy that implements every interface declared by its class and
 * superclasses, and forwards calls to it reflectively. For run, a DropEditingInfo second argument
 * is kept and asked to validate the edit against the workbench display's active shell. A failed
 * status skips the wrapped call. The proxy answers equals itself.
 */
package com.ibm.etools.portaledit.internal.dnd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class DropActionProxy implements InvocationHandler {
  public static Object newInstance(Object obj) {
    Set interfaceSet = new HashSet();
    // getInterfaces lists only directly declared interfaces, so the loop climbs the superclass
    // chain, and the set drops repeats.
    for (Class objClass = obj.getClass(); objClass != null; objClass = objClass.getSuperclass()) {
      Class[] interfaces = objClass.getInterfaces();
      for (int i = 0; i < interfaces.length; ++i) {
        interfaceSet.add(interfaces[i]);
      }
    }

    Class[] interfaces = new Class[interfaceSet.size()];
    int c = 0;
    for (Iterator it = interfaceSet.iterator();it.hasNext(); ) {
      interfaces[c++] = (Class)it.next();
    }

    return Proxy.newProxyInstance(
        obj.getClass().getClassLoader(),
        interfaces,
        new DropActionProxy(obj));
  }

  private Object obj;
  private DropActionProxy(Object obj) {
    this.obj = obj;
  }

  // hook called before the wrapped run method; does nothing
  private void beginRecording() {
  }
  // hook called after the wrapped run method; does nothing
  private void endRecording() {
  }

  // Implementation of InvocationHandler
  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    try {
      final String methodName = m.getName();
      if (methodName.equals("equals")) { //$NON-NLS-1$
        Object arg = args[0];
        // The handler keeps Object's identity equality, so a proxy equals only a proxy that shares
        // this handler.
        return arg != null && proxy.getClass() == arg.getClass() && equals(Proxy.getInvocationHandler(arg))
            ? Boolean.TRUE
            : Boolean.FALSE;
      } else if (methodName.equals("run")) { //$NON-NLS-1$
        if (args[1] instanceof DropEditingInfo) {
          // The field keeps the last DropEditingInfo seen, so a later run whose second argument is
          // of another type still validates against it.
          editingInfo = (DropEditingInfo)args[1];
        }
        beginRecording();
        if (editingInfo != null) {
          IStatus status = editingInfo.validateEdit(getDisplay().getActiveShell());
          if (!status.isOK()) {
            // A rejected edit returns FALSE when run returns boolean, and null otherwise.
            return m.getReturnType() == Boolean.TYPE ? Boolean.FALSE : null;
          }
        }
      }
      return m.invoke(obj, args);
    } catch (InvocationTargetException e) {
      // Unwraps the target's exception so callers see what the wrapped method threw.
      throw e.getTargetException();
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    } finally {
      final String methodName = m.getName();
      if (methodName.equals("run")) {//$NON-NLS-1$
        endRecording();
      }
    }
  }

  private DropEditingInfo editingInfo = null;

  private Display getDisplay() {
    return PlatformUI.getWorkbench().getDisplay();
  }
}
