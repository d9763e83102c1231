/*
 * Runs a command shell over one ABLE rule set that holds a single rule block driven by a predicate
 * engine. The shell reads commands from standard input and from files that LOAD stacks on
 * m_streamList. process() reads the console first, then pops stacked streams until none remain.
 * processFromStream joins backslash-continued lines into one command, dispatches on the first word
 * to consult, assert, retract, trace, clear, analyze and dump handling, and sends any other line
 * to solve() as a query. Asserted and retracted clauses are wrapped as facts in the block's
 * working memory, and any new predicate name is declared first; m_initialized ensures the rule
 * set's init() succeeds only once before queries run.
 */
package com.ibm.wps.depcheck;

import com.ibm.able.AbleEvent;
import com.ibm.able.AbleEventListener;
import com.ibm.able.AbleException;
import com.ibm.able.data.AbleGenericLiteral;
import com.ibm.able.data.AbleGenericVariable;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.able.rules.AbleInferenceEngine;
import com.ibm.able.rules.AbleParException;
import com.ibm.able.rules.AblePredicateEngine;
import com.ibm.able.rules.AblePredicateFact;
import com.ibm.able.rules.AblePredicateRule;
import com.ibm.able.rules.AbleRule;
import com.ibm.able.rules.AbleRuleBlock;
import com.ibm.able.rules.AbleRuleSet;
import com.ibm.able.rules.AbleWorkingMemory;
import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.Handler;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * Simple Prolog interpreter main class.
 * <br> 
 * </p>
 */
public class PrologInterpreter implements AbleEventListener
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** the trace level to turn tracing off. */
    public static final long TRACE_NONE   = 0L;
    /** the trace level to turn on LOW tracing. */
    public static final long TRACE_LOW    = 1099511627776L;
    /** the trace level to turn on MEDIUM tracing. */
    public static final long TRACE_MEDIUM = 2199023255552L;
    /** the trace level to turn on HIGH tracing. */
    public static final long TRACE_HIGH   = 4398046511104L; 

    // rule block used by this solver
    private static final String RULE_BLOCK_NAME = "test";

    /**
     * Shared value stored against each name in m_existingPredicateNames; only whether a key is
     * present is ever tested.
     */
    private static final Boolean BOOLEAN_TRUE = new Boolean(true);

    /**
     * The one rule set every command works on, built in the constructor with a single block under
     * RULE_BLOCK_NAME whose engine type is set to Predicate; the class never reassigns it, and
     * CLEAR only calls its clear() method.
     */
    protected PrologRuleSet m_ruleSet;
    
    /**
     * Cache of predicate names already declared in m_ruleSet, filled lazily by
     * declarePredicateIfNew from the rule set's declarations on first use and null until then;
     * after that only declarePredicateIfNew adds to it.
     */
    protected HashMap m_existingPredicateNames;

    /**
     * Stack of input streams waiting to be read, with the top at index 0; LOAD pushes onto it,
     * process() pops from it, and processFromStream checks membership to decide whether a finished
     * stream may be closed.
     */
    private ArrayList m_streamList;
    
    /**
     * Maps each InputStream to the BufferedReader wrapping it, so a stream resumed after a LOAD
     * continues from the same reader and keeps any text that reader had already buffered.
     */
    private HashMap m_readerMap = new HashMap();
    
    /**
     * Set once m_ruleSet.init() succeeds; initialize() and the query branch both test it, so after
     * a success init is not run again.
     */
    private boolean m_initialized;
    
    /**
     * False until the first consult(InputStream) starts; that call parses ARL straight into the
     * rule set, while every later call merges parsed rules into the existing block.
     */
    private boolean m_consulted;

    /**
     * process() stops popping stacked streams once this is true.
     */
    private boolean m_failure;

    /**
     * Set to true by each successful LOAD.
     */
    private boolean m_loadingMultiple;

    /**
     * Re-declares predicateNameIsBuiltIn as public, delegating to the superclass, so analyzeRules
     * can ask the rule set whether an otherwise undefined functor is built in before warning about
     * it.
     */
    static class PrologRuleSet extends AbleRuleSet
    {
        PrologRuleSet() throws AbleException
        {
            super();
        }
        PrologRuleSet(String ruleSetName) throws AbleException
        {
            super(ruleSetName);
        }
        public boolean predicateNameIsBuiltIn(String pName)
        {
            return super.predicateNameIsBuiltIn(pName);
        }
    }
    
    
    /**
     * Constructor.
     */
    protected PrologInterpreter()
    {
        // Builds the single rule set: the Script engine at set level, plus one block under
        // RULE_BLOCK_NAME whose engine type is switched to Predicate; solve() only answers queries
        // when that block's engine is an AblePredicateEngine.
        try
        {
            m_ruleSet = new PrologRuleSet();

            m_ruleSet.setName("PrologInterpreter");
            m_ruleSet.setComment("this is the PrologInterpreter ruleset");
            m_ruleSet.setInferenceEngine("Script");

            m_ruleSet.addRuleBlock(RULE_BLOCK_NAME, "void");
            AbleRuleBlock ruleBlock = m_ruleSet.getRuleBlock(RULE_BLOCK_NAME);
            ruleBlock.setEngineType("Predicate");
            
            // not initialized yet
            m_initialized = false;
            // not consulted yet
            m_consulted   = false;
            
            // Left null so that declarePredicateIfNew seeds the cache from the rule set's declared
            // predicates the first time a clause is asserted or retracted.
            m_existingPredicateNames = null;

            // must create a stream list before process() is called.
            m_streamList  = new ArrayList();
            
            // no failure, not loading from multiple streams
            m_failure     = false;
            m_loadingMultiple = false;

            // A console handler is installed with tracing at TRACE_NONE, so a later TRACE command
            // only has to raise the level through setInferenceTraceLevel.
            Handler consoleHandler = new ConsoleHandler();
            consoleHandler.setLogging(true);
            m_ruleSet.setInferenceTraceHandler( consoleHandler, TRACE_NONE);
        }
        catch (AbleException ae)
        {
            // On failure the stack trace is printed and construction still completes, keeping
            // whatever fields were set before the exception.
            ae.printStackTrace();
        }

    }

    /**
     * Prints out system of commands
     */
    public void showCommands()
    {
        // Printed to standard error, the same stream used for the prompt and for query answers.
        System.err.println("Commands are:");
        System.err.println("ASSERTA clause                           -- ad a clause to front of rules database");
        System.err.println("ASSERTZ clause                           -- ad a clause to end of rules database");
        System.err.println("CONSULT file_name                        -- load rules/facts from ARL file");
        System.err.println("LOAD file_name                           -- load commands from file");
        System.err.println("clause                                   -- resolve the given clause");
        System.err.println("FINDALL clause                           -- resolve all solutions for the given clause");
        System.err.println("CLEAR                                    -- clear out all clauses");
        System.err.println("DUMPCLAUSES                              -- dump out all facts");
        System.err.println("DUMPPREDICATES                           -- dump out all facts");
        System.err.println("TRACE NONE | LOW | MEDIUM | HIGH | DEBUG -- set trace level");
        System.err.println("ANALYZE                                  -- dump out information about rules to look for possible issues");
        System.err.println("QUIT                                     -- quit (exit) the Shell");
    }


    /**
     * Get the rule set used by this solver.
     * @return The RuleSet in use.
     */
    protected AbleRuleSet getRuleSet()
    {
        return m_ruleSet;
    }

    /**
     * Get the name of the rule block used by this solver.
     * @return The name of the RuleBlock in use.
     */
    protected String getRuleBlockName()
    {
        return RULE_BLOCK_NAME;
    }

    /**
     * Main command prompt.
     */
    private void processFromStream(InputStream inputStream)
    {

        try
        {
            // Reuse the reader from an earlier visit to this stream; a fresh BufferedReader would
            // lose any text the old one had already buffered from it.
            BufferedReader in = (BufferedReader) m_readerMap.get(inputStream);
            if (in == null) {
                in = new BufferedReader(new InputStreamReader(inputStream));
                m_readerMap.put(inputStream, in);
            }

        
            // get line separator to apply to multi-line predicates
            String nl = System.getProperties().getProperty("line.separator","\n");
        
        
        
            boolean done = false;

            while (! done) {
                // The "? " prompt appears only while reading the console, not while reading a
                // loaded file.
                if (inputStream == System.in) {
                    System.err.print("? ");
                }
                String line  = null;


                // Gathers one logical command: a physical line ending in a backslash has the
                // backslash dropped and another line is read, so "foo(a,\" followed by "b)."
                // becomes "foo(a," plus the separator plus "b).".
                StringBuffer lineBuffer = new StringBuffer();
                boolean doRead = true;


                while (doRead) {
                    doRead = false;
                    // At end of input the inner loop exits because doRead was already cleared at
                    // the top of this pass.
                    String aLine = in.readLine();

                    if (aLine == null) {
                        done = true;
                        continue;
                    }

                    if (aLine.endsWith("\\")) {
                    // wants a line continuation
                    lineBuffer.append(aLine.substring(0, aLine.length() - 1));
                    // Joined lines are separated by the platform line separator, so a clause typed
                    // across several lines keeps its line breaks when it is parsed.
                    lineBuffer.append(nl);
                    doRead = true;
                    }
                    else {
                    lineBuffer.append(aLine);
                    }
                }

                // Only end of input with nothing gathered leaves line null and ends this stream.
                // An empty line gives an empty command, which the blank-line skip below passes
                // over.
                if (! done || lineBuffer.length() > 0) {
                    line = lineBuffer.toString();
                }

                // end of file?
                if (line == null) {
                    done = true;
                    continue;
                }

                // "break" out of the command loop if the word "quit" appears.

                if (line.trim().equalsIgnoreCase("quit")) {
                    done = true;
                    continue;
                }

                // Trimmed before splitting, so leading blanks cannot make firstWord empty;
                // firstWord is the text before the first space, or the whole line if there is
                // none, so "CONSULT rules.arl" gives "CONSULT".
                line = line.trim();
                String firstWord = line;

                int spacePos = line.indexOf(" ");

                if (spacePos > 0) {
                    firstWord = line.substring(0, spacePos);
                }

                // get first 2 characters of line
                String first2 = "";

                if (line.length() > 2) {
                    first2 = line.substring(0, 2);
                }


                // skip over blank and comment lines
                if ((line.length() == 0) || line.startsWith("#")) {
                    continue;
                }

                // Any line beginning with "?" prints the help text, whatever follows it.
                if (line.startsWith("?")) {
                    showCommands();
                    continue;
                }

                // Command words match case-insensitively; the file name starts at offset 8, the
                // length of "consult " with its space, so "CONSULT x.arl" gives "x.arl".
                if (firstWord.equalsIgnoreCase("consult")) {

                    // read in a file of rules/facts.

                    boolean valid = false;

                    if (line.length() > 8) {
                        String filename = line.substring(8).trim();

                        if (filename.length() > 0) {
                            File consultFile = new File(filename);

                            // If this check fails, both the file message and the invalid-entry
                            // message are printed, because valid stays false.
                            if (consultFile.exists() && consultFile.canRead()) {
                                
                                consultFile = null;

                                valid = true;
                                // valid records only that a readable file was named; errors raised
                                // while parsing are printed inside consult(String), which returns
                                // false instead of throwing.
                                consult(filename);
                            }
                            else {
                                System.err.println("File: " + filename + " does not exist or cannot be read");
                            }
                        }
                    }

                    if (! valid) {
                        System.err.println("Invalid entry: must be CONSULT file_name");
                    }
                    continue;
                }
                
                if (firstWord.equalsIgnoreCase("load")) {

                    // switch to a different input stream
                    boolean valid = false;

                    // Offset 5 is the length of "load " with its space.
                    if (line.length()>5) {
                        String fileName = line.substring(5).trim();
                        if (fileName.length()>0) {
                            valid = true;
                            try {
                                FileInputStream newInputStream = new FileInputStream(fileName);
                                // The current stream is pushed first and the new file second, so
                                // popStream() hands back the file first. Once the file is
                                // exhausted, the interrupted stream resumes. Setting done leaves
                                // this loop without closing inputStream; process() later reads it
                                // again through the same BufferedReader. Nested LOADs stack the
                                // same way.
                                pushStream(inputStream);
                                pushStream(newInputStream);
                                m_loadingMultiple = true;
                                done = true;
                            }
                            catch (Exception e) {
                                // If the file cannot be opened, nothing is pushed and this stream
                                // keeps being read.
                                System.err.println("Error opening file " + fileName + ": " + e);
                            }
                        }
                    }

                    if (! valid) {
                        System.err.println("Invalid entry: must be LOAD file_name");
                    }

                    continue;

                }
                // ASSERT takes the same path as ASSERTZ; offset 7 skips "assert " with its space.
                if (firstWord.equalsIgnoreCase("assert"))
                {
                    // add a fact to working memory

                    boolean valid = false;

                    if (line.length() > 7)
                    {
                        String sClause = line.substring(7).trim();
                        try
                        {
                            // extractPredicateName returns the text before the first "(", so
                            // "likes(mary, wine)" gives "likes", which is declared in the rule set
                            // before the clause is parsed if it has not been seen; text with no
                            // "(" yields null and nothing is declared.
                            String predName = extractPredicateName(sClause);
                            if (predName != null)
                            {
                                declarePredicateIfNew(predName);
                            }
                            // parseIntoPredicate returns null for text that is not a predicate
                            // literal, and assertz then does nothing.
                            AblePredicate pred = parseIntoPredicate(sClause);
                            assertz(pred);
                            valid = true;
                        }
                        catch (AbleException ae)
                        {
                            System.err.println(ae);
                        }
                    }

                    if (!valid)
                    {
                        System.err.println("assert should be followed by fact to assert");
                    }
                    continue;
                }                

                // Same steps as ASSERTZ, but asserta places the fact before the existing facts in
                // working memory; offset 8 skips "asserta ".
                if (firstWord.equalsIgnoreCase("asserta"))
                {
                    // add a fact to working memory

                    boolean valid = false;

                    if (line.length() > 8)
                    {
                        String sClause = line.substring(8).trim();
                        try
                        {
                            String predName = extractPredicateName(sClause);
                            if (predName != null)
                            {
                                declarePredicateIfNew(predName);
                            }
                            AblePredicate pred = parseIntoPredicate(sClause);
                            asserta(pred);
                            valid = true;
                        }
                        catch (AbleException ae)
                        {
                            System.err.println(ae);
                        }
                    }

                    if (!valid)
                    {
                        System.err.println("asserta should be followed by fact to assert");
                    }
                    continue;
                }                

                // Offset 8 skips "assertz "; the fact is added after the existing facts in working
                // memory.
                if (firstWord.equalsIgnoreCase("assertz"))
                {
                    // add a fact to working memory

                    boolean valid = false;

                    if (line.length() > 8)
                    {
                        String sClause = line.substring(8).trim();
                        try
                        {
                            String predName = extractPredicateName(sClause);
                            if (predName != null)
                            {
                                declarePredicateIfNew(predName);
                            }
                            AblePredicate pred = parseIntoPredicate(sClause);
                            assertz(pred);
                            valid = true;
                        }
                        catch (AbleException ae)
                        {
                            System.err.println(ae);
                        }
                    }

                    if (!valid)
                    {
                        System.err.println("assertz should be followed by fact to assert");
                    }
                    continue;
                }                

                if (firstWord.equalsIgnoreCase("retractall"))
                {
                    // retract all predicates that match the given description (including a possible variable).
                    boolean valid = false;
                    if (line.length()>11)
                    {
                        String sClause = line.substring(11).trim();
                    }
                    
                    if (!valid)
                    {
                        System.err.println("retractall command not implemented  yet");
                    }
                    continue;
                }
                if (firstWord.equalsIgnoreCase("retract"))
                {
                    // retract a predicate from working memory (make sure you have the right number of variables)
                    boolean valid = false;
                    if (line.length()>8)
                    {
                        // As in the assert branches, an AbleException is printed here and
                        // processing of the current stream continues.
                        String sClause = line.substring(8).trim();
                        try
                        {
                            String predName = extractPredicateName(sClause);
                            if (predName != null)
                            {
                                declarePredicateIfNew(predName);
                            }
                            AblePredicate pred = parseIntoPredicate(sClause);
                            // A new fact is built around the parsed predicate and passed to the
                            // working memory's retract, so which stored fact goes depends on how
                            // AbleWorkingMemory matches facts.
                            retract(pred);
                            valid=true;
                        }
                        catch (AbleException ae)
                        {
                            System.err.println(ae);
                        }
                    }
                    
                    if (!valid)
                    {
                        System.err.println("retractz command not implemented  yet");
                    }
                    continue;
                }
                
                if (firstWord.equalsIgnoreCase("findall")) {

                    // find all solutions for the given predicate

                    boolean valid = false;
                    if (line.length() > 8) {
                        valid = false;
                    }

                    if (! valid) {
                        System.err.println("findall command not implemented yet");
                    }
                    continue;
                }

                // Offset 6 skips "trace "; traceLevel starts at -1, so any word other than the
                // four accepted names leaves it negative and the command is rejected, since all
                // four constants are zero or greater.
                if (firstWord.equalsIgnoreCase("trace")) {

                    // set trace level
                    boolean valid = false;

                    if (line.length() > 6) {
                        String levelString = line.substring(6).trim();
                        if (levelString.length() > 0) {

                            long traceLevel = -1;
                            if (levelString.equalsIgnoreCase("NONE")) {
                            traceLevel = TRACE_NONE;
                            }
                            else if (levelString.equalsIgnoreCase("LOW")) {
                            traceLevel = TRACE_LOW;
                            }
                            else if (levelString.equalsIgnoreCase("MEDIUM")) {
                                traceLevel = TRACE_MEDIUM;
                            }
                            else if (levelString.equalsIgnoreCase("HIGH")) {
                                traceLevel = TRACE_HIGH;
                            }

                            if (traceLevel >= 0) {
                                valid = true;
                                m_ruleSet.setInferenceTraceLevel( traceLevel);
                            }
                        }
                    }

                    if (! valid) {
                        System.err.println("Invalid entry: must be TRACE NONE | LOW | MEDIUM | HIGH");
                    }
                    continue;
                }

                // Only the rule set's clear() is called; m_initialized, m_consulted and the
                // predicate-name cache keep their values.
                if (firstWord.equalsIgnoreCase("clear")) {
                    m_ruleSet.clear();
                    continue;
                }

                if (firstWord.equalsIgnoreCase("analyze")) {
                    analyzeRules();
                    continue;
                }

                // dumpClauses flushes after each clause, so output reaches standard error even
                // though this wrapping writer is never closed.
                if (firstWord.equalsIgnoreCase("dumpclauses")) {
                    PrintWriter printWriter = new PrintWriter(System.err);
                    dumpClauses(printWriter);
                    printWriter = null;
                    continue;
                }

                if (firstWord.equalsIgnoreCase("dumppredicates")) {

                    // Lists every key of the rule set's declared-predicate table, one per line,
                    // flushing after each; nothing is printed when the table is empty.
                    Hashtable ht = m_ruleSet.getDeclaredPredicates();
                    Enumeration keys = ht.keys();
                    if (keys.hasMoreElements()) {
                    PrintWriter printWriter = new PrintWriter(System.err);
                    while (keys.hasMoreElements()) {
                        Object aKey = keys.nextElement();
                        printWriter.println(aKey);
                        printWriter.flush();
                    }
                    printWriter = null;
                    }
                    continue;
                }

                // this must be a query
                try {
                    // initialize() prints and swallows init errors; if it failed, the second check
                    // calls init() directly, so the error now throws into the catch below and the
                    // query is skipped.
                    initialize();
                    if (! m_initialized) {
                        m_ruleSet.init();
                        m_initialized = true;
                    }
                    // solve returns null when no usable answer was found (printed as false) and an
                    // empty list for an answer without bound variables (printed as true);
                    // otherwise each bound variable prints as name=value, so "likes(X, Y)" might
                    // show "X=mary, Y=wine".
                    ArrayList result = solve(line);
                    if (result != null) {
                    if (result.size() > 0) {
                        for (int index = 0; index < result.size(); index++) {
                            Object anObject = result.get(index);
                            if (anObject instanceof AbleGenericVariable) {
                                // print it out
                                if (index > 0) {
                                    System.err.print(", ");
                                }
                                AbleGenericVariable ableVar = (AbleGenericVariable) anObject;
                                System.err.print(ableVar.getName() + "=" + ableVar.getGenericValue());
                            }
                        }
                    }
                    else {
                        // no variables, so just yes/no
                        System.err.println("true");
                    }
                    System.err.println(""); 
                    }
                    else {
                        System.err.println("false");
                    }

                    if (line.endsWith(".")) {
                        line = line.substring(0, line.length() - 1);
                    }

                }
                catch (Exception e) {
                    // Any parse or engine error is printed, and the loop moves on to the next
                    // command of the same stream.
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e) {
        // A read error ends the reading of this stream; the finally block still decides whether to
        // close it.
        e.printStackTrace();
        }
        finally {
            // A stream still on the stack was pushed by LOAD to be resumed, so it and its reader
            // stay open. Otherwise the reader mapping is dropped and the stream is closed, except
            // System.in, which stays open.
            if (! m_streamList.contains(inputStream)) {
                m_readerMap.remove(inputStream);
                if (inputStream != System.in) {
                    try {
                        inputStream.close();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Basic command processing loop.
     */
    protected void process()
    {
        // The console is read first. Each LOAD ends that pass with the file above the interrupted
        // stream, so this loop reads the file, then pops and resumes the interrupted stream, until
        // popStream returns null. QUIT inside a loaded file therefore ends only that file.
        boolean done = false;
        processFromStream(System.in);
        while(! done)
        {
            done = true;
            if (! m_failure)
            {
                InputStream inputStream = popStream();
                if (inputStream != null)
                {
                    done = false;
                    processFromStream(inputStream);
                }
            }
        }
    }
    
    private void pushStream(InputStream aStream)
    {
        m_streamList.add(0,aStream);
    }
    
    private InputStream popStream()
    {
        InputStream result = null;
        if (m_streamList.size()>0)
        {
            // Returns null once the stack is empty, which is what ends the loop in process().
            result = (InputStream) m_streamList.remove(0);
        }
        return result;
    }
        
        
    /**
     * Given a predicate text, attempt to solve it.
     * @param  aTextPredicate The predicate to attempt.
     * @return the bound variables resulting from the solution to the predicate (if any), otherwise null.
     */
    public ArrayList solve(String aTextPredicate) throws AbleException
    {
        ArrayList result = null;
        // The trailing period is optional and only one is stripped: "likes(X, wine)." and
        // "likes(X, wine)" are parsed alike.
        if (aTextPredicate.endsWith(".")) {
            aTextPredicate = aTextPredicate.substring(0, aTextPredicate.length() - 1);
        }
        AblePredicate predicate = parseIntoPredicate(aTextPredicate);
        // Text that does not parse to a predicate literal gives null, which the shell reports as
        // false.
        if (predicate != null)
        {
            result = solve(predicate);
        }
        return result;
    }

    /**
     * Given a predicate object, attempt to solve it.
     * @param  predicate The predicate to attempt to solve.
     * @return the bound variables resulting from the solution to the predicate (if any), otherwise null.
     */
    protected ArrayList solve(AblePredicate predicate) throws AbleException
    {
        ArrayList result = null;

        // The goal is handed to the block as its "Goal" control parameter, then the block is
        // invoked and the engine's solution list is read afterwards.
        AbleRuleBlock ruleBlock = m_ruleSet.getRuleBlock(RULE_BLOCK_NAME);
        AbleInferenceEngine inferenceEngine = ruleBlock.getInferenceEngine();
        // If the block's engine is not a predicate engine, or predicate is null, null is returned
        // without invoking anything.
        if ((inferenceEngine instanceof AblePredicateEngine) && (predicate != null))
        {
            m_ruleSet.setControlParameter(RULE_BLOCK_NAME, "Goal",predicate);
            m_ruleSet.invokeRuleBlock(RULE_BLOCK_NAME);
            ((AblePredicateEngine) inferenceEngine).getPredicateQuery();

            // Only the first solution is examined: it must be a Vector whose first element is an
            // AblePredicate, and that predicate's bound variables are copied in order; any other
            // shape yields null.
            Vector solutionList = ((AblePredicateEngine) inferenceEngine).getSolutionList();
            if (solutionList.size()>0)
            {
                Object solution1 = solutionList.elementAt(0);
                if (solution1 instanceof Vector)
                {
                    Vector innerList = (Vector) solution1;
                    if (innerList.size()>0)
                    {
                        Object objResult = innerList.elementAt(0);
                        if (objResult instanceof AblePredicate)
                        {
                            // An answer with no bound variables still yields an empty, non-null
                            // list, which the shell prints as true rather than false.
                            result = new ArrayList();
                            Vector vars = ((AblePredicate)objResult).getBoundVariables();
                            for (int index=0; index<vars.size(); index++)
                            {
                                result.add(vars.elementAt(index));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
    

    /**
     * Set the trace level.
     * @param traceLevel The trace level to use. Options are:
     * <ul>
     * <li> <b>TRACE_NONE</b> - for no tracing.
     * <li> <b>TRACE_LOW</b> - for low level tracing.
     * <li> <b>TRACE_MEDIUM</b> - for medium level tracing.
     * <li> <b>TRACE_HIGH</b> - for high level tracing.
     * </ul>
     */
    protected void setTraceLevel(long traceLevel)
    {
        // Values other than the four trace constants are ignored without any message.
        if ((traceLevel == TRACE_NONE) ||
            (traceLevel == TRACE_LOW) ||
            (traceLevel == TRACE_MEDIUM) ||
            (traceLevel == TRACE_HIGH))
        {
            m_ruleSet.setInferenceTraceLevel(traceLevel);
        }
    }
    
    /**
     * Read in a file of rules/facts.
     * @param fileName The name of the file to consult.
     */
    public boolean consult(String fileName)
    {
        // Returns false for an empty name, a missing or unreadable file, or any exception while
        // reading or parsing; the file stream is closed in the finally block even when parsing
        // throws.
        boolean result = false;
        if (fileName.length() > 0) {
            File consultFile = new File(fileName);

            if (consultFile.exists() && consultFile.canRead()) {                
                try
                {
                    FileInputStream fileInputStream = new FileInputStream(consultFile);
                    try
                    {
                        result = consult(fileInputStream);
                    }
                    finally
                    {
                        fileInputStream.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else {
                System.err.println("File: " + fileName + " does not exist or cannot be read");
            }
        }
        return result;
    }


    /**
     * Dumps out clauses (rules and facts) in the working memory to a Writer in ARL format.
     * @param   writer   The Writer to write to.
     */
    public void dumpClauses(Writer writer)
    {
        PrintWriter printWriter = null;
        // A PrintWriter passed in is used as is; any other Writer is wrapped in a new PrintWriter.
        if (writer instanceof PrintWriter) {
            printWriter = (PrintWriter) writer;
        }
        else {
            printWriter = new PrintWriter(writer);
        }
        if (printWriter != null)
        {
            AbleRuleBlock aRuleBlock = m_ruleSet.getRuleBlock(RULE_BLOCK_NAME);
            // Only the block's predicate rules are printed, each through its toString, with a
            // flush after every line so text reaches a wrapped writer that is never closed here.
            Vector ruleList = aRuleBlock.getPredicateRules();
            for (int index=0; index<ruleList.size(); index++)
            {
                Object aRule = ruleList.elementAt(index);
                printWriter.println(aRule);
                printWriter.flush();
            }
        }            
    }


    /**
     * Read in a stream of rules/facts.
     * @param inputStream The InputStream to consult.
     */
    public boolean consult(InputStream inputStream) throws AbleException
    {
        boolean result = false;
        // m_consulted is set before parsing, so even a first consult that throws sends every later
        // call down the merge path. The DataInputStream wraps the caller's stream and is not
        // closed here; the caller keeps ownership.
        if (! m_consulted) {
            m_consulted = true;
            m_ruleSet.parseFromARL(new DataInputStream(inputStream));
            initialize();
            result = true;
        }
        else {
            // read the whole stream into a String
            String sourceString = loadFromReader(new InputStreamReader(inputStream));
            AbleRuleBlock ruleBlock = m_ruleSet.getRuleBlock(RULE_BLOCK_NAME);
            AbleRuleBlock newRuleBlock = m_ruleSet.parseConsultRuleBlockFromARL(sourceString);
            // move all the rules over and really consult them.
            AbleWorkingMemory workingMemory = m_ruleSet.getWorkingMemory(RULE_BLOCK_NAME);

            // Each new rule is removed from the rule set, added to the shared block and asserted
            // into that block's working memory; the temporary parsed block is then removed by
            // name.
            Vector newPredRules = newRuleBlock.getRules();
            for (int index=0; index<newPredRules.size(); index++) {
                    AbleRule aRule = (AbleRule) newPredRules.get(index);
                    m_ruleSet.removeRule(aRule);
                    m_ruleSet.addRule(ruleBlock, aRule);
                    workingMemory.assertz(aRule);
                }
                m_ruleSet.removeRuleBlock(newRuleBlock.getName());
                result = true;
            }
        return result;
    }

    /**
     * Look in the rules from the most recent consult for potential issues.
     */
    protected void analyzeRules()
    {
        // Builds two maps from functor to the distinct arities seen: predMap from fact assertions
        // and rule consequents, which are the definitions, and antMap from predicate antecedents
        // of rules, which are the references.
        AbleRuleBlock ruleBlock = m_ruleSet.getRuleBlock(RULE_BLOCK_NAME);
        Vector predRules = ruleBlock.getRules();
        if (predRules != null)
        {
            HashMap predMap = new HashMap();
            HashMap antMap = new HashMap();
            // Look through all rules to keep track of all predicates found 
            // and the arities used for them
            for (int index=0; index<predRules.size(); index++)
            {
                AbleRule aRule = (AbleRule) predRules.get(index);

                // map from functor to ArrayList of Integers (individual arities)

                if (aRule instanceof AblePredicateFact)
                {
                    // this is a fact
                    AblePredicateFact predicateFact = (AblePredicateFact) aRule;
                    AblePredicate assertion = predicateFact.getAssertion();
                    if (assertion != null)
                    {
                        String functor = assertion.getFunctor();
                        int arity = assertion.getArity();
                        Integer arityInt = new Integer(arity);

                        // Each functor keeps a list of distinct arities in first-seen order;
                        // indexOf compares with Integer.equals, so an arity repeated across
                        // clauses is stored once.
                        ArrayList arityList = (ArrayList)predMap.get(functor);
                        if (arityList == null)
                        {
                            // first time we've seen this functor
                            arityList = new ArrayList();
                            arityList.add(arityInt);
                            predMap.put(functor, arityList);
                        }
                        else
                        {
                            // check if we've see this arity
                            if (arityList.indexOf(arityInt)<0)
                            {
                                // first time for this arity
                                arityList.add(arityInt);
                            }
                        }
                    }
                    else
                    {
                        System.err.println("Assertion for " + aRule + " is (null)!");
                    }
                }
                else if (aRule instanceof AblePredicateRule)
                {
                    AblePredicateRule predicateRule = (AblePredicateRule) aRule;
                    AblePredicate consequent = predicateRule.getConsequent();
                    if (consequent != null)
                    {
                        String functor = consequent.getFunctor();
                        int arity = consequent.getArity();
                        Integer arityInt = new Integer(arity);

                        ArrayList arityList = (ArrayList)predMap.get(functor);
                        if (arityList == null)
                        {
                            // first time we've seen this functor
                            arityList = new ArrayList();
                            arityList.add(arityInt);
                            predMap.put(functor, arityList);
                        }
                        else
                        {
                            // check if we've see this arity
                            if (arityList.indexOf(arityInt)<0)
                            {
                                // first time for this arity
                                arityList.add(arityInt);
                            }
                        }
                    }
                    else
                    {
                        System.out.println("Consequent for " + aRule + " is (null)!");
                    }
                    // now check antecedents
                    Vector antecedents = predicateRule.getAntecedents();
                    // Only antecedents that are AblePredicate objects are recorded; other
                    // antecedent kinds are skipped.
                    if (antecedents != null)
                    {
                        for (int aindex=0; aindex<antecedents.size(); aindex++)
                        {
                            Object anObject = antecedents.get(aindex);
                            if (anObject instanceof AblePredicate)
                            {
                                AblePredicate aPredicate = (AblePredicate) anObject;
                                String functor = aPredicate.getFunctor();
                                int arity = aPredicate.getArity();
                                Integer arityInt = new Integer(arity);

                                ArrayList arityList = (ArrayList)antMap.get(functor);
                                if (arityList == null)
                                {
                                    // first time we've seen this functor
                                    arityList = new ArrayList();
                                    arityList.add(arityInt);
                                    antMap.put(functor, arityList);
                                }
                                else
                                {
                                    // check if we've see this arity
                                    if (arityList.indexOf(arityInt)<0)
                                    {
                                        // first time for this arity
                                        arityList.add(arityInt);
                                    }
                                }
                            }
                        }
                    }
                }            
            }
            // For a referenced functor that is defined, each referenced arity with no definition
            // is reported, for example a body using parent/3 when only parent/2 clauses exist; for
            // a functor that is not defined and not built in, one warning names it.
            Iterator keyIterator = antMap.keySet().iterator();
            while (keyIterator.hasNext())
            {
                String aFunctor = (String)keyIterator.next();
                ArrayList arityList = (ArrayList) antMap.get(aFunctor);
                if (arityList != null)
                {
                    ArrayList predArityList = (ArrayList)predMap.get(aFunctor);
                    if (predArityList != null)
                    {
                        for (int index=0; index<arityList.size(); index++)
                        {
                            Integer arityInt = (Integer) arityList.get(index);
                            if (predArityList.indexOf(arityInt)<0)
                            {
                                System.out.println("Warning: references found to "
                                                            + aFunctor + "/" + arityInt +
                                                            " but no such rule found!" +
                                                            " (Maybe asserted?)");
                            }
                        }
                    }
                    else
                    {
                        // didn't find any predicates by this name. Is it built-in?
                        if (! m_ruleSet.predicateNameIsBuiltIn(aFunctor))
                        {
                            System.out.println("Warning: references to rules with functor " + aFunctor +
                                                        " but no such rules found!" +
                                                        " (Maybe asserted?)");
                        }
                    }
                }
            }
            // now check all the predicates for multiple arities
            keyIterator = predMap.keySet().iterator();
            // A functor defined with more than one arity is listed with all of them in first-seen
            // order, for example "Check rules with multiple arities: p/1, p/2".
            while (keyIterator.hasNext())
            {
                String aFunctor = (String)keyIterator.next();
                ArrayList arityList = (ArrayList) predMap.get(aFunctor);
                if ((arityList != null) && (arityList.size() > 1))
                {
                    // Check rules with multiple arities
                    System.out.print("Check rules with multiple arities: ");
                    for (int index=0; index<arityList.size(); index++)
                    {
                        if (index>0)
                        {
                            System.out.print(", ");
                        }
                        System.out.print(aFunctor);
                        System.out.print("/");
                        System.out.print(arityList.get(index));
                    }
                    System.out.println("");
                }
            }
        }
    }

    /**
     * Given an ARL clause, parse it and return an AblePredicate object representing it.
     * @param text The String representing the predicate.
     * @return an AblePredicate object represting the text.
     */
    protected AblePredicate parseIntoPredicate(String text) throws AbleException
    {
        AblePredicate predicate = null;

        // The text is parsed as an ARL expression; only a generic literal whose value is an
        // AblePredicate is accepted, and any other result returns null rather than throwing.
        AbleRd rd = m_ruleSet.parseExpressionFromARL(text);
        if (rd instanceof AbleGenericLiteral) {
            Object genericObject = ((AbleGenericLiteral) rd).getGenericValue();
            if (genericObject instanceof AblePredicate) {
                predicate = (AblePredicate) genericObject;
            }
        }
        return predicate;
    }

    /**
     * Assert an AblePredicate fact into working memory (at the beginning of what's there).
     * @param  pred  The AblePredicate to add to working memory.
     */
    protected void asserta(AblePredicate pred) throws AbleException
    {
        if (pred != null)
        {
            // Wraps the predicate in a new fact with an empty name, bound to m_ruleSet, and puts
            // it at the front of the block's working memory; a null predicate or missing working
            // memory makes this a no-op.
            AbleWorkingMemory wm = m_ruleSet.getWorkingMemory(RULE_BLOCK_NAME);
            if (wm != null)
            {
                wm.asserta(new AblePredicateFact("", pred, m_ruleSet));
            }
        }
        return;
    }
    
    
    /**
     * Assert an AblePredicate fact into working memory (at the end of what's there).
     * @param  pred  The AblePredicate to add to working memory.
     */
    protected void assertz(AblePredicate pred) throws AbleException
    {
        if (pred != null)
        {
            // Same wrapping as asserta, but the fact goes at the end of working memory; null input
            // is likewise a no-op.
            AbleWorkingMemory wm = m_ruleSet.getWorkingMemory(RULE_BLOCK_NAME);
            if (wm != null)
            {
                wm.assertz(new AblePredicateFact("", pred, m_ruleSet));
            }
        }
        return;
    }
    
    
    /**
     * Retract an AblePredicate fact from working memory
     * (removing the first instance of it).
     * @param  pred  The AblePredicate to remove from working memory.
     */
    protected void retract(AblePredicate pred) throws AbleException
    {
        if (pred != null)
        {
            // The fact built here is new, so removal relies on working memory finding a matching
            // stored fact; null input is a no-op.
            AbleWorkingMemory wm = m_ruleSet.getWorkingMemory(RULE_BLOCK_NAME);
            if (wm != null)
            {
                wm.retract(new AblePredicateFact("", pred, m_ruleSet));
            }
        }
        return;
    }
    
    
    /**
     * Runs m_ruleSet.init() until it succeeds once. Parse errors print only their message and
     * other ABLE errors a stack trace; in both cases m_initialized stays false, so the next call
     * tries again.
     */
    private void initialize() {
        if (! m_initialized) {
            try {
                m_ruleSet.init();
                m_initialized = true;
            }
            catch (AbleParException ape) {
                System.err.println(ape);
            }
            catch (AbleException ae) {
                ae.printStackTrace();
            }
        }
    }

    /**
     * Load in text from a Reader into String.
     * @param inReader The Reader to read from.
     * @return the String with the contents.
     */
    protected String loadFromReader(Reader inReader)
    {
        String result = null;
        try {
            BufferedReader in = new BufferedReader(inReader);
            StringBuffer sb = new StringBuffer();
            boolean done = false;



            while (! done) {
                String aLine = in.readLine();

                if (aLine == null) {
                    done = true;
                    continue;
                }

                // Each line is trimmed and ended with "\n" whatever the platform separator, so
                // leading indentation is lost.
                aLine = aLine.trim();
                sb.append(aLine);
                sb.append("\n");
            }

            

            result = sb.toString();

        }
        catch (Exception e) {
            // On a read error the exception is printed and null is returned, and the text gathered
            // so far is dropped.
            e.printStackTrace();
        }
        return result;
    }


    private void declarePredicateIfNew(String ruleName)
    {
        try
        {
            // On first use, the cache is seeded with every name the rule set has already declared,
            // so those names are not declared a second time.
            if (m_existingPredicateNames == null)
            {
                m_existingPredicateNames = new HashMap();

                Hashtable ht = m_ruleSet.getDeclaredPredicates();
                // remember all predicates already declared
                Enumeration keys = ht.keys();
                if (keys.hasMoreElements())
                {
                    PrintWriter printWriter = new PrintWriter(System.err);
                    while (keys.hasMoreElements())
                    {
                        String aKey = (String) keys.nextElement();
                        m_existingPredicateNames.put(aKey,BOOLEAN_TRUE);
                    }
                    printWriter = null;
                }
            }
            // The name is cached before declarePredicate runs, so if the declaration fails the
            // name still counts as known and is not tried again.
            if (m_existingPredicateNames.get(ruleName) == null)
            {
                m_existingPredicateNames.put(ruleName,BOOLEAN_TRUE);
                m_ruleSet.declarePredicate(ruleName);
            }
        }
        catch (AbleParException ape) {
            System.err.println(ape);
        }
    } 

    
    private String extractPredicateName(String predicateText)
    {
        String ruleName = null;
        // A leading ": " is dropped first, so ": likes(X)" gives "likes"; the result is not
        // trimmed, so "likes (a)" gives "likes " with the space.
        predicateText = predicateText.trim();
        if (predicateText.startsWith(": "))
        {
            predicateText = predicateText.substring(2).trim();
        }
        int parenPos = predicateText.indexOf("(");
        // A "(" at position 0 or no "(" at all gives null, as for "(a)" or "foo".
        if (parenPos > 0)
        {
            ruleName = predicateText.substring(0,parenPos);
        }
        return ruleName;
    }


    /**
     * AbleEventListener interface member.
     * @param e The AbleEvent to process.
     */
    public void handleAbleEvent(AbleEvent e)
    {
        // Only events whose id is 2 are printed; all others are ignored.
        if (e.getId() == 2)
        {
            System.out.println("received AbleEvent " + e);
        }
     }
    
     public void processAbleEvent(AbleEvent e)
    {
        // Prints every event it receives, without filtering.
        System.out.println("received AbleEvent " + e);
     }
    
   
    /**
     * Main method.
     * @param args Array of command arguments.
     */
    public static void main(String[] args)
    {
        // The constructor is protected, so the shell is created here; process() returns when
        // console input ends or QUIT is entered at the console with no stacked streams left.
        PrologInterpreter shell = new PrologInterpreter();    
    
        shell.process();
    }
} // end class PrologInterpreter
