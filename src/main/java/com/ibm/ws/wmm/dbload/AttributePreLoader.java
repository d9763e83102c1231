/*
 * Command-line entry that loads a file into a database through DBLoadManager. The argument count
 * picks the form: four or five arguments give no user and password, six or seven supply them, and
 * the fifth or seventh argument sets tracing. Success exits with 0; a wrong count or any exception
 * exits with 1.
 */
package com.ibm.ws.wmm.dbload;

public class AttributePreLoader {

    public AttributePreLoader() {
    }

    /**
     * main method.
     */
    public static void main(String[] args) throws Exception {
        try {
            // check number of parameters
            int numOfParam = args.length;
            boolean traceOn = false;
            // Args are filename, dbtype, url and driver; tracing stays off.
            if (numOfParam == 4) {
                DBLoadManager aDBLoader = new DBLoadManager(args[1], args[2], args[3], traceOn);
                aDBLoader.initialize(args[0]);
            } else if (numOfParam == 5) {
                // The Boolean constructor yields true only for "true" in any letter case, so any
                // other text leaves tracing off.
                traceOn = new Boolean(args[4]).booleanValue();            
                DBLoadManager aDBLoader = new DBLoadManager(args[1], args[2], args[3], traceOn);
                aDBLoader.initialize(args[0]);
            } else if (numOfParam == 6) {
                // Adds user and password as args[4] and args[5]; tracing stays off.
                DBLoadManager aDBLoader = new DBLoadManager(args[1], args[2], args[3], args[4], args[5], traceOn);
                aDBLoader.initialize(args[0]);
            } else if (numOfParam == 7) {
                traceOn = new Boolean(args[6]).booleanValue();
                DBLoadManager aDBLoader = new DBLoadManager(args[1], args[2], args[3], args[4], args[5], traceOn);
                aDBLoader.initialize(args[0]);
            } else {
                System.out.println("Parameters: <filename> <dbtype> <url> <driver> <user> <password> <trace>");
                System.out.println("If there are no <user id> and <password>, system default user id and password will be used. ");
                System.out.println("If there are any spaces in the parameter, double quote is needed.");
                System.exit(1);
            }
            System.out.println(args[0]+" file has been successfully loaded into database!");
            System.exit(0);
        } catch (Exception e) {
            // Only the exception text is printed, with no stack trace.
            System.out.println(e.toString());
            System.exit(1);
        }
    }
}
