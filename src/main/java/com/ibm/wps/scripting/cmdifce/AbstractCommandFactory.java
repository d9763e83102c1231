/*
 * Keeps one process-wide default command factory and creates commands through it.
 * setDefaultFactory swaps the default unless the current one reports that it is not replaceable.
 * createCommand requires a default factory to be set. createCommandFor checks the requested
 * interface and then defers to the subclass's instantiateCommand.
 */
package com.ibm.wps.scripting.cmdifce;

/**
 * Base class for command factories; holds the default factory.
 */
public abstract class AbstractCommandFactory implements CommandFactory
{
    /**
     * Static, so a single default is shared by every caller in the class loader.
     */
    static private CommandFactory default_factory = null;

    final static public CommandFactory setDefaultFactory(CommandFactory dcf) throws IllegalStateException
    {
        CommandFactory oldcf = default_factory;
        // A null current default or a replaceable one can be replaced; otherwise the call fails
        // and the old default stays in place.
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

    /**
     * Throws IllegalStateException until setDefaultFactory has installed a factory.
     */
    final static public Command createCommand(Class ifce) throws IllegalStateException, Exception
    {
        if(default_factory == null)
            throw new IllegalStateException("no default command factory set");
        return default_factory.createCommandFor(ifce);
    }

    final public Command createCommandFor(Class ifce) throws IllegalArgumentException, Exception
    {
        // only sub-interfaces of Command are accepted, not Command itself
        if(ifce == null || !ifce.isInterface() || !Command.class.isAssignableFrom(ifce) || Command.class.equals(ifce))
            throw new IllegalArgumentException("missing or invalid command interface");
        return instantiateCommand(ifce);
    }

    /**
     * Called only with a validated interface that strictly extends Command.
     */
    protected abstract Command instantiateCommand(Class ifce) throws Exception;
}
