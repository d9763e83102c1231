/*
 * Reads each target file into a list of lines, runs every registered EditAction over that list in
 * order, and writes the lines back to the same file. Targets are the srcfile attribute first, then
 * every file found by the nested filesets. Nested SetVariables elements are expanded per file:
 * findVariables loads the file as properties and appends a SetVariable action to the shared
 * actions list for each matching key. execute removes those generated actions again once the file
 * is written. The encoding is chosen from the file extension unless set explicitly, and properties
 * files go through the nested escape-aware reader and writer.
 */
package com.ibm.wps.config.edit;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * Edits configuration files, given by the srcfile attribute or nested filesets,
 * by applying the nested edit actions to their lines.
 */
public class EditFileTask extends Task {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private File srcfile;
    private String encoding;
    /**
     * Filesets in the order they were nested, each scanned in execute after srcfile.
     */
    private List filesets = new ArrayList();
    /**
     * EditActions applied to every file in insertion order; generated SetVariable actions are
     * temporarily appended here while a single file is processed.
     */
    private List actions = new ArrayList();
    /**
     * SetVariables elements are not applied directly; each is turned into concrete SetVariable
     * actions per file by findVariables.
     */
    private List variables = new ArrayList();

    /**
     * Sets the name of the file to enhance.
     * 
     * @param srcfile
     */
    public void setSrcfile(File srcfile) {
        this.srcfile = srcfile;
    }

    /**
     * Sets the encoding of text files.
     * 
     * @param encoding
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Adds a set of files (nested <fileset> attribute).
     */
    public void addFileset(FileSet set) {
        filesets.add(set);
    }

    /*
     * Allows only an aggregated builder, no plain add(EditAction).
     */

    public void addConfiguredDeleteLines(DeleteLines deleteLines) {
        // Ant calls addConfigured only after the nested element is fully configured, so check()
        // makes a misconfigured action fail at configuration time rather than midway through
        // editing files.
        deleteLines.check();
        actions.add(deleteLines);
    }

    public void addConfiguredInsertLines(InsertLines insertLines) {
        insertLines.check();
        actions.add(insertLines);
    }

    public void addConfiguredReplaceLines(ReplaceLines replaceLines) {
        replaceLines.check();
        actions.add(replaceLines);
    }

    public void addConfiguredReplace(Replace replace) {
        replace.check();
        actions.add(replace);
    }

    public void addConfiguredSetVariable(SetVariable setVariable) {
        setVariable.check();
        actions.add(setVariable);
    }

    public void addConfiguredDeleteVariable(DeleteVariable deleteVariable) {
        deleteVariable.check();
        actions.add(deleteVariable);
    }

    public void addConfiguredDeleteFromList(DeleteFromList deleteFromList) {
        deleteFromList.check();
        actions.add(deleteFromList);
    }

    public void addConfiguredAppendToList(AppendToList appendToList) {
        appendToList.check();
        actions.add(appendToList);
    }

    public void addConfiguredPrependToList(PrependToList prependToList) {
        prependToList.check();
        actions.add(prependToList);
    }

    public void addConfiguredSetVariables(SetVariables setVariables) {
        setVariables.check();
        // Kept apart from actions because the variable names it targets depend on the keys found
        // in each individual file.
        variables.add(setVariables);
    }
    
    /**
     * Processes the whole list and edits the single values.
     */
    public void execute() throws BuildException {

        // srcfile and filesets are not exclusive; when both are given, srcfile is edited first.
        if (srcfile != null) {
            ArrayList assignedVariables = new ArrayList();
            if (!variables.isEmpty()) {
                for (Iterator it = variables.iterator(); it.hasNext();) {
                    assignedVariables = findVariables((SetVariables)it.next(), srcfile, assignedVariables);

                }
            }
            apply(srcfile);
            // Drops the SetVariable actions generated for srcfile so they are not applied to the
            // fileset files, which get their own.
            actions.removeAll(assignedVariables);
        }
        for (Iterator it = filesets.iterator(); it.hasNext();) {
            FileSet fs = (FileSet)it.next();
            DirectoryScanner ds = fs.getDirectoryScanner(project);
            String[] files = ds.getIncludedFiles();
            // The separator is appended so that the relative paths from the scanner can be joined
            // to it by plain string concatenation.
            String basedir = ds.getBasedir().getAbsolutePath() + System.getProperty("file.separator");
            for (int i = 0; i < files.length; i++) {
                ArrayList assignedVariables = new ArrayList();
                if (!variables.isEmpty()) {
                    for (Iterator it2 = variables.iterator(); it2.hasNext();) {
                        assignedVariables = findVariables((SetVariables)it2.next(), new File(basedir + files[i]), assignedVariables);

                    }
                }
                apply(new File(basedir + files[i]));
                // Same cleanup as for srcfile, done per file so each file only receives the
                // variables found in its own keys.
                if (!assignedVariables.isEmpty()) {
                    for (Iterator it2 = assignedVariables.iterator(); it2.hasNext();) {
                        actions.remove((SetVariable)it2.next());

                    }

                }

            }
        }
    }

    /**
     * Applies all edit actions to a file.
     * @param file
     */
    public void apply(File file) throws BuildException {

        String fileEncoding;
        boolean isPropFile = false;

        if (encoding == null) {
            // With no dot, lastIndexOf gives -1 and the whole name becomes the extension, e.g.
            // "Makefile" yields "makefile" and falls through to UTF-8; "app.PROPERTIES" yields
            // "properties".
            String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
            if (extension.equalsIgnoreCase("properties")) {
                // special case for property files, default encoding is 8859_1.
                fileEncoding = "8859_1";
                isPropFile = true;
            }
            else if (extension.equalsIgnoreCase("bat") || extension.equalsIgnoreCase("sh") || 
                     extension.equalsIgnoreCase("jacl") ) {
                // special case for script files, use default platform encoding
                fileEncoding = System.getProperty("file.encoding","8859_1");
            }
            else {
                // for all other files, default to UTF-8.
                fileEncoding = "UTF-8";
            }
        }
        else {
            // An explicit encoding leaves isPropFile false, so even properties files are then read
            // and written without the unicode escape handling.
            fileEncoding = encoding;
        }

        try {

            // The whole file is held in memory so that actions can insert, delete and replace
            // lines anywhere before anything is written.
            List textlines = new ArrayList();

            // load lines from input file.
            FileInputStream ins = new FileInputStream(file);
            String line;
            try {
            Reader reader;
            if (isPropFile) {
                // special case properties: use unicodeinputstreamreader.
                reader = new UnicodeInputStreamReader(ins);
            }
            else {
                reader = new InputStreamReader(ins, fileEncoding);
            }
            BufferedReader br = new BufferedReader(reader);
            // readLine strips line terminators; on output every line gets println's platform
            // separator, including the last.
            line = br.readLine();
            while (line != null) {
                textlines.add(line);
                line = br.readLine();
            }
            br.close();
            } finally {
                ins.close();
            }

            // apply all changes to the file.
            for (Iterator it = actions.iterator(); it.hasNext();) {
                EditAction editAct = (EditAction)it.next();
                editAct.apply(textlines);
            }

            // write lines to output file.
            FileOutputStream outs = new FileOutputStream(file);
            Writer writer;
            if (isPropFile) {
                writer = new UnicodeOutputStreamWriter(outs);
            }
            else {
                writer = new OutputStreamWriter(outs, fileEncoding);
            }
            PrintWriter pw = new PrintWriter(writer);
            for (Iterator it = textlines.iterator(); it.hasNext();) {
                line = (String)it.next();
                pw.println(line);
            }
            pw.close();
            // PrintWriter suppresses IOExceptions and only records them, so the error flag is
            // checked after close to turn a failed write into a BuildException.
            if (pw.checkError()) {
                throw new IOException("Error writing " + file);
            }
        }
        catch (IOException ioe) {
            throw new BuildException(ioe);
        }

    }

    ArrayList findVariables(SetVariables variables, File file, ArrayList assignedVariables) throws BuildException {

        // Matching is a case-insensitive substring test, e.g. token "Port" matches keys "WasPort"
        // and "portalHost" alike.
        String token = variables.getToken().toLowerCase();
        String value = variables.getValue();
        // A null list is replaced so callers can start a chain of calls with null; otherwise the
        // given list is extended and returned.
        if (assignedVariables == null) {
            assignedVariables = new ArrayList();
        }
        try {

            FileInputStream ins = new FileInputStream(file);
            // Properties.load reads the file as ISO 8859-1 with its own escape rules, independent
            // of the encoding attribute.
            Properties props = new Properties();
            try {
                props.load(ins);
            }
            finally {
                ins.close();
            }
            Enumeration keys = props.propertyNames();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                if (key.toLowerCase().indexOf(token) >= 0) {
                    SetVariable setVar = new SetVariable();
                    setVar.setName(key);
                    setVar.setValue(value);
                    // Appended to the shared actions list, so the new action runs after all
                    // configured actions when apply processes this file.
                    actions.add(setVar);
                    assignedVariables.add(setVar);
                }
            }

        }
        catch (IOException ioe) {
            throw new BuildException(ioe);
        }
        return assignedVariables;

    }

    /**
     * Custom UnicodeOutputStreamWriter writes all characters above '~' 
     *    in the form \\uxxxx
     *    
     */
    public static final class UnicodeOutputStreamWriter extends Writer {

        private Writer out;

        /**
         * Lower-case hex digits, indexed by a 4-bit nibble.
         */
        private static final char[] hexDigit = { '0', '1', '2', '3',

        '4', '5', '6', '7',

        '8', '9', 'a', 'b',

        'c', 'd', 'e', 'f' };

        private static char toHex(int nibble) {
            return hexDigit[(nibble & 0xF)];
        }

        public UnicodeOutputStreamWriter(OutputStream os) throws IOException {
            out = new OutputStreamWriter(os, "8859_1");
        }

        public synchronized void write(char cbuf[], int off, int len) throws IOException {
            checkStream();
            for (int i = off; i < off + len; i++) {
                char c = cbuf[i];
                if (c <= '~') {
                    out.write(c);
                }
                else {
                    out.write('\\');
                    out.write('u');
                    // Shifts of 12, 8, 4 and 0 emit the four nibbles of the 16-bit char from most
                    // to least significant.
                    out.write(toHex((c >> 12) & 0xF));
                    out.write(toHex((c >> 8) & 0xF));
                    out.write(toHex((c >> 4) & 0xF));
                    out.write(toHex(c & 0xF));
                }
            }
        }

        public void flush() throws IOException {
            checkStream();
            out.flush();
        }

        /**
         * Closing twice is a no-op; after close, write and flush fail through checkStream.
         */
        public void close() throws IOException {
            if (out == null) {
                return;
            }
            out.close();
            out = null;
        }

        private void checkStream() throws IOException {
            if (out == null) {
                throw new IOException("The stream has been closed!");
            }
        }
    }

    /**
     * Custom UnicodeInputStreamReader reads input and replaces input that is not 8859_1
     * compatible but represents unicode values, identified by the \\uxxxx expression
     * by the unicode character. 
     *    
     */
    public static final class UnicodeInputStreamReader extends Reader {
        private InputStreamReader in;

        public UnicodeInputStreamReader(InputStream is) throws IOException {
            in = new InputStreamReader(is, "8859_1");

        }

        /**
         * Each call decodes one escape or one plain character and ignores the rest of len; at
         * least two slots are needed because a backslash not followed by 'u' is returned together
         * with its successor.
         */
        public int read(char cbuf[], int offset, int len) throws IOException {
            if (len < 2)
                throw new IllegalArgumentException("This Reader requires at least 2 free characters in the buffer!");
            try {
                char c = getChar();
                if (c == '\\') {
                    char c1 = getChar();
                    if (c1 == 'u') {
                        char[] i = new char[4];
                        i[0] = getChar();
                        i[1] = getChar();
                        i[2] = getChar();
                        i[3] = getChar();
                        // The four characters are read as hex, e.g. "00e9" gives 233, the char
                        // 'é'.
                        cbuf[offset] = (char)Integer.parseInt(new String(i), 16);
                        return 1;
                    }
                    else {
                        cbuf[offset] = '\\';
                        cbuf[offset + 1] = c1;
                        return 2;

                    }
                }
                else {
                    cbuf[offset] = c;
                    return 1;
                }

            }
            catch (EOFException e) {
                // do nothing: return -1 on reading the last character.
            }
            return -1;

        }

        /**
         * Reads a single char and signals end of input by exception, so read can abandon a partly
         * read escape sequence from any step.
         */
        private synchronized char getChar() throws IOException {
            char[] ba = { 0 };
            if (in.read(ba, 0, 1) == 1) {
                return ba[0];

            }
            else {
                throw (new EOFException());
            }

        }

        /**
         * Closing twice is a no-op because the field is cleared after the first close.
         */
        public void close() throws IOException {
            if (in == null) {
                return;

            }
            in.close();
            in = null;
        }

        private void checkStream() throws IOException {
            if (in == null) {
                throw new IOException("The stream has been closed!");
            }
        }

    }

}
