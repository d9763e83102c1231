/*
 * Exercises the portal validation Ant task and the Prolog helpers of the same package. A logger is
 * created once, before any test, with its message and trace files inside a class-scoped temporary
 * folder. The validation property drives the task: a false value, trimmed and in any case, sets
 * the result property to "skipped". A true value without a predicate fails with a BuildException.
 * The other tests check patch matching by name and level in a Prolog list, and tokenizing a string
 * into a list bound to a variable.
 */
package com.ibm.wps.depcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleStringLiteral;
import com.ibm.able.data.AbleVariable;

import com.ibm.wps.config.logging.InstallAndConfigLogger;

import java.io.File;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PortalValidationAntTaskTest {

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    /** The task's logger, made first so that its files go to the temporary folder. */
    @BeforeClass
    public static void logger() {
        new InstallAndConfigLogger(InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
            "com.ibm.wps.config.logging.resources.InstallAndConfigMessages",
            new File(dir.getRoot(), "messages.log").getPath(), new File(dir.getRoot(), "trace.log").getPath());
    }

    /**
     * Each call gives a new task tied to the project, so a property changed on the project between
     * calls takes effect.
     */
    private static PortalValidationAntTask task(Project project) {
        PortalValidationAntTask task = new PortalValidationAntTask();
        task.setProject(project);
        return task;
    }

    @Test
    public void taskIsSkippedWhenCheckVersionsIsFalseAndNeedsAPredicateOtherwise() {
        Project project = new Project();
        project.init();
        // " FALSE ", with spaces and capitals, still counts as false.
        project.setProperty(PortalValidationAntTask.VALIDATION_PROPERTY, " FALSE ");
        task(project).execute();
        assertEquals("skipped", project.getProperty(PortalValidationAntTask.RESULT_PROPERTY));

        project.setProperty(PortalValidationAntTask.VALIDATION_PROPERTY, "true");
        try {
            task(project).execute();
            fail("no predicate given");
        } catch (BuildException e) {
            assertEquals("No predicate specified", e.getMessage());
        }
    }

    /**
     * Wraps each string as a string literal and turns the vector into a Prolog list predicate, the
     * form equalOrLaterPatchInList takes.
     */
    private static AblePredicate list(String... items) {
        Vector v = new Vector();
        for (String s : items) v.add(new AbleStringLiteral(s));
        return PrologUtils.prologListFromVector(v);
    }

    @Test
    public void patchOfTheSameNameAndAnEqualOrLaterLevelIsFound() {
        // ABC-3 has the same name and a later level than ABC-2; XY-9 has another name and does not
        // match.
        assertTrue(PrologUtils.equalOrLaterPatchInList("ABC-2", list("XY-9", "ABC-3")));
        // A bare name matches the same bare name.
        assertTrue(PrologUtils.equalOrLaterPatchInList("ABC", list("ABC")));
        // ABC-1 is earlier, ABCD-5 has another name, and bare ABC does not count as equal to or
        // later than ABC-2.
        assertFalse(PrologUtils.equalOrLaterPatchInList("ABC-2", list("ABC-1", "ABCD-5", "ABC")));
        assertFalse(PrologUtils.equalOrLaterPatchInList("ABC-2", AblePredicate.EmptyListPredicate));
    }

    @Test
    public void tokenizeBindsTheNonEmptyTokensAsAList() throws Exception {
        AbleVariable result = new AbleVariable("L");
        // Empty tokens between and after the commas are dropped, so "a,,b," binds the list [a, b].
        assertTrue(PrologUtils.fastTokenize("a,,b,", ",", result));
        AblePredicate bound = (AblePredicate) result.getGenericValue();
        assertTrue(bound.isList());
        assertEquals("[a, b]", PrologUtils.listFromListArguments(bound.getArguments()).toString());
        // A result argument that is a plain string, not an AbleVariable, makes it return false.
        assertFalse(PrologUtils.fastTokenize("a", ",", "not a variable"));
    }
}
