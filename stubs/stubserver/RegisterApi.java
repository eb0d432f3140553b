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

    static void register(StubServer s) {
        s.route("paket_pilihan.php", (q, ex) -> {
            JsonObject json = StubServer.answer(true, "");
            json.add("paket_pilihan", s.table("paket").deepCopy());
            return json;
        });
        s.route("cek_serial.php", (q, ex) -> {
            JsonObject serial = s.find("serials", "serial", q.get("serial"));
            if (serial == null) return StubServer.answer(false, "Kode aktivasi tidak ditemukan");
            if (serial.get("used").getAsBoolean()) return StubServer.answer(false, "Kode aktivasi sudah digunakan");
            return StubServer.answer(true, "Kode aktivasi valid");
        });
        s.route("cek_sponsor.php", (q, ex) -> {
            JsonObject sponsor = s.member(q.get("sponsor"));
            if (sponsor == null) return StubServer.answer(false, "Sponsor tidak ditemukan");
            return StubServer.answer(true, "Sponsor: " + sponsor.get("nama").getAsString());
        });
        s.route("daftar.php", (q, ex) -> {
            String aksi = q.getOrDefault("aksi", "");
            if (aksi.isEmpty()) return signUp(s, q);
            if (aksi.equals("1")) {
                JsonObject pending = s.find("konfirmasi", "hp", q.get("hp"));
                if (pending == null || pending.get("aktif").getAsBoolean()) {
                    return StubServer.answer(false, "Nomor HP tidak terdaftar");
                }
                pending.addProperty("kode", sendCode(s, q.get("hp"), ""));
                return StubServer.answer(true, "Kode konfirmasi telah dikirim ulang");
            }
            if (aksi.equals("2")) {
                JsonObject pending = s.find("konfirmasi", "kode", q.get("kode"));
                if (pending == null || pending.get("aktif").getAsBoolean()) {
                    return StubServer.answer(false, "Kode konfirmasi salah");
                }
                pending.addProperty("aktif", true);
                return StubServer.answer(true, "Nomor HP berhasil dikonfirmasi");
            }
            if (aksi.equals("4")) {
                JsonObject member = s.member(q.get("userid"));
                if (member == null || !member.get("hp").getAsString().equals(q.get("nohp"))) {
                    return StubServer.answer(false, "User ID atau nomor HP salah");
                }
                String password = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
                member.addProperty("password", password);
                s.sms(q.get("nohp"), "Password baru anda " + password);
                return StubServer.answer(true, "Password baru telah dikirim ke nomor HP anda");
            }
            return StubServer.answer(false, "Aksi tidak dikenal");
        });
    }

    /** Creates the member when the user name is free, the serial unused and the sponsor known. */
    private static JsonObject signUp(StubServer s, Map<String, String> q) {
        JsonObject serial = s.find("serials", "serial", q.get("kode"));
        if (s.member(q.get("username")) != null) return StubServer.answer(false, "Username sudah digunakan");
        if (serial == null || serial.get("used").getAsBoolean()) return StubServer.answer(false, "Kode aktivasi tidak valid");
        if (s.member(q.get("sponsor")) == null) return StubServer.answer(false, "Sponsor tidak ditemukan");
        serial.addProperty("used", true);

        String pin = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(s.table("members").size() + 1));
        member.addProperty("username", q.get("username"));
        member.addProperty("password", q.get("password"));
        member.addProperty("token", pin);
        for (String field : new String[]{"nama", "hp", "kota", "paket", "email"}) {
            member.addProperty(field, q.get(field));
        }
        member.addProperty("wa", q.get("hp"));
        member.addProperty("foto", "");
        member.addProperty("saldo", 0);
        member.addProperty("bank", "");
        member.addProperty("norek", "");
        member.addProperty("an", q.get("nama"));
        s.table("members").add(member);

        JsonObject pending = new JsonObject();
        pending.addProperty("hp", q.get("hp"));
        pending.addProperty("kode", sendCode(s, q.get("hp"), ", PIN anda " + pin));
        pending.addProperty("aktif", false);
        s.table("konfirmasi").add(pending);
        return StubServer.answer(true, "Pendaftaran berhasil, kode konfirmasi dikirim ke " + q.get("hp"));
    }

    /** Sends a new six-digit confirmation code to the number and gives it. */
    private static String sendCode(StubServer s, String hp, String more) {
        String kode = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        s.sms(hp, "Kode konfirmasi " + kode + more);
        return kode;
    }
}
