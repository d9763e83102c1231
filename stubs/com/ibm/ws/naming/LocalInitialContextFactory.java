/* Stand-in for the application server's name space, as its initial context factory: one name space
 * in memory for the whole process, in which the start binds what the server would
 * (java:comp/UserTransaction, the data sources, services:websphere/ExtensionHelper). Names are
 * kept whole; a sub-context is the prefix "name/" of the names bound in it. It does not take the server's own factory name
 * (com.ibm.websphere.naming.WsnInitialContextFactory), whose presence some of the project's code
 * takes as running inside the server. */
package com.ibm.ws.naming;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Every context shares one static map keyed by full name, so bindings last for the process across
 * InitialContext instances; a sub-context only prepends its "name/" prefix.
 */
public class LocalInitialContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return new NameSpace(environment);
    }

    static class NameSpace implements Context {
        private final Hashtable<Object, Object> env = new Hashtable<Object, Object>();
        private final String prefix;

        NameSpace(Hashtable<?, ?> environment) {
            this(environment, "");
        }

        NameSpace(Hashtable<?, ?> environment, String prefix) {
            if (environment != null) env.putAll(environment);
            this.prefix = prefix;
        }

        /**
         * An empty name throws NameNotFoundException here unless something is bound under exactly
         * the prefix, whereas JNDI's Context returns a new instance of this context.
         */
        public Object lookup(String name) throws NamingException {
            Object o = BINDINGS.get(prefix + name);
            if (o == null) throw new NameNotFoundException(name);
            return o;
        }

        public void bind(String name, Object obj) throws NamingException {
            if (BINDINGS.putIfAbsent(prefix + name, obj) != null) throw new NameAlreadyBoundException(name);
        }

        public void rebind(String name, Object obj) { BINDINGS.put(prefix + name, obj); }

        public void unbind(String name) { BINDINGS.remove(prefix + name); }

        public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
        public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
        public void rebind(Name name, Object obj) { rebind(name.toString(), obj); }
        public void unbind(Name name) { unbind(name.toString()); }

        public void rename(Name oldName, Name newName) throws NamingException { throw new OperationNotSupportedException(); }
        public void rename(String oldName, String newName) throws NamingException { throw new OperationNotSupportedException(); }
        /**
         * Listing throws here, unlike a JNDI provider's Context, which enumerates the names bound
         * in the named context.
         */
        public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { throw new OperationNotSupportedException(); }
        public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw new OperationNotSupportedException(); }
        public NamingEnumeration<javax.naming.Binding> listBindings(Name name) throws NamingException { throw new OperationNotSupportedException(); }
        public NamingEnumeration<javax.naming.Binding> listBindings(String name) throws NamingException { throw new OperationNotSupportedException(); }
        public void destroySubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
        public void destroySubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }
        public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
        public Context createSubcontext(String name) throws NamingException {
            Context sub = new NameSpace(env, prefix + name + "/");
            bind(name, sub);
            return sub;
        }
        public Object lookupLink(Name name) throws NamingException { return lookup(name); }
        public Object lookupLink(String name) throws NamingException { return lookup(name); }
        public NameParser getNameParser(Name name) throws NamingException { throw new OperationNotSupportedException(); }
        public NameParser getNameParser(String name) throws NamingException { throw new OperationNotSupportedException(); }
        public Name composeName(Name name, Name prefix) throws NamingException { throw new OperationNotSupportedException(); }
        public String composeName(String name, String prefix) { return prefix + "/" + name; }
        public Object addToEnvironment(String propName, Object propVal) { return env.put(propName, propVal); }
        public Object removeFromEnvironment(String propName) { return env.remove(propName); }
        public Hashtable<?, ?> getEnvironment() { return (Hashtable<?, ?>) env.clone(); }
        public void close() { }
        public String getNameInNamespace() { return prefix; }
    }
}
