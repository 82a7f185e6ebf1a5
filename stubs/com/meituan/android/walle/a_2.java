// Stand-in for walle's ApkUtil (obfuscated name a_2 as the in-tree d.java calls it):
// b(FileChannel) = findApkSigningBlock, giving the APK Signing Block and its offset; f(ByteBuffer)
// = findIdValues, giving the block's ID-value pairs.
package com.meituan.android.walle;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

final class a_2 {

    private static final int EOCD_MAGIC = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private a_2() {
    }

    static Pair<ByteBuffer, Long> b(FileChannel channel) throws IOException, e {
        long cdOffset = centralDirectoryOffset(channel);
        if (cdOffset < 32) {
            throw new e("APK too small for APK Signing Block");
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) {
            throw new e("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        long totalSize = sizeInFooter + 8;
        if (sizeInFooter < footer.capacity() || totalSize > Integer.MAX_VALUE || totalSize > cdOffset) {
            throw new e("APK Signing Block size out of range: " + sizeInFooter);
        }
        long blockOffset = cdOffset - totalSize;
        ByteBuffer block = read(channel, blockOffset, (int) totalSize);
        if (block.getLong(0) != sizeInFooter) {
            throw new e("APK Signing Block sizes in header and footer do not match");
        }
        return Pair.of(block, blockOffset);
    }

    static Map<Integer, ByteBuffer> f(ByteBuffer block) throws e {
        ByteBuffer pairs = slice(block, 8, block.capacity() - 24);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
        // Fewer than 8 trailing bytes end this loop quietly in this stub, whereas walle's ApkUtil,
        // like apksigner, throws when too few bytes remain to read an entry's size.
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new e("APK Signing Block entry length out of range: " + length);
            }
            int next = pairs.position() + (int) length;
            int id = pairs.getInt();
            idValues.put(id, slice(pairs, pairs.position(), next));
            pairs.position(next);
        }
        return idValues;
    }

    private static long centralDirectoryOffset(FileChannel channel) throws IOException, e {
        long size = channel.size();
        if (size < EOCD_MIN_SIZE) {
            throw new e("APK too small for ZIP End of Central Directory");
        }
        int maxComment = (int) Math.min(size - EOCD_MIN_SIZE, 0xffff);
        ByteBuffer tail = read(channel, size - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        for (int comment = 0; comment <= maxComment; comment++) {
            int start = tail.capacity() - EOCD_MIN_SIZE - comment;
            if (tail.getInt(start) == EOCD_MAGIC && (tail.getShort(start + 20) & 0xffff) == comment) {
                return tail.getInt(start + 16) & 0xffffffffL;
            }
        }
        throw new e("ZIP End of Central Directory not found");
    }

    private static ByteBuffer read(FileChannel channel, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(offset);
        while (buffer.hasRemaining() && channel.read(buffer) >= 0) {
        }
        buffer.flip();
        return buffer;
    }

    private static ByteBuffer slice(ByteBuffer source, int start, int end) {
        ByteBuffer copy = source.duplicate();
        copy.position(0);
        copy.limit(end);
        copy.position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
