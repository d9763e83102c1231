/*
 * Exercises SearchExpressionParser on four fixed expressions from the console. For each expression
 * it asks for a default value for every input field found and clears the field values. It then
 * offers each defaulted field the choice of keeping the default or typing a replacement, and
 * prints the reconstructed expression.
 */
package com.ibm.wps.wpai.mediator.siebel.schema.test;

import com.ibm.wps.wpai.mediator.siebel.schema.SearchExpressionParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class TestSearchExpressionParser {

	/** One reader for every expression, so that answers piped in are not buffered away by a dropped reader. */
	private static BufferedReader stdin;

	public static void main(String[] args) throws Exception {		
		stdin = new BufferedReader(new InputStreamReader(System.in));
		String str1 = "[Foo] <> 'Open'";
		String str2 = "[An Owner] = LoginName() AND [A Status] = ?";		
		String str3 = "[Some Revenue] > ? AND [Some Revenue] < ?";
		String str4 = "[Revenue Growth Target] > ? AND [Revenue] < ?";
		testExpr(str1);
		testExpr(str2);
		testExpr(str3);
		testExpr(str4);
	}
	
	/**
	 * Answers are read line by line from the shared reader, in prompt order. Any reply other than
	 * n, in either case, keeps the default.
	 */
	private static void testExpr(String str2) throws Exception {
		System.out.println("PARSING: " + str2);
		SearchExpressionParser parser = new SearchExpressionParser(str2);
		List inputFields = parser.getInputFields();
		BufferedReader brin = stdin;
		for (int i=0;i<inputFields.size();i++){
			System.out.print("Enter Default Value For " + inputFields.get(i)+": ");
			String str = brin.readLine();
			parser.setDefaultValue((String)inputFields.get(i), str);
		}
		// Defaults are set before clearFieldValues and read back after it, so only input values
		// are entered after the clear.
		parser.clearFieldValues();
		for (int i=0;i<inputFields.size();i++){
			String fieldName = (String)inputFields.get(i);
			if (parser.getDefaultValue(fieldName) != null) {
					System.out.print("Use Default Value of " + parser.getDefaultValue(fieldName) + " for " + fieldName + "? (y/n): ");
					String str = brin.readLine();		
					if (str.equalsIgnoreCase("n")){
						System.out.print("Enter Value For " + fieldName + " (" + parser.getFieldNameNoSpaces(fieldName) + "): ");
						str = brin.readLine();						
						parser.setInputValue((String)inputFields.get(i),str);
					}
			}
		}
		String str = parser.getReconstructedExpression();
		System.out.println(str);
		System.out.println("\n");
	}

}
