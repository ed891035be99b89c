// Stand-in for the app's REST back end: serves the pictures it names (goods, avatars, banners) as
// plain placeholders, one solid colour per picture key, so that screens show something.
package server;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okio.Buffer;

final class ImageApi {
    private static final int SIZE = 8;

    private ImageApi() {
    }

    static void register(EthServer server) {
        server.route("GET", "/img/*", req -> Reply.png(png(req.path.hashCode())));
    }

    /** A small PNG of one colour taken from the key's hash (kept light, so text stays readable). */
    static byte[] png(int hash) {
        int r = 128 + (hash & 0x7f), g = 128 + ((hash >> 8) & 0x7f), b = 128 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[SIZE * (1 + SIZE * 3)];
        for (int y = 0, i = 0; y < SIZE; y++) {
            raw[i++] = 0;
            for (int x = 0; x < SIZE; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[1024];
        int n = deflater.deflate(buf);
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        Buffer ihdr = new Buffer().writeInt(SIZE).writeInt(SIZE).writeByte(8).writeByte(2)
                .writeByte(0).writeByte(0).writeByte(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ihdr.readByteArray());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        Buffer buffer = new Buffer().writeInt(data.length).writeUtf8(type).write(data);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        buffer.writeInt((int) crc.getValue());
        out.write(buffer.readByteArray(), 0, (int) (8 + data.length + 4));
    }
}
