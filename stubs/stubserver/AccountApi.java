/*
 * Part of the stub server (see StubServer): login and logout.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AccountApi {

    static void register(StubServer s) {
        s.route("login.php", (q, ex) -> {
            JsonObject member = s.member(q.get("userid"), q.get("password"));
            if (member == null) return StubServer.answer(false, "Username atau password salah");
            JsonObject json = StubServer.answer(true, "Login berhasil");
            JsonArray user = new JsonArray();
            user.add(s.publicMember(member));
            json.add("user", user);
            return json;
        });
        s.route("logout.php", (q, ex) -> {
            if (s.member(q.get("userid")) == null) {
                return StubServer.answer(false, "Sesi tidak dikenal");
            }
            return StubServer.answer(true, "Logout berhasil");
        });
    }
}
