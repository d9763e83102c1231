package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.publish.PublishException;

/**
 * Exception thrown by tasks when it detects that there is missing or invalid
 * information in the publish task.
 */
public class InvalidTaskException
        extends PublishException
{
    private static final String COPYRIGHT = IConstants.COPYRIGHT;

    /**
     * The error key selects the message text. HttpPublishTask passes this exception's publish
     * message as the argument of its invalidTask failure.
     */
    public InvalidTaskException( String anErrorKey )
    {
        super( anErrorKey );
    }
    public InvalidTaskException( String anErrorKey, String[] msgArgs )
    {
        super( anErrorKey, msgArgs );
    }
    /**
     * Keeps the underlying cause together with the key and arguments.
     */
    public InvalidTaskException( String anErrorKey, String[] msgArgs, Throwable t )
    {
        super( anErrorKey, msgArgs, t );
    }
}
