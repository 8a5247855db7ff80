// Stand-in for the app's backend: answers the Api paths with the {code, message, result} envelope from the JSON files in data/.
package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The catalogue, user, ads and shop come from init.json, ads.json, catalogue.json and shop.json, read on
 * every request so edits show at once. What the app posts (collections, feedback, stats, download grants)
 * is kept in memory. The user is never VIP and no purchase succeeds unless {@link #setVip} or
 * {@link #setPurchasesSucceed} says so. Every request must carry the app's sign header.
 */
public final class DevServer {

    public static final int CODE_OK = 10000;
    private static final int PAGE_SIZE = 10;
    /** Coins that unlock one locked episode. */
    public static final int EPISODE_PRICE = 50;
    /** Each episode is SEGMENTS media segments of SEGMENT_FRAMES audio frames (1024 samples each, about 2.3 s). */
    private static final int SEGMENTS = 2;
    private static final int SEGMENT_FRAMES = 100;
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer mServer;
    private final File mDataDir;
    private final String mSalt;
    private final Set<Integer> mCollections = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<Map<String, String>> mFeedback = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> mStats = Collections.synchronizedList(new ArrayList<>());
    private final Set<Integer> mFinishedTasks = Collections.synchronizedSet(new HashSet<>());
    private final Set<Integer> mAdRewardedTasks = Collections.synchronizedSet(new HashSet<>());
    private volatile Map<String, String> mLastHeaders = Collections.emptyMap();
    private volatile boolean mVip;
    private volatile boolean mPurchasesSucceed;
    private volatile int mDownloadNums;
    private volatile String mAnswer = "";
    private volatile long mMediaDelayMs;
    private final Set<Integer> mUnlocked = Collections.synchronizedSet(new HashSet<>());
    private int mGoldCoin = -1;
    private int mGiveCoin;
    private volatile long mVipUntil;

    private DevServer(int port, File dataDir, String salt) throws IOException {
        mDataDir = dataDir;
        mSalt = salt;
        mDownloadNums = read("init.json").getAsJsonObject().getAsJsonObject("user_info").get("download_nums").getAsInt();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "DevServer");
            thread.setDaemon(true);
            return thread;
        }));
        mServer.start();
    }

    /** Starts on the loopback port (0 picks a free one) with the app's sign salt. */
    public static DevServer start(int port, File dataDir) throws IOException {
        return new DevServer(port, dataDir, "SIGN_SALT_PLACEHOLDER");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/devserver/data");
        DevServer server = start(port, data);
        System.out.println("DevServer at " + server.url() + " serving " + data.getAbsolutePath());
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public void setVip(boolean vip) {
        mVip = vip;
    }

    public void setPurchasesSucceed(boolean succeed) {
        mPurchasesSucceed = succeed;
    }

    /**
     * The user's download allowance (init.json's user download_nums at start): each download_nums check answers what is
     * left and, when that is above 0, uses one; add_download_nums adds init's long_download_ad_unlock_num.
     */
    public void setDownloadNums(int nums) {
        mDownloadNums = nums;
    }

    private synchronized int useDownload() {
        return mDownloadNums > 0 ? mDownloadNums-- : 0;
    }

    /** Each media segment is answered this much later (0 by default). */
    public void setMediaDelay(long millis) {
        mMediaDelayMs = millis;
    }

    public int downloadNums() {
        return mDownloadNums;
    }

    public Set<Integer> collections() {
        return mCollections;
    }

    public List<Map<String, String>> feedback() {
        return mFeedback;
    }

    public List<Map<String, String>> stats() {
        return mStats;
    }

    /** The headers of the last API request. */
    public Map<String, String> lastHeaders() {
        return mLastHeaders;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/pic/")) {
                send(exchange, 200, "image/png", PIXEL);
                return;
            }
            byte[] media = path.startsWith("/media/") ? media(path) : null;
            if (media != null) {
                if (path.endsWith(".aac")) {
                    java.util.concurrent.locks.LockSupport.parkNanos(mMediaDelayMs * 1_000_000L);
                }
                send(exchange, 200, path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "audio/aac", media);
                return;
            }
            if (!path.startsWith("/api/")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            mLastHeaders = headers;
            Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject envelope = new JsonObject();
            try {
                checkSign(headers);
                JsonElement result = route(path, params, headers);
                envelope.addProperty("code", CODE_OK);
                envelope.addProperty("message", "success");
                envelope.add("result", result);
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 50000);
            envelope.addProperty("message", String.valueOf(e));
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, Map<String, String> p, Map<String, String> headers) throws ApiError {
        switch (path) {
            case "/api/public/init": return init(headers);
            case "/api/ad/get_list": return read("ads.json");
            case "/api/channel/get_list": return catalogue().get("channels");
            case "/api/channel/get_info": return channelInfo(intOf(p, "channel_id"), intOf(p, "vod_type"));
            case "/api/search/recommend_new": return recommendFeed(intOf(p, "pn"), intOf(p, "vod_type"));
            case "/api/topic/vod_list": return topicVods(p.get("vendor_name"), intOf(p, "topic_id"), intOf(p, "pn"), intOf(p, "vod_type"));
            case "/api/topic/change": return changeBatch(intOf(p, "topic_id"), intOf(p, "num"), p.get("vod_ids"));
            case "/api/search/screen": return catalogue().get("filters");
            case "/api/search/result": return filterResult(intOf(p, "vod_type"), p.get("sort"), intOf(p, "pn"), p.get("startday"), p.get("endday"));
            case "/api/vod/info":
            case "/api/vod/movie_result": return vodDetail(findVod(intOf(p, "vod_id")));
            case "/api/vod/recommend": return pageOf(vodRecommend(p.get("theme"), intOf(p, "vod_type")), intOf(p, "pn"));
            case "/api/collection/add": mCollections.add(findVod(intOf(p, "vod_id")).get("id").getAsInt()); return new JsonObject();
            case "/api/collection/remove": return removeCollections(p.get("vod_ids"));
            case "/api/feedback/submit": mFeedback.add(p); return new JsonPrimitive("");
            case "/api/stats/report": mStats.add(p); return new JsonObject();
            case "/api/user/download_nums": return object("download_nums", useDownload());
            case "/api/user/add_download_nums":
                mDownloadNums += read("init.json").getAsJsonObject().get("long_download_ad_unlock_num").getAsInt();
                return new JsonObject();
            case "/api/task/list": {
                JsonObject tasks = new JsonObject();
                tasks.add("task_list", tasks());
                return tasks;
            }
            case "/api/task/finish": return finishTask(intOf(p, "task_id"), intOf(p, "is_ad") == 1, headers);
            case "/api/goods/list": return read("shop.json").getAsJsonObject().get("goods");
            case "/api/activity/list": return read("shop.json").getAsJsonObject().get("activity");
            case "/api/goods/buy": return intOf(p, "goods_id") == 0
                    ? unlock(intOf(p, "collection_id"), intOf(p, "unlock_type")) : buy(intOf(p, "goods_id"), intOf(p, "collection_id"));
            case "/api/user/security_question": {
                JsonObject questions = new JsonObject();
                questions.add("question_list", read("shop.json").getAsJsonObject().get("questions"));
                questions.addProperty("answer", mAnswer);
                return questions;
            }
            default: throw new ApiError(40400, "unknown api " + path);
        }
    }

    private JsonElement init(Map<String, String> headers) {
        JsonObject init = read("init.json").getAsJsonObject();
        JsonObject user = init.getAsJsonObject("user_info");
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("is_vip", isVip() ? 1 : 0);
        user.addProperty("vip_validity", mVipUntil > now ? mVipUntil : mVip ? now + 30 * 86400 : 0);
        synchronized (this) {
            loadCoins();
            user.addProperty("gold_coin", mGoldCoin);
            user.addProperty("give_coin", mGiveCoin);
        }
        init.addProperty("token", "dev-" + Integer.toHexString(String.valueOf(headers.get("device_id")).hashCode()));
        return init;
    }

    private JsonElement channelInfo(int channelId, int vodType) throws ApiError {
        JsonElement modules = catalogue().getAsJsonObject("modules").get(String.valueOf(channelId));
        if (modules == null) {
            throw new ApiError(40401, "no channel " + channelId);
        }
        for (JsonElement module : modules.getAsJsonArray()) {
            for (JsonElement block : module.getAsJsonObject().getAsJsonArray("block_list")) {
                JsonObject b = block.getAsJsonObject();
                b.addProperty("banner_pic", url() + "pic/block" + b.get("id").getAsInt() + ".png");
                b.addProperty("vod_pic_url", url() + "pic/block" + b.get("id").getAsInt() + ".png");
                int topicId = b.has("topic_id") ? b.get("topic_id").getAsInt() : 0;
                b.add("vod_list", topicId > 0 ? summaries(ofType(topicVodList(topicId), vodType)) : new JsonArray());
            }
        }
        return modules;
    }

    private JsonElement recommendFeed(int pn, int vodType) {
        List<JsonObject> vods = ofType(vods(), vodType);
        JsonObject feed = new JsonObject();
        feed.add("vod_list", summaries(page(vods, pn)));
        JsonArray topics = new JsonArray();
        if (Math.max(pn, 1) == 1) {
            for (JsonElement t : catalogue().getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                topic.add("vod_list", summaries(ofType(topicVodList(topic.get("id").getAsInt()), vodType)));
                topic.remove("vod_ids");
                topics.add(topic);
            }
        }
        feed.add("topic_list", topics);
        return feed;
    }

    private JsonElement topicVods(String vendorName, int topicId, int pn, int vodType) throws ApiError {
        for (JsonElement t : catalogue().getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            if (topic.get("id").getAsInt() == topicId || (topicId == 0 && topic.get("name").getAsString().equals(vendorName))) {
                topic.add("vod_list", summaries(page(ofType(topicVodList(topic.get("id").getAsInt()), vodType), pn)));
                topic.remove("vod_ids");
                return topic;
            }
        }
        if (topicId == 0) {
            // a drama's tag: the dramas whose theme holds it
            List<JsonObject> tagged = ofType(vods(), vodType);
            tagged.removeIf(v -> !List.of(v.get("theme").getAsString().split(",")).contains(vendorName));
            JsonObject tag = object("id", 0);
            tag.addProperty("name", vendorName);
            tag.add("vod_list", summaries(page(tagged, pn)));
            return tag;
        }
        throw new ApiError(40402, "no topic " + topicId);
    }

    private JsonElement changeBatch(int topicId, int num, String shownIds) {
        Set<String> shown = new HashSet<>(List.of(String.valueOf(shownIds).split(",")));
        List<JsonObject> all = topicVodList(topicId);
        // only dramas of the kind the grid shows
        int kind = all.stream().filter(v -> shown.contains(v.get("id").getAsString())).mapToInt(v -> v.get("vod_type").getAsInt()).findFirst().orElse(-1);
        all.removeIf(v -> kind >= 0 && v.get("vod_type").getAsInt() != kind);
        List<JsonObject> fresh = new ArrayList<>();
        for (JsonObject vod : all) {
            if (!shown.contains(vod.get("id").getAsString())) {
                fresh.add(vod);
            }
        }
        List<JsonObject> batch = fresh.isEmpty() ? all : fresh;
        return summaries(batch.subList(0, Math.min(Math.max(num, 0), batch.size())));
    }

    /** startday/endday: only vods released that many days before the catalogue's "today" (else the real date). */
    private JsonElement filterResult(int vodType, String sort, int pn, String startDay, String endDay) {
        List<JsonObject> matching = ofType(vods(), vodType);
        if (startDay != null && endDay != null) {
            JsonElement today = catalogue().get("today");
            LocalDate now = today == null ? LocalDate.now() : LocalDate.parse(today.getAsString(), DateTimeFormatter.BASIC_ISO_DATE);
            matching.removeIf(v -> {
                long age = ChronoUnit.DAYS.between(LocalDate.parse(v.get("vod_time").getAsString(), DateTimeFormatter.BASIC_ISO_DATE), now);
                return age < Integer.parseInt(startDay.trim()) || age > Integer.parseInt(endDay.trim());
            });
        }
        if (sort != null && !sort.isEmpty()) {
            matching.sort(Comparator.comparingDouble((JsonObject v) -> v.has(sort) ? v.get(sort).getAsDouble() : 0).reversed());
        }
        return summaries(page(matching, pn));
    }

    private JsonElement vodDetail(JsonObject vod) {
        JsonObject detail = summary(vod);
        int id = vod.get("id").getAsInt();
        int free = vod.has("free") ? vod.get("free").getAsInt() : vod.get("vod_total").getAsInt();
        JsonArray episodes = new JsonArray();
        for (int order = 1; order <= vod.get("vod_total").getAsInt(); order++) {
            boolean locked = order > free && !isVip() && !mUnlocked.contains(id * 1000 + order);
            JsonObject ep = new JsonObject();
            ep.addProperty("id", id * 1000 + order);
            ep.addProperty("vod_id", id);
            ep.addProperty("collection_order", order);
            ep.addProperty("collection", "EP" + order);
            ep.addProperty("is_locked", locked ? 1 : 0);
            ep.addProperty("price", EPISODE_PRICE);
            ep.addProperty("m3u8_url", locked ? "" : url() + "media/" + id + "/" + order + ".m3u8");
            ep.addProperty("img_url", url() + "pic/" + id + ".png");
            ep.addProperty("like_count", 0);
            ep.addProperty("is_like", 0);
            episodes.add(ep);
        }
        detail.add("vod_collection", episodes);
        JsonArray series = new JsonArray();
        for (JsonObject other : vods()) {
            if (other.get("id").getAsInt() != id && other.get("theme").equals(vod.get("theme"))) {
                series.add(summary(other));
            }
        }
        detail.add("extra_list", series);
        return detail;
    }

    private JsonElement vodRecommend(String theme, int vodType) {
        JsonArray list = new JsonArray();
        for (JsonObject vod : ofType(vods(), vodType)) {
            if (theme == null || theme.isEmpty() || vod.get("theme").getAsString().equals(theme)) {
                JsonObject bean = summary(vod);
                int id = vod.get("id").getAsInt();
                bean.addProperty("show_collection_id", id * 1000 + 1);
                bean.addProperty("show_collection_play_url", url() + "media/" + id + "/1.m3u8");
                bean.addProperty("show_collection_pic_url", url() + "pic/" + id + ".png");
                bean.addProperty("like_count", 0);
                bean.addProperty("is_like", 0);
                list.add(bean);
            }
        }
        return list;
    }

    /** The page pn (from 1) of the list when the app asks for one, else the whole list. */
    private static JsonElement pageOf(JsonElement list, int pn) {
        if (pn <= 0) {
            return list;
        }
        List<JsonElement> items = new ArrayList<>();
        list.getAsJsonArray().forEach(items::add);
        JsonArray page = new JsonArray();
        page(items, pn).forEach(page::add);
        return page;
    }

    private JsonElement removeCollections(String ids) {
        for (String id : String.valueOf(ids).split(",")) {
            try {
                mCollections.remove(Integer.parseInt(id.trim()));
            } catch (NumberFormatException ignored) {
                // not an id: nothing to remove
            }
        }
        return new JsonObject();
    }

    /** A paid order credits what was bought: coins (type 1) to the balance, VIP days (type 2), the episode an early-access order (type 5) names. */
    private synchronized JsonElement buy(int goodsId, int collectionId) throws ApiError {
        for (JsonElement element : read("shop.json").getAsJsonObject().getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("id").getAsInt() == goodsId) {
                if (!mPurchasesSucceed) {
                    throw new ApiError(20001, "payment not completed");
                }
                loadCoins();
                int type = goods.get("type").getAsInt();
                if (type == 1) {
                    mGoldCoin += goods.get("num").getAsInt();
                    mGiveCoin += goods.get("give_num").getAsInt();
                } else if (type == 2) {
                    mVipUntil = Math.max(mVipUntil, System.currentTimeMillis() / 1000) + goods.get("num").getAsInt() * 86400L;
                } else if (type == 5) {
                    mUnlocked.add(collectionId);
                }
                return balance();
            }
        }
        throw new ApiError(40403, "no goods " + goodsId);
    }

    /** shop.json's tasks, with the ones finished here marked is_finish. */
    private JsonArray tasks() {
        JsonArray tasks = read("shop.json").getAsJsonObject().getAsJsonArray("tasks");
        for (JsonElement task : tasks) {
            if (mFinishedTasks.contains(task.getAsJsonObject().get("id").getAsInt())) {
                task.getAsJsonObject().addProperty("is_finish", 1);
            }
        }
        return tasks;
    }

    /**
     * Finishes a task once (a sign-in only on its day) and credits its coins to the user's give_coin; with
     * isAd, a finished task's coins are credited once more for the rewarded ad. Answers the user's coins.
     */
    private JsonElement finishTask(int taskId, boolean isAd, Map<String, String> headers) throws ApiError {
        for (JsonElement t : tasks()) {
            JsonObject task = t.getAsJsonObject();
            if (task.get("id").getAsInt() != taskId) {
                continue;
            }
            if (task.get("task_type").getAsInt() == 1 && task.get("istoday").getAsInt() != 1) {
                throw new ApiError(40501, "not today's sign-in");
            }
            if (isAd ? !mFinishedTasks.contains(taskId) || !mAdRewardedTasks.add(taskId) : !mFinishedTasks.add(taskId)) {
                throw new ApiError(40502, "task reward already received");
            }
            synchronized (this) {
                loadCoins();
                mGiveCoin += task.get("gold_coin").getAsInt();
            }
            return init(headers).getAsJsonObject().get("user_info");
        }
        throw new ApiError(40405, "no task " + taskId);
    }

    /**
     * Unlocks an episode: with coins (unlock_type 0) it costs EPISODE_PRICE, gift coins first; after a
     * rewarded ad (unlock_type 1) it unlocks ad_unlock_num_new episodes from this one.
     */
    private synchronized JsonElement unlock(int collectionId, int unlockType) throws ApiError {
        JsonObject vod = findVod(collectionId / 1000);
        loadCoins();
        int count = 1;
        if (unlockType == 1) {
            count = Math.max(1, read("init.json").getAsJsonObject().get("ad_unlock_num_new").getAsInt());
        } else {
            if (mGoldCoin + mGiveCoin < EPISODE_PRICE) {
                throw new ApiError(20002, "not enough coins");
            }
            int fromGive = Math.min(mGiveCoin, EPISODE_PRICE);
            mGiveCoin -= fromGive;
            mGoldCoin -= EPISODE_PRICE - fromGive;
        }
        int first = collectionId % 1000;
        for (int order = first; order < first + count && order <= vod.get("vod_total").getAsInt(); order++) {
            mUnlocked.add(collectionId - first + order);
        }
        return balance();
    }

    private JsonObject balance() {
        JsonObject order = object("gold_coin", mGoldCoin);
        order.addProperty("order_no", "dev" + System.nanoTime());
        order.addProperty("give_coin", mGiveCoin);
        return order;
    }

    /** The balance starts from init.json's user and then lives in memory. */
    private void loadCoins() {
        if (mGoldCoin < 0) {
            JsonObject user = read("init.json").getAsJsonObject().getAsJsonObject("user_info");
            mGoldCoin = user.get("gold_coin").getAsInt();
            mGiveCoin = user.get("give_coin").getAsInt();
        }
    }

    private boolean isVip() {
        return mVip || mVipUntil > System.currentTimeMillis() / 1000;
    }

    /**
     * An episode's media: /media/<vod>/<order>.m3u8 is a VOD playlist of SEGMENTS packed-audio segments
     * /media/<vod>/<order>/<n>.aac, each SEGMENT_FRAMES ADTS frames of silent AAC-LC (44.1 kHz mono).
     */
    private static byte[] media(String path) {
        if (path.matches("/media/\\d+/\\d+\\.m3u8")) {
            String base = path.substring(path.lastIndexOf('/') + 1, path.length() - ".m3u8".length());
            double seconds = SEGMENT_FRAMES * 1024 / 44100.0;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n")
                    .append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(seconds)).append("\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int n = 0; n < SEGMENTS; n++) {
                playlist.append(String.format(java.util.Locale.US, "#EXTINF:%.3f,\n%s/%d.aac\n", seconds, base, n));
            }
            return playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        if (!path.matches("/media/\\d+/\\d+/\\d+\\.aac") || Integer.parseInt(path.replaceAll(".*/(\\d+)\\.aac", "$1")) >= SEGMENTS) {
            return null;
        }
        // a silent raw AAC-LC mono frame behind a 7-byte ADTS header (no CRC, sampling index 4 = 44.1 kHz)
        byte[] raw = {0x00, (byte) 0xC8, 0x00, (byte) 0x80, 0x23, (byte) 0x80};
        int length = 7 + raw.length;
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)), (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC};
        byte[] segment = new byte[SEGMENT_FRAMES * length];
        for (int i = 0; i < SEGMENT_FRAMES; i++) {
            System.arraycopy(frame, 0, segment, i * length, 7);
            System.arraycopy(raw, 0, segment, i * length + 7, raw.length);
        }
        return segment;
    }

    private void checkSign(Map<String, String> headers) throws ApiError {
        String sign = headers.get("sign");
        String expected = md5(mSalt + headers.get("device_id") + headers.get("cur_time"));
        if (sign == null || !sign.equalsIgnoreCase(expected)) {
            throw new ApiError(40100, "sign error");
        }
    }

    private JsonObject summary(JsonObject vod) {
        JsonObject bean = vod.deepCopy();
        bean.remove("free");
        bean.remove("vod_time");
        int id = vod.get("id").getAsInt();
        bean.addProperty("vod_pic", url() + "pic/" + id + ".png");
        bean.addProperty("is_collect", mCollections.contains(id) ? 1 : 0);
        bean.addProperty("collect_count", mCollections.contains(id) ? 1 : 0);
        return bean;
    }

    private JsonArray summaries(List<JsonObject> vods) {
        JsonArray array = new JsonArray();
        vods.forEach(v -> array.add(summary(v)));
        return array;
    }

    private List<JsonObject> topicVodList(int topicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : catalogue().getAsJsonArray("topics")) {
            if (t.getAsJsonObject().get("id").getAsInt() == topicId) {
                for (JsonElement id : t.getAsJsonObject().getAsJsonArray("vod_ids")) {
                    list.add(findVodOrNull(id.getAsInt()));
                }
            }
        }
        list.removeIf(v -> v == null);
        return list;
    }

    private static List<JsonObject> ofType(List<JsonObject> vods, int vodType) {
        List<JsonObject> list = new ArrayList<>(vods);
        list.removeIf(v -> v.get("vod_type").getAsInt() != vodType);
        return list;
    }

    private JsonObject findVod(int id) throws ApiError {
        JsonObject vod = findVodOrNull(id);
        if (vod == null) {
            throw new ApiError(40404, "no vod " + id);
        }
        return vod;
    }

    private JsonObject findVodOrNull(int id) {
        for (JsonObject vod : vods()) {
            if (vod.get("id").getAsInt() == id) {
                return vod;
            }
        }
        return null;
    }

    private List<JsonObject> vods() {
        List<JsonObject> list = new ArrayList<>();
        catalogue().getAsJsonArray("vods").forEach(v -> list.add(v.getAsJsonObject()));
        return list;
    }

    private static <T> List<T> page(List<T> list, int pn) {
        int from = (Math.max(pn, 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private JsonObject catalogue() {
        return read("catalogue.json").getAsJsonObject();
    }

    private JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(mDataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonObject object(String key, int value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static int intOf(Map<String, String> params, String key) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
