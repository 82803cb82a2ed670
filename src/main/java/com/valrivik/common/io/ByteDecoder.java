/*
 * A step in the reply path that does nothing: decode returns the very array it is given, null
 * included.
 */
package com.valrivik.common.io;

/**
 * Replies come as plain bytes: decode hands them on unchanged.
 */
public class ByteDecoder {
	public static byte[] decode(byte[] data) {
		return data;
	}
}
