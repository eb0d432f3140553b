/*
 * Part of the stub server (see StubServer): berita.php, the news list (aksi 1) and the report
 * that an item was read (aksi 2), which adds one to its hits.
 */
package stubserver;

import com.google.gson.JsonObject;

class BeritaApi {

    static void register(StubServer server) {
        server.route("berita.php", (query, exchange) -> {
            if ("1".equals(query.get("aksi"))) {
                JsonObject json = StubServer.answer(true, "Berita");
                json.add("berita", server.table("berita").deepCopy());
                return json;
            }
            if ("2".equals(query.get("aksi"))) {
                JsonObject berita = server.find("berita", "id", query.get("id"));
                if (berita == null) return StubServer.answer(false, "Berita tidak ditemukan");
                berita.addProperty("hits", berita.get("hits").getAsInt() + 1);
                return StubServer.answer(true, "Berita dilihat");
            }
            return StubServer.answer(false, "Aksi tidak dikenal");
        });
    }
}
