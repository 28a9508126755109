/*
 * Writes a byte array to a file path and reads a whole file back into memory. Both methods report
 * failure by printing the stack trace and returning null rather than throwing.
 */
package com.pingan.im.imlibrary.util;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IMChatFileUtil {

	public static String toFile(byte[] data, String path) {
		FileOutputStream outputStream = null;
		BufferedOutputStream bos = null; 
		try {
			outputStream = new FileOutputStream(new File(path));
			bos = new BufferedOutputStream(outputStream);
			bos.write(data);
			// The finally block still runs before this path is returned. FileOutputStream without
			// append replaces any existing file content.
			return path;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (bos != null){
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outputStream != null){
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static byte[] getBytes(String filePath) {
		if (TextUtils.isEmpty(filePath))
			return null;
		byte[] buffer = null;
		try {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			// Reads in 1000-byte chunks: a 2500-byte file takes reads of 1000, 1000 and 500 before
			// -1, and an empty file yields a zero-length array.
			byte[] b = new byte[1000];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			buffer = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

}
