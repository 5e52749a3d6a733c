/*
 * Parses a single HTTP Range header against a known file length and serves exactly that byte span
 * from a file. parse produces the inclusive start and end offsets, and partial records whether a
 * header was given. openForWebView then seeks to start and wraps the stream so that no read, skip
 * or available call goes past end.
 */
package com.braberio.open.lx.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LxVideoRange {

    public final long start;
    public final long end;
    public final long total;
    public final boolean partial;

    private LxVideoRange(long start, long end, long total, boolean partial) {
        this.start = start;
        this.end = end;
        this.total = total;
        this.partial = partial;
    }

    /**
     * Offsets are inclusive, so the span 100..999 has length 900.
     */
    public long length() {
        return end - start + 1L;
    }

    /**
     * With total 1000: "bytes=100-" gives 100..999, "bytes=-200" gives 800..999, "bytes=-5000" is
     * clamped to 0..999, and "bytes=0-99999" is clamped to 0..999. "bytes=2000-" and
     * "bytes=100-50" are unsatisfiable. Multi-range headers and "bytes=-" do not match and are
     * invalid. Digit strings too large for long are reported as an overflow.
     */
    public static LxVideoRange parse(long total, String header) throws IOException {
        if (total <= 0L) throw new IOException("Empty video");
        if (header == null || header.isEmpty()) return new LxVideoRange(0, total - 1L, total, false);
        Matcher m = Pattern.compile("bytes=([0-9]*)-([0-9]*)").matcher(header);
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) throw new IOException("Invalid range");
        long start;
        long end = total - 1L;
        try {
            if (m.group(1).isEmpty()) {
                long suffix = Long.parseLong(m.group(2));
                if (suffix <= 0L) throw new IOException("Invalid suffix");
                start = Math.max(0L, total - suffix);
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            }
        } catch (NumberFormatException e) {
            throw new IOException("Range overflow", e);
        }
        if (start >= total || end < start) throw new IOException("Unsatisfiable range");
        return new LxVideoRange(start, end, total, true);
    }

    public InputStream openForWebView(File file) throws IOException {
        FileInputStream input = new FileInputStream(file);
        try {
            // If seeking fails, the stream is closed before the exception is rethrown, so the file
            // handle is not left open.
            input.getChannel().position(start);
        } catch (IOException e) {
            input.close();
            throw e;
        }
        return new FilterInputStream(input) {
            // Offset of the next byte the wrapper will return. Once it passes end, every read
            // reports end of stream.
            private long position = start;
            @Override public int available() { return (int) Math.min(Integer.MAX_VALUE, end + 1L - position); }
            @Override public int read() throws IOException { if (position > end) return -1; int value = in.read(); if (value >= 0) position++; return value; }
            @Override public int read(byte[] bytes, int offset, int count) throws IOException {
                Objects.requireNonNull(bytes);
                // These are the InputStream argument checks. A zero count returns 0 even at end of
                // range, as that contract requires.
                if (offset < 0 || count < 0 || offset > bytes.length - count) throw new IndexOutOfBoundsException();
                if (count == 0) return 0;
                if (position > end) return -1;
                int n = in.read(bytes, offset, (int) Math.min(end + 1L - position, count));
                if (n > 0) position += n;
                return n;
            }
            // Negative counts become 0, and counts are clipped to the bytes left in the range.
            // position advances by what the underlying skip actually reports.
            @Override public long skip(long count) throws IOException { long n = in.skip(Math.max(0L, Math.min(count, end + 1L - position))); position += n; return n; }
        };
    }
}
