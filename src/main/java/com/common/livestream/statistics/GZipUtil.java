/*
 * Compresses and decompresses data with the JDK gzip streams, either as raw byte arrays or as
 * strings that carry the gzip bytes one per char through ISO-8859-1. gzipString produces such
 * strings, and ungzipString(String) and uncompress read them back; ungzipString(byte[]) takes the
 * bytes directly. Each method catches its own exceptions, prints the trace and returns null
 * instead of throwing, so callers get null both for null input and for any failure.
 */
package com.common.livestream.statistics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtil {

    /**
     * Returns the complete gzip stream for the given bytes, or null for null input or any
     * exception.
     */
    public static byte[] gzipStringToByte(byte[] gIdentity) {
        if (gIdentity != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(out);
                gzip.write(gIdentity);
                gzip.flush();
                gzip.finish();
                gzip.close();
                // The array is read only after finish and close, so it holds the whole stream;
                // finish writes the remaining deflate data and the gzip trailer.
                byte[] b = out.toByteArray();
                out.close();
                return b;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    public static String gzipString(String gIdentity) {
        if (gIdentity != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(out);
                // The text is encoded with the platform default charset, and the readers in this
                // class decode the uncompressed bytes with that same default.
                gzip.write(gIdentity.getBytes());
                gzip.flush();
                gzip.finish();
                gzip.close();
                // ISO-8859-1 maps each byte value 0–255 to exactly one char, so the compressed
                // bytes survive as a String and getBytes("ISO-8859-1") in the readers recovers
                // them unchanged.
                String ret = new String(out.toString("ISO-8859-1"));
                out.close();
                return ret;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String ungzipString(byte[] gzipIdentity) {
        if (gzipIdentity != null) {
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(gzipIdentity);
                GZIPInputStream ungzip = new GZIPInputStream(in);
                byte[] buffer = new byte[1024];
                int start = 0;
                String ret = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // read may return fewer than 1024 bytes, so only the count it returns, held in
                // start, is copied; -1 marks the end of the gzip stream.
                while ((start = ungzip.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, start);
                }
                // The whole output is decoded at once, so a multibyte character split across two
                // 1024-byte chunks still decodes as one character.
                ret = new String(baos.toString());
                baos.flush();
                baos.close();
                ungzip.close();
                in.close();
                return ret;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String ungzipString(String gzipIdentity) {
        if (gzipIdentity != null) {
            try {
                // Each char is turned back into its byte, reversing the ISO-8859-1 step in
                // gzipString.
                ByteArrayInputStream in = new ByteArrayInputStream(gzipIdentity.getBytes("ISO-8859-1"));
                GZIPInputStream ungzip = new GZIPInputStream(in);
                byte[] buffer = new byte[1024];
                int start = 0;
                String ret = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((start = ungzip.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, start);
                }
                ret = new String(baos.toString());
                baos.flush();
                baos.close();
                ungzip.close();
                in.close();
                return ret;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }



    public static String uncompress(String str) {
        // Null or empty input is returned as is, so uncompress("") gives "" while ungzipString("")
        // fails on the empty stream and gives null.
        if (str == null || str.length() == 0) {  
            return str;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];  
            int n;  
            // read returns 0 only for a zero-length buffer, and this buffer is 256 bytes, so the
            // >= 0 test ends on -1 just like the other readers.
            while ((n = gunzip.read(buffer)) >= 0) {  
                out.write(buffer, 0, n);
            }

            String value =out .toString();
            return value;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();  
        }finally{
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
	
}
