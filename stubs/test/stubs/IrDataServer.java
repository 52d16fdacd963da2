// Stand-in for the servers behind Urls (the ad-switch backend and the IR data server), which can't be
// had here: one MockWebServer on 127.0.0.1 that tells the requests apart by their parameters, checks
// tokens and registered macs, serves brands and models from stubs/test/irdata.txt, computes IR
// patterns from the model and the key or AC state, and encodes its answers as Tool.decode expects.
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class IrDataServer extends Dispatcher {

    private static final String APP_ID = "YOUR_APP_ID";
    /** The ad switch's answer: code 1 hands data on, any other code sends message. */
    public int offCode = 1;
    public int offData = 1;
    public String offMessage = "ok";
    /** The newest versionCode; an older version_num gets an update_link. */
    public int latestVersion = 2;
    private final Set<String> macs = ConcurrentHashMap.newKeySet();
    private final List<String[]> brands = new ArrayList<>();
    private final Map<String, List<String[]>> models = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    public IrDataServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/test/irdata.txt"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split(" ");
            brands.add(fields);
            List<String[]> list = new ArrayList<>();
            for (String model : fields[3].split(",")) {
                list.add(model.split(":"));
            }
            models.put(fields[1], list);
        }
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        try {
            for (String pair : request.getBody().readUtf8().split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            if (p.containsKey("rtype")) {
                String token = md5(p.get("rtype") + "_" + p.get("uuid") + "_" + p.get("uuid") + "_" + p.get("appid") + "_" + today());
                boolean valid = token.equals(p.get("token")) && APP_ID.equals(p.get("appid"));
                JSONObject off = new JSONObject().put("code", valid ? offCode : -1).put("data", offData).put("message", valid ? offMessage : "token错误");
                return new MockResponse().setBody(off.toString());
            }
            if (p.containsKey("tokens")) {
                if (!md5(APP_ID + "_" + today()).equals(p.get("tokens"))) {
                    return new MockResponse().setResponseCode(403);
                }
                macs.add(p.get("mac"));
                return answer(new JSONObject().put("mac", p.get("mac")).toString());
            }
            if (p.containsKey("version_num")) {
                JSONObject update = new JSONObject().put("is_update", Integer.parseInt(p.get("version_num")) < latestVersion ? "1" : "0");
                return answer(update.put("update_link", url() + "/control.apk").toString());
            }
            if (!macs.contains(p.get("mac"))) {
                return new MockResponse().setResponseCode(403);
            }
            if (p.containsKey("device_id") && !p.containsKey("brand_id")) {
                JSONArray list = new JSONArray();
                for (String[] brand : brands) {
                    if (brand[0].equals(p.get("device_id"))) {
                        list.put(new JSONObject().put("id", brand[1]).put("bn", encode(brand[2])));
                    }
                }
                return answer(list.toString());
            }
            if (p.containsKey("brand_id")) {
                JSONArray list = new JSONArray();
                for (String[] model : models.get(p.get("brand_id"))) {
                    list.put(new JSONObject().put("id", model[0]).put("bn", encode(model[1])));
                }
                return answer(list.toString());
            }
            int kfid = Integer.parseInt(p.get("kfid"));
            if (p.containsKey("keyid")) {
                return answer(new JSONObject().put("irdata", pattern(kfid, Integer.parseInt(p.get("keyid")))).toString());
            }
            // par: on/off, mode, temperature, wind, wind direction
            String[] s = p.get("par").split(",");
            int state = Integer.parseInt(s[0]) << 7 | Integer.parseInt(s[1]) << 4 | Integer.parseInt(s[3]) << 2 | Integer.parseInt(s[4]);
            JSONObject data = new JSONObject().put("conoff", s[0]).put("cmode", s[1]).put("ctemp", s[2]).put("cwind", s[3]).put("cwinddir", s[4]);
            return answer(data.put("irdata", pattern(kfid, state, Integer.parseInt(s[2]) - 16)).toString());
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    /**
     * A pulse-distance frame at 38 kHz: a 9000/4500 header, then the model's two address bytes and
     * the data bytes, least significant bit first (560 mark, then a 1690 space for 1 or 560 for 0).
     */
    public static String pattern(int kfid, int... data) {
        StringBuilder sb = new StringBuilder("38000,9000,4500");
        int[] bytes = new int[data.length + 2];
        bytes[0] = kfid & 0xFF;
        bytes[1] = kfid >> 8 & 0xFF;
        System.arraycopy(data, 0, bytes, 2, data.length);
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                sb.append(",560,").append((b >> bit & 1) == 1 ? 1690 : 560);
            }
        }
        return sb.append(",560").toString();
    }

    private static MockResponse answer(String json) {
        return new MockResponse().setBody(encode(json));
    }

    private static String encode(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
