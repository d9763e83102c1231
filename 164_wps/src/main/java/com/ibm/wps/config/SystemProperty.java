/*
 * Command-line tool that prints one Java system property to standard output and reports through
 * its exit code whether it was set. It exits with 0 when the property is set and with 1 when it is
 * unset, printing a default text instead. On bad arguments it prints the syntax to standard error
 * and exits with 2.
 */
package com.ibm.wps.config;

public class SystemProperty {

    public static void main(String[] args) {
        int cond=0; //0 no error, 1 value is empty, 2 error
        int exit = 0;
        if (args.length>=1) {
            String defValue = "(null)";
            String name = null;
            int argNum = 0;
            // Arguments are read left to right until the first error, and flags may come before or
            // after the name. The last of -empty and -setempty wins, so '-setempty none -empty x'
            // prints an empty line when x is unset.
            while((cond==0) && (argNum < args.length)) {
                String arg = args[argNum++];
                if (arg.startsWith("-")) {
                    if (arg.equals("-empty")) {
                        defValue = "";
                    } else if (arg.equals("-setempty")) {
                        // -setempty takes the next argument as its value; with nothing after it,
                        // the arguments are invalid.
                        if (argNum < args.length) {
                            arg = args[argNum++];
                            defValue = arg;
                        } else {
                            cond=2;
                        }
                    } else { // error: unrecognized flag
                        System.err.println("flag \"" + arg + "\" not recognized");
                        cond=2;
                    }
                } else { // must be property name
                    // A second non-flag argument is an error, so exactly one property name is
                    // accepted.
                    if (name == null) {
                        name = arg;
                    } else { // error: got property name twice
                        cond=2;
                    }
                }
            }
            if (cond == 0) {
                if (name != null) {
                    // Get and print the value of the requested System property
                    String out = System.getProperty(name);
                    if (out != null) {
                        System.out.println(out);
                    } else {
                        // For an unset property, the output is '(null)' unless a flag changed the
                        // default, and the exit code becomes 1 even though a line was printed.
                        System.out.println(defValue);
                        cond = 1;
                    }
                } else { // error: missing property name
                    cond=2;
                }
            }
        } else { // error: no parameters
            cond=2;
        }
        if (cond == 2) {
            showSyntax();
            exit = 2;
        } else if (cond == 1) {
            exit = 1;
        }
        System.exit(exit);
    }
    
    public static void showSyntax() {
        System.err.println("SystemProperty [-empty | -setempty string] property_name");
        System.err.println("where \"-empty\" means to output empty string if property not set,");
        System.err.println("      \"-setempty\" means to output the following string if property not set,");
        System.err.println("      and property_name is the name of the property name to get the valuu of.");
        System.err.println("By default, if the value does not exist, the output will be \"(null)\".");
        System.err.println("The return code is 1 if there is no value for the System property.");
    }

}
