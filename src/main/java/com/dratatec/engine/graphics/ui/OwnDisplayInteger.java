/*
 * An integer of any size, kept as a decimal string holding the real value minus a random offset.
 * The offset is shared by all instances and drawn once when the class loads. Every read adds the
 * offset back. Every arithmetic method builds the real result and passes it through the
 * constructor, which subtracts the offset again. The formatting methods turn the real value into
 * grouped digits or a shortened form with a magnitude suffix.
 */
package com.dratatec.engine.graphics.ui;

import com.dratatec.engine.OwnUtilities;

import java.math.BigInteger;

public class OwnDisplayInteger implements Comparable {
	
	public static char thousandsSeparator = ','; 
	public static char decimalSeparator = '.'; 
	
	/**
	 * One suffix per group of three digits beyond the first: index 0 covers four to six digits,
	 * and index 5 covers sixteen or more, with extra digits staying in the leading part.
	 */
	public static String[] suffixes = {
		"K",
		"M",
		"B",
		"T",
		"Q",
		"Qt",
	};
	
	/**
	 * Decimal string of the stored, offset value. The constructor and the arithmetic methods throw
	 * NumberFormatException when given a non-integer string.
	 */
	private String value;
	
	private static int obfuscationKey = OwnUtilities.getInstance().randomInt(239, 413);
	
	private BigInteger toBigInteger() {
		return new BigInteger(value).add(BigInteger.valueOf(obfuscationKey));
	}
	
	public int compareValues(OwnDisplayInteger rhs) {
		BigInteger lhs = toBigInteger();
		return lhs.compareTo(rhs.toBigInteger());
	}
	
	@Override
	public int compareTo(Object another) {
		return compareValues((OwnDisplayInteger) another);
	}

	public OwnDisplayInteger(String value) {
		BigInteger bi = new BigInteger(value);
		bi = bi.subtract(BigInteger.valueOf(obfuscationKey));
		this.value = bi.toString();
	}
	
	public String toFormattedString(int numDistinctDigits) {
		String resultString = new BigInteger(value).add(BigInteger.valueOf(obfuscationKey)).toString();//actual value
		return shorten(resultString, numDistinctDigits);
	}
	
	public String toGroupedString() {
		return addSeparators(
				new BigInteger(value).add(BigInteger.valueOf(obfuscationKey)).toString()
				);
	}
	
	public OwnDisplayInteger add(String other) {
		// Adding the offset back to the stored value plus the operand gives the real sum, which
		// the constructor then stores offset again.
		BigInteger result = new BigInteger(value).add(new BigInteger(other)).add(BigInteger.valueOf(obfuscationKey));
		return new OwnDisplayInteger(result.toString());
	}
	
	public OwnDisplayInteger substract(String other) {
		BigInteger result = new BigInteger(value).subtract(new BigInteger(other)).add(BigInteger.valueOf(obfuscationKey));
		return new OwnDisplayInteger(result.toString());
	}
	
	public OwnDisplayInteger multiply(String other) {
		// The offset is added before multiplying, so the real value is scaled rather than the
		// stored one. divide works the same way, truncating toward zero and throwing
		// ArithmeticException on a zero divisor.
		BigInteger result = new BigInteger(value).add(BigInteger.valueOf(obfuscationKey)).multiply(new BigInteger(other));
		return new OwnDisplayInteger(result.toString());
	}
	
	public OwnDisplayInteger divide(String other) {
		BigInteger result = new BigInteger(value).add(BigInteger.valueOf(obfuscationKey)).divide(new BigInteger(other));
		return new OwnDisplayInteger(result.toString());
	}
	
	//puts in separators for thousands
	private static String addSeparators(String resultString) {
		
		int digitCounter = 0;
		String finalString = "";
		// Walks right to left, inserting a separator before every fourth digit: "1234567" becomes
		// "1,234,567".
		for (int i = resultString.length() - 1; i >= 0; i--) {
			if (digitCounter == 3) {
				digitCounter = 0;
				finalString = thousandsSeparator + finalString;
			}
			
			finalString = resultString.charAt(i) + finalString;
			digitCounter ++;
		}
		
		return finalString;
	}
	
	private static String shorten(String value, int numDistinctDigits) {
		int decimalDigits = value.length();
		
		int suffixIdx = -1;
		
		// Each group of three moves off the leading part and adds a suffix step: 7 digits leave 1
		// leading digit with suffix index 1, "M".
		while (decimalDigits > 3) {
			decimalDigits -= 3;
			suffixIdx ++;
		}
		
		// Past the last suffix, the surplus groups go back to the leading part: 22 digits end at
		// index 6, so 3 digits return, leaving 4 leading digits and "Qt".
		if (suffixIdx >= suffixes.length) {
			decimalDigits += (suffixIdx - (suffixes.length - 1)) * 3;
			suffixIdx = suffixes.length - 1;
		}
		
		String resultString = value.substring(0, decimalDigits);
		
		//add separators for thousands
		int digitCounter = 0;
		String finalString = "";
		for (int i = resultString.length() - 1; i >= 0; i--) {
			if (digitCounter == 3) {
				digitCounter = 0;
				finalString = thousandsSeparator + finalString;
			}
			
			finalString = resultString.charAt(i) + finalString;
			digitCounter ++;
		}
		
		resultString = finalString;
		
		// Decimals are added only when the leading part has fewer digits than requested and the
		// value was actually shortened. At most three are added, and never past the end of the
		// value.
		if (decimalDigits < numDistinctDigits && decimalDigits != value.length()) {
			resultString += ".";
			for (int i = 0; decimalDigits < numDistinctDigits && i < 3 && decimalDigits < value.length(); i++, decimalDigits++) {
				resultString += value.charAt(decimalDigits);
			}
			
			//remove trailing decimals
			while (resultString.charAt(resultString.length() - 1) == '0') {
				resultString = resultString.substring(0, resultString.length() - 1);
			}
			
			if (resultString.charAt(resultString.length() - 1) == '.') {
				resultString = resultString.substring(0, resultString.length() - 1);
			}
		}
		
		if (suffixIdx == -1) return resultString;
		
		//append suffix
		resultString = resultString + suffixes[suffixIdx];
		return resultString;
	}

	public String toString() {
		return new BigInteger(value).add(BigInteger.valueOf(obfuscationKey)).toString();
	}
	
	public static OwnDisplayInteger fromInt(int value) {
		return new OwnDisplayInteger("" + value);
	}
	
	public static OwnDisplayInteger fromString(String value) {
		return new OwnDisplayInteger(value);
	}
}
