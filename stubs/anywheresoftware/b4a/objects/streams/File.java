// Stand-in for the B4A runtime's File (files and streams) over java.io; written from this project's callers.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** All members are static (the runtime also reaches them through Common.File). Text is UTF-8. */
public class File {
	public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }
	public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().toString(); }
	public static boolean Exists(String dir, String file) { return new java.io.File(dir, file).exists(); }
	public static boolean Delete(String dir, String file) { return new java.io.File(dir, file).delete(); }

	public static void WriteString(String dir, String file, String text) throws IOException {
		Files.write(new java.io.File(dir, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	public static String ReadString(String dir, String file) throws IOException {
		return new String(Files.readAllBytes(new java.io.File(dir, file).toPath()), StandardCharsets.UTF_8);
	}
	public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, file), append));
		return w;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
		/** Reads until length bytes are read or the stream ends; returns the count (-1 at the end). */
		public int ReadBytes(byte[] buffer, int start, int length) throws IOException {
			int total = 0;
			// This loop keeps reading until length bytes or the end, unlike B4A's ReadBytes, which
			// does a single read and may return fewer bytes.
			while (total < length) {
				int n = getObject().read(buffer, start + total, length - total);
				if (n < 0) return total == 0 ? -1 : total;
				total += n;
			}
			return total;
		}
		public void Close() throws IOException { getObject().close(); }
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) { setObject(new ByteArrayOutputStream(startSize)); }
		/** Only for a stream made by InitializeToBytesArray. */
		public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
		public void WriteBytes(byte[] buffer, int start, int length) throws IOException { getObject().write(buffer, start, length); }
		public void Flush() throws IOException { getObject().flush(); }
		public void Close() throws IOException { getObject().close(); }
	}
}
