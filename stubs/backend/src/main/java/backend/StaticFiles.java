// Part of the backend stand-in: the files its replies point at (/static/...), made on request:
// a small one-colour PNG for every image (icons, screenshots, ads, avatars), a 256 KB APK for every
// APK download, a short page for every H5 game; and the files uploaded to it, as they came.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StaticFiles {

    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** Keeps an uploaded file; its "/static/upload/..." path, which then serves it. */
    public static synchronized String store(String fileName, byte[] bytes) {
        String name = "upload/" + (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, bytes);
        return "/static/" + name;
    }

    /** The endpoint Index/fileUpload of both apps: one or more files in the field imgs; answers their URLs, in order. */
    public static Reply upload(Request q) {
        q.requireUser();
        List<String> urls = new ArrayList<>();
        for (Request.Upload file : q.files()) {
            if ("imgs".equals(file.field)) {
                urls.add(store(file.fileName, file.bytes));
            }
        }
        if (urls.isEmpty()) {
            throw new Refusal(400, "请选择要上传的图片");
        }
        return Reply.ok("上传成功", urls);
    }

    /** The bytes of /static/<name>, or null for a name it doesn't serve. */
    static byte[] get(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return png(96, 96, 0x404040 | (name.hashCode() & 0xBFBFBF));
        }
        if (name.endsWith(".apk")) {
            return apk(name);
        }
        if (name.endsWith(".html")) {
            return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + name
                    + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    static String type(String name) {
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "image/png";
    }

    /**
     * An APK of 256 KB; a game's (apk/<game id>.apk) names in its manifest the package the seed gives
     * it (com.standin.game<id>), which the phone reads from the file before installing it.
     */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        String id = name.substring(name.lastIndexOf('/') + 1, name.length() - ".apk".length());
        if (id.matches("\\d+")) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest("com.standin.game" + id));
            zip.closeEntry();
        }
        zip.putNextEntry(new ZipEntry("assets/standin.txt"));
        zip.write(("stand-in download " + name + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        byte[] content = new byte[256 * 1024];
        new Random(name.hashCode()).nextBytes(content);
        zip.putNextEntry(new ZipEntry("assets/content.bin"));
        zip.write(content);
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** A compiled (binary XML) AndroidManifest.xml holding only <manifest package="...">. */
    private static byte[] manifest(String packageName) {
        String[] strings = {"manifest", "package", packageName};
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = data.size();
            data.write(strings[i].length());
            data.write(0);
            data.write(strings[i].getBytes(StandardCharsets.UTF_16LE), 0, strings[i].length() * 2);
            data.write(0);
            data.write(0);
        }
        while (data.size() % 4 != 0) {
            data.write(0);
        }
        int pool = 28 + 4 * strings.length + data.size();
        ByteBuffer xml = ByteBuffer.allocate(8 + pool + 56 + 24).order(ByteOrder.LITTLE_ENDIAN);
        xml.putShort((short) 0x0003).putShort((short) 8).putInt(xml.capacity());
        xml.putShort((short) 0x0001).putShort((short) 28).putInt(pool).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + 4 * strings.length).putInt(0);
        for (int offset : offsets) {
            xml.putInt(offset);
        }
        xml.put(data.toByteArray());
        // <manifest package="..."> with one attribute: no namespace, name "package", a string value
        xml.putShort((short) 0x0102).putShort((short) 16).putInt(56).putInt(1).putInt(-1)
                .putInt(-1).putInt(0).putShort((short) 20).putShort((short) 20).putShort((short) 1)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(-1).putInt(1).putInt(2).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(2);
        xml.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0);
        return xml.array();
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(raw.toByteArray());
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream png = new DataOutputStream(out);
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeInt(data.length);
        png.write(name);
        png.write(data);
        png.writeInt((int) crc.getValue());
    }
}
