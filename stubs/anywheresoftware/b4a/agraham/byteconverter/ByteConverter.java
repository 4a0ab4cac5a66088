// Stand-in for agraham's ByteConverter library for B4A (bytes to text); written from this project's callers.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
	/** charset is a Java charset name, e.g. "UTF8". */
	public String StringFromBytes(byte[] data, String charset) throws UnsupportedEncodingException {
		return new String(data, charset);
	}
}
