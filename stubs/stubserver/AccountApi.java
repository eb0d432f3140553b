/*
 * Part of the stub server (see StubServer): login and logout.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AccountApi {

    static void register(StubServer server) {
        server.route("login.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"), query.get("password"));
            if (member == null) return StubServer.answer(false, "Username atau password salah");
            JsonObject json = StubServer.answer(true, "Login berhasil");
            JsonArray user = new JsonArray();
            user.add(server.publicMember(member));
            json.add("user", user);
            return json;
        });
        server.route("logout.php", (query, exchange) -> {
            if (server.member(query.get("userid")) == null) {
                return StubServer.answer(false, "Sesi tidak dikenal");
            }
            return StubServer.answer(true, "Logout berhasil");
        });
    }
}
