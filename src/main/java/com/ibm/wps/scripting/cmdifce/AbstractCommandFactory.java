package com.ibm.wps.scripting.cmdifce;

/**
 * Base class for command factories; holds the default factory.
 */
public abstract class AbstractCommandFactory implements CommandFactory
{
    static private CommandFactory default_factory = null;
    /**
     * Command class, looked up on first use by createCommandFor.
     */
    static Class commandClass;

    /**
     * Allowed only while no default is set or the current one is replaceable. Returns the previous
     * default, or null if there was none. Passing null clears the default.
     */
    final static public CommandFactory setDefaultFactory(CommandFactory dcf) throws IllegalStateException
    {
        CommandFactory oldcf = default_factory;
        if(oldcf != null && !oldcf.isReplaceable())
            throw new IllegalStateException("default command factory already set");
        default_factory = dcf;
        return oldcf;
    }

    final static public CommandFactory getDefaultFactory()
    {
        return default_factory;
    }

    public boolean isReplaceable()
    {
        return true;
    }

    final static public Command createCommand(Class ifce) throws IllegalStateException, Exception
    {
        if(default_factory == null)
            throw new IllegalStateException("no default command factory set");
        return default_factory.createCommandFor(ifce);
    }

    /**
     * Only interfaces that are proper subinterfaces of Command are accepted. Null, classes and
     * Command itself are rejected with IllegalArgumentException.
     */
    final public Command createCommandFor(Class ifce) throws IllegalArgumentException, Exception
    {
        // only sub-interfaces of Command are accepted, not Command itself
        if(ifce == null || !ifce.isInterface() || !(commandClass == null ? (commandClass = classForName("com.ibm.wps.scripting.cmdifce.Command")) : commandClass).isAssignableFrom(ifce) || (commandClass == null ? (commandClass = classForName("com.ibm.wps.scripting.cmdifce.Command")) : commandClass).equals(ifce))
            throw new IllegalArgumentException("missing or invalid command interface");
        return instantiateCommand(ifce);
    }

    protected abstract Command instantiateCommand(Class ifce) throws Exception;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so callers do not have to declare a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
