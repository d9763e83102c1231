package com.ibm.wps.config;

/**
 * Utility program to fetch and output the value of a given System property
 */
public class SystemProperty
{
    
    /**
     * Input parameters are an optional empty string and the name of the System
     * property, for example "java.version".
     * The output is the value of the property, or the empty value if the
     * property is not set.
     * The return code is 0 if the property exists, 1 if the property does not
     * exist, and 2 if input is incorrect!
     */
    public static void main( String[] args )
    {
        int rc = 0;
        boolean failure = false;
        // With no arguments, only the syntax is shown, and the exit code is 2.
        if (args.length < 1)
            failure = true;
        else
        {
            String propertyName = null;
            String emptyValue = "(null)";
            int argCount = 0;
            // Flags and the name may come in any order. When -empty and -setempty both appear, the
            // later one sets the output value.
            while ( !failure && argCount < args.length)
            {
                String anArg = args[argCount++];
                if (anArg.startsWith("-"))
                {
                    if (anArg.equals("-empty"))
                    {
                        emptyValue = "";
                    }
                    else if (anArg.equals("-setempty"))
                    {
                        // -setempty always takes the next argument as its value, even one starting
                        // with '-'. With no next argument, the input is an error.
                        if (argCount < args.length)
                            emptyValue = args[argCount++];
                        else
                            failure = true;
                    }
                    else
                    {
                        System.err.println("flag \"" + anArg + "\" not recognized");
                        failure = true;
                    }
                }
                else if (propertyName == null)
                    propertyName = anArg;
                else
                    failure = true;
            }
            if (!failure && propertyName == null)
                failure = true;
            if (!failure)
            {
                String value = System.getProperty(propertyName);
                if (null != value)
                    System.out.println(value);
                else
                {
                    System.out.println(emptyValue);
                    // An unset property still prints the empty value, for example "(null)", but
                    // exits with 1.
                    rc = 1;
                }
            }
        }
        // Any input error prints the syntax on stderr and forces exit code 2.
        if (failure)
        {
            showSyntax();
            rc = 2;
        }
        System.exit(rc);
    }

    public static void showSyntax()
    {
        System.err.println("SystemProperty [-empty | -setempty string] property_name");
        System.err.println("where \"-empty\" means to output empty string if property not set,");
        System.err.println("      \"-setempty\" means to output the following string if property not set,");
        System.err.println("      and property_name is the name of the property name to get the valuu of.");
        System.err.println("By default, if the value does not exist, the output will be \"(null)\".");
        System.err.println("The return code is 1 if there is no value for the System property.");
    }

}
