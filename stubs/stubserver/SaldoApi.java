/*
 * Part of the stub server (see StubServer): the balance and transfers (saldo.php), banks
 * (bank.php), deposit requests (deposit.php) and the history (history.php): the list of one kind
 * over a date range, or the detail of one row (aksi 2).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

class SaldoApi {

    /** history.php's list actions: the kind of row each lists, and the key it answers under. */
    private static final String[][] HISTORY = {
            {"1", "pulsa"}, {"3", "tagihan"}, {"5", "game"}, {"7", "deposit"}, {"9", "mutasi"}};

    static void register(StubServer server) {
        server.route("saldo.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if ("2".equals(query.get("aksi"))) return transfer(server, member, query.get("tujuan"), query.get("nominal"), query.get("token"));
            JsonObject json = StubServer.answer(true, "Saldo");
            JsonArray saldo = new JsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("saldo", member.get("saldo").getAsString());
            saldo.add(row);
            json.add("saldo", saldo);
            return json;
        });
        server.route("bank.php", (query, exchange) -> {
            JsonObject json = StubServer.answer(true, "Bank");
            JsonArray banks = new JsonArray();
            for (JsonElement bank : server.table("banks")) {
                JsonObject row = new JsonObject();
                row.addProperty("bank", bank.getAsJsonObject().get("bank").getAsString());
                banks.add(row);
            }
            json.add("data_bank", banks);
            return json;
        });
        server.route("deposit.php", (query, exchange) -> {
            JsonObject member = server.member(query.get("userid"));
            if (member == null) return StubServer.answer(false, "User tidak dikenal");
            if (!member.get("token").getAsString().equals(query.get("token"))) return StubServer.answer(false, "PIN salah");
            long nominal = amount(query.get("nominal"));
            if (nominal <= 0) return StubServer.answer(false, "Nominal tidak valid");
            JsonObject bank = server.find("banks", "bank", query.get("bank"));
            if (bank == null) return StubServer.answer(false, "Bank tidak dikenal");
            String message = "Silakan transfer Rp " + nominal + " ke " + bank.get("bank").getAsString() + " "
                    + bank.get("norek").getAsString() + " a.n. " + bank.get("an").getAsString()
                    + ", berita: " + URLDecoder.decode(query.getOrDefault("berita", ""), StandardCharsets.UTF_8);
            server.addHistory("deposit", member, "Deposit Rp " + nominal, nominal, bank.get("bank").getAsString(), message)
                    .addProperty("status", "waiting");
            return StubServer.answer(true, message);
        });
        server.route("history.php", (query, exchange) -> {
            if ("2".equals(query.get("aksi"))) {
                JsonObject row = server.find("history", "id", query.get("id"));
                if (row == null || !row.get("userid").getAsString().equals(query.get("userid"))) {
                    return StubServer.answer(false, "Transaksi tidak ditemukan");
                }
                JsonObject json = StubServer.answer(true, "Detail transaksi");
                JsonArray detail = new JsonArray();
                detail.add(row);
                json.add("detail_pulsa", detail);
                return json;
            }
            String jenis = null;
            for (String[] action : HISTORY) if (action[0].equals(query.get("aksi"))) jenis = action[1];
            if (jenis == null) return StubServer.answer(false, "Aksi tidak dikenal");
            String from = day(query.get("dtfrom"));
            String to = day(query.get("dtto"));
            JsonArray rows = new JsonArray();
            JsonArray all = server.table("history");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                String tanggal = row.get("tanggal").getAsString().substring(0, 10);
                if (row.get("jenis").getAsString().equals(jenis) && row.get("userid").getAsString().equals(query.get("userid"))
                        && tanggal.compareTo(from) >= 0 && tanggal.compareTo(to) <= 0) {
                    rows.add(row);
                }
            }
            JsonObject json = StubServer.answer(true, rows.size() + " transaksi");
            json.add("history_" + jenis, rows);
            return json;
        });
    }

    private static JsonObject transfer(StubServer server, JsonObject member, String tujuan, String nominal, String token) {
        if (!member.get("token").getAsString().equals(token)) return StubServer.answer(false, "PIN salah");
        JsonObject receiver = server.member(tujuan);
        if (receiver == null || receiver == member) return StubServer.answer(false, "User tujuan tidak dikenal");
        long amount = amount(nominal);
        if (amount <= 0) return StubServer.answer(false, "Nominal tidak valid");
        if (!server.debit(member, amount)) return StubServer.answer(false, "Saldo tidak mencukupi");
        receiver.addProperty("saldo", receiver.get("saldo").getAsLong() + amount);
        String message = "Transfer Rp " + amount + " ke " + receiver.get("nama").getAsString() + " berhasil";
        server.addHistory("mutasi", member, "Transfer ke " + tujuan, amount, tujuan, message);
        server.addHistory("mutasi", receiver, "Terima dari " + member.get("username").getAsString(), amount, tujuan, message);
        return StubServer.answer(true, message);
    }

    /** The amount in whole rupiah, or 0 when the text is not a number. */
    private static long amount(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A date as yyyy-MM-dd, given as yyyy-MM-dd or as dd-MM-yyyy. */
    private static String day(String date) {
        if (date == null || date.length() != 10) return "";
        return date.charAt(4) == '-' ? date : date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
    }
}
