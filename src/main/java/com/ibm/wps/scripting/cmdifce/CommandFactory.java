package com.ibm.wps.scripting.cmdifce;

/**
 * Command Factory.
 */
public interface CommandFactory
{
    /**
     * Signals whether the default factory may be replaced by another one.
     * @return replaceable
     */
    boolean isReplaceable();
    /**
     * Creates an instance for a command.
     * @param ifce command interface class
     * @return new command implementation
     * @throws Exception
     */
    Command createCommandFor(Class ifce) throws Exception;
}
