/*
 * Turns a URL into a cache file name: the MD5 of its UTF-8 bytes as 32 lowercase hex digits. If
 * MD5 is unavailable, the decimal String hashCode is used instead. The constructor argument is
 * ignored.
 */
package com.jalrilio.duanju.ui.home.cache.videocache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 缓存文件名生成器：地址的 MD5（同一地址总是得到同一文件名）。
 */
public class CustomFileNameGenerator {

    public CustomFileNameGenerator(int ignored) {
    }

    public String generate(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // Negative bytes still print as two digits; for example, -1 gives ff.
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
