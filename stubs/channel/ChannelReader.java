/*
 * Stands in for the Walle channel reader (called here under package channel): reads the channel
 * that the packer wrote into the APK signing block (id 0x71777777, JSON {"channel": ...}); null
 * when the installed APK carries none.
 */
package channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ChannelReader() { }

    public static String getChannel(Context context) {
        try {
            String json = readBlock(new File(context.getApplicationInfo().sourceDir));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk) throws Exception {
        if (!apk.isFile()) return null;
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            // End of central directory (no comment) → central directory offset → signing block.
            long eocd = f.length() - 22;
            ByteBuffer buf = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(eocd);
            f.readFully(buf.array());
            if (buf.getInt(0) != 0x06054b50) return null;
            long cdOffset = buf.getInt(16) & 0xffffffffL;
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - 24);
            f.readFully(footer.array());
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            long size = footer.getLong(0);
            ByteBuffer block = ByteBuffer.allocate((int) (size - 24)).order(ByteOrder.LITTLE_ENDIAN);
            f.seek(cdOffset - size);
            f.readFully(block.array());
            while (block.remaining() >= 12) {
                long len = block.getLong();
                int id = block.getInt();
                byte[] value = new byte[(int) len - 4];
                block.get(value);
                if (id == CHANNEL_BLOCK_ID) return new String(value, StandardCharsets.UTF_8);
            }
            return null;
        }
    }
}
