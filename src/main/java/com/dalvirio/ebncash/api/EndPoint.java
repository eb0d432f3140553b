/*
 * Holds the server addresses the app calls, each built by appending a PHP script path under /api
 * to one base URL, plus key names for stored preferences.
 */
package com.dalvirio.ebncash.api;

public class EndPoint {

    // reuse nilai; the system property "ebncash.base_url" points the app at another server
    public static final String BASE_URL = System.getProperty("ebncash.base_url", "https://payments.example");

    /**
     * Every URL here is joined once, when the class is first loaded. The system property must
     * therefore be set before any code touches EndPoint; setting it later changes nothing.
     */
    public static final String SLIDER = BASE_URL + "/api/slider.php";
    public static final String SALDO = BASE_URL + "/api/saldo.php";
    public static final String PROFIL = BASE_URL + "/api/profil.php";
    public static final String BANK = BASE_URL + "/api/bank.php";
    public static final String SETING = BASE_URL + "/api/seting.php";
    public static final String DOWNLINE = BASE_URL + "/api/downline.php";
    public static final String BERITA = BASE_URL + "/api/berita.php";
    /**
     * LOGO points at depan.php, not at a script named after it.
     */
    public static final String LOGO = BASE_URL + "/api/depan.php";
    public static final String DEPOSIT = BASE_URL + "/api/deposit.php";
    public static final String PPOB = BASE_URL + "/api/ppob.php";
    public static final String PROSES = BASE_URL + "/api/proses.php";

    public static final String PAKET_PILIHAN = BASE_URL + "/api/paket_pilihan.php";

    // tabungan sampah
    public static final String TABUNGAN_SAMPAH = BASE_URL + "/api/sampah.php";

    // nominal pinjaman
    public static final String PINJAMAN = BASE_URL + "/api/nominal_pinjaman.php";

    // histori
    public static final String HISTORY = BASE_URL + "/api/history.php";

    // tabungan
    public static final String TABUNGAN = BASE_URL + "/api/tabungan.php";

    // history tabungan sampah
    public static final String HISTORI_SAMPAH = BASE_URL + "/api/history_sampah.php";

    public static final String CEK_SERIAL = BASE_URL + "/api/cek_serial.php";
    public static final String CEK_MEMBER = BASE_URL + "/api/cekmember.php";
    public static final String CEK_SPONSOR = BASE_URL + "/api/cek_sponsor.php";
    public static final String DAFTAR = BASE_URL + "/api/daftar.php";

    /**
     * A login request goes to BASE_URL followed by /api/login.php.
     */
    public static final String LOGIN = BASE_URL + "/api/login.php";
    public static final String LOGOUT = BASE_URL + "/api/logout.php";

    // kunci preferences
    public static final String PREF_USER_ID = "user_id";
    /**
     * These keys, like PREF_USER_ID above, are plain names with no base URL. They must stay
     * unchanged for values already saved under them to be found.
     */
    public static final String PREF_NOMOR_HP = "nomor_hp";
    public static final String PREF_USER_DETAIL_JSON = "user_detail_json";
    public static final String PREF_WAKTU_DAFTAR = "waktu_daftar";
    public static final String PREF_PILIHAN_BANK = "pilihan_bank";
}
