/*
 * Runs the CreateRoleMappingCommand obtained from the scripting adapter without its parameters,
 * and checks which missing parameter it names first.
 */
package com.ibm.wps.command.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.scripting.cmdadapter.ac.CreateRoleMappingCommandAdapter;
import org.junit.Test;

/** The role mapping command as the scripting interface hands it out: its required parameters, in order. */
public class RoleMappingCommandTest {

    /**
     * Returns the first message argument of the MissingParameterException after checking that the
     * command's status was set to CMD_ERROR. fail is reached only if execute succeeds.
     */
    private static String missingParameter(CreateRoleMappingCommand cmd) throws Exception {
        try {
            cmd.execute();
            fail("executed without its parameters");
            return null;
        } catch (MissingParameterException e) {
            assertEquals(Command.CMD_ERROR, cmd.getExecuteStatus());
            return (String) e.getMessageArguments()[0];
        }
    }

    @Test
    public void reportsTheFirstMissingParameter() throws Exception {
        CreateRoleMappingCommand cmd = new CreateRoleMappingCommandAdapter();
        assertEquals("Acting User", missingParameter(cmd));
        // Once an acting user is set, the report moves on to the resource. A user whose object id
        // is null still counts as given.
        cmd.setUser(new ACPrincipal() {
            public String getName() { return "wpsadmin"; }
            public ObjectID getObjectID() { return null; }
        });
        assertEquals("Resource ID", missingParameter(cmd));
    }
}
