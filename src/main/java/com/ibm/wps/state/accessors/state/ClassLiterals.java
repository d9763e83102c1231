/*
 * Holds static Class slots for accessor types and loads classes by name, wrapping a missing class
 * in NoClassDefFoundError and rethrowing any failure without declaring it.
 */
package com.ibm.wps.state.accessors.state;

class ClassLiterals
{
    static Class stateAccessorClass;

    static Class stateAccessorControllerClass;

    static Class urlEncodingAccessorClass;

    static Class actionManagerClass;

    static Class engineUrlOnRequestClass;

    static Class serverContextClass;

    static Class loadClass(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                // Keeps the ClassNotFoundException as the cause.
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    private static RuntimeException rethrow(Throwable t)
    {
        return Thrower.<RuntimeException>doThrow(t);
    }

    private static final class Thrower<T extends Throwable>
    {
        static <T extends Exception> RuntimeException doThrow(Throwable e) throws T
        {
            // The cast is erased, so the original throwable, even a checked one, propagates
            // unchanged and nothing is ever returned.
            throw (T) e;
        }
    }
}
