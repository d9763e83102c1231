/*
 * Sets the project property "shortusername" from the username attribute, cutting a
 * distinguished-name style value down to its first attribute value.
 */
package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class GetShortUserName extends Task
{
    private String username = "";

    public void setUsername(String text)
    {
       username = text;
    }

    public void execute() throws BuildException
    {
        // Blank or whitespace-only input fails the build instead of producing an empty property.
        if( null==username || username.trim().equals("") )
            throw new BuildException(this.getClass().toString() +" ERROR: invalid input. \"username\" property cannot be empty or null.");
        // We have everything we need
        else
        {
            getProject().setProperty("shortusername", getShortUsername(username));
        }
    }

    private String getShortUsername(String theUserName){
        String temp = theUserName;
        // Returns the text between the first '=' and the first ','. For example,
        // "uid=wpsadmin,o=default" gives "wpsadmin". Input with no '=', or with its first ','
        // before its first '=', such as "a,b=c", is returned unchanged.
        if(theUserName.indexOf("=") > -1) {
            if(theUserName.indexOf(",") > theUserName.indexOf("=")) {
                temp = theUserName.substring(theUserName.indexOf("=") + 1, theUserName
                                .indexOf(","));
            }
        }
        return temp;
    }
}
