package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * A failure of a feedback database command.
 */
public class DBSQLCmdException extends Exception
{
    public DBSQLCmdException(String message)
    {
        super(message);
    }
}
