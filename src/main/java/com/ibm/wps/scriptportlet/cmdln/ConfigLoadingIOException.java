package com.ibm.wps.scriptportlet.cmdln;

import java.io.IOException;

/**
 * An IOException raised when a configuration file cannot be loaded.
 * The configuration filepath is stored as the message, along with the
 * cause.
 *
 */
public class ConfigLoadingIOException extends IOException
{
    /**
     * Exceptions are Serializable. Changing this id makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Construct an IOException with a detailed message.
     * 
     * @param filepath The path to the problem configuration file.
     * @param cause The cause (which is saved for later retrieval by the
     * getCause() method). (A null value is permitted, and indicates that the
     * cause is nonexistent or unknown.)
     */
    public ConfigLoadingIOException(String filepath, Throwable cause)
    {
        // The path becomes the message, so getMessage() yields the bare path, or null if null was
        // passed.
        super(filepath, cause);
    }

    /**
     * Convenience method for getting the path to the problem configuration
     * file.
     * 
     * @return The filepath of the problem configuration file.
     */
    public String getConfigFilepath()
    {
        // Returns whatever the constructor stored as the message, and is null when the path was
        // null.
        return getMessage();
    }
}
