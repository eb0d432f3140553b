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

    static void register(StubServer s) {
        s.route("ppob.php", (q, ex) -> {
            switch (q.getOrDefault("aksi", "")) {
                case "1": return list(s, "produk", "kategori", "pulsa", "produk_pulsa");
                case "3": return list(s, "produk", "kategori", "internet", "produk_paket_net");
                case "4": return list(s, "produk", "kategori", "game", "produk_game");
                case "2":
                case "5": return list(s, "pilihan", "code", q.get("code"), "produk_pilihan");
                case "6": return list(s, "jenis_bayar", null, null, "ppob_bayar");
                default: return StubServer.answer(false, "Aksi tidak dikenal");
            }
        });
        s.route("proses.php", (q, ex) -> {
            JsonObject member = s.member(q.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if (!member.get("token").getAsString().equals(q.get("token"))) return StubServer.answer(false, "PIN salah");
            String produk;
            long harga;
            String tujuan = q.get("hp");
            String jenis;
            JsonObject tagihan = null;
            String tokenPln = "";
            if ("3".equals(q.get("aksi"))) {
                for (JsonElement row : s.table("tagihan")) {
                    JsonObject t = row.getAsJsonObject();
                    if (t.get("code").getAsString().equals(q.get("kode")) && t.get("nokontrak").getAsString().equals(q.get("nokontrak"))) tagihan = t;
                }
                if (tagihan == null) return StubServer.answer(false, "Tagihan tidak ditemukan");
                if (tagihan.has("lunas")) return StubServer.answer(false, "Tagihan sudah dibayar");
                produk = "Tagihan " + q.get("kode") + " " + q.get("nokontrak");
                harga = tagihan.get("jumlah").getAsLong();
                jenis = "tagihan";
            } else {
                JsonObject pilihan = s.find("pilihan", "codetrx", q.get("kodetrx"));
                if (pilihan == null) return StubServer.answer(false, "Produk tidak ditemukan");
                produk = pilihan.get("description").getAsString();
                harga = pilihan.get("jual").getAsLong();
                jenis = "5".equals(q.get("aksi")) ? "game" : "pulsa";
                if ("2".equals(q.get("aksi"))) {
                    tujuan = q.get("idpel");
                    StringBuilder digits = new StringBuilder(". Token ");
                    for (int i = 0; i < 20; i++) digits.append(RANDOM.nextInt(10));
                    tokenPln = digits.toString();
                }
            }
            if (!s.debit(member, harga)) return StubServer.answer(false, "Saldo tidak mencukupi");
            if (tagihan != null) tagihan.addProperty("lunas", true);
            String message = produk + " ke " + tujuan + " berhasil" + tokenPln + ". Sisa saldo Rp " + member.get("saldo").getAsLong();
            s.addHistory(jenis, member, produk, harga, tujuan, message);
            return StubServer.answer(true, message);
        });
    }

    /** The rows of a table, all of them or those whose field holds the value, under the key. */
    private static JsonObject list(StubServer s, String table, String field, String value, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : s.table(table)) {
            if (field == null || row.getAsJsonObject().get(field).getAsString().equals(value)) rows.add(row);
        }
        JsonObject json = StubServer.answer(true, rows.size() + " produk");
        json.add(key, rows);
        return json;
    }
}
