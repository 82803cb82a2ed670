/*
 * A step in the reply path that does nothing: decrypt returns the very String it is given, null
 * included.
 */
package com.valrivik.config;

/**
 * Replies come as plain text: decrypt hands it on unchanged.
 */
public class CryptoUtils {
	public static String decrypt(String text) {
		return text;
	}
}
