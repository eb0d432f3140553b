/*
 * Part of the stub server (see StubServer): seting.php, the change of a member's password
 * (aksi 1) or PIN (aksi 2), each checked against the old one.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class SettingApi {

    static void register(StubServer s) {
        s.route("seting.php", (q, ex) -> {
            JsonObject member = s.member(q.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if ("1".equals(q.get("aksi"))) {
                return change(member, q, "password", "pwlama", "pwbaru1", "pwbaru2", "Password");
            }
            if ("2".equals(q.get("aksi"))) {
                return change(member, q, "token", "token", "tokenbaru1", "tokenbaru2", "PIN");
            }
            return StubServer.answer(false, "Aksi tidak dikenal");
        });
    }

    private static JsonObject change(JsonObject member, Map<String, String> q, String field,
                                     String old, String new1, String new2, String name) {
        if (!member.get(field).getAsString().equals(q.get(old))) {
            return StubServer.answer(false, name + " lama salah");
        }
        if (q.get(new1) == null || q.get(new1).isEmpty() || !q.get(new1).equals(q.get(new2))) {
            return StubServer.answer(false, name + " baru tidak sama");
        }
        member.addProperty(field, q.get(new1));
        return StubServer.answer(true, name + " berhasil diubah");
    }
}
