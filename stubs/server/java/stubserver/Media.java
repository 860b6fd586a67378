/* Stand-in for the media the app's server hosts: song videos (made with ffmpeg), pictures (drawn here) and the
 * password-protected song database zip. */
package stubserver;

import com.google.gson.JsonObject;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

class Media {
    /** Videos outlive the server, so a second run serves them without calling ffmpeg again. */
    private final File videos = new File(System.getProperty("java.io.tmpdir"), "stubserver-videos");
    /** The database zips of this run. */
    private final File work;

    Media() throws IOException {
        videos.mkdirs();
        work = Files.createTempDirectory("stubserver").toFile();
    }

    /** Base64 of the UTF-8 bytes, as the app's MyBase64Utils. */
    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The app unzips with the Base64 of the zip's name without its extension. */
    static String password(String name) {
        return base64(name);
    }

    /**
     * The song's video: a test picture with a sine tone of the catalogue's "tone" (Hz), as long as its
     * "duration" (ISO-8601, e.g. "PT8S").
     */
    synchronized File video(JsonObject song) throws IOException, InterruptedException {
        long seconds = java.time.Duration.parse(song.get("duration").getAsString()).getSeconds();
        int tone = song.get("tone").getAsInt();
        File out = new File(videos, song.get("uid").getAsString() + "-" + seconds + "s-" + tone + "hz.mp4");
        if (!out.isFile()) {
            File tmp = File.createTempFile("part", ".mp4", videos);
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds,
                    "-f", "lavfi", "-i", "sine=frequency=" + tone + ":sample_rate=44100:duration=" + seconds,
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-ac", "2", "-shortest",
                    "-movflags", "+faststart", "-f", "mp4", tmp.getPath())
                    .redirectErrorStream(true).start();
            String log = IOUtils.toString(ffmpeg.getInputStream(), "UTF-8");
            if (ffmpeg.waitFor() != 0) {
                tmp.delete();
                throw new IOException("ffmpeg failed: " + log);
            }
            Files.move(tmp.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return out;
    }

    /** A square picture (gradient and circles) that is the same for the same seed; format "jpg" or "png". */
    byte[] image(String seed, int size, String format) throws IOException {
        Random random = new Random(seed.hashCode());
        float hue = random.nextFloat();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.6f, 0.95f),
                size, size, Color.getHSBColor((hue + 0.3f) % 1, 0.8f, 0.4f)));
        g.fillRect(0, 0, size, size);
        for (int i = 0; i < 6; i++) {
            int d = size / 8 + random.nextInt(size / 3);
            g.setColor(new Color(255, 255, 255, 40 + random.nextInt(60)));
            g.fillOval(random.nextInt(size) - d / 2, random.nextInt(size) - d / 2, d, d);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Zips data.bin holding the text into name.zip, encrypted with password(name). */
    File database(String name, String text) throws IOException, ZipException {
        File dir = new File(work, name);
        File bin = new File(dir, "data.bin");
        FileUtils.writeStringToFile(bin, text, "UTF-8");
        File zip = new File(work, name + ".zip");
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword(password(name));
        new ZipFile(zip).addFile(bin, parameters);
        FileUtils.deleteDirectory(dir);
        return zip;
    }

    /** A zip made by database(), or null. */
    File zip(String fileName) {
        File zip = new File(work, fileName);
        return fileName.endsWith(".zip") && zip.isFile() ? zip : null;
    }

    void close() {
        FileUtils.deleteQuietly(work);
    }
}
