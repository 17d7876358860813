package com.garnetor.build.ant;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Copies text from one stream to another, decoding it with one encoding and encoding it with
 * another. Both streams are closed when the copy ends.
 */
public class EncodingConverter {

    /**
     * Converts the whole content of the input stream.
     * @param in the stream to read
     * @param inEncoding the encoding of the input, e.g. "US-ASCII"
     * @param out the stream to write
     * @param outEncoding the encoding of the output, e.g. "Cp500"
     */
    public static void convert(InputStream in, String inEncoding, OutputStream out, String outEncoding)
        throws IOException {
        Reader reader = null;
        Writer writer = null;
        try {
            reader = new InputStreamReader(in, inEncoding);
            writer = new OutputStreamWriter(out, outEncoding);
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                } else {
                    in.close();
                }
            } finally {
                if (writer != null) {
                    writer.close();
                } else {
                    out.close();
                }
            }
        }
    }
}
