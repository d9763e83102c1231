/*
 * Checks that the message-code classes of several portal components reach their resource bundles
 * and format localized texts. The first test picks a code by reflection from each class and
 * formats it with three placeholder arguments. The other two tests compare the exact English and
 * Danish output of particular command codes.
 */
package com.ibm.wps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;

public class MessageBundlesTest {

    /** The message classes name their bundle in the resources package: their texts can be formatted. */
    @Test
    public void messageCodesFindTheirBundles() throws Exception {
        for (Class<?> c : new Class<?>[] { DeploymentManagerMessages.class, PortletContainerMessages.class,
                CommandMessages.class, AccessControlMessages.class, PortletAppMgmtMessages.class }) {
            // If none of the class's codes has its key in the English bundle, firstCode throws, so
            // a class with a wrong bundle name fails here rather than in the formatting.
            MessageCode code = firstCode(c);
            String text = code.formatMessage(Locale.ENGLISH, new Object[] { "a", "b", "c" });
            // The text must not be the "Unspecified message" form, and it must contain "a", the
            // first argument.
            assertTrue(c.getSimpleName() + ": " + text, !text.startsWith("Unspecified message") && text.contains("a"));
        }
    }

    /** An apostrophe in an English text is doubled, so the names after it are filled in. */
    @Test
    public void englishTextsWithAnApostropheFillInTheirArguments() {
        // The expected text is the code, then argument 0 and a colon, then the bundle text with
        // argument 1, "editors", inserted after the apostrophe of "Can't".
        assertEquals("EJPEB0703E: DeleteGroupCommand: Can't locate group or user editors to delete.",
            CommandMessages.CANNOT_DELETE_GROUP_USER_2.formatMessage(Locale.ENGLISH, new Object[] { "DeleteGroupCommand", "editors" }));
    }

    /** A Danish user reads the command messages in Danish. */
    @Test
    public void danishTextsAreDanish() {
        assertEquals("EJPEB0006E: DeleteGroupCommand: Manglende adgangsrettigheder.",
            CommandMessages.MISSING_ACCESS_RIGHTS_1.formatMessage(new Locale("da"), new Object[] { "DeleteGroupCommand" }));
    }

    private static MessageCode firstCode(Class<?> c) throws Exception {
        // getFields returns only public fields, inherited ones included, in no specified order, so
        // which code is chosen is not fixed.
        for (Field f : c.getFields()) {
            if (f.getType() == MessageCode.class) {
                // The fields are static, so get takes null as the instance.
                MessageCode code = (MessageCode) f.get(null);
                // containsKey looks the key up in the English bundle and its parent bundles.
                if (code.getResourceBundle(Locale.ENGLISH).containsKey(code.getKey())) {
                    return code;
                }
            }
        }
        throw new AssertionError("no code of " + c.getName() + " is in its bundle");
    }
}
