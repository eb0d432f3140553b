/*
 * Part of the stub server (see StubServer): the product lists (ppob.php) and purchases
 * (proses.php), which check the PIN and the balance, debit the price and record a history row;
 * a bill is paid once, and a PLN token sale issues a 20-digit token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class PpobApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.route("ppob.php", (query, exchange) -> {
            switch (query.getOrDefault("aksi", "")) {
                case "1": return list(server, "produk", "kategori", "pulsa", "produk_pulsa");
                case "3": return list(server, "produk", "kategori", "internet", "produk_paket_net");
                case "4": return list(server, "produk", "kategori", "game", "produk_game");
                case "2":
                case "5": return list(server, "pilihan", "code", query.get("code"), "produk_pilihan");
                case "6": return list(server, "jenis_bayar", null, null, "ppob_bayar");
                default: return StubServer.answer(false, "Aksi tidak dikenal");
            }
        });
        server.route("proses.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if (!member.get("token").getAsString().equals(query.get("token"))) return StubServer.answer(false, "PIN salah");
            String produk;
            long harga;
            String tujuan = query.get("hp");
            String jenis;
            JsonObject tagihan = null;
            String tokenPln = "";
            if ("3".equals(query.get("aksi"))) {
                for (JsonElement row : server.table("tagihan")) {
                    JsonObject bill = row.getAsJsonObject();
                    if (bill.get("code").getAsString().equals(query.get("kode")) && bill.get("nokontrak").getAsString().equals(query.get("nokontrak"))) tagihan = bill;
                }
                if (tagihan == null) return StubServer.answer(false, "Tagihan tidak ditemukan");
                if (tagihan.has("lunas")) return StubServer.answer(false, "Tagihan sudah dibayar");
                produk = "Tagihan " + query.get("kode") + " " + query.get("nokontrak");
                harga = tagihan.get("jumlah").getAsLong();
                jenis = "tagihan";
            } else {
                JsonObject pilihan = server.find("pilihan", "codetrx", query.get("kodetrx"));
                if (pilihan == null) return StubServer.answer(false, "Produk tidak ditemukan");
                produk = pilihan.get("description").getAsString();
                harga = pilihan.get("jual").getAsLong();
                jenis = "5".equals(query.get("aksi")) ? "game" : "pulsa";
                if ("2".equals(query.get("aksi"))) {
                    tujuan = query.get("idpel");
                    StringBuilder digits = new StringBuilder(". Token ");
                    for (int i = 0; i < 20; i++) digits.append(RANDOM.nextInt(10));
                    tokenPln = digits.toString();
                }
            }
            if (!server.debit(member, harga)) return StubServer.answer(false, "Saldo tidak mencukupi");
            if (tagihan != null) tagihan.addProperty("lunas", true);
            String message = produk + " ke " + tujuan + " berhasil" + tokenPln + ". Sisa saldo Rp " + member.get("saldo").getAsLong();
            server.addHistory(jenis, member, produk, harga, tujuan, message);
            return StubServer.answer(true, message);
        });
    }

    /** The rows of a table, all of them or those whose field holds the value, under the key. */
    private static JsonObject list(StubServer server, String table, String field, String value, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (field == null || row.getAsJsonObject().get(field).getAsString().equals(value)) rows.add(row);
        }
        JsonObject json = StubServer.answer(true, rows.size() + " produk");
        json.add(key, rows);
        return json;
    }
}
