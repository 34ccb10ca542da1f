// Stand-in for the station's web service, for runs on this machine; plain Java on the JDK:
//   java stubs/StationService.java stubs/station.json 8089
// Each line "path": answer of the JSON data file (one key a line) answers GET /api/path with that
// JSON; the key "" answers the base path /api/ itself. Other paths answer 404.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StationService {
    public static void main(String[] args) throws Exception {
        Map<String, byte[]> answers = new HashMap<>();
        Pattern entry = Pattern.compile("\\s*\"([^\"]*)\"\\s*:\\s*(.*?),?\\s*");
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            Matcher matcher = entry.matcher(line);
            if (matcher.matches()) {
                answers.put("/api/" + matcher.group(1), matcher.group(2).getBytes(StandardCharsets.UTF_8));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            byte[] answer = answers.get(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
    }
}
