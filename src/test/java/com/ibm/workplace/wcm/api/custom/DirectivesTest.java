/*
 * Checks the Directives constants. Each names its own parameter class and creates parameters of
 * that class. toString gives the directive's name, distinct constants are unequal, and a constant
 * read back through Java serialization is the very instance that was written.
 */
package com.ibm.workplace.wcm.api.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class DirectivesTest {

    @Test
    public void directivesGiveTheirParametersAndStayConstantsWhenSerialized() throws Exception {
        assertTrue(Directives.RESCHEDULE.createDirectiveParams() instanceof RescheduleDirectiveParams);
        assertTrue(Directives.CONTINUE.createDirectiveParams() instanceof ContinueDirectiveParams);
        assertSame(WCM_EmptyDirectiveParams.class, Directives.STOP.getDirectiveParamsClass());
        // toString gives the directive's name without underscores, not the field name.
        assertEquals("NextWorkflowStage", Directives.NEXT_WORKFLOW_STAGE.toString());
        assertFalse(Directives.CONTINUE.equals(Directives.DECLINE));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(Directives.ROLLBACK_DOCUMENT);
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Reading back yields the identical object, so identity comparisons against the constants
        // keep working after serialization.
        assertSame(Directives.ROLLBACK_DOCUMENT, read);
    }
}
