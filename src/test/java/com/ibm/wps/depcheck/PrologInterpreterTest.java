/*
 * Runs the dependency checker's Prolog shell through its main method, with commands piped in
 * through System.in, and checks what it writes to System.err. Each test swaps both standard
 * streams before the call and puts them back in a finally block, so a failing run does not leave
 * the JVM's streams redirected for later tests. The second test sends no quit command, so main has
 * to return on its own when the piped input runs out.
 */
package com.ibm.wps.depcheck;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/** The dependency checker's Prolog shell (171_depcheck), started from its main with commands on its input. */
public class PrologInterpreterTest
{
    @Test
    public void prologShellDeclaresAssertedPredicatesAndRefusesBadCommands() throws Exception
    {
        // Saved so the finally block can restore the real streams whatever main throws.
        InputStream in = System.in;
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // One command per line: an assert, a listing of predicates, TRACE with LOUD, which is not
        // a level, and CONSULT of a file that does not exist, then quit.
        System.setIn(new ByteArrayInputStream("assert parent(tom,bob)\ndumppredicates\ntrace LOUD\nconsult /no/rules.arl\nquit\n".getBytes()));
        // Autoflush is on, so each println reaches the buffer at once and the whole output is
        // there when main returns.
        System.setErr(new PrintStream(out, true));
        try
        {
            PrologInterpreter.main(new String[0]);
        }
        finally
        {
            System.setIn(in);
            System.setErr(err);
        }
        String printed = out.toString();
        // the stand-in rule engine has no parser, so the fact itself is refused, but its predicate is declared
        assertTrue(printed, printed.contains("assert should be followed by fact to assert\n? parent\n"));
        // The expected text includes the '? ' that comes before the message, so the match also
        // checks where the message falls in the output.
        assertTrue(printed, printed.contains("? Invalid entry: must be TRACE NONE | LOW | MEDIUM | HIGH\n"));
        // A missing file gives two lines in a row: the file error and then the usage of CONSULT.
        assertTrue(printed, printed.contains("? File: /no/rules.arl does not exist or cannot be read\nInvalid entry: must be CONSULT file_name\n"));
    }

    @Test
    public void blankLinesAndLoadedFilesLeaveTheRestOfTheInputRunning() throws Exception
    {
        // Holds the commands that the piped LOAD reads; it is deleted when the JVM exits.
        File loaded = File.createTempFile("commands", ".txt");
        loaded.deleteOnExit();
        // A blank line first, then a bad TRACE level, so a refusal in the output shows that the
        // blank line was skipped and did not end the file.
        Files.write(loaded.toPath(), "\ntrace LOUD\n".getBytes());
        InputStream in = System.in;
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Piped lines: a blank line, LOAD of the temporary file, then a second bad TRACE level
        // after it.
        System.setIn(new ByteArrayInputStream(("\nload " + loaded.getPath() + "\ntrace HIGHER\n").getBytes()));
        System.setErr(new PrintStream(out, true));
        try
        {
            PrologInterpreter.main(new String[0]);
        }
        finally
        {
            System.setIn(in);
            System.setErr(err);
        }
        // Two refusals in a row, with the prompt between them, show that the loaded TRACE ran and
        // so did the piped TRACE after it.
        String printed = out.toString();
        // the loaded file's command runs, and so does the piped line after LOAD
        assertTrue(printed, printed.contains("Invalid entry: must be TRACE NONE | LOW | MEDIUM | HIGH\n? Invalid entry"));
    }
}
