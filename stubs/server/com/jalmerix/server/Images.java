package com.jalmerix.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands for the shop server's image store: image/url turns a stored image key with its processing
 * spec ("key@720w_60Q_1wh.jpg") into a fetchable URL, and that URL serves a placeholder: a plain PNG
 * in a colour taken from the key, as wide and high as the spec asks (64 pixels otherwise), or the
 * picture stored under the key when one was uploaded.
 */
public class Images {
    private static final Pattern WIDTH = Pattern.compile("(\\d+)w");
    private static final Pattern HEIGHT = Pattern.compile("(\\d+)h");

    /** Pictures sent to the server (share orders), by key; image/file serves them as they came. */
    final Map<String, ShopServer.Raw> uploads = new HashMap<>();

    Images(ShopServer server) {
        server.route("GET", "image/url", ex ->
                ex.baseUrl() + "image/file?name=" + URLEncoder.encode(ex.requireQuery("imageName"), "UTF-8"));
        server.route("GET", "image/file", ex -> {
            ShopServer.Raw upload = uploads.get(ex.requireQuery("name").split("@")[0]);
            return upload != null ? upload : new ShopServer.Raw("image/png", placeholder(ex.requireQuery("name")));
        });
    }

    static byte[] placeholder(String name) throws IOException {
        int at = name.indexOf('@');
        String key = at < 0 ? name : name.substring(0, at);
        String spec = at < 0 ? "" : name.substring(at + 1);
        int width = size(WIDTH.matcher(spec), 64);
        int height = size(HEIGHT.matcher(spec), width);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static int size(Matcher matcher, int otherwise) {
        return matcher.find() ? Math.min(Integer.parseInt(matcher.group(1)), 1024) : otherwise;
    }
}
