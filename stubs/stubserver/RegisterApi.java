/*
 * Part of the stub server (see StubServer): sign-up with its package list, serial and sponsor
 * checks, the phone confirmation code, and the password reset. What the real server sends by SMS
 * goes to the server's outbox (StubServer.lastSms).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class RegisterApi {

    static void register(StubServer server) {
        server.route("paket_pilihan.php", (query, exchange) -> {
            JsonObject json = StubServer.answer(true, "");
            json.add("paket_pilihan", server.table("paket").deepCopy());
            return json;
        });
        server.route("cek_serial.php", (query, exchange) -> {
            JsonObject serial = server.find("serials", "serial", query.get("serial"));
            if (serial == null) return StubServer.answer(false, "Kode aktivasi tidak ditemukan");
            if (serial.get("used").getAsBoolean()) return StubServer.answer(false, "Kode aktivasi sudah digunakan");
            return StubServer.answer(true, "Kode aktivasi valid");
        });
        server.route("cek_sponsor.php", (query, exchange) -> {
            JsonObject sponsor = server.member(query.get("sponsor"));
            if (sponsor == null) return StubServer.answer(false, "Sponsor tidak ditemukan");
            return StubServer.answer(true, "Sponsor: " + sponsor.get("nama").getAsString());
        });
        server.route("daftar.php", (query, exchange) -> {
            String aksi = query.getOrDefault("aksi", "");
            if (aksi.isEmpty()) return signUp(server, query);
            if (aksi.equals("1")) {
                JsonObject pending = server.find("konfirmasi", "hp", query.get("hp"));
                if (pending == null || pending.get("aktif").getAsBoolean()) {
                    return StubServer.answer(false, "Nomor HP tidak terdaftar");
                }
                pending.addProperty("kode", sendCode(server, query.get("hp"), ""));
                return StubServer.answer(true, "Kode konfirmasi telah dikirim ulang");
            }
            if (aksi.equals("2")) {
                JsonObject pending = server.find("konfirmasi", "kode", query.get("kode"));
                if (pending == null || pending.get("aktif").getAsBoolean()) {
                    return StubServer.answer(false, "Kode konfirmasi salah");
                }
                pending.addProperty("aktif", true);
                return StubServer.answer(true, "Nomor HP berhasil dikonfirmasi");
            }
            if (aksi.equals("4")) {
                JsonObject member = server.member(query.get("userid"));
                if (member == null || !member.get("hp").getAsString().equals(query.get("nohp"))) {
                    return StubServer.answer(false, "User ID atau nomor HP salah");
                }
                String password = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
                member.addProperty("password", password);
                server.sms(query.get("nohp"), "Password baru anda " + password);
                return StubServer.answer(true, "Password baru telah dikirim ke nomor HP anda");
            }
            return StubServer.answer(false, "Aksi tidak dikenal");
        });
    }

    /** Creates the member when the user name is free, the serial unused and the sponsor known. */
    private static JsonObject signUp(StubServer server, Map<String, String> query) {
        JsonObject serial = server.find("serials", "serial", query.get("kode"));
        if (server.member(query.get("username")) != null) return StubServer.answer(false, "Username sudah digunakan");
        if (serial == null || serial.get("used").getAsBoolean()) return StubServer.answer(false, "Kode aktivasi tidak valid");
        if (server.member(query.get("sponsor")) == null) return StubServer.answer(false, "Sponsor tidak ditemukan");
        serial.addProperty("used", true);

        String pin = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(server.table("members").size() + 1));
        member.addProperty("username", query.get("username"));
        member.addProperty("password", query.get("password"));
        member.addProperty("token", pin);
        for (String field : new String[]{"nama", "hp", "kota", "paket", "email"}) {
            member.addProperty(field, query.get(field));
        }
        member.addProperty("wa", query.get("hp"));
        member.addProperty("foto", "");
        member.addProperty("saldo", 0);
        member.addProperty("bank", "");
        member.addProperty("norek", "");
        member.addProperty("an", query.get("nama"));
        server.table("members").add(member);

        JsonObject pending = new JsonObject();
        pending.addProperty("hp", query.get("hp"));
        pending.addProperty("kode", sendCode(server, query.get("hp"), ", PIN anda " + pin));
        pending.addProperty("aktif", false);
        server.table("konfirmasi").add(pending);
        return StubServer.answer(true, "Pendaftaran berhasil, kode konfirmasi dikirim ke " + query.get("hp"));
    }

    /** Sends a new six-digit confirmation code to the number and gives it. */
    private static String sendCode(StubServer server, String hp, String more) {
        String kode = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        server.sms(hp, "Kode konfirmasi " + kode + more);
        return kode;
    }
}
