package com.ibm.wps.config.properties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This task is a custom Ant task that merges properties files.
 * 
 */
public class MergePropertiesTask extends Task {

    /**
     * Optional source of values; while null, no implicit replace or add actions are created.
     */
    private File src = null;

    private File template;

    private File output;

    // Template properties merge actions.
    private Set<Character> needEscapedChars = null;
   
    /**
     * Set, delete, modify and, later, implicit replace actions, applied in insertion order.
     */
    private List<MergeAction> actions = new ArrayList<MergeAction>();
    private List<MergeAction> uncommentActions = new ArrayList<MergeAction>();
    /**
     * Every property named by a registered action; used to reject a second action on the same
     * property and to keep implicit replaces off keys that are handled explicitly.
     */
    private Set<String> properties = new HashSet<String>();
    /**
     * Keys that are deleted or uncommented; a source property in this set is never appended as a
     * new entry.
     */
    private Set<String> deleteProps = new HashSet<String>();

    /**
     * Filled by checkActions from the template and read by addImplicitActions, so checkActions
     * must run first.
     */
    private Properties templateProps = new Properties();
    private List<AddAction> addActions = new ArrayList<AddAction>();

    public MergePropertiesTask() {
        super();
    }

    public void setSrc(File src) {
        this.src = src;
    }

    public void setTemplate(File template) {
        this.template = template;
    }

    public void setOutput(File output) {
        this.output = output;
    }

    /**
     * Each non-comma character becomes one escape character, e.g. "=,:" yields {'=', ':'}; a comma
     * can therefore never be in the set, and a second call replaces the set. The field stays null
     * if this is never called.
     */
    public void setNeedEscapedChars(String charList) {
        needEscapedChars = new HashSet<Character>();
        for (int i = 0; i < charList.length(); i++) {
            if (charList.charAt(i) == ',') {
                continue;
            }
            needEscapedChars.add(new Character(charList.charAt(i)));
        }
    }
    
    /**
     * The duplicate check runs before registration, so the first action on a property wins and a
     * later one fails the build.
     */
    public void addConfiguredSet(SetAction action) throws BuildException {
        if (checkSamePropertyAction(action)) {
            throw new BuildException("Set action is applied to the Property " + action.getName() + " to which other actions have been applied.");
        }

        actions.add(action);
        properties.add(action.getName());
    }

    public void addConfiguredDelete(DeleteAction action) throws BuildException {
        if (checkSamePropertyAction(action)) {
            throw new BuildException("Delete action is applied to the Property " + action.getName() + " to which other actions have been applied.");
        }

        // Register every property named by the delete action
        Iterator iter = action.getPropertyIterator();
        actions.add(action);

        // A file-based delete registers each loaded key; iter is null only in single-name mode,
        // where the name itself is registered.
        if (iter != null) {
            while (iter.hasNext()){
                String prop = (String)iter.next();
                if  (prop != null)  {
                        properties.add(prop);  
                        deleteProps.add(prop);
                }
            }
        } else {
            properties.add(action.getName());
            deleteProps.add(action.getName());
        }
    }

    public void addConfiguredModify(ModifyAction action) throws BuildException {
        if (checkSamePropertyAction(action)) {
            throw new BuildException("Modify action is applied to the Property " + action.getName() + " to which other actions have been applied.");
        }

        actions.add(action);
        properties.add(action.getName());
    }

    // Keep track of any uncomment actions
    public void addConfiguredUncomment(UncommentAction action) throws BuildException {
        // No duplicate check here, but the name goes into both sets, so a later set, delete or
        // modify on it fails and the source file cannot append it as a new entry.
        uncommentActions.add(action);
        properties.add(action.getName());
        deleteProps.add(action.getName());
    }
    
    public void validate() throws BuildException {
        if (template == null) {
            throw new BuildException("template is a required attribute.");
        } else if (!template.getName().substring(template.getName().lastIndexOf('.') + 1).toLowerCase().equalsIgnoreCase("properties")) {
            throw new BuildException("template must be a properties file.");
        }

        if (src != null) {
            if (!src.getName().substring(src.getName().lastIndexOf('.') + 1).toLowerCase().equalsIgnoreCase("properties")) {
                throw new BuildException("src must be a properties file.");
            }
        }
    }

    public void execute() throws BuildException {
        validate();

        try {
            // Template lines are read in the platform default encoding; ISO8859-1 is used only
            // when the file.encoding property is absent.
            String defaultEncoding = System.getProperty("file.encoding", "ISO8859-1");
            List<String> templateLines = new ArrayList<String>();
            
            // Must precede addImplicitActions: it loads templateProps, which that method reads,
            // and it checks only the explicit actions registered so far.
            checkActions();
            if (src != null) {
                addImplicitActions();
            }
            
            FileInputStream fis = new FileInputStream(template);
            InputStreamReader isr = new InputStreamReader(fis, defaultEncoding);
            BufferedReader inbr = new BufferedReader(isr);

            String line = null;
            int lineNumber = 0;
            try {

            for (line = inbr.readLine(); line != null; line = inbr.readLine()) {
                ++lineNumber;
                
                try {
                    line = decodeUnicode(line);
                } catch (RuntimeException e) {
                    IOException ioe = new IOException("Unable to read file '" + template.getAbsolutePath() + "': Encoding error in line " + lineNumber);
                    ioe.initCause(e);
                    throw ioe;
                }
                
                templateLines.add(line);
            }
            } finally {
                inbr.close();
            }
            
            // Uncomment lines before any other actions
            for (MergeAction action : uncommentActions) {
                // Running these first lets later actions, which match only uncommented lines, find
                // the restored entry.
                action.apply(templateLines, needEscapedChars);
            }
            
            // Apply actions.

            for (MergeAction action : actions) {
                // Explicit actions run before implicit replace actions because addImplicitActions
                // appends to this list after registration.
                action.apply(templateLines, needEscapedChars);
            }

            // The marker line is written once, and only when at least one add action exists.
            boolean flag = true;
            for (AddAction action : addActions) {
                // Add user supplied properties process.
                if (flag) {

                    templateLines.add("### USER SUPPLIED ###");
                    flag = false;
                }
                action.apply(templateLines, needEscapedChars);

            }
            if (!output.exists()) {
                output.createNewFile();
            }

            // FileOutputStream truncates an existing output file, so the result fully replaces its
            // contents.
            FileOutputStream fos = new FileOutputStream(output);

            UnicodeOutputStreamWriter encodeOsw = new UnicodeOutputStreamWriter(fos);

            PrintWriter pw = new PrintWriter(encodeOsw);

            for (String outStr : templateLines) {
                pw.println(outStr);
            }

            // Closing the PrintWriter also closes the escaping writer and the file stream,
            // flushing the buffered lines.
            pw.close();

        } catch (IOException e) {
            throw new BuildException(e);
        }
    }

    public String decodeUnicode(String dataStr) {

        
        // IF null, blank. 
        if ( dataStr==null || dataStr.trim().length()==0 )
        	return dataStr;
        
        // Comment lines are kept unchanged
        if (dataStr.trim().charAt(0) == '#' ) {
        	return dataStr;
        }
        
        StringBuffer decodeBuffer = new StringBuffer(dataStr.length());
        
        for (int index = 0; index < dataStr.length(); index++) {
            char current = dataStr.charAt(index);
            if (current != '\\') {
                decodeBuffer.append(current);
            } else {
                // Exactly four characters after 'u' are read; if fewer remain,
                // StringIndexOutOfBoundsException is thrown, and non-hex text throws
                // NumberFormatException.
                if (index + 1 < dataStr.length() && dataStr.charAt(index + 1) == 'u') {
                    char[] tempChars = new char[4];
                    tempChars[0] = dataStr.charAt(index + 2);
                    tempChars[1] = dataStr.charAt(index + 3);
                    tempChars[2] = dataStr.charAt(index + 4);
                    tempChars[3] = dataStr.charAt(index + 5);
                    decodeBuffer.append((char) Integer.parseInt(new String(tempChars), 16));
                    // Skips the 'u' and four hex digits; the loop increment then moves past the
                    // last one.
                    index = index + 5;
                } else {
                    decodeBuffer.append('\\');
                    if (index + 1 < dataStr.length() && dataStr.charAt(index + 1) == '\\') {
                        decodeBuffer.append('\\');
                        index++;
                    }
                }
            }
        }
        
        return decodeBuffer.toString();
    }

    private boolean checkSamePropertyAction(MergeAction action) {
        // Case-sensitive exact lookup among the names registered so far.
        if (properties.contains(action.getName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the template keys into templateProps, then walks the explicit actions. Actions without
     * a name, such as file-based deletes, and actions whose key exists are kept. Deletes of
     * missing keys are dropped through the iterator, and any other action on a missing key fails
     * the build.
     */
    private void checkActions() throws BuildException {

        try {
            FileInputStream fis = new FileInputStream(template);

            try {
                templateProps.load(fis);
            } finally {
                fis.close();
            }
            
            Iterator iter = actions.iterator();
            while ( iter.hasNext()) {
                MergeAction act = (MergeAction)iter.next();
            
                if ( act.getName()==null || templateProps.containsKey(act.getName() ) ) {
                    continue;
                } 
                else if  ( act instanceof DeleteAction){
                    
                	// Deleting a non-existing property. Ignore it. Could be a missing property. 
                    iter.remove();
                    continue;
                } 
                else {
                	throw new BuildException(act.getClass().getName() + " targets a non-existing Property " + act.getName() );
                }  
            } 

            fis.close();

        } catch (IOException e) {
            throw new BuildException(e);
        }
    }

    /**
     * Loads src and turns each key into an implicit action. A key present in the template gets a
     * ReplaceAction unless an explicit action already targets it. A missing key gets an AddAction
     * unless it was deleted or uncommented. Example: a src holding a=1 and b=2, against a template
     * with only a, yields a replace for a and an add for b.
     */
    private void addImplicitActions() throws BuildException {

        try {
            FileInputStream fis = new FileInputStream(src);

            Properties props = new Properties();

            try {
                props.load(fis);
            } finally {
                fis.close();
            }

            Enumeration en = props.keys();

            while (en.hasMoreElements()) {

                String prop = (String) en.nextElement();

                if (templateProps.containsKey(prop)) {
                    // Existing template property: replace its value unless an explicit action targets it.
                	if ( !properties.contains(prop))  {
                		actions.add(new ReplaceAction(prop,(String) props.get(prop)));
                	}
                    continue;
                } else {
                	if ( !deleteProps.contains(prop) ) {
                		addActions.add(new AddAction(prop, props.getProperty(prop)));
                	}
                }
            }

            fis.close();

        } catch (IOException e) {
            throw new BuildException(e);
        }
    }

    /**
     * Writer that escapes characters above '~' as \\uXXXX sequences.
     */
    public static final class UnicodeOutputStreamWriter extends Writer {

        /**
         * Set to null by close, so later write and flush calls fail through checkStream and
         * repeated close calls do nothing.
         */
        private Writer out;

        public UnicodeOutputStreamWriter(OutputStream outStream) throws IOException {

            // Every character that reaches this writer is at most '~' or part of an escape, so
            // ISO-8859-1 encodes each as a single byte.
            out = new OutputStreamWriter(outStream, "8859_1");
        }

        public synchronized void write(char cbuf[], int off, int len) throws IOException {

            checkStream();

            for (int i = off; i < off + len; i++) {
                char ch = cbuf[i];

                if (ch > 0x7e) {
                    out.write('\\');
                    out.write('u');
                    out.write(toHex((ch >> 12) & 0xF));
                    out.write(toHex((ch >> 8) & 0xF));
                    out.write(toHex((ch >> 4) & 0xF));
                    out.write(toHex(ch & 0xF));

                } else {

                    out.write(ch);
                }
            }
        }

        public void flush() throws IOException {

            checkStream();

            out.flush();
        }

        public void close() throws IOException {

            if (null == out) {
                return;
            }

            out.close();
            out = null;
        }

        private void checkStream() throws IOException {

            if (null == out) {
                throw new IOException("The stream has been closed!");
            }
        }

        private static char toHex(int nibble) {
            return hexDigit[(nibble & 0xF)];
        }

        private static final char[] hexDigit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    }

}
