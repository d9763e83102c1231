package com.ibm.wps.migration;

import com.ibm.wps.migration.util.HelperString;

import java.util.Vector;

import org.apache.tools.ant.BuildException;

public class Main
{
  /**
   * Rewrites the command line before handing it to Ant, so that targets and property definitions
   * passed as a single space-separated argument are split back into separate Ant arguments.
   */
  public static void main(String[] args)
      throws BuildException
  {
    boolean targetFound = false;
    Vector argList = new Vector();
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      if (HelperString.isEmpty(arg))
        continue;
      if (arg.equals("-logfile") || arg.equals("-find") || arg.equals("-buildfile") || arg.equals("-file")
          || arg.equals("-f") || arg.equals("-listener") || (arg.startsWith("-D") && arg.indexOf('=') < 0))
      {
//      args are of the form [-<option> <arg>]* <target>* . If arg is one of these options, the option and the
//      following element of args are both added to the list of parameters unchanged.
        argList.addElement(arg);
        if (i + 1 < args.length)
        {
          String nextArg = args[i + 1];
          argList.addElement(nextArg);
        }
        // Skips the option's value, even when the option is the last argument and no value was
        // added.
        i++;
        continue;
      }
      if (arg.startsWith("-"))
      {
        argList.addElement(arg);
        continue;
      }
//    the argument is neither an option nor an option's argument so it must be a target
      String tgts[] = HelperString.getTokens(arg, " ");
      // A null token array is treated as no tokens.
      int maxTokens = tgts == null ? 0 : tgts.length;
      for (int j = 0; j < maxTokens; j++)
      {
        if (tgts[j].startsWith("-") || tgts[j].startsWith("-D"))
        {
          argList.addElement(tgts[j]);
          continue;
        }
        if (!targetFound)
        {
          targetFound = true;
          argList.addElement(tgts[j]);
          continue;
        }
        // After the first target, a token that follows a "-D" entry is joined to it with a space,
        // so a property value containing spaces is kept whole. For example, "t -Dp=a b" gives "t"
        // and "-Dp=a b".
        String lastArg = (String)argList.elementAt(argList.size() - 1);
        if (!lastArg.startsWith("-D"))
        {
          argList.addElement(tgts[j]);
        } else
        {
          lastArg = lastArg + " " + tgts[j];
          argList.setElementAt(lastArg, argList.size() - 1);
          lastArg = (String)argList.elementAt(argList.size() - 1);
        }
      }

    }

    String parsedArgs[] = HelperString.makeStringArray(argList);
    org.apache.tools.ant.Main.main(parsedArgs);
  }
}
