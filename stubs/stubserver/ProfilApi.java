/*
 * Part of the stub server (see StubServer): the member's profile (profil.php), read (aksi 1) or
 * updated (aksi 2) by query parameters, with a new photo sent as a multipart upload.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class ProfilApi {

    private static final String[] FIELDS = {"nama", "hp", "wa", "kota", "bank", "norek"};

    static void register(StubServer server) {
        server.route("profil.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if (!"2".equals(query.get("aksi"))) {
                JsonObject json = StubServer.answer(true, "Profil");
                JsonArray user = new JsonArray();
                user.add(server.publicMember(member));
                json.add("user", user);
                return json;
            }
            if (!member.get("token").getAsString().equals(query.get("token"))) return StubServer.answer(false, "Token salah");
            for (String field : FIELDS) {
                if (query.get(field) == null || query.get(field).isEmpty()) return StubServer.answer(false, field + " wajib diisi");
            }
            byte[] foto = uploadedFile(exchange);
            for (String field : FIELDS) member.addProperty(field, query.get(field));
            if (foto != null) {
                String name = member.get("username").getAsString() + "-" + System.currentTimeMillis() + ".jpg";
                server.files.put(name, foto);
                member.addProperty("foto", name);
            }
            return StubServer.answer(true, "Profil berhasil diubah");
        });
    }

    /** The bytes of the file part of a multipart/form-data body, or null when there is none. */
    private static byte[] uploadedFile(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) return null;
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) j++;
            if (j == pattern.length) return i;
        }
        return -1;
    }
}
