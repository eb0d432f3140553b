/*
 * Part of the stub server (see StubServer): seting.php, the change of a member's password
 * (aksi 1) or PIN (aksi 2), each checked against the old one.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class SettingApi {

    static void register(StubServer server) {
        server.route("seting.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if ("1".equals(query.get("aksi"))) {
                return change(member, query, "password", "pwlama", "pwbaru1", "pwbaru2", "Password");
            }
            if ("2".equals(query.get("aksi"))) {
                return change(member, query, "token", "token", "tokenbaru1", "tokenbaru2", "PIN");
            }
            return StubServer.answer(false, "Aksi tidak dikenal");
        });
    }

    private static JsonObject change(JsonObject member, Map<String, String> query, String field,
                                     String oldKey, String newKey, String repeatKey, String name) {
        if (!member.get(field).getAsString().equals(query.get(oldKey))) {
            return StubServer.answer(false, name + " lama salah");
        }
        if (query.get(newKey) == null || query.get(newKey).isEmpty() || !query.get(newKey).equals(query.get(repeatKey))) {
            return StubServer.answer(false, name + " baru tidak sama");
        }
        member.addProperty(field, query.get(newKey));
        return StubServer.answer(true, name + " berhasil diubah");
    }
}
