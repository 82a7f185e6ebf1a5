/*
 * Hands out upload tokens, each stored in state.uploadTokens with a deadline an hour ahead, and
 * accepts multipart uploads at "upload" and at the root while their token is known and unexpired.
 * Each file is stored in state.images under the sent key, or else its SHA-1 hash, and served at
 * img/<key> with a type sniffed from its first bytes.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Images: GET getImgToken (an upload token), the upload that the object-storage client posts
 * (multipart token, key, file; at UW_BASE_URL + "upload" and at the upload host's root), and the
 * stored images served back at img/<key>.
 */
public class ImageHandler implements Handler {
    private static final long TOKEN_SECONDS = 3600;

    @Override
    public void register(BackendServer s) {
        s.get("getImgToken", true, this::token);
        s.post("upload", false, this::upload);
        s.post("", false, this::upload);
        s.get("img/*", false, this::image);
        s.get("appCommon/ShareDefaultThumbnailImage.png", false, req -> Reply.bytes("image/png", thumbnail()));
    }

    /** The storage client's token form: accessKey:sign:urlsafe-base64({"scope","deadline"}). */
    private Object token(Req req) {
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "images");
        policy.addProperty("deadline", deadline);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        // The middle part is a random UUID, not the signature of the policy that the storage
        // service's tokens carry, so upload accepts only tokens held in uploadTokens.
        String token = "standin:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        req.state.uploadTokens.put(token, deadline);
        return token;
    }

    /** Stores the file under its key; answers {"key","hash"} as the storage service does. */
    private Object upload(Req req) throws NoSuchAlgorithmException {
        Long deadline = req.state.uploadTokens.get(req.param("token"));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return error(401, "invalid token");
        }
        Req.Part file = req.files.get("file");
        if (file == null) {
            return error(400, "no file");
        }
        String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file.bytes));
        String key = req.param("key", hash);
        req.state.images.put(key, new State.Image(file.contentType, file.bytes));
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return Reply.json(o).header("X-Reqid", UUID.randomUUID().toString());
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        Reply json = Reply.json(o);
        return new Reply(status, json.contentType, json.body).header("X-Reqid", UUID.randomUUID().toString());
    }

    private Object image(Req req) {
        State.Image image = req.state.images.get(req.tail);
        if (image == null) {
            return Reply.status(404, "no image " + req.tail);
        }
        return Reply.bytes(sniff(image), image.bytes);
    }

    private static String sniff(State.Image image) {
        byte[] b = image.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return image.contentType == null ? "application/octet-stream" : image.contentType;
    }

    /** The share thumbnail: a plain coloured square. */
    private static byte[] thumbnail() throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
