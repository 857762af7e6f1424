// Stand-in for the shop's backend (the app's host shop-backend.example) and for the store page that
// Home's version check reads (play.google.com). It serves the app's own URLs from the pack folders
// stubs/shop/<Folder>/<Pack>/<files>; the app reaches it through the JVM's proxy settings
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. Run alone: java stubs/shopserver/ShopServer.java 8080
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ShopServer {
    /** Category folders by id 1..6, as the app numbers them. */
    static final String[] FOLDERS = {"Background", "Stickers", "Fonts", "Frames", "Effects", "Ornate"};
    static final String HOST = "http://shop-backend.example";
    /** The version the store page shows. */
    public static String storeVersion = "1.1";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("shop stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) serving the packs of stubs/shop. */
    public static HttpServer start(int port) throws IOException {
        final File root = new File("stubs/shop").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, root));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File root) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith("/Designs.svc/checkupdate/")) {
            body = bytes("true");
        } else if (path.startsWith("/Designs.svc/getsubcategories/")) {
            body = bytes(list(root, Integer.parseInt(path.split("/")[3])));
        } else if (path.startsWith("/store/apps/details")) {
            body = bytes("<html><div itemprop=\"softwareVersion\">" + storeVersion + " </div></html>");
        } else if (path.startsWith("/packs/")) {
            File file = new File(root, path.substring(7)).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath())) {
                body = null;
            } else if (file.isDirectory()) {
                // A pack's folder answers the names of its files, one a line.
                body = bytes(String.join("\n", files(file)) + "\n");
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** {"List":[...]}: the packs of a category (-1: all), each pack with id categoryId * 100 + n. */
    static String list(File root, int categoryId) {
        StringBuilder json = new StringBuilder("{\"List\":[");
        for (int id = 1; id <= FOLDERS.length; id++) {
            if (categoryId != -1 && categoryId != id)
                continue;
            String[] packs = files(new File(root, FOLDERS[id - 1]));
            for (int n = 0; n < packs.length; n++) {
                String[] items = files(new File(root, FOLDERS[id - 1] + "/" + packs[n]));
                String folder = HOST + "/packs/" + FOLDERS[id - 1] + "/" + packs[n];
                if (json.charAt(json.length() - 1) == '}')
                    json.append(',');
                json.append("{\"categoryID\":").append(id).append(",\"id\":").append(id * 100 + n + 1)
                        .append(",\"arabicName\":\"").append(packs[n]).append("\",\"englishName\":\"").append(packs[n])
                        .append("\",\"folderURL\":\"").append(folder)
                        .append("\",\"image\":\"").append(folder).append('/').append(items[items.length - 1])
                        .append("\",\"thumb\":\"").append(folder).append('/').append(items[0])
                        .append("\",\"itemsCount\":\"").append(items.length).append("\"}");
            }
        }
        return json.append("]}").toString();
    }

    private static String[] files(File dir) {
        String[] names = dir.list();
        if (names == null)
            return new String[0];
        Arrays.sort(names);
        return names;
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
