package com.ibm.wps.config.edit.regexp;

import java.util.Vector;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.apache.tools.ant.BuildException;

/**
 * Regexp on Jakarta Regexp. Substitutions take \1 .. \9 for the groups, as Ant's do.
 */
public class JakartaRegexpRegexp implements Regexp {

    private String pattern;

    public void setPattern(String pattern) throws BuildException {
        this.pattern = pattern;
    }

    public String getPattern() throws BuildException {
        return pattern;
    }

    public boolean matches(String input) throws BuildException {
        return matches(input, MATCH_DEFAULT);
    }

    public boolean matches(String input, int options) throws BuildException {
        return compile(options).match(input);
    }

    public Vector<String> getGroups(String input) throws BuildException {
        return getGroups(input, MATCH_DEFAULT);
    }

    public Vector<String> getGroups(String input, int options) throws BuildException {
        RE re = compile(options);
        if (!re.match(input)) {
            return null;
        }
        Vector<String> groups = new Vector<String>();
        for (int i = 0; i < re.getParenCount(); i++) {
            String group = re.getParen(i);
            groups.addElement(group == null ? "" : group);
        }
        return groups;
    }

    public String substitute(String input, String substitution, int options) throws BuildException {
        RE re = compile(options);
        StringBuffer result = new StringBuffer();
        int pos = 0;
        while (pos <= input.length() && re.match(input, pos)) {
            result.append(input.substring(pos, re.getParenStart(0)));
            for (int i = 0; i < substitution.length(); i++) {
                char c = substitution.charAt(i);
                if (c == '\\' && i + 1 < substitution.length() && Character.isDigit(substitution.charAt(i + 1))) {
                    String group = re.getParen(substitution.charAt(++i) - '0');
                    result.append(group == null ? "" : group);
                } else {
                    result.append(c);
                }
            }
            int end = re.getParenEnd(0);
            if (end == re.getParenStart(0)) {
                if (end < input.length()) {
                    result.append(input.charAt(end));
                }
                end++;
            }
            pos = end;
            if (RegexpUtil.hasFlag(options, REPLACE_FIRST)) {
                break;
            }
        }
        if (pos < input.length()) {
            result.append(input.substring(pos));
        }
        return result.toString();
    }

    private RE compile(int options) throws BuildException {
        int flags = RE.MATCH_NORMAL;
        if (RegexpUtil.hasFlag(options, MATCH_CASE_INSENSITIVE)) {
            flags |= RE.MATCH_CASEINDEPENDENT;
        }
        if (RegexpUtil.hasFlag(options, MATCH_MULTILINE)) {
            flags |= RE.MATCH_MULTILINE;
        }
        if (RegexpUtil.hasFlag(options, MATCH_SINGLELINE)) {
            flags |= RE.MATCH_SINGLELINE;
        }
        try {
            return new RE(pattern, flags);
        } catch (RESyntaxException e) {
            throw new BuildException(e);
        }
    }
}
