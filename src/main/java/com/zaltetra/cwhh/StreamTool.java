/*
 * Reads an input stream to its end in 1024-byte chunks and returns every byte, closing the stream
 * even when a read fails.
 */
package com.zaltetra.cwhh;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool {
	public static byte[] getBytes(InputStream is)throws Exception{
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while((len = is.read(buffer))!=-1){
				bs.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		bs.flush();
		return bs.toByteArray();
	}
}
