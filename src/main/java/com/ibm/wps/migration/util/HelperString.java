package com.ibm.wps.migration.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * String helpers of the migration tasks: tokens, lists of names and file paths.
 */
public class HelperString
{
    private HelperString()
    {
    }

    public static boolean isEmpty(String value)
    {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isEmpty(Object[] values)
    {
        return values == null || values.length == 0;
    }

    /** Splits value at any of the delimiter characters; null when value is null. */
    public static String[] getTokens(String value, String delimiters)
    {
        if (value == null)
            return null;
        StringTokenizer tokenizer = new StringTokenizer(value, delimiters);
        String[] tokens = new String[tokenizer.countTokens()];
        for (int i = 0; i < tokens.length; i++)
            tokens[i] = tokenizer.nextToken();
        return tokens;
    }

    /** Joins the values with the separator. */
    public static String setTokens(String[] values, String separator)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; values != null && i < values.length; i++)
        {
            if (i > 0)
                buffer.append(separator);
            buffer.append(values[i]);
        }
        return buffer.toString();
    }

    public static String getFirstToken(String value, String delimiters)
    {
        String[] tokens = getTokens(value, delimiters);
        return isEmpty(tokens) ? null : tokens[0];
    }

    public static String getLastToken(String value, String delimiters)
    {
        String[] tokens = getTokens(value, delimiters);
        return isEmpty(tokens) ? null : tokens[tokens.length - 1];
    }

    public static String[] makeStringArray(List values)
    {
        return (String[])values.toArray(new String[values.size()]);
    }

    /** The keys of the map as strings; null when there is no map. */
    public static String[] keys(Map map)
    {
        if (map == null)
            return null;
        String[] keys = new String[map.size()];
        int i = 0;
        for (Object key : map.keySet())
            keys[i++] = String.valueOf(key);
        return keys;
    }

    /** The index of value in values, or -1. */
    public static int find(String[] values, String value, boolean caseSensitive)
    {
        for (int i = 0; values != null && value != null && i < values.length; i++)
        {
            if (caseSensitive ? value.equals(values[i]) : value.equalsIgnoreCase(values[i]))
                return i;
        }
        return -1;
    }

    /** The index of the first pattern that matches value, where '*' in a pattern stands for any text, or -1. */
    public static int findWithWildCard(String[] patterns, String value, boolean caseSensitive)
    {
        for (int i = 0; patterns != null && value != null && i < patterns.length; i++)
        {
            if (patterns[i] == null)
                continue;
            String pattern = caseSensitive ? patterns[i] : patterns[i].toLowerCase();
            String text = caseSensitive ? value : value.toLowerCase();
            StringBuffer regex = new StringBuffer();
            StringTokenizer parts = new StringTokenizer(pattern, "*", true);
            while (parts.hasMoreTokens())
            {
                String part = parts.nextToken();
                regex.append(part.equals("*") ? ".*" : java.util.regex.Pattern.quote(part));
            }
            if (text.matches(regex.toString()))
                return i;
        }
        return -1;
    }

    public static String[] add(String[] first, String[] second)
    {
        if (first == null)
            return second;
        if (second == null)
            return first;
        String[] all = new String[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    public static void sort(String[] values)
    {
        Arrays.sort(values);
    }

    public static String format(Date date, String pattern)
    {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The time from start to end, both in the given date pattern, as hours:minutes:seconds. */
    public static String timeDifference(String start, String end, String pattern)
    {
        try
        {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return seconds / 3600 + ":" + pad(seconds / 60 % 60) + ":" + pad(seconds % 60);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    private static String pad(long value)
    {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static int lastSeparator(String path)
    {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /** The name after the last path separator; null when path is null. */
    public static String getFileName(String path)
    {
        return path == null ? null : path.substring(lastSeparator(path) + 1);
    }

    /** The file name of path placed under the new directory. */
    public static String replacePath(String path, String newDirectory)
    {
        if (path == null || newDirectory == null)
            return null;
        String fileName = getFileName(path);
        if (newDirectory.endsWith("/") || newDirectory.endsWith("\\"))
            return newDirectory + fileName;
        return newDirectory + "/" + fileName;
    }

    /** path with its file name replaced by newFileName. */
    public static String replaceFileName(String path, String newFileName)
    {
        return path.substring(0, lastSeparator(path) + 1) + newFileName;
    }
}
