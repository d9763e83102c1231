package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * A feedback database command made by the DBSQLCmdFactory: the token, hit and session
 * locators.
 */
public interface DBSQLCmdInterface
{
    void execute() throws DBSQLCmdException;

    void setExecutionAttributes(long executionFlags);

    void resetNeededFields();
}
