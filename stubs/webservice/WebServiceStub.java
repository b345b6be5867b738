/*
 * Stand-in for the school's web service at http://portal.example// (it can't be had here): the JSON
 * methods of webservice/WebServiceAndroid.asmx that the app calls, and the image folders beside them.
 * Every answer is computed from the records of a data file (portal.tsv beside this file unless
 * another is named): one record a line, the JSON array it belongs to, then its fields as Name=value,
 * tab-separated. A method answers with the records of its array whose fields match the query's
 * parameters of the same name. Each image file that a record names is served, as placeholder.png,
 * under the folder that the app asks for that method's images; other paths get 404.
 * Run it with `java stubs/webservice/WebServiceStub.java [port] [data file]` from the project's root
 * and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebServiceStub {

    static final String API = "/webservice/WebServiceAndroid.asmx/";
    static final String GALLERY = "/Schools/portal.example/Galaryimages/";

    // method, the array that answers it, the folder that its records' images are asked under
    static final String[][] METHODS = {
            {"GetCo_ActivityImage", "Activity_Image", "/assets/Activity/"},
            {"GetDay_ActivityImage", "Day_Image", "/assets/Day Activity/"},
            {"Getmonth_ActivityImage", "Month_Image", "/assets/A_Month/"},
            {"GetFestival_ActivityImage", "Festival_Image", "/assets/Festival/"},
            {"GetNew_Activity", "New_Activity", "/assets/Acti_Image/"},
            {"GetNew_Day", "New_Day", "/assets/Computer/"},
            {"GetNew_Month", "New_Month", "/assets/Dance_Image/"},
            {"GetNew_Festival", "New_Festival", "/assets/Fes_Image/"},
            {"GetFinalimage", "FinalImage", GALLERY},
            {"UserDisplay_Gallery_detail", "DisplayList", GALLERY},
            {"GetLeave_Result", "Leave_Result", null},
    };

    /** The records, each with its array's name under the key "". */
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<>();
    /** The paths asked for, in order. */
    public final List<String> served = new CopyOnWriteArrayList<>();

    private final byte[] placeholder;
    private final HttpServer server;

    public WebServiceStub(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cells = line.split("\t");
            Map<String, String> record = new LinkedHashMap<>();
            record.put("", cells[0]);
            for (int i = 1; i < cells.length; i++) {
                String[] field = cells[i].split("=", 2);
                record.put(field[0], field[1]);
            }
            records.add(record);
        }
        placeholder = Files.readAllBytes(Paths.get("stubs/webservice/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        served.add(path);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String method = path.startsWith(API) ? path.substring(API.length()) : null;
        String answer = null;
        if (method == null) {
            reply(exchange, isImage(path) ? placeholder : null, "image/png");
            return;
        } else if (method.equals("ImageDownloadPermission")) {
            answer = object(select("AllowDownload", new LinkedHashMap<String, String>()).get(0));
        } else if (method.equals("LeaveRequest_Form")) {
            Map<String, String> request = new LinkedHashMap<>();
            request.put("", "Leave_Result");
            for (String name : new String[]{"FromDate", "ToDate", "Reason"}) {
                request.put(name, params.getOrDefault(name, ""));
            }
            request.put("Status", "Pending");
            records.add(request);
            answer = "{\"Result\":[{\"Message\":\"Leave request sent\"}]}";
        } else {
            for (String[] row : METHODS) {
                if (row[0].equals(method)) {
                    StringBuilder items = new StringBuilder();
                    for (Map<String, String> record : select(row[1], params)) {
                        items.append(items.length() == 0 ? "" : ",").append(object(record));
                    }
                    answer = "{" + quote(row[1]) + ":[" + items + "]}";
                }
            }
        }
        reply(exchange, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The records of an array whose fields equal the parameters of the same name. */
    private List<Map<String, String>> select(String array, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : records) {
            boolean matches = record.get("").equals(array);
            for (Map.Entry<String, String> param : params.entrySet()) {
                String value = record.get(param.getKey());
                matches &= value == null || value.equals(param.getValue());
            }
            if (matches) found.add(record);
        }
        return found;
    }

    private boolean isImage(String path) {
        int slash = path.lastIndexOf('/') + 1;
        for (String[] row : METHODS) {
            if (path.substring(0, slash).equals(row[2])) {
                for (Map<String, String> record : select(row[1], new LinkedHashMap<String, String>())) {
                    if (path.substring(slash).equals(record.get("Image"))) return true;
                }
            }
        }
        return false;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String object(Map<String, String> record) {
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, String> field : record.entrySet()) {
            if (field.getKey().isEmpty()) continue;
            json.append(json.length() == 0 ? "" : ",").append(quote(field.getKey())).append(':').append(quote(field.getValue()));
        }
        return "{" + json + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/webservice/portal.tsv");
        System.out.println("Web service stand-in on 127.0.0.1:" + new WebServiceStub(port, data).port());
    }
}
