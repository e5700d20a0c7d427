// Stand-in for the game's server: the accounts and leaderboard HTTP API the app calls, kept in
// memory. Run from the project root (default port 8085):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/server/GameServer.java [port]
// A test starts it with GameServer.start(port) and stops it with stop(0).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class GameServer {
    private static final Gson GSON = new Gson();

    private static class Dati {
        int xpAttuale, xpComprata, xpUtilizzata;
        String potenziamenti = "";
    }

    private static class Account {
        String password;
        boolean attivo;
        Dati dati = new Dati();
    }

    private static class Punteggio {
        String id, nickname, paese;
        long score;
        int posizione;
        transient String app;
    }

    // the default executor serves one exchange at a time, so plain maps suffice
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Punteggio> classifica = new LinkedHashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GameServer game = new GameServer();
        server.createContext("/api/", ex -> {
            try {
                game.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 400, titolo("Bad request"));
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        start(port);
        System.out.println("GameServer on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        if (route.startsWith("GET /api/account/reset-password/")) {
            // there is no mail here: a known account is answered and keeps its password
            send(ex, account(route) != null ? 200 : 404, null);
        } else if (route.startsWith("GET /api/account/activation/")) {
            // there is no mail here: asking for the activation e-mail activates the account
            Account a = account(route);
            if (a != null) a.attivo = true;
            send(ex, a != null ? 200 : 404, null);
        } else if (route.equals("POST /api/account/register")) {
            JsonObject b = body(ex);
            String user = chiave(testo(b, "userName")), password = testo(b, "password");
            if (user.isEmpty() || password.isEmpty()) {
                send(ex, 400, titolo("userName and password are required"));
            } else if (accounts.containsKey(user)) {
                send(ex, 409, titolo("The account already exists"));
            } else {
                Account a = new Account();
                a.password = password;
                accounts.put(user, a);
                send(ex, 200, null);
            }
        } else if (route.equals("POST /api/account/login")) {
            // 400 rather than 401/403: Volley sends those again
            JsonObject b = body(ex);
            String user = chiave(testo(b, "userName"));
            Account a = accounts.get(user);
            if (a == null) {
                send(ex, 400, titolo("The account does not exist"));
            } else if (!a.password.equals(testo(b, "password"))) {
                send(ex, 400, titolo("Password incorrect"));
            } else if (!a.attivo) {
                send(ex, 400, titolo("The account is not active"));
            } else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                send(ex, 200, Map.of("token", token));
            }
        } else if (route.equals("GET /api/account/me") || route.equals("POST /api/account")
                || route.equals("DELETE /api/account")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            Account a = user != null ? accounts.get(user) : null;
            if (a == null) {
                send(ex, 401, titolo("Unauthorized"));
            } else if (route.startsWith("GET")) {
                send(ex, 200, a.dati);
            } else if (route.startsWith("POST")) {
                a.dati = GSON.fromJson(body(ex), Dati.class);
                send(ex, 200, null);
            } else {
                accounts.remove(user);
                tokens.values().removeIf(user::equals);
                send(ex, 200, null);
            }
        } else if (route.equals("POST /api/leaderboard")) {
            JsonObject b = body(ex);
            Punteggio p = new Punteggio();
            // Classifica sends the account e-mail or the temporary id in both fields
            p.id = testo(b, "userId").isEmpty() ? testo(b, "tempUserId") : testo(b, "userId");
            p.nickname = testo(b, "nickname");
            p.paese = testo(b, "paese");
            p.score = Long.parseLong(testo(b, "score"));
            p.app = testo(b, "app");
            // one row per player and app, holding the best score
            Punteggio vecchio = classifica.get(p.app + "\n" + p.id);
            if (vecchio != null) p.score = Math.max(p.score, vecchio.score);
            classifica.put(p.app + "\n" + p.id, p);
            send(ex, 200, null);
        } else if (route.equals("GET /api/leaderboard")) {
            String app = "";
            String query = ex.getRequestURI().getRawQuery();
            for (String coppia : query == null ? new String[0] : query.split("&")) {
                if (coppia.startsWith("app=")) app = URLDecoder.decode(coppia.substring(4), StandardCharsets.UTF_8);
            }
            List<Punteggio> lista = new ArrayList<>();
            for (Punteggio p : classifica.values()) {
                if (p.app.equals(app)) lista.add(p);
            }
            lista.sort(Comparator.comparingLong((Punteggio p) -> p.score).reversed());
            for (int i = 0; i < lista.size(); i++) lista.get(i).posizione = i + 1;
            send(ex, 200, lista);
        } else {
            send(ex, 404, titolo("Not found"));
        }
    }

    private Account account(String route) {
        return accounts.get(chiave(route.substring(route.lastIndexOf('/') + 1)));
    }

    // e-mail addresses match without case: register sends them lower-cased, the other calls as typed
    private static String chiave(String email) {
        return email.toLowerCase(Locale.ROOT);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String testo(JsonObject b, String nome) {
        JsonElement e = b.get(nome);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> titolo(String title) {
        return Map.of("title", title);
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] b = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }
}
