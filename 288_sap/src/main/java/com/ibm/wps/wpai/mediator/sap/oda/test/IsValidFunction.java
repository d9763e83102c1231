/*
 * Command-line check of function name validation: the discovery agent reports whether a name is
 * valid, and the result is printed with the call's elapsed milliseconds.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

public class IsValidFunction extends ODATest {

  public IsValidFunction(String propsFile) throws Exception {
    super(propsFile);
  }

  public void run(String funcName) throws Exception {
    long before = System.currentTimeMillis();
    boolean valid = sda.isValidFunction(funcName);
    long after = System.currentTimeMillis();

    System.out.println("Valid = " + valid + " in Time = " + (after-before));
  }

  public static void main(String args[]) throws Exception {
    if (args.length != 2) {
      System.out.println(args.length);
      System.out.println("IsValidFunction <conn_props_file> <function_name>");
      System.exit(1);
    }

    String propsFile = args[0];
    String funcName = args[1];

    IsValidFunction lbo = new IsValidFunction(propsFile);
    lbo.run(funcName);
    // This produces a second output line for the same name with "ss" appended, so ABC is checked
    // and then ABCss.
    lbo.run(funcName+"ss");
  }

}
