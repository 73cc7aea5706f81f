/*
 * Bridges OkHttp's CookieJar to HttpCookie objects held in a map and mirrored into
 * SharedPreferences. saveFromResponse adds, replaces or deletes entries as responses arrive.
 * loadForRequest turns the live entries back into OkHttp cookies that match the request, and
 * getCookies formats the same selection as a header string. The map is the single shared state,
 * and every access locks on it. init must run before the first response, because saving writes
 * through prefs.
 */
package com.app.milier.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.app.milier.common.SerializableHttpCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * One cookie store for every HTTP client of the app and for the WebView, kept in the
 * SharedPreferences file "cookies" (one SerializableHttpCookie per entry), so the session
 * survives a restart. init loads it; RetrofitManager.initRetrofit calls init first.
 */
public class CookieUtils {
    private static final String PREFS_NAME = "cookies";

    /**
     * Keyed by name, domain and path, so a cookie with the same three replaces the earlier one.
     * Insertion order is the order in which cookies are sent.
     */
    private static final Map<String, HttpCookie> cookies = new LinkedHashMap<>();
    private static SharedPreferences prefs;

    private static final CookieJar cookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> received) {
            synchronized (cookies) {
                SharedPreferences.Editor editor = prefs.edit();
                long now = System.currentTimeMillis();
                for (Cookie cookie : received) {
                    HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
                    // A leading dot marks a cookie that is also sent to subdomains.
                    httpCookie.setDomain(cookie.hostOnly() ? cookie.domain() : "." + cookie.domain());
                    httpCookie.setPath(cookie.path());
                    httpCookie.setSecure(cookie.secure());
                    // A persistent cookie that expires an hour from now gets a max age of 3600
                    // seconds. A session cookie gets -1, which HttpCookie treats as never expired.
                    httpCookie.setMaxAge(cookie.persistent() ? (cookie.expiresAt() - now) / 1000 : -1);
                    // Name, domain and path are joined; for example, name sid, domain .host and
                    // path / give the key sid@.host/.
                    String key = cookie.name() + "@" + httpCookie.getDomain() + cookie.path();
                    // A server deletes a cookie by sending it already expired, so such a cookie
                    // removes the stored entry instead of being kept.
                    if (cookie.persistent() && cookie.expiresAt() <= now) {
                        cookies.remove(key);
                        editor.remove(key);
                    } else {
                        cookies.put(key, httpCookie);
                        editor.putString(key, encode(httpCookie));
                    }
                }
                // All changes from one response are written in a single asynchronous commit.
                editor.apply();
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            synchronized (cookies) {
                Iterator<Map.Entry<String, HttpCookie>> iterator = cookies.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, HttpCookie> entry = iterator.next();
                    HttpCookie httpCookie = entry.getValue();
                    // Expired cookies are dropped lazily here, from both the map and the file, and
                    // are never sent.
                    if (httpCookie.hasExpired()) {
                        iterator.remove();
                        prefs.edit().remove(entry.getKey()).apply();
                        continue;
                    }
                    Cookie.Builder builder = new Cookie.Builder().name(httpCookie.getName()).value(httpCookie.getValue())
                            .path(httpCookie.getPath());
                    String domain = httpCookie.getDomain();
                    // Undoes the leading dot added when saving: dotted domains match subdomains,
                    // and others match only the exact host.
                    if (domain.startsWith(".")) {
                        builder.domain(domain.substring(1));
                    } else {
                        builder.hostOnlyDomain(domain);
                    }
                    if (httpCookie.getSecure()) {
                        builder.secure();
                    }
                    // The rebuilt cookie carries no expiry; expiry is enforced only by the
                    // hasExpired check above.
                    Cookie cookie = builder.build();
                    // matches checks the host, the path and the secure flag against the request
                    // URL.
                    if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    };

    /**
     * Loads the stored cookies.
     */
    public static void init(Context context) {
        synchronized (cookies) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // Replaces whatever the map held with the file's contents. An entry that fails to
            // decode makes init throw IllegalStateException.
            cookies.clear();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                cookies.put(entry.getKey(), decode((String) entry.getValue()));
            }
        }
    }

    /**
     * Every getter builds a new client, but all share the one cookie jar, so a cookie set through
     * one client is sent by the others.
     */
    public static OkHttpClient getClient() {
        return buildClient();
    }

    public static OkHttpClient getAltClient() {
        return buildClient();
    }

    public static OkHttpClient getHttpClient() {
        return buildClient();
    }

    public static OkHttpClient buildClient() {
        return new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    public static void clearCookies(Context context) {
        synchronized (cookies) {
            cookies.clear();
            // Uses the context to reach the same file, so this clears the stored cookies even
            // before init has set prefs.
            context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * The cookies for the url as a Cookie header value ("name=value; ..."), or null if there are
     * none.
     */
    public static String getCookies(String url) {
        // url must be one that HttpUrl.parse accepts. Two matching cookies sid=abc and lang=en
        // give "sid=abc; lang=en".
        List<Cookie> list = cookieJar.loadForRequest(HttpUrl.parse(url));
        if (list.isEmpty()) {
            return null;
        }
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : list) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.name()).append('=').append(cookie.value());
        }
        return header.toString();
    }

    public static String getCookieForUrl(String url) {
        return getCookies(url);
    }

    private static String encode(HttpCookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // HttpCookie is not Serializable, so it is wrapped in SerializableHttpCookie before
            // being written.
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            // NO_WRAP keeps the Base64 text on one line for storage as a preference string.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpCookie decode(String value) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
